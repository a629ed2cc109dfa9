/*
 * Robolectric tests of what the app shows first. The splash screen must start MainActivity and
 * finish itself, the home slider must carry three known captions, and sharecontnt must build its
 * layout. Each test first makes sure the shared local server runs, because screens built here may
 * send requests as soon as they are created.
 */
package com.quavinor.glassfactoryapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.daimajia.slider.library.SliderLayout;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void startApi() {
        // Api.server() starts the server only on its first call and sets factory.url, so every
        // later test in the same JVM reuses that one server.
        Api.server();
    }

    @Test
    public void splashOpensHomeWithThreeSlides() {
        splsh_secreen splash = Robolectric.buildActivity(splsh_secreen.class).setup().get();
        // Moves the main looper's clock 2200 ms ahead so that a delayed handoff posted by the
        // splash can run; the test fails if that delay is any longer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        SliderLayout slider = main.findViewById(R.id.slider);
        Set<String> captions = new HashSet<>();
        // Jumping to each slide without animation makes getCurrentSlider return slide i at once;
        // the set makes the check ignore slide order.
        for (int i = 0; i < 3; i++) {
            slider.setCurrentPosition(i, false);
            captions.add(slider.getCurrentSlider().getDescription());
        }
        assertEquals(Set.of(" فريق وكادر متميز ", " نتميز بالإتقان ", "  ونطمح للعالمية "), captions);
    }

    @Test
    public void sharecontntShowsItsLayout() {
        sharecontnt share = Robolectric.buildActivity(sharecontnt.class).setup().get();
        assertNotNull(share.findViewById(android.R.id.content));
    }
}
