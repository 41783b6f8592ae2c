/*
 * Base for result callbacks: deliver forwards a result to handleResult with null options, and
 * subclasses supply handleResult and onCancel.
 */
package unnamed;

import android.annotation.SuppressLint;

import androidx.core.app.ActivityOptionsCompat;

public abstract class ResultHandler<I> {

    public void deliver(@SuppressLint("UnknownNullness") I obj) {
        handleResult(obj, null);
    }
    public abstract void handleResult(@SuppressLint("UnknownNullness") I obj, ActivityOptionsCompat options);

    public abstract void onCancel();
}
