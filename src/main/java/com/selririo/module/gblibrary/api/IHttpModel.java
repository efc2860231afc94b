package com.selririo.module.gblibrary.api;

/**
 * Template for all Http Methodes used as HttpModelController
 */
public interface IHttpModel {
    void postToBackend();
    void getAllFromBackend();
    /**
     * This is the only call that takes an id; results must still be delivered by the
     * implementation.
     */
    void getFromBackend(String id);
}
