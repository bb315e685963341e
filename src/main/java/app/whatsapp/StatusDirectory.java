package app.whatsapp;

import android.os.Environment;

import java.io.File;

public class StatusDirectory {
    public static final File statusDir;

    static {
        StringBuilder m = new StringBuilder();
        m.append(Environment.getExternalStorageDirectory());
        m.append(File.separator);
        m.append("WhatsApp/Media/.Statuses");
        statusDir = new File(m.toString());

    }
}
