package app.lifecycle;

import android.app.Activity;

/**
 * Attaches to and detaches from an activity; either call may throw any Throwable.
 */
public interface ActivitySubscriber {

    /**
     * Subscribes the given {@link Activity}.
     * @param activity The current activity
     */
    void subscribe(Activity activity) throws Throwable;

    /**
     * Unsubscribes the given {@link Activity}.
     * @param activity The current activity
     */
    void unsubscribe(Activity activity) throws Throwable;
}
