/*
 * A started service that fetches the update package once per start. onStartCommand reads the
 * UpdateDetail from the intent, shows a 0% notification and hands the download to the shared
 * HttpClient. The client's callback later switches the same notification to complete or failed and
 * stops the service. notifyProgress rebuilds the whole notification on each call and posts it
 * under one fixed id, so each call replaces the one before instead of adding another.
 */
package com.velvora.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.velvora.baselib.core.http.HttpClient;
import com.velvora.cet6.R;
import com.velvora.core.server.ServerHosts;
import com.velvora.model.UpdateDetail;

import java.io.File;

/**
 * Downloads the package of the new version named by the extra "update" (an UpdateDetail) into the
 * app's download folder, and shows how far it got in a notification.
 */
public class UpdateCompleteService extends Service {

    private static final int NOTIFICATION_ID = 1;
    private static final String CHANNEL = "update";

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        UpdateDetail detail = (UpdateDetail) intent.getSerializableExtra("update");
        final File target = new File(getExternalFilesDir(null), "cet6-" + detail.version + ".apk");
        notifyProgress(R.string.update_downing, 0);
        HttpClient.getInstance(this, ServerHosts.cetHost).download(detail.url, target.getPath(), new RequestCallBack<File>() {
            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                notifyProgress(R.string.update_download_complete, 100);
                // stopSelf(startId) stops the service only if no later start has come in, so a
                // second download started meanwhile keeps it running.
                stopSelf(startId);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                notifyProgress(R.string.load_net_data_failure, 0);
                stopSelf(startId);
            }
        });
        // If the process is killed mid-download, the system does not restart the service, so the
        // download is not resumed.
        return START_NOT_STICKY;
    }

    private void notifyProgress(int text, int percent) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        RemoteViews views = new RemoteViews(getPackageName(), R.layout.notification_down_update);
        views.setTextViewText(R.id.n_text, getString(text));
        views.setProgressBar(R.id.n_progress, 100, percent, false);
        Notification.Builder builder;
        // From Android O on, a notification needs a channel; creating a channel with an existing
        // id again does no harm, so it is done on every call. IMPORTANCE_LOW keeps the updates
        // silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, CHANNEL);
        } else {
            builder = new Notification.Builder(this);
        }
        builder.setSmallIcon(R.drawable.download_complete_icon).setContent(views);
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
