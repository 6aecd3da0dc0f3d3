/*
 * Shared AppCompatActivity superclass whose helpers act on the support action bar and on moving
 * between screens. Screens call startCustomActionBar once the action bar exists, that is after
 * setContentView, and may later hide or show the bar with showActionbar.
 */
package shared.library.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base activity of the app's screens: shows or hides the action bar, puts a custom view on it and
 * opens the next screen.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Shows or hides the support action bar; does nothing when the theme has none.
     */
    public void showActionbar(boolean show) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        if (show) {
            actionBar.show();
        } else {
            actionBar.hide();
        }
    }

    /**
     * Starts the given activity. With finishCurrent true this screen is finished, so back from the
     * new one does not return here.
     */
    public void nextActivity(Class<?> activity, boolean finishCurrent) {
        // An explicit intent to a class in this app. finish comes after startActivity, so the new
        // screen is already requested when this one closes.
        startActivity(new Intent(this, activity));
        if (finishCurrent) {
            finish();
        }
    }

    /**
     * Replaces the action bar content with the given layout, which then is
     * getSupportActionBar().getCustomView().
     */
    public void startCustomActionBar(int layoutId) {
        ActionBar actionBar = getSupportActionBar();
        // Unlike showActionbar there is no null check, so call this only when the theme provides
        // an action bar. The themed context keeps the bar's styling for the inflated view.
        View view = LayoutInflater.from(actionBar.getThemedContext()).inflate(layoutId, null);
        // Setting only DISPLAY_SHOW_CUSTOM clears the title, home and logo options, so just the
        // custom view shows.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        // MATCH_PARENT in both directions lets the view fill the whole bar.
        actionBar.setCustomView(view, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
