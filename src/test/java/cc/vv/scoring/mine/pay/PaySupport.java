package cc.vv.scoring.mine.pay;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cc.vv.AppTestSupport;
import cc.vv.backend.CoreRoutes;
import cc.vv.backend.Store;
import cc.vv.baselibrary.bean.info.PhoneUserAllObj;
import cc.vv.baselibrary.util.UserInfoManageUtil;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the membership, order and video tests share: a signed-in user (with face data, as after
 * enrolment), and the venue's data an operator would have entered.
 */
final class PaySupport {
    private PaySupport() {
    }

    /** Signs in a new user with face data; returns its account record in the stand-in. */
    static JsonObject user(String phone) {
        AppTestSupport.app();
        PhoneUserAllObj user = AppTestSupport.login(phone, "abc123");
        JsonObject account = CoreRoutes.account(phone);
        account.addProperty("hasFaceData", 1);
        user.getClient().setHasFaceData(1);
        UserInfoManageUtil.saveUserInfo(user);
        return account;
    }

    /** The app started from the launcher, on the main screen's fifth tab, "我的". */
    static Activity mineTab() {
        AppTestSupport.launch();
        Activity main = AppTestSupport.follow(5000);
        ((FragmentTabHost) main.findViewById(cc.vv.scoring.R.id.ft_btha_tabhost)).getTabWidget().getChildTabViewAt(4).performClick();
        assertTrue(AppTestSupport.runUntil(() -> main.findViewById(cc.vv.scoring.mine.R.id.open_vip_liear) != null, 3000));
        return main;
    }

    static JsonObject venue(String name, String cityName) {
        JsonObject v = new JsonObject();
        v.addProperty("venueName", name);
        v.addProperty("cityName", cityName);
        v.addProperty("cityId", "3301");
        v.addProperty("latitude", 30.27);
        v.addProperty("longitude", 120.15);
        return Store.table("venue").save(v);
    }

    /** A card package of the venue: its price, the balance it gives, personal (0) or company (1). */
    static JsonObject pack(JsonObject venue, String name, double price, double content, int company) {
        JsonObject p = new JsonObject();
        p.addProperty("packageName", name);
        p.addProperty("packagePrice", price);
        p.addProperty("packageContent", content);
        p.addProperty("ascompanyCard", company);
        p.add("venueId", venue.get("id"));
        p.add("cityId", venue.get("cityId"));
        return Store.table("package").save(p);
    }

    /** A card of the user, as a paid opening leaves it. */
    static JsonObject card(JsonObject account, int memberType, double balance, JsonObject venue) {
        JsonObject c = new JsonObject();
        c.add("userId", account.get("id"));
        c.addProperty("memberType", memberType);
        c.addProperty("cardName", memberType == 2 ? "星火科技" : "个人卡");
        c.addProperty("accountBalance", balance);
        c.addProperty("memberShipState", 0);
        c.add("venueId", venue.get("id"));
        return Store.table("memberCard").save(c);
    }

    /**
     * Comes back to this screen once the one above it has closed with this result: the system
     * reports it as the task's top again and hands it the result.
     */
    static void back(Activity to, Activity closed, int resultCode) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(to, to.getClass());
        shadowOf((ActivityManager) to.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        shadowOf(to).receiveResult(closed.getIntent(), resultCode, shadowOf(closed).getResultIntent());
        idle();
    }

    /** An order of the user in this pay state (3 unpaid, 1 paid, 4 refunded), made minutesAgo. */
    static JsonObject order(JsonObject user, int feeType, int payState, String venueName, double fee, int minutesAgo) {
        JsonObject o = new JsonObject();
        o.addProperty("outTradeNo", "T" + System.nanoTime());
        o.addProperty("feeType", feeType);
        o.addProperty("payState", payState);
        o.add("orderUserId", user.get("id"));
        o.add("account", user.get("account"));
        o.add("userName", user.get("name"));
        o.addProperty("packageName", "个人月卡");
        o.addProperty("venueName", venueName);
        o.addProperty("cityName", "杭州市");
        o.addProperty("totalFee", fee);
        o.addProperty("initialFee", fee);
        o.addProperty("createDate", System.currentTimeMillis() - minutesAgo * 60000L);
        return Store.table("order").save(o);
    }

    /** WeChat's answer that the payment went through, as WeChat hands it to the app. */
    static Activity weChatPaid() {
        PayResp resp = new PayResp();
        resp.errCode = 0;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = "cc.vv.scoring.wxapi.WXPayEntryActivity";
        args.bundle = bundle;
        args.content = "weixin://sendresp";
        args.token = "com.tencent.mm.openapi.token";
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return AppTestSupport.open(answer.putExtra("wx_token_key", args.token));
    }

    /** The pay server's notice that the order was paid (by WeChat). */
    static void paidNotice(JsonObject order) {
        JsonObject notice = new JsonObject();
        notice.add("outTradeNo", order.get("outTradeNo"));
        AppTestSupport.call("POST", "/client/wxpay/notify", notice);
    }

    /** Clicks the view and opens the screen it starts. */
    static <T extends Activity> T tap(Activity activity, int id) {
        click(activity, id);
        @SuppressWarnings("unchecked")
        T next = (T) AppTestSupport.follow(3000);
        assertTrue("nothing opened", next != null);
        return next;
    }

    static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    static void click(View root, int id) {
        View view = root.findViewById(id);
        assertTrue("no view " + root.getResources().getResourceEntryName(id), view != null);
        view.performClick();
        idle();
    }

    /** Clicks the view of the screen that shows this text. */
    static void tapText(Activity activity, String text) {
        View view = withText(activity.getWindow().getDecorView(), text);
        assertTrue("no " + text, view != null);
        view.performClick();
        idle();
    }

    static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = withText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lets the main looper run what the last step posted. */
    static void idle() {
        AppTestSupport.runUntil(() -> true, 0);
    }

    /** Clicks the row at this position of the list in root (a screen's or a dialog's view). */
    static void clickRow(View root, int listId, int position) {
        row(root, listId, position).performClick();
        idle();
    }

    /** The row at this position of the list in root, once the list has scrolled to it and laid it out. */
    static View row(View root, int listId, int position) {
        RecyclerView list = root instanceof RecyclerView ? (RecyclerView) root : root.findViewById(listId);
        assertTrue("no list", list != null);
        assertTrue("no row " + position, AppTestSupport.runUntil(() -> {
            list.scrollToPosition(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 720, list.getMeasuredHeight());
            return list.findViewHolderForAdapterPosition(position) != null;
        }, 5000));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The number of rows the list shows, once it shows n within 5 s. */
    static boolean rows(Activity activity, int listId, int n) {
        return AppTestSupport.runUntil(() -> {
            RecyclerView list = activity.findViewById(listId);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == n;
        }, 5000);
    }

    /** The dialog shown last, as the user sees it. */
    static View dialog() {
        AppTestSupport.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000);
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The text of the last toast shown, or null. */
    static String toast() {
        idle();
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View view = toast.getView();
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        return view == null ? ShadowToast.getTextOfLatestToast() : String.valueOf(((TextView) view.findViewById(cc.vv.scoring.R.id.tv_toastMsg)).getText());
    }

    /** Waits until the text view reads this. */
    static boolean shows(Activity activity, int id, String text) {
        return AppTestSupport.runUntil(() -> {
            TextView view = activity.findViewById(id);
            return view != null && text.equals(view.getText().toString());
        }, 5000);
    }
}
