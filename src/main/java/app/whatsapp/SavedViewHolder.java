/*
 * Holds the views of one grid cell, each looked up once by id from the inflated layout, so binding
 * does not search the view tree again.
 */
package app.whatsapp;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.video.downloader.mp4player.R;

public class SavedViewHolder extends RecyclerView.ViewHolder {
    public ImageView iconsMargin;
    public ImageView savedMargin;
    public ImageView thumbnail;
    public TextView title;
    public TextView size;
    public LinearLayout iconsLayout;

    /**
     * findViewById returns null for an id that is not in the layout, so all six ids must exist in
     * the inflated cell.
     */
    public SavedViewHolder(View view) {
        super(view);
        thumbnail = (ImageView) view.findViewById(R.id.savedThumbnail);
        savedMargin = (ImageView) view.findViewById(R.id.savedMargin);
        title = (TextView) view.findViewById(R.id.savedTitle);
        size = (TextView) view.findViewById(R.id.savedSize);

        iconsMargin = (ImageView) view.findViewById(R.id.iconsMargin);
        iconsLayout = (LinearLayout) view.findViewById(R.id.iconsLayout);
    }
}
