/*
 * Robolectric walk-throughs of the app start and the saved-invoices grid, driven the way a user
 * would. Each screen's visible texts are collected and printed by show. The texts helper walks the
 * view tree depth-first, skips hidden views and closed drawers, and lists each TextView's text, or
 * its hint in brackets when the field is empty. The splash timing is checked to the millisecond:
 * nothing starts at 2999 ms, and the next screen starts at 3000 ms.
 */
package bratelio.gstinvoicemaker;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bratelio.gstinvoicemaker.showpdf.Main3Activity;

/**
 * The app's start as a device runs it (also the README's start command): the launcher intent opens
 * the splash, after 3 s the home screen, whose "Create Invoice" opens the invoice form. Each screen's
 * visible texts are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppTestSupport {

    @Test
    public void launcherOpensSplashThenHomeWhoseCreateInvoiceShowsSavedDetailsAndToday() {
        // Organization keys start with "o" and client keys with "c". The invoice form shows these
        // values under "From" and "Bill to".
        myPrefs().edit()
                .putString("ocompanyname", "Acme Traders").putString("oemail", "accounts@acme.example")
                .putString("ocode", "+91").putString("omobile", "9800000001").putString("ocity", "Pune")
                .putString("ccompanyname", "Bharat Stores").putString("cemail", "buy@bharat.example")
                .putString("ccode", "+91").putString("cmobile", "9800000002").putString("ccity", "Mumbai")
                .commit();
        // The launcher intent is resolved from the manifest, so this checks which activity is
        // declared as the launcher.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(Splash_screen.class.getName(), launcher.getComponent().getClassName());
        // The clock is read before the splash is created, so the delay the splash posts is
        // measured from about this moment.
        long created = SystemClock.uptimeMillis();
        Splash_screen splash = launch(Splash_screen.class, launcher);
        show("Splash_screen (launcher activity)", splash);
        // Idles up to 1 ms short of 3000 ms. For example, with created=1000 and now=1050, it idles
        // 1949 ms to reach 3999 uptime, and no activity may have started yet.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(created + 2999 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // One more millisecond crosses the 3 s mark, so the splash must have started home and
        // finished itself.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(splash.isFinishing());

        MainActivity home = follow(splash, MainActivity.class);
        assertEquals(List.of("Create Invoice", "Saved Invoices"), show("after 3 s: MainActivity", home));
        home.findViewById(R.id.create_invoice).performClick();
        invoice form = follow(home, invoice.class);
        List<String> shown = show("click \"Create Invoice\": invoice", form);
        // Today's date in dd-MM-yyyy, the format the form is expected to show by default.
        String today = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        // Only the first twelve texts are compared, so the rest of the form's fields do not affect
        // this check.
        assertEquals(List.of("GST Invoice Maker", "From: your organization (tap to edit)", "Acme Traders",
                "accounts@acme.example", "+91 9800000001", "Pune", "Bill to: client (tap to edit)",
                "Bharat Stores", "buy@bharat.example", "+91 9800000002", "Mumbai", today),
                shown.subList(0, 12));
    }

    @Test
    public void savedInvoicesListsThePdfsOfMyinvoiceAndBackReturnsHome() throws Exception {
        // The .txt file shows that only PDF files are listed. createNewFile makes empty files,
        // because only the names are checked here.
        for (String name : new String[] {"INV-1.pdf", "INV-2.pdf", "notes.txt"}) {
            myinvoice(name).createNewFile();
        }
        MainActivity home = launch(MainActivity.class, null);
        home.findViewById(R.id.saved_invoices).performClick();
        Main3Activity grid = follow(home, Main3Activity.class);
        GridView gv = grid.findViewById(R.id.gv);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < gv.getAdapter().getCount(); i++) {
            // getView(i, null, gv) builds each cell without layout, so the names come straight
            // from the adapter.
            names.add(((TextView) gv.getAdapter().getView(i, null, gv).findViewById(R.id.nameTxt)).getText().toString());
        }
        // Sorted because the order in which the grid lists the files is not asserted.
        names.sort(null);
        assertEquals(List.of("INV-1.pdf", "INV-2.pdf"), names);

        // A full down/up pair, as a key press would send. The grid reacts by finishing and by
        // explicitly starting the home screen.
        grid.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        grid.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(grid.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(grid).getNextStartedActivity().getComponent().getClassName());
    }

    /** Prints and returns the texts a user sees on the activity (empty fields show their hint). */
    static List<String> show(String title, Activity a) {
        // Starts from the decor view, so toolbars and drawers are walked along with the content.
        List<String> texts = texts(a.getWindow().getDecorView(), new ArrayList<>());
        System.out.println("== " + title);
        for (String t : texts) {
            System.out.println("   " + t);
        }
        return texts;
    }

    static List<String> texts(View v, List<String> out) {
        // && binds tighter than ||: a view is skipped if it is not VISIBLE, or if it is a
        // DrawerLayout child with a gravity, meaning a drawer, that is currently closed. Content
        // children have NO_GRAVITY and are kept.
        if (v.getVisibility() != View.VISIBLE || v.getParent() instanceof DrawerLayout
                && ((DrawerLayout.LayoutParams) v.getLayoutParams()).gravity != Gravity.NO_GRAVITY
                && !((DrawerLayout) v.getParent()).isDrawerOpen(v)) {
            return out;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // An empty field with a hint gives "(hint)". A field without a hint gives its text
            // even when empty, and the next check drops that.
            String s = t.length() > 0 || t.getHint() == null ? t.getText().toString() : "(" + t.getHint() + ")";
            if (!s.isEmpty()) {
                out.add(s);
            }
        }
        // The instanceof check is in the loop condition, so a view that is not a ViewGroup runs
        // zero iterations.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            texts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }
}
