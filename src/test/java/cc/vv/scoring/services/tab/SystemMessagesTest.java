/*
 * Drives the system messages screen end to end. It seeds 31 messages for one user straight into
 * the store, opens the list from the services tab, and checks paging, ordering and how tapping a
 * message marks it read. The messages are seeded before openTab runs, and both calls sign in with
 * the same phone, so the list shows that user's messages.
 */
package cc.vv.scoring.services.tab;

import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cc.vv.AppTestSupport;
import cc.vv.baselibrary.bean.info.PhoneUserAllObj;
import cc.vv.scoring.R;
import cc.vv.scoring.mine.activity.MineWebDetailActivity;
import cc.vv.scoring.services.activity.ServiceSysTemMsgActivity;
import cc.vv.scoring.services.api.ServicesApi;
import cc.vv.scoring.services.module.bean.MsgObj;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The system messages list, opened from the services tab: pages of 30, newest first; a message
 * opens in the web detail screen and shows as read.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemMessagesTest {

    @Test
    public void pagesMessagesAndOpensOneAsRead() {
        PhoneUserAllObj user = AppTestSupport.login("13900000102", "pass1234");
        // Each message is sent one minute after the previous one, so message 30 is the newest and
        // should head the list. It is also the only one left unread (read 0), so row 0 is the
        // unread row tapped later.
        for (int i = 0; i < 31; i++) {
            Steps.message(user, "消息" + i, 1_600_000_000_000L + i * 60_000L, i == 30 ? 0 : 1);
        }
        ServiceSysTemMsgActivity list = (ServiceSysTemMsgActivity) Steps.enter(Steps.openTab("13900000102"), R.id.rl_system_push);
        RecyclerView rows = list.findViewById(R.id.rv_service_list);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        // The first load must stop at 30 of the 31 messages; seeing 31 here would mean the page
        // size no longer holds.
        assertTrue(AppTestSupport.runUntil(() -> adapter.getData().size() == 30, 5000));
        assertEquals("消息30", ((MsgObj) adapter.getData().get(0)).getTitle());

        // Scrolling to the last loaded row asks for the next page. That page holds the single
        // remaining, oldest message, which lands at index 30.
        rows.scrollToPosition(adapter.getItemCount() - 1);
        assertTrue(AppTestSupport.runUntil(() -> adapter.getData().size() == 31, 5000));
        assertEquals("消息0", ((MsgObj) adapter.getData().get(30)).getTitle());

        MsgObj first = (MsgObj) adapter.getData().get(0);
        Steps.tapRow(rows, 0);
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MineWebDetailActivity.class.getName(), web.getComponent().getClassName());
        // The detail URL is the API's message address followed by the message id and then the
        // user's id as a query parameter.
        assertEquals(ServicesApi.INSTANCE.getMessgae() + first.getId() + "&userId=" + user.getClient().getId(),
                web.getStringExtra("INTENT_KEY_WEB_URL"));
        // The tap flips the in-memory item to read (1).
        assertEquals(Integer.valueOf(1), first.getRead());
        // The condition is never true, so this only spends 100 ms in runUntil, which gives the row
        // time to rebind before its title is read.
        AppTestSupport.runUntil(() -> false, 100);
        TextView title = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tc_msg_title);
        // A read message's title falls back to the default typeface.
        assertEquals(Typeface.DEFAULT, title.getTypeface());
        assertTrue(AppTestSupport.open(web) instanceof MineWebDetailActivity);
    }
}
