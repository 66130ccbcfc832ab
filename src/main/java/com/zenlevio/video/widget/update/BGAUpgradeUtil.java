/*
 * Fetches an app upgrade package and starts the system installer on it. isApkFileDownloaded
 * installs straight away when the file for that version already exists. downloadApkFile streams
 * the package on an IO thread into a .tmp file beside the final one, renames it, and delivers the
 * file on the main thread. Both methods take their path from one helper keyed by version, so the
 * check and the download agree on the file name.
 */
package com.zenlevio.video.widget.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.zenlevio.video.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * 应用升级：下载新版本安装包并调起系统安装。安装包保存在外部私有目录 upgrade/ 下，
 * 文件名带版本号；先写入临时文件，下载完整后才改成正式文件名，所以正式文件存在即表示已下载完成。
 * 安装时（Android 7.0 及以上）通过 FileProvider（authority 为 包名.fileprovider）提供文件。
 */
public class BGAUpgradeUtil {

    private static final String MIME_APK = "application/vnd.android.package-archive";

    /**
     * 把下载结果切回主线程
     */
    private static final Executor MAIN_EXECUTOR = new Executor() {
        // The Handler is created once, bound to the main looper, and each task is posted to the
        // end of that queue.
        private final Handler mHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            mHandler.post(command);
        }
    };

    private static File getApkFile(String version) {
        Context context = MyApplication.getInstance();
        File dir = context.getExternalFilesDir("upgrade");
        // With package name p and version 2.1, the file is p_2.1.apk in the upgrade folder of the
        // app's external files directory.
        return new File(dir, context.getPackageName() + "_" + version + ".apk");
    }

    /**
     * 该版本的安装包是否已经完整下载过；已下载过时直接调起安装
     */
    public static boolean isApkFileDownloaded(String version) {
        File apkFile = getApkFile(version);
        if (apkFile.exists()) {
            installApk(apkFile);
            return true;
        }
        return false;
    }

    /**
     * 在后台线程下载安装包，完成后在主线程发出保存好的文件；下载失败时发出 onError。
     */
    public static Observable<File> downloadApkFile(final String url, final String version) {
        return Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws Exception {
                File apkFile = getApkFile(version);
                File tmpFile = new File(apkFile.getPath() + ".tmp");
                // Builds a new OkHttpClient for every download; execute blocks this IO thread
                // until the response headers arrive.
                Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
                try {
                    if (!response.isSuccessful()) {
                        // Any status outside 200 to 299 throws before the temp file is opened, and
                        // the exception reaches subscribers as onError.
                        throw new IOException("下载失败：" + response.code());
                    }
                    InputStream in = response.body().byteStream();
                    FileOutputStream out = new FileOutputStream(tmpFile);
                    try {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                    } finally {
                        out.close();
                    }
                } finally {
                    response.close();
                }
                // The rename happens only after the stream is fully written and closed. An
                // interrupted download leaves just the .tmp file, which the exists check ignores.
                if (!tmpFile.renameTo(apkFile)) {
                    throw new IOException("保存安装包失败");
                }
                return apkFile;
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.from(MAIN_EXECUTOR));
    }

    /**
     * 调起系统安装界面安装 apk
     */
    public static void installApk(File apkFile) {
        Context context = MyApplication.getInstance();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, MIME_APK);
        context.startActivity(intent);
    }
}
