/*
 * Loads images and icons from files. A path starting with "/" is rewritten to be relative to the
 * parent of the working directory. A failed image load is printed and returns null, and the
 * two-path overload uses that null to fall back to a second path.
 */
package Common;

import java.awt.Component;
import java.awt.Image;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

/**
 * 根据一个字符串返回一个图像对象
 */

public class ResourceLoader {

	/**
	 * 读取图片
	 * @param fn
	 * @return
	 */
	public static Image getImage(String fn) {
		// 以"/"开头的路径按上一级目录解析
		if(fn.startsWith("/")){
			// For example, "/images/a.png" becomes "../images/a.png"; other paths are used
			// unchanged.
			fn = ".." +fn;
		}
		try {
			// ImageIO.read also returns null without throwing when no reader handles the format.
			return ImageIO.read(new File( fn));
		} catch (Exception e) {
			System.err.println("Load image failed: " + fn);
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The component argument is ignored.
	 */
	public static Image getImage(String file, Component comp) {
		return getImage(file);
	}

	/**
	 * 读取图片
	 * @param path
	 * @param defaultPath
	 * @return
	 */
	public static Image getImage(String path, String defaultPath) {
		Image image = getImage(path);
		if (image == null) {
			// defaultPath is tried only when the first load gave null, and the result can still be
			// null.
			image = getImage(defaultPath);
		}
		return image;
	}

	/**
	 * 读取图片图标
	 * @param path
	 * @return
	 */
	public static ImageIcon getImageIcon(String path) {
		// 以"/"开头的路径按上一级目录解析
		if(path.startsWith("/")){
			path = ".." + path;
		}
		return new ImageIcon(path);
	}

}
