// Stand-in for the Tapsell SDK's remote service: no server, so a conversion goes to an in-process outbox.
package ir.tapsell.sdk.network.remote;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class RemoteService {
    public interface Callback<T> {
        void onStart();

        void onSuccess(T response);

        void onFailure(int attemptsCount, Throwable t);
    }

    /** Every conversion acknowledged so far. */
    public static final List<Map> SENT = new CopyOnWriteArrayList<>();

    public static void sendConversion(Context context, Map params, Callback<String> callback) {
        callback.onStart();
        if (params == null || params.get("suggestionId") == null) {
            callback.onFailure(1, new IllegalArgumentException("no suggestionId"));
            return;
        }
        SENT.add(params);
        callback.onSuccess("ok");
    }
}
