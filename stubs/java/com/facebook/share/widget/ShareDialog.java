// Stand-in for Facebook's ShareDialog: hands the link to a plain share chooser, not the real library.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.share.model.ShareLinkContent;

/**
 * Shares a link as an ACTION_SEND text intent through a chooser started for a result from the
 * activity, so the result comes back to the activity's onActivityResult.
 */
public class ShareDialog {

    public static final int REQUEST_CODE = 0xFB;

    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public void registerCallback(CallbackManager callbackManager, Object callback) {
        callbackManager.registerCallback(REQUEST_CODE, callback);
    }

    public void show(ShareLinkContent content) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, String.valueOf(content.getContentUrl()));
        // Starts a plain system chooser, unlike the Facebook SDK, which opens its own share
        // dialog.
        activity.startActivityForResult(Intent.createChooser(send, null), REQUEST_CODE);
    }
}
