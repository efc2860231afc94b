/*
 * Keeps one process-wide manager for MainPicture rows. Before saving, it looks up the row already
 * stored under the same id so the stored uri is carried over onto the incoming object.
 * saveWithoutThread skips that lookup and writes the object exactly as given. init must be called
 * before getInstance, which returns null until then.
 */
package com.selririo.hellocity.dao;

import android.content.Context;

import com.selririo.hellocity.dao.database.DatabaseManager;
import com.selririo.hellocity.model.MainPicture;
import com.selririo.module.gblibrary.helper.Validator;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class MainPictureDatabaseManager extends DatabaseManager<MainPicture> {

    private static final String TAG = "PictureDatabaseManager";
    private static final ReentrantLock lock = new ReentrantLock();
    private static MainPictureDatabaseManager instance;

    public MainPictureDatabaseManager(Context context, List<Object> mList) {
        super(context, MainPicture.class, mList, DatabaseConstants.DATABASE_NAME, DatabaseConstants.DATABASE_VERSION);
    }

    /**
     * Only the first call creates the manager; later calls keep it and ignore their arguments.
     */
    public static void init(Context context, List<Object> mList) {
        if(instance == null) {
            instance = new MainPictureDatabaseManager(context, mList);
        }
    }

    public static MainPictureDatabaseManager getInstance() {
        lock.lock();
        try {
            return instance;
        } finally {
            lock.unlock();
        }
    }

    // saves directly on the calling thread, without looking up an already stored picture
    public void saveWithoutThread(MainPicture picture) {
        CreateOrUpdate(picture);
    }

    @Override
    public void save(MainPicture picture) {
        // Example: id 7 is stored with a valid uri and arrives with a different one. The incoming
        // object is changed in place to the stored uri, then handed to the base save.
        MainPicture mPicture = GetById(picture.id);
        if(mPicture!=null) {
            // An invalid stored uri is not copied, so the incoming uri is kept in that case.
            if(Validator.isValid(mPicture.uri)) {
                picture.uri = mPicture.uri;
            }
        }
        super.save(picture);
    }

    @Override
    public void saveList(Collection<MainPicture> items) {
        // A null collection saves nothing and never reaches the base saveList.
        if(items!=null){
            // keep the uri of pictures that are already stored
            for (MainPicture mainPicture: items) {
                MainPicture mPicture = GetById(mainPicture.id);
                if(mPicture!=null) {
                    // Unlike save, this copies the stored uri without checking Validator.isValid.
                    // A stored empty or invalid uri therefore replaces the incoming one.
                    mainPicture.uri = mPicture.uri;
                }
            }
            super.saveList(items);
        }
    }
}
