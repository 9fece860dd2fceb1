/*
 * Collects free-text feedback plus an optional contact and sends it to the server. Tapping the
 * title bar's submit text runs submit, which rejects blank content, opens a loading dialog and
 * calls sendFeedback. sendFeedback builds the payload and posts it with a FeedbackCallback. The
 * dialog kept in loadingDialog2 is shared state: onSendFailed and onFeedbackResult both dismiss
 * it, so they rely on submit having shown it first.
 */
package com.veltevio.spirit.module.setting.view.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.veltevio.net.FeedbackRequest;
import com.veltevio.net.dispatch.RequestResult;
import com.veltevio.spirit.module.BaseLoadingActivity;
import com.veltevio.spirit.module.script.model.SpiritManager;
import com.veltevio.spirit.widget.TitleBar;
import com.veltevio.spirit.widget.dialog.DialogHelper;
import com.oaennjjf.pbchhinl.R;
import com.protocol.message.FeedbackResponse;
import com.protocol.message.FeedbackType;
import com.protocol.message.ScriptInfo;
import com.garrofen.utils.TextValidator;
import com.garrofen.utils.ToastUtils;
import com.garrofen.utils.log.Logger;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseLoadingActivity implements View.OnClickListener {

    /**
     * Loading dialog opened by submit and dismissed by whichever of onSendFailed or
     * onFeedbackResult ends the send.
     */
    private Dialog loadingDialog2;
    private EditText contentInput;
    private EditText contactInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_feedback);

        initViews();
    }

    private void initViews() {
        initTitleBar();
        contentInput = (EditText) findViewById(R.id.feedback_content);
        contactInput = (EditText) findViewById(R.id.feedback_contact_way);
    }

    private void initTitleBar() {
        TitleBar titleBar = (TitleBar) findViewById(R.id.feedback_title_bar);
        if (titleBar != null) {
            titleBar.setTitle(R.string.setting_feedback);
            titleBar.setLeftImage(R.drawable.common_icon_title_bar_back, this);
            // This activity is the click listener for both the back image and the submit text, and
            // onClick tells them apart by view id.
            titleBar.setRightTextAndClick(R.string.common_submit, this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_img:
                finish();
                break;
            case R.id.right_text:
                submit();
                break;
            default:
                break;
        }
    }

    private void submit() {
        // Content is trimmed first, so input made only of spaces counts as empty and shows the tip
        // instead of sending.
        String content = contentInput.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showResTextGlobal(R.string.feedback_content_null_tips);
        } else {
            //弹出loading框
            loadingDialog2 = DialogHelper.showLoadingDialog(this,
                    false,
                    getString(R.string.common_sending),
                    null);
            //请求提交意见反馈
            sendFeedback(content);
        }
    }

    private void sendFeedback(String content) {
        String contact = contactInput.getText().toString().trim();
        // The type stays 0 when no validator matches, which includes an empty contact. The checks
        // run isQQNumber, then isPhoneNumber, then isEmail, and the first match wins, so input
        // accepted by both of the first two gets 1.
        int contactType = 0;
        if (TextValidator.isQQNumber(contact)) {
            contactType = 1;
        } else if (TextValidator.isPhoneNumber(contact)) {
            contactType = 2;
        } else if (TextValidator.isEmail(contact)) {
            contactType = 3;
        }

        // Fixed fallback name, kept if reading the app label throws; the exception is only logged.
        String appName = "叉叉小精灵";
        try {
            appName = getPackageManager().getPackageInfo(getPackageName(), 0).
                                 applicationInfo.loadLabel(getPackageManager()).toString();
        } catch (Exception e) {
            Logger.log("FeedbackActivity", "");
        }

        // With no current script info, the script id and version stay empty strings.
        ScriptInfo spiritInfo = SpiritManager.getInstance().getSpiritInfo();
        String scriptId = "";
        String scriptVersion = "";
        if (spiritInfo != null) {
            scriptId = spiritInfo.getScriptId();
            scriptVersion = spiritInfo.getVersionInfo().getVersionName();
        }

        // Joins the four fields with commas. For example, label "App", no script info and content
        // "slow" give "App,,,slow".
        String feedback = String.format("%s,%s,%s,%s", appName, scriptId, scriptVersion, content);
        Logger.log("FeedbackActivity", "feedback content is " + feedback);

        // A false return means the request was not dispatched, so the failure path runs at once
        // instead of waiting for the callback.
        boolean isConnect = FeedbackRequest.sendFeedback(FeedbackType.XXFeedBackTypeNone,
                feedback,
                contact,
                contactType,
                getPackageName(),
                null,
                new FeedbackCallback(this));
        Logger.log("FeedbackActivity", "isConnect " + isConnect);
        if (!isConnect) {
            onSendFailed();
        }
    }

    /**
     * Runs when dispatch fails: it closes the dialog and shows the no-network toast, leaving the
     * screen and its input open for another try.
     */
    final void onSendFailed() {
        loadingDialog2.dismiss();
        ToastUtils.showTextGlobal(getString(R.string.common_no_net));
    }

    void onFeedbackResult(RequestResult result) {
        loadingDialog2.dismiss();
        FeedbackResponse feedbackInfo = (FeedbackResponse) result.data;
        //结果为0表示成功
        if (feedbackInfo.getResult() == 0) {
            ToastUtils.showTextGlobal(getString(R.string.feedback_success));
            finish();
        } else {
            // Any nonzero code keeps the screen open with the typed text, so the user can submit
            // again.
            ToastUtils.showTextGlobal(getString(R.string.feedback_failed));
        }
    }
}
