/*
 * Checks a version endpoint for a newer app build, offers it in a dialog, downloads the APK and
 * hands the file to the activity's installApk. checkVersion fetches JSON on a background thread,
 * then on the main thread shows newVersionDlgShow and always reports the raw reply to EzSDKResult.
 * An optional update goes through the system DownloadManager, which the inner receiver waits on by
 * matching the enqueued ID held in reference. A forced update uses HttpFileDownloader, whose
 * messages drive the progress dialog through handler, so downloadDialog must run before
 * enforceDownload. Both paths write fileName under dirFile.
 */
package com.landenex.SmartHomeNew;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.landenex.mode.VersionData;
import com.landenex.utils.AppUtils;
import com.landenex.utils.Constants;
import com.landenex.utils.EzSDKResult;
import com.landenex.utils.HttpFileDownloader;
import com.landenex.utils.HttpUtils;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;

public class VersionUtils {
    public static final String     TAG             = "VersionUtils";
    /**
     * Created only by downloadDialog; every handler branch dereferences it.
     */
    ProgressDialog progressDialog;

    public static String url = "http://192.168.1.127:6001";
    public static String fileName = "smartHome.apk";
    private ORZActivity orzActivity;
    /**
     * Stays null when the SD card check fails, and both download paths build their target file
     * under it.
     */
    public File dirFile;

    DownloadManager downloadManager;
    /**
     * Download ID from enqueue; the receiver compares against it so completions of other downloads
     * are ignored.
     */
    long reference;

    /**
     * Receives HttpFileDownloader messages: arg1 carries progress and, on completion, obj carries
     * the finished File passed on for install.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HttpFileDownloader.DOWNLOAD_FAIL:
                    progressDialog.dismiss();
                    break;

                case HttpFileDownloader.DOWNLOAD_PROGRESS:
                    progressDialog.setProgress(msg.arg1);
                    break;
                case HttpFileDownloader.DOWNLOAD_COMPLETE:
                    progressDialog.dismiss();
                    orzActivity.installApk((File) msg.obj);
                    break;
            }
        }

    };

    public VersionUtils(ORZActivity _activity) {
        orzActivity = _activity;
        if (AppUtils.isSDCardEnable()) {
            // Uses the app's own external files directory, so the APK path depends only on this
            // activity.
            dirFile = orzActivity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            Log.i(TAG, "dirFile:" + dirFile.getAbsolutePath());
            if (!dirFile.exists()) {
                boolean isMk = dirFile.mkdir();
                Log.i(TAG, "dirFile.mkdir()   " +  isMk );
            }
        }

    }



    public void checkVersion(final String Version, final String Platform ) {
        AsyncTask<String,Void,String> asyncTask = new AsyncTask<String, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(String... strings) {
                // With no connection the network error JSON is returned, so onPostExecute still
                // reports a result.
                if ( !AppUtils.isConnected(orzActivity) )
                {
                    return Constants.getErrorNetJson();
                }
                // Builds the query from the captured final parameters, not from the execute
                // arguments, appending both values as given.
                String checkUrl = url + "/checkAppVersion?platform="+ Platform +"&version=" + Version  ;
                return HttpUtils.submitGetData(checkUrl);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                Log.i(TAG, "checkVersion>>>" + s);
                try {
                    VersionData versionData = new Gson().fromJson(s, VersionData.class);
                    // Only a 200 code with non-null data opens the update dialog; any other reply
                    // is just reported below.
                    if ( versionData.code == 200 )
                    {
                        if ( versionData.data != null ) {
                            newVersionDlgShow(versionData.data.content, versionData.data.downloadURL, versionData.data.isEnforce);
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (Exception e)   {
                    e.printStackTrace();
                }

                // A null reply is replaced with the generic error JSON so the callback never
                // receives null.
                if ( s == null )
                {
                    s = Constants.getErrorJson();
                }

                // Runs whatever the parse outcome, including when the update dialog was shown.
                EzSDKResult.checkVersionResult(s);
            }
        };

        asyncTask.execute(Version,Platform);
    }



    /**
     * Streams the APK with progress sent to handler; requires downloadDialog first.
     */
    public void enforceDownload(String apkURL)  {
        new HttpFileDownloader(apkURL, dirFile, handler).download();

    }

    public  void downloadApk(String apkUrl){
        try {
            //获取下载管理器
            downloadManager= (DownloadManager) orzActivity.getSystemService(Context.DOWNLOAD_SERVICE);
            //创建下载任务,apkUrl就是下载链接
            Uri uri=Uri.parse(apkUrl);
            //下载到应用自己的目录，DownloadManager 只接受 file Uri（安装时再通过 FileProvider 获取 Uri）
            File oldapk = new File(dirFile, fileName);
            // Removes a previous APK so the file installed later at this path is the new download.
            if ( oldapk.exists() )
            {
                oldapk.delete();
            }
            Uri destinationUri = Uri.fromFile(new File(dirFile, fileName));
            DownloadManager.Request request=new DownloadManager.Request(uri);
            //在通知栏中显示，默认就是显示的
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            request.setDestinationUri(destinationUri);
            //指定下载的文件类型为APP
            request.setMimeType("application/vnd.android.package-archive");
            //设置通知栏的标题
            request.setTitle("SmartHome 下载");
            final DownloadBroadCast downloadBroadCast = new DownloadBroadCast();

            //添加一个下载任务
            reference = downloadManager.enqueue(request);

            Log.i(TAG, "reference" + reference);

            // Registered after enqueue; the receiver unregisters itself once it sees this
            // download's ID.
            IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            orzActivity.registerReceiver(downloadBroadCast, filter);
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }

}

    class DownloadBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Yields -1 when the intent carries no download ID.
            long myDownloadReference = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            Log.i(TAG, "DownloadBroadCast   myDownloadReference  " + myDownloadReference);

            if (myDownloadReference == reference) {
                orzActivity.unregisterReceiver(this);
                // Rebuilds the same path used as the DownloadManager destination.
                File apkFile = new File(dirFile, fileName);
                orzActivity.installApk(apkFile);
            }
        }
    }


    /**
     * Builds a chmod command for the path and runs it through SHCommand, discarding its boolean
     * result.
     */
    public static void setPermission(String filePath) {
        Log.i(TAG, "setPermission ---- chmod 777  " + filePath);
        String command = "chmod 777 " + filePath;
        SHCommand(command);

    }

    /**
     * 执行shell命令
     *
     * @param command
     */
    public static boolean SHCommand(String command) {
        // Returns true once the shell exits, whatever the command's own exit status; false only if
        // starting or writing to the shell throws.
        Process process = null;
        DataOutputStream os = null;
        try {
            //启动 shell 进程
            process = Runtime.getRuntime().exec("sh");
            os = new DataOutputStream(process.getOutputStream());
            //执行命令
            os.writeBytes(command + "\n");
            // Sending exit makes the shell terminate, which is what lets waitFor return.
            os.writeBytes("exit\n");
            os.flush();
            //等待命令执行结束
            process.waitFor();
            return true;

        } catch (Exception e) {
            return false;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
    }



    public void downloadDialog() {
        progressDialog = new ProgressDialog(orzActivity);
        progressDialog.setTitle("正在更新");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Not cancelable, so the user cannot dismiss it while a forced download runs.
        progressDialog.setCancelable(false);
        progressDialog.setProgress(0);
        progressDialog.show();
    }

    /**
     * isEnforce 0 means an optional update via DownloadManager; any other value forces the
     * HttpFileDownloader path with a blocking progress dialog.
     */
    public void newVersionDlgShow(String content, final String apkUrl , final int  isEnforce) {

        AlertDialog.Builder builder = new AlertDialog.Builder(orzActivity)
                .setTitle("软件更新")
                .setMessage(content)
                // 设置内容
                .setPositiveButton("立刻更新", new DialogInterface.OnClickListener() {// 设置确定按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if ( isEnforce  == 0 ) {
                            downloadApk(apkUrl);
                        }
                        else {
                            // The progress dialog must exist before the download starts, because
                            // handler messages call into it.
                            downloadDialog();
                            enforceDownload(apkUrl);
                        }
                        dialog.dismiss();
                    }

                });

        if (isEnforce  == 0) {
            // 非强制更新时可取消
            builder.setNegativeButton("暂不更新"                // 设置取消按钮
                    , new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
        }
        // 强制更新时不可取消
        builder.setCancelable(isEnforce == 0);
        // Shows on orzActivity; the user reaches one of the two download paths only through the
        // positive button.
        builder.create().show();

    }

    /**
     * Uses the passed context rather than orzActivity, showing the installed name and code with a
     * single OK button.
     */
    public void notNewVersionDlgShow(Context context) {
        String verName = AppUtils.getVerName(context);
        String verCode = AppUtils.getVerCode(context);
        String updateString = "当前版本:" + verName + " Code:" + verCode + ",\n已是最新版,无需更新!" ;
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("软件更新")
                .setMessage( updateString )
                // 设置内容
                .setPositiveButton("确定",// 设置确定按钮
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        });
        builder.create().show();
    }
}
