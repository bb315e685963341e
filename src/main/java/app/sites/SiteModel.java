/*
 * Value holder for one site row: the icon drawable id, the display title and the url to open.
 * Equality and hashing use all three fields, with a null title or url equal only to null.
 */
package app.sites;

import java.util.Objects;

/**
 * Rappresenta un sito video supportato.
 */
public final class SiteModel {

    /** risorsa drawable dell'icona del sito */
    public int drawable;

    /** titolo del sito in visualizzazione */
    public String title;

    /** url per aprire il sito */
    public String url;

    public SiteModel(int drawable, String title, String url) {
        this.drawable = drawable;
        this.title = title;
        this.url = url;
    }

    @Override
    public boolean equals(Object o) {
        // The same reference returns true at once; otherwise o must be a SiteModel whose drawable,
        // title and url all match.
        if (this != o) {
            if (o instanceof SiteModel) {
                SiteModel other = (SiteModel) o;
                if (drawable == other.drawable && Objects.equals(title, other.title)
                        && Objects.equals(url, other.url)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Computes ((drawable*31 + titleHash)*31) + urlHash, with null fields counting as 0, so
        // models that are equal get equal hashes.
        int result = drawable * 31;
        result = (result + (title != null ? title.hashCode() : 0)) * 31;
        return result + (url != null ? url.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "SiteModel(drawable=" + drawable + ", title=" + title + ", url=" + url + ")";
    }
}
