/*
 * Abstract listener that takes a status and a result and answers with a string array.
 */
package com.lordara.connect.vrcam.network.listener;

public abstract class ForgetPwdListener<Status, Result> {
    public abstract String[] OnResultBack(Status status, Result result);
}
