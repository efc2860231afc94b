/*
 * Holds the title and image sources for CategoriesHeader. Every getter swaps a value
 * Validator.isValid rejects for "", so the header's init receives "" rather than the raw field,
 * while the setters store their argument unchecked.
 */
package com.selririo.hellocity.header;

import com.selririo.module.gblibrary.helper.Validator;

public class CategoriesHeaderModel {

    String name;
    String uri;
    String url;

    public CategoriesHeaderModel(String name, String uri,String url) {
        this.name = name;
        this.uri = uri;
        this.url = url;
    }

    public String getName() {
        return Validator.isValid(name) ? name : "";
    }


    public String getUri() {
        return Validator.isValid(uri) ? uri : "";
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getUrl() {
        return Validator.isValid(url)?url : "" ;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
