/*
 * Parses the running JVM's java.version property once, at class load, into a major version number.
 */
package app.runtime;

/**
 * 获取Java版本号。
 * 动态获取本机上的java版本。
 */
public class JavaVersion {

    public static final int majorVersion;

    static {
        String[] versions = System.getProperty("java.version").split("[._]");
        int major = Integer.parseInt(versions[0]);
        // For example, "1.8.0_292" gives 8, while "17.0.2" gives 17.
        if (major == 1 && versions.length > 1) {
            major = Integer.parseInt(versions[1]);
        }
        majorVersion = major;
    }
}
