// Stand-in for Google Maps' BitmapDescriptor: not the real library.
package com.google.android.gms.maps.model;

/** A marker icon, kept as its drawable resource id. */
public final class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
