/*
 * Opens the private SharedPreferences file named by the R.string.tutorial resource and keeps one
 * Editor on it, so the stored tutorial settings can be read through preferences and changed
 * through editor.
 */
package app.tutorial;

import android.content.Context;
import android.content.SharedPreferences;

import com.video.downloader.mp4player.R;

/**
 * Preferenze del tutorial.
 *
 * @param context contesto di riferimento
 */
public final class TutorialPrefs {

    public Context context;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public TutorialPrefs(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(
                getString(R.string.tutorial),
                Context.MODE_PRIVATE
        );
        // The single Editor is created up front; its changes reach the file only after apply or
        // commit is called on it.
        editor = preferences.edit();
    }

    public final String getString(int id) {
        return context.getResources().getString(id);
    }
}
