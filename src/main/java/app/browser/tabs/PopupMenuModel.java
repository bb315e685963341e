/*
 * Immutable data for one popup row: an icon resource, title text, and whether a separator shows.
 * Equality, hashing and text form are all based on these values.
 */
package app.browser.tabs;

import kotlin.jvm.internal.Intrinsics;

public final class PopupMenuModel {

    public final int icon;
    public final String title;
    public final boolean showSeparator;

    public PopupMenuModel(int icon, String title, boolean showSeparator) {
        this.icon = icon;
        this.title = title;
        this.showSeparator = showSeparator;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof PopupMenuModel) {
                PopupMenuModel other = (PopupMenuModel) o;
                // Intrinsics.areEqual treats two null titles as equal and otherwise uses equals.
                if (icon == other.icon && Intrinsics.areEqual(title, other.title) && showSeparator == other.showSeparator) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For example, icon 5 with a null title and the separator on gives 5*31=155, then
        // 155*31=4805, then 4806.
        int result = icon * 31;
        result = (result + (title != null ? title.hashCode() : 0)) * 31;
        return result + (showSeparator ? 1 : 0);
    }

    @Override
    public String toString() {
        return "PopupMenuModel(icon=" + icon + ", title=" + title + ", showSeparator=" + showSeparator + ")";
    }

}
