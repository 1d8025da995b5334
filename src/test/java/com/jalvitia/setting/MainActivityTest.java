/*
 * Robolectric tests of the main screen that set up real system state through the services and
 * their shadows, then read the panel's TextViews. Each test stores acceptance first so the screen
 * stays open; the first-start test clears it again. Status texts come from refreshStatus ticks,
 * battery texts come from broadcasts, and shortcuts and banners are checked through the next
 * started intent. Recommend buttons go through a ConfirmDialog whose left button opens the market
 * link and whose right button only closes it.
 */
package com.jalvitia.setting;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import app.dialog.ConfirmDialog;

import com.google.ads.consent.ConsentInformation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowViewConfiguration;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final android.app.Application app = RuntimeEnvironment.getApplication();

    @Before
    public void accept() {
        // Stores the value Agreement writes on accept; commit() writes at once, so the value is in
        // place before launch() builds the activity.
        app.getSharedPreferences("Examplesoft", 0).edit()
                .putString("Permission_Examplesoft", "Permission_OK").commit();
    }

    private MainActivity launch() {
        // setup() drives the activity through creation until it is resumed and visible.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Gives null when the click starts nothing; each call takes one intent off the queue, so calls
     * must match clicks.
     */
    private Intent clickAndNextIntent(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Runs the main-looper tasks that are due, such as broadcast delivery and work posted by the
     * status refresh.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstStartOpensAgreementAndFinishes() {
        // With the stored acceptance removed, the launch behaves as a first start.
        app.getSharedPreferences("Examplesoft", 0).edit().clear().commit();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage("com.jalvitia.setting");
        // Confirms that the manifest's launcher entry is MainActivity, so this test starts the
        // same screen a first start opens.
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();

        assertTrue(activity.isFinishing());
        assertEquals(Agreement.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // adView stays null because the screen finishes before it sets up the banner.
        assertNull(activity.adView);
    }

    /**
     * One flag sets Wi-Fi, Bluetooth, auto rotation and auto brightness alike, so the panel shows
     * a single ON or OFF text for all of them.
     */
    private void setSystem(boolean on, int ringerMode, int screenOffMillis) {
        app.getSystemService(WifiManager.class).setWifiEnabled(on);
        app.getSystemService(AudioManager.class).setRingerMode(ringerMode);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(on);
        Settings.System.putInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, on ? 1 : 0);
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, screenOffMillis);
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, on ? 1 : 0);
    }

    /**
     * The rotate and brightness texts carry two leading spaces and the Wi-Fi and Bluetooth buttons
     * carry none; the screen-off text is passed whole because its unit varies.
     */
    private static void assertPanel(MainActivity activity, String onOff, String ringer, String screenOff) {
        assertEquals(onOff, text(activity, R.id.wifi_bt));
        assertEquals(ringer, text(activity, R.id.sound_bt));
        assertEquals("  " + onOff, text(activity, R.id.rotate));
        assertEquals(screenOff, text(activity, R.id.screen_0ff));
        assertEquals("  " + onOff, text(activity, R.id.auto_brightness));
        assertEquals(onOff, text(activity, R.id.bluetooth_bt));
    }

    @Test
    public void statusPanelShowsSystemStateAndRefreshesEvery500ms() throws Exception {
        setSystem(true, AudioManager.RINGER_MODE_VIBRATE, 30000);
        MainActivity activity = launch();
        // A 30000 ms timeout is shown as "  30 sec".
        assertPanel(activity, "ON", "Vibration", "  30 sec");

        setSystem(false, AudioManager.RINGER_MODE_SILENT, 150000);
        // The panel is checked again only after a real 1200 ms wait and an idle of the main
        // looper, so the refresh has to pick up the changed state on its own.
        Thread.sleep(1200);
        idle();
        // 150000 ms is 2.5 minutes and shows as "  2 min", so the minutes are cut down rather than
        // rounded.
        assertPanel(activity, "OFF", "Silent", "  2 min");
    }

    /**
     * The temperature is always 312, in tenths of a degree as BatteryManager reports it.
     */
    private void sendBattery(String action, int status, int level) {
        app.sendBroadcast(new Intent(action).putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_TEMPERATURE, 312));
        idle();
    }

    @Test
    public void batteryPanelFollowsBroadcasts() {
        MainActivity activity = launch();
        sendBattery(Intent.ACTION_BATTERY_CHANGED, BatteryManager.BATTERY_STATUS_CHARGING, 80);
        assertEquals("  80%", text(activity, R.id.amount));
        // 312 divided by 10 gives the shown 31.2 °C.
        assertEquals("  31.2 \u00B0C", text(activity, R.id.temperature));
        assertEquals("  Connected", text(activity, R.id.power));

        // A power-disconnected broadcast with level 79 updates both the level text and the power
        // text.
        sendBattery(Intent.ACTION_POWER_DISCONNECTED, BatteryManager.BATTERY_STATUS_DISCHARGING, 79);
        assertEquals("  79%", text(activity, R.id.amount));
        assertEquals("  Disconnected", text(activity, R.id.power));

        // A BATTERY_CHANGED broadcast with status FULL is expected to leave both texts at 79% and
        // Disconnected.
        sendBattery(Intent.ACTION_BATTERY_CHANGED, BatteryManager.BATTERY_STATUS_FULL, 100);
        assertEquals("  79%", text(activity, R.id.amount));
        assertEquals("  Disconnected", text(activity, R.id.power));
    }

    @Test
    public void wifiToggleFollowsItsLabelAndHoldsItFiveTicks() {
        WifiManager wifi = app.getSystemService(WifiManager.class);
        wifi.setWifiEnabled(false);
        MainActivity activity = launch();
        // With Wi-Fi off the toggle starts INVISIBLE, yet the click below still reaches it.
        assertEquals(View.INVISIBLE, activity.wifiButton.getVisibility());

        activity.wifiButton.performClick();
        assertTrue(wifi.isWifiEnabled());
        assertEquals("ON", text(activity, R.id.wifi_bt));

        // Wi-Fi is switched off behind the screen, and for five refreshStatus calls the label must
        // still read ON, as the last toggle set it.
        wifi.setWifiEnabled(false);
        for (int tick = 0; tick < 5; tick++) {
            activity.refreshStatus();
        }
        assertEquals("ON", text(activity, R.id.wifi_bt));
        // After the five ticks the click toggles from the held ON label and leaves both Wi-Fi and
        // its label OFF.
        activity.wifiButton.performClick();
        assertFalse(wifi.isWifiEnabled());
        assertEquals("OFF", text(activity, R.id.wifi_bt));
    }

    @Test
    public void bluetoothToggleSwitchesTheAdapterAndHoldsItsLabelFiveTicks() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        MainActivity activity = launch();

        activity.bluetoothButton.performClick();
        assertFalse(adapter.isEnabled());
        assertEquals("OFF", text(activity, R.id.bluetooth_bt));

        shadowOf(adapter).setEnabled(true);
        // Five ticks keep the label at OFF; the sixth call below shows the adapter's real ON
        // state.
        for (int tick = 0; tick < 5; tick++) {
            activity.refreshStatus();
        }
        assertEquals("OFF", text(activity, R.id.bluetooth_bt));
        activity.refreshStatus();
        assertEquals("ON", text(activity, R.id.bluetooth_bt));

        // The refresh before the click makes the label read OFF, so the click switches the adapter
        // back on.
        shadowOf(adapter).setEnabled(false);
        activity.refreshStatus();
        activity.bluetoothButton.performClick();
        assertTrue(adapter.isEnabled());
        assertEquals("ON", text(activity, R.id.bluetooth_bt));
    }

    @Test
    public void noBluetoothAdapterHidesBothBluetoothButtons() {
        // With no adapter both Bluetooth buttons are GONE, and the click and refresh that follow
        // must not throw.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        MainActivity activity = launch();

        assertEquals(View.GONE, activity.bluetoothButton.getVisibility());
        assertEquals(View.GONE, activity.bluetoothSettingButton.getVisibility());
        activity.bluetoothButton.performClick();
        activity.refreshStatus();
    }

    @Test
    public void ringerButtonCyclesNormalAndVibrateAndOpensSoundSettingsWhenSilent() {
        AudioManager audio = app.getSystemService(AudioManager.class);
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        MainActivity activity = launch();
        // Normal ringer mode is shown as "Bell".
        assertEquals("Bell", text(activity, R.id.sound_bt));

        activity.soundButton.performClick();
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
        // Switching to vibrate also runs the vibrator for 200 ms.
        assertEquals(200, shadowOf(app.getSystemService(Vibrator.class)).getMilliseconds());

        // The refresh makes the label read Vibration before the next click sends the mode back to
        // normal.
        activity.refreshStatus();
        activity.soundButton.performClick();
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());

        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        activity.refreshStatus();
        // In silent mode the button opens sound settings instead of changing the mode, so the mode
        // stays silent.
        assertEquals("android.settings.SOUND_SETTINGS", clickAndNextIntent(activity, R.id.sound_bt).getAction());
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
    }

    @Test
    public void settingsShortcutsOpenTheirSystemScreens() {
        MainActivity activity = launch();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, clickAndNextIntent(activity, R.id.wifi_setting).getAction());
        assertEquals("android.settings.SOUND_SETTINGS", clickAndNextIntent(activity, R.id.sound_setting).getAction());
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, clickAndNextIntent(activity, R.id.bluetooth_setting).getAction());
        assertEquals(Settings.ACTION_DISPLAY_SETTINGS, clickAndNextIntent(activity, R.id.display_bt).getAction());
        assertEquals(Settings.ACTION_BATTERY_SAVER_SETTINGS, clickAndNextIntent(activity, R.id.battery_bt).getAction());
    }

    @Test
    public void batteryShortcutOpensBatteryUsageBeforeBatterySaverExists() {
        MainActivity activity = launch();
        // SDK_INT is lowered only after launch, so only the click handler sees it, and the battery
        // shortcut falls back to the power usage screen.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP);
        assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, clickAndNextIntent(activity, R.id.battery_bt).getAction());
    }

    @Test
    public void recommendButtonsAskBeforeOpeningTheirMarketLinks() {
        // The three arrays match by index: each button, the string name its dialog shows, and the
        // market path it is expected to open.
        int[] buttons = {R.id.shr_all, R.id.shr1, R.id.shr2, R.id.shr3, R.id.shr4, R.id.shr5, R.id.shr6, R.id.shr7, R.id.shr8};
        int[] names = {R.string.shr_all, R.string.shr1, R.string.shr2, R.string.shr3, R.string.shr4, R.string.shr5,
                R.string.shr6, R.string.shr7, R.string.shr8};
        String[] links = {"search?q=pub:Examplesoft", "details?id=com.examplesoft.notification",
                "details?id=com.examplesoft.lux", "details?id=com.examplesoft.goodnight",
                "details?id=com.examplesoft.vibrator", "details?id=com.examplesoft.sleep",
                "details?id=com.examplesoft.angle", "details?id=com.examplesoft.colorstopwatch",
                "details?id=com.examplesoft.battery"};
        MainActivity activity = launch();
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
            // The expected title is the install string, then two CR LF breaks each with a space on
            // both sides, then the app's name.
            assertEquals(app.getString(R.string.install) + " \r\n \r\n " + app.getString(names[i]),
                    dialog.titleView.getText().toString());
            // The left button opens the link and closes the dialog.
            dialog.leftButton.performClick();
            assertEquals("market://" + links[i], shadowOf(activity).getNextStartedActivity().getDataString());
            assertFalse(dialog.isShowing());
        }

        // The right button of the dialog that the activity keeps only closes it, so no activity
        // starts.
        activity.shareButton1.performClick();
        activity.dialog.rightButton.performClick();
        assertFalse(activity.dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void bannersOpenTheirMarketLinks() {
        // Thirteen banners match by index to their market paths; this list differs from the
        // recommend list.
        int[] banners = {R.id.banner1, R.id.banner2, R.id.banner3, R.id.banner4, R.id.banner5, R.id.banner6,
                R.id.banner7, R.id.banner8, R.id.banner9, R.id.banner10, R.id.banner11, R.id.banner12, R.id.banner13};
        String[] links = {"search?q=pub:Examplesoft", "details?id=com.examplesoft.notification",
                "details?id=com.examplesoft.score", "details?id=com.examplesoft.mirror2",
                "details?id=com.examplesoft.cap", "details?id=com.examplesoft.vibrator",
                "details?id=com.examplesoft.goodnight", "details?id=com.examplesoft.number",
                "details?id=com.examplesoft.dice", "details?id=com.examplesoft.count2",
                "details?id=com.examplesoft.battery", "details?id=com.examplesoft.angle",
                "details?id=com.examplesoft.lux"};
        MainActivity activity = launch();
        for (int i = 0; i < banners.length; i++) {
            Intent intent = clickAndNextIntent(activity, banners[i]);
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("market://" + links[i], intent.getDataString());
        }
    }

    @Test
    public void settingButtonOpensSetting() {
        assertEquals(Setting.class.getName(),
                clickAndNextIntent(launch(), R.id.setting).getComponent().getClassName());
    }

    @Test
    public void consentInTheEeaFinishesWithoutAds() {
        // getInstance keeps one object per application, so the flag set here is the one the
        // activity reads when it launches.
        ConsentInformation.getInstance(app).inEeaOrUnknown = true;
        MainActivity activity = launch();
        assertTrue(activity.isFinishing());
        assertNull(activity.adView);
    }

    @Test
    public void backFinishesAndEndsTheApp() {
        MainActivity activity = launch();
        // ShadowProcess records the kill that ExitHandler asks for, instead of ending the test
        // JVM.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void aMenuKeyHidesTheBlackBar() {
        // A permanent menu key is expected to make the black bar GONE.
        ShadowViewConfiguration.setHasPermanentMenuKey(true);
        assertEquals(View.GONE, launch().blackBar.getVisibility());
    }

    @Test
    public void noHardwareKeysShowTheBlackBarAndHideTheNavigationBar() {
        ShadowViewConfiguration.setHasPermanentMenuKey(false);
        MainActivity activity = launch();
        assertEquals(View.VISIBLE, activity.blackBar.getVisibility());
        // The mask keeps only the two navigation flags, so other system UI flags do not affect the
        // check.
        int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
        assertEquals(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY,
                flags & (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY));
    }
}
