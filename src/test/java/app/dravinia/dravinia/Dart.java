package app.dravinia.dravinia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import messaging.Channel;
import messaging.MethodResult;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The Dart side in tests: it launches MainActivity as the launcher does and keeps the answers to
 * the calls it makes through the engine stand-in.
 */
final class Dart implements MethodResult {
    final List<Object> answers = new ArrayList<>();

    static MainActivity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return (MainActivity) Robolectric.buildActivity(activity, intent).setup().get();
    }

    static List<Object> call(MainActivity activity, String channel, String method, Object arguments) {
        Dart dart = new Dart();
        new Channel(activity.messenger.peer, channel).invokeMethod(method, arguments, dart);
        return dart.answers;
    }

    @Override
    public void success(Object result) {
        answers.add(result);
    }

    @Override
    public void notImplemented() {
        answers.add("not implemented");
    }

    @Override
    public void error(String code, String message, Object details) {
        answers.add("error " + code);
    }
}
