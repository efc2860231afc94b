package com.selririo.module.gblibrary.imageView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.selririo.module.gblibrary.helper.Validator;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * ImageView that loads its picture from an url or a local file. An invalid url or path leaves
 * the view unchanged.
 */
public class GBImageView extends ImageView {

    public GBImageView(Context context) {
        super(context);
    }

    public GBImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GBImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Loads a remote image.
     */
    public void downloadImageFromURL(String url) {
        if (Validator.isValid(url))
            Picasso.with(getContext()).load(url).into(this);
    }

    /**
     * Loads an image from a local file path.
     */
    public void downloadImageFromUri(String path) {
        if (Validator.isValid(path))
            Picasso.with(getContext()).load(new File(path)).into(this);
    }

    /**
     * Cancels a pending load and shows no picture.
     */
    public void clear() {
        Picasso.with(getContext()).cancelRequest(this);
        setImageDrawable(null);
    }
}
