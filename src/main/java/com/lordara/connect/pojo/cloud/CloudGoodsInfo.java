/*
 * Models a goods listing: a count plus a list of ListBean items. Each item describes one package
 * with an id, name, price, currency, service figures, description, image link, two time values and
 * counts. Nothing here validates or derives values. Every getter returns exactly what was set,
 * with numeric fields defaulting to 0 and strings and the list to null. count is stored apart from
 * the list and is not tied to its size.
 */
package com.lordara.connect.pojo.cloud;

import java.util.List;

public class CloudGoodsInfo {

    /**
     * count : 3
     * list : [{"goods_id":5004,"goods_name":"AFDFG","price":200,"currency_type":"USD","service_ceil":2,"goods_describe":"asasdasdsadsad","goods_imgurl":"https://img.example/goods.png","service_cycle":30,"service_length":120,"type_video":1,"goods_puttime":1524457227,"goods_outtime":1524564000,"channel_count":1,"goods_count":21},{"goods_id":5005,"goods_name":"SXFSEFSEF","price":30,"currency_type":"USD","service_ceil":3,"goods_describe":"asdasdasdasd","goods_imgurl":"https://img.example/goods.png","service_cycle":30,"service_length":120,"type_video":1,"goods_puttime":1524457313,"goods_outtime":1524717600,"channel_count":1,"goods_count":25},{"goods_id":69,"goods_name":"test_goods_2","price":100.11,"currency_type":"USD","service_ceil":3,"goods_describe":"test_goods_2","goods_imgurl":"test_goods_2","service_cycle":30,"service_length":120,"type_video":1,"goods_puttime":1524190678,"goods_outtime":1527718826,"channel_count":1,"goods_count":29}]
     */

    private int count;
    /**
     * Null until setList is called; in the sample the list holds three items and count is also 3,
     * but only by agreement of the data.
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
     * Static nested class, so items are created without an enclosing CloudGoodsInfo instance; each
     * field is independent of the others.
     */
    public static class ListBean {
        /**
         * goods_id : 5004
         * goods_name : AFDFG
         * price : 200.0
         * currency_type : USD
         * service_ceil : 2
         * goods_describe : asasdasdsadsad
         * goods_imgurl : https://img.example/goods.png
         * service_cycle : 30
         * service_length : 120
         * type_video : 1
         * goods_puttime : 1524457227
         * goods_outtime : 1524564000
         * channel_count : 1
         * goods_count : 21
         */

        private int goods_id;
        private String goods_name;
        /**
         * price is a double, so a sample value such as 100.11 is stored as the nearest binary
         * fraction, and sums of prices can carry small rounding error.
         */
        private double price;
        /**
         * Currency code such as "USD" in the sample, kept apart from price so the number carries
         * no unit.
         */
        private String currency_type;


        private int service_ceil;
        private String goods_describe;
        private String goods_imgurl;
        private int service_cycle;
        private int service_length;
        private int type_video;
        /**
         * goods_puttime and goods_outtime are int, so they hold values up to 2147483647; the
         * sample values, such as 1524457227, fit within that.
         */
        private int goods_puttime;
        private int goods_outtime;
        private int channel_count;
        private int goods_count;
        /**
         * limit does not appear in the sample reply and stays 0 unless setLimit is called.
         */
        private int limit;

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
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

        public String getGoods_describe() {
            return goods_describe;
        }

        public void setGoods_describe(String goods_describe) {
            this.goods_describe = goods_describe;
        }

        public String getGoods_imgurl() {
            return goods_imgurl;
        }

        public void setGoods_imgurl(String goods_imgurl) {
            this.goods_imgurl = goods_imgurl;
        }

        public int getService_cycle() {
            return service_cycle;
        }

        public void setService_cycle(int service_cycle) {
            this.service_cycle = service_cycle;
        }

        public int getService_length() {
            return service_length;
        }

        public void setService_length(int service_length) {
            this.service_length = service_length;
        }

        public int getType_video() {
            return type_video;
        }

        public void setType_video(int type_video) {
            this.type_video = type_video;
        }

        public int getGoods_puttime() {
            return goods_puttime;
        }

        public void setGoods_puttime(int goods_puttime) {
            this.goods_puttime = goods_puttime;
        }

        public int getGoods_outtime() {
            return goods_outtime;
        }

        public void setGoods_outtime(int goods_outtime) {
            this.goods_outtime = goods_outtime;
        }

        public int getChannel_count() {
            return channel_count;
        }

        public void setChannel_count(int channel_count) {
            this.channel_count = channel_count;
        }

        public int getGoods_count() {
            return goods_count;
        }

        public void setGoods_count(int goods_count) {
            this.goods_count = goods_count;
        }

        public int getLimit() {
            return limit;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }
    }
}
