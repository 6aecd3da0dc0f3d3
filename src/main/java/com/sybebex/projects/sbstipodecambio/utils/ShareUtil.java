/*
 * Static helpers that build and start sharing intents. They cover a Facebook ShareDialog with a
 * link, a text share aimed at one installed app picked by name, a mail chooser with the store
 * link, and the Twitter profile in the app or the browser. isInstalled is the shared package
 * check: it decides between app and web, or stops a share early. Nothing is kept between calls.
 */
package com.sybebex.projects.sbstipodecambio.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.sybebex.projects.sbstipodecambio.request.response.ComIntRateResponse;

/**
 * Shares the app or a result on Facebook, Twitter and mail, and opens the social pages.
 */
public class ShareUtil {

    private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=com.sybebex.projects.sbstipodecambio";
    /**
     * The mail subject used by shareMail.
     */
    private static final String SHARE_TITLE = "\u00a1Todo lo que necesitas saber para el bienestar de tu economia!";

    /**
     * Opens Facebook's share dialog with the comparison's chart link when a response with one is
     * given, else with the store link. The share result reaches callbackManager, if one is given.
     */
    public static void shareFacebook(ComIntRateResponse response, Activity activity, CallbackManager callbackManager, String tag) {
        String link = STORE_LINK;
        // Each step of the chain is checked because the response, its cuadro and its link may each
        // be absent. Any gap falls back to the store link.
        if (response != null && response.getCuadro() != null && response.getCuadro().getLink_cuadro() != null) {
            link = response.getCuadro().getLink_cuadro();
        }
        LogUtils.LOGI(tag, "shareFacebook " + link);
        ShareDialog shareDialog = new ShareDialog(activity);
        // registerCallback ties the dialog's result to callbackManager. The FacebookCallback
        // passed here is null.
        if (callbackManager != null) {
            shareDialog.registerCallback(callbackManager, null);
        }
        // Only the content URL is set, so the shared post is built from that page.
        shareDialog.show(new ShareLinkContent.Builder().setContentUrl(Uri.parse(link)).build());
    }

    /**
     * Shows the Twitter profile: in the Twitter app when it is installed, else on the web.
     */
    public static void openTwitterPage(Context context) {
        // The app scheme only resolves when the Twitter app is present, hence the check; otherwise
        // the web address is opened.
        String url = isInstalled(context, "com.twitter.android")
                ? "twitter://user?user_id=000000000" : "https://twitter.com/intent/user?user_id=000000000";
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Sends the message as text to the first send target whose package or activity name, lowercased,
     * contains app (so app must be lowercase). A toast tells when Twitter is missing or nothing
     * matches.
     */
    public static void shareTwitter(String tag, String message, Activity activity, String app) {
        LogUtils.LOGI(tag, message);
        // The check is on Twitter's package whatever app names. Without Twitter the toast shows
        // and nothing is shared.
        if (!isInstalled(activity, "com.twitter.android")) {
            Toast.makeText(activity, "Debe instalar previamente Twitter para compartir", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, message);
        share.putExtra(Intent.EXTRA_TEXT, message);
        // Lists every activity that accepts a text/plain SEND, in the order the PackageManager
        // returns them, and the first match wins. Example: app "twitter" matches the package
        // "com.twitter.android".
        for (ResolveInfo info : activity.getPackageManager().queryIntentActivities(share, 0)) {
            ActivityInfo target = info.activityInfo;
            if (target.packageName.toLowerCase().contains(app) || target.name.toLowerCase().contains(app)) {
                share.addCategory(Intent.CATEGORY_LAUNCHER);
                share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                // An explicit component skips the chooser and opens that target directly. The
                // flags set just above start it as a new task.
                share.setComponent(new ComponentName(target.applicationInfo.packageName, target.name));
                activity.startActivity(share);
                return;
            }
        }
        // Reached only when no target's package or activity name contains app.
        Toast.makeText(activity, "Necesita tener la aplicaci\u00f3n instalada.", Toast.LENGTH_SHORT).show();
        LogUtils.LOGI(tag, "no app");
    }

    /**
     * Offers the mail apps a message with the app's store link.
     */
    public static void shareMail(Context context, String tag) {
        Intent mailer = new Intent(Intent.ACTION_SEND);
        // message/rfc822 narrows the chooser to apps that handle mail.
        mailer.setType("message/rfc822");
        mailer.putExtra(Intent.EXTRA_SUBJECT, SHARE_TITLE);
        mailer.putExtra(Intent.EXTRA_TEXT, "Puedes descargar la aplicacion aqui: \n \n " + STORE_LINK);
        try {
            // A failed start is caught and only logged, so the screen stays as it was.
            context.startActivity(Intent.createChooser(mailer, "Enviar por"));
        } catch (ActivityNotFoundException ex) {
            LogUtils.LOGI(tag, "error: " + ex.getMessage());
        }
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for an absent package, and that
            // exception is the not-installed answer. The GET_ACTIVITIES flag only adds activity
            // details that this check does not read.
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
