/*
 * Floating loading panel whose text and dismissal come from a ToastConfig. It shows config.text.
 * When dismissOnTap is set, a tap on the blank area or the back key removes it; otherwise the
 * window takes no touch or focus at all. config is cast to ToastConfig in several places, so it
 * must be created with one.
 */
package com.veltevio.script.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.veltevio.basic_lib.floatview.view.BaseFloatView;
import com.veltevio.basic_lib.floatview.ToastConfig;
import com.zalroren.IdRes;
import com.zalroren.LayoutRes;

public class LoadingDialog extends BaseFloatView {
    private TextView loadingText;
    private View blankLayout;

    public LoadingDialog(Context context, ToastConfig config) {
        super(context, config);
        setContentView(LayoutRes.script_dialog_script_loading);
        initViews();
    }

    private void initViews() {
        View mainLayout = findViewById(IdRes.layout_main);
        blankLayout = findViewById(IdRes.layout_blank);
        loadingText = (TextView) findViewById(IdRes.tv_loading);

        // setOnClickListener makes a view clickable even with a null listener, so taps on the main
        // content are consumed there and do not count as blank-area taps.
        mainLayout.setOnClickListener(null);
        loadingText.setText(((ToastConfig) config).text);

        if (((ToastConfig) config).dismissOnTap) {
            blankLayout.setOnClickListener(new LoadingClickListener(this));
        }
    }

    @Override
    public void initLayoutParams() {
        super.initLayoutParams();
        // Assigning flags replaces any that super set. NOT_TOUCH_MODAL lets outside touches reach
        // windows behind while this window can still take touches and key focus for back.
        // NOT_FOCUSABLE|NOT_TOUCHABLE makes the panel ignore all input.
        if (((ToastConfig) config).dismissOnTap) {
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        } else {
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        }
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onHide() {

    }

    @Override
    protected void onBackPressed() {
        if (((ToastConfig) config).dismissOnTap) {
            removeFromManager();
        }
    }
}
