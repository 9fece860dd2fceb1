/*
 * Parcelable.Creator behind RouteRequest.CREATOR; the untyped interface methods delegate to typed
 * helpers that rebuild a request from a Parcel or allocate an empty RouteRequest array of the
 * given size.
 */
package com.veltevio.router;

import android.os.Parcel;
import android.os.Parcelable;

final class RouteRequestCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return this.createRequest(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return this.createArray(size);
    }

    public RouteRequest createRequest(Parcel parcel) {
        return new RouteRequest(parcel);
    }

    public RouteRequest[] createArray(int size) {
        return new RouteRequest[size];
    }
}
