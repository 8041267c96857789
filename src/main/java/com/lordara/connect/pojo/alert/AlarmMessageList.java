/*
 * Wraps one batch of alarm records: a list of AlarmMessageInfo entries with count and list_count
 * stored beside it, as in the sample.
 */
package com.lordara.connect.pojo.alert;

import java.util.List;

/**
 * 请求条数后返回的数据
 */

public class AlarmMessageList {

    /**
     * count : 1
     * list_count : 1
     * list : [{"type":"vm","time":"1524703181","timestamp":"1524672000","eseeid":"DEMO-000000-AAAAA","name":"DEMO-000000-AAAAA","channel":100,"attachurl":"https://media.example/clip"}]
     */

    private int count;
    private int list_count;
    /**
     * Null until setList is called; neither count nor list_count is checked against the list's
     * size.
     */
    private List<AlarmMessageInfo> list;

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return this.count;
    }

    public void setList_count(int list_count) {
        this.list_count = list_count;
    }

    public int getList_count() {
        return this.list_count;
    }

    public void setList(List<AlarmMessageInfo> list) {
        this.list = list;
    }

    public List<AlarmMessageInfo> getList() {
        return this.list;
    }

}
