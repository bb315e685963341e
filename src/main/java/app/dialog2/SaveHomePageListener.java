/*
 * Saves the text typed in a dialog as the home page address. It then shows that text in a title
 * view and reports the outcome with a toast.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.actions.AdHelpersKt;

public final class SaveHomePageListener implements View.OnClickListener {

    public final EditText          urlEditText;
    public final Context           context;
    public final TextView          titleView;
    public final Dialog dialog;

    public SaveHomePageListener(EditText urlEditText, Context context, TextView titleView,
                                Dialog dialog) {
        this.urlEditText = urlEditText;
        this.context = context;
        this.titleView = titleView;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Only non-empty text is stored, and text of spaces alone counts as non-empty. The dialog
        // is dismissed at the end in both branches.
        if (urlEditText.getText().toString().length() > 0) {
            // The value is stored in the private preferences file DefaultBrowser under key
            // default_Tittle. Code reading it back must use that exact spelling.
            SharedPreferences sharedPreferences = context.getSharedPreferences("DefaultBrowser", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("default_Tittle", urlEditText.getText().toString());
            editor.apply();
            editor.commit();
            titleView.setText(urlEditText.getText().toString());
            AdHelpersKt.showToast(context, "Home Page Changed Successfully");
        } else {
            AdHelpersKt.showToast(context, "Enter Proper Address to Set Default Browser");
        }
        dialog.dismiss();
    }
}
