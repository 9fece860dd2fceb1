/*
 * Sends the user to the home screen with the context held by the retry click listener; it is
 * posted 200 ms after that click.
 */
package com.veltevio.script.floatpermission;

class HomeLaunchRunnable implements Runnable {

    final PermissionRetryClickListener owner;

    HomeLaunchRunnable(PermissionRetryClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        FloatPermissionHelper.launchHome(owner.context);
    }
}
