/*
 * Gives process-wide access to one Event manager. HelloCity creates it once with the shared model
 * list, and callers then reach it through getInstance.
 */
package com.selririo.hellocity.dao;

import android.content.Context;

import com.selririo.hellocity.model.Event;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class EventDatabaseManager extends SubCategoryDatabaseManager<Event> {
    private static final String TAG = "EventDatabaseHelper";
    private static EventDatabaseManager instance;
    private static final ReentrantLock lock = new ReentrantLock();

    public EventDatabaseManager(Context context, List<Object> mList) {
        super(context, Event.class, mList, DatabaseConstants.DATABASE_NAME, DatabaseConstants.DATABASE_VERSION);
    }

    /**
     * Only the first call creates the instance; repeat calls are ignored.
     */
    public static void init(Context context, List<Object> mList) {
        if (instance == null) {
            instance = new EventDatabaseManager(context, mList);
        }
    }

    /**
     * Null until init has run; the lock guards only this read.
     */
    public static EventDatabaseManager getInstance() {
        lock.lock();
        try {
            return instance;
        }
        finally {
            lock.unlock();
        }
    }
}
