/*
 * Keeps the application context in a static field set in onCreate, so static helpers with no
 * Context of their own can reach preferences and system services. It is null until onCreate runs.
 */
package com.alrenix.ilsy.core.base;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application. It keeps its context when the host creates it, for the request builders.
 */
public class BaseApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
