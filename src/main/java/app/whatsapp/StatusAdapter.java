/*
 * Backs the status grid. Each cell shows a Glide-loaded thumbnail of the file, its name and a
 * video or image label. A click travels through ItemClickListener to the adapter's listener. The
 * items list is read live, so a caller that replaces or changes it must call notifyDataSetChanged,
 * as ScanResultRunnable does.
 */
package app.whatsapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.video.downloader.mp4player.R;

import java.util.List;

/**
 * Grid of status entries; items may be swapped by assigning the field, and getItemCount() reports its current
 * size.
 */
public class StatusAdapter extends RecyclerView.Adapter {

    /**
     * Set only in onCreateViewHolder, so onBindViewHolder relies on at least one holder having been created.
     */
    public Context context;
    public List<MediaEntry> items;
    public OnItemClickListener listener;
    public interface OnItemClickListener{
        public void onItemClick(MediaEntry entry);
    }
    public StatusAdapter(List<MediaEntry> items, OnItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only SavedViewHolder instances.
        SavedViewHolder viewHolder = (SavedViewHolder) holder;
        MediaEntry entry = items.get(position);
        // load the thumbnail as a bitmap
        Glide.with(context).asBitmap().load(entry.file)
                .into(viewHolder.thumbnail);
        viewHolder.title.setText(entry.name);
        if(entry.isVideo)
            viewHolder.size.setText(context.getResources().getString(R.string.video));
        else
            viewHolder.size.setText(context.getResources().getString(R.string.image));

        // A new listener is set on every bind, so a recycled cell reports the entry it currently
        // shows rather than the one it showed first.
        viewHolder.itemView.setOnClickListener(new ItemClickListener(this, entry));

        // Only the last cell shows the bottom margin view; with 5 items, only position 4 does.
        // Setting GONE in the other branch matters because a recycled cell may still show the
        // margin from an earlier bind.
        if(position == getItemCount() -1){
            viewHolder.savedMargin.setVisibility(View.VISIBLE);
        }
        else
        {
            viewHolder.savedMargin.setVisibility(View.GONE);
        }
        // Every cell shows the icon margin and hides the icon row.
        viewHolder.iconsMargin.setVisibility(View.VISIBLE);
        viewHolder.iconsLayout.setVisibility(View.GONE);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Context context =viewGroup.getContext();
        // Stored here for the Glide and string-resource lookups done in onBindViewHolder.
        this.context   = context;
        LayoutInflater layoutInflater =LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.saved_item_grid,viewGroup, false);
        return new SavedViewHolder(view);
    }
}
