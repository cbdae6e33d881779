// Stand-in for the Tapsell SDK's conversion store: pending conversions in memory, dropped once reported.
package ir.tapsell.sdk;

import android.content.Context;

import ir.tapsell.sdk.models.PendingConversion;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConversionStore {
    private static final ConversionStore INSTANCE = new ConversionStore();
    /** Conversions not yet reported; whoever records one adds it here. */
    public final List<PendingConversion> pending = new CopyOnWriteArrayList<>();

    public static ConversionStore getInstance() {
        return INSTANCE;
    }

    public PendingConversion[] getPendingConversions(Context context) {
        return pending.toArray(new PendingConversion[0]);
    }

    public void onConversionReported(Context context, UUID suggestionId) {
        pending.removeIf(c -> suggestionId.equals(c.getSuggestionId()));
    }
}
