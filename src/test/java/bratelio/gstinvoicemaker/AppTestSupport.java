package bratelio.gstinvoicemaker;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.Adapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import java.io.File;
import java.net.BindException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowListPopupWindow;

import backendstub.BackendStub;

/**
 * Shared setup for the screen tests: the app's server stand-in (started once per JVM, reached
 * through surefire's host and trust-store settings), waiting for Volley replies on the main
 * looper, and the public Documents folder that a device already has.
 */
public abstract class AppTestSupport {

    static {
        // Shown windows count as visible, as on a device (an AutoCompleteTextView shows its
        // suggestions only in a visible window); Robolectric's default is not visible.
        System.setProperty("robolectric.areWindowsMarkedVisible", "true");
    }

    /** Test classes whose screens talk to the server extend this class. */
    @BeforeClass
    public static void startBackend() throws InterruptedException {
        // Port 443 may be held by another test JVM's stand-in; wait for it (up to 30 s, once
        // per JVM), then let that one, serving the same data file, answer.
        for (int i = 0; System.getProperty("backend.stub.elsewhere") == null; i++) {
            try {
                BackendStub.start();
                return;
            } catch (IllegalStateException e) {
                if (!(e.getCause() instanceof BindException)) {
                    throw e;
                } else if (i == 60) {
                    System.setProperty("backend.stub.elsewhere", "true");
                }
                // start() read the data file before the bind failed; it reads it again.
                BackendStub.rows.clear();
            }
            Thread.sleep(500);
        }
    }

    /** Starts cls with intent (null: none) as the system does, its window shown and focused. */
    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().windowFocusChanged(true).get();
    }

    /** Idles the main looper until cond holds or about 5 s have passed; returns cond. */
    public static boolean waitUntil(BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 500 && !cond.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        return cond.getAsBoolean();
    }

    /** Idles the main looper for about millis ms, for checks that something does not happen. */
    public static void idleFor(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Types typed into field, waits for its suggestions and taps the one reading choice, as a
     * user picks from the drop-down.
     */
    public static void pickSuggestion(AutoCompleteTextView field, String typed, String choice) throws InterruptedException {
        field.requestFocus();
        field.setText(typed);
        assertTrue("no suggestions for " + typed, waitUntil(field::isPopupShowing));
        shadowOf(getMainLooper()).idle();
        ListView list = ShadowListPopupWindow.getLatestListPopupWindow().getListView();
        for (int i = 0; i < list.getChildCount(); i++) {
            int position = list.getFirstVisiblePosition() + i;
            if (choice.equals(String.valueOf(list.getItemAtPosition(position)))) {
                list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
                return;
            }
        }
        fail(choice + " not among the suggestions for " + typed);
    }

    /** The entries of an adapter (null: none) as text, e.g. a field's current suggestions. */
    public static List<String> items(Adapter adapter) {
        List<String> names = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            names.add(String.valueOf(adapter.getItem(i)));
        }
        return names;
    }

    /** The public Documents folder (made if missing), where the app keeps myinvoice/. */
    public static File documents() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        dir.mkdirs();
        return dir;
    }
}
