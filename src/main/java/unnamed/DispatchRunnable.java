/*
 * Wraps a DispatchQueue so that running it on any thread or executor calls DispatchQueue.process
 * with that queue.
 */
package unnamed;

public final class DispatchRunnable implements Runnable {
    public final DispatchQueue queue;

    public DispatchRunnable(DispatchQueue dispatchChannel) {
        this.queue = dispatchChannel;
    }

    @Override
    public final void run() {
        DispatchQueue.process(this.queue);
    }
}
