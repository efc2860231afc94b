/*
 * A custom bar view that inflates its own layout and routes button presses. Each constructor
 * inflates the layout into itself and then calls setupViewItems, which binds the fields and
 * registers this view as the click and long-click listener of the four buttons. Clicks are
 * forwarded unchanged to the optional OnButtonClickListener, and long clicks show a description
 * toast chosen by view id. setIsAgenda switches the action button's label, icon and toast to the
 * agenda variant.
 */
package com.selririo.hellocity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selririo.hellocity.R;
import com.selririo.module.gblibrary.helper.ActivityHelper;

/**
 * Bottom action bar of an article with action, email, web and map buttons.
 * A long press shows a toast describing the button.
 */
public class IcArticle extends LinearLayout implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Public aliases of the button ids, so listeners can compare v.getId() in onClick.
     */
    public static final int ACTION = R.id.ic_button_article_action;
    public static final int EMAIL = R.id.ic_button_article_email;
    public static final int WEB = R.id.ic_button_article_web;
    public static final int MAP = R.id.ic_button_article_map;

    @Bind(R.id.ic_button_article_action)
    LinearLayout actionButton;

    @Bind(R.id.ic_button_article_email)
    LinearLayout emailButton;

    @Bind(R.id.ic_button_article_map)
    LinearLayout mapButton;

    @Bind(R.id.ic_button_article_web)
    LinearLayout webButton;

    @Bind(R.id.textView_actionbarArticle_action)
    TextView actionTextView;

    /**
     * Read in onLongClick. Only setIsAgenda sets it, and nothing resets it to false.
     */
    Boolean isAgenda = false;

    /**
     * Null until setOnButtonClickListener is called, and clicks before then are dropped.
     */
    OnButtonClickListener mListener;

    public IcArticle(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater)
                getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflation must come before setupViewItems, because binding looks up the children added
        // here.
        inflater.inflate(R.layout.actionbar_article_bottom, this);
        setupViewItems();
    }

    public IcArticle(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater)
                getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.actionbar_article_bottom, this);
        setupViewItems();
    }

    public IcArticle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = (LayoutInflater)
                getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.actionbar_article_bottom, this);
        setupViewItems();
    }

    public void setupViewItems() {

        // Fills the @Bind fields, which the listener registrations below depend on.
        ButterKnife.bind(this);

        // actionTextView gets no listeners; only the four button containers do.
        actionButton.setOnLongClickListener(this);
        actionButton.setOnClickListener(this);

        emailButton.setOnLongClickListener(this);
        emailButton.setOnClickListener(this);

        webButton.setOnLongClickListener(this);
        webButton.setOnClickListener(this);

        mapButton.setOnLongClickListener(this);
        mapButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            mListener.onClick(v);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (v != null) {
            switch (v.getId()) {
                case EMAIL:
                    ActivityHelper.displayToast(getContext().getString(R.string.ic_article_email), getContext());
                    break;
                case WEB:
                    ActivityHelper.displayToast(getContext().getString(R.string.ic_article_web), getContext());
                    break;
                case MAP:
                    ActivityHelper.displayToast(getContext().getString(R.string.ic_article_map), getContext());
                    break;
                case ACTION:
                    if (isAgenda) {
                        ActivityHelper.displayToast(getContext().getString(R.string.ic_article_agenda), getContext());
                    } else {
                        ActivityHelper.displayToast(getContext().getString(R.string.ic_article_call), getContext());
                    }
                    break;
            }
        }
        // Returning false leaves the long press unconsumed, so on release the click still fires
        // and also reaches mListener.
        return false;
    }

    /**
     * Call after construction so that actionTextView is bound. From then on the action long-press
     * toast uses the agenda string.
     */
    public void setIsAgenda() {
        isAgenda = true;
        actionTextView.setText(getContext().getString(R.string.ic_article_agenda));
        // Puts the agenda icon on the left at its intrinsic size and clears the other three sides.
        actionTextView.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.ic_agenda), null, null, null);
    }

    /**
     * Receives the pressed button view itself, so callers compare its id with ACTION, EMAIL, WEB
     * or MAP.
     */
    public interface OnButtonClickListener {
        void onClick(View v);
    }

    /**
     * Replaces any previous listener; passing null stops forwarding.
     */
    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.mListener = listener;
    }

}
