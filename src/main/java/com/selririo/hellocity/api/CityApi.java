/*
 * Sends city requests through the shared HTTP client of AbstractApi and routes each JSON response
 * back to the listener the caller supplied. A request method stores the listener and an operation
 * code in inherited fields, then fires a GET. postExecute for a JSONObject reads that code back to
 * pick a handler, which calls onSuccess for status 200 and onFail otherwise. The code and the
 * listeners are single fields, so start only one request per instance at a time, or a later call
 * redirects the earlier response.
 */
package com.selririo.hellocity.api;

import com.loopj.android.http.RequestParams;
import com.selririo.hellocity.common.ApiConstants;
import com.selririo.hellocity.common.HelloCity;
import com.selririo.hellocity.controller.SharedPreferenceController;
import com.selririo.module.gblibrary.api.AbstractApi;

import org.json.JSONArray;
import org.json.JSONObject;

public class CityApi extends AbstractApi {

    /**
     * Operation code for showV2. It must differ from INDEX and SHOW because all three are case
     * labels in the same switch, where a duplicate would not compile.
     */
    final public static int SHOW_V2 = 20;

    @Override
    public void postExecute(int statusCode, String content) {
        super.postExecute(statusCode, content);

    }

    @Override
    public void postExecute(int statusCode, JSONObject content) {
        super.postExecute(statusCode, content);
        // methode holds the code set by the last request method, so the response goes to the
        // handler for that request; a code with no case here gets no listener call from this
        // class.
        switch (methode) {
            case INDEX:
                onIndex(statusCode, content);
                break;
            case SHOW:
                onShow(statusCode, content);
                break;
            case SHOW_V2:
                onShowV2(statusCode, content);
                break;


        }
    }

    @Override
    public void postExecute(int statusCode, JSONArray content) {
        super.postExecute(statusCode, content);
    }

    /**
     * method for call list city by country
     *
     * @param contryCode
     * @param indexListener
     */
    public void index(String contryCode, AbstractApi.IAbstractApi.IIndex indexListener) {
        super.index();
        this.indexListener = indexListener;
        RequestParams params = newRequestParams("");
        // The country code sits between the countries path and the cities suffix: COUNTRIES,
        // SEPARATOR, the code and _CITIES are joined in that order.
        String url = ApiConstants.COUNTRIES + ApiConstants.SEPARATOR + contryCode + ApiConstants._CITIES;
        client.get(url, params, jsonHttpResponse);
    }

    private void onIndex(int statusCode, JSONObject content) {

        // Only exactly 200 counts as success; a 201 or 204 still goes to onFail with that code.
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

    @Deprecated
    public void show(String cityId, AbstractApi.IAbstractApi.IShow listner) {
        super.show();
        this.showListener = listner;
        RequestParams params = newRequestParams("");
        String url = ApiConstants.CITIES + ApiConstants.SEPARATOR + cityId;
        client.get(url, params, jsonHttpResponse);
    }

    private void onShow(int statusCode, JSONObject content) {
        if (statusCode == 200) {
            if (showListener != null) {
                showListener.onSuccess(statusCode, content);
            }
        } else {
            if (showListener != null) {
                showListener.onFail(statusCode);
            }
        }
    }

    public void showV2(String cityId, AbstractApi.IAbstractApi.IShow listner) {
        // The execution flag and operation code are set directly instead of through a super call,
        // so the switch in postExecute routes this response to onShowV2.
        this.isExecute = true;
        this.methode = SHOW_V2;
        this.showListener = listner;
        RequestParams params = newRequestParams("");
        // The last-update value stored for this city id and the user token are both read from
        // shared preferences and sent as query parameters.
        String lastUpdate = SharedPreferenceController.readDateOnSharedPreference(HelloCity.context, cityId);
        params.add("last_update", lastUpdate);
        String userToken = SharedPreferenceController.readUserTokenOnSharedPreference(HelloCity.context);
        params.add("user_token", userToken);
        String url = ApiConstants.CITIES_V2 + ApiConstants.SEPARATOR + cityId;
        client.get(url, params, jsonHttpResponse);
    }

    private void onShowV2(int statusCode, JSONObject content) {
        if (statusCode == 200) {
            if (showListener != null) {
                showListener.onSuccess(statusCode, content);
            }
        } else {
            if (showListener != null) {
                showListener.onFail(statusCode);
            }
        }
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

}
