package com.hn.cc.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.hn.union.hnu.spg.channel.ChannelDelegate;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayQuitTest {

    /**
     * Callbacks are recorded in order, so the asserts check both which ones came and their order.
     */
    private final List<String> got = new ArrayList<>();

    private final IHNQuitResultListener listener = new IHNQuitResultListener() {
        @Override
        public void onCancel() {
            got.add("cancel");
        }

        @Override
        public void onQuit() {
            got.add("quit");
        }
    };

    // The channel quits at once and the game hears onQuit
    @Test
    public void exitQuitsThroughTheChannel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The quit reaches the game synchronously; no looper idling is needed before the assert.
        PayState.exit(activity, listener);
        assertEquals(List.of("quit"), got);
        // The test relies on the target delegate being a ChannelDelegate; the cast throws
        // otherwise.
        ChannelDelegate channel = (ChannelDelegate) PayState.getTargetDelegate();
        assertTrue(channel.calls.contains("quit"));
    }

    // QuitListener: cancel passes through; quit needs no confirm box when the exit-box flag is off
    // (its meta-data key is a hidden string, so the flag reads false); a missing game listener is skipped
    @Test
    public void quitListenerBranches() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QuitListener quitListener = new QuitListener(new QuitRunnable(activity, listener));
        quitListener.onCancel();
        quitListener.onQuit();
        assertEquals(List.of("cancel", "quit"), got);

        // With a null game listener both calls must return without adding to got.
        QuitListener silent = new QuitListener(new QuitRunnable(activity, null));
        silent.onCancel();
        silent.onQuit();
        assertEquals(2, got.size());
    }

    // NoticeDialog's colours are hidden strings, so Color.parseColor refuses them as soon as one
    // is built; the confirm-exit dialog, built on it, stops there too
    @Test
    public void buildingANoticeDialogStopsAtItsHiddenColours() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Constructing the dialog alone must throw StringIndexOutOfBoundsException.
        assertThrows(StringIndexOutOfBoundsException.class, () -> new NoticeDialog(activity));
    }
}
