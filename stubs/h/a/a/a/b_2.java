// Stand-in for an obfuscated helper; it does nothing.
package h.a.a.a;

import android.app.Activity;

public class b_2 {
    public static void f(Activity activity, boolean flag) {
    }
}
