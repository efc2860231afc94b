/*
 * Manages Country rows as a process-wide singleton. Two lookups run synchronously on the caller's
 * thread: one matches part of the name, the other part of the code, and each returns at most ten
 * rows or an empty list on SQL failure. getAllOrder queues a background job that loads every
 * enabled country by position and passes the list to a listener on the job's thread.
 */
package com.selririo.hellocity.dao;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.stmt.QueryBuilder;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.selririo.hellocity.dao.database.DatabaseManager;
import com.selririo.hellocity.dao.database.JobHandler;
import com.selririo.hellocity.model.Country;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class CountryDatabaseManager extends DatabaseManager<Country> {
    private static final String TAG = "CategoryDatabaseManager";
    private static CountryDatabaseManager instance;
    private static final ReentrantLock lock = new ReentrantLock();

    public CountryDatabaseManager(Context context, List<Object> mList) {
        super(context, Country.class, mList, DatabaseConstants.DATABASE_NAME, DatabaseConstants.DATABASE_VERSION);
    }

    /**
     * The first call creates the instance; later calls change nothing.
     */
    public static void init(Context context, List<Object> mList) {
        if (instance == null) {
            instance = new CountryDatabaseManager(context, mList);
        }
    }

    public static CountryDatabaseManager getInstance() {
        lock.lock();
        try {
            return instance;
        }
        finally {
            lock.unlock();
        }
    }

    /**
     * Runs on the caller's thread. For example, "gi" matches "Belgium". The method never returns
     * null: an SQLException leaves the empty list it started with.
     */
    public List<Country> findCountryName(String query) {
        List<Country> items = new ArrayList<>();
        try {
            QueryBuilder<Country, Integer> builder = getInstance().getHelper().getDao().queryBuilder();
            builder.where().like("name", "%" + query + "%");
            builder.limit(10L);
            items = getInstance().getHelper().getDao().query(builder.prepare());
        } catch (SQLException e) {
            Log.d(TAG, e.toString());
        }
        return items;
    }

    /**
     * Also a contains match, so a query of "E" matches the code "BE" as well as any other code
     * that contains E.
     */
    public List<Country> findCountryCode(String query) {
        List<Country> items = new ArrayList<>();
        try {
            QueryBuilder<Country, Integer> builder = getInstance().getHelper().getDao().queryBuilder();
            builder.where().like("code", "%" + query + "%");
            builder.limit(10L);
            items = getInstance().getHelper().getDao().query(builder.prepare());
        } catch (SQLException e) {
            Log.d(TAG, e.toString());
        }
        return items;
    }

    /**
     * Returns at once; the ordered list reaches the listener later, on the job thread.
     */
    public void getAllOrder(DatabaseManager.IDatabase.OnGetAll<Country> listener) {
        class Task extends Job {
            public static final int PRIORITY = 2;
            private DatabaseManager.IDatabase.OnGetAll<Country> listener;

            protected Task(Params params, DatabaseManager.IDatabase.OnGetAll<Country> listener) {
                super(new Params(PRIORITY).groupBy("database"));

                this.listener = listener;
            }

            @Override
            public void onAdded() {

            }

            @Override
            public void onRun() throws Throwable {
                // Stays null if the query throws, so the listener can receive null instead of an
                // empty list.
                List<Country> items = null;

                try {
                    QueryBuilder<Country, Integer> builder = CountryDatabaseManager.getInstance().getHelper().getDao().queryBuilder().orderBy("position", true);
                    builder.where().eq("enable", true);
                    items = CountryDatabaseManager.getInstance().getHelper().getDao().query(builder.prepare());
                } catch (SQLException e) {
                    e.printStackTrace();
                }

                // Called on the background job thread, with null when the query failed.
                if (this.listener != null)
                    this.listener.onGetAll(items);
            }

            @Override
            protected void onCancel() {

            }

            @Override
            protected boolean shouldReRunOnThrowable(Throwable throwable) {
                return false;
            }
        }

        // The job holds the listener itself, so it is passed into the constructor here.
        JobHandler
                .getInstance(getInstance().getHelper().getContext())
                .getJobManager()
                .addJobInBackground(new
                Task(null, listener)
        );
    }
}
