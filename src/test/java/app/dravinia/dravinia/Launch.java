package app.dravinia.dravinia;

import messaging.Channel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app: launches MainActivity from the manifest's launcher intent and prints the channels
 * it registered. Run with -Dtest=Launch (surefire does not take this class for a test).
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        MainActivity activity = Dart.launch();
        for (Channel channel : new Channel[]{activity.eventChannel, activity.backupChannel, activity.settingsChannel}) {
            System.out.println("channel registered: " + channel.name);
        }
    }
}
