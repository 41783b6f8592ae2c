package com.nk.huzhushe.Rdrd_UrlRandomRead;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.nk.huzhushe.Fragment.TechFragment;

/**
 * The screen that takes a task: it hosts TechFragment for the extras mainType, entryWay and id.
 * Without entryWay the task of mainType comes from the server ("local"), or from the "nowtask"
 * preference when one was just saved.
 */
public class PushurlActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
            TechFragment fragment = new TechFragment(extras.getString("mainType", ""),
                    extras.getString("entryWay", "local"), extras.getString("id", ""));
            getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commit();
        }
    }
}
