package androidx.appcompat.app;

import android.app.Activity;

/**
 * Stand-in for the AppCompat activity that the app's screens extend; AppCompat is not served by
 * Maven Central, so this is a plain Activity.
 */
public class AppCompatActivity extends Activity {
}
