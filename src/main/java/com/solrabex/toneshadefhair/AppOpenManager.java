package com.solrabex.toneshadefhair;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Shows an app-open ad whenever the app comes to the foreground. The process lifecycle reaches
 * onStart through AppOpenManager_LifecycleAdapter; the activity callbacks keep the activity the ad
 * is shown over.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private static final String LOG_TAG = "AppOpenManager";
    /**
     * Static, so every manager instance shares it. It is set only once the ad is actually on
     * screen and cleared on dismiss, so a foreground start during an ad never shows a second one.
     */
    private static boolean isShowingAd = false;
    private final Application myApplication;
    private AppOpenAd appOpenAd = null;
    private Activity currentActivity;

    public AppOpenManager(Application myApplication) {
        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        // The process lifecycle sends ON_START when the app as a whole comes to the foreground,
        // not once for each activity that starts.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();
    }

    /**
     * Loads one ad, unless one is loaded already.
     */
    public void fetchAd() {
        // A loaded ad is kept until it has been shown and dismissed, so a later call loads
        // nothing.
        if (this.appOpenAd != null) {
            return;
        }
        AppOpenAd.load(this.myApplication, this.myApplication.getString(R.string.app_open_id), new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                AppOpenManager.this.appOpenAd = ad;
                Log.d(LOG_TAG, "onAdLoaded");
            }
        });
    }

    /**
     * Shows the loaded ad over the current activity; with none loaded, or no activity to show it
     * over, it loads one for the next start. After the ad is dismissed the next one is loaded.
     */
    public void showAdIfAvailable() {
        // Every case that cannot show falls back to fetchAd, which returns at once if an ad is
        // already held.
        if (isShowingAd || this.appOpenAd == null || this.currentActivity == null) {
            fetchAd();
            return;
        }
        this.appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                isShowingAd = true;
                Log.d(LOG_TAG, "onAdShowedFullScreenContent over " + AppOpenManager.this.currentActivity.getClass().getSimpleName());
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // The ad is dropped before loading again; with the field still set, fetchAd would
                // return without loading.
                AppOpenManager.this.appOpenAd = null;
                isShowingAd = false;
                fetchAd();
            }
        });
        this.appOpenAd.show(this.currentActivity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Recorded on start as well as on resume, so an activity is known when the app comes back
        // to the foreground.
        this.currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.currentActivity = activity;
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
        // Cleared on any destroy, so showAdIfAvailable only loads until another activity starts.
        this.currentActivity = null;
    }
}
