/*
 * Receives the body with the request id given to startGet, or an error that is null when no
 * network was available.
 */
package app.request;

import com.android.volley.VolleyError;

public interface ResponseCallback {

    public void onStringResponse(String response, int reqType);
    public void onErrorResponse(VolleyError error);
}
