/*
 * Posts runnables to a Handler while keeping track of them so they can be cancelled by the
 * original runnable. Each runnable is wrapped in a Node whose Task is what the handler actually
 * runs. Nodes form a doubly linked list ending at the sentinel list node, and all of them share
 * one lock. The list node holds the runnable strongly, while the Task refers to runnable and node
 * only weakly. When the Task runs, it unlinks its node and then invokes the runnable.
 * removeCallbacks finds the node by identity, unlinks it and removes its Task from the handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class RunnableQueue {
    public final Node list;
    public final CallbackHandler handler;
    public Lock lock;
    
    /**
     * The handler binds to the constructing thread's Looper, so construct this on such a thread;
     * posted work runs there.
     */
    public RunnableQueue() {
        this.lock = new ReentrantLock();
        this.list = new Node(this.lock, null);
        this.handler = new CallbackHandler();
    }
    
    public final boolean post(final Runnable runnable) {
        return this.handler.post((Runnable)this.wrapRunnable(runnable));
    }
    
    public final boolean postDelayed(final Runnable runnable, final long delayMillis) {
        return this.handler.postDelayed((Runnable)this.wrapRunnable(runnable), delayMillis);
    }
    
    public final void removeCallbacks(final Runnable runnable) {
        final Task task = this.list.findAndUnlink(runnable);
        if (task != null) {
            this.handler.removeCallbacks((Runnable)task);
        }
    }
    
    /**
     * Returns the Task rather than the runnable, so removeCallbacks can later remove exactly that
     * object from the handler.
     */
    public final Task wrapRunnable(final Runnable runnable) {
        Objects.requireNonNull(runnable, "Runnable can't be null");
        final Node node = new Node(this.lock, runnable);
        // Each new node goes directly in front of the sentinel, so walking prev from the sentinel
        // visits the newest post first.
        this.list.insertBefore(node);
        return node.task;
    }
    
    public static class CallbackHandler extends Handler
    {
        public final WeakReference<Callback> callbackRef = null;
        
        @Override
        public void handleMessage(final Message message) {
            if (this.callbackRef == null) {
                return;
            }
            final Callback callback = this.callbackRef.get();
            if (callback == null) {
                return;
            }
            callback.handleMessage(message);
        }
    }

    public static class Node
    {
        public final Task task;
        public final Runnable runnable;
        public Lock lock;
        public Node prev;
        public Node next;
        
        public Node(final Lock lock, final Runnable runnable) {
            this.runnable = runnable;
            this.lock = lock;
            this.task = new Task(new WeakReference<>(runnable), new WeakReference<>(this));
        }
        
        /**
         * Splices the given node between this node and its current predecessor; the parameter is
         * the node being inserted.
         */
        public void insertBefore(final Node prev) {
            this.lock.lock();
            try {
                if (this.prev != null) {
                    this.prev.next = prev;
                }
                prev.prev = this.prev;
                this.prev = prev;
                prev.next = this;
            }
            finally {
                this.lock.unlock();
            }
        }
        
        /**
         * Calling this on an already detached node just returns its task. The returned task is
         * what the handler has to remove.
         */
        public Task unlink() {
            this.lock.lock();
            try {
                if (this.next != null) {
                    this.next.prev = this.prev;
                }
                if (this.prev != null) {
                    this.prev.next = this.next;
                }
                this.next = null;
                this.prev = null;
                return this.task;
            }
            finally {
                this.lock.unlock();
            }
        }
        
        /**
         * Holds the lock while calling unlink, which locks again; this depends on the shared lock
         * being reentrant. Matching is by identity, newest first: if a runnable was posted twice,
         * only the later post is removed and the earlier one still runs.
         */
        public Task findAndUnlink(final Runnable runnable) {
            this.lock.lock();
            try {
                for (Node node = this.prev; node != null; node = node.prev) {
                    if (node.runnable == runnable) {
                        return node.unlink();
                    }
                }
                return null;
            }
            finally {
                this.lock.unlock();
            }
        }
    }
    
    public static class Task implements Runnable
    {
        public final WeakReference<Runnable> runnableRef;
        public final WeakReference<Node> nodeRef;
        
        public Task(final WeakReference<Runnable> runnableRef, final WeakReference<Node> nodeRef) {
            this.runnableRef = runnableRef;
            this.nodeRef = nodeRef;
        }
        
        @Override
        public void run() {
            final Runnable runnable = this.runnableRef.get();
            final Node node = this.nodeRef.get();
            // The node is unlinked before the runnable runs, so a removeCallbacks made during the
            // run no longer finds it. If the runnable is no longer reachable, it is skipped.
            if (node != null) {
                node.unlink();
            }
            if (runnable != null) {
                runnable.run();
            }
        }
    }
}
