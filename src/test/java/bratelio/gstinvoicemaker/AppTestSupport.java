/*
 * Test base used by the screen tests. One static setup makes windows count as visible, and
 * BackendStub is started before each test class. Screens are launched through Robolectric's full
 * lifecycle, and a started screen is followed with the exact Intent it was sent. Helpers poll the
 * main looper so asynchronous Volley replies are delivered, and others give access to the MyPrefs
 * store, the Documents/myinvoice folder and field texts and errors.
 */
package bratelio.gstinvoicemaker;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.widget.Adapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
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
    public static void startBackend() {
        BackendStub.start();
    }

    /** Starts cls with intent (null: none) as the system does, its window shown and focused. */
    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start, postCreate, resume and visible. The
        // focus change then marks its window as focused, which drop-downs need.
        return Robolectric.buildActivity(cls, intent).setup().windowFocusChanged(true).get();
    }

    /** Starts the screen from started last, with the very Intent it started, as the system would. */
    public static <T extends Activity> T follow(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent it returns, so each call follows the next
        // start in order. With nothing started it returns null, and the line after it throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The very intent is reused, so any extras the first screen put in reach the next one.
        return launch(screen, next);
    }

    /** Idles the main looper until cond holds or about 5 s have passed; returns cond. */
    public static boolean waitUntil(BooleanSupplier cond) throws InterruptedException {
        // At most 500 rounds of idle plus a 10 ms sleep, so about 5 s. The sleep lets Volley's
        // worker threads post their replies, and idle then runs them on the main looper.
        for (int i = 0; i < 500 && !cond.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        // cond is checked once more, so a condition that turns true during the last round still
        // counts.
        return cond.getAsBoolean();
    }

    /** Idles the main looper for about millis ms, for checks that something does not happen. */
    public static void idleFor(long millis) throws InterruptedException {
        // Uses the wall clock, not the looper's clock, so real network threads get the full time.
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
        // Focus is taken first because the suggestion popup appears only for a focused field.
        field.requestFocus();
        field.setText(typed);
        assertTrue("no suggestions for " + typed, waitUntil(field::isPopupShowing));
        // One more idle so the popup's list has laid out its rows before they are read.
        shadowOf(getMainLooper()).idle();
        ListView list = ShadowListPopupWindow.getLatestListPopupWindow().getListView();
        // Only the laid-out rows are searched; each row's adapter position is
        // getFirstVisiblePosition() plus i. A choice that is not laid out fails the test.
        for (int i = 0; i < list.getChildCount(); i++) {
            int position = list.getFirstVisiblePosition() + i;
            if (choice.equals(String.valueOf(list.getItemAtPosition(position)))) {
                // Clicking the row goes through the list's item listener, as a real tap would, so
                // the field's selection handling runs.
                list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
                return;
            }
        }
        fail(choice + " not among the suggestions for " + typed);
    }

    /** The entries of an adapter (null: none) as text, e.g. a field's current suggestions. */
    public static List<String> items(Adapter adapter) {
        List<String> names = new ArrayList<>();
        // A null adapter gives an empty list instead of throwing.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            names.add(String.valueOf(adapter.getItem(i)));
        }
        return names;
    }

    /** The public Documents folder (made if missing), where the app keeps myinvoice/. */
    public static File documents() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        // mkdirs returns false when the folder already exists; that result is ignored and the
        // folder is returned either way.
        dir.mkdirs();
        return dir;
    }

    /** The file name in Documents/myinvoice, where the app saves the invoices (folder made if missing). */
    public static File myinvoice(String name) {
        File dir = new File(documents(), "myinvoice");
        dir.mkdirs();
        return new File(dir, name);
    }

    /** The MyPrefs store, where the screens keep the organization, the client and the settings. */
    public static SharedPreferences myPrefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
    }

    /**
     * setText runs the field's text watchers, as typing would.
     */
    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String error(Activity a, int id) {
        // String.valueOf turns a missing error into the text "null", so a check against an
        // expected message fails clearly.
        return String.valueOf(((EditText) a.findViewById(id)).getError());
    }
}
