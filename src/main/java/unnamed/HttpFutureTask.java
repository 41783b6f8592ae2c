/*
 * Wraps an HTTP call in a FutureTask and reports the outcome, once the call finishes, to the
 * listener held by the request's context. done() reads the result. Cancellation or an aborted
 * context goes to onCancelled, a non-null payload to onSuccess, and failures to onFailure with a
 * code. Without a listener it falls back to FutureTask's default done().
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public class HttpFutureTask extends FutureTask<BinaryPayload> {
    public final HttpRequestData data;

    public HttpFutureTask(HttpExecutor2 httpExecutor2, Callable callable, HttpRequestData data) {
        super(callable);
        this.data = data;
    }

    @Override
    public void done() {
        RequestContext context = this.data.getContext();
        ResponseListener2 listener = context.getListener();
        if (listener == null) {
            super.done();
            return;
        }
        try {
            // done() runs after the task has completed, so get() does not block here; a cancelled
            // task throws CancellationException instead, which is handled below.
            BinaryPayload result = get();
            if (isCancelled() || context.isAborted()) {
                context.abort();
                if (!isCancelled() || !isDone())
                    cancel(false);
                listener.onCancelled(context);
                return;
            }
            if (result != null)
                listener.onSuccess(context, result);
        } catch (InterruptedException e) {
            // Failures that carry no HttpException use fixed codes, 7 here and 6 for other
            // execution errors; an HttpException passes on its own status code and description.
            listener.onFailure(context, 7, String.valueOf(e));
        } catch (ExecutionException e) {
            if (e.getCause() != null && e.getCause() instanceof HttpException) {
                HttpException ex = (HttpException) e.getCause();
                listener.onFailure(context, ex.getStatusCode(), ex.getDescription());
            } else {
                listener.onFailure(context, 6, String.valueOf(e));
            }
        } catch (CancellationException e) {
            context.abort();
            listener.onCancelled(context);
        } catch (Throwable t) {
            throw new RuntimeException("An error occured while executing http request", t);
        }
    }
}
