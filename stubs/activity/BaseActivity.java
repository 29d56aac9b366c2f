// Stand-in for the Flutter engine's activity: it makes the engine's messenger and hands it to
// configureFlutterEngine, as the engine does once it is attached. It runs no Dart and draws nothing.
package activity;

import android.app.Activity;
import android.os.Bundle;

import messaging.Messenger;

public class BaseActivity extends Activity {
    public Messenger messenger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.messenger = new Messenger();
        configureFlutterEngine(this.messenger);
    }

    public void configureFlutterEngine(Messenger messenger) {
    }
}
