/*
 * Drives a single-screen status panel for Wi-Fi, Bluetooth, ringer, display and battery, with
 * toggles, shortcuts to system settings screens, store pages and a banner ad. onCreate checks a
 * stored agreement value, wires every view to the shared onClick, and starts a consent lookup that
 * either finishes the activity or loads the ad. While resumed, a background loop posts ticks to
 * uiHandler, which calls refreshStatus on the main thread to re-read system state, and a broadcast
 * receiver feeds battery readings to updatePowerStatus. Toggle clicks update labels at once and
 * set cooldown counters so the next few ticks don't overwrite them.
 */
package com.jalvitia.setting;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.dialog.ConfirmDialog;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Arrays;
import java.util.List;

/**
 * Serves as the single click listener for every button and banner; onClick tells the sources apart
 * by reference comparison.
 */
public class MainActivity extends AppCompatActivity implements OnClickListener{

	public Vibrator vibrator;
	public AudioManager audioManager;
	/**
	 * Ringer mode as last read by refreshStatus: 0 normal, 1 vibrate, 2 silent; onClick picks the
	 * next mode from it, and before the first read it is 0.
	 */
	public int soundMode;

	public WifiManager wifiManager;
	public Button wifiButton;
	public Button wifiSettingButton;
	/**
	 * Number of refresh ticks left during which refreshStatus leaves the Wi-Fi label alone after a
	 * click; 0 means the real state is read on each tick.
	 */
	public int wifiCooldown = 0;

	public BluetoothAdapter bluetoothAdapter;
	public Button bluetoothButton;
	public Button bluetoothSettingButton;
	/**
	 * 0 means no adapter and hidden controls, 1 on, 2 off; the starting 100 only has to differ
	 * from 0 so the first refreshStatus queries the adapter.
	 */
	public int bluetoothState = 100;
	public int bluetoothCooldown = 0;

	public Button soundButton;
	public Button soundSettingButton;	

	public Button displayButton;
	public TextView rotateText;
	public TextView screenOffText;
	public TextView autoBrightnessText;

	public Button batteryButton;
	public TextView batteryLevelText;
	public TextView temperatureText;
	public TextView powerText;
	public int batteryLevel;
	public float temperature;	

	public RelativeLayout bannerLayout1;
	public RelativeLayout bannerLayout2;
	public RelativeLayout bannerLayout3;
	public RelativeLayout bannerLayout4;
	public RelativeLayout bannerLayout5;
	public RelativeLayout bannerLayout6;
	public RelativeLayout bannerLayout7;
	public RelativeLayout bannerLayout8;
	public RelativeLayout bannerLayout9;
	public RelativeLayout bannerLayout10;
	public RelativeLayout bannerLayout11;
	public RelativeLayout bannerLayout12;
	public RelativeLayout bannerLayout13;

	public LinearLayout blackBar;
	public Button settingButton;

	/**
	 * Address the confirm button of the share dialog opens; each share branch of onClick sets it
	 * just before showing the dialog.
	 */
	public String targetUrl;	
	public Button shareButton1;
	public Button shareButton2;
	public Button shareButton3;
	public Button shareButton4;
	public Button shareButton5;
	public Button shareButton6;
	public Button shareButton7;
	public Button shareButton8;
	public Button shareAllButton;

	/**
	 * Latest share dialog; both dialog listeners dismiss whichever dialog this points at.
	 */
	public ConfirmDialog dialog;	

	/**
	 * Set by onResume and cleared by onPause; the refresh loop checks it between sleeps.
	 */
	public Boolean running = false;

	public RefreshThread refreshThread;

	/**
	 * True only when a stored agreement value was found; it gates the consent lookup and so the
	 * ad.
	 */
	public boolean permissionGranted = false;

	public AdView adView;
	/**
	 * Bound to the main looper, so refreshStatus, which touches views, runs on the UI thread even
	 * though the tick comes from the background loop; other message codes are ignored.
	 */
	public Handler uiHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				refreshStatus();
			}
		}
	};

	/**
	 * Posts message 0 every 500 ms while running is true and it is still the latest refresh thread.
	 * Both are only read between sleeps, so a thread can post one more tick after onPause.
	 */
	public class RefreshThread extends Thread {

		@Override
		public void run() {
			while (running && refreshThread == this) {
				try {
					// sleep is static, so it pauses whatever thread runs this loop, here the
					// daemon wrapper started in onResume.
					sleep(500);
					uiHandler.sendEmptyMessage(0);
				} catch (InterruptedException e) {
					// An interrupt is only logged; the loop goes on and leaves at its next check
					// of running and refreshThread.
					e.printStackTrace();
				}
			}
		}

	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Keeps the display awake while this window is shown.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);			

		blackBar = (LinearLayout) findViewById(R.id.black_bar);

		try {
			SharedPreferences prefs = getSharedPreferences("Examplesoft", MODE_PRIVATE);	
			String permission = prefs.getString("Permission_Examplesoft", "NULL");	

			// A missing key yields the default "NULL", which marks a first run: the agreement
			// screen opens and this activity finishes, though the rest of onCreate still runs and
			// wires the views.
			if (permission.equals("NULL")) {
				Intent agreementIntent = new Intent(MainActivity.this,Agreement.class);			
				startActivity(agreementIntent);
				finish();
				permissionGranted = false;
			} else {
				permissionGranted = true;
			}

		} catch (Exception e) {
		}

		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);		

		wifiButton = (Button) findViewById(R.id.wifi_bt);
		wifiButton.setOnClickListener(this);	
		wifiSettingButton = (Button) findViewById(R.id.wifi_setting);
		wifiSettingButton.setOnClickListener(this);

		soundButton = (Button) findViewById(R.id.sound_bt);
		soundButton.setOnClickListener(this);
		soundSettingButton =  (Button) findViewById(R.id.sound_setting);
		soundSettingButton.setOnClickListener(this);		

		bluetoothButton = (Button) findViewById(R.id.bluetooth_bt);
		bluetoothButton.setOnClickListener(this);
		bluetoothSettingButton = (Button) findViewById(R.id.bluetooth_setting);
		bluetoothSettingButton.setOnClickListener(this);

		displayButton = (Button) findViewById(R.id.display_bt);
		displayButton.setOnClickListener(this);
		rotateText = (TextView) findViewById(R.id.rotate);
		screenOffText = (TextView) findViewById(R.id.screen_0ff);
		autoBrightnessText = (TextView) findViewById(R.id.auto_brightness);

		batteryButton = (Button) findViewById(R.id.battery_bt);
		batteryButton.setOnClickListener(this);
		batteryLevelText = (TextView) findViewById(R.id.amount);
		temperatureText = (TextView) findViewById(R.id.temperature);
		powerText = (TextView) findViewById(R.id.power);

		wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

		// No adapter means no Bluetooth; state 0 makes refreshStatus skip the adapter and leaves
		// onClick's toggle switch with no matching case, and both Bluetooth controls are removed
		// from the layout.
		if (bluetoothAdapter == null) {
			bluetoothState = 0;
			bluetoothButton.setVisibility(View.GONE);
			bluetoothSettingButton.setVisibility(View.GONE);
		}

		bannerLayout1 = (RelativeLayout) findViewById(R.id.banner1);
		bannerLayout1.setOnClickListener(this);
		bannerLayout2 = (RelativeLayout) findViewById(R.id.banner2);
		bannerLayout2.setOnClickListener(this);
		bannerLayout3 = (RelativeLayout) findViewById(R.id.banner3);
		bannerLayout3.setOnClickListener(this);
		bannerLayout4 = (RelativeLayout) findViewById(R.id.banner4);
		bannerLayout4.setOnClickListener(this);
		bannerLayout5 = (RelativeLayout) findViewById(R.id.banner5);
		bannerLayout5.setOnClickListener(this);
		bannerLayout6 = (RelativeLayout) findViewById(R.id.banner6);
		bannerLayout6.setOnClickListener(this);
		bannerLayout7 = (RelativeLayout) findViewById(R.id.banner7);
		bannerLayout7.setOnClickListener(this);
		bannerLayout8 = (RelativeLayout) findViewById(R.id.banner8);
		bannerLayout8.setOnClickListener(this);
		bannerLayout9 = (RelativeLayout) findViewById(R.id.banner9);
		bannerLayout9.setOnClickListener(this);
		bannerLayout10 = (RelativeLayout) findViewById(R.id.banner10);
		bannerLayout10.setOnClickListener(this);
		bannerLayout11 = (RelativeLayout) findViewById(R.id.banner11);
		bannerLayout11.setOnClickListener(this);
		bannerLayout12 = (RelativeLayout) findViewById(R.id.banner12);
		bannerLayout12.setOnClickListener(this);
		bannerLayout13 = (RelativeLayout) findViewById(R.id.banner13);
		bannerLayout13.setOnClickListener(this);

		shareAllButton =(Button) findViewById(R.id.shr_all);
		shareAllButton.setOnClickListener(this);

		shareButton1 = (Button) findViewById(R.id.shr1);
		shareButton1.setOnClickListener(this);
		shareButton2 = (Button) findViewById(R.id.shr2);
		shareButton2.setOnClickListener(this);
		shareButton3 = (Button) findViewById(R.id.shr3);
		shareButton3.setOnClickListener(this);
		shareButton4 = (Button) findViewById(R.id.shr4);
		shareButton4.setOnClickListener(this);
		shareButton5 = (Button) findViewById(R.id.shr5);
		shareButton5.setOnClickListener(this);
		shareButton6 = (Button) findViewById(R.id.shr6); 
		shareButton6.setOnClickListener(this);
		shareButton7 = (Button) findViewById(R.id.shr7); 
		shareButton7.setOnClickListener(this);	
		shareButton8= (Button) findViewById(R.id.shr8); 
		shareButton8.setOnClickListener(this);	

		settingButton = (Button) findViewById(R.id.setting);
		settingButton.setOnClickListener(this);	

		// ad
		if (permissionGranted) {
			// Runs the consent lookup only after the agreement check passed; any exception from it
			// is swallowed and no ad loads.
			try {
				ConsentInformation consentInformation = ConsentInformation.getInstance(this);

				String[] publisherIds = { getResources().getString(R.string.pub)};

				consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
					// When the request location is in the EEA or unknown the whole activity
					// closes; only a known non-EEA location reaches loadAds.
					@Override
					public void onConsentInfoUpdated(ConsentStatus consentStatus) {
						// User's consent status successfully updated.
						if (ConsentInformation.getInstance(MainActivity.this)
								.isRequestLocationInEeaOrUnknown()) {
							finish();
						} else {
							loadAds();
						}
					}
					// A failed lookup does nothing, so no ad is requested on this run.
					@Override
					public void onFailedToUpdateConsentInfo(String errorDescription) {
						// User's consent status failed to update.

					}
				});
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Initializes the ads SDK, shows the ad view, registers the listed test devices in the global
	 * request configuration and then requests a banner; the initialization listener is empty, so
	 * the request does not wait for it.
	 */
	public void loadAds() {
		OnInitializationCompleteListener initListener = new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {} };
		MobileAds.initialize(MainActivity.this, initListener);

		adView = (AdView) findViewById(R.id.adView);
		adView.setVisibility(View.VISIBLE);
		List<String>  testDeviceIds = Arrays.asList("B3EEABB8EE11C2BE770B684D95219ECB", "D9245902F08C206E524400620BF0B7DA", "9DEB06837AC07572A0B9F2A351B5284B", "CCCADF5628C73F03BD857EC09977D11A");

		// The configuration is set before loadAd so that it applies to this request.
		RequestConfiguration configuration = new RequestConfiguration(-1, -1, null, testDeviceIds, null);
		MobileAds.setRequestConfiguration(configuration);						

		AdRequest adRequest = new AdRequest.Builder().build();							
		adView.loadAd(adRequest);
	}

	/**
	 * Called once from onResume and then on each tick to re-read every shown system value and
	 * rewrite the labels. Wi-Fi and Bluetooth reads are skipped while their cooldowns run, one
	 * step per call: a click sets 5, the next five calls count down to 0, and the sixth reads the
	 * radio again, roughly 2.5 to 3 seconds later at 500 ms per tick.
	 */
	public void refreshStatus() {

		if (wifiCooldown == 0) {
			if (wifiManager.isWifiEnabled()) { 
				wifiButton.setText("ON");
				wifiButton.setTextColor(Color.parseColor("#FFBB00"));
			} else {
				wifiButton.setText("OFF");
				wifiButton.setTextColor(Color.parseColor("#FFFFFF"));
			}
		} else if (wifiCooldown > 0) {
			wifiCooldown --;
		}

		// The manager is fetched here rather than in onCreate, so onClick's sound branch relies on
		// refreshStatus having run first, which onResume ensures.
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// A ringer mode outside these three leaves both the label and soundMode as they were.
		switch(audioManager.getRingerMode()){
		case AudioManager.RINGER_MODE_SILENT:
			soundButton.setText(getResources().getString(R.string.silent));
			soundMode = 2;		
			break;
		case AudioManager.RINGER_MODE_VIBRATE:
			soundButton.setText(getResources().getString(R.string.vibration));
			soundMode = 1;			
			break;
		case AudioManager.RINGER_MODE_NORMAL:
			soundButton.setText(getResources().getString(R.string.bell));
			soundMode = 0;
			break;
		}

		if (Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 0) {
			rotateText.setText("  OFF");
		} else {
			rotateText.setText("  ON");
		}

		// The timeout is in milliseconds; integer division gives whole seconds, then whole minutes
		// from 60 s up: 30000 shows 30 seconds, 90000 gives 90 s and shows 1 minute, 600000 shows
		// 10 minutes.
		int screenOffSecond = Settings.System.getInt(getContentResolver(),Settings.System.SCREEN_OFF_TIMEOUT, 0) / 1000;
		if (screenOffSecond < 60) {

			screenOffText.setText("  " + Integer.toString(screenOffSecond) + getResources().getString(R.string.sec));
		} else {
			int screenOffMinute = screenOffSecond / 60;
			screenOffText.setText("  " + Integer.toString(screenOffMinute) +getResources().getString(R.string.min));
		}

		// Only the manual mode reads as OFF; automatic, or any other value, reads as ON.
		if (Settings.System.getInt(getContentResolver(),Settings.System.SCREEN_BRIGHTNESS_MODE, 0) == Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) {
			autoBrightnessText.setText("  OFF");
		} else {
			autoBrightnessText.setText("  ON");
		}

		if (bluetoothCooldown == 0) {
			// State 0 skips the read so the null adapter is never touched; otherwise the state is
			// overwritten with the real reading, so onClick's toggle direction follows the last
			// read once the cooldown ends.
			if (bluetoothState != 0) {
				if (bluetoothAdapter.isEnabled()) { 
					bluetoothState = 1;
					bluetoothButton.setText("ON");
					bluetoothButton.setTextColor(Color.parseColor("#FFBB00"));
				} else {
					bluetoothState = 2;
					bluetoothButton.setText("OFF");
					bluetoothButton.setTextColor(Color.parseColor("#FFFFFF"));
				}
			}
		} else if (bluetoothCooldown > 0) {
			bluetoothCooldown --;
		}
	}	

	/**
	 * Only on devices with neither a hardware menu key nor a back key, shows the black bar and
	 * hides the on-screen navigation bar in sticky immersive mode; otherwise the bar is removed
	 * from the layout.
	 */
	public void updateNavigationBar() {
		boolean hasMenuKey = ViewConfiguration.get(this).hasPermanentMenuKey();
		boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);

		if (!hasMenuKey && !hasBackKey) {
			blackBar.setVisibility(View.VISIBLE);
			// Hide the on-screen navigation bar in sticky immersive mode
			View decorView = getWindow().getDecorView();
			// ORing the two flags into the current ones keeps any flags already set on the decor
			// view.
			int uiOptions = decorView.getSystemUiVisibility();

			uiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
			uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

			decorView.setSystemUiVisibility(uiOptions);
		} else {
			blackBar.setVisibility(View.GONE);
		}
	}	

	/**
	 * Callers must set targetUrl first, because the confirm listener reads it only when pressed.
	 */
	public void showShareDialog(String arg) {
		dialog = new ConfirmDialog(MainActivity.this, arg, shareClickListener, dismissListener);
		dialog.show();	
	}

	/**
	 * Opens targetUrl with a view intent, then closes the dialog.
	 */
	public OnClickListener shareClickListener = new OnClickListener() {
		public void onClick(View v) {
			final Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(targetUrl));
			startActivity(i);
			dialog.dismiss();
		}
	};

	public OnClickListener dismissListener = new OnClickListener() {
		public void onClick(View v) {
			dialog.dismiss();
		}
	};

	/**
	 * The temperature extra is in tenths of a degree Celsius, so 315 becomes 31.5 and shows as
	 * 31.5 followed by a degree sign and C. The level extra is shown as is with a percent sign; a
	 * missing extra shows 0.
	 */
	public void updateBatteryInfo(Intent intent) {
		temperature = (float) intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10;

		temperatureText.setText("  " + temperature + " " + (char)0x00B0 + "C");
		batteryLevel = intent.getIntExtra("level", 0);	
		batteryLevelText.setText("  " + String.valueOf(batteryLevel) + "%");			
	}

	/**
	 * Only charging, discharging and not-charging statuses refresh the texts; full, unknown, or an
	 * intent without the status extra, which defaults to unknown, leaves all three labels as they
	 * were.
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public void updatePowerStatus(Intent intent) {
		switch (intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN)) {
		case BatteryManager.BATTERY_STATUS_CHARGING:
			updateBatteryInfo(intent);
			powerText.setText("  " + getResources().getString(R.string.connect));
			break;
		case BatteryManager.BATTERY_STATUS_DISCHARGING:
		case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
			updateBatteryInfo(intent);
			powerText.setText("  " + getResources().getString(R.string.disconnect));
			break;
		default:
			break;
		}


	}	

	/**
	 * All three actions lead to the same update. Because ACTION_BATTERY_CHANGED is sticky,
	 * registering in onResume hands over the last battery state at once, so the labels fill
	 * without waiting for a change.
	 */
	public BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
		@TargetApi(Build.VERSION_CODES.KITKAT)
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
				updatePowerStatus(intent);
			} 

			if (intent.getAction().equals(Intent.ACTION_POWER_CONNECTED)) {
				updatePowerStatus(intent);
			} 

			if (intent.getAction().equals(Intent.ACTION_POWER_DISCONNECTED)) {
				updatePowerStatus(intent);									
			}			
		}
	};

	/**
	 * Only the first branch whose stored view is the clicked one runs; a view not listed does
	 * nothing.
	 */
	@SuppressLint("InlinedApi")
	public void onClick(View v) {
		Intent intent;

		if (wifiButton == v) { // Wi-Fi
			// The label changes before the radio reports anything, and the cooldown keeps
			// refreshStatus from reverting it for the next five ticks. The direction comes from
			// the current label, not from WifiManager.
			wifiCooldown = 5;
			if (!wifiButton.getText().toString().equals("ON")) {
				wifiManager.setWifiEnabled(true);

				wifiButton.setText("ON");
				wifiButton.setTextColor(Color.parseColor("#FFBB00"));
			} else {
				wifiManager.setWifiEnabled(false);
				wifiButton.setText("OFF");
				wifiButton.setTextColor(Color.parseColor("#ffffff"));
			}
		} else if (wifiSettingButton == v) { 
			intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
			startActivity(intent);		
		} else if (soundButton == v) {		
			// From normal it goes to vibrate with a 200 ms buzz, from vibrate back to normal, and
			// from silent it opens the sound settings without changing the mode, so taps cycle
			// between normal and vibrate only.
			switch (soundMode) {
			case 0: 
				audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
				vibrator.vibrate(200);		
				break;
			case 1: 
				audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
				break;
			case 2: 
				intent = new Intent("android.settings.SOUND_SETTINGS");
				startActivity(intent);
				break;			 
			}		
		} else if (soundSettingButton == v) { 
			intent = new Intent("android.settings.SOUND_SETTINGS");
			startActivity(intent);		
		} else if (bluetoothButton == v) { 
			// The cooldown is set even when neither case matches, as with state 0 or 100, and then
			// nothing else changes.
			bluetoothCooldown = 5;

			// The state flips at once with the label, so a second tap within the cooldown toggles
			// back from the new value.
			switch (bluetoothState) {
			case 1: // ON
				bluetoothState = 2;			
				bluetoothAdapter.disable();
				bluetoothButton.setText("OFF");
				bluetoothButton.setTextColor(Color.parseColor("#FFFFFF"));
				break;
			case 2: // OFF
				bluetoothState = 1;
				bluetoothAdapter.enable();
				bluetoothButton.setText("ON");
				bluetoothButton.setTextColor(Color.parseColor("#FFBB00"));
				break;
			}

		} else if (bluetoothSettingButton == v) { 
			intent = new Intent(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS);
			startActivity(intent);		
		} else if (displayButton== v) {
			intent = new Intent(android.provider.Settings.ACTION_DISPLAY_SETTINGS);
			startActivity(intent);			
		} else if (batteryButton== v) {  
			// On API 22 and up this opens battery saver settings; below that, the power usage
			// summary.
			intent = new Intent(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1
					? android.provider.Settings.ACTION_BATTERY_SAVER_SETTINGS : Intent.ACTION_POWER_USAGE_SUMMARY);

			startActivity(intent);	
		} else if (shareAllButton== v) { 
			// Each share branch sets the address and opens a confirmation with the install prompt
			// and that app's description string; nothing opens until the user confirms.
			targetUrl = "market://search?q=pub:Examplesoft";
			showShareDialog(getResources().getString(R.string.install) +
					" \r\n \r\n " + getResources().getString(R.string.shr_all));
		} else if (shareButton1 == v) { 
			targetUrl = "market://details?id=com.examplesoft.notification";
			showShareDialog(getResources().getString(R.string.install) +
					" \r\n \r\n " + getResources().getString(R.string.shr1));
		} else if (shareButton2 == v) {
			targetUrl = "market://details?id=com.examplesoft.lux";
			showShareDialog(getResources().getString(R.string.install) +
					" \r\n \r\n " + getResources().getString(R.string.shr2));
		} else if (shareButton3 == v) {
			targetUrl = "market://details?id=com.examplesoft.goodnight";
			showShareDialog(getResources().getString(R.string.install) +
					" \r\n \r\n " + getResources().getString(R.string.shr3));		
		} else if (shareButton4 == v) {
			targetUrl = "market://details?id=com.examplesoft.vibrator";
			showShareDialog(getResources().getString(R.string.install) +
					" \r\n \r\n " + getResources().getString(R.string.shr4));		
		} else if (shareButton5 == v) { 
			targetUrl = "market://details?id=com.examplesoft.sleep";
			showShareDialog(getResources().getString(R.string.install) +
					" \r\n \r\n " + getResources().getString(R.string.shr5));		
		} else if (shareButton6 == v) {
			targetUrl = "market://details?id=com.examplesoft.angle";
			showShareDialog(getResources().getString(R.string.install) +
					" \r\n \r\n " + getResources().getString(R.string.shr6));		
		} else if (shareButton7 == v) { 
			targetUrl = "market://details?id=com.examplesoft.colorstopwatch";
			showShareDialog(getResources().getString(R.string.install) +
					" \r\n \r\n " + getResources().getString(R.string.shr7));
		} else if (shareButton8 == v) {
			targetUrl = "market://details?id=com.examplesoft.battery";
			showShareDialog(getResources().getString(R.string.install) +
					" \r\n \r\n " + getResources().getString(R.string.shr8));					
		} else if (bannerLayout1 == v) {
			// Banners open their store page straight away, with no confirmation dialog.
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Examplesoft"));
			startActivity(intent);
		} else if (bannerLayout2 == v) {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.examplesoft.notification"));
			startActivity(intent);
		} else if (bannerLayout3 == v) {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.examplesoft.score"));
			startActivity(intent);
		} else if (bannerLayout4 == v) {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.examplesoft.mirror2"));
			startActivity(intent);
		} else if (bannerLayout5 == v) {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.examplesoft.cap"));
			startActivity(intent);
		} else if (bannerLayout6 == v) {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.examplesoft.vibrator"));
			startActivity(intent);
		} else if (bannerLayout7 == v) {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.examplesoft.goodnight"));
			startActivity(intent);
		} else if (bannerLayout8 == v) {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.examplesoft.number"));
			startActivity(intent);
		} else if (bannerLayout9 == v) {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.examplesoft.dice"));
			startActivity(intent);
		} else if (bannerLayout10 == v) {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.examplesoft.count2"));
			startActivity(intent);
		} else if (bannerLayout11 == v) {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.examplesoft.battery"));
			startActivity(intent);
		} else if (bannerLayout12 == v) {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.examplesoft.angle"));
			startActivity(intent);
		} else if (bannerLayout13 == v) {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.examplesoft.lux"));
			startActivity(intent);
		} else if (settingButton == v) {
			intent = new Intent(MainActivity.this, Setting.class);			
			startActivity(intent);
		}
	}


	public void onBackPressed() {
		finish();
		ExitHandler.onExit();		
	}

	/**
	 * refreshStatus runs once before the loop's first tick, so labels, audioManager and
	 * bluetoothState are set without waiting 500 ms.
	 */
	public void onResume() {
		updateNavigationBar();
		refreshStatus();

		// A new refresh thread starts on every resume; the one from the previous resume stops by
		// itself once onPause clears running or a newer one replaces it.
		running = true;
		refreshThread = new RefreshThread();
		// The RefreshThread object serves only as the Runnable and is never started itself; the
		// loop compares that object with refreshThread. As a daemon, the wrapper thread does not
		// keep the process alive.
		Thread t = new Thread(refreshThread);
		t.setDaemon(true);
		t.start();

		IntentFilter batteryLevelFilter = new IntentFilter();
		batteryLevelFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
		batteryLevelFilter.addAction(Intent.ACTION_POWER_CONNECTED);
		batteryLevelFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
		registerReceiver(batteryReceiver, batteryLevelFilter);

		// From Android 10 on the Wi-Fi toggle is hidden; INVISIBLE keeps its space in the layout,
		// and the Wi-Fi settings button stays usable.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)  { 
			wifiButton.setVisibility(View.INVISIBLE);
		} 
		// adView is set only by loadAds, so it stays null when the agreement check or the consent
		// lookup stopped the ad.
		if (adView != null) {
			adView.resume();
		}
		super.onResume();
	}	

	public void onPause() {
		running = false;
		// Every resume registers the receiver, so every pause must unregister it to keep the two
		// calls paired.
		unregisterReceiver(batteryReceiver);
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}	

	@Override
	public void onDestroy() {
		// Releases the ad view when the activity is torn down; skipped when no ad was loaded.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}	
}
