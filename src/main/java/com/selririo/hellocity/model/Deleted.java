package com.selririo.hellocity.model;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.selririo.hellocity.dao.ArticleDatabaseManager;
import com.selririo.hellocity.dao.CategoryDatabaseManager;
import com.selririo.hellocity.dao.EventDatabaseManager;
import com.selririo.hellocity.dao.InfoDatabaseManager;
import com.selririo.hellocity.dao.PromotionDatabaseManager;

import java.sql.SQLException;
import java.util.List;

/**
 * The "deleted" object of the city answer: for each table, the ids of the rows removed on the
 * backend. Unknown JSON keys are ignored, and a missing key leaves its list null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Deleted {
    public static final String TAG = "Deleted";
    public static final String CATEGORIES = "categories";
    public static final String PROMOTIONS = "promotions";
    public static final String EVENTS = "events";
    public static final String ARTICLES = "articles";
    public static final String INFOS = "infos";

    @JsonProperty(CATEGORIES)
    public List<Integer> categories;

    @JsonProperty(PROMOTIONS)
    public List<Integer> promotions;

    @JsonProperty(EVENTS)
    public List<Integer> events;

    @JsonProperty(ARTICLES)
    public List<Integer> articles;

    @JsonProperty(INFOS)
    public List<Integer> infos;

    public Deleted() {
    }

    /**
     * Deletes the listed rows from the five tables in a single job of the "database" group. Jobs
     * of that group run one at a time in the order they were added, so saves queued before this
     * call are written first. A null or empty list leaves its table untouched, and a failed delete
     * is not retried.
     */
    public void deleteAll() {
        CategoryDatabaseManager.getInstance().queue(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isNotEmpty(categories))
                        CategoryDatabaseManager.getInstance().getHelper().getDao().deleteIds(categories);
                    if (isNotEmpty(promotions))
                        PromotionDatabaseManager.getInstance().getHelper().getDao().deleteIds(promotions);
                    if (isNotEmpty(events))
                        EventDatabaseManager.getInstance().getHelper().getDao().deleteIds(events);
                    if (isNotEmpty(articles))
                        ArticleDatabaseManager.getInstance().getHelper().getDao().deleteIds(articles);
                    if (isNotEmpty(infos))
                        InfoDatabaseManager.getInstance().getHelper().getDao().deleteIds(infos);
                } catch (SQLException e) {
                    Log.d(TAG, String.valueOf(e.getMessage()));
                }
            }
        });
    }

    private static boolean isNotEmpty(List<Integer> ids) {
        return ids != null && ids.size() > 0;
    }
}
