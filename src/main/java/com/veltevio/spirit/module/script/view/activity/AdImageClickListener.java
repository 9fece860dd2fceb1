/*
 * Handles a tap on the splash ad image. It cancels the queued auto-advance, starts MainActivity,
 * then either launches GameJumper with the user's details or runs the splash activity's own ad
 * handling.
 */
package com.veltevio.spirit.module.script.view.activity;

import android.view.View;

import com.veltevio.net.dispatch.DeviceInfo;
import com.veltevio.user.model.UserInfoManager;
import com.garrofen.jump.GameJumper;
import com.garrofen.jump.JumpParams;
import com.garrofen.utils.log.Logger;

class AdImageClickListener implements View.OnClickListener
{
    final SplashActivity activity;

    AdImageClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Logger.log("SplashActivity", "on click AD Image");
        // Message 1 is the delayed message queued by showSplashView(); dropping it keeps it from
        // firing after the tap.
        if(this.activity.handler != null) {
            this.activity.handler.removeMessages(1);
        }

        this.activity.jumpToMain();
        // Click control 2 routes through GameJumper, where AdClickResultCallback may still call
        // handleAdClick(); every other value calls handleAdClick() directly.
        if(this.activity.splashAd.adInfo.getAdClickControl() == 2) {
            JumpParams params = new JumpParams();
            GameJumper jumper = new GameJumper();
            // Params carry type 1, the ad's banner id, a user name, the uin, and the uin turned
            // into a decimal string for the login key.
            jumper.launch(params.setType(1).setUsername(DeviceInfo.buildHeadUserInfo().getUser().getName()).setBannerId(this.activity.splashAd.adInfo.getBannerId()).setUsername(UserInfoManager.getUserInfo().getUserName()).setUin(UserInfoManager.getUserInfo().getUin()).setLoginkey("" + UserInfoManager.getUserInfo().getUin()), new AdClickResultCallback(this));
        } else {
            Logger.log("SplashActivity", "getAdClickControl() 不是2");
            this.activity.handleAdClick();
        }

    }
}
