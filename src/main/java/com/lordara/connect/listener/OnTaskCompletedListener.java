package com.lordara.connect.listener;

import java.util.List;

/**
 * Result of a LAN search: the IDs of the devices found.
 */
public interface OnTaskCompletedListener {

    void onSearchCompleted(List<String> eseeUidList);
}
