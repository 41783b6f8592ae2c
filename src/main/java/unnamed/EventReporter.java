/*
 * Singleton listener for HTTP request records: when a report URL is configured it queues a report
 * task on the shared executor, and it logs on every call.
 */
package unnamed;

import android.text.TextUtils;

public final class EventReporter implements RequestInfoListener
{
    public static EventReporter instance;
    
    /**
     * Created on first call; synchronized so concurrent first calls share one instance.
     */
    public static synchronized EventReporter getInstance() {
        if (EventReporter.instance == null) {
            EventReporter.instance = new EventReporter();
        }
        final EventReporter instance = EventReporter.instance;
        return instance;
    }

    @Override
    public final void onRequestInfo(final HttpRequestInfo httpRequestInfo) {
        // TextUtils.isEmpty is true for null as well as "", so an unset URL skips reporting, but
        // the logging below still runs.
        if (!TextUtils.isEmpty(ReportConfig.reportUrl)) {
            ReportExecutor.getInstance().execute(new ReportTask(httpRequestInfo));
        }
        httpRequestInfo.toString();
        ReportLogger.log();
    }
}
