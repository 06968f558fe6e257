/*
 * Inflates the home layout and switches the window to fullscreen. It then wires two buttons that
 * each start another screen through an explicit Intent: the invoice form, or the showpdf grid of
 * saved invoice PDFs. Neither click finishes this activity, so Back from the opened screen can
 * return here. No state is shared beyond the two button fields set in onCreate.
 */
package bratelio.gstinvoicemaker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import bratelio.gstinvoicemaker.showpdf.Main3Activity;

/**
 * Home screen, opened after the splash: one button opens the invoice form, the other the grid of
 * saved invoices.
 */
public class MainActivity extends AppCompatActivity {
    public Button createInvoiceButton;
    public Button savedInvoicesButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // This runs after setContentView, so the layout is inflated before the status bar is
        // hidden.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The ids must exist in activity_main, otherwise findViewById returns null and the
        // setOnClickListener calls below throw.
        createInvoiceButton = findViewById(R.id.create_invoice);
        savedInvoicesButton = findViewById(R.id.saved_invoices);

        createInvoiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, invoice.class);
                startActivity(intent);
            }
        });

        savedInvoicesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, Main3Activity.class);
                startActivity(intent);
            }
        });
    }
}
