// Stand-in for Google Maps' GoogleMapOptions: not the real library.
package com.google.android.gms.maps;

/** Map settings; only the compass flag, which this plain map does not draw. */
public final class GoogleMapOptions {

    private boolean compassEnabled;

    public GoogleMapOptions compassEnabled(boolean enabled) {
        compassEnabled = enabled;
        return this;
    }
}
