package app.fonts;

import androidx.core.provider.FontsContractCompat;

import android.graphics.Typeface;

import graphics.TypefaceFactory;
import res.FontResources;

/**
 * When the handler runs it, delivers a loaded typeface to the resource callback held by the given
 * callback. The callback has to be a TypefaceFactory.CallbackAdapter, or the cast in run fails. If
 * its fontCallback is null, the typeface is dropped.
 */
public final class TypefaceSuccessRunnable implements Runnable {
    public final FontsContractCompat.FontRequestCallback mCallback;
    public final Typeface mTypeface;

    public TypefaceSuccessRunnable(
            FontsContractCompat.FontRequestCallback callback,
            Typeface typeface) {
        mCallback = callback;
        mTypeface = typeface;
    }

    @Override
    public final void run() {
        FontResources.TypefaceCallback fontCallback = ((TypefaceFactory.CallbackAdapter) mCallback).fontCallback;
        if (fontCallback != null) {
            fontCallback.onTypefaceLoaded(mTypeface);
        }
    }
}
