/*
 * Keeps one process-wide manager for Picture rows. Every save path first looks up the row stored
 * under the same id and carries its uri over onto the incoming object. saveWithoutThread writes
 * through CreateOrUpdate directly, while save and saveList hand off to the base class after the
 * same lookup. init must be called before getInstance, which returns null until then.
 */
package com.selririo.hellocity.dao;

import android.content.Context;

import com.selririo.hellocity.dao.database.DatabaseManager;
import com.selririo.hellocity.model.Picture;
import com.selririo.module.gblibrary.helper.Validator;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class PictureDatabaseManager extends DatabaseManager<Picture> {

    private static final String TAG = "PictureDatabaseManager";
    private static final ReentrantLock lock = new ReentrantLock();
    private static PictureDatabaseManager instance;

    public PictureDatabaseManager(Context context, List<Object> mList) {
        super(context, Picture.class, mList, DatabaseConstants.DATABASE_NAME, DatabaseConstants.DATABASE_VERSION);
    }

    /**
     * Only the first call creates the manager; later calls keep it and ignore their arguments.
     */
    public static void init(Context context, List<Object> mList) {
        if(instance == null) {
            instance = new PictureDatabaseManager(context, mList);
        }
    }

    public static PictureDatabaseManager getInstance() {
        lock.lock();
        try {
            return instance;
        } finally {
            lock.unlock();
        }
    }

    // saves directly on the calling thread, keeping the uri of an already stored picture
    public void saveWithoutThread(Picture picture) {
        // The incoming object is modified in place, so the caller sees the stored uri on it after
        // this returns.
        Picture mPicture = GetById(picture.id);
        if(mPicture!=null) {
            if(Validator.isValid(mPicture.uri)) {
                picture.uri = mPicture.uri;
            }
        }
        CreateOrUpdate(picture);
    }

    @Override
    public void save(Picture picture) {
        // Example: id 3 is stored with a valid uri and arrives with a new one. The stored uri
        // wins, and an invalid stored uri leaves the incoming one as it was.
        Picture mPicture = GetById(picture.id);
        if(mPicture!=null) {
            if(Validator.isValid(mPicture.uri)) {
                picture.uri = mPicture.uri;
            }
        }
        super.save(picture);
    }

    @Override
    public void saveList(Collection<Picture> items) {
        // A null collection saves nothing and never reaches the base saveList.
        if(items!=null){
            // keep the uri of pictures that are already stored
            for (Picture picture: items) {
                Picture mPicture = GetById(picture.id);
                if(mPicture!=null) {
                    // Unlike save, this copies the stored uri without checking Validator.isValid.
                    // A stored empty or invalid uri therefore replaces the incoming one.
                    picture.uri = mPicture.uri;
                }
            }
            super.saveList(items);
        }
    }
}
