package res;

import android.graphics.Typeface;

public final class FontResources {
    private FontResources() {
    }

    /**
     * Told when a font has loaded or failed to load.
     */
    public interface TypefaceCallback {
        void onTypefaceLoaded(Typeface typeface);

        /**
         * Receives the load's status code when no typeface was produced.
         */
        void onTypefaceFailed(int reason);
    }
}
