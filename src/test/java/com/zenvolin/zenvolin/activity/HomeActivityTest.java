/*
 * Drives HomeActivity under Robolectric while the test server from AppTestBase runs. The bottom
 * radio buttons must swap which fragment is visible in home_content, and the home page must carry
 * four category tabs bound to a ViewPager. shown() reads the fragment manager to name the visible
 * page. The last two tests rebuild the home fragment's view or the whole activity, then check that
 * the tabs, the pages and a single visible page come back.
 */
package com.zenvolin.zenvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.zenvolin.zenvolin.AppTestBase;
import com.zenvolin.zenvolin.R;
import com.zenvolin.zenvolin.fragment.HomeFragment;
import com.zenvolin.zenvolin.fragment.HomeListFragment;
import com.zenvolin.zenvolin.fragment.MineFragment;
import com.zenvolin.zenvolin.fragment.SGarbageFragment;
import com.zenvolin.zenvolin.fragment.YHGarbageFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class HomeActivityTest extends AppTestBase {

    private HomeActivity home;

    @Before
    public void openHome() {
        // StartActivity is set up first and its result is discarded, so its start-up work has run
        // before HomeActivity is built.
        Robolectric.buildActivity(StartActivity.class).setup();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Answers the first visible fragment in home_content, or null when none is visible. If two
     * were visible it would still return only one, so the last test counts them itself.
     */
    private Fragment shown() {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.home_content && fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void bottomTabsSwitchThePage() {
        assertTrue(home.bottomHomeRb.isChecked());
        assertTrue(shown() instanceof HomeFragment);

        // Each click is followed by a looper idle so that posted fragment work finishes before
        // shown() reads the manager.
        home.bottomCarRb.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof HomeListFragment);

        home.bottomMineRb.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof MineFragment);

        home.bottomHomeRb.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof HomeFragment);
    }

    @Test
    public void homeShowsFourCategoryPages() {
        TabLayout tabs = home.findViewById(R.id.tab_home);
        ViewPager pager = home.findViewById(R.id.vp_content);
        String[] titles = {"湿垃圾", "干垃圾", "可回收物", "有害垃圾"};
        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }

        tabs.getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, pager.getCurrentItem());
        Fragment page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(3);
        assertTrue(page instanceof YHGarbageFragment);
        // The page's root view is cast to TextView, so this expects the fourth page to be a single
        // text view whose text contains 电池.
        assertTrue(((TextView) page.getView()).getText().toString().contains("电池"));
        Fragment first = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0);
        assertTrue(first instanceof SGarbageFragment);
    }

    @Test
    public void aRecreatedHomeViewShowsItsFourPagesAgain() {
        Fragment homeFragment = shown();
        // Detaching and then attaching with commitNow tears down and rebuilds the fragment's view
        // while keeping the instance, which re-runs its tab and pager setup.
        home.getSupportFragmentManager().beginTransaction().detach(homeFragment).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(homeFragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = home.findViewById(R.id.vp_content);
        // measure(0, 0) passes unspecified specs. Laying out at 1000 by 1000 makes the pager add
        // its page views, and getChildCount then shows this happened after the rebuild.
        pager.measure(0, 0);
        pager.layout(0, 0, 1000, 1000);
        assertEquals(4, ((TabLayout) home.findViewById(R.id.tab_home)).getTabCount());
        assertEquals(4, pager.getAdapter().getCount());
        assertTrue(pager.getChildCount() > 0);
    }

    @Test
    public void aRecreatedHomeShowsOnePageAtATime() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        controller.get().bottomMineRb.performClick();
        // Mine is selected before recreate, so the check after it shows that the chosen tab is
        // restored from saved state.
        controller.recreate();
        home = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof MineFragment);

        home.bottomHomeRb.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        int shownPages = 0;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.home_content && fragment.isVisible()) {
                shownPages++;
            }
        }
        assertEquals(1, shownPages);
        assertTrue(shown() instanceof HomeFragment);
    }
}
