/*
 * Sends a paid order's parameters to the server through Google or OneStore, whichever PayModelEnum
 * reports as present, and retries through its own Handler. run makes one attempt, and
 * OrderUploadListener reposts this task with a growing delay on failure. UploadCallback.onFinished
 * fires once the upload succeeds, gives up, or finds no store present. cancelRetry clears any
 * pending attempt and the count.
 */
package com.talvavia.dysdk.model;

import android.content.Context;
import android.os.Handler;

import com.talvavia.dysdk.business.BusinessApi;
import com.talvavia.dysdk.business.ResponseCallback;
import com.talvavia.dysdk.business.BusinessApiSingleton;
import com.talvavia.dysdk.data.DataManagerProxy;
import com.talvavia.dysdk.data.api.DataStore;
import com.talvavia.dysdk.file.ParamSigner;

import java.util.Map;

/**
 * The implicit call to Handler() binds the task to the looper of the thread that constructs it, so
 * that thread must have a looper and retries run on it.
 */
public class OrderUploadTask extends Handler implements Runnable {
	UploadCallback callback;
	final private long retryDelayMillis = 5000;
	int retryCount = 0;

	DataStore dataManager;

	Map<String, String> params;

	boolean notifyOnFailure = false;

	private BusinessApi paymentBusiness;

	Context appContext;
	private ResponseCallback listener = new OrderUploadListener(this);

	private OrderUploadTask() {
	}


	public OrderUploadTask(Context context, Map<String, String> params) {
		this(context, params, false);
	}

	public OrderUploadTask(Context context, Map<String, String> params,
			boolean notifyOnFailure) {
		if (context == null)
			throw new RuntimeException("context is null");
		// Keeping only the application context means pending retries hold no Activity.
		appContext = context.getApplicationContext();
		paymentBusiness = BusinessApiSingleton.getInstance(context);
		dataManager = DataManagerProxy.getInstance(context);
		this.params = params;
		this.notifyOnFailure = notifyOnFailure;
	}

	public void cancelRetry() {
		removeCallbacks(this);
		retryCount = 0;
	}

	public void setCallback(UploadCallback callback) {
		this.callback = callback;
	}

	public interface UploadCallback {
		public void onFinished(OrderUploadTask task);
	}

	public String encodeParams() {
		return ParamSigner.signParams(params);
	}

	@Override
	public void run() {
		// Google is checked first, so it is used when both classes are present.
		if(PayModelEnum.GOOGLE.isHasClass()){
			paymentBusiness.sendGooglePaySuccess(params, listener);
		} else if(PayModelEnum.ONESTORE.isHasClass()){
			paymentBusiness.sendOneStorePaySuccess(params, listener);
		} else if(callback != null){
			callback.onFinished(this);
		}
	}
}
