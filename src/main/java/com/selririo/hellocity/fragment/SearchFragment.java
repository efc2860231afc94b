/*
 * Shows search results in a list with sticky section headers. newInstance packs the query, city id
 * and table number into arguments, onCreate reads them back, and onCreateView binds the views,
 * attaches a SearchAdapter and starts getItems. getItems runs ItemModel.searchByTable for the
 * stored country code, waits for ImageController to store images locally, then swaps the results
 * into the adapter on the UI thread. A tapped row goes to the host as an item id and table name,
 * and update reruns the search with a new query.
 */
package com.selririo.hellocity.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selririo.hellocity.R;
import com.selririo.hellocity.adapter.SearchAdapter;
import com.selririo.hellocity.common.HelloCity;
import com.selririo.hellocity.controller.ImageController;
import com.selririo.hellocity.model.Article;
import com.selririo.hellocity.model.Event;
import com.selririo.hellocity.model.ItemModel;
import com.selririo.hellocity.model.Promotion;
import com.selririo.module.gblibrary.helper.FragmentHelper;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Search will show search result.
 */
public class SearchFragment extends BaseFragment implements AdapterView.OnItemClickListener, Updateable {

    public static final String ARG_QUERY = "com.selririo.hellocity.fragment.SearchFragment.query";
    public static final String ARG_TABLE = "com.selririo.hellocity.fragment.SearchFragment.table";
    public static final String ARG_CITY_ID = "com.selririo.hellocity.fragment.SearchFragment.cityId";
    /**
     * These are read from the arguments in onCreate; when no arguments were set, query and cityId
     * stay null and table stays 0. update replaces query later.
     */
    private String query;
    private String cityId;
    private int table;

    private SearchAdapter adpater;
    /**
     * This list is handed to SearchAdapter at creation; onItemClick reads positions from it, and
     * getItems clears it before each search.
     */
    private List<ItemModel> items = new ArrayList<>();

    @Bind(R.id.stickyListView_search)
    StickyListHeadersListView stickyListHeadersListView;

    @Bind(R.id.progressBar_search)
    ProgressBar progressBar;

    private OnFragmentListener mListener;
    private FragmentHelper mFragmentHelper;

    public SearchFragment() {
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment SearchFragment.
     */
    public static SearchFragment newInstance(String query, String cityId, int table) {
        SearchFragment fragment = new SearchFragment();
        Bundle args = new Bundle();
        args.putString(ARG_QUERY, query);
        args.putInt(ARG_TABLE, table);
        args.putString(ARG_CITY_ID, cityId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragmentHelper = new FragmentHelper(getActivity(), this);
        mFragmentHelper.actionBarSetup(getActivity().getString(R.string.fragmentSearch));
        if (getArguments() != null) {
            query = getArguments().getString(ARG_QUERY);
            cityId = getArguments().getString(ARG_CITY_ID);
            table = getArguments().getInt(ARG_TABLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_search, container, false);
        ButterKnife.bind(this, rootView);

        adpater = new SearchAdapter(items,getActivity());
        stickyListHeadersListView.setAdapter(adpater);
        stickyListHeadersListView.setOnItemClickListener(this);
        getItems();

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement OnFragmentListener fails here with a ClassCastException
        // when the fragment attaches.
        try {
            mListener = (OnFragmentListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnHomeCityQueryListener");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i indexes items, so the row order must match items; the table name comes from
        // the item's class through getTableNameByItem.
        if (mListener != null) {
            mListener.onFragmentListener(items.get(i).getId(),getTableNameByItem(i));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A null item returns false. The Up button (android.R.id.home) acts like the back button
        // and consumes the event, and any other item goes to the superclass.
        if (item == null)
            return false;

        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void getItems() {
        // The list is emptied and hidden behind the progress bar before the query, so old results
        // are not shown while the new ones load.
        items.clear();
        adpater.clear();
        progressBar.setVisibility(View.VISIBLE);
        stickyListHeadersListView.setVisibility(View.INVISIBLE);
        // The country code is the one HomeCitiesFragment stored on the application. It is read at
        // call time, so a country chosen there later applies on the next search.
        final String countryCode = ((HelloCity) getActivity().getApplication()).getContryCode();
        ItemModel.searchByTable(countryCode, cityId, table,query, new ItemModel.ICategory.OnSearch() {
            @Override
            public void onSearch(final List  results) {
                // Results are shown only after the image download callback fires, so a download
                // that never calls back leaves the progress bar visible.
                ImageController.DownloadImageLocaly(getActivity(), new ImageController.IImageController.OnDownloadLocaly() {
                    @Override
                    public void onDownloadLocaly() {
                        // Adapter and view changes are posted to the UI thread because the
                        // download callback runs outside this method's flow. Results arriving
                        // after detach are dropped.
                        if (getActivity() == null) return;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                adpater.clear();
                                adpater.appendItems(results);
                                adpater.notifyDataSetChanged();
                                progressBar.setVisibility(View.GONE);
                                stickyListHeadersListView.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                });
            }
        });
    }


    public interface OnFragmentListener {
        void onFragmentListener(String itemId, String tableName);
    }

    @Override
    public void update(String query) {
        this.query = query;
        getItems();
    }

    /**
     * Maps the item at position to a table name by its class: an Article gives "Article", an Event
     * gives "Event" and a Promotion gives "Promotion". Any other ItemModel falls back to
     * "Article".
     */
    private String getTableNameByItem(int position){
        return (items.get(position) instanceof Article) ? "Article" : (items.get(position) instanceof Event) ? "Event" : (items.get(position) instanceof Promotion)? "Promotion" : "Article" ;
    }
}
