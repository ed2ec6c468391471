package androidx.appcompat.app;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

import unnamed.MultiTaskRunnable;

/**
 * Stand-in for a class of AppCompat's shrunk build (named f there) that holds its serial
 * executor, a.
 */
public class f {

    /** Runs the tasks it is given one after the other on the wrapped executor. */
    public static class a implements Executor {
        public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
        public final Executor executor;
        public Runnable active;

        public a(Executor executor) {
            this.executor = executor;
        }

        @Override
        public synchronized void execute(Runnable runnable) {
            tasks.add(new MultiTaskRunnable(0, this, runnable));
            if (active == null) {
                a();
            }
        }

        /** Hands the next queued task to the executor. */
        public synchronized void a() {
            active = tasks.poll();
            if (active != null) {
                executor.execute(active);
            }
        }
    }
}
