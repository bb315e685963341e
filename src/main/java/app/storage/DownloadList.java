/*
 * Serializable holder for a list of download items, which starts out empty.
 */
package app.storage;

import app.download.DownloadItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DownloadList implements Serializable {
    public List<DownloadItem> items = new ArrayList<>();
}
