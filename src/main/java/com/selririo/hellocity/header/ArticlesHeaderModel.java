/*
 * Holds the text and image sources for ArticlesHeader. Each getter returns "" in place of a value
 * Validator.isValid rejects, so callers get "" instead of the raw field. The constructor leaves
 * cityName unset, so getCityName returns "" until setCityName stores a value Validator accepts.
 */
package com.selririo.hellocity.header;

import com.selririo.module.gblibrary.helper.Validator;

public class ArticlesHeaderModel {

    String name;
    String cityName;
    String uri;
    String url;

    public ArticlesHeaderModel(String name, String uri, String url) {
        this.name = name;
        this.uri = uri;
        this.url = url;
    }

    public String getName() {
        return Validator.isValid(name) ? name : "";
    }


    public String getCityName() {
        return Validator.isValid(cityName) ? cityName : "";
    }

    public String getUri() {
        return Validator.isValid(uri) ? uri : "";
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getUrl() {
        return Validator.isValid(url) ? url : "";
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
