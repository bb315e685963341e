package app.browser.menu;

import app.util.StringUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Home tab entry. selected is mutable and left out of equals and hashCode.
 */
public final class HomeTab {
    public final int iconSelected;
    public final int iconUnselected;
    public boolean selected;
    public final String title;

    /**
     * Two tabs are equal when title and both icon ids match. Selection state does not count, so
     * toggling it keeps set and map lookups stable.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof HomeTab) {
                HomeTab tabs1 = (HomeTab) obj;
                if ((Intrinsics.areEqual(this.title, tabs1.title) && this.iconSelected == tabs1.iconSelected && this.iconUnselected == tabs1.iconUnselected)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.title;
        // Hashes the same fields that equals compares. A null title hashes as 0.
        return ((((str != null ? str.hashCode() : 0) * 31) + this.iconSelected) * 31) + this.iconUnselected;
    }

    @Override
    public String toString() {
        return StringUtils.newBuilder("HomeTabs(title=").append(this.title).append(", iconSelected=").append(this.iconSelected).append(", iconUnSelected=").append(this.iconUnselected).append(")").toString();
    }

    public HomeTab(String str, int i, int i2) {
        Intrinsics.checkNotNullParameter(str, "title");
        this.title = str;
        this.iconSelected = i;
        this.iconUnselected = i2;
    }
}
