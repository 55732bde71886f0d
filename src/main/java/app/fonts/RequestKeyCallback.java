package app.fonts;

import java.util.ArrayList;

import util.Callback;

/**
 * Completes every pending request that shares one key with a single result.
 */
public final class RequestKeyCallback implements Callback<FontRequestWorker.FontResult> {
    public final String mKey;

    public RequestKeyCallback(String key) {
        mKey = key;
    }

    @Override
    public final void accept(FontRequestWorker.FontResult result) {
        ArrayList<Callback<FontRequestWorker.FontResult>> callbacks;

        // Remove the callback list in pendingRequests so that any other calls with the same
        // key will start a new request.
        synchronized (FontRequestWorker.lock) {
            // If another completion already took the list for this key, return without notifying
            // anyone again.
            callbacks = FontRequestWorker.pendingRequests.getOrDefault(mKey, null);
            if (callbacks == null) {
                return;
            }
            FontRequestWorker.pendingRequests.remove(mKey);
        }

        // Notify all callbacks with the result
        for (int i = 0; i < callbacks.size(); i++) {
            // Callbacks run outside the lock, so a slow callback does not block new requests.
            callbacks.get(i).accept(result);
        }
    }
}
