/*
 * A list header for categories, built as a LinearLayout that inflates its own children. All three
 * constructors inflate list_header_categories into this view and bind the image and title, so init
 * works whichever constructor made the instance. init shows the model's name and loads its image.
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

public class CategoriesHeader extends LinearLayout {


    @Bind(R.id.imageView_categories_header)
    GBImageView headerImage;

    @Bind(R.id.lazyTextView_categories_header)
    GbTextView titleTextView;

    public CategoriesHeader(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // With this as the root, the layout becomes the header's own children, which is where
        // ButterKnife then looks up the ids.
        View rootView = inflater.inflate(R.layout.list_header_categories, this);
        ButterKnife.bind(this, rootView);
        setupViewItems();
    }

    public CategoriesHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.list_header_categories, this);

        ButterKnife.bind(this, rootView);
        setupViewItems();
    }

    public CategoriesHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.list_header_categories, this);

        ButterKnife.bind(this, rootView);
        setupViewItems();
    }


    // PRIVATE ==========================================================

    private void setupViewItems() {

    }


    public void init(CategoriesHeaderModel headerModel) {
        titleTextView.setText(headerModel.getName());
        // A uri that Validator accepts is loaded first; otherwise the url is used. getUrl turns an
        // invalid url into "", so a model with neither still calls downloadImageFromURL with "".
        if (Validator.isValid(headerModel.getUri())) {
            headerImage.downloadImageFromUri(headerModel.getUri());
        }else{
            headerImage.downloadImageFromURL(headerModel.getUrl());
        }
    }
}
