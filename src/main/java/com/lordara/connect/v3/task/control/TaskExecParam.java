package com.lordara.connect.v3.task.control;

/**
 * Perform parameters
 *
 */
public class TaskExecParam {

    /** Break flag */
    public boolean bbreak = false;

    /** Whether to synchronize the execution */
    public boolean sync = true;

    /** Skip flag */
    public boolean skip = false;

    public long delayTime = 0;

    /**
     * Null until set, so readers must allow a missing argument array.
     */
    public Object[] objects = null;

}
