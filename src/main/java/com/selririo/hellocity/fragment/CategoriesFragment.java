/*
 * Shows the categories of a city, or the subcategories of a parent category, in a two-column
 * pull-to-zoom list whose cells are sized by a repeating pattern, under a header picture and a
 * sub-header bar that appears as the header scrolls away. getCategories searches stored categories
 * at once and, given a city id, also refreshes the city from the backend, downloads images and
 * searches again. Each result is turned into sized items on a background thread and handed to the
 * adapter on the UI thread. mIsGetData and mIsFreshData, shared with onResume, decide whether the
 * list or the progress bar shows.
 */
package com.selririo.hellocity.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ecloud.pulltozoomview.PullToZoomAsymListView;
import com.selririo.hellocity.R;
import com.selririo.hellocity.activity.CategoriesActivity;
import com.selririo.hellocity.adapter.CategoryAdapter;
import com.selririo.hellocity.controller.ImageController;
import com.selririo.hellocity.dao.CategoryDatabaseManager;
import com.selririo.hellocity.dao.CityDatabaseManager;
import com.selririo.hellocity.header.CategoriesHeader;
import com.selririo.hellocity.header.CategoriesHeaderModel;
import com.selririo.hellocity.model.Category;
import com.selririo.hellocity.model.CategoryAsymetric;
import com.selririo.hellocity.model.City;
import com.selririo.module.gblibrary.helper.FragmentHelper;
import com.selririo.module.gblibrary.helper.Validator;
import com.selririo.module.gblibrary.imageView.GBImageView;

import java.util.ArrayList;
import java.util.List;

public class CategoriesFragment extends BaseFragment implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

    /**
     * Used in the ClassCastException message thrown by onAttach.
     */
    public static final String TAG = "CategoriesFragment";
    /**
     * Bundle keys read back in onCreate; only one of the two ids needs to be set, and getHeader
     * gives the city id precedence.
     */
    public static final String CITY_ID = "city_id";
    public static final String PARRENT_ID = "parrent_id";
    @Bind(R.id.pullToZoomAsymListView_categories_fragment)
    PullToZoomAsymListView listView;
    @Bind(R.id.imageView_arrow_bottom)
    ImageView mArrowBottom;
    @Bind(R.id.progressBar_categories_fragment)
    ProgressBar mProgressBar;
    @Bind(R.id.imageView_categories_subHeader)
    GBImageView subHeaderImageView;
    @Bind(R.id.lazyTextView_categories_subHeader)
    TextView subHeaderTextView;
    @Bind(R.id.RelativeLayout_subHeader)
    RelativeLayout subHeaderRelativeLayout;
    private String mCityId;
    private String mParrentId;
    private FragmentHelper mFragmentHelper;
    private OnFragmentListener mListener;
    /**
     * Items built by the current search pass; rebuilt from scratch each pass and only replaced
     * while holding the fragment's lock.
     */
    private List<CategoryAsymetric> items;
    private CategoryAdapter adapter;
    /**
     * mIsGetData is true while a load is pending. mIsFreshData is true once the backend refresh and
     * the local image download have both finished. Both are cleared after each result is shown.
     */
    private Boolean mIsGetData;
    private Boolean mIsFreshData;
    /**
     * Index of the next category within the current pass; modulo 11 it picks the cell size, and
     * plus one it gives the item's 1-based position.
     */
    private int currentOffset = 0;

    public CategoriesFragment() {
    }

    /**
     * Both ids go into the arguments Bundle, which Android keeps across fragment re-creation;
     * either may be null.
     */
    public static CategoriesFragment newInstance(String cityId, String parrentId) {
        CategoriesFragment fragment = new CategoriesFragment();
        Bundle args = new Bundle();
        args.putString(CITY_ID, cityId);
        args.putString(PARRENT_ID, parrentId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mFragmentHelper = new FragmentHelper(getActivity(), this);
        mFragmentHelper.actionBarSetup(getActivity().getString(R.string.ic_categories));


        // Without arguments both ids stay null, so getHeader returns an empty header and
        // getCategories runs only the local search.
        if (getArguments() != null) {
            mCityId = getArguments().getString(CITY_ID);
            mParrentId = getArguments().getString(PARRENT_ID);
        }

        // Set here so both Boolean fields are non-null by the time onResume unboxes them.
        mIsGetData = false;
        mIsFreshData = false;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_categories, container, false);
        ButterKnife.bind(this, rootView);

        // items is a separate list from the adapter's; the adapter starts empty and receives a
        // list only through setItems after a search pass.
        items = new ArrayList<CategoryAsymetric>();
        adapter = new CategoryAdapter(getActivity(), listView, new ArrayList<CategoryAsymetric>());

        CategoriesHeader headerView = new CategoriesHeader(getActivity());
        // The column count is requested before determineColumns, which works out the column layout
        // from it.
        listView.setRequestedColumnCount(2);
        listView.determineColumns();

        listView.setAdapter(adapter);
        listView.setDebugging(true);
        listView.setOnItemClickListener(this);

        listView.setHeaderView(headerView);
        listView.setOnScrollListener(this);
        listView.setParallax(false);
        listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);


        // getHeader builds a fresh model from the database on each call; the zoom header and the
        // sub-header bar show the same name and picture.
        headerView.init(getHeader());

        subHeaderTextView.setText(getHeader().getName());

        // A locally stored picture uri is preferred; the remote url is used only when the uri is
        // not valid.
        if (Validator.isValid(getHeader().getUri())) {
            subHeaderImageView.downloadImageFromUri(getHeader().getUri());
        } else {
            subHeaderImageView.downloadImageFromURL(getHeader().getUrl());
        }


        // Loading starts only after the adapter and header are in place, since each search pass
        // writes into the adapter and the list.
        getCategories();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the old adapter's rows; onCreateView makes a new adapter every time the view is
        // created.
        if (adapter != null)
            adapter.clear();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement OnFragmentListener; otherwise attaching throws a
            // ClassCastException with TAG in its message.
            mListener = (OnFragmentListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement " + TAG);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach; onItemClick checks it, so a tap after detach does nothing.
        mListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list shows only when no load is pending and no fresh backend result is waiting;
        // otherwise the progress bar stays up until a search pass clears both flags.
        if (!mIsGetData && !mIsFreshData) {
            setVisibility(true);
        } else {
            setVisibility(false);
        }
    }

    private void setCategoryIntoListView(Category category) {

        // cell sizes follow a pattern that repeats every 11 items
        int pos = currentOffset % 11;
        // Example with 12 categories: offsets 0 to 10 get
        // (1,2),(1,1),(1,1),(2,2),(1,2),(1,2),(2,2),(1,1),(1,2),(1,1),(2,2); the 12th category has
        // offset 11, 11 % 11 = 0, so it restarts the pattern with (1,2) at position 12.
        switch (pos) {
            case 0:
            case 4:
            case 5:
            case 8:
                items.add(new CategoryAsymetric(1, 2, (currentOffset + 1), category));
                break;
            case 1:
            case 2:
            case 7:
            case 9:
                items.add(new CategoryAsymetric(1, 1, (currentOffset + 1), category));
                break;
            case 3:
            case 6:
            case 10:
            case 11:
                items.add(new CategoryAsymetric(2, 2, (currentOffset + 1), category));
                break;
        }
        // Incremented after every category, so positions run 1, 2, 3 in the order of the search
        // result.
        currentOffset++;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item == null) return false;

        boolean handled;
        switch (item.getItemId()) {
            // The action bar home button behaves like the back button.
            case android.R.id.home: {
                getActivity().onBackPressed();
                handled = true;
                break;
            }
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mListener != null) {
            // Hides the list and shows the progress bar while the host activity handles the chosen
            // category id.
            setVisibility(false);
            // position is used directly as the adapter index.
            mListener.OnFragmentListener(adapter.getItem(position).getId());
        }
    }

    private void getCategories() {
        // Marks a load as pending so onResume keeps the progress bar up until a search pass
        // finishes.
        mIsGetData = true;
        setVisibility(false);
        if (Validator.isValid(mCityId)) {
            // Only a city load refreshes from the backend; when showing subcategories of a parent,
            // only the local search runs.
            City.getDetailsCityFromBackEndV2(mCityId, new City.ICity.OnGetDetailCity() {
                @Override
                public void onGetDetailCity(Boolean success) {
                    // download images locally
                    ImageController.DownloadImageLocaly(getActivity(), new ImageController.IImageController.OnDownloadLocaly() {
                        @Override
                        public void onDownloadLocaly() {
                            // Set before the second search so that pass knows it carries refreshed
                            // data and adds the ad listener.
                            mIsFreshData = true;
                            searchCategorie();
                        }
                    });
                }
            });
        }

        // Searches stored data straight away, without waiting for the backend; the refreshed
        // search, when it runs, replaces this result.
        searchCategorie();

    }

    private void searchCategorie() {

        // Skips the search once the fragment is detached and getActivity returns null.
        if (getActivity() != null) {
            Category.search(mCityId, mParrentId, new Category.ICategory.OnSearch() {

                @Override
                public void onSearch(final List<Category> categories) {


                    // Each onSearch callback starts its own thread to build the sized items off
                    // the calling thread.
                    new Thread(new Runnable() {
                        public void run() {

                            // Each pass rebuilds from scratch into a list of its own, one pass at a
                            // time, so the size pattern always restarts at slot 0 and no later pass
                            // changes the list this one shows.
                            final List<CategoryAsymetric> passItems;
                            synchronized (CategoriesFragment.this) {
                                items = new ArrayList<CategoryAsymetric>();
                                currentOffset = 0;

                                for (Category category : categories) {
                                    setCategoryIntoListView(category);
                                }
                                passItems = items;
                            }
                            try {
                                // If the fragment has been detached, getActivity returns null and
                                // the exception thrown here lands in the empty catch, so that pass
                                // is dropped.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        // The first visible position is read before the items
                                        // change and restored 50 ms later, after the list has laid
                                        // out the new rows, so replacing the data keeps the user's
                                        // place.
                                        final int position = listView.getFirstVisiblePosition();
                                        adapter.setItems(passItems);
                                        listView.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                listView.setSelection(position);
                                            }
                                        }, 50);

                                        // Only a pass that follows the backend refresh and image
                                        // download calls addAdListener; the host must be a
                                        // CategoriesActivity here, or the cast throws.
                                        if (mIsFreshData) {
                                            ((CategoriesActivity) getActivity()).addAdListener();
                                        }

                                        // display all data
                                        if (passItems.size() > 0) {
                                            // An empty result leaves the list hidden and the
                                            // progress bar showing.
                                            setVisibility(true);
                                        }

                                        // Clearing both flags after every pass means a later
                                        // onResume shows the list, even when it is empty.
                                        mIsGetData = false;
                                        mIsFreshData = false;

                                    }
                                });
                            } catch (Exception e) {
                            }

                        }
                    }).start();
                }
            });
        }
    }

    /**
     * Builds a breadcrumb by walking from mParrentId up each category's parentId until an id is
     * not valid or a category or its name is missing. Example: parent 5 named "Food" whose parent
     * 2 is named "Shops" with no further parent gives "Food> ", then "Shops> Food> ", and trimming
     * leaves "Shops> Food". Ids must be numeric strings, since Integer.valueOf throws otherwise.
     */
    private String getTitle() {
        String parrentId = mParrentId;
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
        // Removes the trailing "> ", which is two characters; when no name was found the title
        // stays empty and nothing is trimmed.
        if (Validator.isValid(title))
            title = title.substring(0, title.length() - 2);
        return title;
    }

    private CategoriesHeaderModel getHeader() {
        // Starts with empty name, uri and url, which is what is returned when neither id is valid.
        CategoriesHeaderModel header = new CategoriesHeaderModel("", "", "");
        if (Validator.isValid(mCityId)) {

            // A valid city id takes precedence over the parent id; the city's name and picture
            // fill the header.
            City city = CityDatabaseManager.getInstance().GetById(Integer.valueOf(mCityId));
            header.setName(city.name);
            header.setUri(city.getPicture().uri);
            header.setUrl(city.getPicture().url);

        } else if (Validator.isValid(mParrentId)) {

            Category category = CategoryDatabaseManager.getInstance().GetById(Integer.valueOf(mParrentId));
            // For subcategories the name is the whole breadcrumb from getTitle, while the picture
            // comes from the direct parent category.
            header.setName(getTitle());
            header.setUri(category.getPicture().uri);
            header.setUrl(category.getPicture().url);

        }

        return header;
    }

    /**
     * Posts to the UI thread so background callbacks can call it, and skips any view field that is
     * null. Showing swaps in the list for the progress bar but leaves the sub-header bar for
     * onScroll to restore; hiding also hides the sub-header bar.
     */
    private void setVisibility(final Boolean display) {

        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (display) {
                        if (listView != null) {
                            listView.setVisibility(View.VISIBLE);
                        }
                        if (mProgressBar != null) {
                            mProgressBar.setVisibility(View.GONE);
                        }
                    } else {
                        if (listView != null) {
                            listView.setVisibility(View.GONE);
                        }
                        if (mProgressBar != null) {
                            mProgressBar.setVisibility(View.VISIBLE);
                        }
                        if (subHeaderRelativeLayout != null) {
                            subHeaderRelativeLayout.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
    }

    /**
     * Scroll state changes are not used; only onScroll reacts to scrolling.
     */
    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // detect last item
        int lastVisibleItem = firstVisibleItem + visibleItemCount;
        // Example: first 8, visible 4, total 12 gives 12 >= 12, so the last row is on screen and
        // the arrow is hidden.
        if (lastVisibleItem >= totalItemCount) {
            // if last item is visible then hidden arrow bottom
            if (mArrowBottom != null) {
                mArrowBottom.setVisibility(View.GONE);
            }
        } else {
            // show arrow bottom
            if (mArrowBottom != null) {
                mArrowBottom.setVisibility(View.VISIBLE);
            }
        }

        // check and hidden sub header bar depend on height of header image
        if (firstVisibleItem == 0) {
            // With the header as the first visible child, its bottom edge is its height plus its
            // top offset: a header 600 px tall scrolled to top -300 ends at 300, so the bar shows
            // if header_categories_height is larger than 300 px. Once the header scrolls off, the
            // bar always shows.
            int bottomPosition = view.getChildAt(firstVisibleItem).getHeight() + view.getChildAt(firstVisibleItem).getTop();
            if (bottomPosition < getActivity().getResources().getDimension(R.dimen.header_categories_height)) {
                subHeaderRelativeLayout.setVisibility(View.VISIBLE);
            } else {
                subHeaderRelativeLayout.setVisibility(View.GONE);
            }
        } else {
            subHeaderRelativeLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Implemented by the host activity; receives the id of the tapped category.
     */
    public interface OnFragmentListener {
        public void OnFragmentListener(String id);
    }
}
