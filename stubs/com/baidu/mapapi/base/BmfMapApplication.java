// Stand-in for Baidu map's Flutter plugin application.
package com.baidu.mapapi.base;

import android.app.Application;

public class BmfMapApplication extends Application {
}
