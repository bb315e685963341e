/*
 * Callbacks for the actions offered on each saved video, each given the item's position and the
 * item.
 */
package app.download;

public interface DownloadItemActions {
    void onFavorite(int position, VideoItem video);
    void onPlay(int position, VideoItem video);
    void onShare(int position, VideoItem video);
    void onDelete(int position, VideoItem video);
    void onToggleSelect(int position, VideoItem video);
}
