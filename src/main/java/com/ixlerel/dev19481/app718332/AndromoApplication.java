/*
 * Keeps the running Application in a static field for code with no Context at hand; the field is
 * null until onCreate has run.
 */
package com.ixlerel.dev19481.app718332;

import android.app.Application;

public class AndromoApplication extends Application {
    private static AndromoApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static AndromoApplication getInstance() {
        return instance;
    }
}
