/*
 * Declares a single callback that receives the position of a clicked list item.
 */
package com.selririo.module.gblibrary.Adapter;

public interface OnRecycleClick {
    void onRecycleClick(int position);
}
