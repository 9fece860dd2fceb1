/*
 * Tells a stored account row's delete button apart from the rest of the row and hands the clicked
 * view to the activity.
 */
package com.veltevio.spirit.module.account.view.activity;

import android.view.View;

import com.spirit.app.R;

/**
 * Clicks in a row of the stored-account popup. The row's parts carry the account title as tag:
 * the delete button asks to delete that account, the rest of the row picks it.
 */
class UserItemClickListener implements View.OnClickListener {
    final LoginBaseActivity activity;

    UserItemClickListener(LoginBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only the delete button's id is checked; any other clicked view in the row counts as
        // picking the account, including new clickable parts added later.
        if (v.getId() == R.id.login_pop_btn_delete) {
            activity.confirmDeleteUser(v);
        } else {
            activity.onUserItemSelected(v);
        }
    }
}
