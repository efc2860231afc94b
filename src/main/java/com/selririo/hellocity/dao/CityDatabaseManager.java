/*
 * Manages City rows as a process-wide singleton and offers two background lookups queued in the
 * database job group. Search finds up to ten enabled cities whose name contains the query, ordered
 * by position, and limits them to a country code by joining a country query. getMaxUpdatedAt asks
 * five content managers for their latest row and reports the newest updatedAt. Both deliver
 * results to a listener on the job's thread.
 */
package com.selririo.hellocity.dao;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.stmt.QueryBuilder;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.selririo.hellocity.dao.database.DatabaseManager;
import com.selririo.hellocity.dao.database.JobHandler;
import com.selririo.hellocity.model.Article;
import com.selririo.hellocity.model.Category;
import com.selririo.hellocity.model.City;
import com.selririo.hellocity.model.Country;
import com.selririo.hellocity.model.Event;
import com.selririo.hellocity.model.Info;
import com.selririo.hellocity.model.Promotion;

import java.util.Date;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class CityDatabaseManager extends DatabaseManager<City> {
    private static final String TAG = "CityDatabaseManager";
    private static CityDatabaseManager instance;
    private static final ReentrantLock lock = new ReentrantLock();

    public CityDatabaseManager(Context context, List<Object> mList) {
        super(context, City.class, mList, DatabaseConstants.DATABASE_NAME, DatabaseConstants.DATABASE_VERSION);
    }

    /**
     * Only the first call creates the manager; a later list argument is ignored.
     */
    public static void init(Context context, List<Object> mList) {
        if (instance == null) {
            instance = new CityDatabaseManager(context, mList);
        }
    }

    public static CityDatabaseManager getInstance() {
        lock.lock();
        try {
            return instance;
        }
        finally {
            lock.unlock();
        }
    }

    /**
     * The query text is wrapped in % signs for a contains match. For example, "ru" matches
     * "Bruxelles". The results go to the listener on the job's thread.
     */
    public void Search(final String contryCode, final String query, final DatabaseManager.IDatabase.OnSearch<City> listener) {
        class SearchTask extends Job {
            public static final int PRIORITY = 2;

            protected SearchTask() {
                super(new Params(PRIORITY).setGroupId("database"));
            }

            @Override
            public void onAdded() {

            }

            @Override
            public void onRun() throws Throwable {
                QueryBuilder<Country, Integer> countryQb = CountryDatabaseManager.getInstance().getHelper().getDao().queryBuilder();
                // There are no wildcards here, so the code must match as a whole. SQLite's LIKE
                // ignores ASCII case, so "be" also matches "BE".
                countryQb.where().like("code", contryCode);

                QueryBuilder<City, Integer> builder = CityDatabaseManager.getInstance().getHelper().getDao().queryBuilder().orderBy("position", true);
                builder.where().like("name", "%" + query + "%").and().eq("enable", true);
                // Caps the result at ten cities, counted after the position ordering.
                builder.limit(10L);

                // Restrict the cities to those of the matching country
                List<City> items = builder.join(countryQb).query();

                if (listener != null)
                    listener.onSearch(items);
            }

            @Override
            protected void onCancel() {
            }

            /**
             * Logs the failure and returns false, so a failed search is dropped and the listener
             * is not called.
             */
            @Override
            protected boolean shouldReRunOnThrowable(Throwable throwable) {
                Log.d(TAG, throwable.getMessage());
                return false;
            }
        }

        JobHandler
            .getInstance(getHelper().getContext())
            .getJobManager()
            .addJobInBackground(new
            SearchTask()
        );
    }

    /**
     * Callback for getMaxUpdatedAt, which receives the newest date found.
     */
    public static interface ICity {
        public void maxUpdatedAt(Date date);
    }

    /**
     * Compares updatedAt on the single row that each of five managers returns from MaxUpdatedAt.
     * Cities and countries are not included. The result goes to the listener on the job thread.
     */
    public void getMaxUpdatedAt(final ICity listener) {
        class MaxUpdatedAtTask extends Job {
            public static final int PRIORITY = 2;

            protected MaxUpdatedAtTask() {
                super(new Params(PRIORITY).setGroupId("database"));
            }

            @Override
            public void onAdded() {

            }

            @Override
            public void onRun() throws Throwable {
                Category category = CategoryDatabaseManager.getInstance().MaxUpdatedAt();
                Promotion promotion = PromotionDatabaseManager.getInstance().MaxUpdatedAt();
                Event event = EventDatabaseManager.getInstance().MaxUpdatedAt();
                Article article = ArticleDatabaseManager.getInstance().MaxUpdatedAt();
                Info info = InfoDatabaseManager.getInstance().MaxUpdatedAt();

                // Starts at the epoch, so the listener gets Date(0) when all five lookups return
                // null.
                Date maxUpdateAt = new Date(0);

                // Uses a strict after test, so a tie keeps the date already held. A returned row
                // must have a non-null updatedAt, since after is called on it.
                if(category != null && category.updatedAt.after(maxUpdateAt)) maxUpdateAt = category.updatedAt;
                if(promotion != null && promotion.updatedAt.after(maxUpdateAt)) maxUpdateAt = promotion.updatedAt;
                if(event != null && event.updatedAt.after(maxUpdateAt)) maxUpdateAt = event.updatedAt;
                if(article != null && article.updatedAt.after(maxUpdateAt)) maxUpdateAt = article.updatedAt;
                if(info != null && info.updatedAt.after(maxUpdateAt)) maxUpdateAt = info.updatedAt;

                if (listener != null)
                    listener.maxUpdatedAt(maxUpdateAt);
            }

            @Override
            protected void onCancel() {
            }

            @Override
            protected boolean shouldReRunOnThrowable(Throwable throwable) {
                Log.d(TAG, throwable.getMessage());
                return false;
            }
        }

        // Queued in the background, so the caller gets the date only through the listener.
        JobHandler
            .getInstance(getHelper().getContext())
            .getJobManager()
            .addJobInBackground(new
            MaxUpdatedAtTask()
        );

    }
}
