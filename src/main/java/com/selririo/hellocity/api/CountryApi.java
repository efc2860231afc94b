/*
 * Requests the country list through AbstractApi's client and hands the JSON reply to the stored
 * index listener: status 200 reaches onSuccess, and anything else reaches onFail with the code.
 * The show, create, update and delete methods, like the String and JSONArray postExecute
 * overloads, only defer to the base class.
 */
package com.selririo.hellocity.api;

import com.loopj.android.http.RequestParams;
import com.selririo.hellocity.common.ApiConstants;
import com.selririo.module.gblibrary.api.AbstractApi;

import org.json.JSONArray;
import org.json.JSONObject;

public class CountryApi extends AbstractApi {

    public void index(AbstractApi.IAbstractApi.IIndex indexListener) {
        super.index();
        this.indexListener = indexListener;
        RequestParams params = newRequestParams("");
        String url = ApiConstants.COUNTRIES;
        client.get(url, params, jsonHttpResponse);
    }

    private void onIndex(int statusCode, JSONObject content) {
        // Any status other than 200, including other 2xx codes, is passed to onFail without the
        // body.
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
    public void show() {
        super.show();
    }

    @Override
    public void create() {
        super.create();
    }

    @Override
    public void update() {
        super.update();
    }

    @Override
    public void delete() {
        super.delete();
    }

    @Override
    public void postExecute(int statusCode, String content) {
        super.postExecute(statusCode, content);
    }

    @Override
    public void postExecute(int statusCode, JSONObject content) {
        super.postExecute(statusCode, content);
        // Only INDEX is handled, so a JSONObject reply for any other operation code reaches no
        // listener from this class.
        switch (methode) {
            case INDEX:
                onIndex(statusCode, content);
                break;
        }
    }

    @Override
    public void postExecute(int statusCode, JSONArray content) {
        super.postExecute(statusCode, content);
    }
}
