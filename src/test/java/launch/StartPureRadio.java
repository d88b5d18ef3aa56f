/*
 * Runs the shared launch with native graphics, so the screen is really rendered, and saves the PNG
 * as pureradio.
 */
package launch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Starts the Java app: MainApp, then SplashActivity and what it opens. See README.md. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartPureRadio {
    @Test
    public void start() throws Exception {
        Launcher.run("pureradio");
    }
}
