/*
 * Callbacks a device-setup task uses to report progress, errors and timeouts, each tagged with its
 * DeviceSetupTag.
 */
package com.lordara.connect.v3.task.base;

import com.lordara.connect.v3.task.common.DeviceSetupTag;

public interface OnTaskChangedListener {

    void onTaskChanged(DeviceSetupTag tag, Object result, boolean completed);

    void onTaskError(DeviceSetupTag tag, Object result);

    boolean onTaskTimeout(DeviceSetupTag tag, Object result, long wastedTime);
}
