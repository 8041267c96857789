/*
 * Abstract callback whose subclasses receive a status value and a result together.
 */
package com.lordara.connect.vrcam.network.listener;

public abstract class CognitoCallback<Status, Result> {
      public abstract void onResultBack(Status status, Result result);
}
