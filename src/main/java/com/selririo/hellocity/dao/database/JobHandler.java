package com.selririo.hellocity.dao.database;

import android.content.Context;

import com.path.android.jobqueue.JobManager;

/**
 * Process-wide holder of the one JobManager that runs the database jobs. The first context given
 * creates it; later calls return the same instance.
 */
public class JobHandler {
    private static JobHandler instance;
    private final JobManager jobManager;

    private JobHandler(Context context) {
        jobManager = new JobManager(context.getApplicationContext());
    }

    public static synchronized JobHandler getInstance(Context context) {
        if (instance == null) {
            instance = new JobHandler(context);
        }
        return instance;
    }

    public JobManager getJobManager() {
        return jobManager;
    }
}
