package com.jalvitia.setting;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings screen that shows a banner ad and an underlined policy link; it handles its own clicks,
 * and only the policy view is acted on.
 */
public class Setting extends AppCompatActivity implements View.OnClickListener {

      public AdView adView;

      public TextView policyView;

      @Override
      public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.activity_setting);
            // The screen stays on for as long as this activity's window is shown.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            policyView = (TextView) findViewById(R.id.policy);
            policyView.setOnClickListener(this);
            // OR keeps the existing paint flags and adds only the underline, so the text reads as
            // a link.
            policyView.setPaintFlags(policyView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            OnInitializationCompleteListener initListener = new OnInitializationCompleteListener() {
                  @Override
                  public void onInitializationComplete(InitializationStatus initializationStatus) {

                  }
            };
            // The listener body is empty, so nothing here waits on this call before the ad request
            // below is made.
            MobileAds.initialize(Setting.this, initListener);
            //Ad banner
            adView = (AdView) findViewById(R.id.adView);
            adView.setVisibility(View.VISIBLE);
            // add the test device ids
            List<String> testDeviceIds = new ArrayList<String>();
            // These IDs are passed on unchanged to the request configuration below; keep each
            // entry exactly as written.
            testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
            testDeviceIds.add("D9C0644266F42085641E7B9AA8A87685");
            testDeviceIds.add("9D6E886CF89252CE735F606B9E91C8B9");
            testDeviceIds.add("CC209EDB4EB5D7A08ED4D3E78782AE4D");
            RequestConfiguration requestConfiguration
                    = new RequestConfiguration(-1, -1, null, testDeviceIds, null);
            // This runs before the banner request below, so that request is made after this
            // configuration is set.
            MobileAds.setRequestConfiguration(requestConfiguration);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

      }

      @Override
      public void onPause() {
            // The null check guards against a lifecycle call arriving before onCreate has assigned
            // adView.
            if (adView != null) {
                  adView.pause();
            }
            super.onPause();
      }

      @Override
      public void onResume() {
            if (adView != null) {
                  adView.resume();
            }
            super.onResume();
      }

      /**
       * Perform any final cleanup before an activity is destroyed.  This can
       * happen either because the activity is finishing (someone called
       * {@link #finish} on it), or because the system is temporarily destroying
       * this instance of the activity to save space.  You can distinguish
       * between these two scenarios with the {@link #isFinishing} method.
       *
       * <p><em>Note: do not count on this method being called as a place for
       * saving data! For example, if an activity is editing data in a content
       * provider, those edits should be committed in either {@link #onPause} or
       * {@link #onSaveInstanceState}, not here.</em> This method is usually implemented to
       * free resources like threads that are associated with an activity, so
       * that a destroyed activity does not leave such things around while the
       * rest of its application is still running.  There are situations where
       * the system will simply kill the activity's hosting process without
       * calling this method (or any others) in it, so it should not be used to
       * do things that are intended to remain around after the process goes
       * away.
       *
       * <p><em>Derived classes must call through to the super class's
       * implementation of this method.  If they do not, an exception will be
       * thrown.</em></p>
       *
       * @see #onPause
       * @see #onStop
       * @see #finish
       * @see #isFinishing
       */
      @Override
      public void onDestroy() {
            if (adView != null) {
                  adView.destroy();
            }

            // This must stay in place, because the framework throws an exception if the superclass
            // is not called.
            super.onDestroy();
      }

      @Override
      public void onBackPressed() {
            // finish() runs before ExitHandler.onExit(), so this activity is already marked as
            // finishing when exit is called.
            finish();
            ExitHandler.onExit();

      }

      @Override
      public void onClick(View v) {
            // This compares by reference, so only this exact policy view opens the browser.
            if (this.policyView == v) {
                  Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-policy.example/privacy.html"));
                  startActivity(browserIntent);
            }


      }

}
