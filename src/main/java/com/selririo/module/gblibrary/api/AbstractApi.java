package com.selririo.module.gblibrary.api;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/**
 * Base of the HTTP controllers. A subclass sets methode (through index(), show()... or itself),
 * sends its request with client and jsonHttpResponse, and reads the answer in
 * postExecute(int, JSONObject).
 * <p>
 * Every answer reaches postExecute(int, JSONObject). A JSON object body comes with its status.
 * Any failure (status 0 when there is no connection) comes with a null content, and so does a
 * 2xx answer whose body is not a JSON object, with status 0, so that a subclass checking
 * statusCode == 200 never gets a null content as a success.
 */
public abstract class AbstractApi implements IHttpMethodes {

    protected static final int INDEX = 1;
    protected static final int SHOW = 2;
    private static final int CREATE = 3;
    private static final int UPDATE = 4;
    private static final int DELETE = 5;

    /**
     * Listeners of the calls
     */
    public interface IAbstractApi {
        interface IIndex {
            void onSuccess(int statusCode, JSONObject content);

            void onFail(int statusCode);
        }

        interface IShow {
            void onSuccess(int statusCode, JSONObject content);

            void onFail(int statusCode);
        }
    }

    // The running call, read by the subclasses in postExecute
    protected int methode = 0;
    protected boolean isExecute = false;

    protected IAbstractApi.IIndex indexListener;
    protected IAbstractApi.IShow showListener;

    protected AsyncHttpClient client = new AsyncHttpClient();

    protected JsonHttpResponseHandler jsonHttpResponse = new JsonHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            deliver(statusCode, response);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
            deliver(statusCode, null);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            deliver(statusCode, null);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            deliver(statusCode, null);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
            deliver(statusCode, null);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            deliver(statusCode, null);
        }
    };

    /**
     * Passes an answer to postExecute; a 2xx status without a JSON object is no usable answer and
     * becomes status 0.
     */
    private void deliver(int statusCode, JSONObject content) {
        if (content == null && statusCode >= 200 && statusCode < 300)
            statusCode = 0;
        postExecute(statusCode, content);
    }

    /**
     * @param key unused
     * @return new parameters for one call
     */
    protected RequestParams newRequestParams(String key) {
        return new RequestParams();
    }

    @Override
    public void index() {
        isExecute = true;
        methode = INDEX;
    }

    @Override
    public void show() {
        isExecute = true;
        methode = SHOW;
    }

    @Override
    public void create() {
        isExecute = true;
        methode = CREATE;
    }

    @Override
    public void update() {
        isExecute = true;
        methode = UPDATE;
    }

    @Override
    public void delete() {
        isExecute = true;
        methode = DELETE;
    }

    public void postExecute(int statusCode, String content) {
        isExecute = false;
    }

    public void postExecute(int statusCode, JSONObject content) {
        isExecute = false;
    }

    public void postExecute(int statusCode, JSONArray content) {
        isExecute = false;
    }
}
