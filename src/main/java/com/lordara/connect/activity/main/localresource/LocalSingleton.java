/*
 * Keeps one shared instance that holds a single listener for each of three list actions (edit
 * mode, delete and check-all), so one component can register a handler and another can fetch and
 * invoke it. Each setter replaces the previous listener, and each getter returns null until its
 * setter has run.
 */
package com.lordara.connect.activity.main.localresource;

import android.view.View;

public class LocalSingleton {

    /**
     * The JVM loads Holder, and so builds the instance, only on the first getInstance call. Class
     * initialization runs once, so every caller gets the same object.
     */
    private static class Holder {
        private static final LocalSingleton instance = new LocalSingleton();
    }


    //获取单例对象的方法
    public static LocalSingleton getInstance(){
        return Holder.instance;
    }

    //全选、取消全选点击事件监听
    private OnCheckAllListener mCheckListener;

    //删除点击事件监听
    private OnClickDeleteListener mDeleteListener ;

    //编辑点击事件监听
    private OnClickEditListener mEditListener ;

    private LocalSingleton() {
    }

    //编辑点击事件
    public void setOnClickEditListener(OnClickEditListener listener){
        mEditListener = listener;
    }

    public OnClickEditListener getOnClickEditListener() {
        return mEditListener;
    }

    //删除点击事件
    public void setOnClickDeleteListener(OnClickDeleteListener listener){
        mDeleteListener = listener;
    }

    public OnClickDeleteListener getOnClickDeleteListener() {
        return mDeleteListener;
    }

    public OnCheckAllListener getmCheckListener() {
        return mCheckListener;
    }

    public void setmCheckListener(OnCheckAllListener mCheckListener) {
        this.mCheckListener = mCheckListener;
    }

    public interface OnCheckAllListener{
        void onCheckAllMode(View view, boolean checkAllMode);
    }

    public interface OnClickEditListener {
        void onOpenEditMode(View view, boolean editMode);
    }

    public interface OnClickDeleteListener{
        void onDeleteMode(View view, boolean deleteMode);
    }
}
