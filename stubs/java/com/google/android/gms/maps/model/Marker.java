// Stand-in for Google Maps' Marker: not the real library.
package com.google.android.gms.maps.model;

/** A marker on the map, made from the options it was added with. */
public final class Marker {

    private final LatLng position;
    private final BitmapDescriptor icon;

    public Marker(MarkerOptions options) {
        position = options.getPosition();
        icon = options.getIcon();
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
