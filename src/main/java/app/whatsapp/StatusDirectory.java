/*
 * Fixes the status folder once, when the class loads, as WhatsApp/Media/.Statuses under the
 * external storage root.
 */
package app.whatsapp;

import android.os.Environment;

import java.io.File;

public class StatusDirectory {
    public static final File statusDir;

    static {
        StringBuilder path = new StringBuilder();
        path.append(Environment.getExternalStorageDirectory());
        path.append(File.separator);
        path.append("WhatsApp/Media/.Statuses");
        statusDir = new File(path.toString());

    }
}
