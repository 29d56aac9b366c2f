package app.dravinia.dravinia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class BackupChannelTest {
    /** A document provider: names a file of the app's files folder, declaring the size in ?size. */
    public static final class Documents extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            Object column = projection[0].equals("_size") ? uri.getQueryParameter("size") : uri.getLastPathSegment();
            cursor.addRow(new Object[]{column});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(new File(getContext().getFilesDir(), uri.getLastPathSegment()), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "application/json";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static Map<String, Object> save(String name, byte[] bytes) {
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("suggestedName", name);
        arguments.put("bytes", bytes);
        return arguments;
    }

    /** The picker returns: the worker's run is awaited, then the main looper idled. */
    private static void pick(MainActivity activity, int requestCode, Uri document) throws Exception {
        activity.onActivityResult(requestCode, document == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, new Intent().setData(document));
        activity.worker.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<Object> openPicked(MainActivity activity, Uri document) throws Exception {
        List<Object> answers = Dart.call(activity, "backup", "openBackup", null);
        pick(activity, 7102, document);
        return answers;
    }

    @Test
    public void saveBackupWritesThePickedDocument() throws Exception {
        MainActivity activity = Dart.launch();
        File file = new File(activity.getFilesDir(), "backup.json");
        Files.write(file.toPath(), "an older and longer backup".getBytes());
        byte[] bytes = "{\"v\":1}".getBytes();

        List<Object> answers = Dart.call(activity, "backup", "saveBackup", save("backup.json", bytes));
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(7101, picker.requestCode);
        assertEquals("android.intent.action.CREATE_DOCUMENT", picker.intent.getAction());
        assertEquals("application/json", picker.intent.getType());
        assertEquals("backup.json", picker.intent.getStringExtra("android.intent.extra.TITLE"));
        pick(activity, 7101, Uri.fromFile(file));
        assertEquals(Arrays.asList(true), answers);
        assertArrayEquals(bytes, Files.readAllBytes(file.toPath()));

        answers = Dart.call(activity, "backup", "saveBackup", save("backup.json", bytes));
        pick(activity, 7101, null);
        assertEquals(Arrays.asList(false), answers);
    }

    @Test
    public void openBackupAnswersThePickedDocument() throws Exception {
        MainActivity activity = Dart.launch();
        Robolectric.setupContentProvider(Documents.class, "documents");
        byte[] bytes = "{\"v\":2}".getBytes();
        Files.write(new File(activity.getFilesDir(), "saved.json").toPath(), bytes);

        List<Object> answers = Dart.call(activity, "backup", "openBackup", null);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(7102, picker.requestCode);
        assertEquals("android.intent.action.OPEN_DOCUMENT", picker.intent.getAction());
        pick(activity, 7102, Uri.parse("content://documents/saved.json?size=7"));
        Map<?, ?> picked = (Map<?, ?>) answers.get(0);
        assertEquals("saved.json", picked.get("name"));
        assertArrayEquals(bytes, (byte[]) picked.get("bytes"));

        assertEquals(Arrays.asList((Object) null), openPicked(activity, null));
    }

    @Test
    public void badArgumentsBusyPickersAndFailuresAreAnswered() throws Exception {
        MainActivity activity = Dart.launch();
        List<Object> invalid = Arrays.asList("error invalid_arguments");
        byte[] bytes = {1};
        for (Object arguments : new Object[]{save(null, bytes), save(" ", bytes), save("a".repeat(129), bytes),
                save("a/b.json", bytes), save("a\\b.json", bytes), save("b.json", new byte[0]),
                save("b.json", new byte[10485761]), "b.json"}) {
            assertEquals(invalid, Dart.call(activity, "backup", "saveBackup", arguments));
        }

        Dart.call(activity, "backup", "openBackup", null);
        assertEquals(Arrays.asList("error busy"), Dart.call(activity, "backup", "saveBackup", save("b.json", bytes)));
        assertEquals(Arrays.asList("error busy"), Dart.call(activity, "backup", "openBackup", null));
        pick(activity, 7102, null);

        Robolectric.setupContentProvider(Documents.class, "documents");
        File large = new File(activity.getFilesDir(), "large.json");
        try (RandomAccessFile file = new RandomAccessFile(large, "rw")) {
            file.setLength(10485761);
        }
        Files.write(new File(activity.getFilesDir(), "small.json").toPath(), bytes);
        List<Object> tooLarge = Arrays.asList("error file_too_large");
        assertEquals(tooLarge, openPicked(activity, Uri.parse("content://documents/small.json?size=10485761")));
        assertEquals(tooLarge, openPicked(activity, Uri.fromFile(large)));
        assertEquals(Arrays.asList("error read_failed"), openPicked(activity, Uri.fromFile(new File(large.getParent(), "missing.json"))));

        shadowOf(activity.getApplication()).checkActivities(true);
        assertEquals(Arrays.asList("error write_failed"), Dart.call(activity, "backup", "saveBackup", save("b.json", bytes)));
        assertEquals(Arrays.asList("error read_failed"), Dart.call(activity, "backup", "openBackup", null));
    }
}
