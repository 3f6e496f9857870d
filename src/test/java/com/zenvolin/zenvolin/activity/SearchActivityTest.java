/*
 * Opens SearchActivity as a user would: it clicks the search field on the home page, then builds
 * the activity from the intent that click started. One test checks that results fill the list with
 * a name, a bracketed type and a type colour, and that each later search replaces the list. The
 * other test covers blank input, a stopped server and the back button.
 */
package com.zenvolin.zenvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.zenvolin.zenvolin.AppTestBase;
import com.zenvolin.zenvolin.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SearchActivityTest extends AppTestBase {

    private SearchActivity search;

    @Before
    public void openSearchFromHome() {
        Robolectric.buildActivity(StartActivity.class).setup();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        click(home.findViewById(R.id.et_huashi_fragment_search));
        // getNextStartedActivity pops the intent recorded by the click, and the assertion below
        // makes sure it targets SearchActivity before the activity is built from it.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        search = Robolectric.buildActivity(SearchActivity.class, next).setup().get();
    }

    /**
     * Lays the list out at 1000 by 4000 so that its rows exist as children, then reads the text of
     * one view inside the row at position.
     */
    private String row(int position, int viewId) {
        RecyclerView list = search.recyclerSearch;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return ((TextView) list.getChildAt(position).findViewById(viewId)).getText().toString();
    }

    @Test
    public void searchListsMatchesWithTheirTypeAndASecondSearchReplacesThem() throws Exception {
        search.etSearch.setText("电池");
        click(search.tvSearch);
        await(() -> search.recyclerSearch.getAdapter().getItemCount() == 2);
        assertEquals("充电电池", row(0, R.id.tv_item_search_garbage_name));
        assertEquals("[有害垃圾]", row(0, R.id.tv_item_search_garbage_type));
        TextView type = search.recyclerSearch.getChildAt(0).findViewById(R.id.tv_item_search_garbage_type);
        assertEquals(Color.parseColor("#DD3C3C"), type.getCurrentTextColor());

        search.etSearch.setText("瓶");
        // The second search goes through the keyboard's search action instead of the button. A
        // count of 3 replacing 2 shows that the old rows were dropped.
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> search.recyclerSearch.getAdapter().getItemCount() == 3);
        assertEquals("玻璃瓶", row(0, R.id.tv_item_search_garbage_name));
        assertEquals("[可回收物]", row(0, R.id.tv_item_search_garbage_type));

        search.etSearch.setText("没有这种垃圾");
        click(search.tvSearch);
        await(() -> search.recyclerSearch.getAdapter().getItemCount() == 0);
    }

    @Test
    public void blankTextOrAnUnreachableServerEndsWithAToastAndBackCloses() throws Exception {
        search.etSearch.setText("   ");
        click(search.tvSearch);
        assertEquals("请输入您要搜索的垃圾名字!", ShadowToast.getTextOfLatestToast());
        assertFalse(search.isFinishing());

        // With the server stopped the request fails to connect. The test waits for the latest
        // dialog to close and expects the exception name in the toast.
        server.stop();
        search.etSearch.setText("电池");
        click(search.tvSearch);
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("ConnectException"));

        click(search.ivFinishSearch);
        assertTrue(search.isFinishing());
    }
}
