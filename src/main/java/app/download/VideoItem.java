/*
 * Serializable saved video: link, file name within the download folder, and selection flag.
 */
package app.download;

import java.io.Serializable;

public class VideoItem implements Serializable {
    public String link;
    public String name;
    public Boolean selected = false;
}
