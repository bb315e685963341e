/*
 * Holds the queue of pending downloads and persists the whole store by Java serialization to
 * downloads.dat in the app's files directory. addItem builds each DownloadItem under a name from
 * uniqueFileName. That name is cleaned, and a numeric suffix is added until it clashes neither
 * with a file in the download directory nor with an already queued item. addItem does not write to
 * disk, so callers must call save to keep the change.
 */
package app.storage;

import android.content.Context;

import app.download.DownloadItem;

import com.drasavik.downloadvideos.downloads.DownloadManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DownloadStore implements Serializable {

    public List<DownloadItem> items = new ArrayList<>();


    /**
     * Removes every character except word characters, space, parentheses, apostrophe, exclamation
     * mark, square brackets and hyphen, then trims and caps the name at 127 characters. An empty
     * result becomes "video". The returned name has no extension. For example, with name "clip"
     * and extension "mp4", if clip.mp4 and clip 1.mp4 exist, the first loop stops at n = 2 and
     * yields "clip 2".
     */
    public final String uniqueFileName(String name, String extension ){
        name = name.replaceAll("[^\\w ()'!\\[\\]\\-]", "").trim();
        if(name.length() > 127){
            name = name.substring(0, 127);
        }
        else
        {
            if(name.equals(""))
            {
                name = "video";
            }
        }
        // When no file with the bare name exists, filename stays the bare name, and the queue
        // check below starts from it.
        StringBuilder filename = new StringBuilder(name);
        File file = new File(DownloadManager.getDownloadDirectory(), name + "." + extension);
        int n  = 0;
        while(file.exists()){
            filename = new StringBuilder(name);
            filename.append(" ").append(++n);
            file = new File(DownloadManager.getDownloadDirectory(),filename + "." + extension);
        }



        // Queued names are stored without the extension, so they compare directly with filename
        // here.
        boolean exists = isQueued(filename.toString());

        // n carries on from the disk loop, so suffixes only grow; a name taken on disk is skipped
        // too.
        while(exists){
            filename = new StringBuilder(name);
            filename.append(" ").append(++n);
            exists = isQueued(filename.toString() ) || new File(DownloadManager.getDownloadDirectory(), filename + "." + extension).exists();

        }
        return filename.toString();
    }


    /**
     * Linear scan over the queue using an exact, case-sensitive match against each item's stored
     * fileName.
     */
    private boolean isQueued(String name){
        for(DownloadItem item  : items){
            if(item.fileName.equals(name)){
                return true;
            }
        }
        return false;
    }
    /**
     * Returns an empty store when the file is absent. If reading fails with an IOException or
     * ClassNotFoundException, the error is only printed and the empty store is returned.
     */
    public static DownloadStore load(Context context){
        File file = new File(context.getFilesDir(), "downloads.dat");
        DownloadStore store  = new DownloadStore();
        if(file.exists()){
            try(FileInputStream fileInputStream = new FileInputStream(file);
                ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream)){
                store  = (DownloadStore) objectInputStream.readObject();
            }catch (ClassNotFoundException | IOException e)
            {
                e.printStackTrace();
            }
        }
        return store;
    }

    /**
     * Returns the most recently added item, because addItem inserts at index 0. Returns null when
     * the queue is empty.
     */
    public DownloadItem first(){
        if(items.size() > 0){
            return items.get(0);
        }
        return null;
    }

    /**
     * The type argument serves both as the extension used for the uniqueness check and as the
     * item's stored type.
     */
    public void addItem(String size, String type, String link, String name, String page, boolean chunked, String website){
        String fileName = uniqueFileName(name, type);

        DownloadItem item = new DownloadItem();
        item.link = link;
        item.fileName = fileName;
        item.page = page;
        item.size = size;
        item.type = type;
        item.chunked = chunked;
        item.website = website;
        items.add(0, item);

    }

    public void save(Context context){
        File file = new File(context.getFilesDir(), "downloads.dat");
        try(FileOutputStream fileOutputStream = new FileOutputStream(file);
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream))
        {
            objectOutputStream.writeObject(this);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

    }
}
