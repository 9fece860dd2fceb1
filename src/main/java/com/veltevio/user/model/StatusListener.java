/*
 * Callback interface that receives a status change as an int id.
 */
package com.veltevio.user.model;

public interface StatusListener {
    void onStatusChanged(int statusId);
}
