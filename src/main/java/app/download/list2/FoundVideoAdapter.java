/*
 * Binds a list of BaseVideoList.VideoEntry items to found_video_item rows in a RecyclerView. Each
 * bind sets the quality text, shows either a formatted size or a not-found icon, and picks a
 * selection icon from the entry's hidden flag. A tap anywhere on the row goes through
 * FoundVideoClickListener to the single IFoundClick, with the row index and the entry itself.
 */
package app.download.list2;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.browser.BaseVideoList;

import com.video.downloader.mp4player.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FoundVideoAdapter extends RecyclerView.Adapter {

    public IFoundClick iFoundClick;//Une Interface
    public Context context;
    /**
     * Read on every bind; each entry supplies quality, size and hidden, and the whole entry is
     * handed to the click callback.
     */
    public List<? extends BaseVideoList.VideoEntry> foundVideos;

    public static final class FoundViewHolder extends RecyclerView.ViewHolder {
        public FoundViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        }
    }

    /**
     * All three references must be non-null, or the checks throw before any field is set.
     */
    public FoundVideoAdapter(IFoundClick iFoundClick, List<? extends BaseVideoList.VideoEntry> foundVideos, Context context) {
        Intrinsics.checkParameterIsNotNull(iFoundClick, "iFoundClick1");
        Intrinsics.checkParameterIsNotNull(foundVideos, "savedVideosList1");
        Intrinsics.checkParameterIsNotNull(context, "context1");
        this.foundVideos = foundVideos;
        this.iFoundClick = iFoundClick;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.foundVideos.size();
    }

      @Override
      public RecyclerView.ViewHolder  onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.found_video_item, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(v, "v");
        return new FoundViewHolder(v);//return a nouvelle view dans le holder
       }

       @Override
       public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
       // onCreateViewHolder only ever returns FoundViewHolder, so this cast holds.
       FoundViewHolder foundViewHolder = (FoundViewHolder) holder;
       Intrinsics.checkParameterIsNotNull(foundViewHolder, "holder");
       // position comes from RecyclerView within 0 to getItemCount() - 1.
       BaseVideoList.VideoEntry video = this.foundVideos.get(position);
       final IFoundClick iFoundClick = this.iFoundClick;
       final Context context = this.context;
       Intrinsics.checkParameterIsNotNull(video, "video");
       Intrinsics.checkParameterIsNotNull(iFoundClick, "iFoundClick");
       Intrinsics.checkParameterIsNotNull(context, "context");
       View itemView = foundViewHolder.itemView;
       Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");



       TextView qualityView = (TextView) itemView.findViewById(R.id.foundVideoPixels);
       Intrinsics.checkExpressionValueIsNotNull(qualityView, "itemView.foundVideoPixels");
       qualityView.setText(video.quality);

       // Stays empty unless the size branch below fills it.
       String videoLength = "";
       // size holds a decimal byte count. Long.parseLong throws NumberFormatException if it holds
       // other text.
       if(video.size != null) {
           // Known size: the not-found icon is hidden and the size view shown; both visibilities
           // are set in each branch because holders are reused.
           View notFoundItemView = foundViewHolder.itemView;
           Intrinsics.checkExpressionValueIsNotNull(notFoundItemView, "itemView");
           ImageView imageView = (ImageView)notFoundItemView.findViewById(R.id.notFoundIcon);
           Intrinsics.checkExpressionValueIsNotNull(imageView, "itemView.notFoundIcon");
           imageView.setVisibility(View.GONE);
           View sizeItemView = foundViewHolder.itemView;
           Intrinsics.checkExpressionValueIsNotNull(sizeItemView, "itemView");
           TextView videoSizeView = (TextView)sizeItemView.findViewById(R.id.foundVideoSize);
           Intrinsics.checkExpressionValueIsNotNull(videoSizeView, "itemView.foundVideoSize");
           videoSizeView.setVisibility(View.VISIBLE);

           Intrinsics.checkExpressionValueIsNotNull(video.size, "video.size");
           // formatShortFileSize turns the byte count into a short readable size with fewer
           // digits.
           videoLength = Formatter.formatShortFileSize(context, Long.parseLong(video.size));
           View sizeTextItemView = foundViewHolder.itemView;
           Intrinsics.checkExpressionValueIsNotNull(sizeTextItemView, "itemView");
           TextView foundVideoSize = (TextView)sizeTextItemView.findViewById(R.id.foundVideoSize);
           Intrinsics.checkExpressionValueIsNotNull(foundVideoSize, "itemView.foundVideoSize");
           foundVideoSize.setText(videoLength);
       } else {
           // Unknown size: the text is blanked, the not-found icon shown, and the size view set to
           // GONE so it takes no space.
           View sizeItemView = foundViewHolder.itemView;
           Intrinsics.checkExpressionValueIsNotNull(sizeItemView, "itemView");
           TextView foundVideoSizeNull = (TextView)sizeItemView.findViewById(R.id.foundVideoSize);
           Intrinsics.checkExpressionValueIsNotNull(foundVideoSizeNull, "itemView.foundVideoSize");
           foundVideoSizeNull.setText("");

           View notFoundItemView = foundViewHolder.itemView;
           Intrinsics.checkExpressionValueIsNotNull(notFoundItemView, "itemView");
           ImageView notFoundIcon = (ImageView)notFoundItemView.findViewById(R.id.notFoundIcon);
           Intrinsics.checkExpressionValueIsNotNull(notFoundIcon, "itemView.notFoundIcon");
           notFoundIcon.setVisibility(View.VISIBLE);

           View sizeHideItemView = foundViewHolder.itemView;
           Intrinsics.checkExpressionValueIsNotNull(sizeHideItemView, "itemView");
           TextView foundVideoSizeVisibility = (TextView)sizeHideItemView.findViewById(R.id.foundVideoSize);
           Intrinsics.checkExpressionValueIsNotNull(foundVideoSizeVisibility, "itemView.foundVideoSize");
           foundVideoSizeVisibility.setVisibility(View.GONE);
       }

       // A new listener on each bind captures this position and entry, replacing the one from an
       // earlier bind of this holder.
       foundViewHolder.itemView.setOnClickListener(new FoundVideoClickListener(iFoundClick, position, video));
       // The hidden flag drives the selection icon: true shows ic_selected_saved and false shows
       // ic_unselect_saved.
       boolean selected = video.hidden;
       View selectItemView = foundViewHolder.itemView;
       Intrinsics.checkExpressionValueIsNotNull(selectItemView, "itemView");
       ((ImageView)selectItemView.findViewById(R.id.foundVideoSelect)).setImageResource((selected) ?R.drawable.ic_selected_saved : R.drawable.ic_unselect_saved);
    }

       /**
        * Called with the row index captured at bind time and the entry bound to that row.
        */
       public interface IFoundClick {
        void onFoundVideoClick(int videoPosition, BaseVideoList.VideoEntry video);
    }
  }
