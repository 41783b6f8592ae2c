/*
 * Screen that only shows the activity_task_modification layout; its init sets nothing up.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import com.nk.huzhushe.R;

public class TaskModificationActivity extends BaseActivity {
    @Override
    public void init() {

    }

    @Override
    public int getContentResourseId() {
        return R.layout.activity_task_modification;
    }
}
