/*
 * Downloads a URL to the fixed file "smartHome.apk" inside a given directory on a background
 * thread and reports through an Android Handler. download() first creates the directory and file
 * on the calling thread, then the worker streams the body in 1024-byte chunks, adds them to
 * downSchedule and posts DOWNLOAD_PROGRESS percentages, DOWNLOAD_COMPLETE or DOWNLOAD_FAIL
 * messages whose obj is the saved file. cancelDownLoad sets a flag that the worker checks after
 * each read, deleting the partial file when it is set. downSchedule is never reset, so a second
 * download on the same instance keeps counting from the first.
 */
package com.landenex.utils;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HttpFileDownloader {

	//常量定义
	
	/**
	 *  下载失败
	 */
	public static final int DOWNLOAD_FAIL = 0 ;
	/**
	 * 下载中
	 */
	public static final int DOWNLOAD_PROGRESS = 1 ;
	/**
	 * 下载完毕
	 */
	public static final int DOWNLOAD_COMPLETE = 2 ;
	
	
	//声明变量
	
	private String requestUrl ;
	private File localFile ;
	/**
	 * Buffer size in bytes for each read from the response stream.
	 */
	private int FILE_MAXSIZE = 1024 ;
	private File saveFile;
	/**
	 * Bytes written so far; kept as double so the division in getDownloadPersent is not integer
	 * division.
	 */
	private double downSchedule = 0 ;//文件已下载进度
	private Handler handler;
	private Message msg;
	/**
	 * Content-Length reported by the server, which is -1 when the length is unknown.
	 */
	private double fileSize;
	private boolean cancelFlag = false;

	public HttpFileDownloader() {
		
	}
	
	public HttpFileDownloader(String requestUrl, File localFile, Handler handler) {
		this.requestUrl = requestUrl;
		this.localFile = localFile;
		this.handler = handler;
	}
	
	private void initDownloadInfo() throws Exception {
		URL url = new URL(requestUrl);

		HttpURLConnection urlcon = (HttpURLConnection) url.openConnection();
		urlcon.setConnectTimeout(5000);
		urlcon.setRequestMethod("GET");
		fileSize = urlcon.getContentLength();
	}

	public void download() {
		try {
			// mkdir creates only the last directory level, and a failure is just logged.
			if(!localFile.exists()){ 
				boolean mkdir = localFile.mkdir();
				Log.i("VersionUtils","localFile.mkdir()   " + mkdir);
			}
			// The saved name is always "smartHome.apk", whatever the URL.
			saveFile = new File(localFile, "smartHome.apk");
			if(!saveFile.exists()){
				boolean newFile = saveFile.createNewFile();
				Log.i("VersionUtils","saveFile.createNewFile()   " + newFile);
			}
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		
		new Thread() {
			public void run() {
				OutputStream os = null;
				try {
					
					URL url = new URL(requestUrl);

					HttpURLConnection urlcon = (HttpURLConnection) url
							.openConnection();
					urlcon.setConnectTimeout(5000);
					urlcon.setRequestMethod("GET");
					fileSize = urlcon.getContentLength();
					InputStream is = urlcon.getInputStream();

					 os = new FileOutputStream(saveFile);
					
					byte[] buffer = new byte[FILE_MAXSIZE];
					while (true) {
						// A read of -1 marks end of stream and ends the loop normally.
						int count = is.read(buffer);//读文件
						if (count == -1) {
							break;
						}
						// 取消下载时删除并停止
						if(cancelFlag){
							saveFile.delete();
							break;
						}
						os.write(buffer, 0, count);
						downSchedule += count;
						if(handler != null){
							// With fileSize 2048, the first 1024-byte chunk gives downSchedule
							// 1024 < 2048 and sends PROGRESS 50; the second gives 2048 and sends
							// COMPLETE with arg1 2048 and arg2 1. With fileSize -1 neither branch
							// matches, so no per-chunk message is sent.
							if(downSchedule < fileSize){
								sendProgressHandler(DOWNLOAD_PROGRESS, getDownloadPersent(), 0);
							}else if(downSchedule >= fileSize && fileSize >= 0){
								sendProgressHandler(DOWNLOAD_COMPLETE, (int) downSchedule, 1);
							}
						}
					}
					os.flush();
					// 服务器未给出长度（-1）时，读完才算下载完毕
					if(handler != null && fileSize < 0 && !cancelFlag){
						sendProgressHandler(DOWNLOAD_COMPLETE, (int) downSchedule, 1);
					}
				} catch (Exception e) {
					// Any failure in connecting, reading or writing is reported as DOWNLOAD_FAIL
					// with arg1 0.
					sendProgressHandler(DOWNLOAD_FAIL, 0, 0);
					e.printStackTrace();
				}finally {
					if(os != null){
                        try {
                            os.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
			}
		}.start();

	}

	/**
	 * 获取下载进度
	 * 
	 */
	public int getDownloadPersent(){
		// For 1024 of 2048 bytes, avd is 0.5, formatted as ".50", parsed back and multiplied to
		// 50.0, ceiled and returned as 50. Locale.US keeps '.' as the separator so parseDouble
		// accepts the text.
		double avd = downSchedule / fileSize;
		DecimalFormat fnum = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
		String format2 = fnum.format(avd);
		String num = Double.parseDouble(format2) * 100 + "";
		String Sper = Math.ceil(Double.parseDouble(num)) + "";
		return (int)Double.parseDouble(Sper);
	}
	//发送handler信息
	public void sendProgressHandler(int DOWNLOAD_TYPE,int per,int arg2){
		// A fresh Message is built per call, and obj carries saveFile so the receiver can find the
		// downloaded file.
		msg = new Message();
		msg.what = DOWNLOAD_TYPE;
		msg.arg1 = per;
		msg.arg2 = arg2;
		msg.obj = saveFile;
		handler.sendMessage(msg);
	}
	
	private String getFileName(HttpURLConnection conn) {
		// The header scan only runs when the URL ends in '/'. A Content-Disposition filename=
		// match is returned lowercased; otherwise the result is "smartHome.apk".
		String filename = requestUrl.substring(requestUrl.lastIndexOf('/') + 1);
	
		if (filename == null || "".equals(filename.trim())) {// 如果获取不到文件名称
			for (int i = 0;; i++) {
				String mine = conn.getHeaderField(i);
				if (mine == null)
					break;
				if ("content-disposition".equals(conn.getHeaderFieldKey(i).toLowerCase())) {
					Matcher m = Pattern.compile(".*filename=(.*)").matcher(mine.toLowerCase());
					if (m.find())
						return m.group(1);
				}
			}
			filename = UUID.randomUUID() + ".tmp";
		}
		filename ="smartHome.apk";// 默认文件名
		return filename;
	}

	/**
	 * The worker reads this flag only after a successful read, so cancelling takes effect at the
	 * next chunk.
	 */
	public void cancelDownLoad(boolean cancelFlag){
		this.cancelFlag = cancelFlag;
	}

	public static void main(String[] args) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				new HttpFileDownloader("http://...", null, null).download();
			}
		}).start();
	}
	
}
