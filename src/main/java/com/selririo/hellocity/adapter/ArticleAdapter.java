package com.selririo.hellocity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selririo.hellocity.R;
import com.selririo.hellocity.model.Event;
import com.selririo.hellocity.model.ItemModel;
import com.selririo.hellocity.model.TimedModel;
import com.selririo.hellocity.widget.GbTextView;
import com.selririo.module.gblibrary.Adapter.GbBaseAdapter;
import com.selririo.module.gblibrary.helper.Validator;
import com.selririo.module.gblibrary.imageView.GBImageView;

import java.util.List;

/**
 * Binds ItemModel rows to item_article. Event items also show their earliest date.
 */
public class ArticleAdapter extends GbBaseAdapter<ItemModel> {

    public ArticleAdapter(List<ItemModel> items, Context mContext) {
        super(items, mContext);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup list) {

        ViewHolder viewHolder;
        // Fetched once before the recycle branch, because both branches fill the same holder from
        // this item.
        final ItemModel item = items.get(position);

        if (convertView == null) {

            // attachToRoot is false because the list attaches the returned row itself.
            convertView = inflater.inflate(R.layout.item_article, list, false);
            viewHolder = new ViewHolder(convertView);

            // The tag keeps the holder, so a recycled convertView skips inflation and view lookup.
            convertView.setTag(viewHolder);

        } else {

            viewHolder = (ViewHolder) convertView.getTag();

        }


        // A uri takes priority over urlMedium. When neither is valid, no download is started and a
        // recycled row's picture is cleared.
        if (Validator.isValid(item.getPicture().uri)) {
            viewHolder.imageView.downloadImageFromUri(item.getPicture().uri);
        } else if (Validator.isValid(item.getPicture().urlMedium)) {
            viewHolder.imageView.downloadImageFromURL(item.getPicture().urlMedium);
        } else {
            viewHolder.imageView.clear();
        }

        // Set on every bind, empty when not valid, so a recycled row keeps no earlier text.
        viewHolder.titleTextView.setText(Validator.validate(item.title));
        viewHolder.contentTextView.setText(Validator.validate(item.summary));

        // The cast relies on every Event being a TimedModel. The else branch hides the date again,
        // because a recycled row may last have shown an Event.
        if (item instanceof Event) {
            viewHolder.dateTextView.setVisibility(View.VISIBLE);
            viewHolder.dateTextView.setText(((TimedModel) item).getMinDate());
        } else {
            viewHolder.dateTextView.setVisibility(View.GONE);
        }

        return convertView;
    }

    static
    public class ViewHolder {


        @Bind(R.id.imageView_item_article)
        public GBImageView imageView;

        @Bind(R.id.textView_item_article_title)
        public GbTextView titleTextView;

        @Bind(R.id.textView_item_article_content)
        public GbTextView contentTextView;

        @Bind(R.id.textView_item_article_date)
        public GbTextView dateTextView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }

}
