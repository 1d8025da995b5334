/*
 * Robolectric tests of the Agreement screen that check which policy row shows in each locale and
 * that both policy links open the same page. They also check what accepting and declining do to
 * the stored preference and to the next screen. Acceptance is read back from the same preferences
 * file and key that MainActivityTest writes before each launch.
 */
package com.jalvitia.setting;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AgreementTest {

    private Agreement launch() {
        return Robolectric.buildActivity(Agreement.class).setup().get();
    }

    /**
     * Gives null when nothing was stored, and "Permission_OK" once the user has accepted.
     */
    private static String accepted(Agreement activity) {
        return activity.getSharedPreferences("Examplesoft", 0).getString("Permission_Examplesoft", null);
    }

    @Test
    public void otherLocalesShowTheOtherPolicyRow() {
        Agreement activity = launch();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.p_e_k).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.p_j).getVisibility());
    }

    @Test
    @Config(qualifiers = "ja-rJP")
    public void japaneseInJapanShowsTheJapanesePolicyRow() {
        Agreement activity = launch();
        assertEquals(View.GONE, activity.findViewById(R.id.p_e_k).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.p_j).getVisibility());
    }

    @Test
    public void policyLinksOpenThePolicyPage() {
        Agreement activity = launch();
        // Each click is expected to start exactly one view intent, and it is taken off the queue
        // before the next link is clicked.
        for (int link : new int[] {R.id.policy_e_k, R.id.policy_j}) {
            activity.findViewById(link).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("https://policy.example/privacy.html", intent.getDataString());
        }
    }

    @Test
    public void acceptingStoresItAndTheMainScreenStaysOpenWithItsAds() {
        Agreement activity = launch();
        activity.OK_bt.performClick();

        assertEquals("Permission_OK", accepted(activity));
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // The intent from Agreement is passed to MainActivity, and with acceptance now stored the
        // main screen is expected to stay open and start nothing.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertFalse(main.isFinishing());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(View.VISIBLE, main.adView.getVisibility());
        assertNotNull(main.adView.request);
    }

    @Test
    public void decliningFinishesAndStoresNothing() {
        Agreement activity = launch();
        activity.Cancel_bt.performClick();

        // Declining finishes the screen without writing the key, so the stored value stays null.
        assertTrue(activity.isFinishing());
        assertNull(accepted(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
