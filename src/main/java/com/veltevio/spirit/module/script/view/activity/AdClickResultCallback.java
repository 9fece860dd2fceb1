/*
 * Result callback for the GameJumper launch made from a splash ad tap; it decides whether the
 * splash activity still runs its own ad handling.
 */
package com.veltevio.spirit.module.script.view.activity;

import com.garrofen.jump.JumpCallback;
import com.garrofen.jump.JumpResult;

class AdClickResultCallback implements JumpCallback
{
    final AdImageClickListener clickListener;

    AdClickResultCallback(AdImageClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void onResult(JumpResult result) {
        // Any result code other than CODE_1001 falls back to handleAdClick() on the splash
        // activity; CODE_1001 ends the tap here.
        if(result.getCode() != JumpResult.CODE_1001) {
            this.clickListener.activity.handleAdClick();
        }

    }
}
