/*
 * Static helpers shared by adapters and listeners: inflation that checks its parent first, a
 * comparison of a string resource with text, and small string-building shortcuts.
 */
package app.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

/**
 * Small string and inflation helpers shared by the adapters and listeners.
 */
public final class StringUtils {

    /**
     * Inflates layoutId with parent's context; parent must be non-null, named paramName in the
     * error.
     */
    public static View inflate(ViewGroup parent, String paramName, int layoutId, ViewGroup root, boolean attachToRoot) {
        // Fails naming paramName before parent.getContext() is reached, so a null parent is
        // reported here rather than inside the inflater call.
        Intrinsics.checkNotNullParameter(parent, paramName);
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    /**
     * True when the string resource resId reads exactly text.
     */
    public static boolean isStringResourceEqual(Context context, int resId, String text) {
        // getString returns a non-null string, so a null text always gives false.
        return Intrinsics.areEqual(context.getResources().getString(resId), text);
    }

    public static String concat(String prefix, int value) {
        // For example, concat("item", 3) gives "item3", and a negative value keeps its minus sign,
        // as in "item-3".
        return prefix + value;
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder newBuilderOf(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}
