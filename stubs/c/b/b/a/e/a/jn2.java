package c.b.b.a.e.a;

import android.content.Context;

import c.b.b.a.a.o;
import c.b.b.a.a.w.b_2;
import c.b.b.a.a.w.c_2;

/**
 * Stand-in for the ads SDK's entry point; the ads service is not rebuilt, so initializing it only
 * calls the listener back.
 */
public class jn2 {
    private static final jn2 INSTANCE = new jn2();

    public static jn2 c() {
        return INSTANCE;
    }

    /** Initializes the SDK and calls the listener back. */
    public void a(Context context, String applicationCode, c_2 listener) {
        if (listener != null) {
            listener.a(new b_2());
        }
    }

    /** Sets the request configuration. */
    public void a(o configuration) {
    }
}
