/*
 * Starts MainActivity under Robolectric and sends method calls on the "haopu" channel through the
 * stub messenger, with the test itself as the Result so that each reply lands in one shared field.
 * The tests check the application class, the phone-call permission flow, the screenshot flag and
 * the fallback for unknown methods.
 */
package www.haipuwang.com;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import java.util.Collections;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest implements MethodChannel.Result {

    private MainActivity activity;
    /**
     * The "none" sentinel tells a missing reply apart from success(null), which the screenshot
     * test expects.
     */
    private Object reply = "none";

    public void success(Object result) {
        reply = result;
    }

    public void notImplemented() {
        reply = "notImplemented";
    }

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).create().resume().get();
    }

    /**
     * The value always goes under the key "message", so the handler must read the argument by that
     * name.
     */
    private void send(String method, Object message) {
        activity.getFlutterEngine().getDartExecutor().getBinaryMessenger()
                .send("haopu", new MethodCall(method, Collections.singletonMap("message", message)), this);
    }

    @Test
    public void appStarts() {
        assertTrue(activity.getApplication() instanceof MyAppliction);
    }

    @Test
    public void callDialsWhenGranted() {
        shadowOf(activity.getApplication()).grantPermissions("android.permission.CALL_PHONE");
        send("call", "10086");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, intent.getAction());
        assertEquals("tel:10086", intent.getDataString());
        assertEquals(Collections.singletonMap("status", "ok10086"), reply);
    }

    @Test
    public void callAsksFirstThenDialsOrRefuses() {
        send("call", "10086");
        var request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[]{"android.permission.CALL_PHONE"}, request.requestedPermissions);
        // Clearing the queue here means the null check below proves nothing was dialled after the
        // denial.
        shadowOf(activity).clearNextStartedActivities();
        // Request code 2 differs from the 1 asked for, so this grant (0) must be ignored.
        activity.onRequestPermissionsResult(2, request.requestedPermissions, new int[]{0});
        // -1 means denied, and it must give a toast and the "denied" status without dialling.
        activity.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{-1});
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("你拒绝了拨打电话许可！", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonMap("status", "denied"), reply);
        // A later grant for the same request still dials 10086, so the number must be kept after a
        // denial.
        activity.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{0});
        assertEquals("tel:10086", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals(Collections.singletonMap("status", "ok10086"), reply);
    }

    @Test
    public void disableScreenshotsSetsAndClearsSecureFlag() {
        send("disableScreenshots", true);
        // 8192 is FLAG_SECURE, and the mask keeps only that bit, so other window flags don't
        // affect the check.
        assertEquals(8192, activity.getWindow().getAttributes().flags & 8192);
        send("disableScreenshots", false);
        assertEquals(0, activity.getWindow().getAttributes().flags & 8192);
        // A null reply means the handler answered success(null) rather than notImplemented.
        assertNull(reply);
    }

    @Test
    public void otherMethodIsNotImplemented() {
        send("other", null);
        assertEquals("notImplemented", reply);
    }
}
