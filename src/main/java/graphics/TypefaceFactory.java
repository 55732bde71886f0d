package graphics;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontsContractCompat;

import app.fonts.FontEntry;
import res.FontResources;

public final class TypefaceFactory {
    private TypefaceFactory() {
    }

    public static final Impl impl = new Impl();

    public static final class Impl {
        /**
         * The typeface of the fetched fonts closest to style, or null when none can be made.
         */
        public Typeface createFromFonts(Context context, FontEntry[] fonts, int style) {
            return TypefaceCompat.createFromFontInfo(context, null, fonts, style);
        }
    }

    /**
     * Hands the font request's outcome on to a TypefaceCallback.
     */
    public static final class CallbackAdapter extends FontsContractCompat.FontRequestCallback {
        public final FontResources.TypefaceCallback fontCallback;

        public CallbackAdapter(FontResources.TypefaceCallback fontCallback) {
            this.fontCallback = fontCallback;
        }

        @Override
        public void onTypefaceRetrieved(Typeface typeface) {
            if (fontCallback != null) {
                fontCallback.onTypefaceLoaded(typeface);
            }
        }

        @Override
        public void onTypefaceRequestFailed(int reason) {
            if (fontCallback != null) {
                fontCallback.onTypefaceFailed(reason);
            }
        }
    }
}
