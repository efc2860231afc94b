/*
 * Each manager looks up a shared OpenHelper by database name, wraps it with its model class in a
 * DatabaseHelper, and reaches its table only through that helper's DAO. The synchronous methods
 * log any SQLException and return null or nothing instead of throwing. The queued methods wrap
 * those same calls in a DatabaseJob and hand it to the process-wide JobManager from JobHandler.
 */
package com.selririo.hellocity.dao.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Storage of one model class. The synchronous IRepository methods run on the caller's thread;
 * save, saveList, getAll and disableAll are queued as jobs of the "database" group, which runs its
 * jobs one at a time in the order they were queued. Every manager of one database file shares one
 * open helper.
 */
public class DatabaseManager<T> implements IRepository<T> {
    private static final String TAG = "DatabaseManager";
    /**
     * Keyed by database name only, so the first manager to open a name fixes its models list and
     * version; later managers with other values get the existing helper.
     */
    private static final Map<String, OpenHelper> openHelpers = new HashMap<>();

    private final DatabaseHelper helper;

    public DatabaseManager(Context context, Class<T> TClass, List<Object> models, String databaseName, int databaseVersion) {
        helper = new DatabaseHelper(context, TClass, openHelper(context, models, databaseName, databaseVersion));
    }

    /**
     * Synchronized so two managers created at once cannot build two helpers for one name; the
     * application context keeps the static map from holding an activity.
     */
    private static synchronized OpenHelper openHelper(Context context, List<Object> models, String databaseName, int databaseVersion) {
        OpenHelper openHelper = openHelpers.get(databaseName);
        if (openHelper == null) {
            openHelper = new OpenHelper(context.getApplicationContext(), models, databaseName, databaseVersion);
            openHelpers.put(databaseName, openHelper);
        }
        return openHelper;
    }

    public DatabaseHelper getHelper() {
        return helper;
    }

    @Override
    public List<T> GetAll() {
        try {
            return helper.getDao().queryForAll();
        } catch (SQLException e) {
            Log.d(TAG, e.toString());
            return null;
        }
    }

    @Override
    public T GetById(int id) {
        try {
            // Null both when no row has this id and when the query fails.
            return helper.getDao().queryForId(id);
        } catch (SQLException e) {
            Log.d(TAG, e.toString());
            return null;
        }
    }

    @Override
    public void Add(T item) {
        try {
            helper.getDao().create(item);
        } catch (SQLException e) {
            Log.d(TAG, e.toString());
        }
    }

    @Override
    public void Update(T item) {
        try {
            helper.getDao().update(item);
        } catch (SQLException e) {
            Log.d(TAG, e.toString());
        }
    }

    @Override
    public void CreateOrUpdate(T item) {
        try {
            // Inserts or updates by row id, which DatabaseModel takes from the backend's id, so
            // saving the same backend item twice updates one row.
            helper.getDao().createOrUpdate(item);
        } catch (SQLException e) {
            Log.d(TAG, e.toString());
        }
    }

    @Override
    public void Delete(T item) {
        try {
            helper.getDao().delete(item);
        } catch (SQLException e) {
            Log.d(TAG, e.toString());
        }
    }

    @Override
    public void refresh(T item) {
        try {
            helper.getDao().refresh(item);
        } catch (SQLException e) {
            Log.d(TAG, e.toString());
        }
    }

    @Override
    public void DeleteAll() {
        try {
            // Clears only this manager's table; DatabaseHelper.clearAllTable empties every model
            // table.
            TableUtils.clearTable(helper.openHelper.getConnectionSource(), helper.TClass);
        } catch (SQLException e) {
            Log.d(TAG, e.toString());
        }
    }

    /**
     * The row with the newest updated_at, or null when the table is empty.
     */
    public T MaxUpdatedAt() {
        try {
            // Descending order puts the newest updated_at first; queryForFirst gives null on an
            // empty table.
            return helper.getDao().queryBuilder().orderBy(DatabaseModel.UPDATED_AT, false).queryForFirst();
        } catch (SQLException e) {
            Log.d(TAG, e.toString());
            return null;
        }
    }

    public void save(final T item) {
        // Returns before the write happens, and a failed write is only logged.
        queue(new Runnable() {
            @Override
            public void run() {
                CreateOrUpdate(item);
            }
        });
    }

    public void saveList(final Collection<T> items) {
        queue(new Runnable() {
            @Override
            public void run() {
                // Each item is written on its own, with no transaction: if the second of three
                // items fails, the first and third are still saved.
                for (T item : items) {
                    CreateOrUpdate(item);
                }
            }
        });
    }

    public void getAll(final IDatabase.OnGetAll<T> listener) {
        queue(new Runnable() {
            @Override
            public void run() {
                // Runs on the job queue's worker thread, so the listener must post any UI work to
                // the main thread.
                List<T> items = GetAll();
                if (listener != null) {
                    listener.onGetAll(items);
                }
            }
        });
    }

    /**
     * Disables every row, then calls back at once: what the callback saves is queued behind the
     * disable.
     */
    public void disableAll(final IDatabase.OnDisableAll listener) {
        queue(new Runnable() {
            @Override
            public void run() {
                try {
                    // No where clause is set, so every row of the table gets enable false.
                    UpdateBuilder<T, Integer> updateBuilder = helper.getDao().updateBuilder();
                    updateBuilder.updateColumnValue(DatabaseModel.ENABLE, false);
                    updateBuilder.update();
                } catch (SQLException e) {
                    Log.d(TAG, e.toString());
                }
            }
        });

        // Called before the disable has run; order holds only because later saves join the same
        // job group.
        if (listener != null) {
            listener.onDisableAll();
        }
    }

    /**
     * Runs the work as the next job of the "database" group.
     */
    public void queue(Runnable work) {
        // Returns at once; the JobManager is the one created with the first context ever given to
        // JobHandler.
        JobHandler.getInstance(helper.getContext()).getJobManager().addJobInBackground(new DatabaseJob(work));
    }

    private static class DatabaseJob extends Job {
        public static final int PRIORITY = 2;
        private final Runnable work;

        protected DatabaseJob(Runnable work) {
            // Every DatabaseJob shares this group name, so jobs of all managers and all database
            // files run one after another.
            super(new Params(PRIORITY).groupBy("database"));
            this.work = work;
        }

        @Override
        public void onAdded() {
        }

        @Override
        public void onRun() throws Throwable {
            // The wrapped methods catch SQLException themselves; any other exception ends this
            // job.
            work.run();
        }

        @Override
        protected void onCancel() {
        }

        @Override
        protected boolean shouldReRunOnThrowable(Throwable throwable) {
            // A job that throws is dropped, not run again.
            return false;
        }
    }

    /**
     * What a manager reaches its database through: the DAO of its class, the context and the
     * clearing of every table.
     */
    public class DatabaseHelper {
        private final Context context;
        private final Class<T> TClass;
        private final OpenHelper openHelper;

        private DatabaseHelper(Context context, Class<T> TClass, OpenHelper openHelper) {
            this.context = context;
            this.TClass = TClass;
            this.openHelper = openHelper;
        }

        public Dao<T, Integer> getDao() throws SQLException {
            return openHelper.getDao(TClass);
        }

        public Context getContext() {
            return context;
        }

        /**
         * Empties every table of the models list.
         */
        public void clearAllTable() {
            // The list must hold model instances, because each element's getClass picks the table;
            // a failure on one table is logged and the loop goes on.
            for (Object model : openHelper.models) {
                try {
                    TableUtils.clearTable(openHelper.getConnectionSource(), model.getClass());
                } catch (SQLException e) {
                    Log.d(TAG, e.toString());
                }
            }
        }
    }

    /**
     * Creates a table for each class of the models list on first open; a new version drops and
     * recreates them.
     */
    private static class OpenHelper extends OrmLiteSqliteOpenHelper {
        private final List<Object> models;

        OpenHelper(Context context, List<Object> models, String databaseName, int databaseVersion) {
            // A null cursor factory makes SQLite use its default cursors.
            super(context, databaseName, null, databaseVersion);
            this.models = models;
        }

        @Override
        public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
            try {
                for (Object model : models) {
                    TableUtils.createTable(connectionSource, model.getClass());
                }
            } catch (SQLException e) {
                // onCreate cannot throw a checked exception, so a failed table creation is
                // rethrown and the open fails.
                throw new RuntimeException(e);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
            try {
                for (Object model : models) {
                    // True ignores errors such as a table that does not exist; every stored row is
                    // lost on a version change.
                    TableUtils.dropTable(connectionSource, model.getClass(), true);
                }
            } catch (SQLException e) {
                throw new RuntimeException(e);
            }
            // The tables are recreated empty after the drop.
            onCreate(database, connectionSource);
        }
    }

    public interface IDatabase {
        interface OnSearch<T> {
            void onSearch(List<T> items);
        }

        interface OnGetAll<T> {
            void onGetAll(List<T> items);
        }

        interface OnDisableAll {
            void onDisableAll();
        }
    }
}
