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

/**
 * Lists the VideoEntry items found on a page, each showing quality, size and a selection mark. A
 * tap on a row goes to IFoundClick.
 */
public final class FoundVideoAdapter extends RecyclerView.Adapter {

    public IFoundClick iFoundClick;//Une Interface
    public Context context;
    public List<? extends BaseVideoList.VideoEntry> foundVideos;

    public static final class FoundViewHolder extends RecyclerView.ViewHolder {
        public FoundViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        }
    }

    public FoundVideoAdapter(IFoundClick iFoundClick1, List<? extends BaseVideoList.VideoEntry> savedVideosList, Context context) {
        Intrinsics.checkParameterIsNotNull(iFoundClick1, "iFoundClick1");
        Intrinsics.checkParameterIsNotNull(savedVideosList, "savedVideosList1");
        Intrinsics.checkParameterIsNotNull(context, "context1");
        this.foundVideos = savedVideosList;
        this.iFoundClick = iFoundClick1;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.foundVideos.size();
    }

      /**
       * Every row uses the same layout, whatever the view type.
       */
      @Override
      public RecyclerView.ViewHolder  onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.found_video_item, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(v, "v");
        return new FoundViewHolder(v);//return a nouvelle view dans le holder
       }

       @Override
       public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
       FoundViewHolder foundViewHolder = (FoundViewHolder) holder;
       Intrinsics.checkParameterIsNotNull(foundViewHolder, "holder");
       BaseVideoList.VideoEntry video = this.foundVideos.get(position);
       final IFoundClick iFoundClick = this.iFoundClick;
       final Context context = this.context;
       Intrinsics.checkParameterIsNotNull(video, "video");
       Intrinsics.checkParameterIsNotNull(iFoundClick, "iFoundClick");
       Intrinsics.checkParameterIsNotNull(context, "context");
       View itemView = foundViewHolder.itemView;
       Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");



       TextView textView = (TextView) itemView.findViewById(R.id.foundVideoPixels);
       Intrinsics.checkExpressionValueIsNotNull(textView, "itemView.foundVideoPixels");
       textView.setText(video.quality);

       String videoLength = "";
       // size holds a decimal byte count. Long.parseLong throws NumberFormatException if it holds
       // other text.
       if(video.size != null) {
           View itemView2 = foundViewHolder.itemView;
           Intrinsics.checkExpressionValueIsNotNull(itemView2, "itemView");
           ImageView imageView = (ImageView)itemView2.findViewById(R.id.notFoundIcon);
           Intrinsics.checkExpressionValueIsNotNull(imageView, "itemView.notFoundIcon");
           // 8 is View.GONE. Further down, 0 is View.VISIBLE.
           imageView.setVisibility(8);
           View itemView3 = foundViewHolder.itemView;
           Intrinsics.checkExpressionValueIsNotNull(itemView3, "itemView");
           TextView videoSizeView = (TextView)itemView3.findViewById(R.id.foundVideoSize);
           Intrinsics.checkExpressionValueIsNotNull(videoSizeView, "itemView.foundVideoSize");
           videoSizeView.setVisibility(0);

           Intrinsics.checkExpressionValueIsNotNull(video.size, "video.size");
           videoLength = Formatter.formatShortFileSize(context, Long.parseLong(video.size));
           View itemView4 = foundViewHolder.itemView;
           Intrinsics.checkExpressionValueIsNotNull(itemView4, "itemView");
           TextView foundVideoSize = (TextView)itemView4.findViewById(R.id.foundVideoSize);
           Intrinsics.checkExpressionValueIsNotNull(foundVideoSize, "itemView.foundVideoSize");
           foundVideoSize.setText(videoLength);
       } else {
           View itemView5 = foundViewHolder.itemView;
           Intrinsics.checkExpressionValueIsNotNull(itemView5, "itemView");
           TextView foundVideoSizeNull = (TextView)itemView5.findViewById(R.id.foundVideoSize);
           Intrinsics.checkExpressionValueIsNotNull(foundVideoSizeNull, "itemView.foundVideoSize");
           foundVideoSizeNull.setText("");

           View itemView6 = foundViewHolder.itemView;
           Intrinsics.checkExpressionValueIsNotNull(itemView6, "itemView");
           ImageView notFoundIcon = (ImageView)itemView6.findViewById(R.id.notFoundIcon);
           Intrinsics.checkExpressionValueIsNotNull(notFoundIcon, "itemView.notFoundIcon");
           notFoundIcon.setVisibility(View.VISIBLE);

           View itemView7 = foundViewHolder.itemView;
           Intrinsics.checkExpressionValueIsNotNull(itemView7, "itemView");
           TextView foundVideoSizeVisibility = (TextView)itemView7.findViewById(R.id.foundVideoSize);
           Intrinsics.checkExpressionValueIsNotNull(foundVideoSizeVisibility, "itemView.foundVideoSize");
           foundVideoSizeVisibility.setVisibility(View.GONE);
       }

       final int position2 = position;
       final BaseVideoList.VideoEntry video2 = video;
       // The click carries the entry object as well as its index, so the callback does not have to
       // look it up in the list again.
       foundViewHolder.itemView.setOnClickListener(new FoundVideoClickListener(iFoundClick, position2, video2));
       // A true hidden flag shows the selected icon; false shows the unselected one.
       boolean res = video.hidden;
       View itemView8 = foundViewHolder.itemView;
       Intrinsics.checkExpressionValueIsNotNull(itemView8, "itemView");
       ((ImageView)itemView8.findViewById(R.id.foundVideoSelect)).setImageResource((res) ?R.drawable.ic_selected_saved : R.drawable.ic_unselect_saved);
    }

       public interface IFoundClick {
        void onFoundVideoClick(int videoPosition, BaseVideoList.VideoEntry video);
    }
  }
