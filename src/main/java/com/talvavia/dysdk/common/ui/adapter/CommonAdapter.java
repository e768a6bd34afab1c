/*
 * A BaseAdapter base class for list rows built from a layout named as a string and resolved
 * through ResourceIds. getView reuses rows through ViewHolder.obtain and calls onViewHolderCreated
 * only for freshly inflated rows. It then calls bindView on every call, so subclasses set up views
 * once and fill data each time. The screen's long and short sides are measured once, in the
 * constructor, for subclasses to size views.
 */
package com.talvavia.dysdk.common.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talvavia.dysdk.common.a.ResourceIds;
import com.talvavia.dysdk.common.utils.ToastUtils;

import java.util.List;

public abstract class CommonAdapter<T> extends BaseAdapter{
	protected Context context;
	protected List<T> items;
	protected final int layoutId;

	protected int screenLongSide;
	protected int screenShortSide;

	protected Resources resources;

	protected ResourceIds resourceLookup;

	public CommonAdapter(Context context, List<T> items, String layoutIdName) {
		if(context == null) throw new NullPointerException("context is null");

		// The application context is stored, so toasts and inflation do not hold the activity. The
		// lookup below is built from the passed context.
		this.context = context.getApplicationContext();
		this.items = items;

		resourceLookup = new ResourceIds(context);
		this.layoutId = resourceLookup.getResourceId(layoutIdName);

		resources = context.getResources();
		// Taking the max and the min makes both values independent of orientation. Example:
		// 1080×1920 gives a long side of 1920 and a short side of 1080.
		screenLongSide = Math.max(resources.getDisplayMetrics().widthPixels, resources.getDisplayMetrics().heightPixels);
		screenShortSide = Math.min(resources.getDisplayMetrics().widthPixels, resources.getDisplayMetrics().heightPixels);

	}

	/**
	 * 需要绑定数据到 Viewholder
	 */
	public abstract void bindView(ViewHolder holder, T entity);


	protected void onViewHolderCreated(ViewHolder holder){

	}


	/***
	 * 弹框
	 * @param msg
	 */
	protected void showToast(String msg) {
		ToastUtils.showToast(context, msg);
	}

	protected void showToastByName(String name) {
		showToastById(getResId(name));
	}

	protected void showToastById(int id) {
		showToast(context.getString(id));
	}

	public int getResId(String name){
		return resourceLookup.getResourceId(name);
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public T getItem(int position) {

		// Out-of-range positions return null, and getView passes that null to bindView. Example:
		// with three items, position 3 gives null.
		if(position < 0 || items == null || position > items.size() - 1)
			return null;

		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// This must be read before obtain, because a reused row arrives with a non-null
		// convertView and must not be set up twice.
		boolean needInitialize = convertView == null;
		ViewHolder holder = obtainViewHolder(position, convertView, parent);
		if(needInitialize){
			onViewHolderCreated(holder);
		}
		bindView(holder, getItem(position));
		return holder.getRootView();
	}

	private ViewHolder obtainViewHolder(int position, View convertView, ViewGroup parent){
		return ViewHolder.obtain(context, convertView, parent, layoutId, position);
	}

}
