package app.fonts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import androidx.core.provider.FontsContractCompat.Columns;
import androidx.core.provider.FontsContractCompat.FontFamilyResult;
import androidx.core.provider.FontsContractCompat.FontRequestCallback;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import collection.BoundedCache;
import collection.CompactMap;
import graphics.TypefaceFactory;
import util.Callback;

/**
 * Loads typefaces from a font provider and keeps them for reuse. loadFont first checks a small
 * typeface cache by request key. On a miss it fetches the font family through FontFetcher, maps
 * the provider status and per-font result codes to one FontRequestCallback failure code, and
 * builds a Typeface from the fonts. Results come back as FontResult, where status 0 means success.
 * The lock and the pendingRequests map let RequestKeyCallback hand one result to every callback
 * waiting on the same key.
 */
public final class FontRequestWorker {
    public static final ThreadPoolExecutor executor;

    static {
        PriorityThreadFactory threadFactory = new PriorityThreadFactory();
        // With no core threads, a maximum of one thread and an unbounded queue, requests run one
        // at a time on a single worker. That worker exits after 10 seconds without work.
        executor = new ThreadPoolExecutor(0, 1, 10000,
                TimeUnit.MILLISECONDS, new LinkedBlockingDeque<>(), threadFactory);
        executor.allowCoreThreadTimeOut(true);
    }

    /**
     * Cache of loaded typefaces, keyed by request key.
     */
    public static final BoundedCache<String, Typeface> typefaceCache = new BoundedCache<>(16);

    /**
     * lock to guard the below resources
     */
    public static final Object lock = new Object();

    /**
     * Pending callbacks per request key.
     */
    public static final CompactMap<String,
            ArrayList<Callback<FontResult>>>
            pendingRequests = new CompactMap<>();

    public static final class FontResult {
        /**
         * 0 means success with mTypeface set. Any other value is a failure code, and mTypeface is
         * null.
         */
        public final int mStatusCode;
        public final Typeface mTypeface;

        @SuppressLint("WrongConstant")
        public FontResult(Typeface typeface) {
            mTypeface = typeface;
            mStatusCode = 0;
        }

        public FontResult(int statusCode) {
            mTypeface = null;
            mStatusCode = statusCode;
        }
    }

    public static String buildRequestKey(FontQuery request,
            int style) {
        // For example, identifier "abc" with style 1 gives "abc-1", so each style of one family is
        // cached and queued separately.
        return request.identifier + "-" + style;
    }

    public static FontResult loadFont(String key, Context context,
            FontQuery request, int style) {
        // Check the cache for the font
        Typeface cachedTypeface = typefaceCache.get(key);
        if (cachedTypeface != null) {
            return new FontResult(cachedTypeface);
        }

        FetchResult result;
        try {
            result = FontFetcher.fetch(context, request);
        } catch (PackageManager.NameNotFoundException e) {
            return new FontResult(FontRequestCallback.FAIL_REASON_PROVIDER_NOT_FOUND);
        }

        int resultCode;
        // An empty or null font array counts as font not found. Otherwise the first font whose
        // code is not RESULT_CODE_OK decides the failure, and the loop stops there.
        switch(result.statusCode) {
            case FontFamilyResult.STATUS_OK:
                FontEntry[] fonts = result.fonts;
                if (fonts == null || fonts.length == 0) {
                    resultCode = FontRequestCallback.FAIL_REASON_FONT_NOT_FOUND;
                } else {
                    resultCode = 0;
                    for (FontEntry font : fonts) {
                        int fontResultCode = font.resultCode;
                        if (fontResultCode != Columns.RESULT_CODE_OK) {
                            if (fontResultCode < 0) {
                                // Any negative per-font code is reported as -3.
                                resultCode = FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR;
                            } else {
                                // Positive per-font codes are passed on unchanged.
                                resultCode = fontResultCode;
                            }
                            break;
                        }
                    }
                }
                break;
            case FontFamilyResult.STATUS_WRONG_CERTIFICATES:
                resultCode = FontRequestCallback.FAIL_REASON_WRONG_CERTIFICATES;
                break;
            default:
                resultCode = FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR;
                break;
        }

        // Any nonzero code returns before a typeface is built. Failures are never cached, so a
        // later call with the same key fetches again.
        if (resultCode != 0) {
            return new FontResult(resultCode);
        }

        Typeface newTypeface = TypefaceFactory.impl.createFromFonts(
                context, result.fonts, style);

        if (newTypeface == null) {
            return new FontResult(FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR);
        }

        // Only typefaces that were built are cached, under the same key the next call checks
        // first.
        typefaceCache.put(key, newTypeface);
        return new FontResult(newTypeface);
    }
}
