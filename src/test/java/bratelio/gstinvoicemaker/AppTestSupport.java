package bratelio.gstinvoicemaker;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;

import java.io.File;
import java.net.BindException;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;

import backendstub.BackendStub;

/**
 * Shared setup for the screen tests: the app's server stand-in (started once per JVM, reached
 * through surefire's host and trust-store settings), waiting for Volley replies on the main
 * looper, and the public Documents folder that a device already has.
 */
public abstract class AppTestSupport {

    @BeforeClass
    public static void startBackend() {
        try {
            BackendStub.start();
        } catch (IllegalStateException e) {
            // Port 443 held: another test JVM's stand-in, serving the same data file, answers.
            if (!(e.getCause() instanceof BindException)) {
                throw e;
            }
        }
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

    /** The public Documents folder (made if missing), where the app keeps myinvoice/. */
    public static File documents() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        dir.mkdirs();
        return dir;
    }
}
