/*
 * Tests Helpers and the app.oblanex pack classes under Robolectric. It covers the three lazy value
 * classes, hex and byte-range helpers, binder wrapping, host lookup, ServiceFactory with lazy
 * providers, the file-name filter, and the StateHolder and RingBuffer holders. Counting is the
 * shared producer: it numbers its calls, can throw on the first, and sleeps briefly so concurrent
 * readers overlap.
 */
package app

import android.content.Context
import android.os.Binder
import android.os.IInterface
import app.oblanex.ContextProvider
import app.oblanex.Helpers
import app.oblanex.PackDispatcher
import app.oblanex.PackExtractor
import app.oblanex.PackManager
import app.oblanex.PackService
import app.oblanex.PackStateTracker
import app.oblanex.PackStorage
import app.oblanex.RegexFileFilter
import app.oblanex.ServiceFactory
import common.ServiceConfig
import function.Producer
import java.net.UnknownHostException
import java.util.TreeSet
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import lazy.PublicationLazyValue
import lazy.SynchronizedLazyValue
import lazy.UnsafeLazyValue
import okio.ByteString.Companion.encodeUtf8
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import playcore.BinderStubs
import playcore.ExtractionServiceBase
import playcore.Provider
import sentinel.StateSentinel
import state.ReadOnlyValue
import state.RingBuffer
import state.StateHolder

@RunWith(RobolectricTestRunner::class)
class HelpersTest {
    /** Counts its calls; the first call throws when failFirst. */
    class Counting(val failFirst: Boolean = false) : Producer<String> {
        val calls = AtomicInteger()
        override fun invoke(): String {
            // incrementAndGet runs before the check, so the failing first call still counts and
            // the retry returns v2.
            if (calls.incrementAndGet() == 1 && failFirst) throw IllegalStateException("first")
            // The sleep widens the window in which the eight pool threads race on the same lazy
            // value.
            Thread.sleep(5)
            return "v" + calls.get()
        }
    }

    @Test
    fun lazyValuesInitialiseAsTheirModeSaysAndRetryAfterAThrow() {
        assertTrue(Helpers.newLazy(Counting()) is UnsafeLazyValue<*>)
        assertTrue(Helpers.lazy(Counting()) is SynchronizedLazyValue<*>)
        // For each kind, a throwing initializer leaves the value uninitialized, and the next read
        // retries; v2 is then kept, so the producer runs twice in total.
        for (make in listOf<(Counting) -> Lazy<*>>({ Helpers.lazy(it) }, { PublicationLazyValue(it) }, { Helpers.newLazy(it) })) {
            val init = Counting(failFirst = true)
            val value = make(init)
            assertThrows(IllegalStateException::class.java) { value.value }
            assertFalse(value.isInitialized())
            assertEquals("v2", value.value)
            assertEquals("v2", value.value)
            assertEquals(2, init.calls.get())
        }

        val once = Counting()
        val synced = Helpers.lazy(once)
        val published = PublicationLazyValue(Counting())
        val pool = Executors.newFixedThreadPool(8)
        // Eight tasks read both values at once; the synchronized lazy must call its producer only
        // once, while the publication lazy may call it more often but every reader must see one
        // result.
        val seen = (1..8).map { pool.submit<Pair<Any?, Any?>> { synced.value to published.value } }.map { it.get() }
        pool.shutdown()
        assertEquals(1, once.calls.get())
        assertEquals(1, seen.map { it.second }.toSet().size)
    }

    @Test
    fun helpersCalls() {
        val helpers = Helpers.INSTANCE
        assertEquals(-7, helpers.transform(-7))
        val set = helpers.create() as TreeSet<*>
        assertTrue(set.isEmpty())
        // create returns a fresh empty TreeSet on each call.
        assertNotSame(set, helpers.create())

        val local = object : ExtractionServiceBase() {}
        // fromBinder returns a local ExtractionServiceBase as it is and wraps a plain Binder in a
        // proxy whose asBinder gives that binder back; asInterface(null) yields null.
        assertSame(local, helpers.fromBinder(local))
        val remote = Binder()
        assertSame(remote, (helpers.fromBinder(remote) as IInterface).asBinder())
        assertNull(BinderStubs.asInterface(null))

        assertTrue(helpers.lookup("localhost").isNotEmpty())
        // Names under .invalid never resolve, so the lookup must throw UnknownHostException.
        assertThrows(UnknownHostException::class.java) { helpers.lookup("no-such-host.invalid") }

        // toHex gives two lowercase digits and keeps the leading zero, so 0x0F becomes 0f.
        assertEquals("ab", Helpers.toHex(0xAB.toByte()))
        assertEquals("0f", Helpers.toHex(0x0F.toByte()))
        // rangeEquals compares count bytes from each offset: [9,1,2] from 1 matches [1,2] from 0,
        // but [1,2] and [1,3] differ.
        assertTrue(Helpers.rangeEquals(byteArrayOf(9, 1, 2), 1, byteArrayOf(1, 2), 0, 2))
        assertFalse(Helpers.rangeEquals(byteArrayOf(1, 2), 0, byteArrayOf(1, 3), 0, 2))
        // For size 10, offset 8 with count 2 ends exactly at 10 and passes; 8 with 3 overruns, a
        // negative offset or count fails, and offset 11 is past the end even with count 0.
        Helpers.checkOffsetAndCount(10, 8, 2)
        for ((offset, count) in listOf(8L to 3L, -1L to 1L, 0L to -1L, 11L to 0L)) {
            assertThrows(ArrayIndexOutOfBoundsException::class.java) { Helpers.checkOffsetAndCount(10, offset, count) }
        }
        // With -1234567890 the size of "abc", 3, comes back; 2 is returned as given.
        assertEquals(3, Helpers.valueOrDefault("abc".encodeUtf8(), -1234567890))
        assertEquals(2, Helpers.valueOrDefault("abc".encodeUtf8(), 2))
    }

    @Test
    fun serviceFactoryBuildsANewManagerAndCallsLazyProvidersOnFirstUse() {
        val calls = AtomicInteger()
        val service = Provider<PackService> { calls.incrementAndGet(); object : PackService {} }
        val executor = Provider<Executor> { calls.incrementAndGet(); Executor { it.run() } }
        val factory = ServiceFactory(
            ContextProvider(RuntimeEnvironment.getApplication()),
            Provider { object : PackStorage {} }, Provider { object : PackStateTracker {} }, service,
            Provider { object : PackExtractor {} }, Provider { object : PackDispatcher {} }, Provider { object : ServiceConfig {} },
            executor, executor
        )
        // Each get builds a new PackManager, and no provider runs during construction; reading
        // service twice gives one object for one call, and reading executor adds the second call.
        val first = factory.get() as PackManager
        assertNotSame(first, factory.get())
        assertEquals(0, calls.get())
        assertTrue(first.context is Context)
        assertSame(first.service.get(), first.service.get())
        first.executor.get()
        assertEquals(2, calls.get())

        val filter = RegexFileFilter.INSTANCE
        // The test expects whole-name matches of digits, a dash, NAM or LFH and .dat, so a leading
        // x or a trailing .tmp is rejected.
        assertTrue(filter.accept(null, "12-NAM.dat"))
        assertTrue(filter.accept(null, "3-LFH.dat"))
        assertFalse(filter.accept(null, "x12-NAM.dat"))
        assertFalse(filter.accept(null, "12-NAM.dat.tmp"))
    }

    @Test
    fun stateHolderReadOnlyValueAndRingBuffer() {
        val holder = StateHolder<String?>("a")
        val view = ReadOnlyValue(holder)
        // Setting an equal value leaves version 0; each real change adds 2, so "b" gives 2 and
        // null gives 4, and readers never see StateSentinel.SENTINEL in place of null.
        holder.value = "a"
        assertEquals(0, holder.version)
        holder.value = "b"
        assertEquals("b", view.value)
        assertEquals(2, holder.version)
        holder.value = null
        assertNull(holder.value)
        assertEquals(4, holder.version)
        assertNotSame(StateSentinel.SENTINEL, view.value)

        // With capacity 3, pushing 1 to 5 drops the oldest two and leaves 3, 4, 5, read from
        // start() with wraparound by masking with buffer.size - 1, which only works for
        // power-of-two lengths.
        val ring = RingBuffer<Int>(3, 0, 0)
        (1..5).forEach { ring.push(it) }
        assertEquals(3, ring.size)
        val buffer = ring.buffer!!
        assertEquals(listOf(3, 4, 5), (0 until ring.size).map { buffer[(ring.start() + it).toInt() and (buffer.size - 1)] })
        // Capacity 0 keeps nothing and allocates no array.
        val none = RingBuffer<Int>(0, 0, 0)
        none.push(1)
        assertEquals(0, none.size)
        assertNull(none.buffer)
    }
}
