package app.fonts;

import androidx.core.provider.FontsContractCompat;

import graphics.TypefaceFactory;
import res.FontResources;

/**
 * When the handler runs it, passes a font load failure code to the resource callback wrapped in
 * the given callback. The callback must be a TypefaceFactory.CallbackAdapter, or run throws
 * ClassCastException. If no fontCallback is wrapped, run does nothing.
 */
public final class TypefaceFailureRunnable implements Runnable {
    public final FontsContractCompat.FontRequestCallback mCallback;
    public final int mResult;

    public TypefaceFailureRunnable(
            FontsContractCompat.FontRequestCallback callback,
            int result) {
        mCallback = callback;
        mResult = result;
    }

    @Override
    public final void run() {
        FontResources.TypefaceCallback fontCallback = ((TypefaceFactory.CallbackAdapter) mCallback).fontCallback;
        if (fontCallback != null) {
            fontCallback.onTypefaceFailed(mResult);
        }
    }
}
