package com.selririo.module.gblibrary.imageView;

import android.content.Context;

import com.squareup.picasso.Picasso;

/**
 * Sets up the image loading used by GBImageView.
 */
public class ImageDownloader {

    private static boolean sInitialized = false;

    /**
     * Installs the Picasso instance. Only the first call does something.
     */
    public static synchronized void init(Context context) {
        if (sInitialized)
            return;
        Picasso.setSingletonInstance(new Picasso.Builder(context).build());
        sInitialized = true;
    }
}
