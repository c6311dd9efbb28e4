/*
 * Keeps the activity that most recently resumed in a static field, set from the lifecycle
 * callback, so handle() can finish whichever screen is in front without being given it. Every
 * other callback is empty, and the field is never cleared.
 */
package com.lormedex.where_ami;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Back on the screens that call handle() closes the screen in front, as Android's default Back
 * does. myApp registers an instance, so the screen last resumed is always known here.
 */
public class BackPressHandler implements Application.ActivityLifecycleCallbacks {

    public static Activity resumed;

    /**
     * Some activity must have resumed first, since resumed starts null.
     */
    public static void handle() {
        resumed.finish();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumed = activity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
