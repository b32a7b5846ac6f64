// Stand-in for an obfuscated helper that is not served; nothing tells what it does.
package h.a.a.a;

import android.app.Activity;

public class b_2 {
    public static void f(Activity activity, boolean flag) {
    }
}
