/*
 * Part of the phone stand-in (AppHost): one Robolectric session that launches the app as Android would,
 * shows the first screen (the splash ad), follows the app to the screen it settles on, prints that
 * screen's texts and writes it to target/screen.png (and its activity alone, under any dialog, to
 * target/screen-activity.png).
 */
package stub.host;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {
    @Test
    public void launch() throws Exception {
        Host host = new Host();
        Activity screen = host.launch(1_000);
        System.out.println("screen: " + screen.getClass().getName() + "\n" + Host.texts());
        host.run(10_000);
        screen = host.top();
        System.out.println("screen: " + screen.getClass().getName() + "\n" + Host.texts());
        File png = new File("target/screen.png");
        File under = new File("target/screen-activity.png");
        Host.screenshot(screen, true, png);
        Host.screenshot(screen, false, under);
        System.out.println("picture: " + png.getAbsolutePath() + " (its activity without dialogs: " + under.getName() + ")");
    }
}
