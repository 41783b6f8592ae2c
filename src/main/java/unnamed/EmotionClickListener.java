/*
 * Callbacks for the add and settings actions of an emotion panel.
 */
package unnamed;

import android.view.View;

public interface EmotionClickListener {

    void onEmotionAddClick(View view);

    void onEmotionSettingClick(View view);

}
