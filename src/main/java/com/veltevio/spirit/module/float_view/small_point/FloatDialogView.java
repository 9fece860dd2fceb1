/*
 * Floating dialog window built from a DialogConfig. It inflates the common dialog layout, fills in
 * the title, message and button labels from the config, and sends button clicks to listeners that
 * may remove it first. Key presses and outside taps follow the config's cancelable and
 * canceledOnTouchOutside flags. The config's callback fires when the view is removed, except while
 * its manager is rotating.
 */
package com.veltevio.spirit.module.float_view.small_point;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.veltevio.basic_lib.floatview.DialogConfig;
import com.veltevio.basic_lib.floatview.view.BaseFloatView;
import com.spirit.app.R;
import com.garrofen.utils.ScreenUtils;

public class FloatDialogView extends BaseFloatView
{
    private TextView contentText;
    private View rootView2;
    private TextView negButton;
    private TextView posButton;

    public FloatDialogView(Context context, DialogConfig dialogConfig)
    {
        super(context, dialogConfig);
        // The layout is inflated into this view itself, so initViews must run afterwards for the
        // ids to be found.
        LayoutInflater.from(context).inflate(R.layout.common_dialog, this);
        initViews(context);
    }

    private void initViews(Context context)
    {
        rootView2 = findViewById(R.id.common_dialog_root);
        negButton = (TextView) findViewById(R.id.common_dialog_btn_neg);
        posButton = (TextView) findViewById(R.id.common_dialog_btn_pos);
        contentText = (TextView) rootView2.findViewById(R.id.common_dialog_content);
        //设置标题
        if (!TextUtils.isEmpty(((DialogConfig) config).title))
        {
            ((TextView) rootView2.findViewById(R.id.common_dialog_title)).setText(((DialogConfig) config).title);
        }
        else
        {
            ((TextView) rootView2.findViewById(R.id.common_dialog_title)).setText(R.string.common_tips);
        }
        //设置文案
        if (TextUtils.isEmpty(((DialogConfig) config).message))
        {
            // A null or empty message hides the text view entirely instead of leaving a blank
            // area.
            contentText.setVisibility(View.GONE);
        }
        else
        {
            contentText.setText(((DialogConfig) config).message);
            // Lets a long message scroll inside the text view.
            contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
        }
        //设置NegButton的显示与隐藏
        if (((DialogConfig) config).showMessage)
        {
            // showMessage, not showCancelButton, controls this button; when it is set, only the
            // positive button remains.
            negButton.setVisibility(View.GONE);
        }
        else
        {
            negButton.setVisibility(View.VISIBLE);
        }
        //修改两个按键的文字内容
        negButton.setText(((DialogConfig) config).positiveText);
        // The labels are crossed while each button runs its own like-named listener, so
        // negativeText sits beside positiveListener and positiveText beside negativeListener.
        posButton.setText(((DialogConfig) config).negativeText);

        //给两个按键设置点击事件。
        negButton.setOnClickListener(new NegativeClickListener(this));
        posButton.setOnClickListener(new PositiveClickListener(this));
    }

    /**
     * 移除该对话框
     */
    public void dismissDialog()
    {
        // Used by the back key, outside taps and both click listeners.
        removeFromManager();
    }

    /**
     * 当按键事件分发时，不能取消则拦截，返回键则移除对话框
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        //不能取消的，拦截所有按键
        if (!((DialogConfig) config).cancelable)
        {
            // Returning true consumes every key, so back never closes a non-cancelable dialog.
            return true;
        }
        //返回键按下时移除对话框
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
        {
            // Only the down action removes the dialog; the back key's up action falls through to
            // the default dispatch.
            dismissDialog();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onAdded()
    {
    }
    @Override
    public void onRemoved()
    {
        // Removals that happen while the manager is rotating do not notify the config callback.
        if (!ownedManager.rotating)
        {
            if (((DialogConfig) config).callback != null)
            {
                ((DialogConfig) config).callback.onAction();
            }
        }
    }

    /**
     * 设置window的layoutParams
     */
    @Override
    public void initLayoutParams()
    {
        // Base parameters are set first; then the width becomes 300 dp in pixels, the background
        // dims to half and the dim flag is added.
        super.initLayoutParams();
        //宽度
        layoutParams.width = ScreenUtils.dpToPxInt(getContext(), 300.0f);
        //背景变暗程度
        layoutParams.dimAmount = 0.5f;
        //标志
        layoutParams.flags += WindowManager.LayoutParams.FLAG_DIM_BEHIND;
    }

    /**
     * 可点击外部取消时移除对话框
     */
    @Override
    protected void onViewClicked()
    {
        super.onViewClicked();
        // The base click handling always runs; the dialog is removed only when
        // canceledOnTouchOutside is set.
        if (((DialogConfig) config).canceledOnTouchOutside)
        {
            dismissDialog();
        }
    }
}
