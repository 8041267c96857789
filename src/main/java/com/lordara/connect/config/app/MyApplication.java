/*
 * Holds process-wide state. onCreate sets the static instance, starts Firebase once, registers the
 * connector broadcasts, reads the network state, and creates a main-thread handler that reads it
 * again on a network-change message. Lifecycle callbacks keep a list of activities from creation
 * to destruction; isActivityStarted searches that list and exit finishes every activity in it.
 */
package com.lordara.connect.config.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseApp;
import com.lordara.connect.vrcam.network.NetworkStateManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: starts Firebase and the device connector, keeps the network state (message 7 from WifiNetWorkReceiver) and the started
 * activities.
 */
public class MyApplication extends Application {

    private static final int MSG_NETWORK_CHANGED = 7;

    private static MyApplication sInstance;
    private static Handler sApplicationHandler;

    private final List<Activity> mActivities = new ArrayList<>();
    private NetworkStateManager.State mNetworkState;

    /**
     * Null until onCreate has run.
     */
    public static MyApplication getInstance() {
        return sInstance;
    }

    public static Handler getApplicationHandler() {
        return sApplicationHandler;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // Initialization is skipped when a Firebase app already exists, so the default app is not
        // set up a second time.
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this);
        }
        ConnectorBroadcaster.register(this);
        mNetworkState = NetworkStateManager.getState(this);
        // Every message is reported as handled, so messages with any other what are consumed and
        // ignored.
        sApplicationHandler = new Handler(Looper.getMainLooper(), msg -> {
            if (msg.what == MSG_NETWORK_CHANGED) {
                mNetworkState = NetworkStateManager.getState(this);
            }
            return true;
        });
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mActivities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                mActivities.remove(activity);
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
        });
    }

    public NetworkStateManager.State getNetworkState() {
        return mNetworkState;
    }

    /**
     * Matches the exact class only, so a subclass of cls does not count; true means the activity
     * was created and not yet destroyed, not that it is visible.
     */
    public boolean isActivityStarted(Class<?> cls) {
        for (Activity activity : mActivities) {
            if (activity.getClass() == cls) {
                return true;
            }
        }
        return false;
    }

    public void exit() {
        // Loops over a copy so that removals made by onActivityDestroyed during the loop can't
        // disturb it.
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
    }
}
