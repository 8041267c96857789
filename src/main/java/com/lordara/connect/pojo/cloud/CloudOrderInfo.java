/*
 * Models one order: its number, the device and goods it refers to, time, price, quantity,
 * currency, service figures, status and image link. It also holds a list of CloudBean entries,
 * each pairing a channel with a cloud_id. Values are stored as set, with no checks or conversions.
 * Some types differ from CloudGoodsInfo, so matching an order to a goods item needs conversions.
 */
package com.lordara.connect.pojo.cloud;

import java.util.List;

public class CloudOrderInfo {

    /**
     * order_num : order201806061549582250
     * eseeid : DEMO000002
     * goods_id : 5011
     * goods_name : ata
     * dev_name :
     * order_time : 2018-06-06 15:49:58
     * order_price : 5.00
     * buy_count : 1
     * currency_type : USD
     * service_ceil : 4
     * service_length : 90
     * service_cycle : 30
     * order_status : 0
     * goods_imgurl :
     * cloud : [{"channel":1,"cloud_id":480}]
     */

    private String order_num;
    private String eseeid;
    /**
     * A String here but an int in CloudGoodsInfo.ListBean. To compare them, "5011" must be
     * converted with Integer.parseInt, which throws NumberFormatException on non-digit or empty
     * text.
     */
    private String goods_id;
    private String goods_name;
    private String dev_name;
    /**
     * order_time is text such as "2018-06-06 15:49:58" form, and it is not parsed here.
     */
    private String order_time;
    /**
     * order_price is text such as "5.00", so trailing zeros stay as received; numeric use needs
     * parsing, and non-numeric text fails at that step.
     */
    private String order_price;
    private int buy_count;
    private String currency_type;
    private int service_ceil;
    private int service_length;
    private int service_cycle;
    private int order_status;
    private String goods_imgurl;
    /**
     * One CloudBean per element of the cloud array; the sample pairs channel 1 with cloud_id 480.
     * The field is null until setCloud is called.
     */
    private List<CloudBean> cloud;

    public String getDev_name() {
        return dev_name;
    }

    public void setDev_name(String dev_name) {
        this.dev_name = dev_name;
    }

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }


    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public String getOrder_price() {
        return order_price;
    }

    public void setOrder_price(String order_price) {
        this.order_price = order_price;
    }

    public int getBuy_count() {
        return buy_count;
    }

    public void setBuy_count(int buy_count) {
        this.buy_count = buy_count;
    }

    public String getCurrency_type() {
        return currency_type;
    }

    public void setCurrency_type(String currency_type) {
        this.currency_type = currency_type;
    }

    public int getService_ceil() {
        return service_ceil;
    }

    public void setService_ceil(int service_ceil) {
        this.service_ceil = service_ceil;
    }

    public int getService_length() {
        return service_length;
    }

    public void setService_length(int service_length) {
        this.service_length = service_length;
    }

    public int getService_cycle() {
        return service_cycle;
    }

    public void setService_cycle(int service_cycle) {
        this.service_cycle = service_cycle;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public String getGoods_imgurl() {
        return goods_imgurl;
    }

    public void setGoods_imgurl(String goods_imgurl) {
        this.goods_imgurl = goods_imgurl;
    }


    public String getEseeid() {
        return eseeid;
    }

    public void setEseeid(String eseeid) {
        this.eseeid = eseeid;
    }

    public List<CloudBean> getCloud() {
        return cloud;
    }

    public void setCloud(List<CloudBean> cloud) {
        this.cloud = cloud;
    }

    /**
     * Static nested pair of two ints, both 0 until set. Unlike the beans in CloudListInfo, it does
     * not implement Serializable.
     */
    public static class CloudBean {
        /**
         * channel : 1
         * cloud_id : 480
         */

        private int channel;
        private int cloud_id;

        public int getChannel() {
            return channel;
        }

        public void setChannel(int channel) {
            this.channel = channel;
        }

        public int getCloud_id() {
            return cloud_id;
        }

        public void setCloud_id(int cloud_id) {
            this.cloud_id = cloud_id;
        }
    }
}
