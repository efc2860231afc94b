package com.selririo.hellocity.fragment;

/**
 * Implemented by fragments that rerun their content for a new query string.
 */
public interface Updateable {
    /**
     * @param query the string used for querying in fragment.
     */
    void update(String query);
}
