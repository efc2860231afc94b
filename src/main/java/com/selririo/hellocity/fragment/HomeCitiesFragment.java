/*
 * Lets the user pick a country and then ask for all its cities. onCreateView inflates the layout,
 * binds the spinner and text view, and fills the spinner asynchronously from the countries in the
 * local database. A tap on the text view stores the selected country's code on the HelloCity
 * application and then notifies the hosting activity. That activity must implement
 * OnHomeCityQueryListener; the listener is set in onAttach and cleared in onDetach.
 */
package com.selririo.hellocity.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selririo.hellocity.R;
import com.selririo.hellocity.common.HelloCity;
import com.selririo.hellocity.dao.database.DatabaseManager;
import com.selririo.hellocity.model.Country;
import com.selririo.hellocity.widget.GbTextView;

import java.util.List;

public class HomeCitiesFragment extends BaseFragment {


    @Bind(R.id.spinner_fragment_home)
    Spinner countrySpinner;

    @Bind(R.id.textView_fragmentHome_allCity)
    GbTextView mAllCityTextView;

    /**
     * Holds the host activity, set in onAttach and null after onDetach, which is why the click
     * handler checks it for null before calling it.
     */
    OnHomeCityQueryListener mListener;

    public HomeCitiesFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_home_cities, container, false);

        // Binding must come before the database query because the query's callback sets an adapter
        // on countrySpinner.
        ButterKnife.bind(this, rootView);

        Country.getItemsFromDatabase(new DatabaseManager.IDatabase.OnGetAll<Country>() {
            @Override
            public void onGetAll(final List<Country> results) {
                // The result arrives on the database job's thread; the spinner is set on the UI
                // thread. A result arriving after detach is dropped.
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // ArrayAdapter shows each Country by its toString in the country_spinner
                        // row, which must be a lone TextView for this constructor.
                        ArrayAdapter<Country> dataAdapter = new ArrayAdapter<>(getActivity(),
                                R.layout.country_spinner, results);
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        countrySpinner.setAdapter(dataAdapter);
                    }
                });
            }
        });



        return rootView;

    }

    /**
     * The country code is stored on the application before the listener runs, so anything reading
     * it from there afterwards sees the new value. The query passed is an empty string. With no
     * country listed yet, the tap does nothing.
     */
    @OnClick(R.id.textView_fragmentHome_allCity)
    protected void onViewCountryClick(View v) {
        Country country = (Country) countrySpinner.getSelectedItem();
        if (country == null) return;
        ((HelloCity) getActivity().getApplication()).setContryCode(country.code);
        if (mListener != null) {
            mListener.onHomeCityQuery("");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement OnHomeCityQueryListener fails here with a
        // ClassCastException naming the activity, so the error appears when the fragment attaches
        // rather than on the first tap.
        try {
            mListener = (OnHomeCityQueryListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnHomeCityQueryListener");
        }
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


    /**
     * Implemented by the hosting activity, which receives the query string when the user asks for
     * all cities of the chosen country.
     */
    public interface OnHomeCityQueryListener {
        void onHomeCityQuery(String query);
    }

}
