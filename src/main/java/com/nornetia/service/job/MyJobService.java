package com.nornetia.service.job;

import androidx.annotation.NonNull;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.scheduling.FrameworkJobSchedulerService;
import com.nornetia.MyApplication;

/**
 * Lets the system's JobScheduler wake the app's job queue for jobs waiting for the network.
 */
public class MyJobService extends FrameworkJobSchedulerService {

    @NonNull
    @Override
    protected JobManager getJobManager() {
        return MyApplication.getInstance().getJobManager();
    }
}
