/*
 * Login screen with every behaviour inherited unchanged from LoginBaseActivity.
 */
package com.veltevio.spirit.module.account.view.activity;

public class LoginStandardActivity extends LoginBaseActivity {
}
