/*
 * Integer result codes: 1 for success, -1 for failure.
 */
package com.app.jalibrary.network.response;

public class JAResultStatus {

    public static final int RESULT_SUCCESS = 1;

    public static final int RESULT_FAILURE = -1;

}
