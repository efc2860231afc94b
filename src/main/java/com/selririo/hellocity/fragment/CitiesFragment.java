/*
 * Shows the cities of the app's country code that match a search query in a sticky-header list,
 * and reports a tapped city's id to the host activity. getCity asks the backend for all cities of
 * the country and then searches straight away; once the backend callback and the local image
 * download complete, it searches again. Each search hides the list behind the progress bar, then
 * waits for images to be stored locally before refilling mCities and the adapter on the UI thread.
 * Calling update with a new query repeats the whole load.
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
import com.selririo.hellocity.adapter.CityAdpater;
import com.selririo.hellocity.common.HelloCity;
import com.selririo.hellocity.controller.ImageController;
import com.selririo.hellocity.model.City;
import com.selririo.module.gblibrary.helper.FragmentHelper;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class CitiesFragment extends BaseFragment implements AdapterView.OnItemClickListener, Updateable {

    public static final String TAG = "CitiesFragment";
    /**
     * Bundle key for the search query passed to newInstance.
     */
    private static final String QUERY = "query";
    @Bind(R.id.stickyListView_cities)
    StickyListHeadersListView stickyListHeadersListView;
    @Bind(R.id.progressBar_cities)
    ProgressBar progressBar;
    private OnFragmentListener mListener;
    private String query;
    /**
     * A tapped position is looked up here, so it must hold the cities in the same order as the
     * adapter's rows.
     */
    private List<City> mCities = new ArrayList<City>();
    private CityAdpater adpater;
    private FragmentHelper mFragmentHelper;

    public CitiesFragment() {
    }

    /**
     * Stores the query in the arguments Bundle, which Android keeps across fragment re-creation,
     * so onCreate can read it back.
     */
    public static CitiesFragment newInstance(String query) {
        CitiesFragment fragment = new CitiesFragment();
        Bundle args = new Bundle();
        args.putString(QUERY, query);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mFragmentHelper = new FragmentHelper(getActivity(), this);
        mFragmentHelper.actionBarSetup(getActivity().getString(R.string.ic_city));

        if (getArguments() != null) {
            query = getArguments().getString(QUERY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_cities, container, false);
        ButterKnife.bind(this, rootView);

        // The list stays empty until the first search result arrives and is appended to the
        // adapter.
        adpater = new CityAdpater(mCities, getActivity());
        stickyListHeadersListView.setAdapter(adpater);
        stickyListHeadersListView.setOnItemClickListener(this);

        // Loading starts once the views are bound, so searchCity finds the progress bar and list
        // in place.
        getCity();
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement OnFragmentListener; otherwise attaching fails with
            // a ClassCastException naming the activity.
            mListener = (OnFragmentListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnHomeCityQueryListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a tap after detach is ignored by the null check in onItemClick.
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind both view fields are null; callbacks arriving later check them before use.
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        if (mListener != null) {
            // position indexes straight into mCities, which searchCity fills with the same list it
            // appends to the adapter.
            mListener.OnFragmentListener(mCities.get(position).getId());
        }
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

    private void getCity() {

        // The application object must be a HelloCity; its country code scopes both the backend
        // request and the search.
        String countryCode = ((HelloCity) getActivity().getApplication()).getContryCode();

        // get city from backend
        City.getAllFromBackend(countryCode, new City.ICity.OnGetCities() {
            @Override
            public void onGetCities(List<City> cities) {
                // download images locally
                ImageController.DownloadImageLocaly(getActivity(), new ImageController.IImageController.OnDownloadLocaly() {
                    @Override
                    public void onDownloadLocaly() {
                        // search data
                        searchCity();
                    }
                });
            }
        });

        // search data
        searchCity();

    }

    private void searchCity() {

        // Does nothing once the fragment is detached and getActivity returns null.
        if (getActivity() != null) {
            // The reset is posted to the UI thread because searchCity is also reached from backend
            // and image callbacks.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mCities.clear();
                    adpater.clear();
                    if (progressBar != null) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    if (stickyListHeadersListView != null) {
                        stickyListHeadersListView.setVisibility(View.INVISIBLE);
                    }
                }
            });

            String countryCode = ((HelloCity) getActivity().getApplication()).getContryCode();

            // search cities with query
            City.search(countryCode, query, new City.ICity.OnSearch() {

                @Override
                public void onSearch(final List<City> cities) {
                    // download images locally
                    ImageController.DownloadImageLocaly(getActivity(), new ImageController.IImageController.OnDownloadLocaly() {
                        @Override
                        public void onDownloadLocaly() {

                            // Checked again because the fragment may have been detached while the
                            // search and download ran.
                            if (getActivity() != null) {
                                //update city list
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // mCities and the adapter get the same results so
                                        // positions in onItemClick match the rows on screen.
                                        mCities.clear();
                                        mCities.addAll(cities);
                                        if (adpater != null) {
                                            adpater.clear();
                                            adpater.appendItems(cities);
                                            adpater.notifyDataSetChanged();
                                        }
                                        if (progressBar != null) {
                                            progressBar.setVisibility(View.GONE);
                                        }
                                        if (stickyListHeadersListView != null) {
                                            stickyListHeadersListView.setVisibility(View.VISIBLE);
                                        }
                                    }
                                });
                            }
                        }
                    });
                }
            });
        }
    }

    @Override
    public void update(String query) {
        // Replaces the query and reloads from the backend as well, not only the local search.
        this.query = query;
        getCity();
    }

    /**
     * Implemented by the host activity; receives the id of the tapped city.
     */
    public interface OnFragmentListener {
        public void OnFragmentListener(String id);
    }
}
