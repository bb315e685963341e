/*
 * Receives the dialog's model when its negative or positive button is pressed.
 */
package app.dialog;

public interface DialogCallback {
    void onNegative(DialogModel dialogModel);

    void onPositive(DialogModel dialogModel);
}
