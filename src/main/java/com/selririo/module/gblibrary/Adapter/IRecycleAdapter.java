package com.selririo.module.gblibrary.Adapter;

import java.util.Collection;

/**
 * Template for a {@RecyclerView.Adapter}
 * @param <T> The entity class , which is used by this adapter
 */
public interface IRecycleAdapter<T> {
    /**
     * Append an item into the underline data structure
     * @param object The object to be appended
     */
    void appendItem(T object);
    /**
     * Append a list of items into the underline data structure
     * @param objects The list of objects to be appended
     */
    void appendItems(Collection<T> objects);
    /**
     * Get a single item by the position in the underline data structure
     * @param pos the position in the data structure
     * @return the object as {@T}
     */
    Object getItem(int pos);

    /**
     * Clear everything in the adapter
     */
    void clear();
}
