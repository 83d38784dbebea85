/*
 * Stores the Application in a static field during onCreate; getContext returns it, or null before
 * then.
 */
package com.mibevio.klaten;

import android.app.Application;
import android.content.Context;

public class App extends Application {

    private static App instance;

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
