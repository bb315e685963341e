/*
 * Holds everything a dialog needs to show itself: the context, the callback to notify, the title,
 * an icon resource, an operation code, and a list of extra values. RatingDialog reads every field.
 * It compares the operation code with a resource integer to choose its rating variant, and it
 * writes the chosen rating into the list. equals, hashCode and toString all cover the same six
 * fields.
 */
package app.dialog;

import android.content.Context;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class DialogModel {
    public final Context context;
    public final DialogCallback listener;
    public final int operation;
    /**
     * The reference is final but the list is shared and mutable: RatingDialog appends to it and
     * RatingDialogListener overwrites index 0.
     */
    public final ArrayList<Object> operations;
    public final int icon;
    public final String title;

    /**
     * A null context, callback, title or list throws at once. Icon and operation are plain ints
     * with no range check.
     */
    public DialogModel(Context context, DialogCallback dialogInterface, String dialogTitle, int dialogIcon, int dialogOperation, ArrayList<Object> operationList) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(dialogInterface, "dialogInterface");
        Intrinsics.checkNotNullParameter(dialogTitle, "dialogTitle");
        Intrinsics.checkNotNullParameter(operationList, "operationList");
        this.context = context;
        this.listener = dialogInterface;
        this.title = dialogTitle;

        this.icon = dialogIcon;
        this.operation = dialogOperation;
        this.operations = operationList;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DialogModel) {
                DialogModel dialogModel = (DialogModel) obj;
                // Fields are compared in the order hashCode folds them in. The list is compared
                // element by element, so changing its contents changes equality and the hash.
                if (Intrinsics.areEqual(this.context, dialogModel.context) && Intrinsics.areEqual(this.listener, dialogModel.listener) && Intrinsics.areEqual(this.title, dialogModel.title) && this.icon == dialogModel.icon && this.operation == dialogModel.operation && Intrinsics.areEqual(this.operations, dialogModel.operations)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Context context = this.context;
        int titleHash = 0;
        // This is a standard multiply-by-31 fold, and int overflow simply wraps. For example, if
        // every hash except icon is 0 and icon is 7, the result is 7*31*31 = 6727.
        int hashCode = ((context != null ? context.hashCode() : 0) * 31) + (this.listener != null ? listener.hashCode() : 0);
        String title = this.title;
        if (title != null) {
            titleHash = title.hashCode();
        }
        ArrayList<Object> operations = this.operations;
        return (((((((hashCode * 31) + titleHash) * 31) + icon) * 31) + operation) * 31) + (operations != null ? operations.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The labels use the constructor's parameter names, not the field names.
        StringBuilder text = new StringBuilder("DialogModel(context=");
        text.append(this.context);
        text.append(", dialogInterface=");
        text.append(this.listener);
        text.append(", dialogTitle=");
        text.append(this.title);
        text.append(", dialogIcon=");
        text.append(this.icon);
        text.append(", dialogOperation=");
        text.append(this.operation);
        text.append(", operationList=");
        text.append(this.operations);
        text.append(")");
        return text.toString();
    }
}
