/*
 * Models a list of cloud records: a count plus ListBean entries. Each entry holds ids, start and
 * end times as text, day and length figures, type data, a share list and a nested BindStatusBean.
 * All three classes implement Serializable, so a whole CloudListInfo with its nested beans can go
 * through Java object serialization. The classes only store values; nothing parses the times or
 * checks cloud_days against them.
 */
package com.lordara.connect.pojo.cloud;

import java.io.Serializable;
import java.util.List;

public class CloudListInfo implements Serializable {

    /**
     * count : 11
     * list : [{"cloud_id":1029901,"order_id":2700242,"starttime":"2018-02-05 11:42:41","endtime":"2018-03-07 11:42:41","cloud_days":31,"cloud_video":0,"cloud_name":"DEMO000001","package_type":98,"cloud_length":60,"channel_count":1,"type_id":0,"type_name":"test_type","share_status":[],"bind_status":{"eseeid":"DEMO000001","dev_name":"test","monopoly":2,"cloud_status":3,"device_user":"","device_password":"","verify":"","tutk":"test"}}]
     */

    private int count;
    /**
     * Null until setList is called. count is stored separately and may differ from the list size;
     * the sample gives count 11 with one entry shown.
     */
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Implements Serializable because the serializable outer class stores these in its list.
     * Without it, serializing a CloudListInfo whose list has entries would throw
     * NotSerializableException.
     */
    public static class ListBean implements Serializable {
        /**
         * cloud_id : 1029901
         * order_id : 2700242
         * starttime : 2018-02-05 11:42:41
         * endtime : 2018-03-07 11:42:41
         * cloud_days : 31
         * cloud_video : 0
         * cloud_name : DEMO000001
         * package_type : 98
         * cloud_length : 60
         * channel_count : 1
         * type_id : 0
         * type_name : test_type
         * share_status : []
         * bind_status : {"eseeid":"DEMO000001","dev_name":"test","monopoly":2,"cloud_status":3,"device_user":"","device_password":"","verify":"","tutk":"test"}
         */

        private int cloud_id;
        private int order_id;
        /**
         * starttime and endtime stay as text in the yyyy-MM-dd HH:mm:ss form of the sample;
         * nothing here parses or compares them.
         */
        private String starttime;
        private String endtime;
        /**
         * cloud_days is stored as given, not computed from starttime and endtime.
         */
        private int cloud_days;
        private int cloud_video;
        private String cloud_name;
        private int package_type;
        private int cloud_length;
        private int channel_count;
        private int type_id;
        private String type_name;
        /**
         * A nested object here, unlike the int bind_status of CloudBindInfo; it is null when the
         * reply has none.
         */
        private BindStatusBean bind_status;
        /**
         * An empty array in the sample; as a List field it is null until set, so a missing list
         * and an empty list are different states.
         */
        private List<String> share_status;
        /**
         * goods_id is not in the sample and stays 0 unless setGoods_id is called.
         */
        private int goods_id;

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public int getCloud_id() {
            return cloud_id;
        }

        public void setCloud_id(int cloud_id) {
            this.cloud_id = cloud_id;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public int getCloud_days() {
            return cloud_days;
        }

        public void setCloud_days(int cloud_days) {
            this.cloud_days = cloud_days;
        }

        public int getCloud_video() {
            return cloud_video;
        }

        public void setCloud_video(int cloud_video) {
            this.cloud_video = cloud_video;
        }

        public String getCloud_name() {
            return cloud_name;
        }

        public void setCloud_name(String cloud_name) {
            this.cloud_name = cloud_name;
        }

        public int getPackage_type() {
            return package_type;
        }

        public void setPackage_type(int package_type) {
            this.package_type = package_type;
        }

        public int getCloud_length() {
            return cloud_length;
        }

        public void setCloud_length(int cloud_length) {
            this.cloud_length = cloud_length;
        }

        public int getChannel_count() {
            return channel_count;
        }

        public void setChannel_count(int channel_count) {
            this.channel_count = channel_count;
        }

        public int getType_id() {
            return type_id;
        }

        public void setType_id(int type_id) {
            this.type_id = type_id;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public BindStatusBean getBind_status() {
            return bind_status;
        }

        public void setBind_status(BindStatusBean bind_status) {
            this.bind_status = bind_status;
        }

        public List<String> getShare_status() {
            return share_status;
        }

        public void setShare_status(List<String> share_status) {
            this.share_status = share_status;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        /**
         * Holds the bound device's details. It implements Serializable for the same reason as
         * ListBean, because each ListBean stores one.
         */
        public static class BindStatusBean implements Serializable {
            /**
             * eseeid : DEMO000001
             * dev_name : test
             * monopoly : 2
             * cloud_status : 3
             * device_user :
             * device_password :
             * verify :
             * tutk : test
             */
            private String eseeid;
            private String dev_name;
            /**
             * channel is absent from the sample and defaults to 0.
             */
            private int channel;
            private int monopoly;
            private int cloud_status;
            private String device_user;
            private String device_password;
            private String verify;
            private String tutk;

            public String getEseeid() {
                return eseeid;
            }

            public void setEseeid(String eseeid) {
                this.eseeid = eseeid;
            }

            public String getDev_name() {
                return dev_name;
            }

            public void setDev_name(String dev_name) {
                this.dev_name = dev_name;
            }

            public int getChannel() {
                return channel;
            }

            public void setChannel(int channel) {
                this.channel = channel;
            }

            public int getMonopoly() {
                return monopoly;
            }

            public void setMonopoly(int monopoly) {
                this.monopoly = monopoly;
            }

            public int getCloud_status() {
                return cloud_status;
            }

            public void setCloud_status(int cloud_status) {
                this.cloud_status = cloud_status;
            }

            public String getDevice_user() {
                return device_user;
            }

            public void setDevice_user(String device_user) {
                this.device_user = device_user;
            }

            public String getDevice_password() {
                return device_password;
            }

            public void setDevice_password(String device_password) {
                this.device_password = device_password;
            }

            public String getVerify() {
                return verify;
            }

            public void setVerify(String verify) {
                this.verify = verify;
            }

            public String getTutk() {
                return tutk;
            }

            public void setTutk(String tutk) {
                this.tutk = tutk;
            }
        }
    }
}
