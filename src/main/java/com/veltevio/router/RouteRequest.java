/*
 * Parcelable route request carrying a Uri, extras Bundle, flag bits and an enabled flag, plus a
 * request code and callback held in memory only. writeToParcel writes uri, extras, flags and
 * enabled in that order, and the Parcel constructor must read them back in the same order.
 * requestCode and callback are not written, so a rebuilt request has requestCode -1 and a null
 * callback.
 */
package com.veltevio.router;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class RouteRequest implements Parcelable {
    public static final Creator CREATOR = new RouteRequestCreator();
    private int requestCode = -1;
    private int flags;
    private RouteCallback callback;
    private Uri uri;
    private Bundle extras;
    private boolean enabled;

    public RouteRequest(Uri uri) {
        this.uri = uri;
    }

    protected RouteRequest(Parcel parcel) {
        this.uri = (Uri)parcel.readParcelable(Uri.class.getClassLoader());
        this.extras = parcel.readBundle(Bundle.class.getClassLoader());
        this.flags = parcel.readInt();
        this.enabled = parcel.readByte() != 0;
    }

    public Uri getUri() {
        return this.uri;
    }

    public Bundle getExtras() {
        return this.extras;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public int getFlags() {
        return this.flags;
    }

    public void addFlags(int flags) {
        // Flags accumulate by bitwise OR, so repeated calls add bits and never clear any; e.g. 0x1
        // then 0x4 gives 0x5.
        this.flags |= flags;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public RouteCallback getCallback() {
        return this.callback;
    }

    public int getRequestCode() {
        return this.requestCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int parcelFlags) {
        parcel.writeParcelable(this.uri, parcelFlags);
        parcel.writeBundle(this.extras);
        parcel.writeInt(this.flags);
        parcel.writeByte((byte)(this.enabled ? 1 : 0));
    }
}
