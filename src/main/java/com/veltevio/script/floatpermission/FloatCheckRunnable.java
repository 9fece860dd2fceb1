/*
 * Starts the float permission recheck when run on the main handler, which shows the guide dialog
 * 400 ms later.
 */
package com.veltevio.script.floatpermission;

class FloatCheckRunnable implements Runnable {

    final PermissionRetryClickListener owner;

    FloatCheckRunnable(PermissionRetryClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        FloatPermissionHelper.recheckFloatPermission();
    }
}
