/*
 * Launches testcheck and waits until the country spinner shows the three countries in order. It
 * then checks that the first selection, and later setSelection(1), each fill the state spinner
 * with that country's states.
 */
package bratelio.gstinvoicemaker;

import static org.junit.Assert.*;

import android.widget.Spinner;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TestcheckTest extends AppTestSupport {

    @Test
    public void countriesComeFromTheServerAndAChosenCountryFillsItsStates() throws Exception {
        testcheck a = launch(testcheck.class, null);
        Spinner country = a.findViewById(R.id.country);
        Spinner state = a.findViewById(R.id.state);
        // The result of waitUntil is asserted, so a list that never reaches three entries fails
        // the test.
        assertTrue(waitUntil(() -> items(country.getAdapter()).size() == 3));
        assertEquals(List.of("India", "United States", "United Kingdom"), items(country.getAdapter()));
        // the first country is selected by itself and loads its states
        assertTrue(waitUntil(() -> items(state.getAdapter()).contains("Karnataka")));

        country.setSelection(1);
        assertTrue(waitUntil(() -> items(state.getAdapter()).contains("California")));
        assertTrue(items(state.getAdapter()).contains("New York"));
        // Karnataka's absence shows that the state list is replaced, not added to.
        assertFalse(items(state.getAdapter()).contains("Karnataka"));
    }
}
