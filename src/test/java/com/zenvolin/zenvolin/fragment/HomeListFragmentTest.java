/*
 * Opens the list page from the bottom bar and checks the alphabetical list built from the keyword
 * list. Each first letter gets one catalog header, and each name is followed by its bracketed type
 * and coloured by it. Touches on a SideBar scroll the list to a letter. The list is measured and
 * laid out by hand at 1000 by 400, so only rows near the scroll position exist as views.
 * HomeListBean is also tested alone for how it picks a first letter.
 */
package com.zenvolin.zenvolin.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zenvolin.zenvolin.AppTestBase;
import com.zenvolin.zenvolin.R;
import com.zenvolin.zenvolin.activity.HomeActivity;
import com.zenvolin.zenvolin.activity.StartActivity;
import com.zenvolin.zenvolin.bean.HomeListBean;
import com.zenvolin.zenvolin.ui.SideBar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeListFragmentTest extends AppTestBase {

    private RecyclerView list;
    private SideBar sideBar;

    @Before
    public void openList() {
        Robolectric.buildActivity(StartActivity.class).setup();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.bottom_Car_rb).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        list = home.findViewById(R.id.recycler_home_list);
        sideBar = home.findViewById(R.id.side_bar);
        // A side bar height of 2700 fixes where each letter sits, and the y values passed to touch
        // depend on that.
        sideBar.layout(0, 0, 40, 2700);
    }

    private View row(int position) {
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        relayout();
        return list.getLayoutManager().findViewByPosition(position);
    }

    private void relayout() {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 400);
    }

    private void touch(float y) {
        // Only ACTION_DOWN is sent, at x 20, the middle of the 40-wide bar.
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 20, y, 0));
    }

    @Test
    public void listsEntriesWithATypeUnderOneHeaderPerLetter() {
        assertEquals(40, list.getAdapter().getItemCount());
        View first = row(0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.catalog).getVisibility());
        assertEquals("B", ((TextView) first.findViewById(R.id.catalog)).getText().toString());
        TextView name = first.findViewById(R.id.name);
        assertEquals("白纸[可回收物]", name.getText().toString());
        assertEquals(Color.parseColor("#349C91"), name.getCurrentTextColor());
        View second = row(1);
        // This row shares its predecessor's letter, so its header is hidden.
        assertEquals(View.GONE, second.findViewById(R.id.catalog).getVisibility());
        View wet = row(5);
        assertEquals("C", ((TextView) wet.findViewById(R.id.catalog)).getText().toString());
        assertEquals("菜叶[湿垃圾]", ((TextView) wet.findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void touchingALetterScrollsToItsFirstItemAndAnEmptyLetterLeavesTheList() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) list.getLayoutManager();
        row(20);
        // A touch at y 50 hits a letter with no entries, so the list stays at row 20.
        touch(50);
        relayout();
        assertEquals(20, layoutManager.findFirstVisibleItemPosition());

        // 3 * 100 + 50 is the middle of the fourth 100-pixel band. The touch scrolls to row 9,
        // whose header reads D.
        touch(3 * 100 + 50);
        relayout();
        assertEquals(9, layoutManager.findFirstVisibleItemPosition());
        assertEquals("D", ((TextView) layoutManager.findViewByPosition(9).findViewById(R.id.catalog)).getText().toString());
    }

    @Test
    public void firstLetterComesFromPinyinOrTheLetterOrIsHash() {
        assertEquals("S", new HomeListBean("塑料瓶", "kehuishou").getFirstLetter());
        assertEquals("D", new HomeListBean("大骨头", "gan").getFirstLetter());
        assertEquals("A", new HomeListBean("apple", "shi").getFirstLetter());
        assertEquals("#", new HomeListBean("3号电池", "youhai").getFirstLetter());
    }
}
