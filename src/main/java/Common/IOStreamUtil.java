/*
 * Closes streams without throwing: a null stream is skipped and an IOException is printed to
 * standard error.
 */
package Common;

import java.io.Closeable;
import java.io.IOException;

public final class IOStreamUtil {
	private IOStreamUtil() {
		//Do nothing
	}
	
    /**
     * 流を閉じる
     * @param stream 閉じる流
     */
    public static void close(Closeable stream) {
    	if(stream != null) {
    		try {
    			stream.close();
    		}
    		catch (IOException ioe) {
    			ioe.printStackTrace();
    		}
    	}
    }
    
    /**
	 * IO流を閉じる
	 *
	 * @param   streams IO流
	 */
	public static void close(Closeable... streams) {
		// Each stream has its own try, so one failing close still lets the rest close.
		for(Closeable s : streams) {
			try	{
				if(s != null) {
					s.close();
				}
			}
			catch(IOException ioe) {
				ioe.printStackTrace(System.err);
			}
		}
	}
}
