package app.request;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.dialog.alert.ConfirmDialogFragment;
import app.util.NetworkUtils;

import d.a.b.e_2;
import d.a.b.k;
import d.a.b.n;
import d.a.b.o;
import d.a.b.t;
import d.a.b.v.l;
import d.a.b.v.m;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

/**
 * Passed as both listeners to each request it builds, so one controller drives one loading view
 * and one callback.
 */
public class StringRequestController implements o.b_2, o.a_2 {

    private ResponseCallback responseCallback;
    private n requestQueue;
    private String requestTag;
    private Context context;
    private k networkResponse;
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

    /**
     * The context must be a FragmentActivity, or the cast throws ClassCastException.
     */
    private void showConnectionError() {
        Log.d("HTTPCLIENT", "sin conexión ");
        FragmentManager fm = ((FragmentActivity) this.context).getSupportFragmentManager();
        ConfirmDialogFragment alertDialog = ConfirmDialogFragment.newInstance("Error de conexión", "Se ha producido un fallo de conexión.");
        alertDialog.show(fm, "dialog");
    }

    private boolean isNetworkAvailable() {
        return NetworkUtils.isConnected(context);
    }

    /**
     * Does nothing before the first startGet or once a reply or error has cleared the tag.
     */
    public void cancelRequest() {
        if (this.requestQueue != null) {
            if (this.requestTag != null) {
                this.requestQueue.a(this.requestTag);
            }
        }
    }

    /**
     * Clears the tag so a later cancelRequest has nothing to cancel.
     */
    @Override
    public void a(Object response) {
        this.requestTag = null;
    }

    /**
     * Always uses request id 0; startGet checks the network again.
     */
    public void request(String urlString, List<NameValuePair> paramsPairs) {
        // Offline, the callback gets a null error before the dialog is shown.
        if (!this.isNetworkAvailable()) {
            this.setLoadingVisible(false);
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
        this.requestQueue = m.a(this.context);
        String url = urlString;
        if (paramsPairs != null) {
            String paramString = URLEncodedUtils.format(paramsPairs, "utf-8");
            url += "?" + paramString;
        }

        Log.d("HTTPCLIENT", "GET url " + url);

        // method 0 is GET
        d.a.b.m<String> stringRequest = new l(0, url,
                this,
                this) {
            @Override
            protected o<String> a(k response) {
                StringRequestController.this.networkResponse = response;
                return super.a(response);
            }

            @Override
            protected void a(String response) {
                super.a(response);
                // The callback runs before the loading view is hidden and the tag is cleared.
                StringRequestController.this.responseCallback.onStringResponse(response, requestId);
                StringRequestController.this.setLoadingVisible(false);
                StringRequestController.this.requestTag = null;
            }
            @Override
            public Map<String, String> i()
            {
                HashMap<String, String> params = new HashMap<String, String>();
                String cookie = StringRequestController.this.cookie;
                // The Cookie header is sent only when a cookie is set.
                if(cookie != null) {
                    params.put("Cookie", cookie);
                }
                return params;
            }
        };
        stringRequest.a(new e_2(15000, 1, 1f));
        // This tag and requestTag must stay equal, or cancelRequest will miss the request.
        stringRequest.b("HTTP_GET");
        this.requestTag = "HTTP_GET";
        this.requestQueue.a(stringRequest);
        this.setLoadingVisible(true);
    }

    /**
     * Same order as a success: callback first, then hide loading, then clear the tag.
     */
    @Override
    public void onErrorResponse(t error) {
        this.responseCallback.onErrorResponse(error);
        this.setLoadingVisible(false);
        this.requestTag = null;
    }

}
