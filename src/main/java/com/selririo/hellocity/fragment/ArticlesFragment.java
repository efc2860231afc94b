/*
 * Shows the items filed under one category. Articles, events, promotions and infos are searched by
 * the parent id passed through newInstance, and every result list is appended to one adapter
 * behind a pull-to-zoom list. The zoom header and a pinned sub-header take their title, city and
 * picture from getHeader, which walks the category chain in the database. onCreate reads the id
 * before onCreateView builds the views and starts the searches, so the id is set before anything
 * uses it. Taps go to the host activity through OnFragmentListener as an id plus a type name, and
 * scrolling toggles the down arrow and the sub-header.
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
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ecloud.pulltozoomview.PullToZoomListView;
import com.selririo.hellocity.R;
import com.selririo.hellocity.adapter.ArticleAdapter;
import com.selririo.hellocity.dao.ArticleDatabaseManager;
import com.selririo.hellocity.dao.CategoryDatabaseManager;
import com.selririo.hellocity.dao.CityDatabaseManager;
import com.selririo.hellocity.dao.EventDatabaseManager;
import com.selririo.hellocity.dao.InfoDatabaseManager;
import com.selririo.hellocity.dao.PromotionDatabaseManager;
import com.selririo.hellocity.dao.database.DatabaseManager;
import com.selririo.hellocity.header.ArticlesHeader;
import com.selririo.hellocity.header.ArticlesHeaderModel;
import com.selririo.hellocity.model.Article;
import com.selririo.hellocity.model.Category;
import com.selririo.hellocity.model.City;
import com.selririo.hellocity.model.Event;
import com.selririo.hellocity.model.Info;
import com.selririo.hellocity.model.ItemModel;
import com.selririo.hellocity.model.Promotion;
import com.selririo.hellocity.widget.GbTextView;
import com.selririo.module.gblibrary.helper.FragmentHelper;
import com.selririo.module.gblibrary.helper.Validator;
import com.selririo.module.gblibrary.imageView.GBImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment representing a list of Items.
 * <p/>
 * Activities containing this fragment MUST implement the {@link OnFragmentListener}
 * interface.
 */
public class ArticlesFragment extends BaseFragment implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener {
    public static final String TAG = "ArticlesFragment";
    public static final String CLASS = "class";
    /**
     * Bundle key under which newInstance stores the parent category id and onCreate reads it back.
     */
    public static final String PARRENT_ID = "parrent_id";

    /**
     * Category id taken from the arguments. It stays null without arguments; getHeader then
     * returns the empty model, and the searches run with null.
     */
    private String mParrentId;
    /**
     * Added as the list header, so it takes list position 0, which is why onItemClick subtracts
     * one.
     */
    private ArticlesHeader mHeaderView;
    /**
     * Shared by the four search callbacks. Each one appends its own type's items, so the row order
     * follows the order in which the results arrive.
     */
    private ArticleAdapter adapter;
    /**
     * Set in onAttach and cleared in onDetach; onItemClick checks it for null before use.
     */
    private OnFragmentListener mListener;

    private FragmentHelper mFragmentHelper;

    /**
     * These fields use package access so the binder in the same package can assign them; they are
     * filled by ButterKnife.bind in onCreateView.
     */
    @Bind(R.id.listView)
    PullToZoomListView listView;

    @Bind(R.id.imageView_arrow_bottom)
    ImageView mArrowBottom;

    @Bind(R.id.textView_articles_subHeader_city)
    GbTextView headerCityTextView;

    @Bind(R.id.TextView_articles_subHeader)
    GbTextView headerTitleTextView;

    @Bind(R.id.imageView_articles_subHeader)
    GBImageView headerImageView;

    /**
     * Sub-header shown over the list once the zoom header has mostly scrolled away; onScroll
     * toggles it.
     */
    @Bind(R.id.RelativeLayout_articles_subHeader)
    RelativeLayout headerRelativeLayout;

    /**
     * The id is stored as an argument, so a copy recreated through the empty constructor gets it
     * back from the restored arguments.
     */
    public static ArticlesFragment newInstance(String parrentId) {
        ArticlesFragment fragment = new ArticlesFragment();
        Bundle args = new Bundle();
        args.putString(PARRENT_ID, parrentId);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public ArticlesFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragmentHelper = new FragmentHelper(getActivity(), this);
        mFragmentHelper.actionBarSetup("ARTICLES");

        if (getArguments() != null) {
            mParrentId = getArguments().getString(PARRENT_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_articles, container, false);
        // Must run before any bound field is used below.
        ButterKnife.bind(this, view);

        // Starts empty; the search callbacks fill it later.
        adapter = new ArticleAdapter(new ArrayList<ItemModel>(), getActivity());
        mHeaderView = new ArticlesHeader(getActivity());
        listView.setAdapter(adapter);
        listView.setParallax(false);
        listView.setOnItemClickListener(this);
        listView.setHeaderView(mHeaderView);
        listView.setOnScrollListener(this);
        // getHeader builds a fresh model on every call, reading the category chain again each
        // time.
        mHeaderView.init(getHeader());
        headerTitleTextView.setText(getHeader().getName());
        headerCityTextView.setText(getHeader().getCityName());

        // The uri is preferred; the url is used only when Validator rejects the uri. Without a
        // parent id, both come from the empty model.
        if (Validator.isValid(getHeader().getUri())) {
            headerImageView.downloadImageFromUri(getHeader().getUri());
        } else {
            headerImageView.downloadImageFromURL(getHeader().getUrl());
        }

        // Started after the adapter is attached, so every callback has an adapter to append to.
        searchArticles();
        return view;
    }

    @Override
    public void onDestroyView() {
        // adapter is still null if onCreateView never ran, hence the check below.
        super.onDestroyView();

        // Clear
        if (adapter != null)
            adapter.clear();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item == null) {
            return false;
        }

        switch (item.getItemId()) {

            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // The Up button acts like Back.
                getActivity().onBackPressed();
                return true;

            default:
                // All other ids fall through to the default Fragment handling.
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Fails fast when the host activity does not implement the listener, and rethrows with
            // the activity named in the message.
            mListener = (OnFragmentListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement CategoriesFragment");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that taps after detach are not forwarded.
        mListener = null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header view, so list positions run one ahead of adapter indexes. For
        // example, a tap at position 3 reads adapter item 2.
        if (position > 0) {
            // Default type name. Any item that is neither a Promotion nor an Event, Info included,
            // is reported as "Article".
            String className = "Article";
            if (adapter.getItem(position - 1) instanceof Promotion) {
                className = "Promotion";
            }
            if (adapter.getItem(position - 1) instanceof Event) {
                className = "Event";
            }

            if (null != mListener) {
                mListener.onFragmentListener(adapter.getItem(position - 1).getId(), className);
            }
        }
    }

    /**
     * The title is the breadcrumb from getTitle, the city comes from getCityName, and the picture
     * uri and url come from the parent category. Without a valid id, the model keeps the values
     * given to its constructor.
     */
    private ArticlesHeaderModel getHeader() {
        ArticlesHeaderModel model = new ArticlesHeaderModel("", "", "");
        if (Validator.isValid(mParrentId)) {
            // The id has to parse as an int, since Integer.valueOf throws NumberFormatException
            // otherwise.
            Category category = CategoryDatabaseManager.getInstance().GetById(Integer.valueOf(mParrentId));

            model.setName(getTitle());
            model.setCityName(getCityName());
            model.setUri(category.getPicture().uri);
            model.setUrl(category.getPicture().url);
        }
        return model;
    }

    /**
     * Walks the parentId links up to the root and puts each name in front, each followed by "> ".
     * For example, "Bars" under root "Food" gives "Bars> " and then "Food> Bars> ", which is
     * trimmed to "Food> Bars". The walk ends at a missing category, a category without a valid
     * name, or a category without a valid parent id.
     */
    private String getTitle() {
        String parrentId = mParrentId;
        String text = "";

        while (Validator.isValid(parrentId)) {
            Category category = CategoryDatabaseManager.getInstance().GetById(Integer.valueOf(parrentId));
            if (category != null && Validator.isValid(category.name)) {
                text = category.name + "> " + text;
                parrentId = category.parentId;
            } else {
                parrentId = null;
            }
        }

        if (Validator.isValid(text))
            text = text.substring(0, text.length() - 2);
        return text;
    }

    /**
     * Follows the same chain to the root category and returns the name of the city whose id that
     * root holds. The result is empty if the chain breaks before reaching a root.
     */
    private String getCityName() {
        String parrentId = mParrentId;
        String text = "";

        while (Validator.isValid(parrentId)) {
            Category category = CategoryDatabaseManager.getInstance().GetById(Integer.valueOf(parrentId));
            if (category != null && Validator.isValid(category.name)) {
                parrentId = category.parentId;

                if (!Validator.isValid(parrentId)) {
                    // Only the topmost category, the one whose parentId is not valid, supplies the
                    // city id.
                    City city = CityDatabaseManager.getInstance().GetById(Integer.valueOf(category.cityId));
                    text = city.name;
                }
            } else {
                parrentId = null;
            }
        }
        return text;
    }

    /**
     * Starts four independent searches with the same parent id. Each callback copies its results
     * into an ItemModel list and hands them to the UI thread. Nothing orders the four against each
     * other.
     */
    private void searchArticles() {
        ArticleDatabaseManager.getInstance().SearchByParrentId(mParrentId, new DatabaseManager.IDatabase.OnSearch<Article>() {

            @Override
            public void onSearch(List<Article> list) {
                // The copy turns List<Article> into List<ItemModel>, because Java generics do not
                // let one list type pass as the other for appendItems.
                final List<ItemModel> items = new ArrayList<>();
                for (Article item : list) {
                    items.add(item);
                }

                // The adapter is changed only on the main thread, whatever thread delivers the
                // search result. Results arriving after detach are dropped.
                if (getActivity() == null) return;
                ArticlesFragment.this.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.appendItems(items);
                        // Notifies after appending, so the list redraws with the new rows.
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });

        // Same pattern as the article search, here for events.
        EventDatabaseManager.getInstance().SearchByParrentId(mParrentId, new DatabaseManager.IDatabase.OnSearch<Event>() {

            @Override
            public void onSearch(List<Event> list) {
                final List<ItemModel> items = new ArrayList<>();
                for (Event item : list) {
                    items.add(item);
                }

                if (getActivity() == null) return;
                ArticlesFragment.this.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.appendItems(items);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });

        // Same pattern for promotions.
        PromotionDatabaseManager.getInstance().SearchByParrentId(mParrentId, new DatabaseManager.IDatabase.OnSearch<Promotion>() {

            @Override
            public void onSearch(List<Promotion> list) {
                final List<ItemModel> items = new ArrayList<>();
                for (Promotion item : list) {
                    items.add(item);
                }

                if (getActivity() == null) return;
                ArticlesFragment.this.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.appendItems(items);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });

        // Same pattern for infos.
        InfoDatabaseManager.getInstance().SearchByParrentId(mParrentId, new DatabaseManager.IDatabase.OnSearch<Info>() {

            @Override
            public void onSearch(List<Info> list) {
                final List<ItemModel> items = new ArrayList<>();
                for (Info item : list) {
                    items.add(item);
                }

                if (getActivity() == null) return;
                ArticlesFragment.this.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.appendItems(items);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * Left empty, since only the scroll positions matter here.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // If the last visible row reaches the end, the arrow is hidden. For example, first 5 plus
        // 5 visible against a total of 10 gives 10, so it is hidden; first 2 gives 7, so it is
        // shown.
        int lastItem = firstVisibleItem + visibleItemCount;
        if (lastItem >= totalItemCount) {
            if (mArrowBottom != null)
                mArrowBottom.setVisibility(View.GONE);
        } else {
            if (mArrowBottom != null)
                mArrowBottom.setVisibility(View.VISIBLE);
        }

        // While the header is on screen, the sub-header appears only once the header's bottom edge
        // rises above header_articles_height. For example, a top of -250 and a height of 400 give
        // a bottom of 150, which is under a 200 limit, so it is visible.
        if (firstVisibleItem == 0) {
            // getChildAt counts visible children, and with firstVisibleItem 0 child 0 is the zoom
            // header.
            int bottomPosition = view.getChildAt(firstVisibleItem).getTop() + view.getChildAt(firstVisibleItem).getHeight();
            if (bottomPosition < getActivity().getResources().getDimension(R.dimen.header_articles_height)) {
                headerRelativeLayout.setVisibility(View.VISIBLE);
            } else {
                headerRelativeLayout.setVisibility(View.GONE);
            }
        } else {
            // Past the header, the sub-header is always shown.
            headerRelativeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     * <p/>
     * See the Android Training lesson <a href=
     * "http://developer.android.com/training/basics/fragments/communicating.html"
     * >Communicating with Other Fragments</a> for more information.
     */
    public interface OnFragmentListener {
        /**
         * itemId receives the item id, and className receives the type name chosen in onItemClick.
         */
        public void onFragmentListener(String itemId, String className);
    }

}
