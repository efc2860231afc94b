/*
 * Supplies rows for a sticky-header list of cities, backed by the items list held by
 * GbBaseAdapter. getView inflates or recycles a row whose holder is kept in the view's tag, then
 * writes the city's name, description and picture into it. getHeaderView and getHeaderId serve the
 * header side of StickyListHeadersAdapter, and every position gets the same header id.
 */
package com.selririo.hellocity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selririo.hellocity.R;
import com.selririo.hellocity.model.City;
import com.selririo.hellocity.widget.GbTextView;
import com.selririo.module.gblibrary.Adapter.GbBaseAdapter;
import com.selririo.module.gblibrary.helper.StringHelper;
import com.selririo.module.gblibrary.helper.Validator;
import com.selririo.module.gblibrary.imageView.GBImageView;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class CityAdpater extends GbBaseAdapter<City> implements StickyListHeadersAdapter {


    public CityAdpater(List<City> items, Context mContext) {
        super(items, mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup list) {

        ViewHolder viewHolder;

        // A null convertView means the list has no row to recycle. The new holder is stored in the
        // tag, so later calls that receive this view skip the id lookups.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.item_city, list, false);
            viewHolder = new ViewHolder(convertView);

            convertView.setTag(viewHolder);

        } else {

            viewHolder = (ViewHolder) convertView.getTag();

        }


        // Both fields are set on every call, so a recycled row never keeps text from the city it
        // showed before.
        viewHolder.titleTextView.setText(StringHelper.replaceNull(items.get(position).name));
        viewHolder.contentTextView.setText(StringHelper.replaceNull(items.get(position).description));

        // A uri takes priority over urlMedium. When neither is valid, no download is started and a
        // recycled row's picture is cleared.
        if (Validator.isValid(items.get(position).getPicture().uri)) {
            viewHolder.imageView.downloadImageFromUri(items.get(position).getPicture().uri);
        } else if (Validator.isValid(items.get(position).getPicture().urlMedium)) {
            viewHolder.imageView.downloadImageFromURL(items.get(position).getPicture().urlMedium);
        } else {
            viewHolder.imageView.clear();
        }

        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup list) {
        HeaderViewHolder headerViewHolder;

        // Same tag-based reuse as getView, but with the header layout and HeaderViewHolder.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.item_city_header, list, false);
            headerViewHolder = new HeaderViewHolder(convertView);

            convertView.setTag(headerViewHolder);

        } else {

            headerViewHolder = (HeaderViewHolder) convertView.getTag();

        }

        return convertView;
    }

    /**
     * Rows with equal ids sit under one header, so returning 0 for every position puts the whole
     * list under a single header.
     */
    @Override
    public long getHeaderId(int position) {
        return 0;
    }


    static
    public class ViewHolder {


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }

        @Bind(R.id.imageView_item_city)
        public GBImageView imageView;

        @Bind(R.id.textView_item_city_title)
        public GbTextView titleTextView;

        @Bind(R.id.textView_item_city_content)
        public GbTextView contentTextView;


    }


    public static class HeaderViewHolder {

        /**
         * Left without private so that the binder class in this package can assign it.
         */
        @Bind(R.id.textView_header_item_city)
        TextView headerTextView;

        public HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
