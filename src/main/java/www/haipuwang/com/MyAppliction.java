/*
 * Application class that only runs the Baidu map base class start-up.
 */
package www.haipuwang.com;

import com.baidu.mapapi.base.BmfMapApplication;

public class MyAppliction extends BmfMapApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
