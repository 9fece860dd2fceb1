/*
 * Builds a PullView by hand around an FMRecyclerView in a bare Activity and drives its footer
 * through the error, loading, no-more and refreshed states. A small PullCallback counts how often
 * each callback fires. The test reaches package-level members such as footer, loading and
 * checkLoadMore directly, and drains the main looper before reading the footer text.
 */
package com.veltevio.spirit.widget.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import com.oaennjjf.pbchhinl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PullViewTest {

    /**
     * Comparing the counts tells an ignored request from one that reached the callback.
     */
    static class Callback implements PullCallback {
        int refreshes;
        int loads;

        @Override
        public void onRefresh(PullView pullView) {
            refreshes++;
        }

        @Override
        public void onLoadMore(PullView pullView) {
            loads++;
        }
    }

    private static String footerText(PullView pullView) {
        return ((TextView) pullView.footer.findViewById(R.id.widget_pull_view_footer_text)).getText().toString();
    }

    @Test
    public void failedLoadRetriesOnFooterTapAndNoMoreHoldsUntilRefresh() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        PullView pullView = new PullView(activity);
        FMRecyclerView list = new FMRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        pullView.addView(list);
        // onFinishInflate is called by hand because the view was not inflated from a layout; after
        // it the adapter already holds one item with no data added.
        pullView.onFinishInflate();
        Callback callback = new Callback();
        pullView.setPullCallback(callback);
        assertEquals(1, list.getAdapter().getItemCount());

        pullView.showFooterError();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("加载失败，点击重试", footerText(pullView));
        // The second tap lands while the first load is still running and is ignored, so loads
        // stays at 1.
        pullView.footer.performClick();
        pullView.footer.performClick();
        assertEquals(1, callback.loads);
        assertTrue(pullView.loading);
        assertEquals("正在加载…", footerText(pullView));

        pullView.finishLoading();
        pullView.showNoMore();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(pullView.loading);
        assertEquals("没有更多了", footerText(pullView));
        // With no more shown, checking for more does not load.
        pullView.checkLoadMore();
        assertEquals(1, callback.loads);

        // A refresh clears the footer text and lets checkLoadMore load again, raising loads to 2.
        new RefreshListener(pullView).onRefresh();
        assertEquals(1, callback.refreshes);
        assertEquals("", footerText(pullView));
        pullView.checkLoadMore();
        assertEquals(2, callback.loads);
    }
}
