/*
 * Runs the shared launch with Robolectric's native graphics, so the saved screen is really drawn;
 * its PNG is named kotlin-app.
 */
package launch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Starts the Kotlin app: FmmApplication, then the launcher activity. See README.md. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartKotlinApp {
    @Test
    public void start() throws Exception {
        Launcher.run("kotlin-app");
    }
}
