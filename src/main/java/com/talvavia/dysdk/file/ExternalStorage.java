/*
 * Reports whether shared external storage is mounted, using Environment's state, and returns its
 * root directory only in that case.
 */
package com.talvavia.dysdk.file;

import android.os.Environment;

import java.io.File;

public final class ExternalStorage {
	/**
     * 检测外置存储是不是可用
     */
	public static boolean isExternalStorageMounted() {
		return Environment.getExternalStorageState()
				.equals(Environment.MEDIA_MOUNTED);
	}
	
    /**
     * 获取外置存储路径
     * @return 外置卡存在能够获取到就返回外置存储路径
     *         否则返回null
     */
	public static File getExternalStorageDir() {
		// Stays null unless the state equals MEDIA_MOUNTED, so callers must handle null.
		File externalStorageDir = null;
		if(isExternalStorageMounted()) {
			externalStorageDir = Environment.getExternalStorageDirectory();
		}
		return externalStorageDir;
	}
}
