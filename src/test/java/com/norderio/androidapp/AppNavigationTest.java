package com.norderio.androidapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import launch.Screen;
import stubs.server.StubServer;

import static org.junit.Assert.assertTrue;

/** Moving through the running app: the home's tabs and a show's page, with the replacement server's content. */
@RunWith(RobolectricTestRunner.class)
public class AppNavigationTest {

    @Test
    public void theTabsAndAShowPageOpenWithTheirContent() throws Exception {
        try (StubServer server = StubServer.start()) {
            Activity home = Screen.run(Screen.startLauncher(), Duration.ofSeconds(3));
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

            Screen.click(home, "NEWS SHOW");
            assertShows(Screen.run(home, Duration.ofSeconds(2)), "NEWS SHOW", "S'abonner", "Partager");
            Screen.click(home, "Library");
            assertShows(Screen.run(home, Duration.ofSeconds(2)), "Bibliothèque", "0 Téléchargements");
            Screen.click(home, "Search");
            assertShows(Screen.run(home, Duration.ofSeconds(2)), "Rechercher");
        }
    }

    private static void assertShows(Activity activity, String... texts) {
        List<String> shown = Screen.texts(activity);
        assertTrue(shown.toString(), shown.containsAll(List.of(texts)));
    }
}
