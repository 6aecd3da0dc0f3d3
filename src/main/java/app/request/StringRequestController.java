/*
 * Sends HTTP GET requests through Volley with query parameters appended to the URL, toggles an
 * optional loading view, and reports results to a ResponseCallback. startGet builds an anonymous
 * StringRequest whose deliverResponse forwards the body with the caller's request id, while
 * failures arrive at this class's onErrorResponse. Without network it hides the loading view,
 * reports a null error and shows a connection-error dialog instead of sending. requestTag marks a
 * pending request for cancelRequest and is cleared on completion.
 */
package app.request;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.dialog.alert.ConfirmDialogFragment;
import app.util.NetworkUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

public class StringRequestController implements Response.Listener, Response.ErrorListener {

    private ResponseCallback responseCallback;
    private RequestQueue requestQueue;
    private String requestTag;
    private Context context;
    /**
     * Set from parseNetworkResponse on Volley's network thread with the latest raw response,
     * headers included.
     */
    private NetworkResponse networkResponse;
    /**
     * When non-null, sent as the Cookie header on every GET built by startGet.
     */
    private String cookie = null;
    private View loadingView;

    public StringRequestController(Context context, View loadingView, ResponseCallback responseCallback) {
        this.context = context;
        this.loadingView = loadingView;
        this.responseCallback = responseCallback;
        this.requestTag = null;
        this.cookie = null;
    }

    private void setLoadingVisible(boolean visible) {
        int visibility = (visible) ? View.VISIBLE : View.GONE;
        if (loadingView != null) {
            loadingView.setVisibility(visibility);
        }
    }

    private void showConnectionError() {
        Log.d("HTTPCLIENT", "sin conexión ");
        // The context is cast to FragmentActivity to reach the support FragmentManager; any other
        // Context throws ClassCastException.
        FragmentManager fm = ((FragmentActivity) this.context).getSupportFragmentManager();
        ConfirmDialogFragment alertDialog = ConfirmDialogFragment.newInstance("Error de conexión", "Se ha producido un fallo de conexión.");
        alertDialog.show(fm, "dialog");
    }

    private boolean isNetworkAvailable() {
        return NetworkUtils.isConnected(context);
    }

    /**
     * Every request uses the same "HTTP_GET" tag, so this cancels all of them in the current
     * queue, and does nothing once the tag was cleared by a response or error.
     */
    public void cancelRequest() {
        if (this.requestQueue != null) {
            if (this.requestTag != null) {
                this.requestQueue.cancelAll(this.requestTag);
            }
        }
    }

    @Override
    public void onResponse(Object response) {
        // Called from the base deliverResponse; the body itself reaches the callback in the
        // overridden deliverResponse.
        this.requestTag = null;
    }

    public void request(String urlString, List<NameValuePair> paramsPairs) {
        // Sends with request id 0; startGet repeats this same check.
        if (!this.isNetworkAvailable()) {
            this.setLoadingVisible(false);
            // Implementers of ResponseCallback must accept a null error here.
            this.responseCallback.onErrorResponse(null);
            this.showConnectionError();
            return;
        }
        this.startGet(urlString, paramsPairs, 0);
    }

    public void startGet(String urlString, List<NameValuePair> paramsPairs, final int requestId) {
        if (!this.isNetworkAvailable()) {
            this.setLoadingVisible(false);
            this.responseCallback.onErrorResponse(null);
            this.showConnectionError();
            return;
        }
        // A new queue is created per call and replaces the previous reference, so cancelRequest
        // only reaches the latest request's queue.
        this.requestQueue = Volley.newRequestQueue(this.context);
        String url = urlString;
        if (paramsPairs != null) {
            // Pairs ("q","a b") and ("n","1") append "?q=a+b&n=1".
            String paramString = URLEncodedUtils.format(paramsPairs, "utf-8");
            url += "?" + paramString;
        }

        Log.d("HTTPCLIENT", "GET url " + url);

        Request<String> stringRequest = new StringRequest(Request.Method.GET, url,
                this,
                this) {
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                StringRequestController.this.networkResponse = response;
                return super.parseNetworkResponse(response);
            }

            @Override
            protected void deliverResponse(String response) {
                // The base call invokes onResponse, which clears the tag before the callback runs.
                super.deliverResponse(response);
                StringRequestController.this.responseCallback.onStringResponse(response, requestId);
                StringRequestController.this.setLoadingVisible(false);
                StringRequestController.this.requestTag = null;
            }
            @Override
            public Map<String, String> getHeaders()
            {
                HashMap<String, String> params = new HashMap<String, String>();
                String cookie = StringRequestController.this.cookie;
                if(cookie != null) {
                    params.put("Cookie", cookie);
                }
                return params;
            }
        };
        // 15000 ms timeout, one retry, and a backoff multiplier of 1 so the retry keeps the same
        // timeout.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1f));
        stringRequest.setTag("HTTP_GET");
        // Must match the tag set on the request, since cancelRequest cancels by this value.
        this.requestTag = "HTTP_GET";
        this.requestQueue.add(stringRequest);
        // Shown after queuing; hidden again on delivery or on error.
        this.setLoadingVisible(true);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The callback runs before the loading view is hidden and the tag cleared.
        this.responseCallback.onErrorResponse(error);
        this.setLoadingVisible(false);
        this.requestTag = null;
    }

}
