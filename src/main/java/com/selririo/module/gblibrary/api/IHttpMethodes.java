package com.selririo.module.gblibrary.api;

/**
 * Template for all Http methodes used as HttpController
 */
public interface IHttpMethodes {
    /**
     * These take no arguments and return nothing, so implementers keep request data and deliver
     * results themselves.
     */
    void index();
    void create();
    void update();
    void delete();
    void show();
}
