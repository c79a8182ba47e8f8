package com.midalix.midalix;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;

import androidx.work.Configuration;

import java.util.ArrayList;

/**
 * The Application: holds the application context, the typefaces loaded once from assets/fonts and
 * the stack of live activities (oldest first, kept by the lifecycle callbacks below).
 */
public class LocalApplication extends Application implements Configuration.Provider {

    public static Context appContext;

    public static Typeface pingFangTypeface;
    public static Typeface sanFranciscoTypeface;
    public static Typeface traditionalTypeface;
    // Chart axis labels.
    public static Typeface labelTypeface;

    public static final ArrayList<Activity> activityStack = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first: SettingsPrefs opens its preferences from appContext when first used.
        appContext = getApplicationContext();

        pingFangTypeface = loadTypeface("fonts/PingFang.ttf");
        sanFranciscoTypeface = loadTypeface("fonts/SanFrancisco.ttf");
        traditionalTypeface = loadTypeface("fonts/PingFangTC.ttf");
        labelTypeface = sanFranciscoTypeface;

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activityStack.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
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
                activityStack.remove(activity);
            }
        });
    }

    /**
     * A missing font file leaves the platform default in its place.
     */
    private Typeface loadTypeface(String path) {
        try {
            return Typeface.createFromAsset(getAssets(), path);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return Typeface.DEFAULT;
        }
    }

    /**
     * WorkManager (the widgets' refresh workers) starts on first use with the default settings.
     */
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static Context getContext() {
        return appContext;
    }

    public static Typeface getTypeface() {
        return pingFangTypeface;
    }

    public static Typeface getTraditionalTypeface() {
        return traditionalTypeface;
    }
}
