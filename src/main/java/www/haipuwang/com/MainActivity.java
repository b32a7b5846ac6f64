/*
 * Connects Flutter to two native actions over the "haopu" method channel: placing a phone call and
 * turning screenshot blocking on or off. A "call" request first stores the number. If CALL_PHONE
 * is already granted, it dials at once and replies. If not, it keeps the Flutter reply and asks
 * for the permission, and onRequestPermissionsResult later dials or reports denial. The number and
 * the pending reply are the only state shared between the handler and that callback.
 */
package www.haipuwang.com;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import h.a.a.a.b_2;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class MainActivity extends FlutterActivity {

    /**
     * The Dart side must use this exact channel name, or its calls never reach the handler below.
     */
    private final String channel = "haopu";

    /**
     * Holds the number between the "call" request and the permission callback, which dials it; it
     * stays empty until the first call.
     */
    private String phoneNumber = "";

    /**
     * The Flutter reply kept open while the permission dialog is showing; it is answered only in
     * onRequestPermissionsResult.
     */
    private MethodChannel.Result result;

    public final void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b_2.f(this, true);
    }

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        //方法通道
        BinaryMessenger messenger = flutterEngine.getDartExecutor().getBinaryMessenger();
        (new MethodChannel(messenger, this.channel))
                .setMethodCallHandler(new MethodChannel.MethodCallHandler() {
                    @Override
                    public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
                        String method = call.method;
                        if (method != null) {
                            // "disableScreenshots" takes the else branch and "call" dials; any
                            // other method, or a null one, falls through to notImplemented.
                            if (!method.equals("disableScreenshots")) {
                                if (method.equals("call")) {
                                    Object message = call.argument("message");
                                    // A missing "message" argument throws NullPointerException
                                    // instead of sending an error reply; a value that is not a
                                    // String fails the cast below.
                                    if (message == null) {
                                        throw new NullPointerException();
                                    }

                                    String number = (String) message;
                                    String[] per = new String[]{"android.permission.CALL_PHONE"};
                                    // The number is stored before the permission check so that the
                                    // callback can still dial it after the user answers.
                                    MainActivity.this.setPhoneNumber(number);
                                    MainActivity.this.d();
                                    // Without CALL_PHONE the reply is deferred, and request code 1
                                    // links the dialog back to onRequestPermissionsResult.
                                    if (ContextCompat.checkSelfPermission(MainActivity.this, "android.permission.CALL_PHONE") != PackageManager.PERMISSION_GRANTED) {
                                        MainActivity.this.c();
                                        MainActivity.this.result = result;
                                        ActivityCompat.requestPermissions(MainActivity.this, per, 1);
                                    } else {
                                        MainActivity.this.dial(number);
                                        // The status is "ok" joined directly to the number, so
                                        // dialing 10086 replies with status "ok10086".
                                        result.success(MapsKt.mapOf(TuplesKt.to("status", "ok" + number)));
                                    }
                                    return;
                                }
                            } else {
                                Object message = call.argument("message");
                                if (message == null) {
                                    throw new NullPointerException();
                                }

                                boolean disable = (Boolean) message;

                                // true adds FLAG_SECURE, which keeps this window out of
                                // screenshots and screen recordings; false removes it again.
                                if (disable) {
                                    MainActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                                } else {
                                    MainActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                                }
                                result.success(null);
                                return;
                            }
                        }

                        result.notImplemented();
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 1, the one the call path uses, is handled here; other codes get only the
        // superclass handling.
        switch (requestCode) {
            case 1:
                // An empty grantResults array, as when the request is interrupted, is treated as a
                // denial.
                if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    this.dial(String.valueOf(this.phoneNumber));
                    this.result.success(MapsKt.mapOf(TuplesKt.to("status", "ok" + this.phoneNumber)));
                } else {
                    // The toast says the phone-call permission was refused, and Flutter receives
                    // status "denied".
                    Toast.makeText(this, "你拒绝了拨打电话许可！", Toast.LENGTH_SHORT).show();
                    this.result.success(MapsKt.mapOf(TuplesKt.to("status", "denied")));
                }
            default:
        }
    }

    private final void dial(String phoneNumber) {
        Intent intent = new Intent();
        // ACTION_CALL places the call directly rather than opening the dialer, which is why
        // CALL_PHONE must be granted first.
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        startActivity(intent);
    }

    private final void c() {
    }

    private final void d() {
    }

}
