/*
 * Shows a single stored Article, Promotion or Event, chosen by the id and type name passed in its
 * arguments. onCreate loads the item on the calling thread from the matching database manager, and
 * onCreateView then fills the views from it, so onCreate must finish loading before the view is
 * built. The header shows the chain of parent category names, the body renders the description as
 * HTML, and the images go into a slider with arrows. Buttons on the IcArticle bar open email, a
 * browser, the map screen, and either the calendar for events or the dialer otherwise.
 */
package com.selririo.hellocity.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.selririo.hellocity.R;
import com.selririo.hellocity.activity.MapActivity;
import com.selririo.hellocity.dao.ArticleDatabaseManager;
import com.selririo.hellocity.dao.CategoryDatabaseManager;
import com.selririo.hellocity.dao.EventDatabaseManager;
import com.selririo.hellocity.dao.PromotionDatabaseManager;
import com.selririo.hellocity.model.Category;
import com.selririo.hellocity.model.Event;
import com.selririo.hellocity.model.ItemModel;
import com.selririo.hellocity.widget.GbTextView;
import com.selririo.hellocity.widget.IcArticle;
import com.selririo.module.gblibrary.helper.ActivityHelper;
import com.selririo.module.gblibrary.helper.DateHelper;
import com.selririo.module.gblibrary.helper.FragmentHelper;
import com.selririo.module.gblibrary.helper.Validator;

import java.util.List;

public class ArticleFragment extends BaseFragment implements IcArticle.OnButtonClickListener {
    /**
     * Argument keys read back in onCreate; CLASS holds the type name "Article", "Promotion" or
     * "Event".
     */
    public static final String ARTICLE_ID = "article_id";
    public static final String TAG = "ArticleFragment";
    public static final String CLASS = "class";

    private String mArticleId;
    private String mClass;
    /**
     * Filled by searchArticles. Every view and click method dereferences it, so it must be
     * non-null once onCreate has run.
     */
    private ItemModel mArticle;

    private FragmentHelper mFragmentHelper;

    @Bind(R.id.horizontalImageListView_article) SliderLayout sliderShow;
    @Bind(R.id.textView_title_category_article) GbTextView titleTextView;
    @Bind(R.id.webview_content_article) WebView descriptionWebView;
    @Bind(R.id.ic_article) IcArticle icArticle;
    @Bind(R.id.textView_fragmentArticle_titleArticle) GbTextView articleTitleTextView;
    @Bind(R.id.textView_fragmentArticle_dateArticle) GbTextView articleDateTextView;
    @Bind(R.id.twoWayView_arrow_left) ImageView leftArrow;
    @Bind(R.id.twoWayView_arrow_right) ImageView rightArrow;

    /**
     * className decides which database manager searchArticles uses and whether the event-only
     * views are shown.
     */
    public static ArticleFragment newInstance(String articleId, String className) {
        ArticleFragment fragment = new ArticleFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARTICLE_ID, articleId);
        bundle.putString(CLASS, className);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mFragmentHelper = new FragmentHelper(getActivity(), this);
        mFragmentHelper.actionBarSetup(getActivity().getString(R.string.ic_article));

        // Without arguments nothing is loaded, and onCreateView needs a loaded item, so the
        // fragment must be created through newInstance with an existing id.
        if (getArguments() != null) {
            mArticleId = getArguments().getString(ARTICLE_ID);
            mClass = getArguments().getString(CLASS);
            searchArticles();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_article, container, false);

        // Binding must happen before any of the fields below are used, since they are null until
        // then.
        ButterKnife.bind(this, rootView);

        titleTextView.setText(Validator.validate(getTitle()));
        articleTitleTextView.setText(Validator.validate(mArticle.title));
        // The CSS string resource is appended after the description so the styling applies to the
        // whole HTML body.
        descriptionWebView.loadDataWithBaseURL("", Validator.validate(mArticle.description) + getString(R.string.css_article_content), "text/html", "UTF-8", "");
        icArticle.setOnButtonClickListener(this);

        sliderShow.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
        List<DefaultSliderView> sliderViews = mArticle.getHorozontalListViewItems(getActivity());
        // With zero slides the arrows keep the visibility set in the layout. One slide hides them
        // and two or more show them.
        if (sliderViews != null && sliderViews.size() > 0) {
            for (DefaultSliderView slider: sliderViews) {
                sliderShow.addSlider(slider);
            }
            if (sliderViews.size() <= 1) {
                displayArrow(false);
            } else {
                displayArrow(true);
            }
        }

        // Only events get the agenda variant of the button bar and a visible date; other types
        // keep the layout defaults.
        switch (mClass) {
            case "Event":
                icArticle.setIsAgenda();
                articleDateTextView.setVisibility(View.VISIBLE);

                // The cast holds because searchArticles loaded this item from EventDatabaseManager
                // when the type is "Event".
                articleDateTextView.setText(((Event)mArticle).getDate());

                break;

            default:
                break;
        }

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.article, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item == null) return false;

        boolean handled = true;

        switch (item.getItemId()) {
            case android.R.id.home:
                // The up button behaves exactly like the back key.
                getActivity().onBackPressed();
                break;

            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views so the fragment does not keep them after its view is gone.
        ButterKnife.unbind(this);
    }

    /**
     * Runs GetById synchronously on the thread that calls onCreate. The id must be numeric, or
     * Integer.valueOf throws NumberFormatException. A type name outside the three cases leaves
     * mArticle unset.
     */
    private void searchArticles() {
        if (mArticleId == null) return;

        switch (mClass) {
            case "Article":
                mArticle = ArticleDatabaseManager.getInstance().GetById(Integer.valueOf(mArticleId));
                break;

            case "Promotion":
                mArticle = PromotionDatabaseManager.getInstance().GetById(Integer.valueOf(mArticleId));
                break;

            case "Event":
                mArticle = EventDatabaseManager.getInstance().GetById(Integer.valueOf(mArticleId));
                break;
        }
    }

    @Override
    public void onClick(View view) {
        if (view == null) return;

        switch (view.getId()) {
            // open sending email
            case R.id.ic_button_article_email: {
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                // EXTRA_EMAIL takes an array of recipients, so the single address is wrapped in a
                // one-element array.
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{mArticle.email});
                startActivity(Intent.createChooser(intent, getActivity().getString(R.string.title_box_send_email)));
                break;
            }

            // open device browser
            case R.id.ic_button_article_web: {
                Intent i = new Intent (Intent.ACTION_VIEW);
                i.setData(Uri.parse(Validator.validateUrl(mArticle.website)));
                startActivity(Intent.createChooser(i, getActivity().getString(R.string.title_box_open_browser)));
                break;
            }

            // open map
            case R.id.ic_button_article_map: {
                // No component is set here; the title, address and coordinates travel as extras
                // read by MapActivity.
                Intent intentMap = new Intent();
                intentMap.putExtra(MapActivity.TITLE, mArticle.title);
                intentMap.putExtra(MapActivity.ADDRESS, mArticle.address);
                intentMap.putExtra(MapActivity.LONGITUDE, mArticle.getLongitude());
                intentMap.putExtra(MapActivity.LATITUDE, mArticle.getLatitude());

                ActivityHelper.startActivity(intentMap, getActivity(), MapActivity.class);
                break;
            }

            // call or add event to calendar of devices
            case R.id.ic_button_article_action:  {
                if (mClass.equals("Event")) {
                    // add event to calendar
                    Intent calIntent = new Intent(Intent.ACTION_INSERT);
                    // The event is inserted as all day, so only the day of the start and end times
                    // matters to the calendar.
                    calIntent.setType("vnd.android.cursor.item/event");
                    calIntent.putExtra(CalendarContract.Events.TITLE, Validator.validate(mArticle.title));
                    calIntent.putExtra(CalendarContract.Events.DESCRIPTION, Validator.validate(mArticle.summary));
                    calIntent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, true);
                    calIntent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, DateHelper.stringToGregorianCalendar(((Event)mArticle).startedAt).getTimeInMillis());
                    // The end time is sent only when endedAt is valid; otherwise the calendar app
                    // picks its own end.
                    if (Validator.isValid(((Event)mArticle).endedAt)) {
                        calIntent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, DateHelper.stringToGregorianCalendar(((Event)mArticle).endedAt).getTimeInMillis());
                    }
                    startActivity(calIntent);
                } else {
                    // send call and place the phone number to it
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    // ACTION_DIAL opens the dialer with the number filled in; the user still has
                    // to start the call.
                    callIntent.setData(Uri.parse("tel:" + mArticle.phoneNumber));
                    startActivity(callIntent);
                }
                break;
            }

            default:
                break;
        }
    }

    /**
     * Builds a breadcrumb by walking up the category parents, prepending each name. Example: the
     * item's parent is 5 "Bars", whose parent is 2 "Food", which has no parent; the loop yields
     * "Food> Bars> " and the trim gives "Food> Bars". The walk stops at an invalid parent id, a
     * missing category, or a category without a valid name.
     */
    private String getTitle() {
        String parrentId = mArticle.parentId;
        String title = "";
        while (Validator.isValid(parrentId)) {
            Category category = CategoryDatabaseManager.getInstance().GetById(Integer.valueOf(parrentId));
            if (category != null && Validator.isValid(category.name)) {
                title = category.name + "> " + title;
                parrentId = category.parentId;
            } else {
                parrentId = null;
            }
        }
        // erase the "> " in the end of string
        if (Validator.isValid(title)) {
            // Drops the last two characters, the trailing "> "; an empty title is returned
            // unchanged.
            title = title.substring(0, title.length() - 2);
        }
        return title;
    }

    /**
     * Visibility changes are posted to the UI thread. Each view is checked for null because the
     * fragment may have been unbound by the time the runnable executes.
     */
    private void displayArrow(final Boolean display) {
        if(getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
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
                }
            });
        }
    }
}
