package com.selririo.module.gblibrary.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.Collection;
import java.util.List;

/**
 * Base for list adapters backed by a List. The list given to the constructor is used as it is,
 * not copied, so the caller and the adapter share it. Subclasses implement getView.
 *
 * @param <T> The entity class shown by this adapter
 */
public abstract class GbBaseAdapter<T> extends BaseAdapter implements IRecycleAdapter<T> {

    protected List<T> items;
    protected LayoutInflater inflater;
    private Context mContext;

    public GbBaseAdapter(List<T> items, Context context) {
        this.items = items;
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public void appendItem(T object) {
        items.add(object);
    }

    @Override
    public void appendItems(Collection<T> objects) {
        items.addAll(objects);
    }

    @Override
    public T getItem(int pos) {
        return items.get(pos);
    }

    /**
     * Empties the list and tells the attached views.
     */
    @Override
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
