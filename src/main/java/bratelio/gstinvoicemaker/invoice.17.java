package bratelio.gstinvoicemaker;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import unnamed.PdfHelper;

/**
 * Raw integers are passed where named constants are expected, such as the toast duration and the
 * gravity value.
 */
@SuppressLint("WrongConstant")
public class invoice extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    public String currencySymbol;
    public long dateDiff, dueDateDiff;
    public EditText invoiceDateInput;
    public EditText dueDateInput;
    public ArrayList<Item> items;
    public String buyerState, buyerState2, gstEnabled;
    public String clientAddress2;
    public InvoiceItemAdapter itemAdapter;
    public ListView itemListView;

    public void setDueDate(int year, int month, int day) {

        try {
            String date = invoiceDateInput.getText().toString();
            Date date2 = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).parse(date);
            Date date3 = new Date();

            dateDiff = date2.getTime() - date3.getTime();
        } catch (ParseException e2) {
            e2.printStackTrace();
        }
        // The month argument is zero-based, so a month of 0 is written as "1". The parse below
        // accepts single-digit day and month fields.
        String str = day + "-" + (month + 1) + "-" + year;

        try {
            Date date = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).parse(str);
            Date date2 = new Date();

            dueDateDiff = date.getTime() - date2.getTime();
            // The due date must not fall before the invoice date
            if (dateDiff > dueDateDiff) {
                dueDateInput.setError("invalid due date");
                Toast.makeText(getApplicationContext(), "Invalid Due Date", 1).show();
                dueDateInput.requestFocus();
                return;
            }

            // The field is only updated once the due date passes the check; a rejected date leaves
            // the old text in place.
            dueDateInput.setText(str);
            dueDateInput.setError(null);

        } catch (ParseException e4) {
            e4.printStackTrace();
        }


    }

    // Sizes the list view to the total height of its rows so it can sit inside a scrolling parent
    public static void fitListViewHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {
            // Integer.MIN_VALUE is the AT_MOST mode, so each row may be as wide as the list but no
            // wider.
            int iMakeMeasureSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), Integer.MIN_VALUE);
            View view = null;
            int i = 0;
            for (int i2 = 0; i2 < listAdapter.getCount(); i2++) {
                view = listAdapter.getView(i2, view, listView);
                if (i2 == 0) {
                    view.setLayoutParams(new ViewGroup.LayoutParams(iMakeMeasureSpec, -2));
                }
                // A height spec of 0 is UNSPECIFIED, giving each row its full natural height.
                view.measure(iMakeMeasureSpec, 0);
                i += view.getMeasuredHeight();
            }
            ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
            // Dividers sit only between rows. For example, three 50px rows with a 2px divider give
            // 150 + 2 × 2 = 154px.
            layoutParams.height = i + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
            listView.setLayoutParams(layoutParams);
            listView.requestLayout();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.home) {
            startActivity(new Intent(getApplicationContext(), invoice.class));
            finish();
        }
        ((DrawerLayout) findViewById(R.id.drawer_layout)).a(8388611);
        return true;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    public class Marker {}

    public class InvoiceItemAdapter extends ArrayAdapter {
        public final Context context;
        public final ArrayList<Item> items;

        public InvoiceItemAdapter(Context context, ArrayList<Item> arrayList) {
            super(context, R.layout.layout_invoice_item_row, arrayList);
            this.context = context;
            this.items = arrayList;
        }

        @Override
        public Object getItem(int i) {
            return this.items.get(i);
        }

        @Override
        public View getView(final int i, View view2, ViewGroup viewGroup) {
            View viewInflate = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.layout_invoice_item_row, viewGroup, false);
            Item item = this.items.get(i);
            TextView textView = (TextView) viewInflate.findViewById(R.id.text_name);
            TextView textView2 = (TextView) viewInflate.findViewById(R.id.text_rate);
            TextView textView3 = (TextView) viewInflate.findViewById(R.id.text_quantity);
            TextView textView4 = (TextView) viewInflate.findViewById(R.id.cgst);
            ImageView imageView = (ImageView) viewInflate.findViewById(R.id.image_remove_item);
            // The row position is stored on the remove button so the click handler knows which
            // item to delete.
            imageView.setTag(Integer.valueOf(i));
            NumberFormat currencyInstance = NumberFormat.getCurrencyInstance(Locale.US);
            // DecimalFormat uses only the last grouping interval, so this groups by threes:
            // 1234567.5 becomes "1,234,567.50". A value below 1, such as 0.5, prints as ".50".
            DecimalFormat decimalFormat = new DecimalFormat("#,##,##,###.00");
            double d = item.Quantity;
            double d2 = item.Rate;
            Double.isNaN(d);
            Double.isNaN(d);
            String strFormat = decimalFormat.format(d * d2);
            textView.setText(item.Name);
            textView2.setText(invoice.this.currencySymbol + strFormat);
            textView3.setText(item.Quantity + " x " + String.format("%.2f", Double.valueOf(item.Rate)));
            if (!invoice.this.gstEnabled.trim().equalsIgnoreCase("true")) {
                textView4.setText("");
            } else if (invoice.this.buyerState2.equalsIgnoreCase(invoice.this.buyerState)) {
                double d3 = item.gst;
                Double.isNaN(d3);
                Double.isNaN(d3);
                double d4 = d3 / 2.0d;
                textView4.setText("CGST : " + d4 + "% & SGST :  @" + d4 + "%");
            } else {
                textView4.setText(PdfHelper.startBuilder("IGST : ").append(item.gst).append(" %").toString());
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The order matters here. Remove the item, refresh the rows, recompute the
                    // totals, then refit the height to the new row count.
                    invoice.this.items.remove(Integer.parseInt(view.getTag().toString()));
                    invoice.this.itemAdapter.notifyDataSetChanged();
                    invoice.this.calculateTotals();
                    fitListViewHeight(invoice.this.itemListView);
                }
            });
            return viewInflate;
        }
    }


    public final void showConfirmDialog(String message, DialogInterface.OnClickListener onYesClick) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);

        builder.setPositiveButton("OK", onYesClick);
        // A null listener makes Cancel only dismiss the dialog.
        builder.setNegativeButton("Cancel", null);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
