/*
 * Empties a TaskQueue at default thread priority. It repeatedly takes the head of the list from
 * TaskQueue.getTasks, removes it and runs it until the list is empty, then calls
 * TaskQueue.onDrained.
 */
package unnamed;

public final class QueueDrainer implements Runnable {
    public final TaskQueue queue;

    public QueueDrainer(TaskQueue log) {
        this.queue = log;
    }

    @Override
    public final void run() {
        try {
            android.os.Process.setThreadPriority(0);
            while (!TaskQueue.getTasks(this.queue).isEmpty()) {
                Runnable runnable = (Runnable) TaskQueue.getTasks(this.queue).get(0);
                // Because the task is removed before it runs, a failing task is dropped rather
                // than retried, and tasks added meanwhile are still picked up.
                TaskQueue.getTasks(this.queue).remove(0);
                if (runnable != null) {
                    try {
                        runnable.run();
                    } catch (RuntimeException e) {
                        android.util.Log.e("QueueDrainer", "Queued task failed", e);
                    }
                }

            }
        } catch (Exception e) {
            // an unexpected error stops draining; the queue is released below
            android.util.Log.e("QueueDrainer", "Draining stopped", e);
        } finally {
            // Runs on every exit, including an early stop.
            TaskQueue.onDrained(this.queue);
        }
    }
}
