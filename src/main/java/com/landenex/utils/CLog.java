/*
 * Keeps one lazily created logger that sends each message to Android's logcat and also appends it,
 * with a time stamp, to a text file named by day under external storage. The private constructor
 * opens three appendable files through FileUtil helpers, but the shown logging methods write only
 * to the time log. Callers get the logger from o() and then call i, d or e; the one-argument forms
 * use the default tag.
 */
package com.landenex.utils;

import android.os.Environment;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CLog {

	private static CLog instance;

	String TAG = "CLOG";

	private static final String DATA_LOG_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ortron/data/";

	FileUtil.DataFileHelper timeLogHelper = null;
	FileUtil.DataFileHelper iatLogHelper = null;
	FileUtil.DataFileHelper ttsLogHelper = null;

	private CLog() {
		timeLogHelper = FileUtil.createFileHelper(DATA_LOG_DIR);
		timeLogHelper.createAppendableFile(getNowTime() + "_Log", ".txt");

		iatLogHelper = FileUtil.createFileHelper(Environment.getExternalStorageDirectory().getAbsolutePath() + "/msc/");
		iatLogHelper.createAppendableFile("Iat_" + getNowTime(), ".txt");

		ttsLogHelper = FileUtil.createFileHelper(Environment.getExternalStorageDirectory().getAbsolutePath() + "/ortron/");
		ttsLogHelper.createAppendableFile("TTS_" + getNowTime(), ".txt");
	}

	/**
	 * The first call builds the instance, which creates the log files; every later call returns
	 * that same object.
	 */
	public static CLog o() {
		if (instance == null) {
			instance = new CLog();
		}
		return instance;
	}

	public void i(String msg) {
		this.i(TAG, msg);
	}

	public void i(String tag, String msg) {
		Log.i(tag, msg);
		Date date = new Date();
		// Hour and minute are not zero-padded, so a message at five past nine is stamped "9:5".
		String mininutes = date.getHours() + ":" + date.getMinutes();
		timeLogHelper.append(mininutes + "  " + tag + " " + msg + "\n");
	}

	public void d(String msg) {
		this.d(TAG, msg);
	}

	public void d(String tag, String msg) {
		Log.d(tag, msg);
		// Debug and error lines are stamped with epoch milliseconds rather than the hour:minute
		// form that i uses.
		timeLogHelper.append(System.currentTimeMillis() + "  " + tag + " " + msg + "\n");
	}

	public void e(String msg) {
		this.e(TAG, msg);
	}

	public void e(String tag, String msg) {
		Log.e(tag, msg);
		timeLogHelper.append(System.currentTimeMillis() + "  " + tag + " " + msg + "\n");
	}

	/**
	 * Only the day is kept, so files created on the same day get the same name.
	 */
	public static String getNowTime() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(new Date(System.currentTimeMillis()));
	}

}
