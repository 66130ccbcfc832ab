/**
 * Stand-in for the unserved library RxDownload2 (zlc.season.rxdownload2): the small helpers the app uses.
 */
package zlc.season.rxdownload2.function;

import android.text.TextUtils;
import android.util.Log;

import io.reactivex.disposables.Disposable;

public class Utils {
    private static final String TAG = "RxDownload";

    public static boolean empty(String string) {
        return TextUtils.isEmpty(string);
    }

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
