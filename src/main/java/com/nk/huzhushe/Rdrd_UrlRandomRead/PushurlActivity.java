package com.nk.huzhushe.Rdrd_UrlRandomRead;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.nk.huzhushe.Fragment.EnteFragment;
import com.nk.huzhushe.Fragment.FragmentAdapter;
import com.nk.huzhushe.Fragment.TechFragment;
import com.nk.huzhushe.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The page of one task type (extra mainType): taking and doing a task of that type (TechFragment,
 * with the extras entryWay and id) and publishing one (EnteFragment). Without entryWay the task
 * of mainType comes from the server ("local"), or from the "nowtask" preference when one was just
 * saved.
 */
public class PushurlActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pushurl);
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        String mainType = extras.getString("mainType", "");
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new TechFragment(mainType, extras.getString("entryWay", "local"), extras.getString("id", "")));
        fragmentList.add(new EnteFragment(mainType));
        List<String> titleList = new ArrayList<>();
        titleList.add("做任务");
        titleList.add("发任务");
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager_pushurl);
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragmentList, titleList));
        ((XTabLayout) findViewById(R.id.tab_title_pushurl)).setupWithViewPager(viewPager);
    }
}
