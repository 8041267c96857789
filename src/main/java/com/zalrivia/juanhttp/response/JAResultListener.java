package com.zalrivia.juanhttp.response;

/**
 * Result of a request: a result code (1 success, -1 no answer, others from the server), the parsed
 * result, the server's status code and its message.
 */
public abstract class JAResultListener<Status, Result> {

    public abstract void onResultBack(Status status, Result result, int statusCode, String msg);

}
