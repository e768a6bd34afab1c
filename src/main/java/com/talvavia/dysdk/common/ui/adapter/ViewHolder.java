/*
 * Wraps one inflated list row and stores itself as the row's tag, so obtain can recover it when
 * the adapter reuses the view. findView resolves child views by resource name and caches each
 * found view by that name, which saves repeated lookups while the row is rebound.
 */
package com.talvavia.dysdk.common.ui.adapter;

import android.content.Context;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvavia.dysdk.common.a.ResourceIds;

public class ViewHolder {
	private Context context;
	private View rootView;
	private int position;

	private final LruCache<String,View> viewCache;
	protected ResourceIds resourceLookup;

	private ViewHolder(Context context, ViewGroup parent, int layoutId, int position){
		if(context == null) throw new NullPointerException("context is null");

		this.context = context.getApplicationContext();
		resourceLookup = new ResourceIds(context);
		this.position = position;
		// Holds up to 50 names per row; beyond that, the least recently used entries are dropped
		// and looked up again on demand.
		viewCache = new LruCache<String, View>(50);

		// Passing the parent with false takes layout params from the list without attaching the
		// row; the adapter returns it instead.
		this.rootView = LayoutInflater.from(this.context).inflate(layoutId, parent, false);
		this.rootView.setTag(this);
	}


	public View getRootView() {
		return rootView;
	}


	/**
	 * 通过view的id来获取相应的view对象
	 */
	@SuppressWarnings("unchecked")
	public <T extends View> T findView(String viewName){
		View targetView = viewCache.get(viewName);
		if(targetView == null){
			// A name that resolves to no view yields null, which the cache cannot hold, so only a
			// found view is cached; callers must check for null.
			targetView = rootView.findViewById(getResId(viewName));
			if(targetView != null) viewCache.put(viewName, targetView);
		}
		return (T)targetView;
	}

	public int getPosition(){
		return position;
	}

	/**
	 * 获取资源id
	 * @param name
	 */
	public int getResId (String name){
		return resourceLookup.getResourceId(name);
	}

	public Context getContext() {
		return context;
	}

	public static ViewHolder obtain(Context context, View convertView, ViewGroup parent, int layoutId, int position){
		if(convertView == null){
			return new ViewHolder(context, parent, layoutId, position);
		}
		// The convertView must be one this class created, because the tag is cast directly. Only
		// the position is updated, and cached views are kept.
		ViewHolder holder = (ViewHolder)convertView.getTag();
		holder.position = position;
		return holder;
	}

}
