/*
 * Holds one process-wide manager for stored Promotion items. It reuses the parent-id search, text
 * search and disable-by-city jobs inherited from SubCategoryDatabaseManager.
 */
package com.selririo.hellocity.dao;

import android.content.Context;

import com.selririo.hellocity.model.Promotion;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class PromotionDatabaseManager extends SubCategoryDatabaseManager<Promotion> {

    private static final ReentrantLock lock = new ReentrantLock();
    private static final String TAG = "PromotionDatabaseHelper";

    private static PromotionDatabaseManager instance;

    public PromotionDatabaseManager(Context context, List<Object> mList) {
        super(context, Promotion.class, mList, DatabaseConstants.DATABASE_NAME, DatabaseConstants.DATABASE_VERSION);
    }

    /**
     * Only the first call builds the manager, and later calls ignore their arguments. Until this
     * runs, getInstance returns null.
     */
    public static void init(Context context, List<Object> mList) {
        if(instance == null) {
            instance = new PromotionDatabaseManager(context, mList);
        }
    }

    public static PromotionDatabaseManager getInstance() {
        lock.lock();
        try {
            return instance;
        } finally {
            lock.unlock();
        }
    }

}
