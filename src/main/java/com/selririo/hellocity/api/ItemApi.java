/*
 * Fetches article, event or promotion lists for one city id and passes each JSON reply to the
 * listener supplied with the request. Each index method records its own operation code in the
 * inherited methode field before the GET. postExecute for a JSONObject switches on that code to a
 * handler that reports status 200 as success and any other status as failure. The three handlers
 * behave the same; only the code and URL path differ.
 */
package com.selririo.hellocity.api;

import com.loopj.android.http.RequestParams;
import com.selririo.hellocity.common.ApiConstants;
import com.selririo.module.gblibrary.api.AbstractApi;

import org.json.JSONArray;
import org.json.JSONObject;

public class ItemApi extends AbstractApi {

    /**
     * Operation codes for the three list requests; they are case labels of one switch, so they
     * must stay distinct from each other.
     */
    final public static int INDEX_ARTICLE = 10;
    final public static int INDEX_EVENT = 11;
    final public static int INDEX_PROMOTION = 12;


    public void indexArticle(String cityId, AbstractApi.IAbstractApi.IIndex indexListener) {
        // The flag and code are set here rather than through super.index(), so the response is
        // routed to onIndexArticles and not to a generic INDEX case.
        isExecute = true;
        methode = INDEX_ARTICLE;
        this.indexListener = indexListener;
        RequestParams params = newRequestParams("");
        String url = ApiConstants.ARTICLE + ApiConstants.SEPARATOR + cityId;
        // Each URL is the type-specific path, the separator and the city id.
        client.get(url, params, jsonHttpResponse);
    }

    public void indexEvents(String cityId, AbstractApi.IAbstractApi.IIndex indexListener) {
        isExecute = true;
        methode = INDEX_EVENT;
        this.indexListener = indexListener;
        RequestParams params = newRequestParams("");
        String url = ApiConstants.EVENTS + ApiConstants.SEPARATOR + cityId;
        client.get(url, params, jsonHttpResponse);
    }

    public void indexPromotions(String cityId, AbstractApi.IAbstractApi.IIndex indexListener) {
        isExecute = true;
        methode = INDEX_PROMOTION;
        this.indexListener = indexListener;
        RequestParams params = newRequestParams("");
        String url = ApiConstants.PROMOTIONS + ApiConstants.SEPARATOR + cityId;
        client.get(url, params, jsonHttpResponse);
    }

    private void onIndexArticles(int statusCode, JSONObject content) {
        // A 200 reply goes to onSuccess with the whole JSON object; any other code, such as 404,
        // goes to onFail without the body.
        if (statusCode == 200) {
            if (indexListener != null) {
                indexListener.onSuccess(statusCode, content);
            }
        } else {
            if (indexListener != null) {
                indexListener.onFail(statusCode);
            }
        }
    }

    private void onIndexEvents(int statusCode, JSONObject content) {
        if (statusCode == 200) {
            if (indexListener != null) {
                indexListener.onSuccess(statusCode, content);
            }
        } else {
            if (indexListener != null) {
                indexListener.onFail(statusCode);
            }
        }
    }

    private void onIndexPromotions(int statusCode, JSONObject content) {
        if (statusCode == 200) {
            if (indexListener != null) {
                indexListener.onSuccess(statusCode, content);
            }
        } else {
            if (indexListener != null) {
                indexListener.onFail(statusCode);
            }
        }
    }

    @Override
    public void postExecute(int statusCode, String content) {
        // The String and JSONArray overloads only defer to the base class; this class calls its
        // listeners only from the JSONObject overload.
        super.postExecute(statusCode, content);
    }

    @Override
    public void postExecute(int statusCode, JSONObject content) {
        super.postExecute(statusCode, content);
        switch (methode) {
            case INDEX_ARTICLE:
                onIndexArticles(statusCode, content);
                break;
            case INDEX_EVENT:
                onIndexEvents(statusCode, content);
                break;
            case INDEX_PROMOTION:
                onIndexPromotions(statusCode, content);
                break;
        }
    }

    @Override
    public void postExecute(int statusCode, JSONArray content) {
        super.postExecute(statusCode, content);
    }

}
