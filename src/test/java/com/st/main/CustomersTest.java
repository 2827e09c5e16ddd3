package com.st.main;

import static com.st.main.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.st.main.view.activity.MainActivity;
import com.st.main.view.fragment.MessageFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The customers tab: its four tags with their counts, switching tags, refresh and paging. */
@RunWith(RobolectricTestRunner.class)
public class CustomersTest {
    private MainActivity main;
    private MessageFragment customers;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startFresh();
        main = AppTestSupport.loginAs("13800000001", "test123456");
        AppTestSupport.tapTab(main, "客户");
        customers = (MessageFragment) main.messageFragment;
        waitFor(() -> customers.adapter != null);
    }

    /** The customers on the list's rows. */
    private List<String> rows() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < customers.adapter.getItemCount(); i++) {
            names.add(customers.customerList.get(i).getName());
        }
        return names;
    }

    /** Taps a tag and waits for its list. */
    private void tap(View tag) {
        Object before = customers.adapter;
        tag.performClick();
        waitFor(() -> customers.adapter != before && customers.pageLayout.isContentShown());
    }

    /** Drags the list by dy pixels (down: refresh; up, at its end: more), as a finger does. */
    private void pull(int dy) {
        customers.binding.recyclerView.scrollToPosition(dy < 0 ? customers.adapter.getItemCount() - 1 : 0);
        shadowOf(Looper.getMainLooper()).idle();
        View layout = customers.refreshLayout;
        long t = SystemClock.uptimeMillis();
        float y = layout.getHeight() / 2f;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] at = {y, y + Integer.signum(dy) * 20, y + dy, y + dy};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent event = MotionEvent.obtain(t, t + i * 50, actions[i], 100, at[i], 0);
            layout.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    @Test
    public void theFourTagsShowTheirCountsAndTheirCustomers() {
        // the layout shows (0) until the counts arrive
        waitFor(() -> customers.binding.allCountTv.getText().toString().equals("(4)"));
        assertEquals("(1)", customers.binding.importantCountTv.getText().toString());
        assertEquals("(2)", customers.binding.generalCountTv.getText().toString());
        assertEquals("(1)", customers.binding.lossCountTv.getText().toString());
        assertEquals(4, rows().size());

        tap(customers.binding.importantLl);
        assertEquals(Arrays.asList("陈姐"), rows());
        tap(customers.binding.generalLl);
        assertEquals(Arrays.asList("刘先生（肩颈）", "孙女士"), rows());
        tap(customers.binding.lossLl);
        assertEquals(Arrays.asList("赵女士"), rows());
    }

    @Test
    public void aTagSwitchOrAReturnAfterPagingShowsPageOne() {
        // all four fit on page 1: page 2 is empty and ends the paging
        pull(-300);
        waitFor(() -> customers.lastPageNum == 2);
        assertEquals(4, rows().size());
        pull(-300);
        assertEquals(2, customers.pageNum);

        // pulling down starts again from page 1
        pull(300);
        waitFor(() -> customers.lastPageNum == 1);
        assertEquals(4, rows().size());

        // coming back to the screen reloads page 1
        pull(-300);
        waitFor(() -> customers.lastPageNum == 2);
        // another screen over it, then back (a controller for the running main screen)
        ReflectionHelpers.callConstructor(ActivityController.class, from(Activity.class, main), from(Intent.class, main.getIntent()))
                .pause().resume().postResume();
        waitFor(() -> customers.lastPageNum == 1);
        assertEquals(4, rows().size());

        pull(-300);
        waitFor(() -> customers.lastPageNum == 2);
        tap(customers.binding.importantLl);
        assertEquals(Arrays.asList("陈姐"), rows());
        // and the switch lets the list page again
        tap(customers.binding.allLl);
        pull(-300);
        assertEquals(2, customers.pageNum);
    }
}
