package com.selririo.hellocity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ecloud.pulltozoomview.PullToZoomAsymListView;
import com.selririo.hellocity.R;
import com.selririo.hellocity.model.Category;
import com.selririo.hellocity.model.CategoryAsymetric;
import com.selririo.hellocity.widget.GbTextView;
import com.selririo.module.gblibrary.helper.Validator;
import com.selririo.module.gblibrary.imageView.GBImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds CategoryAsymetric cells to item_category. The grid wraps this adapter and sizes each cell
 * from its column and row spans.
 */
public class CategoryAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private List<CategoryAsymetric> items;

    public CategoryAdapter(Context context, PullToZoomAsymListView listView, List<CategoryAsymetric> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CategoryAsymetric getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        final Category category = items.get(position).getCategory();

        if (convertView == null) {

            // attachToRoot is false because the grid adds the cell itself.
            convertView = inflater.inflate(R.layout.item_category, parent, false);
            viewHolder = new ViewHolder(convertView);

            // The tag keeps the holder, so a recycled cell skips inflation and view lookup.
            convertView.setTag(viewHolder);

        } else {

            viewHolder = (ViewHolder) convertView.getTag();

        }

        viewHolder.titleTextView.setText(Validator.validate(category.name));

        // A uri takes priority over urlMedium, then url. When none is valid, no download is
        // started.
        if (Validator.isValid(category.getPicture().uri)) {
            viewHolder.imageView.downloadImageFromUri(category.getPicture().uri);
        } else if (Validator.isValid(category.getPicture().urlMedium)) {
            viewHolder.imageView.downloadImageFromURL(category.getPicture().urlMedium);
        } else if (Validator.isValid(category.getPicture().url)) {
            viewHolder.imageView.downloadImageFromURL(category.getPicture().url);
        }

        return convertView;
    }

    /**
     * Keeps a copy of the given list, so the caller may clear or refill its own list afterwards.
     */
    public void setItems(List<CategoryAsymetric> items) {
        this.items = new ArrayList<CategoryAsymetric>(items);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Views of one item_category cell, looked up once per inflated cell.
     */
    static
    public class ViewHolder {

        public GBImageView imageView;

        public GbTextView titleTextView;

        public ViewHolder(View view) {
            imageView = (GBImageView) view.findViewById(R.id.imageView_item_category);
            titleTextView = (GbTextView) view.findViewById(R.id.textView_item_category_title);
        }
    }
}
