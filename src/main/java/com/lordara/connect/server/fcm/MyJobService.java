package com.lordara.connect.server.fcm;

import android.util.Log;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

// The JobService is provided by the dispatcher and contains the logic
// we want executed in the background
public class MyJobService extends JobService {

    private static final String TAG = "MyJobService";

    @Override
    public boolean onStartJob(JobParameters job) {

        Log.d(TAG, "Performing long running task in scheduled job");
        // Returning false tells the dispatcher the job is already finished.
        return false; // return false if you don't anticipate running for very long and every thing has been done.

    }

    @Override
    public boolean onStopJob(JobParameters job) {

        // Returning false asks the dispatcher not to reschedule a stopped job.
        return false;
    }


}
