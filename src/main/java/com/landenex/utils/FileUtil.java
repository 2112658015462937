/*
 * Makes helpers that append UTF-8 text to one file in a given folder. createAppendableFile must
 * run first: it makes the folder and the file and sets the target. Each append then opens the file
 * in append mode, writes and closes it.
 */
package com.landenex.utils;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

	public static final String TAG = "FileUtil";

	public static DataFileHelper createFileHelper(String dir) {
		return new DataFileHelper(dir);
	}

	/**
	 * Writes text to one file in dir, appending to what is already there.
	 */
	public static class DataFileHelper {
		private String dir;
		/**
		 * Null until createAppendableFile sets it; append needs it set.
		 */
		private File file;

		DataFileHelper(String dir) {
			this.dir = dir;
		}

		public void createAppendableFile(String name, String ext) {
			File folder = new File(dir);
			if (!folder.exists()) {
				folder.mkdirs();
			}
			file = new File(folder, name + ext);
			try {
				if (!file.exists()) {
					// An existing file keeps its contents, so later appends add after them.
					file.createNewFile();
				}
			} catch (IOException e) {
				Log.e(TAG, "createAppendableFile " + file + " " + e);
			}
		}

		public void append(String text) {
			FileOutputStream fos = null;
			try {
				// true opens in append mode. Each call reopens the file, so no stream stays open
				// between calls, and separate calls land in order.
				fos = new FileOutputStream(file, true);
				// The text is encoded as UTF-8 whatever the platform default is; a failure is only
				// logged.
				fos.write(text.getBytes("UTF-8"));
			} catch (IOException e) {
				Log.e(TAG, "append " + file + " " + e);
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
}
