/*
 * Adds nothing to BaseListFragment, and inherits all of its behaviour.
 */
package com.lordara.connect.v3.main;

public class DeviceListFragment extends BaseListFragment {

}
