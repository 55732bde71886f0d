package app.fonts;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

/**
 * Creates the font worker threads, each named "fonts-androidx" and run at background priority.
 */
public final class PriorityThreadFactory implements ThreadFactory {

    public String mName = "fonts-androidx";
    public int mPriority = Process.THREAD_PRIORITY_BACKGROUND;

    @Override
    public final Thread newThread(Runnable runnable) {
        return new PriorityThread(runnable, mName, mPriority);
    }

    public static final class PriorityThread extends Thread {

        public final int mPriority;

        public PriorityThread(Runnable runnable, String name, int priority) {
            super(runnable, name);
            mPriority = priority;
        }

        @Override
        public final void run() {
            // Process.setThreadPriority applies to the calling thread, so the priority is set here
            // inside run, not when the thread is created.
            Process.setThreadPriority(mPriority);
            super.run();
        }
    }
}
