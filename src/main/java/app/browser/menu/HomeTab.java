/*
 * Value type for one home tab: a title, a selected and an unselected icon value, and a mutable
 * selected flag that TabSelectListener sets. Equality, hash and text form use only the title and
 * the two icons.
 */
package app.browser.menu;

import app.util.StringUtils;
import kotlin.jvm.internal.Intrinsics;

public final class HomeTab {
    public final int iconSelected;
    public final int iconUnselected;
    /**
     * This flag is left out of equals and hashCode, so a selected tab stays equal to its
     * unselected copy.
     */
    public boolean selected;
    public final String title;

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof HomeTab) {
                HomeTab other = (HomeTab) obj;
                if ((Intrinsics.areEqual(this.title, other.title) && this.iconSelected == other.iconSelected && this.iconUnselected == other.iconUnselected)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String title = this.title;
        // Combines the fields with the usual multiplier 31; a null title would count as 0, though
        // the constructor rejects null.
        return ((((title != null ? title.hashCode() : 0) * 31) + this.iconSelected) * 31) + this.iconUnselected;
    }

    @Override
    public String toString() {
        return StringUtils.newBuilder("HomeTabs(title=").append(this.title).append(", iconSelected=").append(this.iconSelected).append(", iconUnSelected=").append(this.iconUnselected).append(")").toString();
    }

    public HomeTab(String title, int iconSelected, int iconUnselected) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
        this.iconSelected = iconSelected;
        this.iconUnselected = iconUnselected;
    }
}
