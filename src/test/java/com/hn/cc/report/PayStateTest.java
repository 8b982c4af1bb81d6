/*
 * Robolectric tests of PayState's sign-in, payment, queries and lifecycle calls, checked against
 * the recording channel delegate and a list of callback names. Requests to the pay server run on a
 * worker thread and answer through the main looper, so those tests idle the looper until enough
 * answers arrive. Checks that fail locally answer synchronously and are asserted right after the
 * call. Every request bound for the server is expected to end in onFailure.
 */
package com.hn.cc.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.hn.union.hnu.spg.channel.ChannelDelegate;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNEPayResultListener;
import com.hn.union.hnu.spg.intface.IHNExchangeResultListener;
import com.hn.union.hnu.spg.intface.IHNProductListResultListener;
import com.hn.union.hnu.spg.intface.IHNQuerySubsResultListener;
import com.hn.union.hnu.spg.intface.IMissingRewardResultListener;
import com.hn.union.hnu.spg.model.EPProductInfo;
import com.hn.union.hnu.spg.model.EPSubscriptionInfo;
import com.hn.union.hnu.spg.model.PayInfo;
import com.hn.union.hnu.spg.model.PaymentResultInfo;
import com.hn.union.hnu.spg.model.UserInfo;
import com.hn.union.hnu.spg.tool.EPTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PayStateTest {

    /**
     * Each callback appends a short tag here. Assertions compare whole lists, so order matters,
     * and the list is cleared between stages.
     */
    private final List<String> got = new ArrayList<>();

    /** Runs the main looper until the answers from the pay server's worker thread have come in. */
    private void waitForAnswers(int count) throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds. With count 3, the loop stops as soon as
        // the third answer lands.
        for (int i = 0; i < 500 && got.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Also fails if more answers came than expected, and prints the list as the message.
        assertEquals(got.toString(), count, got.size());
    }

    /**
     * The name tags each outcome, so several payments in one test can be told apart.
     */
    private IHNEPayResultListener payListener(final String name) {
        return new IHNEPayResultListener() {
            @Override
            public void onSuccess(PaymentResultInfo info) {
                got.add(name + " paid");
            }

            @Override
            public void onFailure(String msg) {
                got.add(name + " failed");
            }

            @Override
            public void onCancel() {
                got.add(name + " cancelled");
            }
        };
    }

    // Sign-in, payment, products, exchange, subscriptions, missing rewards, game info, lifecycle
    @Test
    public void gameSignsInPaysAndQueriesThroughTheChannel() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The application and activity creation hooks run in the order a game calls them, before
        // the delegate is read.
        PayState.onApplicationCreate(activity.getApplication());
        PayState.onMainActivityCreate(activity);
        ChannelDelegate channel = (ChannelDelegate) PayState.getTargetDelegate();

        PayState.login(activity, new IHNELoginResultListener() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                got.add("login " + userInfo.getUserId());
            }

            @Override
            public void onFailure(String exception) {
                got.add("login failed");
            }
        });
        // Login answers synchronously, with the Android ID as the user id, so the tag is present
        // right after the call.
        assertEquals("login " + EPTool.getAndroidID(activity), got.get(0));
        got.clear();

        // the pay server's address is hidden: the request can't be sent, so the game hears onFailure
        PayState.pay(activity, new PayInfo("coins_100", "order-1"), payListener("pay"));
        PayState.queryProducts(activity, new IHNProductListResultListener() {
            @Override
            public void onSuccess(List<EPProductInfo> productList) {
                got.add("products");
            }

            @Override
            public void onFailure(String failInfo) {
                got.add("products failed");
            }
        });
        PayState.exchangeItem(activity, "CODE42", new IHNExchangeResultListener() {
            @Override
            public void onSuccess(ArrayList<String> productIds) {
                got.add("exchange");
            }

            @Override
            public void onFailure(String errorMessage) {
                got.add("exchange failed");
            }
        });
        // The three requests bound for the server may answer in any order, so containsAll is used
        // instead of comparing lists.
        waitForAnswers(3);
        assertTrue(got.containsAll(List.of("pay failed", "products failed", "exchange failed")));
        got.clear();

        IHNQuerySubsResultListener subs = new IHNQuerySubsResultListener() {
            @Override
            public void onSuccess(List<EPSubscriptionInfo> subscriptionList) {
                got.add("subs");
            }

            @Override
            public void onFailure(String failInfo) {
                got.add("subs failed");
            }
        };
        // These three queries answer synchronously, so no waiting is needed and their order is
        // fixed.
        PayState.querySubscriptionStatus(activity, subs);
        PayState.querySubscriptionRecords(activity, subs);
        PayState.checkMissingRewards(activity, new IMissingRewardResultListener() {
            @Override
            public void onSuccess(PaymentResultInfo paymentResultInfo) {
                got.add("reward");
            }

            @Override
            public void onFailure(String failInfo) {
                got.add("missing: " + failInfo);
            }
        });
        // The missing-reward failure text is matched exactly.
        assertEquals(List.of("subs failed", "subs failed", "missing: no missing orders"), got);

        Map<String, Object> info = new HashMap<>();
        info.put("level", 7);
        PayState.reportUserGameInfo(activity, info);
        // The map reaches the channel with the same single entry.
        assertEquals(Collections.singletonMap("level", 7), channel.gameInfo);

        // Clearing leaves only the calls below, so the recorded list must match them one for one,
        // in calling order.
        channel.calls.clear();
        PayState.jumpSpecialArea(activity);
        PayState.onStart(activity);
        PayState.onResume(activity);
        PayState.onPause(activity);
        PayState.onStop(activity);
        PayState.onRestart(activity);
        PayState.onNewIntent(activity, null);
        PayState.onActivityResult(activity, 1, 0, null);
        PayState.onRequestPermissionsResult(activity, 2, new String[0], new int[0]);
        PayState.onDestroy(activity);
        assertEquals(List.of("jumpSpecialArea", "onStart", "onResume", "onPause", "onStop", "onRestart",
                "onNewIntent", "onActivityResult", "onRequestPermissionsResult", "onDestroy"), channel.calls);
    }

    // PayState.pay's checks answer at once, without a request; one request at a time
    @Test
    public void payChecksItsInputAndAllowsOneRequestInFlight() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // Each missing or empty input fails at once, with no request, and the failures come in the
        // order of the calls.
        PayState.pay(null, new PayInfo("coins_100", "order-1"), payListener("no activity"));
        PayState.pay(activity, null, payListener("no info"));
        PayState.pay(activity, new PayInfo("", "order-1"), payListener("no pay code"));
        PayState.pay(activity, new PayInfo("coins_100", ""), payListener("no order id"));
        assertEquals(List.of("no activity failed", "no info failed", "no pay code failed", "no order id failed"), got);
        got.clear();

        // The first pay starts a request and holds the in-flight guard until its answer arrives.
        PayState.pay(activity, new PayInfo("coins_100", "order-1"), payListener("first"));
        PayState.pay(activity, new PayInfo("coins_100", "order-2"), payListener("second"));
        // the second is refused while the first is in flight; the first fails once the server can't be reached
        assertEquals(List.of("second failed"), got);
        // got already holds "second failed", so a count of 2 waits only for the first pay's
        // answer.
        waitForAnswers(2);
        assertEquals("first failed", got.get(1));

        // the guard is released: the next pay makes its own request again
        PayState.pay(activity, new PayInfo("coins_100", "order-3"), payListener("third"));
        // Still 2 right after the call: the third pay was not refused, and its answer comes later
        // through the looper.
        assertEquals(2, got.size());
        waitForAnswers(3);
        assertEquals("third failed", got.get(2));
    }
}
