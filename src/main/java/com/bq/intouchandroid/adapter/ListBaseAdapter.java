/*
 * Base ListView adapter that serves items from a list replaced through setData and leaves row
 * creation to getRealView.
 */
package com.bq.intouchandroid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * ListView 适配器基类：持有调用者传入的列表（不复制），行视图由子类的 getRealView 生成
 */
public abstract class ListBaseAdapter<T> extends BaseAdapter {

    protected ArrayList<T> mDatas = new ArrayList<>();

    public void setData(ArrayList<T> data) {
        // setData(null) is accepted: getCount then returns 0, so the list shows no rows.
        mDatas = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever items shift.
        return position;
    }

    /**
     * Helper for subclasses that build rows in getRealView.
     */
    protected LayoutInflater getLayoutInflater(Context context) {
        return LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getRealView(position, convertView, parent);
    }

    protected abstract View getRealView(int position, View convertView, ViewGroup parent);
}
