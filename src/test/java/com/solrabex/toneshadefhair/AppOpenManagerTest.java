/*
 * Drives MainActivity through Robolectric and reads AppOpenManager's log lines to check that the
 * first start only loads an ad, and that the next start shows it and then loads another.
 */
package com.solrabex.toneshadefhair;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.solrabex.toneshadefhair.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {
    /**
     * Joining the messages with ";" lets the whole sequence be compared as one string.
     */
    private String adLog() {
        return ShadowLog.getLogsForTag("AppOpenManager").stream().map(log -> log.msg).collect(Collectors.joining(";"));
    }

    @Test
    public void startLoadsTheAdAndTheNextStartShowsItOverTheCurrentActivity() {
        // The initializer hooks ProcessLifecycleOwner to activity events; without it no ON_START
        // reaches AppOpenManager.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(getMainLooper()).idle();
        assertEquals("onAdLoaded", adLog());

        controller.pause().stop();
        // ProcessLifecycleOwner sends ON_STOP only after a short delay, so idling one second lets
        // the app count as backgrounded and the next start raises ON_START again.
        shadowOf(getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        controller.start().resume();
        shadowOf(getMainLooper()).idle();
        // The second onAdLoaded can only follow dismissal, the one path that clears appOpenAd
        // after a show and fetches again.
        assertEquals("onAdLoaded;onAdShowedFullScreenContent over MainActivity;onAdLoaded", adLog());
        controller.pause().stop().destroy();
    }
}
