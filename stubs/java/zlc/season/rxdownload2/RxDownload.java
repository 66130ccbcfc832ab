/**
 * Stand-in for the unserved library RxDownload2 (zlc.season.rxdownload2), with only the members the app
 * calls. It really downloads: each file is fetched over OkHttp 3 on a background pool (three at a time)
 * into the app's external "Download" folder (the internal files folder if there is none), and a paused
 * download resumes with a Range request. Records live in a small SQLite table ("rxdownload.db"), so the
 * lists survive re-opened screens and restarts (a download cut off by a restart shows as paused).
 * Each url's state and progress go out as DownloadEvent to receiveDownloadStatus. It runs no Android
 * Service, no retries and no speed limits: "service" downloads are background threads of this process.
 * The record, pause and delete observables run on the subscribing thread.
 */
package zlc.season.rxdownload2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import zlc.season.rxdownload2.entity.DownloadBean;
import zlc.season.rxdownload2.entity.DownloadEvent;
import zlc.season.rxdownload2.entity.DownloadFlag;
import zlc.season.rxdownload2.entity.DownloadRecord;
import zlc.season.rxdownload2.entity.DownloadStatus;

public class RxDownload {
    private static RxDownload sInstance;

    private final Context mContext;
    private final RecordDb mDb;
    private final OkHttpClient mClient = new OkHttpClient();
    private final ExecutorService mPool = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "RxDownload");
            thread.setDaemon(true);
            return thread;
        }
    });
    /** Waiting or running downloads by url. */
    private final Map<String, Task> mTasks = new HashMap<>();
    /** Latest event of each url; receiveDownloadStatus hands these out. */
    private final Map<String, Subject<DownloadEvent>> mSubjects = new HashMap<>();

    private RxDownload(Context context) {
        mContext = context;
        mDb = new RecordDb(context);
        // Downloads cut off when the process ended can only be resumed by hand.
        mDb.markInterruptedAsPaused();
    }

    /**
     * One downloader per application (a new one if the application object changed).
     */
    public static synchronized RxDownload getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (sInstance == null || sInstance.mContext != app) {
            sInstance = new RxDownload(app);
        }
        return sInstance;
    }

    /**
     * Emits all records once, oldest first, then completes.
     */
    public Observable<List<DownloadRecord>> getTotalDownloadRecords() {
        return Observable.fromCallable(new Callable<List<DownloadRecord>>() {
            @Override
            public List<DownloadRecord> call() {
                List<DownloadRecord> records = new ArrayList<>();
                for (Row row : mDb.readAll()) {
                    records.add(new DownloadRecord(row.url, row.saveName, row.extra1, row.flag));
                }
                return records;
            }
        });
    }

    /**
     * The url's current state first (NORMAL if there is no record), then every later change and
     * progress step. It never completes; events come on the downloading thread.
     */
    public Observable<DownloadEvent> receiveDownloadStatus(String url) {
        return subject(url);
    }

    /**
     * Saves a record for the bean (an existing record of the url keeps its name and extra1) and queues
     * the download; emits one item once queued.
     */
    public Observable<?> serviceDownload(final DownloadBean bean) {
        return Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() {
                mDb.insertIfAbsent(bean.getUrl(), bean.getSaveName(), downloadDir().getPath(), bean.getExtra1());
                start(bean.getUrl());
                return bean;
            }
        });
    }

    /**
     * Starts or resumes the url's download, naming the file after the url's last segment if no record
     * exists yet.
     */
    public Observable<?> serviceDownload(String url) {
        DownloadBean bean = new DownloadBean();
        bean.setUrl(url);
        bean.setSaveName(url.substring(url.lastIndexOf('/') + 1));
        return serviceDownload(bean);
    }

    /**
     * Pauses a waiting or running download (the part already fetched stays on disk); anything else is
     * left as it is.
     */
    public Observable<?> pauseServiceDownload(final String url) {
        return Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() {
                Task task;
                synchronized (RxDownload.this) {
                    task = mTasks.remove(url);
                }
                if (task != null && task.stop()) {
                    Row row = mDb.read(url);
                    if (row != null) {
                        mDb.save(url, DownloadFlag.PAUSED, row.total, row.chunked);
                        subject(url).onNext(new DownloadEvent(DownloadFlag.PAUSED, row.status(), null));
                    }
                }
                return url;
            }
        });
    }

    /**
     * Stops the url's download, removes its record and, if asked, its file; then sends DELETED.
     */
    public Observable<?> deleteServiceDownload(final String url, final boolean deleteFile) {
        return Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() {
                Task task;
                synchronized (RxDownload.this) {
                    task = mTasks.remove(url);
                }
                if (task != null) {
                    task.stop();
                }
                Row row = mDb.read(url);
                mDb.delete(url);
                if (deleteFile && row != null) {
                    row.file().delete();
                }
                subject(url).onNext(new DownloadEvent(DownloadFlag.DELETED, new DownloadStatus(false, 0, 0), null));
                return url;
            }
        });
    }

    /**
     * The url's file as the only element, or null if the url has no record.
     */
    public File[] getRealFiles(String url) {
        Row row = mDb.read(url);
        return row == null ? null : new File[]{row.file()};
    }

    private File downloadDir() {
        File dir = mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        return dir != null ? dir : new File(mContext.getFilesDir(), "download");
    }

    private synchronized Subject<DownloadEvent> subject(String url) {
        Subject<DownloadEvent> subject = mSubjects.get(url);
        if (subject == null) {
            Row row = mDb.read(url);
            DownloadEvent first = row == null
                    ? new DownloadEvent(DownloadFlag.NORMAL, new DownloadStatus(false, 0, 0), null)
                    : new DownloadEvent(row.flag, row.status(), null);
            subject = BehaviorSubject.createDefault(first).toSerialized();
            mSubjects.put(url, subject);
        }
        return subject;
    }

    private void start(String url) {
        Task task;
        synchronized (this) {
            if (mTasks.containsKey(url)) {
                return;
            }
            task = new Task(url);
            mTasks.put(url, task);
        }
        Row row = mDb.read(url);
        task.post(DownloadFlag.WAITING, row.status(), null);
        mPool.execute(task);
    }

    /**
     * One download run. Once stopped (paused or deleted) it neither saves nor sends anything more.
     */
    private final class Task implements Runnable {
        private final String url;
        private boolean stopped;
        private int savedFlag = -1;
        private Call call;

        Task(String url) {
            this.url = url;
        }

        /** Returns false if the task was already stopped. */
        synchronized boolean stop() {
            if (stopped) {
                return false;
            }
            stopped = true;
            if (call != null) {
                call.cancel();
            }
            return true;
        }

        /** Saves a new flag and sends the event; returns false once stopped. */
        synchronized boolean post(int flag, DownloadStatus status, Throwable error) {
            if (stopped) {
                return false;
            }
            if (flag != savedFlag) {
                mDb.save(url, flag, status.getTotalSize(), status.isChunked);
                savedFlag = flag;
            }
            subject(url).onNext(new DownloadEvent(flag, status, error));
            return true;
        }

        @Override
        public void run() {
            try {
                download();
            } catch (Exception e) {
                Row row = mDb.read(url);
                post(DownloadFlag.FAILED, row != null ? row.status() : new DownloadStatus(false, 0, 0), e);
            }
            synchronized (RxDownload.this) {
                if (mTasks.get(url) == this) {
                    mTasks.remove(url);
                }
            }
        }

        private void download() throws IOException {
            Row row = mDb.read(url);
            if (row == null) {
                return;
            }
            File file = row.file();
            file.getParentFile().mkdirs();
            long done = file.exists() ? file.length() : 0;
            Request.Builder request = new Request.Builder().url(url);
            if (done > 0) {
                request.header("Range", "bytes=" + done + "-");
            }
            synchronized (this) {
                if (stopped) {
                    return;
                }
                call = mClient.newCall(request.build());
            }
            try (Response response = call.execute()) {
                if (response.code() == 416 && done > 0) {
                    // Nothing left after the bytes already on disk.
                    post(DownloadFlag.COMPLETED, new DownloadStatus(false, done, done), null);
                    return;
                }
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " for " + url);
                }
                boolean append = response.code() == 206;
                if (!append) {
                    done = 0;
                }
                ResponseBody body = response.body();
                long length = body.contentLength();
                boolean chunked = length < 0;
                long total = chunked ? 0 : done + length;
                if (!post(DownloadFlag.STARTED, new DownloadStatus(chunked, done, total), null)) {
                    return;
                }
                byte[] buffer = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, append)) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        if (!post(DownloadFlag.STARTED, new DownloadStatus(chunked, done, total), null)) {
                            return;
                        }
                    }
                }
                post(DownloadFlag.COMPLETED, new DownloadStatus(false, done, done), null);
            }
        }
    }

    /** One record row; the bytes done are the file's length on disk. */
    private static final class Row {
        String url;
        String saveName;
        String savePath;
        String extra1;
        int flag;
        long total;
        boolean chunked;

        File file() {
            return new File(savePath, saveName);
        }

        DownloadStatus status() {
            return new DownloadStatus(chunked, file().length(), total);
        }
    }

    /** The record table. All values go in as parameters. */
    private static final class RecordDb extends SQLiteOpenHelper {
        private static final String TABLE = "records";
        private static final String[] COLUMNS = {"url", "save_name", "save_path", "extra1", "flag", "total_size", "chunked"};

        RecordDb(Context context) {
            super(context, "rxdownload.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (url TEXT PRIMARY KEY NOT NULL, save_name TEXT, save_path TEXT,"
                    + " extra1 TEXT, flag INTEGER, total_size INTEGER, chunked INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        void insertIfAbsent(String url, String saveName, String savePath, String extra1) {
            ContentValues values = new ContentValues();
            values.put("url", url);
            values.put("save_name", saveName);
            values.put("save_path", savePath);
            values.put("extra1", extra1);
            values.put("flag", DownloadFlag.NORMAL);
            values.put("total_size", 0L);
            values.put("chunked", 0);
            getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_IGNORE);
        }

        void save(String url, int flag, long total, boolean chunked) {
            ContentValues values = new ContentValues();
            values.put("flag", flag);
            values.put("total_size", total);
            values.put("chunked", chunked ? 1 : 0);
            getWritableDatabase().update(TABLE, values, "url = ?", new String[]{url});
        }

        void markInterruptedAsPaused() {
            ContentValues values = new ContentValues();
            values.put("flag", DownloadFlag.PAUSED);
            getWritableDatabase().update(TABLE, values, "flag = ? OR flag = ?",
                    new String[]{String.valueOf(DownloadFlag.WAITING), String.valueOf(DownloadFlag.STARTED)});
        }

        void delete(String url) {
            getWritableDatabase().delete(TABLE, "url = ?", new String[]{url});
        }

        Row read(String url) {
            List<Row> rows = query("url = ?", new String[]{url});
            return rows.isEmpty() ? null : rows.get(0);
        }

        List<Row> readAll() {
            return query(null, null);
        }

        private List<Row> query(String where, String[] args) {
            List<Row> rows = new ArrayList<>();
            Cursor cursor = getReadableDatabase().query(TABLE, COLUMNS, where, args, null, null, "rowid");
            try {
                while (cursor.moveToNext()) {
                    Row row = new Row();
                    row.url = cursor.getString(0);
                    row.saveName = cursor.getString(1);
                    row.savePath = cursor.getString(2);
                    row.extra1 = cursor.getString(3);
                    row.flag = cursor.getInt(4);
                    row.total = cursor.getLong(5);
                    row.chunked = cursor.getInt(6) == 1;
                    rows.add(row);
                }
            } finally {
                cursor.close();
            }
            return rows;
        }
    }
}
