/*
 * Callback for one timestamped G-sensor sample of x, y and z, with an index.
 */
package com.app.jagles.listener;

public interface OnGSenserDataListener {
    void OnGSensorData(long timestamp, double x, double y, double z, int index);
}
