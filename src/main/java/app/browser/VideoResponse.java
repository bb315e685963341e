/*
 * The list starts empty, so a fresh object serialises with an empty videos array.
 */
package app.browser;

import java.util.ArrayList;
import java.util.List;

/**
 * The videos found on the shown page, kept as JSON for the found-videos screen.
 */
public class VideoResponse {
    public List<BaseVideoList.VideoEntry> videos = new ArrayList<>();
}
