/*
 * Shows a full-screen, translucent, untitled dialog with a message and two buttons that run click
 * listeners passed in by the caller. The constructor only stores the message and listeners.
 * onCreate dims the window, inflates the custom layout, looks up the views and binds them, so the
 * public view fields stay null until the dialog is first created. A null listener leaves its
 * button without a click handler.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.jalvitia.setting.R;

public class ConfirmDialog extends Dialog {
    public TextView titleView;
    public Button leftButton;
    public Button rightButton;

    public String message;
    public View.OnClickListener leftListener,rightListener;

    public ConfirmDialog(Context context, String message,View.OnClickListener leftListener, View.OnClickListener rightListener) {
        // The translucent no-title theme lets the dimmed activity show behind the layout.
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.message = message;
        this.leftListener = leftListener;
        this.rightListener = rightListener;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        //开启dialog的dim背景
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        //将dialog的dim背景设置成其它效果
        lp.dimAmount = 0.8f;
        getWindow().setAttributes(lp);

        this.setContentView(R.layout.custom_dialog);
        titleView = (TextView) findViewById(R.id.tv_title);
        leftButton = (Button) findViewById(R.id.bt_left);
        rightButton = (Button) findViewById(R.id.bt_right);

        titleView.setText(message);
        // Each button is wired when its listener is given.
        if(leftListener != null && rightListener != null){
            leftButton.setOnClickListener(leftListener);
            rightButton.setOnClickListener(rightListener);
        }else if(leftListener != null && rightListener == null){
            leftButton.setOnClickListener(leftListener);
        }else if(rightListener != null){
            rightButton.setOnClickListener(rightListener);
        }

    }


}
