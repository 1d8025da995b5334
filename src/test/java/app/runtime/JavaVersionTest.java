/*
 * Checks JavaVersion.majorVersion against the running JVM and against two made-up java.version
 * strings, one in the old "1.x" form and one in the newer form. The field is static, so it is
 * computed when the class loads, and each made-up value needs a freshly loaded copy of the class.
 */
package app.runtime;

import org.junit.Test;

import java.net.URL;
import java.net.URLClassLoader;

import static org.junit.Assert.assertEquals;

public class JavaVersionTest {

    /** Loads JavaVersion afresh while java.version reads as given. */
    private static int majorVersionOf(String javaVersion) throws Exception {
        // Kept so the finally block can restore the real property, which other tests in the same
        // JVM still read.
        String running = System.getProperty("java.version");
        System.setProperty("java.version", javaVersion);
        URL classes = JavaVersion.class.getProtectionDomain().getCodeSource().getLocation();
        // The null parent stops the loader from handing the lookup to the test's class loader, so
        // JavaVersion loads and initializes anew from the overridden property.
        try (URLClassLoader loader = new URLClassLoader(new URL[] {classes}, null)) {
            return loader.loadClass(JavaVersion.class.getName()).getField("majorVersion").getInt(null);
        } finally {
            System.setProperty("java.version", running);
        }
    }

    @Test
    public void majorVersionOfTheRunningJavaAndOfBothStyles() throws Exception {
        // feature() is the major number, for example 17 for "17.0.2"; for "1.8.0_292" the second
        // part, 8, is expected.
        assertEquals(Runtime.version().feature(), JavaVersion.majorVersion);
        assertEquals(8, majorVersionOf("1.8.0_292"));
        assertEquals(17, majorVersionOf("17.0.2"));
    }
}
