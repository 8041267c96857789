package com.lordara.connect.pojo.play;

/**
 * A device's answer to a command: {"option":"success"|"fail","result":0 or an error number}.
 */
public class VconResult {
    private String option;
    private int result;

    public boolean isSuccess() {
        return "success".equals(option);
    }

    public int getResult() {
        return result;
    }
}
