/*
 * Agreement screen for the usage policy. On each resume it shows either the Japanese policy block
 * or the other block, depending on the locale. onClick handles every tap and matches the view
 * against the fields set in onCreate. Either link opens the policy page in a browser. Accepting
 * stores a flag in private preferences, opens MainActivity and closes this screen, while Cancel
 * only closes it.
 */
package com.jalvitia.setting;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

import androidx.appcompat.app.AppCompatActivity;

public class Agreement extends AppCompatActivity implements View.OnClickListener{
    public TextView E_K_Policy_Link,J_Policy_Link;
    public LinearLayout E_K_Policy_Layout,J_Policy_Layout;
    public Button OK_bt,Cancel_bt;

    @Override
    public void onClick(View v){
        Intent link = null;
        // Both policy links open the same page.
        if (E_K_Policy_Link == v || J_Policy_Link== v ){
            link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/privacy.html"));           //开启浏览器
            startActivity(link);
        } else if (OK_bt == v) {
            try{
                SharedPreferences.Editor editor = getSharedPreferences("Examplesoft", MODE_PRIVATE).edit();       //Examplesoft是设置DATA名
                editor.putString("Permission_Examplesoft","Permission_OK");        //("Permission_Examplesoft","Permission_OK")写入到DATA里
                // commit writes at once, so the flag is saved before MainActivity starts.
                editor.commit();
                startActivity(new Intent(Agreement.this,MainActivity.class));       //跳转到主界面
                finish();
            } catch (Exception e) {
                finish();
            }
        } else if (Cancel_bt == v) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);

        E_K_Policy_Link = (TextView) findViewById(R.id.policy_e_k);
        E_K_Policy_Link.setOnClickListener(this);
        J_Policy_Link = (TextView) findViewById(R.id.policy_j);
        J_Policy_Link.setOnClickListener(this);

        E_K_Policy_Layout = (LinearLayout) findViewById(R.id.p_e_k);
        J_Policy_Layout= (LinearLayout) findViewById(R.id.p_j);

        OK_bt = (Button) findViewById(R.id.ok_bt);
        OK_bt.setOnClickListener(this);

        Cancel_bt = (Button) findViewById(R.id.cancel_bt);
        Cancel_bt.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        // From API 24 the first entry in the preferred locale list is used, and on older versions
        // the single legacy locale field.
        Locale locale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? getApplicationContext().getResources().getConfiguration().getLocales().get(0) : getApplicationContext().getResources().getConfiguration().locale;
        String country = locale.toString();
        // This needs an exact match, so a Japanese locale with no region, or any other region,
        // gets the other layout.
        if (country.equals("ja_JP")){
            E_K_Policy_Layout.setVisibility(View.GONE);
            J_Policy_Layout.setVisibility(View.VISIBLE);
        } else {
            E_K_Policy_Layout.setVisibility(View.VISIBLE);
            J_Policy_Layout.setVisibility(View.GONE);
        }
        super.onResume();
    }
}
