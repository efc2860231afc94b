/*
 * A TextView subclass whose three constructors pass their arguments straight to TextView, so it
 * can be inflated from layouts and behaves as a plain TextView.
 */
package com.selririo.hellocity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The app's text view. It adds nothing to TextView.
 */
public class GbTextView extends TextView {

    public GbTextView(Context context) {
        super(context);
    }

    public GbTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GbTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
