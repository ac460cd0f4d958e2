package androidx.appcompat.app;

import android.app.Activity;

/**
 * Stand-in for androidx.appcompat (not served by Maven Central): the platform Activity.
 */
public class AppCompatActivity extends Activity {
}
