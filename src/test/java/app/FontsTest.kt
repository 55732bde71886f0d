/*
 * Tests the font loading path under Robolectric. It covers FontRequestWorker.loadFont against the
 * fake provider Fonts, the fan-out of one result to pending callbacks through RequestKeyCallback,
 * and ResultDispatcher posting to a font callback through TypefaceFactory.CallbackAdapter. Fonts
 * takes the request's query as its first selection argument, so each test query picks the result
 * code the provider answers with.
 */
package app

import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.PackageInfo
import android.content.pm.ProviderInfo
import android.content.pm.Signature
import android.database.MatrixCursor
import android.graphics.Typeface
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.core.provider.FontRequest
import app.fonts.FontQuery
import app.fonts.FontRequestWorker
import app.fonts.FontRequestWorker.FontResult
import app.fonts.RequestKeyCallback
import app.fonts.ResultDispatcher
import graphics.TypefaceFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import res.FontResources
import util.Callback

@RunWith(RobolectricTestRunner::class)
class FontsTest {
    /** A font provider answering its query with one font of that result code, or none for "none". */
    class Fonts : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
            MatrixCursor(arrayOf("_id", "result_code")).apply { if (args!![0] != "none") addRow(arrayOf(1, args[0].toInt())) }
        override fun getType(uri: Uri) = null
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Every request names authority and package fonts.test and carries one single-byte
     * certificate, cert; the installed signature is the byte 1, so any other cert fails the match.
     */
    private fun load(query: String, cert: Byte = 1, authority: String = "fonts.test") =
        FontRequestWorker.loadFont(query, context, FontQuery(FontRequest(authority, "fonts.test", query, listOf(listOf(byteArrayOf(cert))))), 0).mStatusCode

    @Test
    fun loadFontMapsTheProviderStatusesAndUsesTheCache() {
        // Before the package is installed no provider answers the authority, and the worker
        // reports -1.
        assertEquals(-1, load("0"))
        val info = ProviderInfo().apply { authority = "fonts.test"; packageName = "fonts.test" }
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            packageName = "fonts.test"; signatures = arrayOf(Signature(byteArrayOf(1))); providers = arrayOf(info)
        })
        Robolectric.buildContentProvider(Fonts::class.java).create(info)
        // Provider present but certificate 2 against signature 1 gives -2; an empty cursor gives
        // 1, result code 2 passes through as 2, and -1 comes back as -3.
        assertEquals(-2, load("0", cert = 2))
        assertEquals(1, load("none"))
        assertEquals(2, load("2"))
        assertEquals(-3, load("-1"))

        // A typeface stored under the cache key is returned at once, even though the request names
        // an authority and certificates that could never load.
        FontRequestWorker.typefaceCache.put("cached-0", Typeface.DEFAULT_BOLD)
        val cached = FontRequestWorker.loadFont("cached-0", context, FontQuery(FontRequest("none", "none", "x", listOf())), 0)
        assertSame(Typeface.DEFAULT_BOLD, cached.mTypeface)
    }

    @Test
    fun oneResultCompletesEveryPendingCallbackOnce() {
        val seen = ArrayList<Int>()
        // Two callbacks wait under key k; the first accept delivers to both and removes them, so
        // the second accept finds nothing and each runs exactly once.
        FontRequestWorker.pendingRequests.put("k", arrayListOf(Callback<FontResult> { seen.add(1) }, Callback { seen.add(2) }))
        RequestKeyCallback("k").accept(FontResult(-3))
        RequestKeyCallback("k").accept(FontResult(-3))
        assertEquals(listOf(1, 2), seen)
    }

    @Test
    fun dispatcherPostsSuccessOrFailureToTheFontCallback() {
        val seen = ArrayList<Any>()
        val adapter = TypefaceFactory.CallbackAdapter(object : FontResources.TypefaceCallback {
            override fun onTypefaceLoaded(typeface: Typeface) { seen.add(typeface) }
            override fun onTypefaceFailed(reason: Int) { seen.add(reason) }
        })
        // dispatchResult only posts to the main-looper handler, so nothing arrives until the
        // looper is idled; then the typeface reaches onTypefaceLoaded and status 2 reaches
        // onTypefaceFailed, in posting order.
        val dispatcher = ResultDispatcher(adapter, Handler(Looper.getMainLooper()))
        dispatcher.dispatchResult(FontResult(Typeface.MONOSPACE))
        dispatcher.dispatchResult(FontResult(2))
        assertEquals(listOf<Any>(), seen)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<Any>(Typeface.MONOSPACE, 2), seen)
    }
}
