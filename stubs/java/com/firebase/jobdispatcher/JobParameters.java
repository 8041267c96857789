// Stands in for com.firebase.jobdispatcher.JobParameters (Firebase JobDispatcher, not served by the
// package registry): what a started job is told about itself.
package com.firebase.jobdispatcher;

public interface JobParameters {
    String getTag();
}
