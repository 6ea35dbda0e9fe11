/*
 * The contract for a channel's lifecycle adapter. attachBaseContextApplication comes first, while
 * the Application is attached, then onCreateApplication, then the Activity callbacks in platform
 * order. Each method gets the Activity or Application it came from, plus the same arguments the
 * platform passed.
 */
package com.misarel.hei.adapter.function;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

/**
 * A channel's answer to the Application and Activity lifecycle, which the SDK core forwards.
 */
public abstract class BasicAdapterBase {

    public abstract void onCreate(Activity act);

    public abstract void onCreateApplication(Application app);

    public abstract void attachBaseContextApplication(Application context, Context base);

    public abstract void onStart(Activity act);

    public abstract void onResume(Activity act);

    public abstract void onPause(Activity act);

    public abstract void onStop(Activity act);

    public abstract void onDestroy(Activity act);

    public abstract void onActivityResult(Activity act, int requestCode, int resultCode, Intent data);

    public abstract void onNewIntent(Activity act, Intent intent);

    public abstract void onRestart(Activity act);

    public abstract void onRequestPermissionsResult(Activity act, int requestCode, String[] permissions, int[] grantResults);
}
