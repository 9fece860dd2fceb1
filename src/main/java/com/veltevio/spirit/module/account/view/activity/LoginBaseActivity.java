/*
 * Login screen that prefills the last used account id, offers saved accounts in a dropdown popup,
 * and logs in with either the typed password or a stored login detail. onCreate reads the current
 * account and then runs initViews. initViews fills the id and password fields, builds the popup
 * from the saved account list, and records the password text in savedPassword. This order matters:
 * popup rows compare against the filled id, and the login check compares against savedPassword.
 * Row selection, deletion and popup toggling go through listener objects that call the
 * package-level methods here, and LoginHelper reports back through onSuccess and onFailure.
 */
package com.veltevio.spirit.module.account.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veltevio.spirit.module.account.login.LoginHelper;
import com.veltevio.spirit.module.account.login.LoginResultListener;
import com.veltevio.spirit.module.account.view.widget.GameInputView;
import com.veltevio.spirit.module.account.view.widget.ResizeLayout;
import com.veltevio.spirit.module.common.ViewJumpManager;
import com.veltevio.spirit.util.datareport.DataReportEngine;
import com.veltevio.spirit.widget.TitleBar;
import com.veltevio.spirit.widget.dialog.DialogHelper;
import com.veltevio.spirit.widget.dialog.DialogOptions;
import com.veltevio.user.model.AccountEntry;
import com.veltevio.user.model.UserInfoManager;
import com.veltevio.user.model.UserManager;
import com.spirit.app.R;
import com.garrofen.utils.ScreenUtils;
import com.garrofen.utils.TextFormat;
import com.garrofen.utils.TextValidator;
import com.garrofen.utils.ToastUtils;
import com.garrofen.utils.prefs.PrefsUtils;
import com.garrofen.utils.fileops.KeyboardUtils;
import com.fenbevik.config.ScriptRunner;

import java.util.ArrayList;

public class LoginBaseActivity extends AccountErrorActivity implements LoginResultListener {

    @BindView(R.id.activity_login_title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.activity_login_input_user_id)
    GameInputView mInputUserId;
    @BindView(R.id.activity_login_input_password)
    GameInputView mInputPassword;
    @BindView(R.id.activity_login_scroll_view)
    ScrollView mScrollView;
    @BindView(R.id.activity_login_root)
    ResizeLayout mRoot;
    @BindView(R.id.login_tips_belows_textview)
    TextView mBottomTextView;

    LinearLayout userListContainer;
    PopupWindow popupWindow;
    private ViewGroup popupView;
    boolean popupShowing = false;
    /**
     * Row views in the same order as the saved account list they were built from.
     */
    private ArrayList<ViewGroup> userItemViews;
    /**
     * Dot of the row currently marked as selected; onUserItemSelected hides it when a different
     * row is picked.
     */
    private View lastCheckedDot;
    /**
     * Uin of the user info present at creation, or 0 if there was none; onSuccess compares against
     * it.
     */
    private long lastUin = 0;
    private AccountEntry currentUser;
    /**
     * Password field text as last set by this code. A typed password equal to it means the user
     * left the field unchanged, which lets onClickLoginBtn use the stored detail.
     */
    private String savedPassword;
    private View.OnClickListener itemClickListener = new UserItemClickListener(this);
    boolean loginPending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // Read before initViews, which uses its title as the fallback id.
        currentUser = UserInfoManager.getCurrentAccount();
        initViews();

        if (UserInfoManager.getUserInfo() != null) {
            lastUin = UserInfoManager.getUserInfo().getUin();
        }
    }

    private void initViews() {
        mTitleBar.setLeftImage(R.drawable.common_icon_title_bar_back, new LoginBackListener(this));

        mInputUserId.setInputMaxLength(20);
        mInputUserId.setArrowListener(new LoginOnClickListener(this));
        String userId;
        // A non-empty LAST_USER_ID preference takes priority over the current account's title.
        if (!TextUtils.isEmpty(PrefsUtils.getString("LAST_USER_ID", ""))) {
            userId = PrefsUtils.getString("LAST_USER_ID", "");
        } else {
            userId = currentUser.title;
        }

        if (!TextUtils.isEmpty(userId)) {
            mInputUserId.setText(userId);
            mInputUserId.getEditText().setSelection(userId.length());
        }
        mInputPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mInputPassword.setInputMaxLength(16);
        // When the id came from the preference, currentUser is replaced by the saved account with
        // that title, or by null if there is none.
        if (!userId.equals(currentUser.title)) {
            currentUser = UserInfoManager.findAccount(userId);
        }

        if (!TextUtils.isEmpty(mInputUserId.getText())) {
            // The password field gets the fixed string only when the chosen account matches the id
            // and has a stored detail; otherwise the field is emptied.
            if (currentUser != null && userId.equals(currentUser.title) && !TextUtils.isEmpty(currentUser.detail)) {
                mInputPassword.setText("a8roejesa8");
            } else {
                mInputPassword.setText("");
            }
        }

        mRoot.setSizeChangeListener(new BottomTextVisibilityListener(this));

        // With FOCUS_BEFORE_DESCENDANTS and focusable set, the scroll view can take focus ahead of
        // its input children.
        mScrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        mScrollView.setFocusable(true);
        mScrollView.setFocusableInTouchMode(true);
        mScrollView.setOnTouchListener(new LoginDismissTouchListener(this));

        mInputPassword.getEditText().setOnTouchListener(new LoginSwitchToPasswordTouchListener(this));

        mInputUserId.getEditText().setOnTouchListener(new LoginSwitchToUserIdTouchListener(this));

        mInputUserId.requestFocus();

        // The popup is built after the id field is filled because each row's dot is decided from
        // that text, and refreshPopupVisibility needs the popup to exist.
        initUserPopup();
        refreshPopupVisibility();

        // Captured after the password field is filled, so it holds the same text the field shows.
        savedPassword = mInputPassword.getText();
    }

    private void initUserPopup() {
        popupWindow = new PopupWindow();
        // Width is the screen width less the padding on both sides: a 1080 px screen with 48 px
        // padding gives 984 px.
        popupWindow.setWidth(ScreenUtils.getScreenWidth()
                - 2 * getResources().getDimensionPixelSize(R.dimen.common_padding));
        popupWindow.setHeight(getResources().getDimensionPixelSize(R.dimen.user_info_list_pop_window_height));

        LayoutInflater mInflater = LayoutInflater.from(this);

        popupView = (ViewGroup) mInflater.inflate(R.layout.login_popup_user_list, null);
        popupWindow.setContentView(popupView);
        popupWindow.setBackgroundDrawable(null);

        userListContainer = (LinearLayout) popupView.findViewById(R.id.login_popup_user_content);

        userItemViews = new ArrayList<ViewGroup>();

        // One row is created per saved account, in list order, and kept in userItemViews.
        for (int i = 0; i < UserInfoManager.loadAccountList().size(); i++) {
            ViewGroup userItem = createUserItem(UserInfoManager.loadAccountList().get(i));
            userItemViews.add(userItem);
            userListContainer.addView(userItem);
        }

        popupView.findViewById(R.id.login_pop_main).setOnClickListener(new LoginDismissClickListener(this));

        // Touches on the popup pass through LoginOutsideTouchListener before the popup handles
        // them.
        popupWindow.setTouchInterceptor(new LoginOutsideTouchListener(this));
    }

    private ViewGroup createUserItem(AccountEntry userRecord) {
        LayoutInflater mInflater = LayoutInflater.from(this);

        final ViewGroup userItem = (ViewGroup) mInflater.inflate(R.layout.login_popup_user_list_item, null);

        TextView mAccountNick = (TextView) userItem.findViewById(R.id.login_pop_user_name);
        mAccountNick.setText(userRecord.title);

        TextView userTip = (TextView) userItem.findViewById(R.id.login_pop_recent_login);
        userTip.setText(TextFormat.format(getString(R.string.login_last_login_game), userRecord.summary));

        View dot = userItem.findViewById(R.id.login_pop_dot);
        // A row is marked when its title, or its non-empty iconUrl, equals the current id text
        // ignoring case. Each marked row replaces lastCheckedDot, so the last match wins.
        if (userRecord.title.toLowerCase().equals(mInputUserId.getEditText().getText().toString().toLowerCase())
                || (!TextUtils.isEmpty(userRecord.iconUrl) && userRecord.iconUrl.toLowerCase()
                .equals(mInputUserId.getEditText().getText().toString().toLowerCase()))) {
            dot.setVisibility(View.VISIBLE);
            lastCheckedDot = dot;
        } else {
            dot.setVisibility(View.INVISIBLE);
        }

        // The title tag on the row and on its delete and main views lets the shared
        // itemClickListener find the account again through findAccount.
        userItem.setTag(userRecord.title);

        View delete = userItem.findViewById(R.id.login_pop_btn_delete);
        delete.setOnClickListener(itemClickListener);
        delete.setTag(userRecord.title);

        View main = userItem.findViewById(R.id.login_pop_main);
        main.setOnClickListener(itemClickListener);
        main.setTag(userRecord.title);

        return userItem;
    }

    private void setArrowDirection(boolean isUp) {
        if (isUp) {
            mInputUserId.getArrow().setImageResource(R.drawable.arrow_up);
        } else {
            mInputUserId.getArrow().setImageResource(R.drawable.arrow_down);
        }
    }

    final void refreshPopupVisibility() {
        // With no saved accounts the arrow is hidden and the popup closed; in both branches the
        // arrow is reset to point down.
        if (UserInfoManager.loadAccountList().size() <= 0) {
            setArrowDirection(false);
            popupWindow.dismiss();
            mInputUserId.getArrow().setVisibility(View.GONE);
        } else {
            setArrowDirection(false);
            mInputUserId.getArrow().setVisibility(View.VISIBLE);
        }
    }

    void onUserItemSelected(View view) {
        // The tag set in createUserItem is the account title; a title with no saved account yields
        // null.
        AccountEntry account = UserInfoManager.findAccount((String) view.getTag());
        popupShowing = false;
        setArrowDirection(false);
        popupWindow.dismiss();

        if (account != null) {
            mInputUserId.setText(account.title);
            mInputUserId.getEditText().setSelection(mInputUserId.getEditText().getText().length());

            // With a stored detail, the fixed string goes into both the field and savedPassword,
            // so an unchanged field leads onClickLoginBtn to log in with that detail.
            if (!TextUtils.isEmpty(account.detail)) {
                mInputPassword.setText("a8roejesa8");
                savedPassword = "a8roejesa8";
            } else {
                mInputPassword.setText("");
                // Without a detail, the field is emptied and the account's check flag is cleared.
                account.check = false;
            }
        }

        View dot = view.findViewById(R.id.login_pop_dot);
        // Only a row that is not already marked moves the mark; tapping the marked row leaves the
        // dots as they are.
        if (dot.getVisibility() != View.VISIBLE) {
            dot.setVisibility(View.VISIBLE);
            if (lastCheckedDot != null) {
                lastCheckedDot.setVisibility(View.INVISIBLE);
            }
            lastCheckedDot = dot;
        }

        // This becomes null when the tag matched no account, which makes the next login use the
        // typed password.
        currentUser = account;
    }

    void confirmDeleteUser(View view) {
        // name stays empty when the tag matches no account, and the dialog callback then receives
        // a null entry.
        AccountEntry userToDelete = UserInfoManager.findAccount((String) view.getTag());
        String name = "";
        if (userToDelete != null) {
            name = userToDelete.title;
        }

        DialogOptions options = new DialogOptions();
        options.setShowTitle(false);
        options.setMessage(getString(R.string.delete_account_login_info_content, name));
        options.setNegativeText(getString(R.string.cancel));
        options.setPositiveText(getString(R.string.common_confirm));
        options.setCallback(new DeleteAccountDialogListener(this, userToDelete));
        DialogHelper.postDialog(this, options);
    }

    /**
     * The mask is the dimmed screen behind the account popup: the activity window's alpha.
     */
    final void setMaskVisibility(boolean visible) {
        // Changing this copy has no effect until it is written back with setAttributes.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = visible ? 0.5f : 1.0f;
        getWindow().setAttributes(params);
    }

    final void togglePopup() {
        int delay = 0;
        if (popupShowing) {
            setArrowDirection(false);
            popupShowing = false;
            popupWindow.dismiss();
        } else {
            setArrowDirection(true);
            // The flag flips at once, before the delayed runnable shows the popup.
            popupShowing = true;

            // If hiding the keyboard from the id field succeeds, the password field is not tried.
            // A successful hide delays the popup by 500 ms; otherwise it is posted with no delay.
            if (KeyboardUtils.hideSoftInput(this, mInputUserId.getEditText())
                    || KeyboardUtils.hideSoftInput(this, mInputPassword.getEditText())) {
                delay = 500;
            }

            new Handler(getMainLooper()).postDelayed(new ShowPopupRunnable(this), delay);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        // The screen finishes first, then login state 2 is dispatched, and then the keyboard is
        // hidden.
        UserManager.getInstance().dispatchLoginState(2);
        KeyboardUtils.hideSoftInput(this);
    }

    @OnClick
    public void onClickLoginBtn() {
        DataReportEngine.getInstance().reportEvent(1601);

        String userId = mInputUserId.getText();
        String password = mInputPassword.getText();

        // check input
        if (TextUtils.isEmpty(userId)) {
            ToastUtils.showResTextGlobal(R.string.login_error_for_account_empty);
            return;
        } else if (!TextValidator.isPhoneNumber(userId) && !TextValidator.isAccountName(userId)) {
            ToastUtils.showResTextGlobal(R.string.login_error_for_account_error);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showResTextGlobal(R.string.login_error_for_password_empty);
            return;
        } else if (password.length() < 6 || password.length() > 16) {
            ToastUtils.showTextGlobal(getString(R.string.login_error_for_password_error));
            return;
        }

        // log in with the typed password, or with the saved detail if the password is unchanged
        if (currentUser == null
                || currentUser.timestamp <= 0
                || !userId.equals(currentUser.title)
                || TextUtils.isEmpty(currentUser.detail) || !savedPassword.equals(password)) {
            // The typed password is sent when any condition holds: no current account, a timestamp
            // of 0 or less, a different id, no stored detail, or a password different from
            // savedPassword. For example, after picking an account with a detail and leaving the
            // password untouched, none of these hold, so the else branch sends currentUser.detail
            // instead.
            boolean registerSuccess = LoginHelper.register(userId, password, this);
            // The boolean returned by either LoginHelper call is treated as network availability;
            // true shows the loading dialog until onSuccess or onFailure dismisses it.
            handleNetworkState(registerSuccess);
        } else {
            boolean loginSuccess = LoginHelper.login(userId, currentUser.detail, this);
            handleNetworkState(loginSuccess);
        }
    }

    private void handleNetworkState(boolean hasNet) {
        if (hasNet) {
            showLoadingDialog();
        } else {
            ToastUtils.showResTextGlobal(R.string.common_no_net);
        }
    }

    @OnClick
    public void onClickForgetPassword() {
        DataReportEngine.getInstance().reportEvent(1603);
        // Passes 2 here, where onClickRegister passes 1 to the same method.
        ViewJumpManager.openForgetPassword(this, 2);
    }

    @OnClick
    public void onClickRegister() {
        DataReportEngine.getInstance().reportEvent(1602);
        ViewJumpManager.openForgetPassword(this, 1);
    }

    @Override
    public void onSuccess() {
        dismissLoadingDialog();
        ToastUtils.showResTextGlobal(R.string.login_success);
        // A uin different from the one seen at creation clears the script cache, including a first
        // login where lastUin was 0.
        if (lastUin != UserInfoManager.getUserInfo().getUin()) {
            ScriptRunner.getInstance(this).clearScriptCache();
        }
        UserManager.getInstance().dispatchLoginState(0);
        finish();
    }

    @Override
    public void onFailure(int error) {
        dismissLoadingDialog();
        // Every error dismisses the loading dialog; only 1026 also changes the saved accounts.
        if (error == 1026) {
            // clear the saved login detail of the first matching account that still has one
            AccountEntry account = UserInfoManager.findAccount(mInputUserId.getText());
            for (AccountEntry acc : UserInfoManager.loadAccountList()) {
                if (account.title.toLowerCase().equals(acc.title.toLowerCase()) && !acc.detail.equals("")) {
                    acc.detail = "";
                    // The list is saved right after the single change, and break stops at that
                    // first match.
                    UserInfoManager.saveAccountList(UserInfoManager.loadAccountList());
                    break;
                }
            }
        }
    }
}
