/*
 * Robolectric tests of the Setting screen that check the policy text is underlined and opens the
 * app's policy page as a view intent. They also check that the banner gets an ad request on
 * launch, and that back finishes the screen and ends the process.
 */
package com.jalvitia.setting;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    private Setting launch() {
        return Robolectric.buildActivity(Setting.class).setup().get();
    }

    @Test
    public void underlinedPolicyOpensTheAppPolicyAndTheBannerLoads() {
        Setting activity = launch();
        // Only the underline bit is tested, since other paint flags may be set as well.
        assertTrue((activity.policyView.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        assertEquals(View.VISIBLE, activity.adView.getVisibility());
        // A non-null request shows that loadAd was called during launch.
        assertNotNull(activity.adView.request);

        activity.policyView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://app-policy.example/privacy.html", intent.getDataString());
    }

    @Test
    public void backFinishesAndEndsTheApp() {
        Setting activity = launch();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // ShadowProcess records the kill that ExitHandler asks for, so the JVM keeps running.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
