// Stand-in for Google Maps' CameraUpdateFactory: not the real library.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/** Makes camera moves. */
public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(position);
    }
}
