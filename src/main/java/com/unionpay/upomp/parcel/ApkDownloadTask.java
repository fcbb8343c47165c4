/*
 * Downloads an update APK in the background, shows its progress in a notification, and on success
 * opens the package installer. onPreExecute builds the notification and its RemoteViews on the UI
 * thread. doInBackground streams the download URL into the app's private files directory and
 * redraws that notification whenever the percent changes. onPostExecute reads the returned status
 * string and either posts a completion notice and launches the install intent, or posts a failure
 * notice and a toast. The directory, file name and notification manager are set up only when a
 * VersionInfo is given; without one, the empty status comes back and nothing is shown.
 */
package com.unionpay.upomp.parcel;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.priribex.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * 下载指定的apk
 *
 */
public class ApkDownloadTask extends AsyncTask<Integer, Integer, String> {

    /**
     * Used for files, notifications, strings and starting the installer.
     */
    private Context context;

    private VersionInfo info;

    // 下载任务状态提示
    private String result = "";

    // 连接是否正常 提示
    private final String netFailResult = "netfail";

    // 是否下载完成提示
    private final String successResult = "success";

    /**
     * Absolute path of the app's files directory. openFileOutput writes into the same directory,
     * so filePath names the file the download writes.
     */
    private String dir;

    private String fileName;

    private String filePath;

    private NotificationManager notificationManager;

    private RemoteViews remoteViews;

    private Notification notification;

    private PendingIntent contentIntent;

    public ApkDownloadTask(Context context, VersionInfo info) {
        this.context = context;
        this.info = info;
        dir = context.getApplicationContext().getFilesDir()
                .getAbsolutePath();
        if (null != info) {
            // The file is named after the version code, e.g. code 12 gives "12.apk".
            fileName = Integer.valueOf(info.getVersionCode()) + ".apk";
            filePath = dir + File.separator + fileName;
            notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
        }
    }

    /**
     * 下载任务
     *
     * @return 下载任务状态提示
     */
    protected String downloadApk(Integer... params) {
        // 判断版本信息参数是否存在
        if (null != info) {
            File file = new File(dir);
            if (!file.exists()) {
                file.mkdirs();
            }
        } else {
            // With no version info, the empty status is returned, and showResult matches neither
            // of its branches.
            return result;
        }
        // 打开文件流
        FileOutputStream fileOutput = null;
        // 获取网络流
        InputStream stream = null;
        try {
            URL url = new URL(info.getDownloadUrl());
            URLConnection connection = url.openConnection();
            // 连接网络流
            stream = connection.getInputStream();
            // Size in bytes as reported by the server; it is the denominator of the percentage.
            int length = connection.getContentLength();
            // 从上下文中打开文件
            fileOutput = context.openFileOutput(fileName,
                    Context.MODE_PRIVATE);
            int downloadCount = 0;
            int currentSize = 0;
            int totalSize = length;
            int updateTotalSize = 0;
            byte[] buffer = new byte[1024];
            // Last percent shown. Starting at -1 makes the first computed value, even 0, count as
            // a change and trigger an update.
            int percent = -1;
            // 读取下载的字节流
            while ((currentSize = stream.read(buffer)) != -1) {
                // 计算完成百分比
                downloadCount += currentSize;
                // Converting to float before dividing keeps integer division from flooring to 0,
                // e.g. 512 of 2048 bytes gives 25.
                updateTotalSize = (int) (((float) downloadCount / totalSize) * 100);
                publishProgress(updateTotalSize);
                // 写入文件
                fileOutput.write(buffer, 0, currentSize);
                synchronized (ApkDownloadTask.this) {
                    // Once the byte count reaches the reported length, the progress notification
                    // is cancelled. Otherwise it is redrawn only when the whole percent changes,
                    // not once per 1 KB read.
                    if (downloadCount == totalSize) {
                        // 百分比为100时，隐藏进度条
                        notificationManager.cancel(R.id.downLoadIcon);
                    } else if (percent != updateTotalSize) {
                        percent = updateTotalSize;
                        // 根据 id 更新下载状态
                        remoteViews.setTextViewText(R.id.progressPercent,
                                percent + "%");
                        remoteViews.setProgressBar(R.id.progressbar, 100,
                                percent, false);
                        // The views and intent are attached again, and notify is called with the
                        // same id, so the existing notification shows the new text and bar.
                        notification.contentView = remoteViews;
                        notification.contentIntent = contentIntent;
                        notificationManager.notify(R.id.downLoadIcon,
                                notification);
                    }
                }
            }
            // 将缓冲中的数据写入
            fileOutput.flush();
            // 安装程序需能读取该文件
            new File(filePath).setReadable(true, false);
            // 状态提示赋值
            result = successResult;
        } catch (IOException e) {
            e.printStackTrace();
            // Any failure while connecting, reading or writing gives "netfail", which showResult
            // reports as a failed download.
            result = netFailResult;
        } catch (Exception e) {
            e.printStackTrace();
            result = netFailResult;
        } finally {
            try {
                // 关闭流
                if (fileOutput != null)
                    fileOutput.close();
                if (stream != null)
                    stream.close();
            } catch (IOException e) {
                e.printStackTrace();
                // A failure while closing the streams also sets "netfail", even if every byte was
                // written.
                result = netFailResult;
            }
        }
        return result;
    }

    // 更新UI显示
    protected void showResult(String result) {
        // 下载完成时进行下载完成提示。
        if (successResult.equals(result)) {
            // Success is reported only if the file actually exists at filePath.
            File file = new File(filePath);
            if (file.exists()) {
                // 点击下载完成后的提示将会显示安装应用提示。
                // 完成之后获得提示信息
                Notification notification = new Notification(
                        R.drawable.icon, context
                        .getString(R.string.download_success), System
                        .currentTimeMillis());
                notification.flags = Notification.FLAG_ONGOING_EVENT;
                // 点击自动取消该通知
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                // ACTION_VIEW with the APK MIME type on a file URI opens the package installer.
                // NEW_TASK lets the intent start from a context that is not an activity.
                Intent i = new Intent(Intent.ACTION_VIEW);
                Uri temp = Uri.fromFile(file);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.setDataAndType(temp,
                        "application/vnd.android.package-archive");
                PendingIntent contentIntent = PendingIntent
                        .getActivity(context, 0, i, 0);
                // 设置完成通知栏提示信息
                notification.setLatestEventInfo(context, context
                        .getString(R.string.download_success), null,
                        contentIntent);
                // 显示完成通知并跳转到提示信息
                notificationManager.notify(R.drawable.icon, notification);
                // Starts the installer at once; cancelAll below then clears this app's
                // notifications.
                context.startActivity(i);
                // 结束该过程 关闭该通知提示
                notificationManager.cancelAll();
            }
        } else if (netFailResult.equals(result)) {
            // 下载失败时进行下载失败提示。
            // 失败提示信息
            Notification notification = new Notification(R.drawable.icon,
                    context.getString(R.string.download_failure), System
                    .currentTimeMillis());
            // 非通知响应后自动取消
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            // The failure notification carries an empty intent rather than a target activity.
            Intent intent = new Intent();
            PendingIntent contentIntent = PendingIntent.getActivity(context,
                    0, intent, 0);
            notification.setLatestEventInfo(context, context
                    .getString(R.string.download_failure), null, contentIntent);
            notificationManager.notify(R.drawable.icon, notification);
            notificationManager.cancelAll();

            // The failure is also shown as a long toast.
            Toast.makeText(context, R.string.service_error,
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Runs on a worker thread. AsyncTask hands the status string it returns to onPostExecute on
     * the UI thread.
     */
    @Override
    protected String doInBackground(Integer... params) {
        return this.downloadApk(params);
    }

    @Override
    protected void onPostExecute(String result) {
        this.showResult(result);
    }

    /**
     * Runs on the UI thread before the download starts, so notification, remoteViews and
     * contentIntent already exist when doInBackground first updates them.
     */
    @Override
    protected void onPreExecute() {
        // 查看保存路径文件目录是否存在，不存在则创建。
        File dir = new File(this.dir);
        if (!dir.exists()) {
            dir.mkdir();
        }
        // 开始后显示提示信息
        notification = new Notification(R.drawable.icon, context
                .getString(R.string.notif_down_file), System.currentTimeMillis());
        // 通知栏持续显示下载进度
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        // 点击自动取消该通知
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        // 自定义布局view
        remoteViews = new RemoteViews(context.getPackageName(),
                R.layout.custom_notification);
        // 指定 icon
        remoteViews.setImageViewResource(R.id.downLoadIcon,
                R.drawable.icon);
        // Gives the progress notification an empty content intent.
        contentIntent = PendingIntent.getActivity(context, 0,
                new Intent(), 0);
    }

}
