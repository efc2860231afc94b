/*
 * Gives process-wide access to one database manager for Article rows. HelloCity creates it once
 * through init, passing the shared list of model prototypes, and other code then reaches it
 * through getInstance. Its query behaviour comes from SubCategoryDatabaseManager.
 */
package com.selririo.hellocity.dao;

import android.content.Context;

import com.selririo.hellocity.model.Article;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class ArticleDatabaseManager extends SubCategoryDatabaseManager<Article> {
    private static final String TAG = "ArticleDatabaseManager";
    private static ArticleDatabaseManager instance;
    private static final ReentrantLock lock = new ReentrantLock();

    public ArticleDatabaseManager(Context context, List<Object> mList) {
        super(context, Article.class, mList, DatabaseConstants.DATABASE_NAME, DatabaseConstants.DATABASE_VERSION);
    }

    /**
     * Only the first call builds the manager; later calls, and any different list they pass, are
     * ignored.
     */
    public static void init(Context context, List<Object> mList) {
        if (instance == null) {
            instance = new ArticleDatabaseManager(context, mList);
        }
    }

    /**
     * Returns null until init has run. The lock covers only this read, not the creation in init.
     */
    public static ArticleDatabaseManager getInstance() {
        lock.lock();
        try {
            return instance;
        }
        finally {
            lock.unlock();
        }
    }
}
