package com.norderio.androidapp;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import launch.Screen;
import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The start as Android runs it: FmmApplication, then HomeActivity with the skeleton's tabs, the
 * first tab's carousels and, on a first start, the consent notice over them.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startShowsTheHomeTabsThePodcastCarouselAndTheConsentNotice() throws Exception {
        try (StubServer server = StubServer.start()) {
            Activity home = Screen.run(Screen.startLauncher(), Duration.ofSeconds(3));
            List<String> texts = Screen.texts(home);
            assertEquals("com.norderio.androidapp.home.HomeActivity", home.getClass().getName());
            assertTrue(texts.toString(), texts.containsAll(List.of("Podcasts", "Search", "Library", "Shows", "NEWS SHOW", "Your consent")));
        }
    }
}
