/*
 * Runs ORMLite queries and updates for any SubCategory type, each wrapped in a job on the shared
 * job queue. Results of a search go back to the listener from the job's thread, not the caller's.
 * Jobs are tagged with the "database" group, which the job queue uses to run them one after
 * another. A failing job only logs (or, for disableAll, does nothing) and is not rerun, so a
 * search listener is never called when its query throws.
 */
package com.selririo.hellocity.dao;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.selririo.hellocity.dao.database.DatabaseManager;
import com.selririo.hellocity.dao.database.JobHandler;
import com.selririo.hellocity.model.SubCategory;
import com.selririo.module.gblibrary.helper.Validator;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class SubCategoryDatabaseManager <T extends SubCategory> extends DatabaseManager<T>  {
    private static final ReentrantLock lock = new ReentrantLock();
    private static final String TAG = "EndCategoryDatabaseManager";
    private static EventDatabaseManager instance;

    /**
     * The database name and version are passed through to DatabaseManager, which all subclasses
     * fill from DatabaseConstants.
     */
    protected SubCategoryDatabaseManager(Context context, Class<T> TClass, List<Object> mList, String databaseName, int databaseVersion) {
        super(context, TClass, mList, databaseName, databaseVersion);
    }

    /**
     * Lists items under one parent, ordered by position ascending.
     */
    public void SearchByParrentId(final String parrentId, final IDatabase.OnSearch<T> listener) {
        class SearchTask extends Job {
            public static final int PRIORITY = 2;

            protected SearchTask() {
                super(new Params(PRIORITY).setGroupId("database"));
            }

            @Override
            public void onAdded() {}

            @Override
            public void onRun() throws Throwable {
                QueryBuilder<T, Integer> queryBuilder = getHelper().getDao().queryBuilder().orderBy("position", true);
                // With an empty or invalid parent id no filter is added, so every row is returned,
                // including disabled ones.
                if (Validator.isValid(parrentId)) {
                    // like without wildcards matches parent_id against the exact value, but any %
                    // or _ inside the id would act as a wildcard.
                    queryBuilder.where().like("parent_id", parrentId).and().eq("enable", true);
                }
                List<T> list = getHelper().getDao().query(queryBuilder.prepare());
                if (listener != null) {
                    listener.onSearch(list);
                }
            }

            @Override
            protected void onCancel() {
            }

            @Override
            protected boolean shouldReRunOnThrowable(Throwable throwable) {
                // Returning false drops the job after logging, so the listener receives nothing.
                Log.d(TAG, throwable.toString());
                return false;
            }
        }
        JobHandler.getInstance(getHelper().getContext()).getJobManager().addJobInBackground(new SearchTask());
    }

    /**
     * Finds enabled items in one city whose title or tags contain the query text.
     */
    public void Search(final String contryCode, final String cityId, final String query, final IDatabase.OnSearch<T> listener) {
        class SearchTask extends Job {
            public static final int PRIORITY = 2;

            protected SearchTask() {
                super(new Params(PRIORITY).setGroupId("database"));
            }

            @Override
            public void onAdded() {}

            @Override
            public void onRun() throws Throwable {
                QueryBuilder<T, Integer> queryBuilder = getHelper().getDao().queryBuilder().orderBy("position", true);
                // The query is wrapped in SelectArg so it is bound as a parameter rather than
                // pasted into the SQL. ORMLite combines these infix calls left to right, so the
                // title/tags alternative is grouped first and then narrowed by enable and city_id.
                queryBuilder.where()
                    .like("title", new SelectArg("%" + query + "%")).or()
                    .like("tags", new SelectArg("%" + query + "%")).and()
                    .eq("enable", true).and()
                    .like("city_id", Validator.validateIntString(cityId));
                List<T> list = getHelper().getDao().query(queryBuilder.prepare());
                if (listener != null) {
                    listener.onSearch(list);
                }
            }

            @Override
            protected void onCancel() {
            }

            @Override
            protected boolean shouldReRunOnThrowable(Throwable throwable) {
                Log.d(TAG, throwable.toString());
                return false;
            }
        }
        JobHandler.getInstance(getHelper().getContext()).getJobManager().addJobInBackground(new SearchTask());
    }

    /**
     * Marks every item of the given city as disabled.
     */
    public void disableAll(final String cityId, final IDatabase.OnDisableAll listener) {
        class Task extends Job {
            public static final int PRIORITY = 2;
            private IDatabase.OnDisableAll listener;

            protected Task(IDatabase.OnDisableAll listener) {
                super(new Params(PRIORITY).groupBy("database"));
                this.listener = listener;
            }

            @Override
            public void onAdded() {}

            @Override
            public void onRun() throws Throwable {
                UpdateBuilder<T, Integer> updateBuilder = getHelper().getDao().updateBuilder();
                // Rows are matched with like on the raw cityId, so a value without wildcards
                // selects exactly that city.
                updateBuilder.where().like("city_id", cityId);
                updateBuilder.updateColumnValue("enable", false);
                updateBuilder.update();
            }

            @Override
            protected void onCancel() {
            }

            @Override
            protected boolean shouldReRunOnThrowable(Throwable throwable) {
                return false;
            }
        }

        // The job only runs after being queued in the background, so the update has not happened
        // yet when the listener below is called.
        JobHandler.getInstance(getHelper().getContext()).getJobManager().addJobInBackground(new Task(listener));

        // The callback fires right after queueing, not after the update, and callers cannot rely
        // on rows being disabled yet.
        if(listener!=null) {
            listener.onDisableAll();
        }
    }
}
