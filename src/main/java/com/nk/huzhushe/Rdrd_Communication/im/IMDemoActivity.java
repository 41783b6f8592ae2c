/*
 * Shows the activity_imdemo layout as this activity's screen, with no other setup or state.
 */
package com.nk.huzhushe.Rdrd_Communication.im;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.nk.huzhushe.R;

public class IMDemoActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imdemo);
}
}
