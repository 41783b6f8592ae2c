/*
 * Opens a fixed set of form screens and walks each window's view tree, collecting every control a
 * user can't see or tell apart. A field from the app's own layouts counts if it has neither a hint
 * nor text. A clickable view from those layouts counts if it has zero size or no text, hint or
 * image anywhere in its shown subtree. All findings are joined into one string that is compared
 * with empty, so a failure lists every screen and view id at once. A second test checks that two
 * tab screens put their TabLayout in scrollable mode.
 */
package com.nk.huzhushe.host;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.activity.LoginActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.LongTaskManageActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.LongTaskPostActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.MyCashOutActuralActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.MyCashOutAutoActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.MyPushTaskActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.PhoneCodeLoginActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.PhoneRegActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.SearchActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What a user sees of the controls: each one shown that can be tapped has room and a word or an image; each field a hint. */
@RunWith(RobolectricTestRunner.class)
public class ControlsTest extends AppHost {

    /** The controls under v that a user can't see or can't tell apart, one line each. */
    private static void blind(View v, List<String> out) {
        // A hidden view is skipped together with everything under it, so nothing off screen is
        // reported.
        if (!v.isShown()) return;
        // the layouts' own views (the toolbar's button, which the code fills itself, has no id)
        String name = v.getId() > 0 && "com.nk.huzhushe".equals(v.getResources().getResourcePackageName(v.getId()))
                ? v.getResources().getResourceEntryName(v.getId()) : null;
        // A field that already holds text is not reported, even without a hint.
        if (name != null && v instanceof EditText && ((EditText) v).getHint() == null && ((EditText) v).length() == 0) out.add(name + ": no hint");
        // Only views with a click listener count as controls. Such a view is reported if its width
        // or height is zero or it shows nothing.
        if (name != null && v.hasOnClickListeners() && (v.getWidth() == 0 || v.getHeight() == 0 || !shows(v))) out.add(name + ": shows nothing");
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) blind(((ViewGroup) v).getChildAt(i), out);
    }

    private static boolean shows(View v) {
        // A TextView counts if it has text or a hint; an ImageView counts only if it holds a
        // drawable.
        if (v instanceof TextView) return ((TextView) v).length() > 0 || ((TextView) v).getHint() != null;
        if (v instanceof ImageView && ((ImageView) v).getDrawable() != null) return true;
        // A group shows something if any shown child does, searched depth first; an empty group
        // shows nothing.
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (((ViewGroup) v).getChildAt(i).isShown() && shows(((ViewGroup) v).getChildAt(i))) return true;
        return false;
    }

    @Test
    public void theFormsShowEachControlAndEachFieldsHint() throws Exception {
        signIn("13800000031");
        List<String> out = new ArrayList<>();
        for (Class<?> c : new Class<?>[]{LoginActivity.class, PhoneCodeLoginActivity.class, PhoneRegActivity.class, SearchActivity.class,
                MyCashOutAutoActivity.class, MyCashOutActuralActivity.class, LongTaskPostActivity.class}) {
            // Each screen is set up directly by intent, and run(300) lets its startup work settle
            // before the tree is checked.
            Activity a = open(new Intent(RuntimeEnvironment.getApplication(), c));
            run(300);
            List<String> here = new ArrayList<>();
            blind(a.getWindow().getDecorView(), here);
            for (String s : here) out.add(c.getSimpleName() + " " + s);
        }
        // Comparing with the empty string makes the failure message list every finding.
        assertEquals("", String.join("\n", out));
    }

    @Test
    public void eightTabsScroll() throws Exception {
        signIn("13800000031");
        for (Class<?> c : new Class<?>[]{MyPushTaskActivity.class, LongTaskManageActivity.class}) {
            Activity a = open(new Intent(RuntimeEnvironment.getApplication(), c));
            // The class name is the assertion message, so a failure names the screen.
            assertEquals(c.getSimpleName(), TabLayout.MODE_SCROLLABLE, ((TabLayout) a.findViewById(R.id.tabLayout)).getTabMode());
        }
    }
}
