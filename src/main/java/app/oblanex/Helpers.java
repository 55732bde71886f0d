/*
 * Small shared helpers: bounds and range checks on byte arrays, hex formatting of one byte, lazy
 * value creation, a system DNS lookup for OkHttp, and simple adapters for binders, sets and ints.
 */
package app.oblanex;

import android.os.IBinder;

import checks.NullChecks;
import collections.ArrayUtils;
import enums.EnumIndex;
import factory.ObjectFactory;
import function.Producer;
import hex.HexDigits;
import lazy.LazyValue;
import lazy.NoBranchMatchedException;
import lazy.PublicationLazyValue;
import lazy.SynchronizedLazyValue;
import lazy.UnsafeLazyValue;
import playcore.BinderAdapter;
import playcore.BinderStubs;

import okhttp3.Dns;
import okio.ByteString;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.TreeSet;

public class Helpers implements IntTransform, BinderAdapter, ObjectFactory, Dns {
   /**
    * Two separate instances, so a reference to one is never identical to the other.
    */
   public static final Helpers INSTANCE = new Helpers();
   public static final Helpers SHARED_INSTANCE = new Helpers();
   public static final int[] ORIENTATION_ATTRS = {android.R.attr.orientation};

   @Override
   public Object create() {
      // Returns a new, empty TreeSet on each call.
      return new TreeSet();
   }

   @Override
   public Object fromBinder(IBinder binder) {
      return BinderStubs.asInterface(binder);
   }

   public static final LazyValue newLazy(Producer initializer) {
      NullChecks.checkParameter(3, "mode");
      // The ordinal for 3 picks the lazy variant: 0 synchronized, 1 publication, 2 unsafe;
      // anything else throws.
      switch (EnumIndex.ordinal(3)) {
         case 0:
            return new SynchronizedLazyValue<>(initializer);
         case 1:
            return new PublicationLazyValue<>(initializer);
         case 2:
            return new UnsafeLazyValue<>(initializer);
         default:
            throw new NoBranchMatchedException();
      }
   }

   // -1234567890 marks "no value given" and stands for the full size of the bytes
   public static final int valueOrDefault(ByteString bytes, int defaultValue) {
      NullChecks.checkParameter(bytes, "<this>");
      return defaultValue == -1234567890 ? bytes.size() : defaultValue;
   }

   @Override
   public int transform(int value) {
      // Identity transform: returns its input unchanged.
      return value;
   }

   public static final String toHex(byte value) {
      // Takes the high nibble, then the low nibble, as indexes into DIGITS; for -1, -1 >> 4 stays
      // -1 by sign extension, and masking with 15 gives index 15 for both digits.
      return new String(new char[]{HexDigits.DIGITS[value >> 4 & 15], HexDigits.DIGITS[value & 15]});
   }

   @Override
   public List lookup(String hostname) {
      try {
         NullChecks.checkParameter(hostname, "hostname");
         try {
            InetAddress[] allByName = InetAddress.getAllByName(hostname);
            NullChecks.checkExpression(allByName, "getAllByName(hostname)");
            return ArrayUtils.toList(allByName);
         } catch (NullPointerException e) {
            UnknownHostException failure = new UnknownHostException(NullChecks.concat("Broken system behaviour for dns lookup of ", hostname));
            failure.initCause(e);
            throw failure;
         }
      } catch (Throwable thrown) {
         // Rethrows the checked UnknownHostException unchanged even though this override does not
         // declare it.
         throw sneakyThrow(thrown);
      }
   }

   public static final boolean rangeEquals(byte[] a, int aOffset, byte[] b, int bOffset, int byteCount) {
      NullChecks.checkParameter(a, "a");
      NullChecks.checkParameter(b, "b");

      // No bounds checks: an offset plus byteCount past either array's end throws
      // ArrayIndexOutOfBoundsException, and a byteCount of zero or less returns true.
      for(int i = 0; i < byteCount; ++i) {
         if (a[aOffset + i] != b[bOffset + i]) {
            return false;
         }
      }

      return true;
   }

   public static final void checkOffsetAndCount(long size, long offset, long byteCount) {
      // OR-ing offset and byteCount is negative if either is negative; size - offset avoids
      // overflowing offset + byteCount. Example: size 10, offset 4, byteCount 7 gives 6 < 7, so it
      // throws.
      if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
         throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
      }
   }

   public static final LazyValue lazy(Producer initializer) {
      NullChecks.checkParameter(initializer, "initializer");
      // Always the synchronized variant, unlike newLazy.
      return new SynchronizedLazyValue<>(initializer);
   }

   // Rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
