package app.fonts;

import androidx.core.provider.FontsContractCompat;

import android.graphics.Typeface;
import android.os.Handler;

/**
 * Passes a FontResult to a FontRequestCallback on the thread of the given Handler. Status 0 posts
 * a success runnable carrying the typeface; any other status posts a failure runnable carrying
 * that code. dispatchResult returns right after posting.
 */
public final class ResultDispatcher {
    public final Handler mHandler;
    public final FontsContractCompat.FontRequestCallback mCallback;

    public ResultDispatcher(FontsContractCompat.FontRequestCallback callback, Handler handler) {
        mCallback = callback;
        mHandler = handler;
    }

    public final void dispatchResult(FontRequestWorker.FontResult pendingResult) {
        final boolean isSuccessful = pendingResult.mStatusCode == 0;
        if (isSuccessful) {
            final Typeface typeface = pendingResult.mTypeface;
            mHandler.post(new TypefaceSuccessRunnable(mCallback, typeface));
        } else {
            mHandler.post(new TypefaceFailureRunnable(mCallback, pendingResult.mStatusCode));
        }
    }

}
