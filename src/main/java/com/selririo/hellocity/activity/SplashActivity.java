/*
 * Loads the country list from the backend on start and moves on to HomeCitiesActivity once it
 * arrives, or shows an error with a retry button if the load fails. getCountry first switches to
 * the loading state through hideError. Both backend callbacks post their screen change with
 * runOnUiThread, and retry simply repeats getCountry.
 */
package com.selririo.hellocity.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selririo.hellocity.R;
import com.selririo.hellocity.model.Country;
import com.selririo.module.gblibrary.helper.ActivityHelper;

public class SplashActivity extends BaseActivity {

    /**
     * Set to this in onCreate before getCountry so the success callback's Runnable can start the
     * next activity from it.
     */
    public Activity activity;

    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    @Bind(R.id.textView_actvity_splash_error)
    TextView error;
    @Bind(R.id.button_activity_splash_retry)
    Button retry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        getCountry();
    }

    /**
     * displayError and hideError set opposite states: the error state hides the progress bar, and
     * the loading state shows it while hiding the error and the retry button.
     */
    public void displayError() {
        progressBar.setVisibility(View.GONE);
        error.setVisibility(View.VISIBLE);
        retry.setVisibility(View.VISIBLE);
    }

    public void hideError() {
        progressBar.setVisibility(View.VISIBLE);
        error.setVisibility(View.GONE);
        retry.setVisibility(View.GONE);
    }

    public void getCountry() {
        hideError();

        // Get the countries from Api
        new Country().getAllFromBackend(new Country.onGetAllCountry() {
            @Override
            public void onGetAllCountry() {
                // Starting the next screen is posted to the UI thread, as is displayError in
                // onError below.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Go to the home cities screen
                        ActivityHelper.startActivityNoHistory(activity, HomeCitiesActivity.class);
                    }
                });
            }

            @Override
            public void onError() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        displayError();
                    }
                });
            }
        });
    }

    @OnClick(R.id.button_activity_splash_retry)
    protected void onRetryClick(View view) {
        // Repeating getCountry resets to the loading state first, so the error and button
        // disappear while the new request runs.
        getCountry();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.splash, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }


}
