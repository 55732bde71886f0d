package playcore;

import android.os.IBinder;

/**
 * Turns a binder into the interface it carries.
 */
public interface BinderAdapter {
    /**
     * The result is untyped; callers cast it to the interface they expect.
     */
    Object fromBinder(IBinder binder);
}
