/*
 * Describes one status file. It counts as a video only when the file name ends in ".mp4", and that
 * check is case-sensitive.
 */
package app.whatsapp;

import java.io.File;

public class MediaEntry {

    public File file;
    public String name;
    public String path;
    public boolean isVideo;

    public MediaEntry(File file, String name, String path)
    {
        this.file = file;
        this.name = name;
        this.path  =path;
        isVideo  = file.getName().endsWith(".mp4");
    }



}
