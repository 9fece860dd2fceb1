/*
 * Confirms removal of a saved account on the login screen. A positive click removes the account
 * from storage, removes its row view, refreshes the popup's visibility and then closes the dialog.
 * A negative click only closes it.
 */
package com.veltevio.spirit.module.account.view.activity;

import android.app.Dialog;
import android.content.Context;

import com.veltevio.spirit.widget.dialog.DialogCallback;
import com.veltevio.user.model.AccountEntry;
import com.veltevio.user.model.UserInfoManager;

class DeleteAccountDialogListener implements DialogCallback {

    final LoginBaseActivity activity;
    final AccountEntry user;

    DeleteAccountDialogListener(LoginBaseActivity loginBaseActivity, AccountEntry user) {
        this.activity = loginBaseActivity;
        this.user = user;
    }

    @Override
    public void onPositiveClick(Dialog dialog, Context context) {

        UserInfoManager.removeAccount(user.title);
        // The row is found by a view tag equal to user.title, the same key passed to
        // removeAccount, so rows must be tagged with the account title.
        activity.userListContainer.removeView(activity.userListContainer.findViewWithTag(user.title));

        // Runs after the row is removed, so the visibility check sees the shorter list.
        activity.refreshPopupVisibility();

        dialog.dismiss();
    }

    @Override
    public void onNegativeClick(Dialog dialog, Context context) {

        dialog.dismiss();
    }
}
