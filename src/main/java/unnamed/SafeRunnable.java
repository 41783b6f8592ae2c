/*
 * Runs a BackgroundTask via BackgroundTask.execute and hands any Exception to ErrorLogger.log
 * instead of letting it leave run.
 */
package unnamed;

public final class SafeRunnable implements Runnable {

    public final BackgroundTask task;

    public SafeRunnable(BackgroundTask runnable) {
        this.task = runnable;
    }

    @Override
    public final void run() {
        try {
            BackgroundTask.execute(this.task);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

    }
}
