/*
 * Reads login settings from config.ini in the working directory, publishes the server name to the
 * shared SystemParam, and asks that server over HTTP whether the user may activate. check() is the
 * entry point: it creates config.ini if it is absent, loads Server, UserName, PassWord and
 * ConnectTimeout from the login section, then calls checkUser and turns its flag into a boolean.
 * The getters return what check() stored, so they give null or defaults until it has run. One
 * instance is shared through getInstance().
 */
package Common;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.StringTokenizer;

public class PrepareWork {
    /**
     * Lower bound in milliseconds; a smaller configured timeout is not applied, and the connection
     * keeps its own default.
     */
    public static final int CONNECT_TIMEOUT_MIN = 3000;
    private static PrepareWork instance = null;

    private String server;
    private String user;
    private String password;
    /**
     * Milliseconds; replaced by ConnectTimeout from config.ini when that value parses as an
     * integer.
     */
    private int connectTimeout = 10000;
    private SystemParam param = SystemParam.getInstance();


    /**
     * 单例
     */
    private PrepareWork() {

    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static final synchronized PrepareWork getInstance() {
        if (instance == null) {
            instance = new PrepareWork();
        }
        return instance;
    }

    /**
     * 验证PC是否允许使用网络激活。
     * 这是一个预留函数，默认都是允许使用网络激活的
     */
    private boolean checkClientAuth(String server) {
        return true;
    }

    /**
     * 验证使用者是否允许在server端使用网络激活
     *
     * @return {flag, userName, userID}；flag为"-2"表示连接失败
     */
    private static String[] checkUser(String server, String user, String pwd, int connectTimeout) {
        String flag = "-1";
        String userName = null;
        String userID = "-1";

        // Port 80 and the elecroc/login.aspx path are fixed, and only the host comes from config.
        // The password is Base64-encoded first and then passed through Coder.encodeUTF8, the same
        // as the user name.
        String aspx = new StringBuilder("http://").append(server).append(":").append(80).
                append("/").append("elecroc/").append("login.aspx?act=login").append("&user=").
                append(Coder.encodeUTF8(user)).append("&pwd=").append(Coder.encodeUTF8(Coder.encodeBase64(pwd))).toString();

        BufferedReader br = null;
        try {
            URL url = new URL(aspx);
            URLConnection con = url.openConnection();
            // Values under 3000, including 0 or negative ones, are ignored.
            if (connectTimeout >= CONNECT_TIMEOUT_MIN) con.setConnectTimeout(connectTimeout);
            br = new BufferedReader(new InputStreamReader(con.getInputStream(), "utf-8"));

            // Only the first line of the response is read; it is expected in the form
            // flag@name@id.
            String line = br.readLine();
            if (line != null) {
                StringTokenizer token = new StringTokenizer(line, "@");
                // Exactly three tokens are required, so "1@Admin@7" gives flag "1", userName
                // "Admin" and userID "7". Any other count leaves flag at "-1". StringTokenizer
                // drops empty tokens, so "1@@7" yields two tokens and is rejected.
                if (token.countTokens() == 3) {
                    flag = token.nextToken();
                    userName = token.nextToken();
                    if (token.hasMoreTokens()) userID = token.nextToken();
                }
                if (line.equals("-1")) flag = "-1";
            }
        } catch (IOException e2) {
            e2.printStackTrace();
            // Any I/O failure, such as a timeout, an unknown host or a refused connection, is
            // reported as connection failure.
            flag = "-2";
        } finally {
            // Runs on every path; br is still null when the connection failed before the reader
            // was built.
            IOStreamUtil.close(br);
        }
        return new String[] { flag, userName, userID };
    }

    public boolean check() {
        boolean b = true;

        // A relative path, so it is resolved against the process working directory.
        File fl = new File("config.ini");
        if (!fl.exists()) {
            try {
                // Creates an empty file so the accessor has something to read; the keys then fall
                // back to the defaults given below.
                fl.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        INIFileAccessor accessor = new INIFileAccessor(fl);
        this.server = accessor.get("login", "Server");
        // The server is stored in SystemParam before the check, so it is kept even if the check
        // fails.
        param.setHostName(this.server);
        this.user = accessor.get("login", "UserName", "administrator");
        this.password = accessor.get("login", "PassWord", "");
        String timeout = accessor.get("login", "ConnectTimeout");
        // A blank or missing value keeps the current timeout. A non-numeric value is printed and
        // also keeps it.
        if (!(timeout == null || timeout.trim().equals(""))) {
            try {
                this.connectTimeout = Integer.parseInt(timeout);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        // checkClientAuth returns true as written, so checkUser always runs.
        if (checkClientAuth(this.server)) {
            String[] result = PrepareWork.checkUser(this.server, this.user, this.password, this.connectTimeout);
            // Both connection failure ("-2") and rejection ("-1") give false. Any other flag,
            // including an unexpected one, counts as success.
            if (result[0].equals("-2")) {
                b = false;
            }
            if (result[0].equals("-1")) {
                b = false;
            }
        }

        return b;
    }

    public String getServer() {
        return this.server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public String getUser() {
        return this.user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public int getConnectTimeout() {
        return this.connectTimeout;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }


}
