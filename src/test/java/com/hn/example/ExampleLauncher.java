package com.hn.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Starts the example game under Robolectric, the host here: mvn -B -q test -Dtest=ExampleLauncher */
@RunWith(RobolectricTestRunner.class)
public class ExampleLauncher {

    @Test
    public void start() throws Exception {
        // setup() runs onCreate through onResume, so every SDK call in GameActivity starts here.
        Robolectric.buildActivity(GameActivity.class).setup();
        // Each round sleeps 50 ms so background threads can post their answers, then runs 500 ms
        // of looper time. Twenty rounds give 10 s of posted callbacks.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }
}
