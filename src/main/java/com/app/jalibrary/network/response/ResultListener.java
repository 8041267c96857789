/*
 * Abstract callback receiving a status and a result, both typed by the caller.
 */
package com.app.jalibrary.network.response;

public abstract class ResultListener<Status, Result> {

    public abstract void onResultBack(Status status, Result result);

}
