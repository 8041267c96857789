/*
 * Wraps CloudController's cloud-service requests. Each static method forwards its arguments and
 * gets back a state code and a response string through a JAResultListener. When the state is 1 it
 * parses the string with JAGson into a model type, then passes the state and result to an
 * OnDataResultListener. On any other state the result is null, or an empty list for the two list
 * methods. paySimulation and getCloudRecPlay forward the raw string unparsed, so callers must
 * check the state before using any result.
 */
package com.lordara.connect.v3.helper;

import com.zalrivia.juanhttp.response.JAResultListener;
import com.lordara.connect.pojo.cloud.CloudBindInfo;
import com.lordara.connect.pojo.cloud.CloudGoodsInfo;
import com.lordara.connect.pojo.cloud.CloudListInfo;
import com.lordara.connect.pojo.cloud.CloudOrderInfo;
import com.lordara.connect.pojo.cloud.CloudPlanInfo;
import com.lordara.connect.pojo.cloud.CloudPlayInfo;
import com.lordara.connect.pojo.cloud.CloudUnbindInfo;
import com.lordara.connect.pojo.cloud.PayAddInfo;
import com.lordara.connect.utils.JAGson;
import com.lordara.connect.v3.network.CloudController;

import java.util.ArrayList;
import java.util.List;

public class CloudHelper {

    public static void getCloudList(String device_id, OnDataResultListener<Integer, List<CloudListInfo.ListBean>> listener) {
        // With no listener this returns before making the request; the other methods still send
        // their request when the listener is null.
        if (listener == null)
            return;

        CloudController.getCloudList(device_id, "", "", new JAResultListener<Integer, String>() {
            @Override
            public void onResultBack(Integer state, String string, int errorCode, String errorMsg) {
                // The list is created before the state check, so the listener receives an empty
                // list, not null, on failure or when there are no entries.
                List<CloudListInfo.ListBean> listBeans = new ArrayList<>();
                if (state == 1) {
                    CloudListInfo cloudListInfo = JAGson.getInstance().fromJson(string, CloudListInfo.class);
                    // Entries are copied only when count is positive, so a count of 0 leaves the
                    // list empty whatever getList holds.
                    if (cloudListInfo.getCount() > 0) {
                        listBeans.addAll(cloudListInfo.getList());
                    }
                }
                if (listener != null)
                    listener.onDataResult(state, listBeans);
            }
        });
    }

    /**
     * Parses the response directly as a single CloudGoodsInfo.ListBean rather than as a
     * CloudGoodsInfo wrapper.
     */
    public static void getGoods(int id, OnDataResultListener<Integer, CloudGoodsInfo.ListBean> listener) {
        CloudController.getGoods(id, new JAResultListener<Integer, String>() {
            @Override
            public void onResultBack(Integer state, String string, int errorCode, String errorMsg) {
                CloudGoodsInfo.ListBean listBean = null;
                if (state == 1) {
                    listBean = JAGson.getInstance().fromJson(string, CloudGoodsInfo.ListBean.class);
                }
                if (listener != null)
                    listener.onDataResult(state, listBean);
            }
        });
    }

    public static void getGoodsList(int status, int offset, OnDataResultListener<Integer, List<CloudPlanInfo>> listener) {
        CloudController.getGoodsList("", status, offset, new JAResultListener<Integer, String>() {
            @Override
            public void onResultBack(Integer state, String string, int errorCode, String errorMsg) {
                List<CloudPlanInfo> listBeans = new ArrayList<>();
                if (state == 1) {
                    CloudGoodsInfo cloudGoodsInfo = JAGson.getInstance().fromJson(string, CloudGoodsInfo.class);
                    // Unlike getCloudList, a count of 0 still walks getList.
                    if (cloudGoodsInfo.getCount() >= 0) {
                        // Each goods entry becomes one CloudPlanInfo tagged Content, keeping its
                        // order; for example, two entries yield two Content items in the same
                        // sequence.
                        for (CloudGoodsInfo.ListBean bean : cloudGoodsInfo.getList()) {
                            CloudPlanInfo cloudPlanInfo = new CloudPlanInfo();
                            cloudPlanInfo.setListBean(bean);
                            cloudPlanInfo.setItemType(CloudPlanInfo.ItemType.Content);
                            listBeans.add(cloudPlanInfo);
                        }
                    }
                }
                if (listener != null)
                    listener.onDataResult(state, listBeans);
            }
        });
    }

    /**
     * Sends the purchase and payment details and parses the reply as a PayAddInfo, or null when
     * state is not 1.
     */
    public static void payGoods(int goods_id, String user_id, int salePrice, int payChannel, String payOrderId, String payAccount, OnDataResultListener<Integer, PayAddInfo> listener) {
        CloudController.payGoods(goods_id, user_id, salePrice, payChannel, payOrderId, payAccount, new JAResultListener<Integer, String>() {
            @Override
            public void onResultBack(Integer state, String string, int errorCode, String errorMsg) {
                PayAddInfo payAddInfo = null;
                if (state == 1) {
                    payAddInfo = JAGson.getInstance().fromJson(string, PayAddInfo.class);
                }
                if (listener != null)
                    listener.onDataResult(state, payAddInfo);
            }
        });
    }

    /**
     * Looks up an order by id and price and parses the reply as a CloudOrderInfo, or null when
     * state is not 1.
     */
    public static void getOrderDetails(String order_id, int salePrice, OnDataResultListener<Integer, CloudOrderInfo> listener) {
        CloudController.getOrderDetails(order_id, salePrice, new JAResultListener<Integer, String>() {
            @Override
            public void onResultBack(Integer state, String string, int errorCode, String errorMsg) {
                CloudOrderInfo listBean = null;
                if (state == 1) {
                    listBean = JAGson.getInstance().fromJson(string, CloudOrderInfo.class);
                }
                if (listener != null)
                    listener.onDataResult(state, listBean);
            }
        });
    }

    /**
     * The response string is passed on as it is, whatever the state, without parsing.
     */
    public static void paySimulation(String order_id, int amount, OnDataResultListener<Integer, String> listener) {
        CloudController.paySimulation(order_id, amount, new JAResultListener<Integer, String>() {
            @Override
            public void onResultBack(Integer state, String string, int errorCode, String errorMsg) {

                if (listener != null)
                    listener.onDataResult(state, string);
            }
        });
    }

    /**
     * Binds a device name to a plan for a user and parses the reply as a CloudBindInfo, or null
     * when state is not 1.
     */
    public static void bindDevice(String devicename, String user_id, int time_scale, int pack_id, OnDataResultListener<Integer, CloudBindInfo> listener) {
        CloudController.bindDevice(devicename, user_id, time_scale, pack_id, new JAResultListener<Integer, String>() {
            @Override
            public void onResultBack(Integer state, String string, int errorCode, String errorMsg) {
                CloudBindInfo listBean = null;
                if (state == 1) {
                    listBean = JAGson.getInstance().fromJson(string, CloudBindInfo.class);
                }
                if (listener != null)
                    listener.onDataResult(state, listBean);
            }
        });
    }

   /**
    * Parses the unbind reply as a CloudUnbindInfo, or null when state is not 1.
    */
   public static void unbindDevice(String user_id,String devicename,int reason,OnDataResultListener<Integer,CloudUnbindInfo>listener){
       CloudController.unbindDevice(user_id, devicename, reason, new JAResultListener<Integer, String>() {
           @Override
           public void onResultBack(Integer state, String string, int errorCode, String errorMsg) {
               CloudUnbindInfo listBean = null;
               if (state == 1) {
                   listBean = JAGson.getInstance().fromJson(string, CloudUnbindInfo.class);
               }
               if (listener != null)
                   listener.onDataResult(state, listBean);
           }
       });
   }


   /**
    * Requests recordings for one channel between the two UTC time strings and parses the reply as
    * a CloudPlayInfo, or null when state is not 1.
    */
   public static void getCloudRecList(String user_id,String start_time_utc,int ch,String end_time_utc,OnDataResultListener<Integer,CloudPlayInfo>listener){
    CloudController.getCloudRecList(user_id, start_time_utc, ch, end_time_utc, new JAResultListener<Integer, String>() {
        @Override
        public void onResultBack(Integer state, String string, int errorCode, String errorMsg) {
            CloudPlayInfo listBean = null;
            if (state == 1) {
                listBean = JAGson.getInstance().fromJson(string, CloudPlayInfo.class);
            }
            if (listener != null)
                listener.onDataResult(state, listBean);
        }
    });
   }

   /**
    * Forwards the raw response for the given uuid, whatever the state, without parsing.
    */
   public static void getCloudRecPlay(String user_id,String uuid,OnDataResultListener<Integer,String>listener){
       CloudController.getCloudRecPlay(user_id, uuid, new JAResultListener<Integer, String>() {
           @Override
           public void onResultBack(Integer state, String string, int errorCode, String errorMsg) {
               if (listener != null)
                   listener.onDataResult(state, string);
           }
       });
   }

    /**
     * Callback for every method above: State carries the request's state code, which the methods
     * treat as success only when it is 1, and Result carries the parsed value, raw string or list.
     */
    public static abstract class OnDataResultListener<State, Result> {
        public abstract void onDataResult(State state, Result result);
    }
}
