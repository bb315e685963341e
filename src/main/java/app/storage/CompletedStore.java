/*
 * Keeps a newest-first list of finished videos, each with a name and a link. The whole store
 * object is saved by Java serialization to completed.dat in the app's private files directory.
 * load reads that file back, or starts empty. add inserts at the front and writes the file at
 * once, so the file matches the list after every addition.
 */
package app.storage;

import android.content.Context;

import app.download.VideoItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CompletedStore implements Serializable {
    public List<VideoItem> items = new ArrayList<>();
    /**
     * Returns an empty store when the file is absent. If reading fails with an IOException or
     * ClassNotFoundException, the error is only printed and the fresh empty store is returned.
     */
    public static CompletedStore load(Context context){
        File file = new File(context.getFilesDir(), "completed.dat");
        CompletedStore store  = new CompletedStore();
        if(file.exists()){
            try(FileInputStream fileInputStream = new FileInputStream(file);
                ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream)){
                store  = (CompletedStore) objectInputStream.readObject();
            }catch (ClassNotFoundException | IOException e)
            {
                e.printStackTrace();
            }
        }
        return store;
    }

    public void add(Context context, String name, String link){
        VideoItem item = new VideoItem();
        item.name = name;
        item.link = link;
        // Inserting at index 0 keeps the newest item first.
        items.add(0, item);
        save(context);
    }

    /**
     * Rewrites the whole file with the full list on each call. An IOException is only printed, and
     * the in-memory list is left as it was.
     */
    public void save(Context context){
        File file = new File(context.getFilesDir(), "completed.dat");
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
