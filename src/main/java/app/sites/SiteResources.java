package app.sites;

import android.content.Context;

/**
 * Classe di comodo per ottenere più facilmente stringhe e configurazioni definite nel xml
 */
public final class SiteResources {

    public Context context;

    public SiteResources(Context context) {
        this.context = context;
    }

    /**
     * An id that does not exist makes the Android Resources lookup throw NotFoundException.
     */
    public final String getString(int siteResource) {
        return context.getResources().getString(siteResource);
    }

    public final int getInteger(int siteResource) {
        return context.getResources().getInteger(siteResource);
    }

}
