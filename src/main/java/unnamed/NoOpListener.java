/*
 * ItemListener whose callbacks do nothing; intercept returns false for any position, so items are
 * never intercepted.
 */
package unnamed;

import android.view.View;

public class NoOpListener implements ItemListener {
    public NoOpListener() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public boolean intercept(int position) {
        return false;
    }

    @Override
    public void onItemView(View view, int position) {
    }
}
