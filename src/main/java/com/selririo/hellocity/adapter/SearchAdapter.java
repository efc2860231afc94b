/*
 * Supplies rows and section headers for a sticky-header list of mixed search results, each an
 * ItemModel subtype. getView binds a result's text and picture into a recycled or newly inflated
 * row, and adds a date for events only. getHeaderId maps each result's type to a group id, while
 * getHeaderView labels the header with its own type checks against the item at that position. Rows
 * and headers each keep their holder in the view tag, so views are looked up by id only once.
 */
package com.selririo.hellocity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selririo.hellocity.R;
import com.selririo.hellocity.model.Article;
import com.selririo.hellocity.model.Event;
import com.selririo.hellocity.model.Info;
import com.selririo.hellocity.model.ItemModel;
import com.selririo.hellocity.model.Promotion;
import com.selririo.hellocity.model.TimedModel;
import com.selririo.hellocity.widget.GbTextView;
import com.selririo.module.gblibrary.Adapter.GbBaseAdapter;
import com.selririo.module.gblibrary.helper.StringHelper;
import com.selririo.module.gblibrary.helper.Validator;
import com.selririo.module.gblibrary.imageView.GBImageView;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class SearchAdapter extends GbBaseAdapter<ItemModel> implements StickyListHeadersAdapter {

    public SearchAdapter(List<ItemModel> items, Context mContext) {
        super(items, mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup list) {

        ViewHolder viewHolder;

        // With no recycled view, inflate item_search and keep its holder in the tag for later
        // reuse.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.item_search, list, false);
            viewHolder = new ViewHolder(convertView);

            convertView.setTag(viewHolder);

        } else {

            viewHolder = (ViewHolder) convertView.getTag();

        }


        viewHolder.titleTextView.setText(StringHelper.replaceNull(items.get(position).title));
        viewHolder.contentTextView.setText(StringHelper.replaceNull(items.get(position).summary));

        // A uri takes priority over urlMedium. When neither is valid, no download is started and a
        // recycled row's picture is cleared.
        if (Validator.isValid(items.get(position).getPicture().uri)) {
            viewHolder.imageView.downloadImageFromUri(items.get(position).getPicture().uri);
        } else if (Validator.isValid(items.get(position).getPicture().urlMedium)) {
            viewHolder.imageView.downloadImageFromURL(items.get(position).getPicture().urlMedium);
        } else {
            viewHolder.imageView.clear();
        }

        // Only Event rows show a date, and the cast assumes each Event is a TimedModel. Visibility
        // is set in both branches because the row may be recycled from a result of the other kind.
        if (items.get(position) instanceof Event) {
            viewHolder.dateTextView.setVisibility(View.VISIBLE);
            viewHolder.dateTextView.setText(((TimedModel) items.get(position)).getMinDate());
        } else {
            viewHolder.dateTextView.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup list) {
        HeaderViewHolder headerViewHolder;

        if (convertView == null) {

            convertView = inflater.inflate(R.layout.item_search_header, list, false);
            headerViewHolder = new HeaderViewHolder(convertView);

            convertView.setTag(headerViewHolder);

        } else {

            headerViewHolder = (HeaderViewHolder) convertView.getTag();

        }

        // The checks run in this order, so an item matching more than one type gets the first
        // label. Anything that is not an Article, Event or Promotion gets R.string.other.
        if (items.get(position) instanceof Article) {
            headerViewHolder.headerTextView.setText(getContext().getString(R.string.article));
        } else if (items.get(position) instanceof Event) {
            headerViewHolder.headerTextView.setText(getContext().getString(R.string.event));
        } else if (items.get(position) instanceof Promotion) {
            headerViewHolder.headerTextView.setText(getContext().getString(R.string.promotion));
        } else {
            headerViewHolder.headerTextView.setText(getContext().getString(R.string.other));
        }

        return convertView;
    }

    /**
     * The header id groups neighbouring rows under one header: Article gives 100, Event 101, Info
     * 102 and any other type 103. For example, results ordered Article, Article, Event give ids
     * 100, 100, 101, so the list shows two headers.
     */
    @Override
    public long getHeaderId(int position) {
        return (items.get(position) instanceof Article) ? 100 : ((items.get(position) instanceof Event) ? 101 : ((items.get(position) instanceof Info) ? 102 : 103));
    }


    static
    public class ViewHolder {


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }

        @Bind(R.id.imageView_item_search)
        public GBImageView imageView;

        @Bind(R.id.textView_item_search_title)
        public GbTextView titleTextView;

        @Bind(R.id.textView_item_search_content)
        public GbTextView contentTextView;

        @Bind(R.id.textView_item_search_date)
        public GbTextView dateTextView;


    }


    /**
     * Its field is package-private so the binder in this package can set it.
     */
    public static class HeaderViewHolder {

        @Bind(R.id.textView_header_item_search)
        TextView headerTextView;

        public HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
