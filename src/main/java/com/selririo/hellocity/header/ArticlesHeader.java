/*
 * A list header for articles, built as a LinearLayout that inflates its own children. Each of the
 * three constructors inflates list_header_articles into this view and binds the image and two text
 * fields, so init works on an instance made by any of them. init then shows the title and city
 * name from an ArticlesHeaderModel and loads the image.
 */
package com.selririo.hellocity.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selririo.hellocity.R;
import com.selririo.hellocity.widget.GbTextView;
import com.selririo.module.gblibrary.helper.Validator;
import com.selririo.module.gblibrary.imageView.GBImageView;

public class ArticlesHeader extends LinearLayout {


    @Bind(R.id.imageView_articles_header)
    GBImageView headerImage;

    @Bind(R.id.lazyTextView_articles_header)
    GbTextView titleTextView;

    @Bind(R.id.textView_articles_header_city)
    GbTextView cityNameTextView;

    public ArticlesHeader(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Passing this as the root attaches the inflated layout as the header's own children,
        // which is where ButterKnife then looks up the ids.
        View rootView = inflater.inflate(R.layout.list_header_articles, this);
        ButterKnife.bind(this, rootView);
        setupViewItems();
    }

    public ArticlesHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.list_header_articles, this);

        ButterKnife.bind(this, rootView);
        setupViewItems();
    }

    public ArticlesHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.list_header_articles, this);

        ButterKnife.bind(this, rootView);
        setupViewItems();
    }


    // PRIVATE ==========================================================

    private void setupViewItems() {

    }


    public void init(ArticlesHeaderModel headerModel) {
        titleTextView.setText(headerModel.getName());
        cityNameTextView.setText(headerModel.getCityName());
        // The local uri wins when Validator accepts it; otherwise the remote url is loaded. For
        // example, a model with uri rejected and url set downloads from the URL, and a model with
        // neither passes "" to downloadImageFromURL.
        if (Validator.isValid(headerModel.getUri())) {
            headerImage.downloadImageFromUri(headerModel.getUri());
        }else{
            headerImage.downloadImageFromURL(headerModel.getUrl());
        }
    }
}
