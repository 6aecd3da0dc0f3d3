// Stand-in for Google Maps' GoogleMap: keeps markers and camera and draws them plainly, not the real library.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The map: holds the added markers and the camera position, and owns the view that shows them:
 * a light background with one dot a marker, placed around the camera target by a linear
 * projection (256 * 2^zoom pixels for 360 degrees); the marker at the target is drawn larger and red.
 */
public final class GoogleMap {

    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition.Builder().build();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final View view;

    GoogleMap(Context context) {
        view = new View(context) {
            @Override
            protected void onDraw(Canvas canvas) {
                drawMap(canvas, getWidth(), getHeight());
            }
        };
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.position;
        view.invalidate();
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /** The markers added so far, in order. */
    public List<Marker> getMarkers() {
        // Read-only view of the list; the Maps SDK's GoogleMap has no such method.
        return Collections.unmodifiableList(markers);
    }

    private void drawMap(Canvas canvas, int width, int height) {
        canvas.drawColor(Color.rgb(236, 238, 228));
        // Ignores tilt and projects linearly, unlike Google Maps' Web Mercator. At zoom 15, one
        // degree is 256*32768/360, about 23302 pixels.
        double scale = 256 * Math.pow(2, cameraPosition.zoom) / 360;
        for (Marker marker : markers) {
            boolean atTarget = marker.getPosition().equals(cameraPosition.target);
            float x = (float) (width / 2f + (marker.getPosition().longitude - cameraPosition.target.longitude) * scale);
            float y = (float) (height / 2f - (marker.getPosition().latitude - cameraPosition.target.latitude) * scale);
            paint.setColor(atTarget ? Color.RED : Color.rgb(40, 90, 160));
            canvas.drawCircle(x, y, atTarget ? 16 : 9, paint);
        }
    }
}
