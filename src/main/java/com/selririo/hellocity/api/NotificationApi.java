/*
 * Loads a single article, event or promotion named by an id and a type string, turns the JSON
 * reply into an ItemHandler off the main thread and hands it to a listener. run checks both
 * fields, picks the ItemApi request matching the type and, on a 200 reply, starts a
 * DeserializeTask tagged with the matching model class. The task fills any missing item, category
 * or city with empty objects and delivers the result in onPostExecute. Failed requests are only
 * logged, so the listener hears nothing in that case.
 */
package com.selririo.hellocity.api;

import android.os.AsyncTask;
import android.util.Log;

import com.selririo.hellocity.handler.ItemHandler;
import com.selririo.hellocity.model.Article;
import com.selririo.hellocity.model.Category;
import com.selririo.hellocity.model.City;
import com.selririo.hellocity.model.Event;
import com.selririo.hellocity.model.ItemModel;
import com.selririo.hellocity.model.Promotion;
import com.selririo.module.gblibrary.api.AbstractApi;
import com.selririo.module.gblibrary.helper.Validator;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationApi {

    private static final String TYPE_ARTICLE = "articles";
    private static final String TYPE_EVENT = "events";
    private static final String TYPE_PROMOTION = "promotions";
    public static final String TAG = "NotificationApi";

    /**
     * Id and type are read only when run is called, so the setters may change them between runs.
     */
    private String mItemId;
    private String mItemType;

    /**
     * Read when the task finishes rather than when run starts, so it must be set before the reply
     * has been deserialized to receive the result.
     */
    private OnNotificationApi mNotificationApiListener;

    public interface OnNotificationApi {
        void onNotificationApi(ItemHandler itemHandler);
    }

    //# default constructor
    public NotificationApi() {
    }

    //# parameterized constructor
    public NotificationApi(String itemId, String itemType) {
        this.mItemId = itemId;
        this.mItemType = itemType;
    }

    public String getItemId() {
        return mItemId;
    }

    public void setItemId(String itemId) {
        this.mItemId = itemId;
    }

    public String getItemType() {
        return mItemType;
    }

    public void setItemType(String itemType) {
        this.mItemType = itemType;
    }

    public void setNotificationApiListener(OnNotificationApi notificationApiListener) {
        this.mNotificationApiListener = notificationApiListener;
    }

    public void run() {
        // A rejected id or type only logs and returns; no request is made and the listener is
        // never called.
        if (!Validator.isValid(mItemId)) {
            Log.e(TAG, "run() can't execute :: mItemId is not valid");
            return;
        }
        if (!Validator.isValid(mItemType)) {
            Log.e(TAG, "run() can't execute :: mItemType is not valid");
            return;
        }

        // A fresh ItemApi per run gives this request its own operation code and listener fields.
        ItemApi itemApi = new ItemApi();
        // The type match ignores case, so "Events" selects the events request; a type matching
        // none of the three constants makes no request and logs nothing.
        if (mItemType.toLowerCase().equals(TYPE_ARTICLE)) {
            itemApi.indexArticle(mItemId, new AbstractApi.IAbstractApi.IIndex() {
                @Override
                public void onSuccess(int statusCode, JSONObject content) {
                    // An AsyncTask instance can be executed only once, so a new task is made for
                    // each reply.
                    DeserializeTask task = new DeserializeTask(DeserializeTask.TYPE_ARTICLE);
                    task.execute(content);
                }

                @Override
                public void onFail(int statusCode) {
                    Log.e(TAG, "indexArticle() return error : " + String.valueOf(statusCode));
                }
            });
        } else if (mItemType.toLowerCase().equals(TYPE_EVENT)) {
            itemApi.indexEvents(mItemId, new AbstractApi.IAbstractApi.IIndex() {
                @Override
                public void onSuccess(int statusCode, JSONObject content) {
                    DeserializeTask task = new DeserializeTask(DeserializeTask.TYPE_EVENT);
                    task.execute(content);
                }

                @Override
                public void onFail(int statusCode) {
                    Log.e(TAG, "indexArticle() return error : " + String.valueOf(statusCode));
                }
            });
        } else if (mItemType.toLowerCase().equals(TYPE_PROMOTION)) {
            itemApi.indexPromotions(mItemId, new AbstractApi.IAbstractApi.IIndex() {
                @Override
                public void onSuccess(int statusCode, JSONObject content) {
                    DeserializeTask task = new DeserializeTask(DeserializeTask.TYPE_PROMOTION);
                    task.execute(content);
                }

                @Override
                public void onFail(int statusCode) {
                    Log.e(TAG, "indexArticle() return error : " + String.valueOf(statusCode));
                }
            });
        }

    }

    private class DeserializeTask extends AsyncTask<JSONObject, Void, ItemHandler> {

        private static final int TYPE_ARTICLE = 1;
        private static final int TYPE_EVENT = 2;
        private static final int TYPE_PROMOTION = 3;

        /**
         * A value of 0 matches no case in doInBackground and would leave an empty handler; the
         * constructor always replaces it.
         */
        private int mType = 0;

        private DeserializeTask(int type) {
            this.mType = type;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ItemHandler doInBackground(JSONObject... args) {
            ItemHandler handler = new ItemHandler();
            // Only the first JSON object passed to execute is read.
            JSONObject json = args[0];
            switch (mType) {
                case TYPE_ARTICLE:
                    // When deserialization throws, the stack trace is printed and the empty
                    // handler created above is kept, so the listener still receives a result.
                    try {
                        handler = ItemModel.deserializeItem(json, Article.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                case TYPE_EVENT:
                    try {
                        handler = ItemModel.deserializeItem(json, Event.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                case TYPE_PROMOTION:
                    try {
                        handler = ItemModel.deserializeItem(json, Promotion.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
            }
            // Missing parts are replaced with empty objects so the listener can read item,
            // category and city without null checks; the item filled in is an empty Article
            // whatever type was requested.
            if (handler.getItem() == null) {
                handler.setItem(new Article());
            }
            if (handler.getCategory() == null) {
                handler.setCategory(new Category());
            }
            if (handler.getCity() == null) {
                handler.setCity(new City());
            }
            return handler;
        }

        @Override
        protected void onPostExecute(ItemHandler item) {
            super.onPostExecute(item);
            if (NotificationApi.this.mNotificationApiListener != null) {
                NotificationApi.this.mNotificationApiListener.onNotificationApi(item);
            }
        }
    }
}
