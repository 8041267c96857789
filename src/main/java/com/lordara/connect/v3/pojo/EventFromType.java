/*
 * Lists three sources a recorded event can come from. EventsInfo checks for Cloud_RECORDINGS.
 */
package com.lordara.connect.v3.pojo;

/**
 * 需要指定事件的来源
 */

public enum EventFromType {
    DVR_RECORDINGS,
    Saved_RECORDINGS,
    Cloud_RECORDINGS
}
