/*
 * Declares a callback pair that either delivers a loaded list or reports failure.
 */
package com.selririo.hellocity.dao.database;

import java.util.List;

public interface IDatabaseModel {
    public interface IFromDatabase<T> {
        public void onSuccess(List<T> items);
        public void onFail();
    }
}
