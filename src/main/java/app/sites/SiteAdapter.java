/*
 * Builds the list of supported video sites from integer resources that give each site a slot, then
 * shows each site as an icon-and-title row in a RecyclerView and reports taps to the supplied
 * listener. The constructor walks slots 0 to 7 and, for each slot, adds the first site whose
 * configured integer matches, so display order follows the configured slot numbers and unclaimed
 * slots are skipped. The item count, binding and click handling all read the same sites list.
 */
package app.sites;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.video.downloader.mp4player.R;
import com.drasavik.downloadvideos.main.MainActivity;
import com.drasavik.downloadvideos.main.MyApp;
import com.drasavik.downloadvideos.utils.CustomSiteIcon;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter per mostrare l'elenco dei siti supportati.
 *
 * @param listener callback per la selezione di un elemento
 */
public class SiteAdapter extends RecyclerView.Adapter {

    /**
     * Supported sites in display order; an index in this list is the adapter position of its row.
     */
    public List<SiteModel> sites;
    /**
     * Invoked by each row's click handler with the tapped site.
     */
    public OnSiteClickListener listener;

    public SiteAdapter(MainActivity activity, OnSiteClickListener listener) {
        this.listener = listener;
        // Costruzione della lista di supportati
        SiteResources resources = new SiteResources(activity);
        ArrayList<SiteModel> siteList = new ArrayList<>();
        // Slots outside 0..7 are never visited, so a site configured with such a number does not
        // appear; if two sites share a slot number, only the one tested first in this chain is
        // added.
        for (int slot = 0; slot <= 7; slot++) {
            SiteModel site;
            // Example: if facebook_site is 2 and chingari_site is 0, Chingari is added before
            // Facebook, because slot 0 is visited first.
            if (slot == resources.getInteger(R.integer.facebook_site)) {
                site = new SiteModel(
                        R.drawable.ic_facebook_site,
                        resources.getString(R.string.facebook_title),
                        resources.getString(R.string.facebook_url)
                );
            } else if (slot == resources.getInteger(R.integer.chingari_site)) {
                site = new SiteModel(
                        R.drawable.ic_chingari_site,
                        resources.getString(R.string.chingari_title),
                        resources.getString(R.string.chingari_url)
                );
            } else if (slot == resources.getInteger(R.integer.dailymotion_site)) {
                site = new SiteModel(
                        R.drawable.ic_dailymotion_site,
                        resources.getString(R.string.dailymotion_title),
                        resources.getString(R.string.dailymotion_url)
                );
            } else if (slot == resources.getInteger(R.integer.twitter_site)) {
                site = new SiteModel(
                        R.drawable.ic_twitter_site,
                        resources.getString(R.string.twitter_title),
                        resources.getString(R.string.twitter_url)
                );
            } else if (slot == resources.getInteger(R.integer.vimeo_site)) {
                site = new SiteModel(
                        R.drawable.ic_vimeo_site,
                        resources.getString(R.string.vimeo_title),
                        resources.getString(R.string.vimeo_url)
                );
            } else if (slot == resources.getInteger(R.integer.whatsapp_site)) {
                // WhatsApp's url field comes from the open_whatsapp string rather than from a
                // *_url string.
                site = new SiteModel(
                        R.drawable.ic_whatsapp_site,
                        resources.getString(R.string.whatsapp_title),
                        resources.getString(R.string.open_whatsapp)
                );
            } else if (slot == resources.getInteger(R.integer.instagram_site)) {
                site = new SiteModel(
                        R.drawable.ic_instagram_site,
                        resources.getString(R.string.instagram_title),
                        resources.getString(R.string.instagram_url)
                );
            } else {
                site = null;
            }
            // Se non è stato istanziato un elemento per il sito nella iterazione corrente,
            // allora il sito non è tra quelli supportati e viene saltato
            if (site != null) {
                siteList.add(site);
            }
        }
        // Assigned once after the loop; getItemCount and the click and bind code all read this
        // list.
        sites = siteList;
    }

    /**
     * Viewholder per la construzione dei vari elementi dell'adapter.
     */
    public class SiteViewHolder extends RecyclerView.ViewHolder {
        /**
         * Icon and title views found by id in R.layout.video_site; onBindViewHolder fills them for
         * each position.
         */
        public CustomSiteIcon icon;
        public TextView title;

        public SiteViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.videoSiteIcon);
            title = itemView.findViewById(R.id.videoSiteTitle);
            // The site is looked up by the holder's adapter position at click time, not by the
            // position it was bound at.
            itemView.setOnClickListener(v -> listener.onSiteClick(sites.get(getAdapterPosition())));
        }
    }

    @Override
    public int getItemCount() {
        return sites.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the application context from MyApp.instance; attachToRoot is false because
        // RecyclerView adds the row to parent itself.
        LayoutInflater inflater = LayoutInflater.from(MyApp.instance.getApplicationContext());
        View view = inflater.inflate(R.layout.video_site, parent, false);
        return new SiteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever creates SiteViewHolder, so this cast holds.
        SiteViewHolder siteHolder = (SiteViewHolder) holder;
        SiteModel site = sites.get(position);
        siteHolder.icon.setImageResource(site.drawable);
        siteHolder.title.setText(site.title);
    }

    /**
     * Interfaccia di callback per selezione elemento.
     */
    public interface OnSiteClickListener {
        /**
         * Receives the SiteModel of the tapped row, including the url to open.
         */
        void onSiteClick(SiteModel site);
    }
}
