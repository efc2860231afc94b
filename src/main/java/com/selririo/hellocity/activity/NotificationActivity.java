/*
 * Shows one item fetched by the id and class given in the intent extras: a category title, an
 * article title, an HTML description in a WebView, an image slider and, for events, a date and a
 * calendar action. onCreate binds the views and reads the extras, and searchArticles starts
 * NotificationApi. Its callback stores the ItemHandler in mItemHandler before onPopulateView fills
 * the screen. The IcArticle buttons route back to onClick, which reads the same mItemHandler.
 * mItemClass decides the event display and whether the action button adds a calendar entry or
 * opens the dialer.
 */
package com.selririo.hellocity.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.selririo.hellocity.R;
import com.selririo.hellocity.api.NotificationApi;
import com.selririo.hellocity.handler.ItemHandler;
import com.selririo.hellocity.model.Event;
import com.selririo.hellocity.widget.GbTextView;
import com.selririo.hellocity.widget.IcArticle;
import com.selririo.module.gblibrary.helper.ActivityHelper;
import com.selririo.module.gblibrary.helper.DateHelper;
import com.selririo.module.gblibrary.helper.FragmentHelper;
import com.selririo.module.gblibrary.helper.StringHelper;
import com.selririo.module.gblibrary.helper.Validator;

import java.util.List;

public class NotificationActivity extends BaseActivity implements IcArticle.OnButtonClickListener {

    public static final String TAG = "NotificationActivity";

    /**
     * Intent extra key holding the id of the item to fetch; searchArticles does nothing without
     * it.
     */
    public final static String ARTICLE_ID = "article_id";
    /**
     * Extra key for the item class, the API type that NotificationApi fetches. "events", in any
     * case, switches on the date display and the calendar action.
     */
    public final static String CLASS = "class";

    @Bind(R.id.horizontalImageListView_notification)
    SliderLayout sliderShow;
    @Bind(R.id.textView_title_category_notification)
    GbTextView titleTextView;
    @Bind(R.id.webview_content_notification)
    WebView descriptionWebView;
    @Bind(R.id.ic_notification)
    IcArticle icArticle;
    @Bind(R.id.textView_activityNotification_titleArticle)
    GbTextView articleTitleTextView;
    @Bind(R.id.textView_activityNotification_dateArticle)
    GbTextView articleDateTextView;
    @Bind(R.id.twoWayView_arrow_left)
    ImageView leftArrow;
    @Bind(R.id.twoWayView_arrow_right)
    ImageView rightArrow;

    /**
     * Item id and class read from the intent in onCreate; both must be non-null for a fetch to
     * start.
     */
    private String mItemId;
    private String mItemClass;
    /**
     * Result of the fetch, set only in the NotificationApi callback and null until then.
     */
    private ItemHandler mItemHandler;

    // The global FragmentHelper handler
    private FragmentHelper mFragmentHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        // Binding follows setContentView because every bound view is required and is looked up in
        // the inflated layout.
        ButterKnife.bind(this);
        ActionBar ab = getActionBar();

        if (ab != null) {
            ab.setTitle(StringHelper.replaceNull(getString(R.string.ic_article)));
            ab.setHomeButtonEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);
        }


        Intent intent = getIntent();

        // A missing extra leaves mItemId or mItemClass null, and searchArticles then returns
        // without fetching.
        if (intent != null) {
            mItemId = intent.getStringExtra(ARTICLE_ID);
            mItemClass = intent.getStringExtra(CLASS);
            searchArticles();
        }
    }

    /**
     * Fills the views from mItemHandler, so it must run only after the callback has stored it;
     * mItemClass is non-null here because searchArticles refuses to fetch otherwise.
     */
    private void onPopulateView() {
        titleTextView.setText(Validator.validate(mItemHandler.getCategory().name));
        articleTitleTextView.setText(Validator.validate(mItemHandler.getItem().title)); // Article title
        // The CSS string resource is appended after the description so its style rules travel with
        // the HTML; the base and history URLs are left empty.
        descriptionWebView.loadDataWithBaseURL("", Validator.validate(mItemHandler.getItem().description) + getString(R.string.css_article_content), "text/html", "UTF-8", "");

        // Registering this activity routes the article buttons to onClick below.
        icArticle.setOnButtonClickListener(this);

        sliderShow.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);

        // Retrieve the horizontal list view contents
        List<DefaultSliderView> sliderViews = mItemHandler.getItem().getHorozontalListViewItems(this);
        // With no slides the arrows keep their layout visibility. Inside this branch the size is
        // at least one, so the check below only separates a single slide (arrows hidden) from two
        // or more; for example, three slides show both arrows.
        if (sliderViews != null && sliderViews.size() > 0) {
            for (DefaultSliderView sliderView : sliderViews) {
                sliderShow.addSlider(sliderView);
            }
            // Can't scroll item if has only one slide
            if (sliderViews.size() <= 1) {
                displayArrow(false);
            } else {
                displayArrow(true);
            }
        }//-- end of sliderViews

        // Events get the agenda button and a visible date
        switch (mItemClass.toLowerCase()) {
            // Compared lower-cased, as NotificationApi does, which then fetched an Event.
            case "events":
                icArticle.setIsAgenda();
                articleDateTextView.setVisibility(View.VISIBLE);
                // The cast assumes the item built for the events class is an Event; any other type
                // throws ClassCastException here.
                articleDateTextView.setText(((Event) mItemHandler.getItem()).getDate());
                break;

            default:
                // Nothing to do !
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_notification, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item == null) {
            return false;
        }

        switch (item.getItemId()) {
            // The home/up arrow acts like the back button instead of navigating to a parent
            // activity.
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }


    private void searchArticles() {

        if (mItemId == null || mItemClass == null) {
            // Do nothing
            return;
        }

        // Configure the Notification Api to fetch the item
        NotificationApi notificationApi = new NotificationApi(mItemId, mItemClass);
        // Get the Listener Response
        notificationApi.setNotificationApiListener(new NotificationApi.OnNotificationApi() {
            @Override
            public void onNotificationApi(ItemHandler itemHandler) {
                // The handler is stored before populating because onPopulateView and every later
                // onClick read mItemHandler.
                mItemHandler = itemHandler;
                onPopulateView();
            }
        });

        // Call the Api
        notificationApi.run();
    }

    /**
     * Implements OnClick
     *
     * @param view View
     */
    @Override
    public void onClick(View view) {

        // Each case below reads mItemHandler, so these buttons are expected to act only once the
        // item has been loaded.
        if (view == null) {
            return;
        }

        switch (view.getId()) {
            case R.id.ic_button_article_email:
                // ACTION_SEND with text/plain and a one-element EXTRA_EMAIL array pre-fills the
                // item's address as recipient; the chooser lets the user pick the mail app.
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{mItemHandler.getItem().email});

                startActivity(Intent.createChooser(intent, getString(R.string.title_box_send_email)));
                break;

            case R.id.ic_button_article_web:
                Intent webIntent = new Intent(Intent.ACTION_VIEW);

                // The website passes through Validator.validateUrl before Uri.parse, and a chooser
                // lets the user pick the browser.
                webIntent.setData(Uri.parse(Validator.validateUrl(mItemHandler.getItem().website)));
                startActivity(Intent.createChooser(webIntent, getString(R.string.title_box_open_browser)));
                break;
            case R.id.ic_button_article_map:
                // No component is set here; ActivityHelper.startActivity receives
                // MapActivity.class together with this intent carrying the title, address and
                // coordinates.
                Intent intentMap = new Intent();
                intentMap.putExtra(MapActivity.TITLE, mItemHandler.getItem().title);
                intentMap.putExtra(MapActivity.ADDRESS, mItemHandler.getItem().address);
                intentMap.putExtra(MapActivity.LONGITUDE, mItemHandler.getItem().getLongitude());
                intentMap.putExtra(MapActivity.LATITUDE, mItemHandler.getItem().getLatitude());

                ActivityHelper.startActivity(intentMap, this, MapActivity.class);
                break;
            case R.id.ic_button_article_action:
                // Lower-casing lets "Events" or "EVENTS" take the calendar branch, matching the
                // check in onPopulateView.
                if (mItemClass.toLowerCase().equals("events")) {
                    Intent calIntent = new Intent(Intent.ACTION_INSERT);
                    calIntent.setType("vnd.android.cursor.item/event");
                    calIntent.putExtra(CalendarContract.Events.TITLE, Validator.validate(mItemHandler.getItem().title));
                    calIntent.putExtra(CalendarContract.Events.DESCRIPTION, Validator.validate(mItemHandler.getItem().summary));
                    // The entry is all-day. Its begin and end times are the event's startedAt and
                    // endedAt strings, converted to epoch milliseconds through DateHelper.
                    calIntent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, true);
                    calIntent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, DateHelper.stringToGregorianCalendar(((Event) mItemHandler.getItem()).startedAt).getTimeInMillis());
                    calIntent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, DateHelper.stringToGregorianCalendar(((Event) mItemHandler.getItem()).endedAt).getTimeInMillis());
                    startActivity(calIntent);
                } else {

                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call.
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel:" + mItemHandler.getItem().phoneNumber));
                    startActivity(callIntent);
                }
                break;
        }
    }

    /**
     * Shows both slider arrows when display is true and removes them from layout (GONE) otherwise.
     * The change runs on the UI thread whichever thread calls this, and the null checks skip
     * arrows that are not bound.
     */
    private void displayArrow(final Boolean display) {

        if (getApplicationContext() != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (display) {
                        if (leftArrow != null) {
                            leftArrow.setVisibility(View.VISIBLE);
                        }
                        if (rightArrow != null) {
                            rightArrow.setVisibility(View.VISIBLE);
                        }

                    } else {
                        if (leftArrow != null) {
                            leftArrow.setVisibility(View.GONE);
                        }
                        if (rightArrow != null) {
                            rightArrow.setVisibility(View.GONE);
                        }
                    }
                }//-- run();
            });
        }
    }//-- displayArrow();
}
