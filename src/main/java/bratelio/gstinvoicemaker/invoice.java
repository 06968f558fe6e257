package bratelio.gstinvoicemaker;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.material.navigation.NavigationView;
import com.itextpdf.text.Font;
import java.io.File;
import java.util.ArrayList;

@SuppressLint({"WrongConstant"})
public class invoice extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    //cardview box
    public CardView cardView,footerCard;

    public String logoBase64;

    public ListView itemListView;

    public Button sendButton,addItemButton,albumButton;

    public double rate;
    // hsn is held as an int, so any leading zeros in a code are lost.
    public int quantity,hsn;

    public ArrayList<Item> items;
    public InvoiceItemAdapter itemAdapter;
    public TextView addItemView;
    public TextView sellerNameView,buyerNameView,invoiceNoView,invoiceDateView,dueDateView;
    public TextView subtotalView,taxView,totalView,currencyView,balanceView,notesView;

    public EditText invoiceNoInput,invoiceDateInput,dueDateInput,dcInput,poInput,notesInput;
    public Bitmap logoBitmap;
    public SharedPreferences preferences;
    public Font descriptionFont;

    public Font itemFont;


    // storage permissions requested at runtime
    public static String[] storagePermissions = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    public String itemName,itemDescription,invoiceNumber;
    public String sellerName,gstin,city,sellerState,phone,email,alternateEmail,alternatePhone,alternateGstin,currencySymbol,currency;
    public String buyerState,buyerState2,clientGstin,clientName,clientCing,clientCode, buyerAddress,clientCountry, clientPostalCode,orgPostalCode,companyAddress,clientCity;
    public String bankName, ifscCode,gstEnabled,clientGstinView;

    public long dateDiff;
    public long dueDateMillis;


    public File pdfFile;

    public invoice() {
        // Each entry is a currency symbol, one space, then its name; the escapes are the rupee and
        // pound signs.
        String[] currencies = {
                "$ Dollar",//
                "\u20b9 Indian Rupee",//
                "\u00a3 Pound Sign",//
        };
        // Starts null, so readers must handle the no-logo case.
        logoBase64=null;
        descriptionFont = new Font(Font.FontFamily.HELVETICA, 12.0F);
        // Style 1 is iText's BOLD flag, so item rows render bold at the same 12pt size; a null
        // colour leaves the default colour.
        itemFont = new Font(Font.FontFamily.HELVETICA, 12.0F, 1, null);
    }

}
