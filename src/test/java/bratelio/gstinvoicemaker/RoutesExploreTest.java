package bratelio.gstinvoicemaker;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(org.robolectric.ParameterizedRobolectricTestRunner.class)
public class RoutesExploreTest extends InvoiceFormTestBase {
    void run(String gst, String cstate, boolean tpl, boolean send, boolean logo) throws Exception {
        saveParties(gst, cstate, tpl, logo);
        invoice form = openForm();
        addItem(form, "Basmati rice", "25 kg bag", "250", "4", "1006", "18");
        addItem(form, "Tea", "Assam leaf", "120.5", "2", "902", "5");
        System.out.println("=== " + gst + " " + cstate + " tpl=" + tpl + " send=" + send + " logo=" + logo);
        try {
            form.findViewById(send ? R.id.send : R.id.generate).performClick();
        } catch (Throwable t) { t.printStackTrace(System.out); }
        System.out.println("exists " + savedPdf("INV-7").exists() + " toast " + ShadowToast.getTextOfLatestToast());
        if (savedPdf("INV-7").exists()) System.out.println(pdfText(savedPdf("INV-7")));
        Intent i;
        while ((i = shadowOf(form).getNextStartedActivity()) != null) {
            System.out.println("STARTED " + i + " extras " + i.getExtras() + " inner " + offered(i) + " " + (offered(i).getExtras()));
        }
    }
    @org.robolectric.ParameterizedRobolectricTestRunner.Parameters(name="{0}")
    public static java.util.Collection<Object[]> keys() {
        java.util.List<Object[]> l = new java.util.ArrayList<>();
        for (String k : System.getProperty("routes","").split(",")) l.add(new Object[]{k});
        return l;
    }
    final String only;
    public RoutesExploreTest(String k) { only = k; }
    @Test public void all() throws Exception {
        String[][] r = {{"true","Maharashtra"},{"true","Karnataka"},{"false","Maharashtra"}};
        for (boolean send : new boolean[]{false, true})
          for (boolean tpl : new boolean[]{false, true})
            for (String[] x : r) {
              String key = (send?"S":"G") + (tpl?"T":"P") + x[0].charAt(0) + x[1].charAt(0);
              if (only.equals(key)) run(x[0], x[1], tpl, send, Boolean.getBoolean("logo"));
            }
    }
}
