/*
 * Manages Category rows as a process-wide singleton set up once by HelloCity. Search builds a
 * query for enabled categories ordered by position, chosen by which of the city id and parent id
 * are valid. It runs the query as a background job in the database group and hands the list to the
 * listener on the job's thread.
 */
package com.selririo.hellocity.dao;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.stmt.QueryBuilder;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.selririo.hellocity.dao.database.DatabaseManager;
import com.selririo.hellocity.dao.database.JobHandler;
import com.selririo.hellocity.model.Category;
import com.selririo.module.gblibrary.helper.Validator;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class CategoryDatabaseManager extends SubCategoryDatabaseManager<Category> {
    private static final String TAG = "CategoryDatabaseManager";
    private static CategoryDatabaseManager instance;
    private static final ReentrantLock lock = new ReentrantLock();

    public CategoryDatabaseManager(Context context, List<Object> mList) {
        super(context, Category.class, mList, DatabaseConstants.DATABASE_NAME, DatabaseConstants.DATABASE_VERSION);
    }

    /**
     * The first call wins; later calls keep the existing instance.
     */
    public static void init(Context context, List<Object> mList) {
        if (instance == null) {
            instance = new CategoryDatabaseManager(context, mList);
        }
    }

    public static CategoryDatabaseManager getInstance() {
        lock.lock();
        try {
            return instance;
        }
        finally {
            lock.unlock();
        }
    }

    /**
     * Picks the filter by which ids are valid. For example, cityId 3 with parent 7 gives city_id
     * LIKE 3 AND parent_id LIKE 7; an invalid cityId with parent 7 gives only parent_id LIKE 7; if
     * neither is valid, only rows with a negative id match.
     */
    public void Search(final String cityId, final String parrentId, final DatabaseManager.IDatabase.OnSearch<Category> listener) {
        class SearchTask extends Job {
            public static final int PRIORITY = 2;

            protected SearchTask() {
                // Jobs sharing the database group id run one at a time in the job queue, which
                // keeps them from overlapping with one another.
                super(new Params(PRIORITY).setGroupId("database"));
            }

            @Override
            public void onAdded() {

            }

            @Override
            public void onRun() throws Throwable {
                QueryBuilder<Category, Integer> builder = CategoryDatabaseManager.getInstance().getHelper().getDao().queryBuilder().orderBy("position", true);
                if(Validator.isValid(cityId)) builder.where().like("city_id", cityId).and().like("parent_id", parrentId).and().eq("enable", true);
                else if(Validator.isValid(parrentId)) builder.where().like("parent_id", parrentId).and().eq("enable", true);
                else builder.where().lt("id", 0).and().eq("enable", true);

                // The listener gets the list on the job's background thread, not on the caller's
                // thread.
                List<Category> items = CategoryDatabaseManager.getInstance().getHelper().getDao().query(builder.prepare());

                if (listener != null)
                    listener.onSearch(items);
            }

            @Override
            protected void onCancel() {
            }

            /**
             * A failed query is logged and not retried, so the listener is never called for that
             * search.
             */
            @Override
            protected boolean shouldReRunOnThrowable(Throwable throwable) {
                Log.d(TAG, throwable.getMessage());
                return false;
            }
        }

        // Queued without blocking the caller, so Search returns before any result exists.
        JobHandler
                .getInstance(getHelper().getContext())
                .getJobManager()
                .addJobInBackground(new
                SearchTask()
        );
    }
}
