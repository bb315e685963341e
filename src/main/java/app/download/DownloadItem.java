/*
 * Serializable record of one queued download: file name, link, source page, size, type, site and
 * chunked flag.
 */
package app.download;

import java.io.Serializable;

public class DownloadItem implements Serializable {
    public String fileName;
    public String link;
    public boolean chunked;
    public String page;
    public String size;
    public String type;
    public String website;
}
