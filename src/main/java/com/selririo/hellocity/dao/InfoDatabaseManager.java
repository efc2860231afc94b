/*
 * Holds one process-wide manager for stored Info items. It inherits the parent-id search, text
 * search and disable-by-city jobs from SubCategoryDatabaseManager.
 */
package com.selririo.hellocity.dao;

import android.content.Context;

import com.selririo.hellocity.model.Info;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class InfoDatabaseManager extends SubCategoryDatabaseManager<Info> {

    private static final ReentrantLock lock = new ReentrantLock();
    private static final String TAG = "EventDatabaseHelper";

    private static InfoDatabaseManager instance;

    public InfoDatabaseManager(Context context, List<Object> mList) {
        super(context, Info.class, mList, DatabaseConstants.DATABASE_NAME, DatabaseConstants.DATABASE_VERSION);
    }

    /**
     * Only the first call builds the manager, and later calls keep it and ignore their arguments.
     * Until this runs, getInstance returns null.
     */
    public static void init(Context context, List<Object> mList) {
        if(instance == null) {
            instance = new InfoDatabaseManager(context, mList);
        }
    }

    public static InfoDatabaseManager getInstance() {
        lock.lock();
        try {
            return instance;
        } finally {
            lock.unlock();
        }
    }
}
