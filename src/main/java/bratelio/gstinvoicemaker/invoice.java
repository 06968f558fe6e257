package bratelio.gstinvoicemaker;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.Image;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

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
    public String clientAddress,clientGstin,orgAddress,orgAddress2,clientMobile,clientEmail,orgEmail,orgMobile,orgGstin,currencySymbol,currency;
    public String clientState,orgState,clientName,clientCing,clientCode, orgCompanyName,clientCountry, clientPostalCode,orgPostalCode,invoiceDateText,clientCity;
    public String bankName, orgCountry,gstEnabled;
    public TextView clientMobileText;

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
        // Item rows render bold at the same 12pt size; a null colour leaves the default colour.
        itemFont = new Font(Font.FontFamily.HELVETICA, 12.0F, Font.BOLD, null);
    }
    public String clientCompanyName;
    public TextView subTotalView;
    public TextView totalTaxView;
    public TextView totalAmountView;
    public String orgCity;
    public String clientAddress2;

    /**
     * Builds the invoice PDF under Documents/myinvoice, named after the invoice number. The layout
     * runs top to bottom: title, invoice details, logo, addresses, item table, totals, notes and
     * signature. It throws FileNotFoundException if the output file cannot be opened.
     */
    public final void saveAndOpenTemplateInterStatePdf() throws FileNotFoundException, DocumentException {

        // mkdir creates only the last folder, and its result is not checked. If the folder cannot
        // be created, the FileOutputStream below throws FileNotFoundException.
        File docsFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath() + "/myinvoice");
        if (!docsFolder.exists()) {
            docsFolder.mkdir();
        }

        String pdfnamess = docsFolder.getAbsolutePath();
        // The invoice number is used unchanged as the file name. Generating an invoice with the
        // same number replaces the earlier PDF, because FileOutputStream truncates an existing
        // file. An empty number gives a file named ".pdf".
        String pdfname = invoiceNoInput.getText().toString();
        pdfFile = new File(pdfnamess,  pdfname +".pdf");
        // The stream is opened before the document is built, so an unwritable path fails here,
        // before any layout work is done.
        FileOutputStream output = new FileOutputStream(pdfFile);

        // Font roles: fontW (12) for plain values, fontlarge (16 bold) for the title and the
        // names, and fontH (13 bold) for the header labels.
        Font fontW = new Font(Font.FontFamily.HELVETICA, 12);
        Font fontlarge = new Font(Font.FontFamily.HELVETICA, 16, Font.BOLD);
        Font fontH = new Font(Font.FontFamily.HELVETICA, 13, Font.BOLD);
        FontFactory.getFont("/assets/PlayfairDisplay-Regular.ttf", "Identity-H", true, 12.0F);

        Document document = new Document();
        PdfWriter.getInstance(document, output);
        document.open();
        Paragraph itemParagraph = new Paragraph("");
        Paragraph headerParagraph = new Paragraph("");
        // Alignment 1 is Element.ALIGN_CENTER in iText, so the title is centered.
        Paragraph taxInvoiceParagraph = new Paragraph("Tax Invoice", fontlarge);
        taxInvoiceParagraph.setAlignment(1);
        Paragraph image = new Paragraph("");

        // Five columns hold ten cells, which makes two rows. The labels go in the first row and
        // the values in the second, in the same order, so each value sits under its label.
        PdfPTable poTable = new PdfPTable(5);
        PdfPCell invoicenoCell = new PdfPCell(new Phrase("Invoice No ", fontH));
        invoicenoCell.setBorder(8);
        invoicenoCell.setHorizontalAlignment(1);

        PdfPCell invoicedateCell = new PdfPCell(new Phrase("Invoice Date ", fontH));
        invoicedateCell.setBorder(8);
        invoicedateCell.setHorizontalAlignment(1);

        PdfPCell duedateHcell = new PdfPCell(new Phrase("Due Date ", fontH));
        duedateHcell.setBorder(8);
        duedateHcell.setHorizontalAlignment(1);

        PdfPCell pohcell = new PdfPCell(new Phrase("PO ", fontH));
        pohcell.setBorder(8);
        pohcell.setHorizontalAlignment(1);

        PdfPCell dcHcell = new PdfPCell(new Phrase("DC ", fontH));
        dcHcell.setBorder(8);
        dcHcell.setHorizontalAlignment(1);

        PdfPCell invonoCell = new PdfPCell(new Phrase(invoiceNoInput.getText().toString(), fontW));
        invonoCell.setBorder(8);
        invonoCell.setHorizontalAlignment(1);

        PdfPCell invodateCell = new PdfPCell(new Phrase(invoiceDateInput.getText().toString(), fontW));
        invodateCell.setBorder(8);
        invodateCell.setHorizontalAlignment(1);

        PdfPCell duedateCell = new PdfPCell(new Phrase(dueDateInput.getText().toString(), fontW));
        duedateCell.setBorder(8);
        duedateCell.setHorizontalAlignment(1);

        PdfPCell poCell = new PdfPCell(new Phrase(poInput.getText().toString(), fontW));
        poCell.setBorder(8);
        poCell.setHorizontalAlignment(1);

        PdfPCell dcCell = new PdfPCell(new Phrase(dcInput.getText().toString(), fontW));
        dcCell.setBorder(8);
        dcCell.setHorizontalAlignment(1);

        poTable.setWidthPercentage(100.0F);
        // The argument order here is the row order of the table. The four label cells and dcHcell
        // fill the first row, and the five value cells fill the second.
        PdfHelper.addCells(poTable, invoicenoCell, invoicedateCell, duedateHcell, pohcell);
        PdfHelper.addCells(poTable, dcHcell, invonoCell, invodateCell, duedateCell);
        poTable.addCell(poCell);
        poTable.addCell(dcCell);

        headerParagraph.add(poTable);

        // Android's Base64.decode throws on a null string and on malformed input. decodeByteArray
        // returns null if the bytes are not a supported image, and in that case the logo is
        // skipped.
        byte[] imageBytes = Base64.decode(logoBase64, Base64.DEFAULT);
        logoBitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        if (logoBitmap != null) {
            try {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // The logo is re-encoded as PNG before it goes into the PDF. PNG is lossless, so
                // Android ignores the quality value 100.
                logoBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                byte[] byteArray = stream.toByteArray();
                Image logoImage = Image.getInstance(byteArray);
                logoImage.setAlignment(2);
                logoImage.scaleToFit(150.0f, 120.0f);
                image.add(logoImage);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                document.add(taxInvoiceParagraph);
                document.add(Chunk.NEWLINE);
                PdfPTable addressTable = new PdfPTable(2);

                addressTable.setWidthPercentage(100.0F); // Set table width to 100%

                // Buyer's details in the left column, seller's in the right one
                PdfPCell buyerHHCell = new PdfPCell(new Phrase("Bill To", fontlarge));
                buyerHHCell.setBorder(0);
                PdfPCell buyerHCell = new PdfPCell(new Phrase(" ", fontlarge));
                buyerHCell.setBorder(0);
                buyerHCell.setHorizontalAlignment(2);
                PdfPCell sellerHHCell = new PdfPCell(new Phrase(" ", fontlarge));
                sellerHHCell.setBorder(0);
                PdfPCell spaceHCell = new PdfPCell(new Phrase(" ", fontlarge));
                // Each helper call receives the cell built just before it, so these cells must be
                // created in this exact sequence. The text is the prefix followed by the field; a
                // null field is appended as the text "null".
                PdfPCell clientCompanyNameCell = new PdfPCell(new Phrase(PdfHelper.setBorderAndBuild(spaceHCell, 0, "").append(clientCompanyName).toString(), fontlarge));
                PdfPCell orgCompanyNameCell = new PdfPCell(new Phrase(PdfHelper.setBorderAndBuild(clientCompanyNameCell, 0, "").append(orgCompanyName).toString(), fontlarge));
                orgCompanyNameCell.setBorder(0);
                orgCompanyNameCell.setHorizontalAlignment(2);
                orgCompanyNameCell.setHorizontalAlignment(2);
                // String concatenation turns a null address line into the text "null" instead of
                // throwing.
                PdfPCell clientAddressCell = new PdfPCell(new Phrase("" + clientAddress, fontW));
                PdfPCell orgAddressCell = new PdfPCell(new Phrase(PdfHelper.setBorderAndBuild(clientAddressCell, 0, "").append(orgAddress).toString(), fontW));
                PdfPCell clientAddress2Cell = new PdfPCell(new Phrase(PdfHelper.setBorderAndBuild(orgAddressCell, 0, "").append(clientAddress2).toString(), fontW));
                PdfPCell orgAddress2Cell = new PdfPCell(new Phrase(PdfHelper.setBorderAndBuild(clientAddress2Cell, 0, "").append(orgAddress2).toString(), fontW));
                PdfPCell clientCityCell = new PdfPCell(new Phrase(PdfHelper.setBorderAlignAndBuild(orgAddress2Cell, 0, 2, "").append(clientCity).toString(), fontW));
                clientCityCell.setBorder(0);
                orgAddressCell.setHorizontalAlignment(2);
                PdfPCell orgCityCell = new PdfPCell(new Phrase("" + orgCity, fontW));
                PdfPCell clientStateCell = new PdfPCell(new Phrase(PdfHelper.setBorderAlignAndBuild(orgCityCell, 0, 2, "").append(clientState).toString(), fontW));
                PdfPCell orgStateCell = new PdfPCell(new Phrase(PdfHelper.setBorderAndBuild(clientStateCell, 0, "").append(orgState).toString(), fontW));
                PdfPCell clientMobileCell = new PdfPCell(new Phrase(PdfHelper.setBorderAlignAndBuild(orgStateCell, 0, 2, "Ph : ").append(clientMobile).toString(), fontW));
                PdfPCell orgMobileCell = new PdfPCell(new Phrase(PdfHelper.setBorderAndBuild(clientMobileCell, 0, "Ph : ").append(orgMobile).toString(), fontW));
                PdfPCell clientEmailCell = new PdfPCell(new Phrase(PdfHelper.setBorderAndBuild(orgMobileCell, 0, "Email : ").append(clientEmail).toString(), fontW));
                PdfPCell orgEmailCell = new PdfPCell(new Phrase(PdfHelper.setBorderAndBuild(clientEmailCell, 0, "Email : ").append(orgEmail).toString(), fontW));
                PdfPCell clientGstinCell = new PdfPCell(new Phrase(PdfHelper.setBorderAlignAndBuild(orgEmailCell, 0, 2, "GSTIN : ").append(clientGstin).toString(), fontW));
                PdfPCell orgGstinCell = new PdfPCell(new Phrase(PdfHelper.setBorderAndBuild(clientGstinCell, 0, "GSTIN : ").append(orgGstin).toString(), fontW));
                orgGstinCell.setBorder(0);
                orgGstinCell.setHorizontalAlignment(2);
                orgMobileCell.setHorizontalAlignment(2);

                // Add cells to the table
                addressTable.setHorizontalAlignment(2);

                // The table has two columns, so the cells fill rows in pairs: the buyer value
                // lands on the left and the seller value on the right. Twenty cells give ten rows.
                // Inserting or removing a single cell moves every later value to the other side.
                addressTable.addCell(buyerHHCell);
                addressTable.addCell(buyerHCell);
                addressTable.addCell(sellerHHCell);
                PdfHelper.addCells(addressTable, spaceHCell, clientCompanyNameCell, orgCompanyNameCell, clientAddressCell);
                PdfHelper.addCells(addressTable, orgAddressCell, clientAddress2Cell, orgAddress2Cell, clientCityCell);
                PdfHelper.addCells(addressTable, orgCityCell, clientStateCell, orgStateCell, clientMobileCell);
                PdfHelper.addCells(addressTable, orgMobileCell, clientEmailCell, orgEmailCell, clientGstinCell);
                addressTable.addCell(orgGstinCell);

                itemParagraph.add(addressTable);
                document.add(headerParagraph);
                document.add(Chunk.NEWLINE);
                document.add(Chunk.NEWLINE);
                document.add(image);
                document.add(itemParagraph);
                document.add(Chunk.NEWLINE);
                PdfPTable table = PdfHelper.addTextAndCreateTable(document, Chunk.NEWLINE, "", 7);
                // Relative column widths that add up to 8.1. The item and description column gets
                // 1.8 / 8.1, about 22% of the table width, and the others about 12% each, with
                // Amount at about 16%.
                table.setWidths(new float[]{1.0F, 1.8F, 1.0F, 1.0F, 1.0F, 1.0F, 1.3F});

                table.setWidthPercentage(100.0F);

                // Add header cells
                PdfPCell hcell1 = new PdfPCell(new Phrase(""));
                table.getDefaultCell().setBorder(0);
                table.setWidthPercentage(100.0F);
                table.setSpacingBefore(0.0F);
                table.setSpacingAfter(0.0F);

                hcell1.setColspan(10);
                hcell1.setPadding(6.0F);
                hcell1.setBackgroundColor(new BaseColor(140, 221, 8)); // Light greenish background

                hcell1.setHorizontalAlignment(1);
                hcell1.setBorder(0);
                table.addCell(hcell1);
                table.getDefaultCell().setHorizontalAlignment(1);
                table.getDefaultCell().setBackgroundColor(BaseColor.GRAY);
                table.getDefaultCell().setPaddingBottom(8.0F);
                table.getDefaultCell().setPaddingBottom(8.0F);
                table.getDefaultCell().setBorderWidthTop(1.0F);
                table.getDefaultCell().setBorderColor(BaseColor.GRAY);
                table.getDefaultCell().setHorizontalAlignment(2);
                table.addCell("S.No");
                table.getDefaultCell().setHorizontalAlignment(0);
                table.addCell("Items & Desc");
                table.getDefaultCell().setHorizontalAlignment(2);
                PdfHelper.addAlignedCells(table, "HSN", 2, "Qty", 2);
                PdfHelper.addAlignedCells(table, "Unit Cost", 2, "IGST", 2);
                table.addCell("Amount");
                hcell1.setBorderColor(BaseColor.BLACK);
                hcell1.setBorderWidth(4.0F);
                hcell1.setBorder(0);
                table.getDefaultCell().setHorizontalAlignment(1);
                table.getDefaultCell().setBackgroundColor(null);
                table.getDefaultCell().setPaddingTop(10.0F);
                table.getDefaultCell().setPaddingTop(10.0F);
                addItemRows(table, 2, true, false);
                hcell1.setBorder(0);

                document.add(table);

                PdfPTable totTable = PdfHelper.addAndCreateTable(document, Chunk.NEWLINE, 2);
                totTable.setWidths(new float[]{3.0F, 1.0F});
                totTable.setWidthPercentage(100.0F);

                PdfPCell hsr1Cell = new PdfPCell(new Phrase("SubTotal"));
                hsr1Cell.setBorder(0);
                hsr1Cell.setHorizontalAlignment(2);

                PdfPCell hdr11Cell = new PdfPCell(new Phrase(subTotalView.getText().toString()));
                hdr11Cell.setBorder(0);
                hdr11Cell.setHorizontalAlignment(2);

                PdfPCell hsr2Cell = new PdfPCell(new Phrase("Total Tax"));
                hsr2Cell.setBorder(0);
                hsr2Cell.setHorizontalAlignment(2);

                PdfPCell hdr22Cell = new PdfPCell(new Phrase(totalTaxView.getText().toString()));
                hdr22Cell.setBorder(0);
                hdr22Cell.setHorizontalAlignment(2);

                PdfPCell hsr3Cell = new PdfPCell(new Phrase("Total Amount"));
                hsr3Cell.setBorder(0);
                hsr3Cell.setHorizontalAlignment(2);

                PdfPCell hdr33Cell = new PdfPCell(new Phrase(totalAmountView.getText().toString()));
                hdr33Cell.setBorder(0);
                hdr33Cell.setHorizontalAlignment(2);

                totTable.addCell(hsr1Cell);
                PdfHelper.addCells(totTable, hdr11Cell, hsr2Cell, hdr22Cell, hsr3Cell);
                totTable.addCell(hdr33Cell);

                document.add(totTable);

                // Notes Section
                Paragraph notesParagraph = new Paragraph(notesInput.getText().toString());
                notesParagraph.setAlignment(0);

                Paragraph sellerSignatureParagraph = PdfHelper.addAndCreateParagraph(document, Chunk.NEWLINE, "Authorized Signature", 2, notesParagraph);

                document.add(Chunk.NEWLINE);
                document.add(sellerSignatureParagraph);
                document.close();
                openGeneratedPdf();
                return;
            } catch (IOException e) {
                e.printStackTrace();
                document.add(taxInvoiceParagraph);
                document.add(Chunk.NEWLINE);
                PdfPTable addressTable = new PdfPTable(2);

                addressTable.setWidthPercentage(100.0F); // Set table width to 100%

                // Buyer's details in the left column, seller's in the right one
                PdfPCell buyerHHCell = new PdfPCell(new Phrase("Bill To", fontlarge));
                buyerHHCell.setBorder(0);
                PdfPCell buyerHCell = new PdfPCell(new Phrase(" ", fontlarge));
                buyerHCell.setBorder(0);
                buyerHCell.setHorizontalAlignment(2);
                PdfPCell sellerHHCell = new PdfPCell(new Phrase(" ", fontlarge));
                sellerHHCell.setBorder(0);
                PdfPCell spaceHCell = new PdfPCell(new Phrase(" ", fontlarge));
                PdfPCell clientCompanyNameCell = new PdfPCell(new Phrase(PdfHelper.setBorderAndBuild(spaceHCell, 0, "").append(clientCompanyName).toString(), fontlarge));
                PdfPCell orgCompanyNameCell = new PdfPCell(new Phrase(PdfHelper.setBorderAndBuild(clientCompanyNameCell, 0, "").append(orgCompanyName).toString(), fontlarge));
                orgCompanyNameCell.setBorder(0);
                orgCompanyNameCell.setHorizontalAlignment(2);
                orgCompanyNameCell.setHorizontalAlignment(2);
                PdfPCell clientAddressCell = new PdfPCell(new Phrase("" + clientAddress, fontW));
                PdfPCell orgAddressCell = new PdfPCell(new Phrase(PdfHelper.setBorderAndBuild(clientAddressCell, 0, "").append(orgAddress).toString(), fontW));
                PdfPCell clientAddress2Cell = new PdfPCell(new Phrase(PdfHelper.setBorderAndBuild(orgAddressCell, 0, "").append(clientAddress2).toString(), fontW));
                PdfPCell orgAddress2Cell = new PdfPCell(new Phrase(PdfHelper.setBorderAndBuild(clientAddress2Cell, 0, "").append(orgAddress2).toString(), fontW));
                PdfPCell clientCityCell = new PdfPCell(new Phrase(PdfHelper.setBorderAlignAndBuild(orgAddress2Cell, 0, 2, "").append(clientCity).toString(), fontW));
                clientCityCell.setBorder(0);
                orgAddressCell.setHorizontalAlignment(2);
                PdfPCell orgCityCell = new PdfPCell(new Phrase("" + orgCity, fontW));
                PdfPCell clientStateCell = new PdfPCell(new Phrase(PdfHelper.setBorderAlignAndBuild(orgCityCell, 0, 2, "").append(clientState).toString(), fontW));
                PdfPCell orgStateCell = new PdfPCell(new Phrase(PdfHelper.setBorderAndBuild(clientStateCell, 0, "").append(orgState).toString(), fontW));
                PdfPCell clientMobileCell = new PdfPCell(new Phrase(PdfHelper.setBorderAlignAndBuild(orgStateCell, 0, 2, "Ph : ").append(clientMobile).toString(), fontW));
                PdfPCell orgMobileCell = new PdfPCell(new Phrase(PdfHelper.setBorderAndBuild(clientMobileCell, 0, "Ph : ").append(orgMobile).toString(), fontW));
                PdfPCell clientEmailCell = new PdfPCell(new Phrase(PdfHelper.setBorderAndBuild(orgMobileCell, 0, "Email : ").append(clientEmail).toString(), fontW));
                PdfPCell orgEmailCell = new PdfPCell(new Phrase(PdfHelper.setBorderAndBuild(clientEmailCell, 0, "Email : ").append(orgEmail).toString(), fontW));
                PdfPCell clientGstinCell = new PdfPCell(new Phrase(PdfHelper.setBorderAlignAndBuild(orgEmailCell, 0, 2, "GSTIN : ").append(clientGstin).toString(), fontW));
                PdfPCell orgGstinCell = new PdfPCell(new Phrase(PdfHelper.setBorderAndBuild(clientGstinCell, 0, "GSTIN : ").append(orgGstin).toString(), fontW));
                orgGstinCell.setBorder(0);
                orgGstinCell.setHorizontalAlignment(2);
                orgMobileCell.setHorizontalAlignment(2);

                // Add cells to the table
                addressTable.setHorizontalAlignment(2);

                addressTable.addCell(buyerHHCell);
                addressTable.addCell(buyerHCell);
                addressTable.addCell(sellerHHCell);
                PdfHelper.addCells(addressTable, spaceHCell, clientCompanyNameCell, orgCompanyNameCell, clientAddressCell);
                PdfHelper.addCells(addressTable, orgAddressCell, clientAddress2Cell, orgAddress2Cell, clientCityCell);
                PdfHelper.addCells(addressTable, orgCityCell, clientStateCell, orgStateCell, clientMobileCell);
                PdfHelper.addCells(addressTable, orgMobileCell, clientEmailCell, orgEmailCell, clientGstinCell);
                addressTable.addCell(orgGstinCell);

                itemParagraph.add(addressTable);
                document.add(headerParagraph);
                document.add(Chunk.NEWLINE);
                document.add(Chunk.NEWLINE);
                document.add(image);
                document.add(itemParagraph);
                document.add(Chunk.NEWLINE);
                PdfPTable table = PdfHelper.addTextAndCreateTable(document, Chunk.NEWLINE, "", 7);
                table.setWidths(new float[]{1.0F, 1.8F, 1.0F, 1.0F, 1.0F, 1.0F, 1.3F});

                table.setWidthPercentage(100.0F);

                // Add header cells
                PdfPCell hcell1 = new PdfPCell(new Phrase(""));
                table.getDefaultCell().setBorder(0);
                table.setWidthPercentage(100.0F);
                table.setSpacingBefore(0.0F);
                table.setSpacingAfter(0.0F);

                hcell1.setColspan(10);
                hcell1.setPadding(6.0F);
                hcell1.setBackgroundColor(new BaseColor(140, 221, 8)); // Light greenish background

                hcell1.setHorizontalAlignment(1);
                hcell1.setBorder(0);
                table.addCell(hcell1);
                table.getDefaultCell().setHorizontalAlignment(1);
                table.getDefaultCell().setBackgroundColor(BaseColor.GRAY);
                table.getDefaultCell().setPaddingBottom(8.0F);
                table.getDefaultCell().setPaddingBottom(8.0F);
                table.getDefaultCell().setBorderWidthTop(1.0F);
                table.getDefaultCell().setBorderColor(BaseColor.GRAY);
                table.getDefaultCell().setHorizontalAlignment(2);
                table.addCell("S.No");
                table.getDefaultCell().setHorizontalAlignment(0);
                table.addCell("Items & Desc");
                table.getDefaultCell().setHorizontalAlignment(2);
                PdfHelper.addAlignedCells(table, "HSN", 2, "Qty", 2);
                PdfHelper.addAlignedCells(table, "Unit Cost", 2, "IGST", 2);
                table.addCell("Amount");
                hcell1.setBorderColor(BaseColor.BLACK);
                hcell1.setBorderWidth(4.0F);
                hcell1.setBorder(0);
                table.getDefaultCell().setHorizontalAlignment(1);
                table.getDefaultCell().setBackgroundColor(null);
                table.getDefaultCell().setPaddingTop(10.0F);
                table.getDefaultCell().setPaddingTop(10.0F);
                addItemRows(table, 2, true, false);
                hcell1.setBorder(0);

                document.add(table);

                PdfPTable totTable = PdfHelper.addAndCreateTable(document, Chunk.NEWLINE, 2);
                totTable.setWidths(new float[]{3.0F, 1.0F});
                totTable.setWidthPercentage(100.0F);

                PdfPCell hsr1Cell = new PdfPCell(new Phrase("SubTotal"));
                hsr1Cell.setBorder(0);
                hsr1Cell.setHorizontalAlignment(2);

                PdfPCell hdr11Cell = new PdfPCell(new Phrase(subTotalView.getText().toString()));
                hdr11Cell.setBorder(0);
                hdr11Cell.setHorizontalAlignment(2);

                PdfPCell hsr2Cell = new PdfPCell(new Phrase("Total Tax"));
                hsr2Cell.setBorder(0);
                hsr2Cell.setHorizontalAlignment(2);

                PdfPCell hdr22Cell = new PdfPCell(new Phrase(totalTaxView.getText().toString()));
                hdr22Cell.setBorder(0);
                hdr22Cell.setHorizontalAlignment(2);

                PdfPCell hsr3Cell = new PdfPCell(new Phrase("Total Amount"));
                hsr3Cell.setBorder(0);
                hsr3Cell.setHorizontalAlignment(2);

                PdfPCell hdr33Cell = new PdfPCell(new Phrase(totalAmountView.getText().toString()));
                hdr33Cell.setBorder(0);
                hdr33Cell.setHorizontalAlignment(2);

                totTable.addCell(hsr1Cell);
                PdfHelper.addCells(totTable, hdr11Cell, hsr2Cell, hdr22Cell, hsr3Cell);
                totTable.addCell(hdr33Cell);

                document.add(totTable);

                // Notes Section
                Paragraph notesParagraph = new Paragraph(notesInput.getText().toString());
                notesParagraph.setAlignment(0);

                Paragraph sellerSignatureParagraph = PdfHelper.addAndCreateParagraph(document, Chunk.NEWLINE, "Authorized Signature", 2, notesParagraph);

                document.add(Chunk.NEWLINE);
                document.add(sellerSignatureParagraph);
                document.close();
                openGeneratedPdf();
                return;
            }
        }

        document.add(taxInvoiceParagraph);
        document.add(Chunk.NEWLINE);
        PdfPTable addressTable = new PdfPTable(2);

        addressTable.setWidthPercentage(100.0F); // Set table width to 100%

        // Buyer's details in the left column, seller's in the right one
        PdfPCell buyerHHCell = new PdfPCell(new Phrase("Bill To", fontlarge));
        buyerHHCell.setBorder(0);
        PdfPCell buyerHCell = new PdfPCell(new Phrase(" ", fontlarge));
        buyerHCell.setBorder(0);
        buyerHCell.setHorizontalAlignment(2);
        PdfPCell sellerHHCell = new PdfPCell(new Phrase(" ", fontlarge));
        sellerHHCell.setBorder(0);
        PdfPCell spaceHCell = new PdfPCell(new Phrase(" ", fontlarge));
        PdfPCell clientCompanyNameCell = new PdfPCell(new Phrase(PdfHelper.setBorderAndBuild(spaceHCell, 0, "").append(clientCompanyName).toString(), fontlarge));
        PdfPCell orgCompanyNameCell = new PdfPCell(new Phrase(PdfHelper.setBorderAndBuild(clientCompanyNameCell, 0, "").append(orgCompanyName).toString(), fontlarge));
        orgCompanyNameCell.setBorder(0);
        orgCompanyNameCell.setHorizontalAlignment(2);
        orgCompanyNameCell.setHorizontalAlignment(2);
        PdfPCell clientAddressCell = new PdfPCell(new Phrase("" + clientAddress, fontW));
        PdfPCell orgAddressCell = new PdfPCell(new Phrase(PdfHelper.setBorderAndBuild(clientAddressCell, 0, "").append(orgAddress).toString(), fontW));
        PdfPCell clientAddress2Cell = new PdfPCell(new Phrase(PdfHelper.setBorderAndBuild(orgAddressCell, 0, "").append(clientAddress2).toString(), fontW));
        PdfPCell orgAddress2Cell = new PdfPCell(new Phrase(PdfHelper.setBorderAndBuild(clientAddress2Cell, 0, "").append(orgAddress2).toString(), fontW));
        PdfPCell clientCityCell = new PdfPCell(new Phrase(PdfHelper.setBorderAlignAndBuild(orgAddress2Cell, 0, 2, "").append(clientCity).toString(), fontW));
        clientCityCell.setBorder(0);
        orgAddressCell.setHorizontalAlignment(2);
        PdfPCell orgCityCell = new PdfPCell(new Phrase("" + orgCity, fontW));
        PdfPCell clientStateCell = new PdfPCell(new Phrase(PdfHelper.setBorderAlignAndBuild(orgCityCell, 0, 2, "").append(clientState).toString(), fontW));
        PdfPCell orgStateCell = new PdfPCell(new Phrase(PdfHelper.setBorderAndBuild(clientStateCell, 0, "").append(orgState).toString(), fontW));
        PdfPCell clientMobileCell = new PdfPCell(new Phrase(PdfHelper.setBorderAlignAndBuild(orgStateCell, 0, 2, "Ph : ").append(clientMobile).toString(), fontW));
        PdfPCell orgMobileCell = new PdfPCell(new Phrase(PdfHelper.setBorderAndBuild(clientMobileCell, 0, "Ph : ").append(orgMobile).toString(), fontW));
        PdfPCell clientEmailCell = new PdfPCell(new Phrase(PdfHelper.setBorderAndBuild(orgMobileCell, 0, "Email : ").append(clientEmail).toString(), fontW));
        PdfPCell orgEmailCell = new PdfPCell(new Phrase(PdfHelper.setBorderAndBuild(clientEmailCell, 0, "Email : ").append(orgEmail).toString(), fontW));
        PdfPCell clientGstinCell = new PdfPCell(new Phrase(PdfHelper.setBorderAlignAndBuild(orgEmailCell, 0, 2, "GSTIN : ").append(clientGstin).toString(), fontW));
        PdfPCell orgGstinCell = new PdfPCell(new Phrase(PdfHelper.setBorderAndBuild(clientGstinCell, 0, "GSTIN : ").append(orgGstin).toString(), fontW));
        orgGstinCell.setBorder(0);
        orgGstinCell.setHorizontalAlignment(2);
        orgMobileCell.setHorizontalAlignment(2);

        // Add cells to the table
        addressTable.setHorizontalAlignment(2);

        addressTable.addCell(buyerHHCell);
        addressTable.addCell(buyerHCell);
        addressTable.addCell(sellerHHCell);
        PdfHelper.addCells(addressTable, spaceHCell, clientCompanyNameCell, orgCompanyNameCell, clientAddressCell);
        PdfHelper.addCells(addressTable, orgAddressCell, clientAddress2Cell, orgAddress2Cell, clientCityCell);
        PdfHelper.addCells(addressTable, orgCityCell, clientStateCell, orgStateCell, clientMobileCell);
        PdfHelper.addCells(addressTable, orgMobileCell, clientEmailCell, orgEmailCell, clientGstinCell);
        addressTable.addCell(orgGstinCell);

        itemParagraph.add(addressTable);
        document.add(headerParagraph);
        document.add(Chunk.NEWLINE);
        document.add(Chunk.NEWLINE);
        document.add(image);
        document.add(itemParagraph);
        document.add(Chunk.NEWLINE);
        PdfPTable table = PdfHelper.addTextAndCreateTable(document, Chunk.NEWLINE, "", 7);
        table.setWidths(new float[]{1.0F, 1.8F, 1.0F, 1.0F, 1.0F, 1.0F, 1.3F});

        table.setWidthPercentage(100.0F);

        // Add header cells
        PdfPCell hcell1 = new PdfPCell(new Phrase(""));
        table.getDefaultCell().setBorder(0);
        table.setWidthPercentage(100.0F);
        table.setSpacingBefore(0.0F);
        table.setSpacingAfter(0.0F);

        hcell1.setColspan(10);
        hcell1.setPadding(6.0F);
        hcell1.setBackgroundColor(new BaseColor(140, 221, 8)); // Light greenish background

        hcell1.setHorizontalAlignment(1);
        hcell1.setBorder(0);
        table.addCell(hcell1);
        table.getDefaultCell().setHorizontalAlignment(1);
        table.getDefaultCell().setBackgroundColor(BaseColor.GRAY);
        table.getDefaultCell().setPaddingBottom(8.0F);
        table.getDefaultCell().setPaddingBottom(8.0F);
        table.getDefaultCell().setBorderWidthTop(1.0F);
        table.getDefaultCell().setBorderColor(BaseColor.GRAY);
        table.getDefaultCell().setHorizontalAlignment(2);
        table.addCell("S.No");
        table.getDefaultCell().setHorizontalAlignment(0);
        table.addCell("Items & Desc");
        table.getDefaultCell().setHorizontalAlignment(2);
        PdfHelper.addAlignedCells(table, "HSN", 2, "Qty", 2);
        PdfHelper.addAlignedCells(table, "Unit Cost", 2, "IGST", 2);
        table.addCell("Amount");
        hcell1.setBorderColor(BaseColor.BLACK);
        hcell1.setBorderWidth(4.0F);
        hcell1.setBorder(0);
        table.getDefaultCell().setHorizontalAlignment(1);
        table.getDefaultCell().setBackgroundColor(null);
        table.getDefaultCell().setPaddingTop(10.0F);
        table.getDefaultCell().setPaddingTop(10.0F);
        // One row per item: number, name and description, HSN, quantity, rate, tax and amount
        for (int i = 0; i < items.size(); i++) {
            Item item = items.get(i);
            // These fields are overwritten on every pass, so after the loop they hold the last
            // item's values. With an empty items list, the loop never runs and the table keeps only
            // its header.
            itemName = item.Name;
            quantity = item.Quantity;
            itemDescription = item.Description;
            rate = item.Rate;
            hsn = item.hsn;
            int tax = item.gst;

            // This value is the tax on the line, not its total: quantity times rate times the GST
            // percent over 100. For quantity 3, rate 250.0 and gst 18, that is 3 * 250.0 * 18 /
            // 100 = 135.0, printed as "135.00". quantity * rate is evaluated first and is already
            // a double, so the int quantity cannot overflow here.
            double amount = quantity * rate * tax / 100;
            // String.format uses the device's default locale, so the decimal separator may be a
            // comma instead of a point.
            String amountt = String.format("%.2f", amount);
            double taxx = item.gst;

            // The item name and its description share one cell, with the description on a new
            // line.
            Phrase rowCell1 = new Phrase("", descriptionFont);
            rowCell1.add(new Chunk(itemName, itemFont));
            rowCell1.add(new Chunk("\n" + itemDescription));

            String rate1 = String.format("%.2f", rate);
            String hsn1 = String.valueOf(hsn);
            String quantity1 = String.valueOf(quantity);
            String tax1 = String.valueOf(taxx);
            // Each pass adds exactly seven cells, one per column, in the same order as the header
            // labels. Adding or dropping one shifts every later cell into the wrong column.
            table.getDefaultCell().setHorizontalAlignment(2);
            table.addCell(String.valueOf(i + 1));

            table.getDefaultCell().setHorizontalAlignment(0);
            table.addCell(rowCell1);
            table.getDefaultCell().setHorizontalAlignment(2);
            table.addCell(hsn1);
            table.getDefaultCell().setHorizontalAlignment(2);

            table.getDefaultCell().setHorizontalAlignment(2);
            table.addCell(quantity1);
            table.getDefaultCell().setHorizontalAlignment(2);
            table.addCell(rate1);
            table.getDefaultCell().setHorizontalAlignment(2);
            // The IGST column shows the tax amount and, below it, the percent. tax1 comes from a
            // double, so 18 prints as "18.0%".
            table.addCell(amountt + "\n" + tax1 + "%");
            // The Amount column is quantity times rate before tax, for example 3 * 250.0 = 750.0,
            // shown as "750.00". The totals table below does not add these up; it shows the screen
            // totals as they are.
            double price = item.Quantity * item.Rate;
            String totPrice = String.format("%.2f", price);
            table.addCell(totPrice);
            table.getDefaultCell().setHorizontalAlignment(2);
        }
        hcell1.setBorder(0);

        document.add(table);

        PdfPTable totTable = PdfHelper.addAndCreateTable(document, Chunk.NEWLINE, 2);
        // Labels take three quarters of the width and values one quarter, from the 3:1 ratio. The
        // six cells below fill three rows: SubTotal, Total Tax and Total Amount.
        totTable.setWidths(new float[]{3.0F, 1.0F});
        totTable.setWidthPercentage(100.0F);

        PdfPCell hsr1Cell = new PdfPCell(new Phrase("SubTotal"));
        hsr1Cell.setBorder(0);
        hsr1Cell.setHorizontalAlignment(2);

        // The totals are copied from the on-screen TextViews as displayed, not recomputed from
        // items. They only match the rows if the screen computed them the same way.
        PdfPCell hdr11Cell = new PdfPCell(new Phrase(subTotalView.getText().toString()));
        hdr11Cell.setBorder(0);
        hdr11Cell.setHorizontalAlignment(2);

        PdfPCell hsr2Cell = new PdfPCell(new Phrase("Total Tax"));
        hsr2Cell.setBorder(0);
        hsr2Cell.setHorizontalAlignment(2);

        PdfPCell hdr22Cell = new PdfPCell(new Phrase(totalTaxView.getText().toString()));
        hdr22Cell.setBorder(0);
        hdr22Cell.setHorizontalAlignment(2);

        PdfPCell hsr3Cell = new PdfPCell(new Phrase("Total Amount"));
        hsr3Cell.setBorder(0);
        hsr3Cell.setHorizontalAlignment(2);

        PdfPCell hdr33Cell = new PdfPCell(new Phrase(totalAmountView.getText().toString()));
        hdr33Cell.setBorder(0);
        hdr33Cell.setHorizontalAlignment(2);

        totTable.addCell(hsr1Cell);
        PdfHelper.addCells(totTable, hdr11Cell, hsr2Cell, hdr22Cell, hsr3Cell);
        totTable.addCell(hdr33Cell);

        document.add(totTable);

        // Notes Section
        Paragraph notesParagraph = new Paragraph(notesInput.getText().toString());
        // Alignment 0 is Element.ALIGN_LEFT, so the notes are left aligned.
        notesParagraph.setAlignment(0);

        Paragraph sellerSignatureParagraph = PdfHelper.addAndCreateParagraph(document, Chunk.NEWLINE, "Authorized Signature", 2, notesParagraph);

        document.add(Chunk.NEWLINE);
        document.add(sellerSignatureParagraph);
        // Closing the document completes the PDF. openGeneratedPdf runs after this, so anything it
        // does with pdfFile sees the finished file.
        document.close();
        openGeneratedPdf();
    }
    public TextView clientCompanyText;

    // Builds the invoice PDF from the form fields and the item list and saves it
    // under Documents/myinvoice, named after the invoice number.
    /**
     * The item rows for the page that a logo handler lays out, with the cells of its writer's main
     * loop: serial number (aligned serialAlign), name and description, HSN, quantity, rate, the
     * tax cell (twice, each with half the tax, when halves) and the amount before tax. twoDecimals
     * prints rate and amount with two places, else as String.valueOf does.
     */
    private void addItemRows(PdfPTable table, int serialAlign, boolean twoDecimals, boolean halves) {
        for (int i = 0; i < items.size(); i++) {
            Item item = items.get(i);
            Phrase itemPhrase = new Phrase("", descriptionFont);
            itemPhrase.add(new Chunk(item.Name, itemFont));
            itemPhrase.add(new Chunk("\n" + item.Description));
            int parts = halves ? 2 : 1;
            String taxCell = String.format("%.2f", (double) item.Quantity * item.Rate * item.gst / 100 / parts) + "\n" + (double) item.gst / parts + "%";
            double amount = (double) item.Quantity * item.Rate;
            table.getDefaultCell().setHorizontalAlignment(serialAlign);
            table.addCell(String.valueOf(i + 1));
            table.getDefaultCell().setHorizontalAlignment(0);
            table.addCell(itemPhrase);
            table.getDefaultCell().setHorizontalAlignment(2);
            PdfHelper.addAlignedCells(table, String.valueOf(item.hsn), 2, String.valueOf(item.Quantity), 2);
            PdfHelper.addAlignedCells(table, twoDecimals ? String.format("%.2f", item.Rate) : String.valueOf(item.Rate), 2, taxCell, 2);
            if (halves) {
                table.addCell(taxCell);
            }
            table.addCell(twoDecimals ? String.format("%.2f", amount) : String.valueOf(amount));
        }
    }
    public final void saveTemplateInterStatePdf() throws FileNotFoundException, DocumentException {
        String s2 = Environment.getExternalStoragePublicDirectory
                (Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
        File dir2 = new File(s2 + "/myinvoice");
        // mkdir creates only the myinvoice level, so the public Documents directory must already
        // exist. If the folder can't be made, that shows up only when the stream below is opened.
        if (!dir2.exists()) {
            dir2.mkdir();
        }

        String s = dir2.getAbsolutePath();
        // The invoice number is used verbatim as the file name. Generating the same number again
        // overwrites the earlier PDF.
        String name = invoiceNoInput.getText().toString();
        // pdfFile is set before the file is opened, so it names the target path even if writing
        // fails later.
        pdfFile = new File(s, name + ".pdf");

        // Opening the stream truncates any existing file of that name at once, before any content
        // is written. A folder that is missing or can't be written to surfaces here as
        // FileNotFoundException.
        FileOutputStream fileOut = new FileOutputStream(pdfFile);

        Font optionsFont = new Font(Font.FontFamily.HELVETICA, 12);
        Font headerFont = new Font(Font.FontFamily.HELVETICA, 10);
        Font titleFont = new Font(Font.FontFamily.HELVETICA, 16, Font.BOLD);
        Font ppm = new Font(Font.FontFamily.HELVETICA, 13, Font.BOLD);
        FontFactory.getFont("/assets/PlayfairDisplay-Regular.ttf",
                "Identity-H", true, 12);
        Document doc = new Document();

        PdfWriter.getInstance(doc, fileOut);
        doc.open();

        Paragraph companyInfo = new Paragraph("");
        Paragraph billingInfo = new Paragraph("");
        Paragraph line = new Paragraph("Tax Invoice",titleFont);
        line.setAlignment(Paragraph.ALIGN_CENTER);

        Paragraph logo = new Paragraph("");


        PdfPTable table = new PdfPTable(5);
        PdfPCell header1 = new PdfPCell(new Phrase("Invoice No ",ppm));
        header1.setBorder(8);header1.setHorizontalAlignment(1);
        PdfPCell header2 = new PdfPCell(new Phrase("Invoice Date ",ppm));
        header2.setBorder(8);header2.setHorizontalAlignment(1);
        PdfPCell header3 = new PdfPCell(new Phrase("Due Date ",ppm));
        header3.setBorder(8);header3.setHorizontalAlignment(1);
        PdfPCell header4 = new PdfPCell(new Phrase("PO ",ppm));
        header4.setBorder(8);header4.setHorizontalAlignment(1);
        PdfPCell header5 = new PdfPCell(new Phrase("DC ",ppm));
        header5.setBorder(8);header5.setHorizontalAlignment(1);

        PdfPCell invoiceNoCell = new PdfPCell(new Phrase(invoiceNoInput.getText().toString(),optionsFont));
        invoiceNoCell.setBorder(8);invoiceNoCell.setHorizontalAlignment(1);
        PdfPCell invoiceDateCell = new PdfPCell(new Phrase(invoiceDateInput.getText().toString(),optionsFont));
        invoiceDateCell.setBorder(8);invoiceDateCell.setHorizontalAlignment(1);
        PdfPCell dueDateCell = new PdfPCell(new Phrase(dueDateInput.getText().toString(),optionsFont));
        dueDateCell.setBorder(8);dueDateCell.setHorizontalAlignment(1);
        PdfPCell poCell = new PdfPCell(new Phrase(poInput.getText().toString(),optionsFont));
        poCell.setBorder(8);poCell.setHorizontalAlignment(1);
        PdfPCell dcCell = new PdfPCell(new Phrase(dcInput.getText().toString(),optionsFont));
        dcCell.setBorder(8);dcCell.setHorizontalAlignment(1);
        table.setWidthPercentage(100);
        // With five columns the ten cells make two rows: the five labels, then the five values.
        // header5 travels with the first values so that it closes the label row and invoiceNoCell
        // opens the value row. The order of these calls is what puts each value under its label.
        PdfHelper.addCells(table, header1, header2, header3, header4);
        PdfHelper.addCells(table, header5, invoiceNoCell, invoiceDateCell, dueDateCell);
        table.addCell(poCell);
        table.addCell(dcCell);
        billingInfo.add(table);
        // logoBase64 must hold valid Base64. Base64.decode throws IllegalArgumentException on
        // malformed input, and this method does not catch it.
        byte[] b = Base64.decode(logoBase64, Base64.DEFAULT);
        // decodeByteArray returns null when the bytes are not an image it can read. In that case
        // the logo paragraph stays empty and the page is built without a logo.
        logoBitmap = BitmapFactory.decodeByteArray(b, 0, b.length);

        if (logoBitmap != null) {
            try {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // The bitmap is re-encoded as PNG so the PDF image receives one standard format
                // whatever the stored logo was. PNG is lossless, and Android ignores the quality
                // value for it.
                logoBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                logoBitmap.getWidth();
                logoBitmap.getHeight();
                Image logoImage = Image.getInstance(stream.toByteArray());
                logoImage.setAlignment(2);
                // Keeps the logo within a 150 by 120 box however large the stored image is.
                logoImage.scaleToFit(150.0f, 120.0f);
                logo.add(logoImage);
            } catch (MalformedURLException e) {
                // The page built in this handler follows the same layout as the code after the if
                // block, so changes to the layout have to be repeated here.
                e.printStackTrace();
                doc.add(line);
                doc.add(Chunk.NEWLINE);
                PdfPTable table2 = new PdfPTable(2);
                table2.setWidthPercentage(100);
                PdfPCell billToCell = new PdfPCell(new Phrase("Bill To",titleFont));
                billToCell.setBorder(0);
                PdfPCell topRightCell = new PdfPCell(new Phrase("",titleFont));
                topRightCell.setBorder(0);
                topRightCell.setHorizontalAlignment(2);
                PdfPCell spacerLeftCell = new PdfPCell(new Phrase("",titleFont));
                spacerLeftCell.setBorder(0);
                PdfPCell spacerRightCell = new PdfPCell(new Phrase("",titleFont));
                PdfPCell clientCompanyNameCell = new PdfPCell(new Phrase(
                        PdfHelper.setBorderAndBuild(spacerRightCell, 0, "")
                                .append(clientCompanyName)
                                .toString(), titleFont));
                PdfPCell orgCompanyNameCell = new PdfPCell(new Phrase(
                        PdfHelper.setBorderAndBuild(clientCompanyNameCell, 0, "")
                                .append(orgCompanyName)
                                .toString(), titleFont));
                orgCompanyNameCell.setBorder(0);
                orgCompanyNameCell.setHorizontalAlignment(2);
                orgCompanyNameCell.setHorizontalAlignment(2);
                PdfPCell clientAddressCell = new PdfPCell(new Phrase("" + clientAddress ,optionsFont));
                PdfPCell orgAddressCell = new PdfPCell(new Phrase(
                        PdfHelper.setBorderAndBuild(clientAddressCell, 0, "")
                                .append(orgAddress)
                                .toString(), optionsFont));
                PdfPCell clientAddress2Cell = new PdfPCell(new Phrase(
                        PdfHelper.setBorderAndBuild(orgAddressCell, 0, "")
                                .append(clientAddress2)
                                .toString(), optionsFont));
                PdfPCell orgAddress2Cell = new PdfPCell(new Phrase(
                        PdfHelper.setBorderAndBuild(clientAddress2Cell, 0, "")
                                .append(orgAddress2)
                                .toString(), optionsFont));
                PdfPCell clientCityCell = new PdfPCell(new Phrase(
                        PdfHelper.setBorderAlignAndBuild(orgAddress2Cell, 0, 2, "")
                                .append(clientCity)
                                .toString(), optionsFont));
                clientCityCell.setBorder(0);
                orgAddressCell.setHorizontalAlignment(2);
                PdfPCell orgCityCell = new PdfPCell(new Phrase(""+ orgCity, optionsFont));
                PdfPCell clientStateCell = new PdfPCell(new Phrase(
                        PdfHelper.setBorderAlignAndBuild(orgCityCell, 0, 2, "")
                                .append(clientState)
                                .toString(), optionsFont));
                PdfPCell orgStateCell = new PdfPCell(new Phrase(
                        PdfHelper.setBorderAndBuild(clientStateCell, 0, "")
                                .append(orgState)
                                .toString(), optionsFont));
                PdfPCell clientMobileCell = new PdfPCell(new Phrase(
                        PdfHelper.setBorderAlignAndBuild(orgStateCell, 0, 2, "Ph : ")
                                .append(clientMobile)
                                .toString(), optionsFont));
                PdfPCell orgMobileCell = new PdfPCell(new Phrase(
                        PdfHelper.setBorderAndBuild(clientMobileCell, 0, "Ph : ")
                                .append(orgMobile)
                                .toString(), optionsFont));
                PdfPCell clientEmailCell = new PdfPCell(new Phrase(
                        PdfHelper.setBorderAndBuild(orgMobileCell, 0, "Email : ")
                                .append(clientEmail)
                                .toString(), optionsFont));
                PdfPCell orgEmailCell = new PdfPCell(new Phrase(
                        PdfHelper.setBorderAndBuild(clientEmailCell, 0, "Email : ")
                                .append(orgEmail)
                                .toString(), optionsFont));
                PdfPCell clientGstinCell = new PdfPCell(new Phrase(
                        PdfHelper.setBorderAlignAndBuild(orgEmailCell, 0, 2, "GSTIN : ")
                                .append(clientGstin)
                                .toString(), optionsFont));
                PdfPCell orgGstinCell = new PdfPCell(new Phrase(
                        PdfHelper.setBorderAndBuild(clientGstinCell, 0, "GSTIN : ")
                                .append(orgGstin)
                                .toString(), optionsFont));
                orgGstinCell.setBorder(0);
                orgGstinCell.setHorizontalAlignment(2);
                orgMobileCell.setHorizontalAlignment(2);
                table2.setHorizontalAlignment(2);
                table2.addCell(billToCell);
                table2.addCell(topRightCell);
                table2.addCell(spacerLeftCell);
                PdfHelper.addCells(table2, spacerRightCell, clientCompanyNameCell, orgCompanyNameCell, clientAddressCell);
                PdfHelper.addCells(table2, orgAddressCell, clientAddress2Cell, orgAddress2Cell, clientCityCell);
                PdfHelper.addCells(table2, orgCityCell, clientStateCell, orgStateCell, clientMobileCell);
                PdfHelper.addCells(table2, orgMobileCell, clientEmailCell, orgEmailCell, clientGstinCell);
                table2.addCell(orgGstinCell);

                companyInfo.add(table2);

                doc.add(billingInfo);
                doc.add(Chunk.NEWLINE);
                doc.add(Chunk.NEWLINE);
                doc.add(logo);

                doc.add(companyInfo);
                doc.add(Chunk.NEWLINE);
                PdfPTable itemsTable = PdfHelper.addTextAndCreateTable(doc, Chunk.NEWLINE, "", 7);
                itemsTable.setWidths(new float[] {1.0f, 1.8f, 1.0f, 1.0f, 1.0f, 1.0f, 1.3f});
                itemsTable.setWidthPercentage(100);
                PdfPCell itemsTableHeaderCell =new PdfPCell(new Phrase(""));
                itemsTable.getDefaultCell().setBorder(0);
                itemsTable.setWidthPercentage(100);
                itemsTable.setSpacingBefore(0.0f);
                itemsTable.setSpacingAfter(0.0f);
                itemsTableHeaderCell.setColspan(10);
                itemsTableHeaderCell.setPadding(6.0f);
                itemsTableHeaderCell.setBackgroundColor(new BaseColor(140,221,8));
                itemsTableHeaderCell.setHorizontalAlignment(1);
                itemsTableHeaderCell.setBorder(0);
                itemsTable.addCell(itemsTableHeaderCell);

                itemsTable.getDefaultCell().setHorizontalAlignment(1);
                itemsTable.getDefaultCell().setBackgroundColor(BaseColor.GRAY);
                itemsTable.getDefaultCell().setPaddingBottom(8);
                itemsTable.getDefaultCell().setPaddingBottom(8);
                itemsTable.getDefaultCell().setBorderWidthTop(1.0f);
                itemsTable.getDefaultCell().setBorderColor(BaseColor.GRAY);
                itemsTable.getDefaultCell().setHorizontalAlignment(2);
                itemsTable.addCell("S.No");
                itemsTable.getDefaultCell().setHorizontalAlignment(0);
                itemsTable.addCell("Items & Desc");
                itemsTable.addCell("HSN");
                itemsTable.getDefaultCell().setHorizontalAlignment(2);
                itemsTable.addCell("Qty");
                itemsTable.getDefaultCell().setHorizontalAlignment(2);
                PdfHelper.addAlignedCells(itemsTable, "Unit Cost", 2,"IGST",2);
                itemsTable.addCell( "Amount");
                itemsTable.getDefaultCell().setHorizontalAlignment(2);

                itemsTableHeaderCell.setBorderColor(BaseColor.BLACK);
                itemsTableHeaderCell.setBorderWidth(4.0f);
                itemsTableHeaderCell.setBorder(0);

                itemsTable.getDefaultCell().setHorizontalAlignment(1);
                itemsTable.getDefaultCell().setBackgroundColor(null);
                itemsTable.getDefaultCell().setPaddingTop(10.0f);
                itemsTable.getDefaultCell().setPaddingTop(10.0f);
                addItemRows(itemsTable, 2, true, false);

                itemsTableHeaderCell.setBorder(0);
                doc.add(itemsTable);

                PdfPTable totalsTable = PdfHelper.addAndCreateTable(doc, Chunk.NEWLINE, 2);
                totalsTable.setWidths(new float[] {3.0f,1.0f});
                totalsTable.setWidthPercentage(100);
                PdfPCell keys = new PdfPCell(new Phrase("Sub Total"));
                keys.setBorder(0);keys.setHorizontalAlignment(2);
                PdfPCell vals = new PdfPCell(new Phrase(subTotalView.getText().toString()));
                vals.setBorder(0);vals.setHorizontalAlignment(2);
                PdfPCell key2 = new PdfPCell(new Phrase("Total Tax"));
                key2.setBorder(0);key2.setHorizontalAlignment(2);
                PdfPCell vals2 = new PdfPCell(new Phrase(totalTaxView.getText().toString()));
                vals2.setBorder(0);vals2.setHorizontalAlignment(2);
                PdfPCell key3 = new PdfPCell(new Phrase("Total Amount"));
                key3.setBorder(0);key3.setHorizontalAlignment(2);
                PdfPCell vals3 = new PdfPCell(new Phrase(totalAmountView.getText().toString()));
                vals3.setBorder(0);vals3.setHorizontalAlignment(2);

                totalsTable.addCell(keys);
                PdfHelper.addCells(totalsTable, vals,key2,vals2,key3);
                totalsTable.addCell(vals3);
                doc.add(totalsTable);
                Paragraph notesParagraph = new Paragraph(notesInput.getText().toString());
                notesParagraph.setAlignment(Paragraph.ALIGN_LEFT);
                Paragraph authorizedSignatory = PdfHelper.addAndCreateParagraph(doc, Chunk.NEWLINE, "Authorized Signature",
                        2, notesParagraph);
                doc.add(Chunk.NEWLINE);
                doc.add(authorizedSignatory);




                doc.close();
                return;

            } catch (IOException e) {
                // Same layout as the handler above and the main path below; edits to the page
                // belong in all three.
                e.printStackTrace();
                doc.add(line);
                doc.add(Chunk.NEWLINE);
                PdfPTable table2 = new PdfPTable(2);
                table2.setWidthPercentage(100);
                PdfPCell billToCell = new PdfPCell(new Phrase("Bill To",titleFont));
                billToCell.setBorder(0);
                PdfPCell topRightCell = new PdfPCell(new Phrase("",titleFont));
                topRightCell.setBorder(0);
                topRightCell.setHorizontalAlignment(2);
                PdfPCell spacerLeftCell = new PdfPCell(new Phrase("",titleFont));
                spacerLeftCell.setBorder(0);
                PdfPCell spacerRightCell = new PdfPCell(new Phrase("",titleFont));
                PdfPCell clientCompanyNameCell = new PdfPCell(new Phrase(
                        PdfHelper.setBorderAndBuild(spacerRightCell, 0, "")
                                .append(clientCompanyName)
                                .toString(), titleFont));
                PdfPCell orgCompanyNameCell = new PdfPCell(new Phrase(
                        PdfHelper.setBorderAndBuild(clientCompanyNameCell, 0, "")
                                .append(orgCompanyName)
                                .toString(), titleFont));
                orgCompanyNameCell.setBorder(0);
                orgCompanyNameCell.setHorizontalAlignment(2);
                orgCompanyNameCell.setHorizontalAlignment(2);
                PdfPCell clientAddressCell = new PdfPCell(new Phrase("" + clientAddress ,optionsFont));
                PdfPCell orgAddressCell = new PdfPCell(new Phrase(
                        PdfHelper.setBorderAndBuild(clientAddressCell, 0, "")
                                .append(orgAddress)
                                .toString(), optionsFont));
                PdfPCell clientAddress2Cell = new PdfPCell(new Phrase(
                        PdfHelper.setBorderAndBuild(orgAddressCell, 0, "")
                                .append(clientAddress2)
                                .toString(), optionsFont));
                PdfPCell orgAddress2Cell = new PdfPCell(new Phrase(
                        PdfHelper.setBorderAndBuild(clientAddress2Cell, 0, "")
                                .append(orgAddress2)
                                .toString(), optionsFont));
                PdfPCell clientCityCell = new PdfPCell(new Phrase(
                        PdfHelper.setBorderAlignAndBuild(orgAddress2Cell, 0, 2, "")
                                .append(clientCity)
                                .toString(), optionsFont));
                clientCityCell.setBorder(0);
                orgAddressCell.setHorizontalAlignment(2);
                PdfPCell orgCityCell = new PdfPCell(new Phrase(""+ orgCity, optionsFont));
                PdfPCell clientStateCell = new PdfPCell(new Phrase(
                        PdfHelper.setBorderAlignAndBuild(orgCityCell, 0, 2, "")
                                .append(clientState)
                                .toString(), optionsFont));
                PdfPCell orgStateCell = new PdfPCell(new Phrase(
                        PdfHelper.setBorderAndBuild(clientStateCell, 0, "")
                                .append(orgState)
                                .toString(), optionsFont));
                PdfPCell clientMobileCell = new PdfPCell(new Phrase(
                        PdfHelper.setBorderAlignAndBuild(orgStateCell, 0, 2, "Ph : ")
                                .append(clientMobile)
                                .toString(), optionsFont));
                PdfPCell orgMobileCell = new PdfPCell(new Phrase(
                        PdfHelper.setBorderAndBuild(clientMobileCell, 0, "Ph : ")
                                .append(orgMobile)
                                .toString(), optionsFont));
                PdfPCell clientEmailCell = new PdfPCell(new Phrase(
                        PdfHelper.setBorderAndBuild(orgMobileCell, 0, "Email : ")
                                .append(clientEmail)
                                .toString(), optionsFont));
                PdfPCell orgEmailCell = new PdfPCell(new Phrase(
                        PdfHelper.setBorderAndBuild(clientEmailCell, 0, "Email : ")
                                .append(orgEmail)
                                .toString(), optionsFont));
                PdfPCell clientGstinCell = new PdfPCell(new Phrase(
                        PdfHelper.setBorderAlignAndBuild(orgEmailCell, 0, 2, "GSTIN : ")
                                .append(clientGstin)
                                .toString(), optionsFont));
                PdfPCell orgGstinCell = new PdfPCell(new Phrase(
                        PdfHelper.setBorderAndBuild(clientGstinCell, 0, "GSTIN : ")
                                .append(orgGstin)
                                .toString(), optionsFont));
                orgGstinCell.setBorder(0);
                orgGstinCell.setHorizontalAlignment(2);
                orgMobileCell.setHorizontalAlignment(2);
                table2.setHorizontalAlignment(2);
                table2.addCell(billToCell);
                table2.addCell(topRightCell);
                table2.addCell(spacerLeftCell);
                PdfHelper.addCells(table2, spacerRightCell, clientCompanyNameCell, orgCompanyNameCell, clientAddressCell);
                PdfHelper.addCells(table2, orgAddressCell, clientAddress2Cell, orgAddress2Cell, clientCityCell);
                PdfHelper.addCells(table2, orgCityCell, clientStateCell, orgStateCell, clientMobileCell);
                PdfHelper.addCells(table2, orgMobileCell, clientEmailCell, orgEmailCell, clientGstinCell);
                table2.addCell(orgGstinCell);

                companyInfo.add(table2);
                doc.add(billingInfo);
                doc.add(Chunk.NEWLINE);
                doc.add(Chunk.NEWLINE);
                doc.add(logo);

                doc.add(companyInfo);
                doc.add(Chunk.NEWLINE);
                PdfPTable itemsTable = PdfHelper.addTextAndCreateTable(doc, Chunk.NEWLINE, "", 7);
                itemsTable.setWidths(new float[] {1.0f, 1.8f, 1.0f, 1.0f, 1.0f, 1.0f, 1.3f});
                itemsTable.setWidthPercentage(100);
                PdfPCell itemsTableHeaderCell =new PdfPCell(new Phrase(""));
                itemsTable.getDefaultCell().setBorder(0);
                itemsTable.setWidthPercentage(100);
                itemsTable.setSpacingBefore(0.0f);
                itemsTable.setSpacingAfter(0.0f);
                itemsTableHeaderCell.setColspan(10);
                itemsTableHeaderCell.setPadding(6.0f);
                itemsTableHeaderCell.setBackgroundColor(new BaseColor(140,221,8));
                itemsTableHeaderCell.setHorizontalAlignment(1);
                itemsTableHeaderCell.setBorder(0);
                itemsTable.addCell(itemsTableHeaderCell);
                itemsTable.getDefaultCell().setHorizontalAlignment(1);
                itemsTable.getDefaultCell().setBackgroundColor(BaseColor.GRAY);
                itemsTable.getDefaultCell().setPaddingBottom(8);
                itemsTable.getDefaultCell().setPaddingBottom(8);
                itemsTable.getDefaultCell().setBorderWidthTop(1.0f);
                itemsTable.getDefaultCell().setBorderColor(BaseColor.GRAY);
                itemsTable.getDefaultCell().setHorizontalAlignment(2);
                itemsTable.addCell("S.No");
                itemsTable.getDefaultCell().setHorizontalAlignment(0);
                itemsTable.addCell("Items & Desc");
                itemsTable.addCell("HSN");
                itemsTable.getDefaultCell().setHorizontalAlignment(2);
                itemsTable.addCell("Qty");
                itemsTable.getDefaultCell().setHorizontalAlignment(2);
                PdfHelper.addAlignedCells(itemsTable, "Unit Cost", 2,"IGST",2);
                itemsTable.addCell( "Amount");
                itemsTable.getDefaultCell().setHorizontalAlignment(2);

                itemsTableHeaderCell.setBorderColor(BaseColor.BLACK);
                itemsTableHeaderCell.setBorderWidth(4.0f);
                itemsTableHeaderCell.setBorder(0);

                itemsTable.getDefaultCell().setHorizontalAlignment(1);

                itemsTable.getDefaultCell().setBackgroundColor(null);
                itemsTable.getDefaultCell().setPaddingTop(10.0f);
                itemsTable.getDefaultCell().setPaddingTop(10.0f);
                addItemRows(itemsTable, 2, true, false);
                itemsTableHeaderCell.setBorder(0);
                doc.add(itemsTable);
                PdfPTable totalsTable = PdfHelper.addAndCreateTable(doc, Chunk.NEWLINE, 2);
                totalsTable.setWidths(new float[] {3.0f,1.0f});
                totalsTable.setWidthPercentage(100);
                PdfPCell keys = new PdfPCell(new Phrase("Sub Total"));
                keys.setBorder(0);keys.setHorizontalAlignment(2);
                PdfPCell vals = new PdfPCell(new Phrase(subTotalView.getText().toString()));
                vals.setBorder(0);vals.setHorizontalAlignment(2);
                PdfPCell key2 = new PdfPCell(new Phrase("Total Tax"));
                key2.setBorder(0);key2.setHorizontalAlignment(2);
                PdfPCell vals2 = new PdfPCell(new Phrase(totalTaxView.getText().toString()));
                vals2.setBorder(0);vals2.setHorizontalAlignment(2);
                PdfPCell key3 = new PdfPCell(new Phrase("Total Amount"));
                key3.setBorder(0);key3.setHorizontalAlignment(2);
                PdfPCell vals3 = new PdfPCell(new Phrase(totalAmountView.getText().toString()));
                vals3.setBorder(0);vals3.setHorizontalAlignment(2);
                totalsTable.addCell(keys);
                PdfHelper.addCells(totalsTable, vals,key2,vals2,key3);
                totalsTable.addCell(vals3);
                doc.add(totalsTable);
                Paragraph notesParagraph = new Paragraph(notesInput.getText().toString());
                notesParagraph.setAlignment(Paragraph.ALIGN_LEFT);
                Paragraph authorizedSignatory = PdfHelper.addAndCreateParagraph(doc, Chunk.NEWLINE, "Authorized Signature",
                        2, notesParagraph);
                doc.add(Chunk.NEWLINE);
                doc.add(authorizedSignatory);
                doc.close();
                return;



            }
        }
        // The title is added first even though it was built before the invoice-number table,
        // because the order of doc.add calls, not of construction, decides the page order.
        doc.add(line);
        doc.add(Chunk.NEWLINE);
        PdfPTable table2 = new PdfPTable(2);
        table2.setWidthPercentage(100);
        PdfPCell billToCell = new PdfPCell(new Phrase("Bill To",titleFont));
        billToCell.setBorder(0);
        PdfPCell topRightCell = new PdfPCell(new Phrase("",titleFont));
        topRightCell.setBorder(0);
        topRightCell.setHorizontalAlignment(2);
        PdfPCell spacerLeftCell = new PdfPCell(new Phrase("",titleFont));
        spacerLeftCell.setBorder(0);
        PdfPCell spacerRightCell = new PdfPCell(new Phrase("",titleFont));
        PdfPCell clientCompanyNameCell = new PdfPCell(new Phrase(
                PdfHelper.setBorderAndBuild(spacerRightCell, 0, "")
                        .append(clientCompanyName)
                        .toString(), titleFont));
        PdfPCell orgCompanyNameCell = new PdfPCell(new Phrase(
                PdfHelper.setBorderAndBuild(clientCompanyNameCell, 0, "")
                        .append(orgCompanyName)
                        .toString(), titleFont));
        orgCompanyNameCell.setBorder(0);
        orgCompanyNameCell.setHorizontalAlignment(2);
        orgCompanyNameCell.setHorizontalAlignment(2);
        // Joining to an empty string turns a null clientAddress into the text "null" on the page.
        // The same holds for orgCity below.
        PdfPCell clientAddressCell = new PdfPCell(new Phrase("" + clientAddress ,optionsFont));
        PdfPCell orgAddressCell = new PdfPCell(new Phrase(
                PdfHelper.setBorderAndBuild(clientAddressCell, 0, "")
                        .append(orgAddress)
                        .toString(), optionsFont));
        PdfPCell clientAddress2Cell = new PdfPCell(new Phrase(
                PdfHelper.setBorderAndBuild(orgAddressCell, 0, "")
                        .append(clientAddress2)
                        .toString(), optionsFont));
        PdfPCell orgAddress2Cell = new PdfPCell(new Phrase(
                PdfHelper.setBorderAndBuild(clientAddress2Cell, 0, "")
                        .append(orgAddress2)
                        .toString(), optionsFont));
        PdfPCell clientCityCell = new PdfPCell(new Phrase(
                PdfHelper.setBorderAlignAndBuild(orgAddress2Cell, 0, 2, "")
                        .append(clientCity)
                        .toString(), optionsFont));
        clientCityCell.setBorder(0);
        orgAddressCell.setHorizontalAlignment(2);
        PdfPCell orgCityCell = new PdfPCell(new Phrase(""+ orgCity, optionsFont));
        PdfPCell clientStateCell = new PdfPCell(new Phrase(
                PdfHelper.setBorderAlignAndBuild(orgCityCell, 0, 2, "")
                        .append(clientState)
                        .toString(), optionsFont));
        PdfPCell orgStateCell = new PdfPCell(new Phrase(
                PdfHelper.setBorderAndBuild(clientStateCell, 0, "")
                        .append(orgState)
                        .toString(), optionsFont));
        PdfPCell clientMobileCell = new PdfPCell(new Phrase(
                PdfHelper.setBorderAlignAndBuild(orgStateCell, 0, 2, "Ph : ")
                        .append(clientMobile)
                        .toString(), optionsFont));
        PdfPCell orgMobileCell = new PdfPCell(new Phrase(
                PdfHelper.setBorderAndBuild(clientMobileCell, 0, "Ph : ")
                        .append(orgMobile)
                        .toString(), optionsFont));
        PdfPCell clientEmailCell = new PdfPCell(new Phrase(
                PdfHelper.setBorderAndBuild(orgMobileCell, 0, "Email : ")
                        .append(clientEmail)
                        .toString(), optionsFont));
        PdfPCell orgEmailCell = new PdfPCell(new Phrase(
                PdfHelper.setBorderAndBuild(clientEmailCell, 0, "Email : ")
                        .append(orgEmail)
                        .toString(), optionsFont));
        PdfPCell clientGstinCell = new PdfPCell(new Phrase(
                PdfHelper.setBorderAlignAndBuild(orgEmailCell, 0, 2, "GSTIN : ")
                        .append(clientGstin)
                        .toString(), optionsFont));
        PdfPCell orgGstinCell = new PdfPCell(new Phrase(
                PdfHelper.setBorderAndBuild(clientGstinCell, 0, "GSTIN : ")
                        .append(orgGstin)
                        .toString(), optionsFont));
        orgGstinCell.setBorder(0);
        orgGstinCell.setHorizontalAlignment(2);
        orgMobileCell.setHorizontalAlignment(2);
        table2.setHorizontalAlignment(2);
        // Cells fill the two columns left to right, so the twenty cells added here make ten rows:
        // Bill To with the blank right cell, then the two blank spacers, then each client value
        // on the left with the organization's on the right: company name, address line 1,
        // address line 2, city, state, phone, email and GSTIN. The groups of four straddle rows,
        // so inserting or dropping one cell moves every later cell to the other column.
        table2.addCell(billToCell);
        table2.addCell(topRightCell);
        table2.addCell(spacerLeftCell);
        PdfHelper.addCells(table2, spacerRightCell, clientCompanyNameCell, orgCompanyNameCell, clientAddressCell);
        PdfHelper.addCells(table2, orgAddressCell, clientAddress2Cell, orgAddress2Cell, clientCityCell);
        PdfHelper.addCells(table2, orgCityCell, clientStateCell, orgStateCell, clientMobileCell);
        PdfHelper.addCells(table2, orgMobileCell, clientEmailCell, orgEmailCell, clientGstinCell);
        table2.addCell(orgGstinCell);

        companyInfo.add(table2);

        // From here the page runs: invoice-number table, two blank lines, logo, Bill To table,
        // then the items, the totals and the signature.
        doc.add(billingInfo);
        doc.add(Chunk.NEWLINE);
        doc.add(Chunk.NEWLINE);
        doc.add(logo);

        doc.add(companyInfo);
        doc.add(Chunk.NEWLINE);
        PdfPTable itemsTable = PdfHelper.addTextAndCreateTable(doc, Chunk.NEWLINE, "", 7);
        // These are relative widths summing to 8.1. The description column gets 1.8 / 8.1, about
        // 22% of the row, the last column 1.3 / 8.1, about 16%, and each of the others about 12%.
        itemsTable.setWidths(new float[] {1.0f, 1.8f, 1.0f, 1.0f, 1.0f, 1.0f, 1.3f});
        itemsTable.setWidthPercentage(100);
        PdfPCell itemsTableHeaderCell =new PdfPCell(new Phrase(""));
        itemsTable.getDefaultCell().setBorder(0);
        itemsTable.setWidthPercentage(100);
        itemsTable.setSpacingBefore(0.0f);
        itemsTable.setSpacingAfter(0.0f);
        itemsTableHeaderCell.setColspan(10);
        itemsTableHeaderCell.setPadding(6.0f);
        itemsTableHeaderCell.setBackgroundColor(new BaseColor(140,221,8));
        itemsTableHeaderCell.setHorizontalAlignment(1);
        itemsTableHeaderCell.setBorder(0);
        itemsTable.addCell(itemsTableHeaderCell);
        itemsTable.getDefaultCell().setHorizontalAlignment(1);
        itemsTable.getDefaultCell().setBackgroundColor(BaseColor.GRAY);
        itemsTable.getDefaultCell().setPaddingBottom(8);
        itemsTable.getDefaultCell().setPaddingBottom(8);
        itemsTable.getDefaultCell().setBorderWidthTop(1.0f);
        itemsTable.getDefaultCell().setBorderColor(BaseColor.GRAY);
        // Alignment is set on the default cell before each text cell is added, so each header
        // takes the alignment set most recently above it. Moving a set call shifts the change to a
        // different column.
        itemsTable.getDefaultCell().setHorizontalAlignment(2);
        itemsTable.addCell("S.No");
        itemsTable.getDefaultCell().setHorizontalAlignment(0);
        itemsTable.addCell("Items & Desc");
        itemsTable.addCell("HSN");
        itemsTable.getDefaultCell().setHorizontalAlignment(2);
        itemsTable.addCell("Qty");
        itemsTable.getDefaultCell().setHorizontalAlignment(2);
        PdfHelper.addAlignedCells(itemsTable, "Unit Cost", 2,"IGST",2);
        itemsTable.addCell( "Amount");
        itemsTable.getDefaultCell().setHorizontalAlignment(2);

        itemsTableHeaderCell.setBorderColor(BaseColor.BLACK);
        itemsTableHeaderCell.setBorderWidth(4.0f);
        itemsTableHeaderCell.setBorder(0);

        itemsTable.getDefaultCell().setHorizontalAlignment(1);
        // Clearing the background here keeps the header colour off the item rows added in the loop
        // below.
        itemsTable.getDefaultCell().setBackgroundColor(null);
        itemsTable.getDefaultCell().setPaddingTop(10.0f);
        itemsTable.getDefaultCell().setPaddingTop(10.0f);
        int i = 0;
        while (i < items.size()) {
            Item item = items.get(i);
            // These assignments overwrite the activity's public fields, so after the loop they
            // hold the last item's values. With an empty list no item rows are added and the
            // fields keep whatever they held before.
            itemName = item.Name;
            quantity = item.Quantity;
            itemDescription = item.Description;
            rate = item.Rate;
            hsn = item.hsn;
            int gst = item.gst;
            // IGST for one line is quantity times rate times the whole-number percentage, over
            // 100. For 3 units at 250.00 with gst 18 this is 3 * 250.0 * 18 / 100 = 135.0, printed
            // as 135.00.
            double taxRate = (double) quantity * rate * item.gst / 100;
            // String.format uses the device's default locale, so where the locale writes a decimal
            // comma these figures print as 135,00.
            String taxRate2 = String.format("%.2f", taxRate);
            double gst2 = item.gst;
            // The cell shows the item name in itemFont, with the description on the next line.
            Phrase itemDescriptionPhrase = new Phrase("", descriptionFont);
            itemDescriptionPhrase.add(new Chunk(itemName,itemFont));
            itemDescriptionPhrase.add(new Chunk(
                    "\n" + itemDescription));
            String rateString = String.format("%.2f", rate);
            String quantityString = String.valueOf(quantity);
            String hsnString = String.valueOf(hsn);
            // gst2 is a double, so a gst of 18 prints as "18.0". The IGST cell for the example
            // line reads "135.00", a line break, then "18.0%".
            String gstString = String.valueOf(gst2);

            itemsTable.getDefaultCell().setHorizontalAlignment(2);
            // The pre-increment is both the 1-based serial number printed in this cell and the
            // loop's only advance of i. Moving it, or turning it into i++, changes the numbering
            // or stops the loop from ending.
            itemsTable.addCell(String.valueOf(++i));
            itemsTable.getDefaultCell().setHorizontalAlignment(0);
            itemsTable.addCell(itemDescriptionPhrase);
            itemsTable.getDefaultCell().setHorizontalAlignment(2);
            // hsn is an int, so this column never shows leading zeros.
            itemsTable.addCell(String.valueOf(hsn));
            itemsTable.getDefaultCell().setHorizontalAlignment(2);
            itemsTable.getDefaultCell().setHorizontalAlignment(2);
            itemsTable.addCell(String.valueOf(quantity));
            itemsTable.getDefaultCell().setHorizontalAlignment(2);
            itemsTable.addCell(rateString);
            itemsTable.getDefaultCell().setHorizontalAlignment(2);
            itemsTable.addCell(taxRate2+"\n"+gstString+"%");
            // The amount column is quantity times rate without tax, so the example line shows
            // 750.00 beside its IGST of 135.00.
            itemsTable.addCell(String.format("%.2f", (double)item.Quantity * item.Rate));
        }
        itemsTableHeaderCell.setBorder(0);
        doc.add(itemsTable);
        PdfPTable totalsTable = PdfHelper.addAndCreateTable(doc, Chunk.NEWLINE, 2);
        // The label column takes three quarters of the row and the figure column one quarter.
        totalsTable.setWidths(new float[] {3.0f,1.0f});
        totalsTable.setWidthPercentage(100);
        PdfPCell keys = new PdfPCell(new Phrase("Sub Total"));
        keys.setBorder(0);keys.setHorizontalAlignment(2);
        // Totals are copied as the text the on-screen views show, not recomputed from items. The
        // PDF therefore shows exactly the figures on the screen.
        PdfPCell vals = new PdfPCell(new Phrase(subTotalView.getText().toString()));
        vals.setBorder(0);vals.setHorizontalAlignment(2);
        PdfPCell key2 = new PdfPCell(new Phrase("Total Tax"));
        key2.setBorder(0);key2.setHorizontalAlignment(2);
        PdfPCell vals2 = new PdfPCell(new Phrase(totalTaxView.getText().toString()));
        vals2.setBorder(0);vals2.setHorizontalAlignment(2);
        PdfPCell key3 = new PdfPCell(new Phrase("Total Amount"));
        key3.setBorder(0);key3.setHorizontalAlignment(2);
        PdfPCell vals3 = new PdfPCell(new Phrase(totalAmountView.getText().toString()));
        vals3.setBorder(0);vals3.setHorizontalAlignment(2);

        // The six cells fill three rows, each a label and its figure. The group of four straddles
        // rows, so this order is what pairs each label with its figure.
        totalsTable.addCell(keys);
        PdfHelper.addCells(totalsTable, vals,key2,vals2,key3);
        totalsTable.addCell(vals3);
        doc.add(totalsTable);
        Paragraph notesParagraph = new Paragraph(notesInput.getText().toString());
        notesParagraph.setAlignment(Paragraph.ALIGN_LEFT);
        Paragraph authorizedSignatory = PdfHelper.addAndCreateParagraph(doc, Chunk.NEWLINE, "Authorized Signature",
                2, notesParagraph);
        doc.add(Chunk.NEWLINE);
        doc.add(authorizedSignatory);
        doc.close();

    }
    public TextView clientCityText;

    public class InvoiceHolder {}

    /**
     * Builds the invoice PDF in Documents/myinvoice, then opens it. Without storage permission it
     * asks for it (request code 111) and returns without writing anything, so it must be called
     * again once permission is granted.
     */
    public final void saveAndOpenNoGstPdf()throws FileNotFoundException, DocumentException       // Method to create PDF file using iText Class and methods
     {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);  // create int to check required storage permission
        if (result != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_CONTACTS)) {
                    showConfirmDialog("You need to allow access to Storage",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                REQUEST_PERMISSION);
                                }
                            });
                    // Returns while the dialog is still showing; no PDF is written in this call
                    // even if the user then allows access.
                    return;
                }
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_PERMISSION);
            }
            // Below Android M no request is made and nothing is written.
            return;
        }
        String fpath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();   //Getting the public documents folder
        File folder = new File(fpath + "/myinvoice");                     // Create folder in the documents  by getting its path
        // If the folder can't be made, the FileOutputStream below fails with
        // FileNotFoundException.
        if (!folder.exists())                                            //Use the folder if it is already present
            folder.mkdir();                                              //else create a new folder

        fpath = folder.getAbsolutePath();                                 //folder path for the pdf file


        String iNumber = invoiceNoInput.getText().toString();              // Create pdf with invoice number passed as filename
        // The file name is the invoice number exactly as typed. Reusing a number overwrites the
        // earlier PDF, since FileOutputStream truncates an existing file.
        pdfFile=new File(fpath,iNumber+".pdf");
        FileOutputStream fos=new FileOutputStream(pdfFile);               // New stream to write in the PDF file

        Font field=new Font(Font.FontFamily.HELVETICA,12);               // Declaring Font Types for PDF
        Font heading=new Font(Font.FontFamily.HELVETICA,16,Font.BOLD);


        Document pdfDoc=new Document();                 // Create new Object of the document class i.e. Pdfdocument

        PdfWriter.getInstance(pdfDoc, fos);                        //  Create writer class using fos to write into pdf file

        pdfDoc.open();                                      //open the pdf for writing

        Paragraph gap = new Paragraph(""); //holds the details table
        new Paragraph ("");
        Paragraph p = new Paragraph("Tax Invoice",heading); // tax invoice heading
        p.setAlignment(Element.ALIGN_CENTER); // Heading at the center of document
        new Chunk("The quick brown ");

       //header
       String invoiceNo =  invoiceNoInput.getText().toString();
       Paragraph i = new Paragraph("Invoice No : "+invoiceNo,field);
       Paragraph id = new Paragraph("Invoice Date : " +invoiceDateInput.getText().toString(),field);
       Paragraph dd = new Paragraph("Due Date :  " + dueDateInput.getText().toString(),field);
       Paragraph po=new Paragraph("PO :  " + poInput.getText().toString(),field);
        Paragraph dc=new Paragraph("DC :  " + dcInput.getText().toString(),field);
       // Base64.decode throws IllegalArgumentException when the string is not valid Base64, which
       // aborts the whole PDF.
       byte[] logo=Base64.decode(logoBase64, Base64.DEFAULT);    //Decode the logo from the Base64 string
        // decodeByteArray returns null when the bytes are not a readable image; the invoice is
        // then built without a logo.
        logoBitmap = BitmapFactory.decodeByteArray(logo, 0, logo.length);
        if (logoBitmap != null) {                                                           //add the logo to the invoice
            try {
                ByteArrayOutputStream ogo = new ByteArrayOutputStream();
                // The logo is re-encoded as PNG whatever its source format. The quality value 100
                // has no effect for PNG, which is lossless.
                logoBitmap.compress(Bitmap.CompressFormat.PNG, 100, ogo);

                Image imgf = Image.getInstance(ogo.toByteArray());

                imgf.setAlignment(2);
                imgf.scaleToFit(150,120);

                // The logo is attached to the DC paragraph, so it appears right after the DC line.
                dc.add(imgf);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The order of these calls is the top-to-bottom order of the header in the PDF.
        pdfDoc.add(p);
        pdfDoc.add(Chunk.NEWLINE);
        pdfDoc.add(i);
        pdfDoc.add(id);
        pdfDoc.add(dd);
        pdfDoc.add(po);
        pdfDoc.add(dc);
       //---------------------------------------------------------------------------------------table2

       PdfPTable table2 = PdfHelper.addAndCreateTable(pdfDoc,Chunk.NEWLINE,2);    // Table to store details of client and seller
       table2.setWidthPercentage(100);
       PdfPCell billheading = new PdfPCell(new Phrase("Bill To",heading));     //---------------table2 row 0
       billheading.setBorder(0);           // no border for all cells
       PdfPCell suppliedheading = new PdfPCell(new Phrase("",heading));
       suppliedheading.setBorder(0);
       suppliedheading.setHorizontalAlignment(Element.ALIGN_RIGHT);
       PdfPCell heads1 =new PdfPCell(new Phrase("",heading));
       heads1.setBorder(0);
       PdfPCell heads2 =new PdfPCell(new Phrase("",heading));
       heads2.setBorder(0);

       // String concatenation turns a null field into the literal text "null" on the invoice.
       PdfPCell clientCompanyNameCell = new PdfPCell(new Phrase((""+clientCompanyName),heading)); //first row of bill to header
        clientCompanyNameCell.setBorder(0);
        PdfPCell orgCompanyNameCell = new PdfPCell(new Phrase("" + orgCompanyName,heading));
        orgCompanyNameCell.setBorder(0);
        orgCompanyNameCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        orgCompanyNameCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        PdfPCell clientAddressCell=new PdfPCell(new Phrase(("" + clientAddress),field));
        clientAddressCell.setBorder(0);
        PdfPCell orgAddressCell = new PdfPCell(new Phrase("" + orgAddress,field));
        orgAddressCell.setBorder(0);

        PdfPCell clientAddress2Cell = new PdfPCell(new Phrase(("" + clientAddress2), field));
        clientAddress2Cell.setBorder(0);
        PdfPCell orgAddress2Cell = new PdfPCell(new Phrase(("" + orgAddress2), field));
        orgAddress2Cell.setBorder(0);
        orgAddress2Cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        PdfPCell clientCityCell = new PdfPCell(new Phrase(("" + clientCity), field));
        clientCityCell.setBorder(0);
        orgAddressCell.setHorizontalAlignment(Element.ALIGN_RIGHT);

        PdfPCell orgCityCell=new PdfPCell(new Phrase(("" + orgCity),field));
        orgCityCell.setBorder(0);
        orgCityCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        PdfPCell clientStateCell=new PdfPCell(new Phrase(("" + clientState),field));
        clientStateCell.setBorder(0);
        PdfPCell orgStateCell=new PdfPCell(new Phrase(("" + orgState),field));
        orgStateCell.setBorder(0);
        orgStateCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        PdfPCell clientMobileCell = new PdfPCell(new Phrase(("Ph : " + clientMobile), field));
        clientMobileCell.setBorder(0);
        PdfPCell orgMobileCell = new PdfPCell(new Phrase(("Ph : " + orgMobile), field));
        orgMobileCell.setBorder(0);
        PdfPCell clientEmailCell = new PdfPCell(new Phrase(("Email : " + clientEmail), field));
        clientEmailCell.setBorder(0);
        PdfPCell orgEmailCell = new PdfPCell(new Phrase(("Email : " + orgEmail), field));
        orgEmailCell.setBorder(0);
        orgEmailCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        orgMobileCell.setHorizontalAlignment(Element.ALIGN_RIGHT);

        table2.setHorizontalAlignment(2);
        PdfHelper.addCells(table2, billheading, suppliedheading, heads1, heads2);     //add all above cells to table 2
        PdfHelper.addCells(table2, clientCompanyNameCell, orgCompanyNameCell, clientAddressCell, orgAddressCell);
        PdfHelper.addCells(table2, clientAddress2Cell, orgAddress2Cell, clientCityCell, orgCityCell);
        PdfHelper.addCells(table2, clientStateCell, orgStateCell, clientMobileCell, orgMobileCell);
        table2.addCell(clientEmailCell);
        table2.addCell(orgEmailCell);
        gap.add(table2);
        pdfDoc.add(gap);
       //---------------------------------------------------------------------------------------table3
       PdfPTable table3 = PdfHelper.addTextAndCreateTable(pdfDoc,Chunk.NEWLINE,"",7);       // table3 to store items of client
       // Seven relative widths, one for each header added below. Items & Desc gets 1.8 of 8.1 in
       // total, about 22% of the row.
       table3.setWidths(new float[]{1, 1.8f, 1, 1, 1, 1,1.3f}); //column size
       table3.setWidthPercentage(100);
       PdfPCell cell3r7 = new PdfPCell(new Phrase(""));
       table3.getDefaultCell().setBorder(0);
       table3.setWidthPercentage(100);
       table3.setSpacingBefore(0);
       table3.setSpacingAfter(0);
       cell3r7.setColspan(10);
       cell3r7.setPadding(6);
       cell3r7.setBackgroundColor(new BaseColor(140, 221, 8, 255));
       ColumnText t=cell3r7.getColumn();
       t.setAlignment(Element.ALIGN_CENTER);
       cell3r7.setBorder(0);
       table3.addCell(cell3r7);

       PdfPCell cell3r2 = table3.getDefaultCell();
       t=cell3r2.getColumn();
       t.setAlignment(Element.ALIGN_CENTER);
       cell3r2.setBackgroundColor(BaseColor.GRAY);
       cell3r2.setPaddingBottom(8f);
       cell3r2.setPaddingBottom(8f);
       cell3r2.setBorderWidthTop(1f);
       cell3r2 = table3.getDefaultCell();
       cell3r2.setBorderColor(BaseColor.GRAY);
       cell3r2.setHorizontalAlignment(Element.ALIGN_RIGHT);
       // The header order must match the order in which each item's cells are added in the loop,
       // or values land under the wrong heading.
       table3.addCell("S.No");
       table3.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
       table3.addCell("Items & Desc");
       table3.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
       table3.addCell("HSN");
       table3.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
       table3.addCell("Qty");
       table3.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
       table3.addCell("Unit Cost");
       table3.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
       table3.addCell("Tax");
       table3.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
       table3.addCell("Amount");
       cell3r7.setBorderColor(BaseColor.BLACK);
       cell3r7.setBorderWidth(4);
       cell3r7.setBorder(0);
       cell3r2 = table3.getDefaultCell();
       t=cell3r2.getColumn();
       t.setAlignment(Element.ALIGN_CENTER);
       cell3r2.setBackgroundColor(null);
       cell3r2.setPaddingTop(10);
       cell3r2.setPaddingTop(10);
        // use for loop to display the number of items added.
        for(int j = 0; j< items.size(); j++)
        {
            Item item = items.get(j);                   // user class object to hold all data of item
            itemName = item.Name;
            quantity = item.Quantity;
            itemDescription = item.Description;
            rate = item.Rate;
            hsn = item.hsn;
            int  gstTax = item.gst;



            // Tax amount for one line is quantity × rate × GST% / 100, e.g. 3 × 250.00 × 18 / 100
            // = 135.00. The int quantity is multiplied by the double rate first, so there is no
            // integer division.
            String total = String.format("%.2f",(quantity * rate * item.gst) / 100);

            Phrase _phrase = new Phrase("",descriptionFont);
            _phrase.add(new Chunk(itemName, itemFont));
            _phrase.add(new Chunk("\n" + itemDescription));
            // String.format uses the device's default locale, so the decimal separator follows the
            // device settings.
            String rateText = String.format("%.2f", rate);
            String qty=String.valueOf(quantity);
            String hsn1=String.valueOf(hsn);
            // The GST rate is printed as a double, so 18 appears as "18.0%" under the tax amount.
            String tax=String.valueOf((double) item.gst);

            //-----------------------------------------------------------------


            table3.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
            table3.addCell(String.valueOf(j+1));
            table3.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
            table3.addCell(_phrase);
            table3.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
            table3.addCell(hsn1);
            t=table3.getDefaultCell().getColumn();
            t.setAlignment(Element.ALIGN_RIGHT);
            t.setAlignment(Element.ALIGN_RIGHT);
            table3.addCell(qty);
            table3.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
            table3.addCell(rateText);
            table3.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
            table3.addCell(total+"\n"+tax+"%");
            // Line amount is quantity × rate without tax (3 × 250.00 = 750.00), so the tax shown
            // in the previous column is not included in it.
            double product= item.Quantity *item.Rate;
            table3.addCell(String.format("%.2f",product));
            table3.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
        }
        cell3r7.setBorder(0);
        pdfDoc.add(table3);

            // Table3 ending
       // table 4 to show the totals
       PdfPTable table4 = PdfHelper.addAndCreateTable(pdfDoc,Chunk.NEWLINE,2);
       table4.setWidths(new float[]{3, 1});
       table4.setWidthPercentage(100);
       PdfPCell subtotal = new PdfPCell(new Phrase("Sub Total"));
       subtotal.setBorder(0);
       ColumnText subTotaltag=subtotal.getColumn();
       subTotaltag.setAlignment(Element.ALIGN_RIGHT);
       // Totals are copied as text from the on-screen views and are not recomputed from items, so
       // the PDF shows whatever those views hold at this moment.
       PdfPCell r2subTotal=new PdfPCell(new Phrase((subTotalView.getText().toString())));
       r2subTotal.setBorder(0);
       r2subTotal.setHorizontalAlignment(Element.ALIGN_RIGHT);
       PdfPCell taxtotal = new PdfPCell(new Phrase("Total Tax"));
       taxtotal.setBorder(0);
       taxtotal.setHorizontalAlignment(Element.ALIGN_RIGHT);
       PdfPCell r2taxtotal=new PdfPCell(new Phrase(totalTaxView.getText().toString()));
       r2taxtotal.setBorder(0);
       r2taxtotal.setHorizontalAlignment(Element.ALIGN_RIGHT);
       PdfPCell totalAmount = new PdfPCell(new Phrase("Total Amount"));
       totalAmount.setBorder(0);
       totalAmount.setHorizontalAlignment(Element.ALIGN_RIGHT);
       PdfPCell r2totalAmount=new PdfPCell(new Phrase(totalAmountView.getText().toString()));
       r2totalAmount.setBorder(0);
       r2totalAmount.setHorizontalAlignment(Element.ALIGN_RIGHT);
       PdfHelper.addCells(table4, subtotal, r2subTotal, taxtotal, r2taxtotal);
       table4.addCell(totalAmount);
       table4.addCell(r2totalAmount);
       pdfDoc.add(table4);
       //--------------------------------------------------------------------------------------
       pdfDoc.add(Chunk.NEWLINE);
       String notesText=  notesInput.getText().toString();
       Paragraph notes=new Paragraph(notesText);
       notes.setAlignment(Element.ALIGN_LEFT);

       Paragraph sign=new Paragraph("Authorized Signature");
       sign.setAlignment(Element.ALIGN_RIGHT);
       pdfDoc.add(notes);
       pdfDoc.add(Chunk.NEWLINE);
       pdfDoc.add(sign);

       // The document must be closed before the file is opened for viewing below.
       pdfDoc.close();                                                        // closing the prepared document


        openGeneratedPdf();                   // Opening the file for view

        startActivity(new Intent(this, bratelio.gstinvoicemaker.showpdf.MainActivity.class));

    }

   // Method to Create invoice end here

    public class Entry {}

    /**
     * Writes Documents/myinvoice/<invoice number>.pdf. An invoice number that already exists
     * overwrites the earlier file, and an empty number gives ".pdf". If storage permission is
     * missing, nothing is written on this call.
     */
    public final void saveNoGstPdf() throws FileNotFoundException, DocumentException {
        if (ContextCompat.checkSelfPermission(invoice.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Below API 23 there is no runtime request to make, so the method just returns without
            // writing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_CONTACTS)) {
                    showConfirmDialog(
                            "You need to allow access to Storage",

                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                        requestPermissions(
                                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                REQUEST_PERMISSION);
                                }
                            });
                    return;
                }

                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_PERMISSION);
            }
            // After a request the method returns without writing, so the PDF is produced only on a
            // later call once permission is granted.
            return;
        }
        File pdfDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath());
        File pdfDir1 = new File(pdfDir.getAbsolutePath() + "/myinvoice");
        if (!pdfDir1.exists()) {
            // mkdir creates only the last level, so this relies on the Documents directory already
            // existing.
            pdfDir1.mkdir();
        }

        File pdfDir2 = new File(pdfDir1.getAbsolutePath());
        pdfFile = new File(pdfDir2, invoiceNoInput.getText().toString() + ".pdf");
        FileOutputStream fos = new FileOutputStream(pdfFile);
        Font smallBold = new Font(Font.FontFamily.HELVETICA, 12);
        Font font = new Font(Font.FontFamily.HELVETICA, 16, Font.BOLD);

        Document document = new Document();
        PdfWriter.getInstance(document, fos);
        document.open();


        Paragraph descp = new Paragraph("");
        Paragraph paragraph18 = new Paragraph("");

        Paragraph line12 = new Paragraph("Tax Invoice",font);
        line12.setAlignment(Element.ALIGN_CENTER);
        Chunk text = new Chunk("The quick brown ");

        Paragraph line1 = new Paragraph("Invoice No : " + invoiceNoInput.getText().toString(), smallBold);

        Paragraph line2 = new Paragraph("Invoice Date : " + invoiceDateInput.getText().toString(), smallBold);
        Paragraph line3 = new Paragraph("Due Date : " + dueDateInput.getText().toString(), smallBold);

        Paragraph line4 = new Paragraph("PO :  " + poInput.getText().toString(), smallBold);
        Paragraph image = new Paragraph("DC :  " + dcInput.getText().toString(), smallBold);
        // The logo is rebuilt from logoBase64 on every run, so the string must hold the current
        // logo. If decoding or adding fails, the exception is printed and the PDF is still
        // written, just without the logo.
        byte[] decodedString = Base64.decode(logoBase64, Base64.DEFAULT);
        logoBitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        if (logoBitmap != null) {

            try {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value 100 has no effect here.
                logoBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                byte[] byteArray = stream.toByteArray();
                Image img = Image.getInstance(byteArray);
                img.setAlignment(Element.ALIGN_RIGHT);
                // Scales to fit inside 150x120 points, keeping the aspect ratio.
                img.scaleToFit(150f, 120f);
                // Because the image goes into the "DC" paragraph, the logo is placed right after
                // that line.
                image.add(img);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        document.add(line12);
        document.add(Chunk.NEWLINE);
        document.add(line1);
        document.add(line2);
        document.add(line3);
        document.add(line4);
        document.add(image);

        PdfPTable table1 = PdfHelper.addAndCreateTable(document, Chunk.NEWLINE, 2);
        table1.setWidthPercentage(100);
        // Concatenating with "" means a null field prints as the text "null" instead of throwing.
        PdfPCell clientCompanyNameCell = new PdfPCell(new Phrase("" + clientCompanyName, font));
        clientCompanyNameCell.setBorder(Rectangle.NO_BORDER);

        PdfPCell orgCompanyNameCell = new PdfPCell(new Phrase("" + orgCompanyName, font));
        orgCompanyNameCell.setBorder(Rectangle.NO_BORDER);
        orgCompanyNameCell.setHorizontalAlignment(Element.ALIGN_RIGHT);

        PdfPCell clientAddressCell = new PdfPCell(new Phrase("" + clientAddress, smallBold));
        clientAddressCell.setBorder(Rectangle.NO_BORDER);
        PdfPCell orgAddressCell = new PdfPCell(new Phrase("" + orgAddress, smallBold));
        orgAddressCell.setBorder(Rectangle.NO_BORDER);
        PdfPCell clientAddress2Cell = new PdfPCell(new Phrase("" + clientAddress2, smallBold));
        clientAddress2Cell.setBorder(Rectangle.NO_BORDER);
        PdfPCell orgAddress2Cell = new PdfPCell(new Phrase("" + orgAddress2, smallBold));
        orgAddress2Cell.setBorder(Rectangle.NO_BORDER);
        orgAddress2Cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        PdfPCell clientCityCell = new PdfPCell(new Phrase("" +clientCity, smallBold));
        clientCityCell.setBorder(Rectangle.NO_BORDER);

        // This must be set before addCells below, since that call reads the cell as it is at that
        // moment.
        orgAddressCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        PdfPCell orgCityCell = new PdfPCell(new Phrase("" + orgCity, smallBold));
        orgCityCell.setBorder(Rectangle.NO_BORDER);

        orgCityCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        PdfPCell clientStateCell = new PdfPCell(new Phrase("" + clientState, smallBold));
        clientStateCell.setBorder(Rectangle.NO_BORDER);
        PdfPCell orgStateCell = new PdfPCell(new Phrase("" + orgState, smallBold));
        orgStateCell.setBorder(Rectangle.NO_BORDER);
        orgStateCell.setHorizontalAlignment(Element.ALIGN_RIGHT);


        PdfPCell clientMobileCell = new PdfPCell(new Phrase("Ph : " + clientMobile, smallBold));
        clientMobileCell.setBorder(Rectangle.NO_BORDER);

        PdfPCell orgMobileCell = new PdfPCell(new Phrase("Ph : " + orgMobile, smallBold));
        orgMobileCell.setBorder(Rectangle.NO_BORDER);
        orgMobileCell.setHorizontalAlignment(Element.ALIGN_RIGHT);

        PdfPCell clientEmailCell = new PdfPCell(new Phrase("Email : " + clientEmail, smallBold));
        clientEmailCell.setBorder(Rectangle.NO_BORDER);
        PdfPCell orgEmailCell = new PdfPCell(new Phrase("Email : " + orgEmail, smallBold));
        orgEmailCell.setBorder(Rectangle.NO_BORDER);
        orgEmailCell.setHorizontalAlignment(Element.ALIGN_RIGHT);

        // Cells fill the two columns in pairs, left then right, and every right-hand cell is
        // right-aligned. Keep the count even so each row is full: these ten cells make five rows.
        table1.setHorizontalAlignment(2);
        PdfHelper.addCells(table1, clientCompanyNameCell,orgCompanyNameCell,clientAddressCell,orgAddressCell);
        PdfHelper.addCells(table1, clientAddress2Cell,orgAddress2Cell,clientCityCell,orgCityCell);
        PdfHelper.addCells(table1, clientStateCell,orgStateCell,clientMobileCell,orgMobileCell);
        table1.addCell(clientEmailCell);
        table1.addCell(orgEmailCell);


        descp.add(table1);
        document.add(descp);

        document.add(Chunk.NEWLINE);
        PdfPTable sTable = PdfHelper.addTextAndCreateTable(document, Chunk.NEWLINE, "", 7);
        // Needs exactly seven widths, one for each column. The item text column is 1.8 times as
        // wide as S.No.
        sTable.setWidths(new float[]{1, 1.8f, 1, 1, 1, 1, 1.3f});
        sTable.setWidthPercentage(100);

        PdfPCell cellX = new PdfPCell(new Phrase(""));

        PdfPCell cellTemplate2 = sTable.getDefaultCell();

        cellTemplate2.setBorder(Rectangle.NO_BORDER);
        sTable.setWidthPercentage(100);
        sTable.setSpacingBefore(0);
        sTable.setSpacingAfter(0);

        cellX.setColspan(10);

        cellX.setPadding(6f);
        cellX.setBackgroundColor(new BaseColor(140, 221, 8, 255));
        cellX.setHorizontalAlignment(Element.ALIGN_CENTER);
        cellX.setBorder(Rectangle.NO_BORDER);

        sTable.addCell(cellX);

        PdfPCell cellTemplate1 = sTable.getDefaultCell();

        // The template's alignment changes between calls, so each setter/add pair decides the
        // alignment of the header cell that follows it. Reordering the pairs moves the alignments
        // onto other columns.
        cellTemplate1.setHorizontalAlignment(Element.ALIGN_CENTER);
        cellTemplate1.setBackgroundColor(BaseColor.GRAY);
        cellTemplate1.setPaddingBottom(8);
        cellTemplate1.setPaddingBottom(8);
        cellTemplate1.setBorderWidthTop(1);

        cellTemplate1.setBorderColor(BaseColor.GRAY);
        cellTemplate1.setHorizontalAlignment(Element.ALIGN_RIGHT);
        sTable.addCell("S.No");

        cellTemplate1.setHorizontalAlignment(Element.ALIGN_LEFT);
        sTable.addCell("Items & Desc");
        cellTemplate1.setHorizontalAlignment(Element.ALIGN_RIGHT);

        sTable.addCell("HSN");
        cellTemplate1.setHorizontalAlignment(Element.ALIGN_RIGHT);
        sTable.addCell("Qty");
        cellTemplate1.setHorizontalAlignment(Element.ALIGN_RIGHT);
        sTable.addCell("Unit Cost");
        cellTemplate1.setHorizontalAlignment(Element.ALIGN_RIGHT);
        sTable.addCell("Tax");
        cellTemplate1.setHorizontalAlignment(Element.ALIGN_RIGHT);
        sTable.addCell("Amount");
        cellX.setBorderColor(BaseColor.BLACK);
        cellX.setBorderWidth(4);
        cellX.setBorder(Rectangle.NO_BORDER);
        cellTemplate2.setHorizontalAlignment(Element.ALIGN_CENTER);
        cellTemplate2.setBackgroundColor(null);
        cellTemplate2.setPaddingTop(10);
        cellTemplate2.setPaddingTop(10);


        // Each item adds seven cells in the same order as the header. With an empty list, only the
        // header is drawn.
        for (int i = 0; i < items.size(); i++) {
            Item prjTrkItemme = items.get(i);

            // These fields are overwritten on every pass, so after the loop they hold the last
            // item's values.
            itemName = prjTrkItemme.Name;
            quantity = prjTrkItemme.Quantity;
            itemDescription = prjTrkItemme.Description;
            rate = prjTrkItemme.Rate;
            hsn= prjTrkItemme.hsn;
            int gst= prjTrkItemme.gst;

            // Tax for one line. Because rate is a double, the product is worked out in double and
            // int overflow can't occur. For example, 3 × 250.0 × 18 / 100 = 135.00.
            double t4 = quantity * rate * gst / 100.0;
            String t3 = String.format("%.2f", t4);
            double t1 = gst;
            Phrase prPublication = new Phrase("", descriptionFont);

            Chunk trprPublicationValue = new Chunk(itemName, itemFont);
            prPublication.add(trprPublicationValue);
            Chunk trprPublicationValue1 = new Chunk("\n" + itemDescription);
            prPublication.add(trprPublicationValue1);
            String t6 = String.format("%.2f", rate);
            String t2 = String.valueOf(quantity);
            String t111= String.valueOf(hsn);

            // String.valueOf on a double gives "18.0", so the tax cell reads "135.00\n18.0%".
            String t5 = String.valueOf(t1);
            sTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
            sTable.addCell(String.valueOf(i + 1));
            sTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
            sTable.addCell(prPublication);
            sTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
            sTable.addCell(String.valueOf(hsn));
            sTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
            sTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
            sTable.addCell(String.valueOf(quantity));
            sTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
            sTable.addCell(t6);

            sTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
            sTable.addCell(String.valueOf(t3 + "\n" + t5 + "%"));

            // The Amount column is quantity × rate before tax, so the example gives 750.00.
            double total = prjTrkItemme.Quantity * prjTrkItemme.Rate;
            sTable.addCell(String.format("%.2f", total));
            sTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);

        }
        cellX.setBorder(Rectangle.NO_BORDER);
        document.add(sTable);

        PdfPTable table2 = PdfHelper.addAndCreateTable(document, Chunk.NEWLINE, 2);
        // The label column takes three quarters of the width and the value column one quarter.
        table2.setWidths(new float[]{3, 1});
        table2.setWidthPercentage(100);

        PdfPCell c1 = new PdfPCell(new Phrase("Sub Total"));
        c1.setBorder(Rectangle.NO_BORDER);
        c1.setHorizontalAlignment(Element.ALIGN_RIGHT);
        // The totals are copied from whatever the on-screen views currently show; nothing here
        // works them out again from items.
        PdfPCell c2 = new PdfPCell(new Phrase(subTotalView.getText().toString()));
        c2.setBorder(Rectangle.NO_BORDER);
        c2.setHorizontalAlignment(Element.ALIGN_RIGHT);

        PdfPCell c3 = new PdfPCell(new Phrase("Total Tax"));
        c3.setBorder(Rectangle.NO_BORDER);
        c3.setHorizontalAlignment(Element.ALIGN_RIGHT);
        PdfPCell c4 = new PdfPCell(new Phrase(totalTaxView.getText().toString()));
        c4.setBorder(Rectangle.NO_BORDER);
        c4.setHorizontalAlignment(Element.ALIGN_RIGHT);
        PdfPCell c6 = new PdfPCell(new Phrase("Total Amount"));
        c6.setBorder(Rectangle.NO_BORDER);
        c6.setHorizontalAlignment(Element.ALIGN_RIGHT);
        PdfPCell c7 = new PdfPCell(new Phrase(totalAmountView.getText().toString()));
        c7.setBorder(Rectangle.NO_BORDER);
        c7.setHorizontalAlignment(Element.ALIGN_RIGHT);
        PdfHelper.addCells(table2, c1, c2, c3, c4);
        table2.addCell(c6);
        table2.addCell(c7);
        document.add(table2);

        Paragraph products = new Paragraph(notesInput.getText().toString());
        products.setAlignment(Element.ALIGN_LEFT);
        // The notes paragraph appears above the "Authorized Signature" footer.
        Paragraph products1 = PdfHelper.addAndCreateParagraph(document, Chunk.NEWLINE, "Authorized Signature", 2, products);
        document.add(Chunk.NEWLINE);
        document.add(products1);

        // Everything has to be added before this call, which ends the document.
        document.close();

    }
    public TextView clientEmailText;

    public class Placeholder {

    }

    public final void saveAndOpenSameStatePdf() throws FileNotFoundException, DocumentException {

        // Without storage write access the method only asks for it and returns, so no PDF is made
        // on this call; it has to be run again once request 111 is answered. Below API 23 it
        // simply returns.
        if (    ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED ){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_CONTACTS)) {
                    // When the rationale check returns false, the permission request is held back
                    // until the user confirms this dialog.
                    showConfirmDialog("You need to allow access to Storage", new DialogInterface.OnClickListener(){

                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                requestPermissions(
                                        new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE },
                                        REQUEST_PERMISSION);
                            }
                        }
                    });
                    return;
                }
                requestPermissions(
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
            }
            // This return is also reached after a direct request, so a PDF is never written in the
            // same call that asks for access.
            return ;
        }

        String secStore = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOCUMENTS
        ).getAbsolutePath();
        File pdfFolder = new File(secStore + "/myinvoice");
        // mkdir creates only the last folder, so the public Documents directory must already
        // exist; its result is not checked.
        if (!pdfFolder.exists()) {
            pdfFolder.mkdir();
        }
        // The file is named after the invoice number, so reusing a number overwrites the earlier
        // PDF.
        File invoice = new File(pdfFolder.getAbsolutePath(), invoiceNoInput.getText().toString() + ".pdf");
        pdfFile = invoice;


        FileOutputStream output = new FileOutputStream(invoice);

        Font f = new Font(Font.FontFamily.HELVETICA, 12f);


        Font bigFont = new Font(Font.FontFamily.HELVETICA,16f, Font.BOLD,null);
        Document document = new Document();
        // The writer must be attached before open() so that everything added below goes to the
        // output stream.
        PdfWriter.getInstance(document, output);
        document.open();

        Paragraph tableParagraph = new Paragraph((String)"");
        Paragraph spacer = new Paragraph("");
        Paragraph reportTitle = new Paragraph("Tax Invoice", bigFont);
        reportTitle.setAlignment(Paragraph.ALIGN_CENTER);
        Chunk deli = new Chunk("The quick brown ");
        Paragraph paragraph4 = new Paragraph("Invoice No : " + invoiceNoInput.getText().toString(), f);
        Paragraph paragraph5 = new Paragraph("Invoice Date : " + invoiceDateInput.getText().toString(), f);
        Paragraph paragraph6 = new Paragraph("Due Date : " + dueDateInput.getText().toString(), f);
        Paragraph paragraph7 = new Paragraph("PO :  " + poInput.getText().toString(), f);
        Paragraph paragraph8 = new Paragraph("DC :  " + dcInput.getText().toString(), f);


        // Logo, attached to the DC line
        byte[] decodedString = Base64.decode(logoBase64, Base64.DEFAULT);
        // decodeByteArray returns null when the bytes are not an image, and then the logo is left
        // out.
        this.logoBitmap =BitmapFactory.decodeByteArray(decodedString, 0,
                decodedString.length);

         if (logoBitmap!=null) {
   try {
  ByteArrayOutputStream baos = new ByteArrayOutputStream();
  // The logo is encoded again as PNG, which is lossless, so quality 100 has no effect.
  logoBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
  byte[] imageInBytes = baos.toByteArray();
  Image img = Image.getInstance(imageInBytes);
  img.setAlignment(Element.ALIGN_RIGHT);
  img.scaleToFit(150, 120);
  
 paragraph8.add(img);
 } catch (MalformedURLException e) {
  e.printStackTrace();
 } catch (IOException e) {
  e.printStackTrace();
 }
 }


        // Content appears on the page in the order it is added.
        document.add(reportTitle);
        document.add(Chunk.NEWLINE);
        document.add(paragraph4);
        document.add(paragraph5);
        document.add(paragraph6);
        document.add(paragraph7);
        document.add(paragraph8);



        // With two columns, the cells fill the table in pairs, so each group of four makes two
        // rows. The cell count must stay even, or the last row is left incomplete.
        PdfPTable t1 = PdfHelper.addAndCreateTable(document, Chunk.NEWLINE, 2);
        t1.setWidthPercentage(100f);
        PdfPCell cell = new PdfPCell(new Phrase("Bill To", bigFont));
        cell.setBorder(0);
        // Empty cells keep their place in the grid so that the next cells land in the intended
        // column.
        PdfPCell cell2 = new PdfPCell(new Phrase("", bigFont));
        cell2.setBorder(0);
        cell2.setHorizontalAlignment(Element.ALIGN_RIGHT);
        PdfPCell cell3 = new PdfPCell(new Phrase("", bigFont));
        cell3.setBorder(0);
        PdfPCell cell4 = new PdfPCell(new Phrase("", bigFont));
        cell4.setBorder(0);

        // Concatenating with "" turns an unset field into the text "null" instead of throwing.
        PdfPCell clientCompanyNameCell = new PdfPCell(new Phrase("" + clientCompanyName, bigFont));
        clientCompanyNameCell.setBorder(0);
        PdfPCell orgCompanyNameCell = new PdfPCell(new Phrase("" + orgCompanyName, bigFont));
        orgCompanyNameCell.setBorder(0);
        orgCompanyNameCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        orgCompanyNameCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        PdfPCell clientAddressCell = new PdfPCell(new Phrase("" + clientAddress, f));

        clientAddressCell.setBorder(0);
        PdfPCell orgAddressCell = new PdfPCell(new Phrase("" + orgAddress, f));

        orgAddressCell.setBorder(0);
        PdfPCell clientAddress2Cell = new PdfPCell(new Phrase("" + clientAddress2, f));
        clientAddress2Cell.setBorder(0);
        PdfPCell orgAddress2Cell = new PdfPCell(new Phrase("" + orgAddress2, f));
        orgAddress2Cell.setBorder(0);
        orgAddress2Cell.setHorizontalAlignment(Element.ALIGN_RIGHT);

        PdfPCell clientCityCell = new PdfPCell(new Phrase("" + clientCity, f));
        clientCityCell.setBorder(0);
        orgAddressCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        PdfPCell orgCityCell = new PdfPCell(new Phrase("" + orgCity, f));
        orgCityCell.setBorder(0);
        orgCityCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        PdfPCell clientStateCell = new PdfPCell(new Phrase("" + clientState, f));
        clientStateCell.setBorder(0);
        PdfPCell orgStateCell = new PdfPCell(new Phrase("" + orgState, f));
        orgStateCell.setBorder(0);
        orgStateCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        PdfPCell clientMobileCell = new PdfPCell(new Phrase("Ph : " + clientMobile, f));
        clientMobileCell.setBorder(0);
        PdfPCell orgMobileCell = new PdfPCell(new Phrase("Ph : " + orgMobile, f));
        orgMobileCell.setBorder(0);
        PdfPCell clientEmailCell = new PdfPCell(new Phrase("Email : " + clientEmail, f));
        clientEmailCell.setBorder(0);
        PdfPCell orgEmailCell = new PdfPCell(new Phrase("Email : " + orgEmail, f));
        orgEmailCell.setBorder(0);
        orgEmailCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        PdfPCell clientGstinCell = new PdfPCell(new Phrase("GSTIN : " + clientGstin, f));
        clientGstinCell.setBorder(0);
        PdfPCell orgGstinCell = new PdfPCell(new Phrase("GSTIN : " + orgGstin, f));
        orgGstinCell.setBorder(0);
        orgGstinCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        orgMobileCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        t1.setHorizontalAlignment(Element.ALIGN_RIGHT);
        PdfHelper.addCells(t1, cell, cell2, cell3, cell4);
        PdfHelper.addCells(t1, clientCompanyNameCell, orgCompanyNameCell, clientAddressCell, orgAddressCell);
        PdfHelper.addCells(t1, clientAddress2Cell, orgAddress2Cell, clientCityCell, orgCityCell);
        PdfHelper.addCells(t1, clientStateCell, orgStateCell, clientMobileCell, orgMobileCell);
        PdfHelper.addCells(t1, clientEmailCell, orgEmailCell, clientGstinCell, orgGstinCell);
        tableParagraph.add(t1);
        document.add(tableParagraph);




        PdfPTable table = PdfHelper.addTextAndCreateTable(document, Chunk.NEWLINE, "", 8);
        // Relative widths, one for each of the 8 columns. The item column gets 1.8 shares and the
        // amount column gets 1.3.
        table.setWidths(new float[]{1f, 1.8f, 1f, 1f, 1f, 1f, 1f, 1.3f});
        table.setWidthPercentage(100f);

        PdfPCell tableHeaderTemplate = new PdfPCell(new Phrase(""));
        table.getDefaultCell().setBorder(0);
        table.setWidthPercentage(100f);
        table.setSpacingBefore(0f);
        table.setSpacingAfter(0f);
        tableHeaderTemplate.setColspan(10);
        tableHeaderTemplate.setPadding(6f);
        tableHeaderTemplate.setBackgroundColor(
                new BaseColor(0x8c, 0xdd, 0x08, 0xff));
        tableHeaderTemplate.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
        tableHeaderTemplate.setBorder(0);
        table.addCell(tableHeaderTemplate);

        // Style of the column header row
        table.getDefaultCell().setHorizontalAlignment(Paragraph.ALIGN_CENTER);
        // Cells made by addCell(String) or addCell(Phrase) copy defaultCell when they are added,
        // so each style is set before the call it should affect.
        table.getDefaultCell().setBackgroundColor(BaseColor.GRAY);
        table.getDefaultCell().setPaddingBottom(8f);
        table.getDefaultCell().setPaddingBottom(8f);
        table.getDefaultCell().setBorderWidthTop(1f);
        table.getDefaultCell().setBorderColor(BaseColor.GRAY);
        table.getDefaultCell().setHorizontalAlignment(Paragraph.ALIGN_RIGHT);

        // Header labels; each one takes the alignment that was set just before it.
        table.addCell("S.No");
        table.getDefaultCell().setHorizontalAlignment(Paragraph.ALIGN_LEFT);
        table.addCell("Items & Desc");
        table.getDefaultCell().setHorizontalAlignment(Paragraph.ALIGN_RIGHT);
        table.addCell("HSN");
        table.getDefaultCell().setHorizontalAlignment(Paragraph.ALIGN_RIGHT);
        table.addCell("Qty");
        table.getDefaultCell().setHorizontalAlignment(Paragraph.ALIGN_RIGHT);
        table.addCell("Unit Cost");
        table.getDefaultCell().setHorizontalAlignment(Paragraph.ALIGN_RIGHT);
        table.addCell("CGST");
        table.getDefaultCell().setHorizontalAlignment(Paragraph.ALIGN_RIGHT);
        table.addCell("SGST");
        table.getDefaultCell().setHorizontalAlignment(Paragraph.ALIGN_RIGHT);
        table.addCell("Amount");

        // Style of the item rows
        table.getDefaultCell().setHorizontalAlignment(Paragraph.ALIGN_RIGHT);
        tableHeaderTemplate.setBorderColor(BaseColor.BLACK);
        tableHeaderTemplate.setBorderWidth(4f);
        tableHeaderTemplate.setBorder(0);
        table.getDefaultCell().setHorizontalAlignment(Paragraph.ALIGN_CENTER);
        // Clearing the background keeps item rows from taking on the header colour.
        table.getDefaultCell().setBackgroundColor(null);
        table.getDefaultCell().setPaddingTop(10f);
        table.getDefaultCell().setPaddingTop(10f);
// items must not be null. An empty list leaves only the header rows.
for(int j=0; j<items.size();j++) {


    Item item = items.get(j);
    // These fields are overwritten on every pass and hold the last item's values after the loop.
    this.itemName = item.Name;
    this.quantity = item.Quantity;
    this.itemDescription = item.Description;

    this.rate = item.Rate;
    this.hsn = item.hsn;
    int gst = item.gst;

    // CGST and SGST each carry half of the line tax: quantity 2, rate 50.0, gst 18 gives
    // 2 * 50.0 * 18 / 100.0 / 2 = "9.00". String.format uses the default locale, so the decimal
    // separator can be a comma.
    String taxAmount = String.format("%.2f", quantity * rate * gst / 100.0 / 2);
    // Half of the GST rate is shown for each of CGST and SGST, e.g. 18 gives 9.0, printed as
    // "9.0%".
    double halfGst = (double) item.gst / 2.0;
    Phrase p = new Phrase("", descriptionFont);
    p.add(new Chunk(this.itemName, this.itemFont));
    p.add(new Chunk("\n" + itemDescription));

    String qty = String.valueOf(quantity);
    // String.valueOf(double) does not pad to two decimals, so 50 prints as "50.0".
    String price = String.valueOf(rate);
    String c_name = String.valueOf(this.hsn);
    String half_gst = String.valueOf(halfGst);


            table.getDefaultCell().setHorizontalAlignment(Paragraph.ALIGN_RIGHT);
            // Serial numbers start at 1.
            table.addCell(String.valueOf(j+1));
            table.getDefaultCell().setHorizontalAlignment(Paragraph.ALIGN_LEFT);
            table.addCell(p);
            table.getDefaultCell().setHorizontalAlignment(Paragraph.ALIGN_RIGHT);
            table.addCell(String.valueOf(c_name));
            table.getDefaultCell().setHorizontalAlignment(Paragraph.ALIGN_RIGHT);
            table.addCell(String.valueOf(qty));
            table.getDefaultCell().setHorizontalAlignment(Paragraph.ALIGN_RIGHT);
            table.addCell(String.valueOf(price));
            table.getDefaultCell().setHorizontalAlignment(Paragraph.ALIGN_RIGHT);
            table.addCell(String.valueOf(taxAmount) + "\n" + half_gst + "%");
            table.getDefaultCell().setHorizontalAlignment(Paragraph.ALIGN_RIGHT);
            table.addCell(String.valueOf(taxAmount) + "\n" + half_gst + "%");
            // This column holds the pre-tax line amount, e.g. 2 * 50.0 prints as "100.00".
            table.addCell(String.format("%.2f", item.Quantity * item.Rate));


}

        tableHeaderTemplate.setBorder(0);
        document.add(table);

        PdfPTable t2 = PdfHelper.addAndCreateTable(document, Chunk.NEWLINE, 2);
        // A 3:1 split gives the value column a quarter of the page width.
        t2.setWidths(new float[]{3, 1});
        t2.setWidthPercentage(100f);



        PdfPCell cell3a = new PdfPCell(new Phrase("Sub Total"));
        cell3a.setBorder(0);
        cell3a.setHorizontalAlignment(Element.ALIGN_RIGHT);
        // The totals are read from the on-screen views rather than worked out from items, so those
        // views must already be up to date.
        PdfPCell cell3b = new PdfPCell(new Phrase(subTotalView.getText().toString()));
        cell3b.setBorder(0);
        cell3b.setHorizontalAlignment(Element.ALIGN_RIGHT);
        PdfPCell cell3c = new PdfPCell(new Phrase("Total Tax"));
        cell3c.setBorder(0);
        cell3c.setHorizontalAlignment(Element.ALIGN_RIGHT);
        PdfPCell cell3d = new PdfPCell(new Phrase(totalTaxView.getText().toString()));
        cell3d.setBorder(0);
        cell3d.setHorizontalAlignment(Element.ALIGN_RIGHT);
        PdfPCell cell3e = new PdfPCell(new Phrase("Total Amount"));
        cell3e.setBorder(0);
        cell3e.setHorizontalAlignment(Element.ALIGN_RIGHT);
        PdfPCell cell3f = new PdfPCell(new Phrase(totalAmountView.getText().toString()));
        cell3f.setBorder(0);
        cell3f.setHorizontalAlignment(Element.ALIGN_RIGHT);
        // Six cells make three label and value rows.
        PdfHelper.addCells(t2, cell3a, cell3b, cell3c, cell3d);
        t2.addCell(cell3e);
        t2.addCell(cell3f);
        document.add(t2);
        document.add(Chunk.NEWLINE);

        Paragraph paragraph9 = new Paragraph(notesInput.getText().toString());
        paragraph9.setAlignment(com.itextpdf.text.Element.ALIGN_LEFT);
        Paragraph paragraph10 = new Paragraph("Authorized Signature");
        paragraph10.setAlignment(com.itextpdf.text.Element.ALIGN_RIGHT);

        document.add(Chunk.NEWLINE);
        document.add(paragraph9);
        document.add(Chunk.NEWLINE);
        document.add(paragraph10);
        // close() finishes the PDF. It has to come before the file is opened, or the viewer gets
        // an incomplete document.
        document.close();


        openGeneratedPdf();
    }

    public class InvoiceTask {}

    public final void saveAndOpenInterStatePdf() throws FileNotFoundException, DocumentException {

        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Without the storage permission, no file is written and the method returns. On API 23 and
        // up it asks for the permission under request code 111, so the caller has to run it again
        // once access is granted. Below API 23 it just returns.
        if (permissionCheck !=  PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_CONTACTS)) {
                    showConfirmDialog("You need to allow access to Storage",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                REQUEST_PERMISSION);
                                }
                            });
                    return;
                }
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_PERMISSION);
            }
            return;
        }
        String dir = String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
                .getAbsolutePath());
        dir +="/myinvoice";


        File filesDir = new File(dir);
        // mkdir creates only the last directory level and its result is not checked. If it fails,
        // the failure shows up as FileNotFoundException when the stream is opened.
        if (!filesDir.exists()) {
            filesDir.mkdir();
        }

        // The file is named after the invoice number, so reusing a number overwrites the earlier
        // PDF. An empty number gives a file named ".pdf".
        File file = new File(filesDir.getAbsolutePath(), invoiceNoInput.getText().toString() + ".pdf");
        pdfFile=file;

        FileOutputStream output = new FileOutputStream(file);

        Font normalFont = new Font(Font.FontFamily.HELVETICA, 12);
        Font boldFont = new Font(Font.FontFamily.HELVETICA, 16, Font.BOLD);

        Document pdfDocument=new Document();
        PdfWriter.getInstance(pdfDocument, output);
        pdfDocument.open();

        Paragraph paragraph = new Paragraph("");
        Paragraph paragraph1 = new Paragraph("");


        Paragraph Title = new Paragraph("Tax Invoice",boldFont);
        Title .setAlignment(Element.ALIGN_CENTER);

        Chunk underlineChunk = new Chunk("The quick brown ");


        String invNo = invoiceNoInput.getText().toString();
        Paragraph InvoiceNo =new Paragraph("Invoice No : " +invNo , normalFont);

        Paragraph InvoiceDate =new Paragraph("Invoice Date : " +invoiceDateInput.getText().toString(), normalFont);

        Paragraph DueDate =new Paragraph("Due Date : " +dueDateInput.getText().toString(), normalFont);

        Paragraph Po =new Paragraph("PO :  " +poInput.getText().toString(), normalFont);

        Paragraph Dc =new Paragraph("DC :  " +dcInput.getText().toString(), normalFont);

        byte[]  logoBytes = Base64.decode(logoBase64, Base64.DEFAULT);

        // decodeByteArray returns null for bytes that are not an image. In that case the logo is
        // skipped and the rest of the invoice is still written.
        logoBitmap = BitmapFactory.decodeByteArray(logoBytes, 0, logoBytes.length);

        if (logoBitmap != null) {
            try {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // The logo is re-encoded as PNG, which is lossless, so the quality argument of 100
                // has no effect.
                logoBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                byte[] byteArray = stream.toByteArray();
                Image image = Image.getInstance(byteArray);
                image.setAlignment(2);
                image.scaleToFit(150f, 120f);

                // The logo is appended to the DC paragraph, so it is placed together with that
                // line rather than as a separate element.
                Dc.add(image);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        pdfDocument.add(Title);
        pdfDocument.add(Chunk.NEWLINE);


        pdfDocument.add(InvoiceNo);

        pdfDocument.add(InvoiceDate);

        pdfDocument.add(DueDate);
        pdfDocument.add(Po);

        pdfDocument.add(Dc);


        // This is a two-column table filled row by row: each pair of cells forms one row, with the
        // left cell first and the right cell aligned by alignment 2. The 20 cells make 10 rows,
        // and cells 3 and 4 are an empty spacer row under the headings.
        PdfPTable billingAddressTable = PdfHelper.addAndCreateTable(pdfDocument, Chunk.NEWLINE, 2);
        billingAddressTable.setWidthPercentage(100);

        PdfPCell billingAddressCell = new PdfPCell(new Phrase("Bill To",boldFont));
        billingAddressCell.setBorder(0);

        PdfPCell billingAddressCell2 = new PdfPCell(new Phrase("",boldFont));
        billingAddressCell2.setBorder(0);
        billingAddressCell2.setHorizontalAlignment(2);

        PdfPCell billingAddressCell3 = new PdfPCell(new Phrase("",boldFont));
        billingAddressCell3.setBorder(0);

        PdfPCell billingAddressCell4 = new PdfPCell(new Phrase("",boldFont));
        billingAddressCell4.setBorder(0);





        // The "" + field concatenation turns a null field into the text "null" on the invoice.
        PdfPCell clientCompanyNameCell = new PdfPCell(new Phrase("" +clientCompanyName,boldFont));
        clientCompanyNameCell.setBorder(0);
        PdfPCell orgCompanyNameCell = new PdfPCell(new Phrase("" +orgCompanyName,boldFont));
        orgCompanyNameCell.setBorder(0);
        orgCompanyNameCell.setHorizontalAlignment(2);
        orgCompanyNameCell.setHorizontalAlignment(2);

        PdfPCell clientAddressCell = new PdfPCell(new Phrase("" +clientAddress, normalFont));
        clientAddressCell.setBorder(0);
        PdfPCell orgAddressCell = new PdfPCell(new Phrase("" +orgAddress, normalFont));
        orgAddressCell.setBorder(0);
        orgAddressCell.setHorizontalAlignment(2);

        PdfPCell clientAddress2Cell = new PdfPCell(new Phrase("" +clientAddress2, normalFont));
        clientAddress2Cell.setBorder(0);
        PdfPCell orgAddress2Cell = new PdfPCell(new Phrase("" +orgAddress2, normalFont));
        orgAddress2Cell.setBorder(0);
        orgAddress2Cell.setHorizontalAlignment(2);

        PdfPCell clientCityCell = new PdfPCell(new Phrase("" +clientCity, normalFont));
        clientCityCell.setBorder(0);
        PdfPCell orgCityCell = new PdfPCell(new Phrase("" +orgCity, normalFont));
        orgCityCell.setBorder(0);
        orgCityCell.setHorizontalAlignment(2);

        PdfPCell clientStateCell = new PdfPCell(new Phrase("" +clientState, normalFont));
        clientStateCell.setBorder(0);
        PdfPCell orgStateCell = new PdfPCell(new Phrase("" +orgState, normalFont));
        orgStateCell.setBorder(0);
        orgStateCell.setHorizontalAlignment(2);

        PdfPCell clientMobileCell = new PdfPCell(new Phrase("Ph : " +clientMobile, normalFont));
        clientMobileCell.setBorder(0);
        PdfPCell orgMobileCell = new PdfPCell(new Phrase("Ph : "+ orgMobile, normalFont));
        orgMobileCell.setBorder(0);
        orgMobileCell.setHorizontalAlignment(2);


        PdfPCell clientEmailCell = new PdfPCell(new Phrase("Email : "+clientEmail, normalFont));
        clientEmailCell.setBorder(0);
        PdfPCell orgEmailCell = new PdfPCell(new Phrase("Email : " +orgEmail, normalFont));
        orgEmailCell.setBorder(0);
        orgEmailCell.setHorizontalAlignment(2);


        PdfPCell clientGstinCell = new PdfPCell(new Phrase("GSTIN : " +clientGstin, normalFont));
        clientGstinCell.setBorder(0);
        PdfPCell orgGstinCell = new PdfPCell(new Phrase("GSTIN : " +orgGstin, normalFont));
        orgGstinCell.setBorder(0);
        orgGstinCell.setHorizontalAlignment(2);

        orgMobileCell.setHorizontalAlignment(2);

        billingAddressTable.setHorizontalAlignment(2);



        PdfHelper.addCells(billingAddressTable,billingAddressCell,billingAddressCell2,billingAddressCell3,billingAddressCell4);

        PdfHelper.addCells(billingAddressTable,clientCompanyNameCell,orgCompanyNameCell,clientAddressCell,orgAddressCell);
        PdfHelper.addCells(billingAddressTable,clientAddress2Cell,orgAddress2Cell,clientCityCell,orgCityCell);
        PdfHelper.addCells(billingAddressTable,clientStateCell,orgStateCell,clientMobileCell,orgMobileCell);
        PdfHelper.addCells(billingAddressTable,clientEmailCell,orgEmailCell,clientGstinCell,orgGstinCell);

        paragraph.add(billingAddressTable);

        pdfDocument.add(paragraph);



        // The seven relative widths sum to 8.1, so the first column gets about 12% of the page
        // width. Every header and item row must add exactly seven cells to keep the columns
        // aligned.
        PdfPTable itemsTable = PdfHelper.addTextAndCreateTable(pdfDocument,Chunk.NEWLINE,"", 7);
        itemsTable.setWidths(new float[]{1f, 1.8f, 1f, 1f, 1f, 1f,1.3f});
        itemsTable.setWidthPercentage(100);


        PdfPCell pdfCell = new PdfPCell(new Phrase(""));
        itemsTable.getDefaultCell().setBorder(0);
        itemsTable.setWidthPercentage(100);
        itemsTable.setSpacingBefore(0);
        itemsTable.setSpacingAfter(0);
        pdfCell.setColspan(10);
        pdfCell.setPadding(6);


        pdfCell.setBackgroundColor(new BaseColor(140,221,8,255));
        pdfCell.setHorizontalAlignment(1);
        pdfCell.setBorder(0);

        itemsTable.addCell(pdfCell);

        // header row
        itemsTable.getDefaultCell().setHorizontalAlignment(1);
        itemsTable.getDefaultCell().setBackgroundColor(BaseColor.GRAY); //background color
        itemsTable.getDefaultCell().setPaddingBottom(8);
        itemsTable.getDefaultCell().setPaddingBottom(8);

        itemsTable.getDefaultCell().setBorderWidthTop(1.0f);
        itemsTable.getDefaultCell().setBorderColor(BaseColor.GRAY);
        itemsTable.getDefaultCell().setHorizontalAlignment(2);
        itemsTable.addCell("S.No");

        itemsTable.getDefaultCell().setHorizontalAlignment(0);
        itemsTable.addCell("Items & Desc");

        itemsTable.getDefaultCell().setHorizontalAlignment(2);


        itemsTable.addCell("HSN");

        itemsTable.getDefaultCell().setHorizontalAlignment(2);


        itemsTable.addCell("Qty");

        itemsTable.getDefaultCell().setHorizontalAlignment(2);

        itemsTable.addCell("Unit Cost");

        itemsTable.getDefaultCell().setHorizontalAlignment(2);

        itemsTable.addCell("IGST");

        itemsTable.getDefaultCell().setHorizontalAlignment(2);

        itemsTable.addCell("Amount");


        pdfCell.setBorderColor(BaseColor.BLACK);
        pdfCell.setBorderWidth(4);
        pdfCell.setBorder(0);


        itemsTable.getDefaultCell().setHorizontalAlignment(1);
        itemsTable.getDefaultCell().setBackgroundColor(null); //No background color
        itemsTable.getDefaultCell().setPaddingTop(10);
        itemsTable.getDefaultCell().setPaddingTop(10);



        // This loop overwrites the item fields of the activity, so afterwards they hold the last
        // item's values. With an empty list the fields are left unchanged and the table has only
        // its header.
        for (int i = 0; i < items.size(); i++) {
            Item currentItem = items.get(i);
            itemName = currentItem.Name;
            quantity = currentItem.Quantity;
            itemDescription = currentItem.Description;
            rate = currentItem.Rate;
            hsn=currentItem.hsn;
            int gst=currentItem.gst;

            // Per-item tax is quantity × rate × gst percent / 100, computed in double because rate
            // is a double. For example, 3 × 250.0 × 18 / 100 gives 135.00. The row's Amount (line
            // 362) is 750.00 and does not include this tax.
            double tax =quantity*rate*currentItem.gst/100;

            String first =itemName;
            String tax1 =String.format("%.2f", tax);
            String second =itemDescription;
            String qty =String.valueOf(quantity);
            String rat =String.format("%.2f",rate);

            String amt=String.format("%.2f",quantity*rate);

            String phs= String.valueOf(hsn);
            // The percent is shown as a double, so 18 prints as "18.0" and the IGST cell reads
            // "135.00\n18.0%".
            String gstp= String.valueOf((double) gst);




            Phrase phrase = new Phrase("",descriptionFont);

            phrase.add(new Chunk(first,itemFont));
            phrase.add(new Chunk("\n"+second));

            itemsTable.getDefaultCell().setHorizontalAlignment(2);
            itemsTable.addCell(String.valueOf(i+1));
            itemsTable.getDefaultCell().setHorizontalAlignment(0);
            itemsTable.addCell(phrase);
            itemsTable.getDefaultCell().setHorizontalAlignment(2);
            itemsTable.addCell(phs);
            itemsTable.getDefaultCell().setHorizontalAlignment(2);

            itemsTable.getDefaultCell().setHorizontalAlignment(2);
            itemsTable.addCell(qty);
            itemsTable.getDefaultCell().setHorizontalAlignment(2);
            itemsTable.addCell(rat);
            itemsTable.getDefaultCell().setHorizontalAlignment(2);
            itemsTable.addCell(tax1+"\n"+gstp+"%");
            itemsTable.getDefaultCell().setHorizontalAlignment(2);
            itemsTable.addCell(amt);
            // Alignment is reset to 1 at the end of each row, so nothing carries over from the
            // last column of the previous row.
            itemsTable.getDefaultCell().setHorizontalAlignment(1);
        }
        pdfCell.setBorder(0);

        pdfDocument.add(itemsTable);



        // The footer has two columns in a 3:1 ratio, giving labels 75% of the width and values
        // 25%. Its six cells form three label/value rows.
        PdfPTable footerTable = PdfHelper.addAndCreateTable(pdfDocument,Chunk.NEWLINE, 2);
        float[] footerTableHeaderWidths = new float[]{3f, 1f};
        footerTable.setWidths(footerTableHeaderWidths);
        footerTable.setWidthPercentage(100);



        PdfPCell footerTablecell1 = new PdfPCell(new Phrase("Sub Total"));
        footerTablecell1.setBorder(0);

        footerTablecell1.setHorizontalAlignment(2);

        // The footer totals are copied as text from the views. They are not recomputed from items,
        // so they match the rows only if the views were updated first.
        PdfPCell footerTablecell2 = new PdfPCell(new Phrase(subTotalView.getText().toString()));
        footerTablecell2.setBorder(0);
        footerTablecell2.setHorizontalAlignment(2);

        PdfPCell footerTablecell3 = new PdfPCell(new Phrase("Total Tax"));
        footerTablecell3.setBorder(0);
        footerTablecell3.setHorizontalAlignment(2);

        PdfPCell footerTablecell4 = new PdfPCell(new Phrase(totalTaxView.getText().toString()));
        footerTablecell4.setBorder(0);
        footerTablecell4.setHorizontalAlignment(2);

        PdfPCell footerTablecell5 = new PdfPCell(new Phrase("Total Amount"));
        footerTablecell5.setBorder(0);
        footerTablecell5.setHorizontalAlignment(2);

        PdfPCell footerTablecell6 = new PdfPCell(new Phrase(totalAmountView.getText().toString()));
        footerTablecell6.setBorder(0);
        footerTablecell6.setHorizontalAlignment(2);

        PdfHelper.addCells(footerTable,footerTablecell1, footerTablecell2, footerTablecell3, footerTablecell4);
        footerTable.addCell(footerTablecell5);
        footerTable.addCell(footerTablecell6);
        pdfDocument.add(footerTable);




        // The notes and signature paragraphs are built first and then added in order, so the notes
        // always print above the right-aligned signature line.
        Paragraph thankYou = new Paragraph(notesInput.getText().toString());
        thankYou.setAlignment(Element.ALIGN_LEFT);
        pdfDocument.add(Chunk.NEWLINE);

        Paragraph authority = new Paragraph("Authorized Signature");
        authority.setAlignment(Element.ALIGN_RIGHT);
        pdfDocument.add(Chunk.NEWLINE);

        pdfDocument.add(thankYou);
        pdfDocument.add(Chunk.NEWLINE);

        pdfDocument.add(authority);

        // The document is closed before the PDF is opened, so the file is complete when the viewer
        // reads it.
        pdfDocument.close();


       openGeneratedPdf();

    }
    public TextView detailsView;

    public class Holder {}

    /**
     * Writes Documents/myinvoice/<invoice number>.pdf. Without storage permission it only starts a
     * request (code 111) and returns without writing, so it has to be called again once permission
     * is granted. On API levels below 23 it returns without writing anything.
     */
    public final void saveSameStatePdf() throws FileNotFoundException, DocumentException {
        int has = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (has != PackageManager.PERMISSION_GRANTED)
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_CONTACTS)) {
                    // Here the request is issued only from the dialog's button, so dismissing the
                    // dialog leaves the method with no request made.
                    showConfirmDialog("You need to allow access to Storage",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}
                                                , REQUEST_PERMISSION);
                                    }
                                }
                            });
                    return;
                }
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
                return;
            }
            return;
        }

        final File path = new File(
                Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOCUMENTS).getAbsolutePath() + "/myinvoice");

        // mkdir creates only the last folder; if Documents itself is missing it fails, and opening
        // the stream below throws FileNotFoundException.
        if (!path.exists()) {
            path.mkdir(); //if no path is there then it will create a specified path in the right directory.
        }
        final String outputPath = path.getAbsolutePath();

        // The file name is the invoice number as typed. Reusing a number overwrites the earlier
        // PDF, because FileOutputStream truncates an existing file.
        final String pdfFileName = invoiceNoInput.getText().toString();
        pdfFile = new File(outputPath, pdfFileName + ".pdf");
        FileOutputStream outputStream = new FileOutputStream(pdfFile);

        Font pdfFontNormal = new Font(Font.FontFamily.HELVETICA, 12);
        Font pdfFontBold = new Font(Font.FontFamily.HELVETICA, 16, Font.BOLD);
        Document document = new Document();
        // The writer has to be attached before open(), or the content added afterwards never
        // reaches outputStream.
        PdfWriter.getInstance(document, outputStream);

        document.open();
        Paragraph mainTitle = new Paragraph("");
        Paragraph blankLine = new Paragraph("");
        Paragraph titleParagraph = new Paragraph("Tax Invoice", pdfFontBold); //founts are loaded and added to paragraph
        titleParagraph.setAlignment(Element.ALIGN_CENTER);  //alignment of tax invoice material to centre.

        Chunk chunk = new Chunk("The quick brown ");

        final String invoiceNumberString = invoiceNoInput.getText().toString();

        final Paragraph invoiceNumberParagraph = new Paragraph("Invoice No : " + invoiceNumberString, pdfFontNormal);
        final Paragraph invoiceDateParagraph = new Paragraph("Invoice Date : " + invoiceDateInput.getText().toString(), pdfFontNormal);
        final Paragraph dueDateParagraph = new Paragraph("Due Date :  " + dueDateInput.getText().toString(), pdfFontNormal);
        final Paragraph poParagraph = new Paragraph("PO :  " + poInput.getText().toString(), pdfFontNormal); // retrieving all the other bill specific details in paragraph texts.
        final Paragraph dcParagraph = new Paragraph("DC :  " + dcInput.getText().toString(), pdfFontNormal);

        byte[] decodedString = Base64.decode(logoBase64, Base64.DEFAULT);
        // decodeByteArray returns null when the bytes are not an image; the logo is then skipped
        // and the rest of the PDF is still written.
        logoBitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length); //this bitmap png format image data is added in the dcParagraph.
        if (logoBitmap != null) {
            Image pdfImage;
            try {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value 100 has no effect on it.
                logoBitmap.compress(Bitmap.CompressFormat.PNG /*change here for different formats*/, 100, bos);
                decodedString = bos.toByteArray();
                pdfImage = Image.getInstance(decodedString);
                pdfImage.setAlignment(2);
                pdfImage.scaleToFit(150f, 120f);
                dcParagraph.add(pdfImage); //image is added in the dcParagraph.
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        document.add(titleParagraph); //writing to the document after paragraph created.
        document.add(Chunk.NEWLINE);
        document.add(invoiceNumberParagraph);
        document.add(invoiceDateParagraph);
        document.add(dueDateParagraph);
        document.add(poParagraph);
        // The logo sits inside dcParagraph, so it prints right after the DC line.
        document.add(dcParagraph);

        // Two-column table. Cells fill left to right, row by row, so each addCells call below with
        // four cells adds two rows. Reordering the cells moves fields between columns.
        final PdfPTable address = PdfHelper.addAndCreateTable(document, Chunk.NEWLINE, 2); //For description of text with bill to and all its description.
        address.setWidthPercentage(100f);
        PdfPCell billToCell = new PdfPCell(new Phrase("Bill To", pdfFontBold));
        billToCell.setBorder(Element.ALIGN_LEFT);
        PdfPCell shipToCell = new PdfPCell(new Phrase("", pdfFontBold));
        shipToCell.setBorder(Element.ALIGN_LEFT);

        shipToCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        PdfPCell param1 = new PdfPCell(new Phrase("", pdfFontBold));
        param1.setBorder(Element.ALIGN_LEFT);

        PdfPCell param2 = new PdfPCell(new Phrase("", pdfFontBold));
        param2.setBorder(Element.ALIGN_LEFT);

        PdfPCell clientCompanyNameCell = new PdfPCell(new Phrase("" + clientCompanyName, pdfFontBold));
        clientCompanyNameCell.setBorder(Element.ALIGN_LEFT);
        PdfPCell orgCompanyNameCell = new PdfPCell(new Phrase("" + orgCompanyName, pdfFontBold));
        orgCompanyNameCell.setBorder(Element.ALIGN_LEFT);

        orgCompanyNameCell.setHorizontalAlignment(Element.ALIGN_RIGHT); // this place both the clients and sellers details are added.
        orgCompanyNameCell.setHorizontalAlignment(Element.ALIGN_RIGHT);


        PdfPCell clientAddressCell = new PdfPCell(new Phrase("" + clientAddress, pdfFontNormal));
        clientAddressCell.setBorder(Element.ALIGN_LEFT);
        PdfPCell orgAddressCell = new PdfPCell(new Phrase("" + orgAddress, pdfFontNormal));
        orgAddressCell.setBorder(Element.ALIGN_LEFT);
        PdfPCell clientAddress2Cell = new PdfPCell(new Phrase("" + clientAddress2, pdfFontNormal));
        clientAddress2Cell.setBorder(Element.ALIGN_LEFT);

        PdfPCell orgAddress2Cell = new PdfPCell(new Phrase("" + orgAddress2, pdfFontNormal));
        orgAddress2Cell.setBorder(Element.ALIGN_LEFT);
        orgAddress2Cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        PdfPCell clientCityCell = new PdfPCell(new Phrase("" + clientCity, pdfFontNormal));
        clientCityCell.setBorder(Element.ALIGN_LEFT);
        orgAddressCell.setHorizontalAlignment(Element.ALIGN_RIGHT);

        PdfPCell orgCityCell = new PdfPCell(new Phrase("" + orgCity, pdfFontNormal));
        orgCityCell.setBorder(Element.ALIGN_LEFT);
        orgCityCell.setHorizontalAlignment(Element.ALIGN_RIGHT);

        PdfPCell clientStateCell = new PdfPCell(new Phrase("" + clientState, pdfFontNormal));
        clientStateCell.setBorder(Element.ALIGN_LEFT);
        PdfPCell orgStateCell = new PdfPCell(new Phrase("" + orgState, pdfFontNormal));
        orgStateCell.setBorder(Element.ALIGN_LEFT);
        orgStateCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        PdfPCell clientMobileCell = new PdfPCell(new Phrase("Ph : " + clientMobile, pdfFontNormal));
        clientMobileCell.setBorder(Element.ALIGN_LEFT);
        PdfPCell orgMobileCell = new PdfPCell(new Phrase("Ph : " + orgMobile, pdfFontNormal));
        orgMobileCell.setBorder(Element.ALIGN_LEFT);
        PdfPCell clientEmailCell = new PdfPCell(new Phrase("Email : " + clientEmail, pdfFontNormal));
        clientEmailCell.setBorder(Element.ALIGN_LEFT);
        PdfPCell orgEmailCell = new PdfPCell(new Phrase("Email : " + orgEmail, pdfFontNormal));
        orgEmailCell.setBorder(Element.ALIGN_LEFT);
        orgEmailCell.setHorizontalAlignment(Element.ALIGN_RIGHT);

        PdfPCell clientGstinCell = new PdfPCell(new Phrase("GSTIN : " + clientGstin, pdfFontNormal));
        clientGstinCell.setBorder(Element.ALIGN_LEFT);
        PdfPCell orgGstinCell = new PdfPCell(new Phrase("GSTIN : " + orgGstin, pdfFontNormal));
        orgGstinCell.setBorder(Element.ALIGN_LEFT);
        orgGstinCell.setHorizontalAlignment(Element.ALIGN_RIGHT);

        orgMobileCell.setHorizontalAlignment(Element.ALIGN_RIGHT);


        address.setHorizontalAlignment(2);
        // 20 cells in all, giving 10 rows. The first row holds the "Bill To" heading and three
        // empty cells.
        PdfHelper.addCells(address,
                billToCell,
                shipToCell,
                param1,
                param2);
        PdfHelper.addCells(address,
                clientCompanyNameCell,
                orgCompanyNameCell,
                clientAddressCell,
                orgAddressCell);

        PdfHelper.addCells(address,
                clientAddress2Cell,
                orgAddress2Cell,
                clientCityCell,
                orgCityCell);
        PdfHelper.addCells(address,
                clientStateCell,
                orgStateCell,
                clientMobileCell,
                orgMobileCell);
        PdfHelper.addCells(address,
                clientEmailCell,
                orgEmailCell,
                clientGstinCell,
                orgGstinCell);

        mainTitle.add(address);

        document.add(mainTitle);
        PdfPTable item = PdfHelper.addTextAndCreateTable(document, //this is for description of the items in the invoice.
                Chunk.NEWLINE, "", 8);
        // One width per column, 8 here, matching the column count. The widths are relative: they
        // total 9.1, so "Items & Desc" gets 1.8 / 9.1, about 20% of the page width.
        item.setWidths(new float[]{1, 1.8f, 1, 1, 1, 1, 1, 1.3f});
        item.setWidthPercentage(100f);

        final PdfPCell describe = new PdfPCell(new Phrase(""));
        item.getDefaultCell().setBorder(Element.ALIGN_LEFT);
        item.setWidthPercentage(100f);
        item.setSpacingBefore(0);
        item.setSpacingAfter(0);
        describe.setColspan(10);
        describe.setPadding(6f);
        describe.setBackgroundColor(new BaseColor(140, 221, 8, 255));
        describe.setHorizontalAlignment(Element.ALIGN_CENTER); //here are the aligning of the text is done for the other things.
        describe.setBorder(Element.ALIGN_LEFT);
        item.addCell(describe);

        // Settings on defaultCell apply to every later addCell(String/Phrase), so alignment is set
        // again before each header. The headers must stay in the same order as the row cells in
        // the loop.
        item.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER); //addition of the S.No, item and other descriptions for the items.
        item.getDefaultCell().setBackgroundColor(BaseColor.GRAY);
        item.getDefaultCell().setPaddingBottom(8f);
        item.getDefaultCell().setPaddingBottom(8f);
        item.getDefaultCell().setBorderWidthTop(1f);
        item.getDefaultCell().setBorderColor(BaseColor.GRAY);
        item.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
        item.addCell("S.No");
        item.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
        item.addCell("Items & Desc");
        item.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
        item.addCell("HSN");
        item.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
        item.addCell("Qty");
        item.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
        item.addCell("Unit Cost");
        item.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
        item.addCell("CGST");
        item.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
        item.addCell("SGST");
        item.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
        item.addCell("Amount");

        describe.setBorderColor(BaseColor.BLACK);
        describe.setBorderWidth(4f);
        describe.setBorder(Element.ALIGN_LEFT);
        // default cell for the item rows: centered, no background, top padding
        item.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
        // Clearing the gray header background here keeps the item rows unshaded.
        item.getDefaultCell().setBackgroundColor(null);
        item.getDefaultCell().setPaddingTop(10f);
        item.getDefaultCell().setPaddingTop(10f);
        // An empty list leaves only the header row. The serial number is i + 1, so rows are
        // numbered from 1.
        for (int i = 0; i < items.size(); i++) {
            Item currentItem = items.get(i);
            // These activity fields are overwritten on every row, so after the loop they hold the
            // last item's values.
            itemName = currentItem.Name;
            quantity = currentItem.Quantity;
            itemDescription = currentItem.Description;
            rate = currentItem.Rate;
            hsn = currentItem.hsn;
            // quantity * rate is already a double, so no int overflow. CGST and SGST each carry
            // half of the line tax. Example: quantity 3, rate 200.0, gst 18 gives
            // 600.0 * 18 / 100 / 2 = 54.00.
            double gstVal = ((quantity * rate) * currentItem.gst) / 100 / 2;
            // String.format uses the device's default locale, so the decimal separator can differ
            // from a point.
            String gstSize = String.format("%.2f", gstVal);
            // The cast happens before dividing, so an odd rate keeps its half: 18 gives 9.0, 5
            // gives 2.5. String.valueOf prints it as "9.0".
            double perTax = (double) currentItem.gst / 2;
            Phrase font = new Phrase("", descriptionFont);
            Chunk itemInfo = new Chunk(itemName, itemFont);
            font.add(itemInfo);
            font.add(new Chunk("\n" + itemDescription));
            String rateParse = String.format("%.2f", rate);
            String quantityParse = String.valueOf(quantity);
            String hsnParse = String.valueOf(hsn);
            String perTaxParse = String.valueOf(perTax);
            String serialNumber = String.valueOf(i + 1);
            item.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
            item.addCell(serialNumber);    /*list of all the specific details are arranged in a order according to the column titled add in the above description clarificaitons of column*/
            item.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
            item.addCell(font);
            item.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
            item.addCell(hsnParse);
            item.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
            item.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
            item.addCell(quantityParse);
            item.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
            item.addCell(rateParse); //Add the final descriptions for all the columns with specific contents and alignings description will be given as multiline description.
            item.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
            // The CGST and SGST columns both get the same text: gstSize on the first line and the
            // halved rate on the second.
            item.addCell(gstSize + "\n" + perTaxParse + "%");
            item.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
            item.addCell(gstSize + "\n" + perTaxParse + "%");
            // The amount is the pre-tax value, e.g. 3 * 200.0 = 600.00. The right alignment set
            // just above is still in effect for this cell.
            double iquant = currentItem.Quantity;
            double irate = currentItem.Rate;
            double iamount = iquant * irate;
            item.addCell(String.format("%.2f", iamount));
            // This only carries over to the next row's first cell, which is set again at the top
            // of the loop.
            item.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);

        }
        describe.setBorder(Element.ALIGN_LEFT);

        document.add(item);

        // Totals table with 3:1 widths, so the labels take 75% of the width and the values 25%.
        final PdfPTable itemTable = PdfHelper.addAndCreateTable(document,
                Chunk.NEWLINE, 2);
        itemTable.setWidths(new float[]{3, 1});
        itemTable.setWidthPercentage(100f);
        PdfPCell pdfCell = new PdfPCell(new Phrase("Sub Total"));
        pdfCell.setBorder(Element.ALIGN_LEFT);
        pdfCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        // The totals are copied as text from the views, not recomputed from items, so the PDF
        // shows whatever those views currently hold.
        PdfPCell pdfCell1 = new PdfPCell(new Phrase(subTotalView.getText().toString()));
        pdfCell1.setBorder(Element.ALIGN_LEFT);
        pdfCell1.setHorizontalAlignment(Element.ALIGN_RIGHT);
        PdfPCell pdfCell2 = new PdfPCell(new Phrase("Total Tax"));
        pdfCell2.setBorder(Element.ALIGN_LEFT);
        pdfCell2.setHorizontalAlignment(Element.ALIGN_RIGHT);

        PdfPCell pdfCell3 = new PdfPCell(new Phrase(totalTaxView.getText().toString()));
        pdfCell3.setBorder(Element.ALIGN_LEFT);
        pdfCell3.setHorizontalAlignment(Element.ALIGN_RIGHT);

        PdfPCell pdfCell4 = new PdfPCell(new Phrase("Total Amount"));
        pdfCell4.setBorder(Element.ALIGN_LEFT);
        pdfCell4.setHorizontalAlignment(Element.ALIGN_RIGHT);

        PdfPCell pdfCell5 = new PdfPCell(new Phrase(totalAmountView.getText().toString())); //retrieving all the informations from the string related to the amount details.
        pdfCell5.setBorder(Element.ALIGN_LEFT);
        pdfCell5.setHorizontalAlignment(Element.ALIGN_RIGHT);

        PdfHelper.addCells(itemTable,
                pdfCell, pdfCell1, pdfCell2, pdfCell3); //table is made with cells and their alignment and stuff.
        // Six cells in two columns make three rows: sub total, total tax, total amount.
        itemTable.addCell(pdfCell4);
        itemTable.addCell(pdfCell5);
        document.add(itemTable); //after the table is defined is added to the document
        // The notes are built here but added after the blank lines below. The final order is
        // totals, two blank lines, notes, a blank line, then the signature.
        final Paragraph notesParagraph = new Paragraph(notesInput.getText().toString());
        notesParagraph.setAlignment(Element.ALIGN_LEFT);

        document.add(Chunk.NEWLINE);

        final Paragraph signatureParagraph = new Paragraph("Authorized Signature");
        signatureParagraph.setAlignment(Element.ALIGN_RIGHT);

        document.add(Chunk.NEWLINE);

        document.add(notesParagraph);
        document.add(Chunk.NEWLINE);
        document.add(signatureParagraph);
        // close() finishes the PDF. Until it runs, the file on disk is not a complete document.
        document.close(); //closing the document to save the changes and making it.
    }

    public class InvoiceSection {}

    /**
     * Writes the invoice to Documents/myinvoice/<invoice no>.pdf. Without storage permission it
     * only asks for it and returns, so no file is written on that call.
     */
    public final void saveInterStatePdf() throws FileNotFoundException, DocumentException {


        int permissionCheck = ContextCompat.checkSelfPermission(invoice.this, "android.permission.WRITE_EXTERNAL_STORAGE");

        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            // No permission granted
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (shouldShowRequestPermissionRationale("android.permission.WRITE_CONTACTS")) {
                    // All entry points use request code 111, so a permission result cannot tell
                    // which of them asked.
                    requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, REQUEST_PERMISSION);
                } else {
                    // On API levels below M the dialog is never shown and the method just returns.
                    showConfirmDialog("You need to allow access to Storage", (dialog, which) -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, REQUEST_PERMISSION);
                        }
                    });
                }
            }
            // Returns after asking. The PDF is produced only on a later call once permission is
            // granted.
            return;
        }
        String extStorageDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
        // mkdir creates only the last folder level, so the public Documents folder must already
        // exist.
        File folder = new File(extStorageDirectory + "/myinvoice");
        if (!folder.exists()) {
            folder.mkdir();
        }
        // The invoice number is the file name, so saving the same number again overwrites the
        // earlier PDF, and an empty number gives a file named ".pdf".
        String pdfname = invoiceNoInput.getText().toString();
        pdfFile = new File(folder.getAbsolutePath(), pdfname + ".pdf");
        FileOutputStream outputStream = new FileOutputStream(pdfFile);

        Font NormalFont = new Font(Font.FontFamily.HELVETICA, 12);
        Font boldFont = new Font(Font.FontFamily.HELVETICA, 16, Font.BOLD, null);

        Document document = new Document();

        PdfWriter.getInstance(document, outputStream);

        document.open();
        Paragraph paragraph1 = new Paragraph("");
        new Paragraph("");
        Paragraph paragraph121 = new Paragraph("Tax Invoice", boldFont);
        paragraph121.setAlignment(Element.ALIGN_CENTER);
        new Chunk("The quick brown ");
        String invoiceNo = invoiceNoInput.getText().toString();
        Paragraph invoiceNo1 = new Paragraph("Invoice No : " + invoiceNo, NormalFont);
        Paragraph invoiceDate = new Paragraph("Invoice Date : " + invoiceDateInput.getText().toString(), NormalFont);
        Paragraph dueDate = new Paragraph("Due Date : " + dueDateInput.getText().toString(), NormalFont);
        Paragraph po = new Paragraph("PO :  " + poInput.getText().toString(), NormalFont);
        Paragraph dc1 = new Paragraph("DC :  " + dcInput.getText().toString(), NormalFont);
        // The logo is stored as Base64. If the bytes are not a decodable image, decodeByteArray
        // returns null and the invoice is written without a logo.
        byte[] imageByteArray = Base64.decode(logoBase64, Base64.DEFAULT);
        logoBitmap = BitmapFactory.decodeByteArray(imageByteArray, 0, imageByteArray.length);
        if (logoBitmap != null) {
            try {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // Re-encoded as PNG before being handed to the PDF image. The quality argument has
                // no effect on lossless PNG.
                logoBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                Image image = Image.getInstance(stream.toByteArray());
                image.setAlignment(Element.ALIGN_RIGHT);
                // Fits the logo inside 150 × 120 points while keeping its aspect ratio.
                image.scaleToFit(150, 120);
                // The logo is attached to the DC paragraph, so it appears after the DC line rather
                // than beside the title.
                dc1.add(image);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        document.add(paragraph121);
        document.add(Chunk.NEWLINE);
        document.add(invoiceNo1);
        document.add(invoiceDate);
        document.add(dueDate);
        document.add(po);
        document.add(dc1);
        // Two-column table for the Bill To block. The empty second and third cells keep the row
        // beside the "Bill To" heading blank.
        PdfPTable table = PdfHelper.addAndCreateTable(document, Chunk.NEWLINE, 2);
        table.setWidthPercentage(100);


        PdfPCell cell1 = new PdfPCell(new Phrase("Bill To",boldFont));
        cell1.setBorder(0);
        PdfPCell cell2 = new PdfPCell(new Phrase("",boldFont));
        cell2.setBorder(0);
        cell2.setHorizontalAlignment(Element.ALIGN_RIGHT);

        PdfPCell cell3 = new PdfPCell(new Phrase("",boldFont));
        cell3.setBorder(0);
        PdfPCell cell4 = new PdfPCell(new Phrase("",boldFont));
        cell4.setBorder(0);
        // Concatenating with "" turns a null field into the literal text "null" on the invoice.
        PdfPCell clientCompanyNameCell = new PdfPCell(new Phrase(""+clientCompanyName,boldFont));
        clientCompanyNameCell.setBorder(0);
        PdfPCell orgCompanyNameCell = new PdfPCell(new Phrase(""+orgCompanyName,boldFont));
        orgCompanyNameCell.setBorder(0);
        orgCompanyNameCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        orgCompanyNameCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        PdfPCell clientAddressCell = new PdfPCell(new Phrase(""+clientAddress,NormalFont));
        clientAddressCell.setBorder(0);
        PdfPCell orgAddressCell = new PdfPCell(new Phrase(""+orgAddress,NormalFont));
        orgAddressCell.setBorder(0);
        orgAddressCell.setHorizontalAlignment(Element.ALIGN_RIGHT);

        PdfPCell clientAddress2Cell = new PdfPCell(new Phrase(""+clientAddress2,NormalFont));
        clientAddress2Cell.setBorder(0);
        PdfPCell orgAddress2Cell = new PdfPCell(new Phrase(""+orgAddress2,NormalFont));
        orgAddress2Cell.setBorder(0);
        orgAddress2Cell.setHorizontalAlignment(Element.ALIGN_RIGHT);



        PdfPCell clientCityCell = new PdfPCell(new Phrase(""+clientCity,NormalFont));
        clientCityCell.setBorder(0);



        PdfPCell orgCityCell = new PdfPCell(new Phrase(""+orgCity,NormalFont));
        orgCityCell.setBorder(0);
        orgCityCell.setHorizontalAlignment(Element.ALIGN_RIGHT);



        PdfPCell clientStateCell = new PdfPCell(new Phrase(""+clientState,NormalFont));
        clientStateCell.setBorder(0);
        PdfPCell orgStateCell = new PdfPCell(new Phrase(""+orgState,NormalFont));
        orgStateCell.setBorder(0);
        orgStateCell.setHorizontalAlignment(Element.ALIGN_RIGHT);

        PdfPCell clientMobileCell = new PdfPCell(new Phrase("Ph : "+clientMobile,NormalFont));
        clientMobileCell.setBorder(0);
        PdfPCell orgMobileCell = new PdfPCell(new Phrase("Ph : "+orgMobile,NormalFont));
        orgMobileCell.setBorder(0);

        PdfPCell clientEmailCell = new PdfPCell(new Phrase("Email : "+clientEmail,NormalFont));
        clientEmailCell.setBorder(0);
        PdfPCell orgEmailCell = new PdfPCell(new Phrase("Email : "+orgEmail,NormalFont));
        orgEmailCell.setBorder(0);
        orgEmailCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        PdfPCell clientGstinCell = new PdfPCell(new Phrase("GSTIN : "+clientGstin,NormalFont));
        clientGstinCell.setBorder(0);
        PdfPCell orgGstinCell = new PdfPCell(new Phrase("GSTIN : "+orgGstin,NormalFont));
        orgGstinCell.setBorder(0);
        orgGstinCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        orgMobileCell.setHorizontalAlignment(Element.ALIGN_RIGHT);



        table.setHorizontalAlignment(2);

        // Cells fill the two-column table left to right, so each call adds two rows: the left cell
        // of a pair goes in column one and the right cell in column two. Reordering arguments
        // swaps which party's detail appears on which side.
        PdfHelper.addCells(table, cell1, cell2, cell3, cell4);
        PdfHelper.addCells(table, clientCompanyNameCell, orgCompanyNameCell, clientAddressCell, orgAddressCell);
        PdfHelper.addCells(table, clientAddress2Cell, orgAddress2Cell, clientCityCell, orgCityCell);
        PdfHelper.addCells(table, clientStateCell, orgStateCell, clientMobileCell, orgMobileCell);
        PdfHelper.addCells(table, clientEmailCell,orgEmailCell,clientGstinCell,orgGstinCell);

        paragraph1.add(table);
        document.add(paragraph1);
        PdfPTable itemTable = PdfHelper.addTextAndCreateTable(document, Chunk.NEWLINE, "", 7);
        // Seven relative widths, one per column. Items & Desc gets 1.8 parts and Amount 1.3 parts,
        // so the count must match the seven columns.
        float width[] = {1.0f, 1.8f, 1.0f, 1.0f, 1.0f, 1.0f,1.3f};
        itemTable.setWidths(width);
        itemTable.setWidthPercentage(100);
        PdfPCell cellsno = new PdfPCell(new Phrase(""));
        // Item table default cells have no border, so only explicitly set borders or backgrounds
        // are drawn.
        itemTable.getDefaultCell().setBorder(0);
        itemTable.setWidthPercentage(100);
        itemTable.setSpacingBefore(0);
        itemTable.setSpacingAfter(0);
        // Coloured bar spanning the whole row above the item header
        cellsno.setColspan(10);
        cellsno.setPadding(6);
        cellsno.setBackgroundColor(new BaseColor(140, 221, 8,255));
        cellsno.setHorizontalAlignment(Element.ALIGN_CENTER);
        cellsno.setBorder(0);
        itemTable.addCell(cellsno);

        itemTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);

        itemTable.getDefaultCell().setBackgroundColor(BaseColor.GRAY);
        itemTable.getDefaultCell().setPaddingBottom(8f);
        itemTable.getDefaultCell().setPaddingBottom(8f);
        itemTable.getDefaultCell().setBorderWidthTop(1.f);
        itemTable.getDefaultCell().setBorderColor(BaseColor.GRAY);
        // Alignment is set again before every addCell so each column keeps its own alignment
        // whatever the previous cell used.
        itemTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);itemTable.addCell("S.No");
        itemTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
        itemTable.addCell("Items & Desc");
        itemTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
        itemTable.addCell("HSN");
        itemTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);

        itemTable.addCell("Qty");
        itemTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
        itemTable.addCell("Unit Cost");
        itemTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
        itemTable.addCell("IGST");
        itemTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
        itemTable.addCell("Amount");


        cellsno.setBorderColor(BaseColor.BLACK);
        cellsno.setBorderWidth(4f);
        cellsno.setBorder(0);
        itemTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
        // Header styling is cleared here so item rows get no header background. Rows then get
        // centred text and a top padding of 10.
        itemTable.getDefaultCell().setBackgroundColor(null);
        itemTable.getDefaultCell().setPaddingTop(10);
        itemTable.getDefaultCell().setPaddingTop(10);

         // Each pass adds exactly seven cells, one per column. Adding or dropping a cell shifts
         // every later value into the wrong column. An empty list leaves only the header row.
         for(int i =0;i<items.size();i++){
             Item item = items.get(i);
             // These fields are overwritten on each pass and keep the last item's values after the
             // loop.
             itemName = item.Name;
             quantity = item.Quantity;

             itemDescription = item.Description;

             rate = item.Rate;
             hsn = item.hsn;
             int total = item.gst;
             // IGST column value is quantity × rate × gst / 100, e.g. 3 × 250.00 × 18 / 100 =
             // 135.00. The product is taken in double, so a large quantity cannot overflow an int.
             double am = (double) quantity * rate * item.gst / 100;
             // %.2f follows the device's default locale, so the decimal separator may be a comma.
             String amount = String.format("%.2f", am);
             double intTax = (double) item.gst;
             Phrase itemPhrase = new Phrase("",descriptionFont);
             Chunk nameChunk = new Chunk(itemName, itemFont);
             itemPhrase.add(nameChunk);
             Chunk descriptionChunk = new Chunk("\n"+itemDescription);
             itemPhrase.add(descriptionChunk);
             itemTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);

             String rateText = String.format("%.2f", rate);
             String slno = String.valueOf(i+1);
             String qty1 = String.valueOf(quantity);
             String hs = String.valueOf(hsn);
             // String.valueOf on a double always prints a decimal part, so a gst of 18 shows as
             // "18.0%".
             String ig = String.valueOf(intTax);
             itemTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);itemTable.addCell(""+slno);
             itemTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
             itemTable.addCell(itemPhrase);
             itemTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
             itemTable.addCell(""+hs);
             itemTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
             itemTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
             itemTable.addCell(""+qty1);
             itemTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
             itemTable.addCell(rateText);

             itemTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
             itemTable.addCell(amount+"\n"+ig+"%");
             // Amount column is quantity × rate without tax, e.g. 3 × 250.00 = 750.00, so adding
             // the IGST line above does not give this figure.
             double lineQuantity = item.Quantity;
             double lineRate = item.Rate;
             String lineAmount = String.format("%.2f", lineQuantity * lineRate);

             itemTable.addCell(lineAmount);

             itemTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
         }
         cellsno.setBorder(0);
        document.add(itemTable);
        // Totals table uses widths 3:1, so labels take 75% of the width and right-align against
        // the values.
        PdfPTable table2 = PdfHelper.addAndCreateTable(document, Chunk.NEWLINE, 2);
        float widths5[] = {3.0f, 1.0f};
        table2.setWidths(widths5);
        table2.setWidthPercentage(100);
        PdfPCell cell5 = new PdfPCell(new Phrase("SubTotal"));
        cell5.setBorder(0);
        cell5.setHorizontalAlignment(Element.ALIGN_RIGHT);
        // Totals are copied as shown on screen, not recomputed from the item list, so they match
        // the PDF rows only if the views are up to date.
        PdfPCell cell6 = new PdfPCell(new Phrase(subTotalView.getText().toString()));
        cell6.setBorder(0);
        cell6.setHorizontalAlignment(Element.ALIGN_RIGHT);
        PdfPCell cell7 = new PdfPCell(new Phrase("Total Tax"));
        cell7.setBorder(0);
        cell7.setHorizontalAlignment(Element.ALIGN_RIGHT);
        PdfPCell cell8 = new PdfPCell(new Phrase(totalTaxView.getText().toString()));
        cell8.setBorder(0);
        cell8.setHorizontalAlignment(Element.ALIGN_RIGHT);
        PdfPCell cell9 = new PdfPCell(new Phrase("Total Amount"));
        cell9.setBorder(0);
        cell9.setHorizontalAlignment(Element.ALIGN_RIGHT);
        PdfPCell cell11 = new PdfPCell(new Phrase(totalAmountView.getText().toString()));
        cell11.setBorder(0);
        cell11.setHorizontalAlignment(Element.ALIGN_RIGHT);

        // Four cells here give the SubTotal and Total Tax rows. The two following cells form the
        // Total Amount row.
        PdfHelper.addCells(table2, cell5, cell6, cell7, cell8);
        table2.addCell(cell9);
        table2.addCell(cell11);
        document.add(table2);
        // Built here but added after the blank lines below, so the notes sit between the totals
        // and the signature line.
        Paragraph paragraph12 = new Paragraph(notesInput.getText().toString());
        paragraph12.setAlignment(Element.ALIGN_LEFT);
        document.add(Chunk.NEWLINE);
        Paragraph paragraph13 = new Paragraph("Authorized Signature");
        paragraph13.setAlignment(Element.ALIGN_RIGHT);
        document.add(Chunk.NEWLINE);
        document.add(paragraph12);
        document.add(Chunk.NEWLINE);
        document.add(paragraph13);
        // The PDF is complete only after close(). An exception thrown earlier leaves a partial
        // file at pdfFile.
        document.close();
    }

    /**
     * Same storage-permission guard as saveInterStatePdf, then hands off to saveAndOpenTemplateNoGstPdf.
     */
    public final void saveAndOpenTemplateNoGstPdfWithPermission() throws FileNotFoundException, DocumentException {


        int permissionCheck = ContextCompat.checkSelfPermission(invoice.this, "android.permission.WRITE_EXTERNAL_STORAGE");

        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            // No permission granted
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (shouldShowRequestPermissionRationale("android.permission.WRITE_CONTACTS")) {
                    requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, REQUEST_PERMISSION);
                } else {
                    showConfirmDialog("You need to allow access to Storage", (dialog, which) -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, REQUEST_PERMISSION);
                        }
                    });
                }
            }
            return;
        }
        saveAndOpenTemplateNoGstPdf();

    }

    /**
     * Same storage-permission guard as saveInterStatePdf, then hands off to saveTemplateNoGstPdf.
     */
    public final void saveTemplateNoGstPdfWithPermission() throws FileNotFoundException, DocumentException {
        int permissionCheck = ContextCompat.checkSelfPermission(invoice.this, "android.permission.WRITE_EXTERNAL_STORAGE");

        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            // No permission granted
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (shouldShowRequestPermissionRationale("android.permission.WRITE_CONTACTS")) {
                    requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, REQUEST_PERMISSION);
                } else {
                    showConfirmDialog("You need to allow access to Storage", (dialog, which) -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, REQUEST_PERMISSION);
                        }
                    });
                }
            }
            return;
        }
        saveTemplateNoGstPdf();
    }

    /**
     * Same storage-permission guard as saveInterStatePdf, then hands off to saveTemplateSameStatePdf.
     */
    public final void saveTemplateSameStatePdfWithPermission() throws FileNotFoundException, DocumentException {
        int permissionCheck = ContextCompat.checkSelfPermission(invoice.this, "android.permission.WRITE_EXTERNAL_STORAGE");

        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            // No permission granted
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (shouldShowRequestPermissionRationale("android.permission.WRITE_CONTACTS")) {
                    requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, REQUEST_PERMISSION);
                } else {
                    showConfirmDialog("You need to allow access to Storage", (dialog, which) -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, REQUEST_PERMISSION);
                        }
                    });
                }
            }
            return;
        }
        saveTemplateSameStatePdf();
    }

    /**
     * Same storage-permission guard as saveInterStatePdf, then hands off to saveSameStatePdf.
     */
    public final void saveSameStatePdfWithPermission() throws FileNotFoundException, DocumentException {
        int permissionCheck = ContextCompat.checkSelfPermission(invoice.this, "android.permission.WRITE_EXTERNAL_STORAGE");

        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            // No permission granted
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (shouldShowRequestPermissionRationale("android.permission.WRITE_CONTACTS")) {
                    requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, REQUEST_PERMISSION);
                } else {
                    showConfirmDialog("You need to allow access to Storage", (dialog, which) -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, REQUEST_PERMISSION);
                        }
                    });
                }
            }
            return;
        }
        saveSameStatePdf();
    }

    /**
     * Same storage-permission guard as saveInterStatePdf, then hands off to
     * saveAndOpenTemplateInterStatePdf.
     */
    public final void saveAndOpenTemplateInterStatePdfWithPermission() throws FileNotFoundException, DocumentException {

        int permissionCheck = ContextCompat.checkSelfPermission(invoice.this, "android.permission.WRITE_EXTERNAL_STORAGE");

        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            // No permission granted
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (shouldShowRequestPermissionRationale("android.permission.WRITE_CONTACTS")) {
                    requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, REQUEST_PERMISSION);
                } else {
                    showConfirmDialog("You need to allow access to Storage", (dialog, which) -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, REQUEST_PERMISSION);
                        }
                    });
                }
            }
            return;
        }
        saveAndOpenTemplateInterStatePdf();
    }
    public String orgName;
    public EditText termsInput;
    public String totalPrice;

    // due date minus now, in milliseconds
    public long dueDateDiff;
    public int selectedItem;
    public String checkVer;


    //checks for Storage Permission and calls the saveTemplateInterStatePdf method.
    public final void saveTemplateInterStatePdfWithPermission() throws FileNotFoundException, DocumentException {
        // Runtime permission requests exist only from M upward; below M storage permission is
        // granted at install, so the else branch is the one that runs there.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // When this returns false, the user sees a confirm dialog before the system
                // prompt; otherwise the prompt is requested directly.
                if (!shouldShowRequestPermissionRationale(
                        Manifest.permission.WRITE_CONTACTS)) {
                    showConfirmDialog("You need to allow access to Storage",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                REQUEST_PERMISSION);
                                    }
                                }

                            });
                } else {

                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            REQUEST_PERMISSION);
                }
            }
        } else {

            // Generation runs only when permission is already held; after a request, this method
            // has to be called again.
            saveTemplateInterStatePdf();
        }

    }

    //showInvoiceDatePicker Dialog

    public void showInvoiceDatePicker()
    {
        // The picker opens on today's date.
        final Calendar c = Calendar.getInstance();

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {

                // monthOfYear is zero-based, so 1 is added: dayOfMonth 5 and monthOfYear 2 give
                // "5-3-" followed by the year. The same string is also stored in invoiceDateText.
                invoiceDateText = (dayOfMonth) + "-" + (monthOfYear + 1) + "-" + year;

                // This text is later parsed with "dd-MM-yyyy"; single-digit day and month values
                // such as "5-3" still parse, because the fields are separated by dashes.
                invoiceDateInput.setText(dayOfMonth + "-" + (monthOfYear +1) + "-" + year);

            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    //showDueDatePicker Dialog
    public void showDueDatePicker() {

        // The picker opens on today's date; the chosen values go to setDueDate unchanged, with the
        // zero-based month.
        final Calendar c = Calendar.getInstance();

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {

                setDueDate(year, monthOfYear, dayOfMonth);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }


    //checks for internet connection
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
        // This is null when there is no active network, which is why the null check comes first.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        // A network that is still connecting counts as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }


    //user validations

    public void generateInvoiceNoGst()
    {
        // Items must be non-null before this is called. The checks run in a fixed order and only
        // the first failing one is reported.
        if (items.size() == 0)
        {
            PdfHelper.showToast(this, "Enter Atleast one Item", Toast.LENGTH_LONG);
        }

        else if (invoiceNoInput.getText().toString().isEmpty()) {

            invoiceNoInput.setError("Invoice no missing");
            invoiceNoInput.requestFocus();
        }
        else
            {
            try {
                // Locale.ENGLISH keeps the numeric parse independent of the device locale. The
                // parsed time is midnight of that day in the default time zone.
                SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                Date d = f.parse(invoiceDateInput.getText().toString());
                long milliseconds = d.getTime();
                long now = new Date().getTime();
                // Both differences are taken against "now", so comparing them amounts to comparing
                // the two dates. Example: an invoice date 10 days ahead gives about 864,000,000
                // ms, and a due date 5 days ahead gives about 432,000,000 ms.
                dateDiff = milliseconds - now;


            } catch (ParseException e) {
                // A parse failure is only logged. dateDiff then keeps its previous value,
                // which is 0 before any successful parse, and validation goes on.
                e.printStackTrace();
            }

            try {
                SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                Date d = f.parse(dueDateInput.getText().toString());
                long milliseconds = d.getTime();
                long now = new Date().getTime();
                dueDateDiff = milliseconds - now;

                // A due date earlier than the invoice date stops the whole method here, so no
                // later message is shown. In the example above, 864,000,000 > 432,000,000, so the
                // invoice is rejected.
                if (dateDiff > dueDateDiff)
                {
                    dueDateInput.setError("invalid due date");
                    Toast.makeText(getApplicationContext(), "Invalid Due Date", Toast.LENGTH_LONG).show();
                    dueDateInput.requestFocus();
                    return;
                }


            } catch (ParseException e) {
                // As with the invoice date, an unparsable due date is only logged and skips the
                // comparison.
                e.printStackTrace();
            }

           // The single & does not short-circuit, so every one of these strings must be non-null
           // or this throws. The message appears only when all of them are empty, and one filled
           // field is enough to pass.
           if (orgCompanyName.isEmpty() & orgEmail.isEmpty() & orgMobile.isEmpty() & orgCountry.isEmpty() & orgAddress.isEmpty() && orgAddress2.isEmpty()) {

                PdfHelper.showToast(this, "Please Enter the Organization Details", Toast.LENGTH_LONG);
            }

            else if (clientCompanyText.getText().toString().isEmpty() & clientEmailText.getText().toString().isEmpty() & clientMobileText.getText().toString().isEmpty() && clientCountry.isEmpty())
            {
                PdfHelper.showToast(this, "Please Enter the Client Details before Creating Invoice", Toast.LENGTH_LONG);
            }
            else
                {
                // Generator failures are only logged; the user gets no message for them.
                try {
                    saveAndOpenNoGstPdf();
                }
                catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                catch (DocumentException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    public void mailInvoiceNoGst()
    {
        // Same checks and order as generateInvoiceNoGst, except that the client check uses clientCompanyName,
        // clientEmail and clientMobile, and it ends in saveNoGstPdf.
        if (items.size() == 0)
        {

            PdfHelper.showToast(this, "Enter Atleast one Item", Toast.LENGTH_LONG);

        }

        else if(invoiceNoInput.getText().toString().isEmpty()){

            invoiceNoInput.setError("Invoice no missing");
            invoiceNoInput.requestFocus();
        }

        else {

            try {
                SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                Date d = f.parse(invoiceDateInput.getText().toString());
                long milliseconds = d.getTime();
                long now = new Date().getTime();
                dateDiff = milliseconds - now;


            } catch (ParseException e) {
                e.printStackTrace();
            }

            try {
                SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                Date d = f.parse(dueDateInput.getText().toString());
                long milliseconds = d.getTime();
                long now = new Date().getTime();
                dueDateDiff = milliseconds - now;

                if (dateDiff > dueDateDiff)
                    {
                    dueDateInput.setError("invalid due date");
                    Toast.makeText(getApplicationContext(), "Invalid Due Date", Toast.LENGTH_LONG).show();
                    dueDateInput.requestFocus();
                    return;
                }


            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (orgCompanyName.isEmpty() & orgEmail.isEmpty() & orgMobile.isEmpty() & orgCountry.isEmpty() & orgAddress.isEmpty() && orgAddress2.isEmpty()) {

                PdfHelper.showToast(this, "Please Enter the Organization Details", Toast.LENGTH_LONG);
            }

            else if (clientCompanyName.isEmpty() & clientEmail.isEmpty() & clientMobile.isEmpty() && clientCountry.isEmpty())
            {
                PdfHelper.showToast(this, "Please Enter the Client Details before Creating Invoice", Toast.LENGTH_LONG);
            }

            else
                {
                try {
                    saveNoGstPdf();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (DocumentException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void generateInvoiceSameState()
    {

        if (items.size() == 0)
        {
            PdfHelper.showToast(this, "Enter Atleast one Item", Toast.LENGTH_LONG);
        }

        else if(invoiceNoInput.getText().toString().isEmpty())
        {

            invoiceNoInput.setError("Invoice no missing");
            invoiceNoInput.requestFocus();
        }

        else
            {

            try {
                SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                Date d = f.parse(invoiceDateInput.getText().toString());
                long milliseconds = d.getTime();
                long now = new Date().getTime();
                dateDiff = milliseconds - now;


            } catch (ParseException e) {
                e.printStackTrace();
            }

            try {
                SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                Date d = f.parse(dueDateInput.getText().toString());
                long milliseconds = d.getTime();
                long now = new Date().getTime();
                dueDateDiff = milliseconds - now;

                if (dateDiff > dueDateDiff)
                {
                    dueDateInput.setError("invalid due date");
                    Toast.makeText(getApplicationContext(), "Invalid Due Date", Toast.LENGTH_LONG).show();
                    dueDateInput.requestFocus();
                    return;
                }


            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (orgCompanyName.isEmpty() & orgEmail.isEmpty() & orgMobile.isEmpty() & orgCountry.isEmpty() & orgAddress.isEmpty() && orgAddress2.isEmpty()) {

                PdfHelper.showToast(this, "Please Enter the Organization Details", Toast.LENGTH_LONG);
            }

            else if (clientCompanyName.isEmpty() & clientEmail.isEmpty() & clientMobile.isEmpty() && clientCountry.isEmpty())
            {
                PdfHelper.showToast(this, "Please Enter the Client Details before Creating Invoice", Toast.LENGTH_LONG);
            }
            else
                {

                try
                {
                    saveAndOpenSameStatePdf();
                }


                catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                catch (DocumentException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    public void generateInvoiceInterState()
    {

        if (items.size() == 0)
        {

            PdfHelper.showToast(this, "Enter Atleast one Item", Toast.LENGTH_LONG);


        }

        else if(invoiceNoInput.getText().toString().isEmpty())
        {

            invoiceNoInput.setError("Invoice no missing");
            invoiceNoInput.requestFocus();
        }
        else {
            try {
                SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                Date d = f.parse(invoiceDateInput.getText().toString());
                long milliseconds = d.getTime();
                long now = new Date().getTime();
                dateDiff = milliseconds - now;


            } catch (ParseException e) {
                e.printStackTrace();
            }

            try {
                SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                Date d = f.parse(dueDateInput.getText().toString());
                long milliseconds = d.getTime();
                long now = new Date().getTime();
                dueDateDiff = milliseconds - now;

                if (dateDiff > dueDateDiff)
                {
                    dueDateInput.setError("invalid due date");
                    Toast.makeText(getApplicationContext(), "Invalid Due Date", Toast.LENGTH_LONG).show();
                    dueDateInput.requestFocus();
                    return;
                }


            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (orgCompanyName.isEmpty() & orgEmail.isEmpty() & orgMobile.isEmpty() & orgCountry.isEmpty() & orgAddress.isEmpty() && orgAddress2.isEmpty()) {

                PdfHelper.showToast(this, "Please Enter the Organization Details", Toast.LENGTH_LONG);
            }

            else if (clientCompanyName.isEmpty() & clientEmail.isEmpty() & clientMobile.isEmpty() && clientCountry.isEmpty())
            {
                PdfHelper.showToast(this, "Please Enter the Client Details before Creating Invoice", Toast.LENGTH_LONG);
            }
            else
                {
                try {
                    saveAndOpenInterStatePdf();
                }

                catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                catch (DocumentException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    public void generateTemplateInvoiceSameState()
    {
        if (items.size() == 0)
        {
            PdfHelper.showToast(this, "Enter Atleast one Item", Toast.LENGTH_LONG);
        }

        else if(invoiceNoInput.getText().toString().isEmpty())
        {

            invoiceNoInput.setError("Invoice no missing");
            invoiceNoInput.requestFocus();
        }

        else
            {

            try {
                SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                Date d = f.parse(invoiceDateInput.getText().toString());
                long milliseconds = d.getTime();
                long now = new Date().getTime();
                dateDiff = milliseconds - now;


            } catch (ParseException e) {
                e.printStackTrace();
            }

            try {
                SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                Date d = f.parse(dueDateInput.getText().toString());
                long milliseconds = d.getTime();
                long now = new Date().getTime();
                dueDateDiff = milliseconds - now;

                if (dateDiff > dueDateDiff)
                {
                    dueDateInput.setError("invalid due date");
                    Toast.makeText(getApplicationContext(), "Invalid Due Date", Toast.LENGTH_LONG).show();
                    dueDateInput.requestFocus();
                    return;
                }


            }

            catch (ParseException e) {
                e.printStackTrace();
            }

           if (orgCompanyName.isEmpty() & orgEmail.isEmpty() & orgMobile.isEmpty() & orgCountry.isEmpty() & orgAddress.isEmpty() && orgAddress2.isEmpty()) {

                PdfHelper.showToast(this, "Please Enter the Organization Details", Toast.LENGTH_LONG);
            }

            else if (clientCompanyName.isEmpty() & clientEmail.isEmpty() & clientMobile.isEmpty() && clientCountry.isEmpty())
            {
                PdfHelper.showToast(this, "Please Enter the Client Details before Creating Invoice", Toast.LENGTH_LONG);
            }

             else
            {
                try {
                    saveAndOpenTemplateSameStatePdf();
                }
                catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                catch (DocumentException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void generateTemplateInvoiceNoGst()
    {

        if (items.size() == 0)
        {
            PdfHelper.showToast(this, "Enter Atleast one Item", Toast.LENGTH_LONG);
        }

        else if(invoiceNoInput.getText().toString().isEmpty())
        {

            invoiceNoInput.setError("Invoice no missing");
            invoiceNoInput.requestFocus();

        }

        else
            {

            try {
                SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                Date d = f.parse(invoiceDateInput.getText().toString());
                long milliseconds = d.getTime();
                long now = new Date().getTime();
                dateDiff = milliseconds - now;


            } catch (ParseException e) {
                e.printStackTrace();
            }

            try {
                SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                Date d = f.parse(dueDateInput.getText().toString());
                long milliseconds = d.getTime();
                long now = new Date().getTime();
                dueDateDiff = milliseconds - now;

                if (dateDiff > dueDateDiff)
                {
                    dueDateInput.setError("invalid due date");
                    Toast.makeText(getApplicationContext(), "Invalid Due Date", Toast.LENGTH_LONG).show();
                    dueDateInput.requestFocus();
                    return;
                }


            } catch (ParseException e) {
                e.printStackTrace();
            }

           if (orgCompanyName.isEmpty() & orgEmail.isEmpty() & orgMobile.isEmpty() & orgCountry.isEmpty() & orgAddress.isEmpty() && orgAddress2.isEmpty()) {

                PdfHelper.showToast(this, "Please Enter the Organization Details", Toast.LENGTH_LONG);
            }

            else if (clientCompanyName.isEmpty() & clientEmail.isEmpty() & clientMobile.isEmpty() && clientCountry.isEmpty())
            {
                PdfHelper.showToast(this, "Please Enter the Client Details before Creating Invoice", Toast.LENGTH_LONG);
            }

            else {
                try {
                    saveAndOpenTemplateNoGstPdfWithPermission();
                }
                catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                catch (DocumentException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    public void mailTemplateInvoiceNoGst() {


        if (items.size() == 0) {

            PdfHelper.showToast(this, "Enter Atleast one Item", Toast.LENGTH_LONG);
        } else if (invoiceNoInput.getText().toString().isEmpty()) {

            // Here the missing invoice number only marks the field; focus is not moved to it.
            invoiceNoInput.setError("Invoice no missing");
        } else {

            try {
                SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                Date d = f.parse(invoiceDateInput.getText().toString());
                long milliseconds = d.getTime();
                long now = new Date().getTime();
                dateDiff = milliseconds - now;


            } catch (ParseException e) {
                e.printStackTrace();
            }

            try {
                SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                Date d = f.parse(dueDateInput.getText().toString());
                long milliseconds = d.getTime();
                long now = new Date().getTime();
                dueDateDiff = milliseconds - now;

                if (dateDiff > dueDateDiff)
                {
                    dueDateInput.setError("invalid due date");
                    Toast.makeText(getApplicationContext(), "Invalid Due Date", Toast.LENGTH_LONG).show();
                    dueDateInput.requestFocus();
                    return;
                }


            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (orgCompanyName.isEmpty() & orgEmail.isEmpty() & orgMobile.isEmpty() & orgCountry.isEmpty() & orgAddress.isEmpty() && orgAddress2.isEmpty()) {

                PdfHelper.showToast(this, "Please Enter the Organization Details", Toast.LENGTH_LONG);
            }

            else if (clientCompanyName.isEmpty() & clientEmail.isEmpty() & clientMobile.isEmpty() && clientCountry.isEmpty())
            {
                PdfHelper.showToast(this, "Please Enter the Client Details before Creating Invoice", Toast.LENGTH_LONG);
            }

            else {
            try {
                saveTemplateNoGstPdfWithPermission();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (DocumentException e) {
                e.printStackTrace();
            }
            }
        }
    }

    public void mailTemplateInvoiceSameState() {


        if (items.size() == 0)
            PdfHelper.showToast(this, "Enter Atleast one Item", Toast.LENGTH_LONG);

        else if(invoiceNoInput.getText().toString().isEmpty())
        {

            invoiceNoInput.setError("Invoice no missing");
            invoiceNoInput.requestFocus();
        }

        else
            {

                try {
                    SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                    Date d = f.parse(invoiceDateInput.getText().toString());
                    long milliseconds = d.getTime();
                    long now = new Date().getTime();
                    dateDiff = milliseconds - now;


                } catch (ParseException e) {
                    e.printStackTrace();
                }

                try {
                    SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                    Date d = f.parse(dueDateInput.getText().toString());
                    long milliseconds = d.getTime();
                    long now = new Date().getTime();
                    dueDateDiff = milliseconds - now;

                    if (dateDiff > dueDateDiff)
                    {
                        dueDateInput.setError("invalid due date");
                        Toast.makeText(getApplicationContext(), "Invalid Due Date", Toast.LENGTH_LONG).show();
                        dueDateInput.requestFocus();
                        return;
                    }


                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (orgCompanyName.isEmpty() & orgEmail.isEmpty() & orgMobile.isEmpty() & orgCountry.isEmpty() & orgAddress.isEmpty() && orgAddress2.isEmpty()) {

                    PdfHelper.showToast(this, "Please Enter the Organization Details", Toast.LENGTH_LONG);
                }

               else if (clientCompanyName.isEmpty() & clientEmail.isEmpty() & clientMobile.isEmpty() && clientCountry.isEmpty())
                {
                    PdfHelper.showToast(this, "Please Enter the Client Details before Creating Invoice", Toast.LENGTH_LONG);
                }

                else
            {
                try {
                    saveTemplateSameStatePdfWithPermission();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (DocumentException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void mailInvoiceSameState() {


        if (items.size() == 0)
            PdfHelper.showToast(this, "Enter Atleast one Item", Toast.LENGTH_LONG);

        else if(invoiceNoInput.getText().toString().isEmpty())
        {

            // As in mailTemplateInvoiceNoGst, the field is marked but focus is not moved.
            invoiceNoInput.setError("Invoice no missing");
        }

        else
            {

            try {
                SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                Date d = f.parse(invoiceDateInput.getText().toString());
                long milliseconds = d.getTime();
                long now = new Date().getTime();
                dateDiff = milliseconds - now;


            } catch (ParseException e) {
                e.printStackTrace();
            }

            try {
                SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                Date d = f.parse(dueDateInput.getText().toString());
                long milliseconds = d.getTime();
                long now = new Date().getTime();
                dueDateDiff = milliseconds - now;

                if (dateDiff > dueDateDiff)
                {
                    dueDateInput.setError("invalid due date");
                    Toast.makeText(getApplicationContext(), "Invalid Due Date", Toast.LENGTH_LONG).show();
                    dueDateInput.requestFocus();
                    return;
                }


            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (orgCompanyName.isEmpty() & orgEmail.isEmpty() & orgMobile.isEmpty() & orgCountry.isEmpty() & orgAddress.isEmpty() && orgAddress2.isEmpty()) {

                PdfHelper.showToast(this, "Please Enter the Organization Details", Toast.LENGTH_LONG);
            }

            else if (clientCompanyName.isEmpty() & clientEmail.isEmpty() & clientMobile.isEmpty() && clientCountry.isEmpty())
            {
                PdfHelper.showToast(this, "Please Enter the Client Details before Creating Invoice", Toast.LENGTH_LONG);
            }

            else
            {
                try {
                    saveSameStatePdfWithPermission();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (DocumentException e) {
                    e.printStackTrace();
                }
            }
        }
    }



    @SuppressLint("WrongConstant")
    public void openLink(String url) {
        // startActivity throws ActivityNotFoundException when no installed app can handle this
        // URI.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK opens the target in its own task, separate from this activity's back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }

    public TextView orgCompanyText, orgEmailText, orgMobileText,
            orgCityText;
    public String orgCode;

    /**
     * Stops at the first failing check: no items, then empty invoice number, then due date before
     * invoice date, then missing organization or client details. Only then does it render the
     * preview.
     */
    public void generateTemplateInvoiceInterState() {
        if (items.size() == 0) {
            PdfHelper.showToast(this, "Enter Atleast one Item", Toast.LENGTH_LONG);
            return;
        }
        if (invoiceNoInput.getText().toString().isEmpty()) {
            invoiceNoInput.setError("Invoice no missing");
            return;
        }

        try {
            // dateDiff and dueDateDiff are offsets from the current time, so comparing them compares
            // the two dates. For example, invoice 10-01-2024 and due 05-01-2024 make dateDiff
            // larger, and the due date is rejected. An unparsable invoice date leaves dateDiff at
            // its previous value, 0 on first use.
            Date invoiceDate = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).parse(invoiceDateInput.getText().toString());
            dateDiff = invoiceDate.getTime() - new Date().getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            Date dueDate = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).parse(dueDateInput.getText().toString());
            dueDateDiff = dueDate.getTime() - new Date().getTime();

            if (dateDiff > dueDateDiff) {
                dueDateInput.setError("invalid due date");
                Toast.makeText(getApplicationContext(), "Invalid Due Date", Toast.LENGTH_LONG).show();
                dueDateInput.requestFocus();
                return;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // This blocks only when every listed field is empty; one filled field lets it through. The
        // non-short-circuit & calls isEmpty() on each field, so all of them must be non-null here.
        if (orgCompanyName.isEmpty()&orgEmail.isEmpty()&orgMobile.isEmpty()&orgCountry.isEmpty()&orgAddress.isEmpty()&&orgAddress2.isEmpty()) {
            PdfHelper.showToast(this, "Please Enter the Organization Details", Toast.LENGTH_LONG);
        } else {
            // Same all-empty rule as the organization check. Each client field must be non-null.
            if (clientCompanyName.isEmpty()&clientEmail.isEmpty()&clientMobile.isEmpty()&&clientCountry.isEmpty()){
                PdfHelper.showToast(this, "Please Enter the Client Details before Creating Invoice", Toast.LENGTH_LONG);
            }else {
                try {
                    saveAndOpenTemplateInterStatePdfWithPermission();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (DocumentException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Same checks as generateTemplateInvoiceInterState, but it ends in
     * saveTemplateInterStatePdfWithPermission instead of saveAndOpenTemplateInterStatePdfWithPermission.
     */
    public void mailTemplateInvoiceInterState() {
        if (items.size() == 0) {
            PdfHelper.showToast(this, "Enter Atleast one Item", Toast.LENGTH_LONG);
            return;
        }
        if (invoiceNoInput.getText().toString().isEmpty()) {
            invoiceNoInput.setError("Invoice no missing");
            return;
        }

        try {
            Date invoiceDate = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).parse(invoiceDateInput.getText().toString());
            dateDiff = invoiceDate.getTime() - new Date().getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            Date dueDate = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).parse(dueDateInput.getText().toString());
            dueDateDiff = dueDate.getTime() - new Date().getTime();

            if (dateDiff > dueDateDiff) {
                dueDateInput.setError("invalid due date");
                Toast.makeText(getApplicationContext(), "Invalid Due Date", Toast.LENGTH_LONG).show();
                dueDateInput.requestFocus();
                return;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (orgCompanyName.isEmpty()&orgEmail.isEmpty()&orgMobile.isEmpty()&orgCountry.isEmpty()&orgAddress.isEmpty()&&orgAddress2.isEmpty()) {
            PdfHelper.showToast(this, "Please Enter the Organization Details", Toast.LENGTH_LONG);
        } else {
            if (clientCompanyName.isEmpty()&clientEmail.isEmpty()&clientMobile.isEmpty()&&clientCountry.isEmpty()){
                PdfHelper.showToast(this, "Please Enter the Client Details before Creating Invoice", Toast.LENGTH_LONG);
            }else {
                try {
                    saveTemplateInterStatePdfWithPermission();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (DocumentException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same checks as generateTemplateInvoiceInterState, but it ends in saveInterStatePdf.
     */
    public void mailInvoiceInterState() {
        if (items.size() == 0) {
            PdfHelper.showToast(this, "Enter Atleast one Item", Toast.LENGTH_LONG);
            return;
        }
        if (invoiceNoInput.getText().toString().isEmpty()) {
            invoiceNoInput.setError("Invoice no missing");
            return;
        }

        try {
            Date invoiceDate = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).parse(invoiceDateInput.getText().toString());
            dateDiff = invoiceDate.getTime() - new Date().getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            Date dueDate = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).parse(dueDateInput.getText().toString());
            dueDateDiff = dueDate.getTime() - new Date().getTime();

            if (dateDiff > dueDateDiff) {
                dueDateInput.setError("invalid due date");
                Toast.makeText(getApplicationContext(), "Invalid Due Date", Toast.LENGTH_LONG).show();
                dueDateInput.requestFocus();
                return;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (orgCompanyName.isEmpty()&orgEmail.isEmpty()&orgMobile.isEmpty()&orgCountry.isEmpty()&orgAddress.isEmpty()&&orgAddress2.isEmpty()) {
            PdfHelper.showToast(this, "Please Enter the Organization Details", Toast.LENGTH_LONG);
        } else {
            if (clientCompanyName.isEmpty()&clientEmail.isEmpty()&clientMobile.isEmpty()&&clientCountry.isEmpty()){
                PdfHelper.showToast(this, "Please Enter the Client Details before Creating Invoice", Toast.LENGTH_LONG);
            }else {
                try {
                    saveInterStatePdf();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (DocumentException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final void openGeneratedPdf() {
        Toast.makeText(getApplicationContext(), "ad not loaded yet", Toast.LENGTH_LONG).show();
        PackageManager manager = getPackageManager();
        Intent marketIntent = new Intent(Intent.ACTION_VIEW);
        marketIntent.setType("application/pdf");
        List<ResolveInfo> list = manager.queryIntentActivities(marketIntent, PackageManager.MATCH_DEFAULT_ONLY);
        // With an app that handles application/pdf, the file opens directly. Otherwise the system
        // chooser is shown.
        if (list.size() > 0) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.fromFile(pdfFile);
            intent.setDataAndType(uri, "application/pdf");
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } else {
            Intent intent2 = new Intent();
            intent2.setAction(Intent.ACTION_VIEW);
            Uri uri2 = Uri.fromFile(pdfFile);
            intent2.setDataAndType(uri2, "application/pdf");
            intent2.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            Intent intent3 = Intent.createChooser(intent2, "Open Report");
            startActivity(intent3);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request 11 returns organization details. Every field is persisted, then read back from
        // "MyPrefs", so the screen shows the stored values.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            orgCompanyName = data.getStringExtra("ocompanyname");
            orgEmail = data.getStringExtra("oemail");
            orgMobile = data.getStringExtra("omobile");
            orgCode = data.getStringExtra("mocode");
            orgCity  = data.getStringExtra("ocity");
            orgAddress = data.getStringExtra("oaddress");
            orgAddress2 = data.getStringExtra("oaddress2");
            orgState = data.getStringExtra("ostate");
            orgCountry = data.getStringExtra("ocountry");
            orgPostalCode = data.getStringExtra("opostalcode");
            logoBase64 = data.getStringExtra("image_data");
            orgGstin = data.getStringExtra("ogst");
            currency= data.getStringExtra("currency");
            gstEnabled= data.getStringExtra("switchgst");

            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("ocompanyname", orgCompanyName);
            editor.putString("oaddress", orgAddress);
            editor.putString("oaddress2", orgAddress2);
            editor.putString("ocity", orgCity);
            editor.putString("ocountry", orgCountry);
            editor.putString("oemail", orgEmail);
            editor.putString("omobile", orgMobile);
            editor.putString("ocode", orgCode);
            editor.putString("opostalcode", orgPostalCode);
            editor.putString("image_data",logoBase64);
            editor.putString("ostate", orgState);
            editor.putString("ogst", orgGstin);
            editor.putString("currency", currency);
            editor.putString("switchgst", gstEnabled);
            // commit() writes synchronously. If preferences refers to "MyPrefs", the reads below
            // see these values.
            editor.commit();

            SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

            orgCompanyName = sharedPreferences.getString("ocompanyname", "");
            orgEmail = sharedPreferences.getString("oemail", "");
            orgMobile = sharedPreferences.getString("omobile", "");
            orgCity = sharedPreferences.getString("ocity", "");
            // The dial code is taken from the result extras, not from storage. Currency is not
            // re-read and keeps its extra value.
            orgCode = data.getStringExtra("mocode");
            orgAddress = sharedPreferences.getString("oaddress", "");
            orgAddress2 = sharedPreferences.getString("oaddress2", "");
            orgCountry = sharedPreferences.getString("ocountry", "");
            orgPostalCode = sharedPreferences.getString("opostalcode", "");
            orgState = sharedPreferences.getString("ostate", "");
            logoBase64 = sharedPreferences.getString("image_data", "");
            // Falls back to the value just received when no GSTIN is stored.
            orgGstin = sharedPreferences.getString("ogst", orgGstin);
            gstEnabled = sharedPreferences.getString("switchgst", "");

            itemAdapter.notifyDataSetChanged();

            orgCompanyText.setText(orgCompanyName);

            orgEmailText.setText(orgEmail);
            orgMobileText.setText(orgCode + " " + orgMobile);
            orgCityText.setText(orgCity);

        }

        // Request 12 returns client details. It follows the same store-then-reload pattern as
        // request 11.
        if (requestCode == 12 && resultCode == Activity.RESULT_OK) {
            clientCompanyName = data.getStringExtra("ccompanyname");
            clientEmail = data.getStringExtra("cemail");
            clientMobile = data.getStringExtra("cmobile");
            clientCity = data.getStringExtra("ccity");
            clientCode = data.getStringExtra("mcode");
            clientAddress = data.getStringExtra("caddress");
            clientAddress2 = data.getStringExtra("caddress2");
            clientCountry = data.getStringExtra("ccountry");
            clientPostalCode = data.getStringExtra("cpostalcode");
            clientGstin = data.getStringExtra("cgstin");
            clientName = data.getStringExtra("cclientname");
            clientState = data.getStringExtra("cstate");
            itemAdapter.notifyDataSetChanged();

            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("ccompanyname", clientCompanyName);
            editor.putString("caddress", clientAddress);
            editor.putString("caddress2", clientAddress2);
            editor.putString("ccity", clientCity);
            // clientCode is not reloaded below, so it keeps the value from the extras.
            editor.putString("ccode", clientCode);
            editor.putString("ccountry", clientCountry);
            editor.putString("cemail", clientEmail);
            editor.putString("cmobile", clientMobile);
            editor.putString("cgstin", clientGstin);
            editor.putString("cpostalcode", clientPostalCode);
            editor.putString("cclientname", clientName);
            editor.putString("cstate", clientState);
            editor.commit();

            SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

            clientCompanyName = sharedPreferences.getString("ccompanyname", "");
            clientName = sharedPreferences.getString("cclientname", "");
            clientEmail = sharedPreferences.getString("cemail", "");
            clientMobile = sharedPreferences.getString("cmobile", "");
            clientCity = sharedPreferences.getString("ccity", "");
            clientAddress = sharedPreferences.getString("caddress", "");
            clientAddress2 = sharedPreferences.getString("caddress2", "");
            clientCountry = sharedPreferences.getString("ccountry", "");
            clientPostalCode = sharedPreferences.getString("cpostalcode", "");
            clientState = sharedPreferences.getString("cstate", "");
            clientGstin = sharedPreferences.getString("cgstin", "");

            clientCompanyText.setText(clientCompanyName);
            clientEmailText.setText(clientEmail);
            clientMobileText.setText(clientCode + " " + clientMobile);
            clientCityText.setText(clientCity);

        }


        // Request 1 returns one Item, either new or edited.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Item item = (Item) data.getSerializableExtra("data");

            Integer position = data.getIntExtra("position", -1);

            // A position of -1 means a new item; otherwise an existing one was edited
            if (position > -1) {
                // Fields are copied into the existing object, so the list keeps the same instance
                // at that position. The position must be within items.
                Item invoiceItem = items.get(position);
                invoiceItem.Name = item.Name;
                invoiceItem.Description = item.Description;
                invoiceItem.Rate = item.Rate;
                invoiceItem.Quantity = item.Quantity;
                invoiceItem.hsn = item.hsn;
                invoiceItem.gst = item.gst;

            } else {
                items.add(item);
            }
            // The adapter is refreshed before totals are recomputed and the list height is
            // refitted, so both see the updated items.
            itemAdapter.notifyDataSetChanged();
            calculateTotals();
            fitListViewHeight(itemListView);


        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onBackPressed() {

        // Opens MainActivity instead of calling super, so this activity is not finished by Back.
        startActivity(new Intent(this,MainActivity.class));

    }
    private static final int REQUEST_PERMISSION = 111;

    public long timestamp;
    public CardView clientCard,organizationCard;
    public int selectedPosition;
    public Button generateButton;

    public class EmptyHolder {}


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Every read in this class uses the same "MyPrefs" file, so edits
        // made in other screens are seen here.
        preferences = getApplicationContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

        // Storage permissions are granted at runtime only from API 23. Both are requested if
        // either is missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            int permissionItem = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int permissionI = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            if (permissionItem != PackageManager.PERMISSION_GRANTED
                    || permissionI != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, storagePermissions, 1);

            }
        }
        albumButton=findViewById(R.id.album);
        albumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(invoice.this, bratelio.gstinvoicemaker.showpdf.MainActivity.class);
                startActivity(intent);


            }
        });

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // Bring the toggle's arrow and description in line with the drawer state
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Allow file:// URIs to be handed to other apps
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        organizationCard = findViewById(R.id.organization);
        clientCard = findViewById(R.id.client);
        invoiceDateInput = findViewById(R.id.invoicedate);
        invoiceNoInput = findViewById(R.id.invoiceno);
        dueDateInput = findViewById(R.id.duedate);
        addItemView = findViewById(R.id.additem);
        poInput = findViewById(R.id.po);
        dcInput = findViewById(R.id.dc);
        notesInput = findViewById(R.id.clientnotes);


        // Day-month-year with zero padding, using the default locale. The date pickers are
        // expected to write the same form.
        SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy");
        String formattedDate = f.format(new Date());
        invoiceDateInput.setText(formattedDate);


        invoiceDateInput.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                showInvoiceDatePicker();
            }
        });
        dueDateInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDueDatePicker();
            }
        });

        generateButton = findViewById(R.id.generate);
        sendButton = findViewById(R.id.send);


        generateButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {

              String template;
              SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
              template = sharedPreferences.getString("templates", "");
              // clientGstin falls back to "Not Registered" whenever it is null. The value is set in
              // place, so it sticks for later clicks.
              if (clientGstin == null)
                  clientGstin = "Not Registered";
              // With no GST switch value saved, nothing is generated and no message is shown.
              if (gstEnabled != null) {
                  if (gstEnabled.trim().equalsIgnoreCase("true")) {
                      // Organization and client in the same state
                      if (orgState.trim().equalsIgnoreCase(clientState)) {
                            // Only the value "1" selects the template variants. The empty default
                            // and any other value use the plain layout.
                            if(template.trim().equalsIgnoreCase("1")){
                                generateTemplateInvoiceSameState();
                            }else{
                                generateInvoiceSameState();
                            }

                      } else {
                            if(template.trim().equalsIgnoreCase("1")){
                                generateTemplateInvoiceInterState();
                            }else{
                                generateInvoiceInterState();
                            }

                      }
                  } else {
                      if(template.trim().equalsIgnoreCase("1")){
                          generateTemplateInvoiceNoGst();
                      }else{generateInvoiceNoGst();}
                  }
              }

          }
      });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                String template;
                SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                template = sharedPreferences.getString("templates", "");
                if (clientGstin == null)
                    clientGstin = "Not Registered";
                if (gstEnabled != null) {
                    if (gstEnabled.trim().equalsIgnoreCase("true")) {
                        // Organization and client in the same state
                        if (orgState.equalsIgnoreCase(clientState)) {
                            if (template.trim().equalsIgnoreCase("1")) {
                                mailTemplateInvoiceSameState();
                            } else {
                                mailInvoiceSameState();
                            }


                        } else {
                            if (template.trim().equalsIgnoreCase("1")) {
                                mailTemplateInvoiceInterState();
                            } else {
                                mailInvoiceInterState();
                            }


                        }
                    } else {
                        if (template.trim().equalsIgnoreCase("1")) {
                            mailTemplateInvoiceNoGst();
                        } else {
                            mailInvoiceNoGst();
                        }
                    }
                }

                if (items.size() == 0) {
                    PdfHelper.showToast(invoice.this, "Add Atleast one Item", Toast.LENGTH_LONG);
                } else {


                    if (invoiceNoInput.getText().toString().isEmpty()) {
                        invoiceNoInput.setError("Invoice no missing");

                    } else if (orgCompanyName.isEmpty() & orgEmail.isEmpty() & orgMobile.isEmpty() & orgCountry.isEmpty() & orgAddress.isEmpty() && orgAddress2.isEmpty()) {
                        PdfHelper.showToast(invoice.this, "Please Enter the Organization Details", Toast.LENGTH_LONG);
                    } else if (clientCompanyName.isEmpty() & clientEmail.isEmpty() & clientMobile.isEmpty() && clientCountry.isEmpty()) {
                        PdfHelper.showToast(invoice.this, "Please Enter the Client Details before Creating Invoice", Toast.LENGTH_LONG);
                    } else {

                        String path = Environment
                                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
                                .getAbsolutePath();

                        // The PDF is expected in a "myinvoice" folder inside the public Documents
                        // directory, named after the invoice number. An empty invoice number is
                        // rejected above, so the name is never just ".pdf".
                        File file1 = new File(path + "/myinvoice");
                        pdfFile = new File(file1.getAbsolutePath(), invoiceNoInput.getText().toString() + ".pdf");

                        Intent emailIntent = new Intent(Intent.ACTION_SEND);
                        // EXTRA_EMAIL must be a String array, even for a single recipient.
                        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{clientEmail});
                        // specifies the subject of the mail
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Invoice from " + orgCompanyName);
                        // specifies the body
                        emailIntent.putExtra(Intent.EXTRA_TEXT, "Dear " + clientName + "," +
                                "\n\n" + "Thank you for your business." + "\n\n"
                                + "Please find your  attached invoice " + invoiceNoInput.getText().toString() + "."
                                + "\n\n" + "Kind Regards" + "\n\n" + orgCompanyName);
                        emailIntent.setType("text/plain");
                        // attaches the pdf file
                        emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(String.valueOf(pdfFile))));
                        ResolveInfo best = null;
                        Context mContext = getApplicationContext();
                        final PackageManager pm = mContext.getPackageManager();
                        final List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, 0);
                        // Prefers a Gmail activity: a package ending in ".gm" or an activity name
                        // containing "gmail". When several match, the last one in the list wins.
                        // With no match, the intent is left unaddressed for the chooser.
                        for (final ResolveInfo info : matches) {
                            if (info.activityInfo.packageName.endsWith(".gm") ||
                                    info.activityInfo.name.toLowerCase().contains("gmail"))
                                best = info;
                        }
                        if (best != null) {
                            emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
                        }
                        startActivity(Intent.createChooser(emailIntent, "Send Email"));
                    }
                }
          }
      });

        orgCompanyText = findViewById(R.id.ocname);
        orgEmailText = findViewById(R.id.oemail1);
        orgMobileText = findViewById(R.id.omobile1);
        orgCityText = findViewById(R.id.ocity1);
       subTotalView = findViewById(R.id.text_subtotal_amount);
        totalTaxView = findViewById(R.id.text_tax_amount);
        totalAmountView = findViewById(R.id.text_total_amount);

        clientCompanyText = findViewById(R.id.ccompanyname);
        clientEmailText = findViewById(R.id.cemail);
        clientMobileText = findViewById(R.id.cmobile);
        clientCityText = findViewById(R.id.ccity);

        SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        orgCompanyName = sharedPref.getString("ocompanyname", "");
        orgEmail = sharedPref.getString("oemail", "");
        orgMobile = sharedPref.getString("omobile", "");
        orgCity= sharedPref.getString("ocity","");
        orgAddress = sharedPref.getString("oaddress", "");
        orgAddress2= sharedPref.getString("oaddress2","");
        orgCountry = sharedPref.getString("ocountry", "");
        orgPostalCode = sharedPref.getString("opostalcode", "");
        orgState = sharedPref.getString("ostate", "");
        logoBase64 = sharedPref.getString("image_data", "");
        // orgGstin has not been assigned yet at this point, so a missing "ogst" key leaves it
        // null. The other fields fall back to an empty string instead.
        orgGstin=sharedPref.getString("ogst", orgGstin);
        gstEnabled=sharedPref.getString("switchgst","");
        orgCode=sharedPref.getString("ocode","");



        orgCompanyText.setText(orgCompanyName);
        orgEmailText.setText(orgEmail);
        orgMobileText.setText(orgCode+" "+orgMobile);
        orgCityText.setText(orgCity);


        // Client details from shared preferences



        clientCompanyName = sharedPref.getString("ccompanyname", "");
        clientName = sharedPref.getString("cclientname", "");
        clientEmail = sharedPref.getString("cemail", "");
        clientMobile = sharedPref.getString("cmobile", "");
        clientCity = sharedPref.getString("ccity", "");
        clientAddress=sharedPref.getString("caddress","");
        clientAddress2=sharedPref.getString("caddress2","");
        clientCountry = sharedPref.getString("ccountry", "");
        clientPostalCode = sharedPref.getString("cpostalcode", "");
        clientState = sharedPref.getString("cstate", "");
        clientGstin = sharedPref.getString("cgstin", "");
        clientCode=sharedPref.getString("ccode","");

        clientCompanyText.setText(clientCompanyName);
        clientEmailText.setText(clientEmail);
        clientMobileText.setText(clientCode+" "+clientMobile);

        clientCityText.setText(clientCity);

        addItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Request code 1 with no extras means a new item.
                startActivityForResult(new Intent(getApplicationContext(), ItemPickerActivity.class), 1);

            }
        });

        Intent reviewActivity = getIntent();


        Invoices invoiceData = (Invoices) reviewActivity.getSerializableExtra("data");
        ArrayList intentItems = (ArrayList) reviewActivity.getSerializableExtra("items");

        // The list starts empty. Items are added only through ItemPickerActivity results.
        if (items == null) {
            items = new ArrayList<>();
        }

        itemListView = findViewById(R.id.list_item);
        itemAdapter = new InvoiceItemAdapter(invoice.this, items);
        itemListView.setAdapter(itemAdapter);
        itemListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Item item = items.get(i);

                Intent intent = new Intent(invoice.this, ItemPickerActivity.class);
                intent.putExtra("data", item);
                // Uses the same request code 1 as adding an item. Only the "data" and "position"
                // extras tell the two apart.
                intent.putExtra("position", i);
                startActivityForResult(intent, 1);
            }
        });



        organizationCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Editing organization details requires a network connection. Request code 11
                // (organization) and 12 (client) tell the results apart.
                if (isNetworkAvailable()) {

                    startActivityForResult(new Intent(getApplicationContext(), OrganizationDetails.class), 11);
                } else {
                    PdfHelper.showToast(invoice.this, "Please Check Your Internet Connection", Toast.LENGTH_LONG);
                }

            }
        });
        clientCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isNetworkAvailable()) {

                    startActivityForResult(new Intent(getApplicationContext(), AddClient.class), 12);
                } else {
                    PdfHelper.showToast(invoice.this, "Please Check Your Internet Connection", Toast.LENGTH_LONG);
                }

            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.invoice, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {

            // Clears the per-invoice fields and the saved client. The organization details, notes
            // and invoice date are kept.
            invoiceNoInput.setText("");
            dueDateInput.setText("");
            poInput.setText("");
            dcInput.setText("");

            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("ccompanyname", "");
            editor.putString("caddress","");
            editor.putString("caddress2","");
            editor.putString("ccity","");
            editor.putString("ccode","");
            editor.putString("ccountry", "");
            editor.putString("cemail", "");
            editor.putString("cmobile", "");
            editor.putString("cgstin", "");
            editor.putString("cpostalcode", "");
            editor.putString("cclientname", "");
            editor.putString("cstate", "");
            // commit writes synchronously, so a following read of "MyPrefs" already sees the
            // cleared client.
            editor.commit();

            clientCompanyText.setText("");
            clientEmailText.setText("");
            clientMobileText.setText("");
            clientCityText.setText("");

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only results for REQUEST_PERMISSION start PDF creation, and only the first grant result
        // is checked. Other request codes go to the superclass.
        if (requestCode == REQUEST_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    saveAndOpenNoGstPdf();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (DocumentException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(this, "WRITE_EXTERNAL Permission Denied", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * Subtotal is the sum of Rate × Quantity. Tax is each line's subtotal times its own gst
     * percent, and total is subtotal plus tax. For example, rate 250, quantity 4 and gst 18 give a
     * subtotal of 1000, tax of 180 and a total of 1180. An empty list shows zero for all three.
     */
    public void calculateTotals() {
        double subTotal = 0;
        double tax = 0;
        double total;

        for (int i = 0; i < items.size(); i++) {
            Item item = items.get(i);
            double gstPrice=item.gst;
            double rate= item.Rate;
            double quantity=item.Quantity;

            double itemSubTotal = rate * quantity;
            subTotal += itemSubTotal;
            tax += itemSubTotal * gstPrice / 100;
        }

        NumberFormat dollarFormat = NumberFormat.getCurrencyInstance(Locale.US);
        // DecimalFormat groups by the last interval in the pattern only, so this groups every
        // three digits: 1234567.5 becomes "1,234,567.50". With no zero before the point, values
        // under 1 lose their leading digit: 0.5 becomes ".50" and 0 becomes ".00".
        String subTotalString = new DecimalFormat("#,##,##,###.00").format(subTotal);
        String taxString = new DecimalFormat("#,##,##,###.00").format(tax);
        total = subTotal + tax;
        String totalString = new DecimalFormat("#,##,##,###.00").format(total);



        // Only these three exact labels (case-insensitive) set the symbol. Any other non-null
        // currency text leaves currencySymbol at whatever it held before.
        if (currency != null) {
            if (currency.equalsIgnoreCase("₹ Indian Rupee")) {
             currencySymbol = "Rs.";
            }
            if(currency.equalsIgnoreCase("£ Pound Sign")){
           currencySymbol="£";
            }
            if(currency.equalsIgnoreCase("$ Dollar")){
            currencySymbol="$";
            }
        } else {
            currencySymbol = "Rs.";
        }

        subTotalView.setText(currencySymbol + subTotalString);
        totalTaxView.setText(currencySymbol + taxString);
        totalAmountView.setText(currencySymbol + totalString);

    }


    /**
     * Builds the invoice PDF under Documents/myinvoice and then opens it. The layout is, in order:
     * title, header table, logo, billing table, item table, totals, notes and signature.
     */
    public final void saveAndOpenTemplateNoGstPdf() throws FileNotFoundException, DocumentException {

        //create folder
        String dest = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
        File folder = new File(dest+"/myinvoice");
       
        if (!folder.exists()) {
            // mkdir creates only the last path level, so the public Documents directory must
            // already exist.
            folder.mkdir();
        }

        String folderFile = folder.getAbsolutePath();
        String newFile = invoiceNoInput.getText().toString();
        // The file is named after the invoice number exactly as typed. Reusing a number overwrites
        // the earlier PDF, because FileOutputStream truncates an existing file.
        pdfFile = new File(folderFile, newFile+".pdf");
        // If the folder could not be created or the name is not a valid file name, this throws
        // FileNotFoundException to the caller.
        FileOutputStream fos = new FileOutputStream(pdfFile);

        Font regular=new Font(Font.FontFamily.HELVETICA,12);
        Font bold=new Font(Font.FontFamily.HELVETICA,16,Font.BOLD);

        Font PF=new Font(Font.FontFamily.HELVETICA,13,Font.BOLD);

        FontFactory.getFont("/assets/PlayfairDisplay-Regular.ttf", "Identity-H", true,12);

         //创建文档
        Document document = new Document();
        //将书写器与文档相关联
        PdfWriter.getInstance(document, fos);
        //首先打开文档,才能执行操作
        document.open();

        ////////////Invoice Note//////////////////////
        Paragraph invoice = new Paragraph("Tax Invoice",bold);

        invoice.setAlignment(Element.ALIGN_CENTER);


        ////////////////Invoice Header/////////////

        Paragraph inlogodis = new Paragraph("");

        // Ten cells in five columns fill exactly two rows. The labels form the first row and the
        // matching values the second.
        PdfPTable currentTable = new PdfPTable(5);


        PdfPCell leftAlignCell[] = new PdfPCell[20];
       
            leftAlignCell[1] = new PdfPCell(new Phrase("Invoice No ",PF));
            leftAlignCell[1].setBorder(8);
            leftAlignCell[1].setHorizontalAlignment(1);


            leftAlignCell[2] = new PdfPCell(new Phrase("Invoice Date ",PF));
            leftAlignCell[2].setBorder(8);
            leftAlignCell[2].setHorizontalAlignment(1);

            leftAlignCell[3] = new PdfPCell(new Phrase("Due Date ",PF));
            leftAlignCell[3].setBorder(8);
            leftAlignCell[3].setHorizontalAlignment(1);


            leftAlignCell[4] = new PdfPCell(new Phrase("PO ",PF));
            leftAlignCell[4].setBorder(8);
            leftAlignCell[4].setHorizontalAlignment(1);

            leftAlignCell[5] = new PdfPCell(new Phrase("DC ",PF));
            leftAlignCell[5].setBorder(8);
            leftAlignCell[5].setHorizontalAlignment(1);


            leftAlignCell[6] = new PdfPCell(new Phrase(invoiceNoInput.getText().toString(),regular));
            leftAlignCell[6].setBorder(8);
            leftAlignCell[6].setHorizontalAlignment(1);


            leftAlignCell[7] = new PdfPCell(new Phrase(invoiceDateInput.getText().toString(),regular));
            leftAlignCell[7].setBorder(8);
            leftAlignCell[7].setHorizontalAlignment(1);


            leftAlignCell[8] = new PdfPCell(new Phrase(dueDateInput.getText().toString(),regular));
            leftAlignCell[8].setBorder(8);
            leftAlignCell[8].setHorizontalAlignment(1);


            leftAlignCell[9] = new PdfPCell(new Phrase(poInput.getText().toString(),regular));
            leftAlignCell[9].setBorder(8);
            leftAlignCell[9].setHorizontalAlignment(1);


            leftAlignCell[10] = new PdfPCell(new Phrase(dcInput.getText().toString(),regular));
            leftAlignCell[10].setBorder(8);
            leftAlignCell[10].setHorizontalAlignment(1);



       
        currentTable.setWidthPercentage(100);


            PdfHelper.addCells(currentTable, leftAlignCell[1], leftAlignCell[2], leftAlignCell[3], leftAlignCell[4]);
            PdfHelper.addCells(currentTable, leftAlignCell[5], leftAlignCell[6], leftAlignCell[7], leftAlignCell[8]);

            currentTable.addCell(leftAlignCell[9]);
            currentTable.addCell(leftAlignCell[10]);

            inlogodis.add(currentTable);


        ///////////////////////////////////////////////Logo
        
        byte[] strByte = Base64.decode(logoBase64, Base64.DEFAULT); // 解码

        // decodeByteArray returns null for bytes that are not a decodable image, and in that case
        // the logo is skipped.
        logoBitmap = BitmapFactory.decodeByteArray(strByte, 0, strByte.length);


        Paragraph inlogo = new Paragraph("");

        if(logoBitmap!=null) {
            try {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();

                // The bitmap is re-encoded as PNG. PNG is lossless, so the quality value of 100
                // has no effect.
                logoBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                Image png = Image.getInstance(stream.toByteArray());

                png.setAlignment(2);
                png.scaleToFit(150,120);
                inlogo.add(png);
            } catch (MalformedURLException e) {
                e.printStackTrace();

            } catch (IOException e) {
               e.printStackTrace();
            }
        }

        // Blocks appear in the order they are added, not the order they were built. The header
        // table and logo built above are added only after the title.
        document.add(invoice);
        document.add(Chunk.NEWLINE);

        /////////////////////CustomerInfo////////////////////////

        Paragraph customerInfo = new Paragraph("");

        // These 20 cells fill exactly 10 rows of two columns. Changing the count leaves the last
        // row short.
        PdfPTable currentTable2 = new PdfPTable(2);


        PdfPCell leftAlignCell2[] = new PdfPCell[50];

        leftAlignCell2[12] = new PdfPCell(new Phrase("Bill To",bold));
        leftAlignCell2[12].setBorder(0);

        leftAlignCell2[13] = new PdfPCell(new Phrase(" ",bold));
        leftAlignCell2[13].setBorder(0);
        leftAlignCell2[13].setHorizontalAlignment(2);


        leftAlignCell2[20] = new PdfPCell(new Phrase(" ",bold));
        leftAlignCell2[20].setBorder(0);
        

        leftAlignCell2[21] = new PdfPCell(new Phrase(" ",bold));
        

        // Each of these cells is built from the cell before it, so the lines must stay in this
        // order or a null cell is passed in.
        leftAlignCell2[1] = new PdfPCell(new Phrase(PdfHelper.setBorderAndBuild(leftAlignCell2[21], 0, "").append(clientCompanyName).toString(),bold));

        leftAlignCell2[2] = new PdfPCell(new Phrase(PdfHelper.setBorderAndBuild(leftAlignCell2[1], 0, "").append(orgCompanyName).toString(),bold));
        leftAlignCell2[2].setBorder(0);
        leftAlignCell2[2].setHorizontalAlignment(2);
        leftAlignCell2[2].setHorizontalAlignment(2);


        ////////////////Customer Address///////////////////
        
        leftAlignCell2[3] = new PdfPCell(new Phrase(""+clientAddress,regular));

        leftAlignCell2[4] = new PdfPCell(new Phrase(PdfHelper.setBorderAndBuild(leftAlignCell2[3], 0, "").append(orgAddress).toString(),regular));
        

        leftAlignCell2[5] = new PdfPCell(new Phrase(PdfHelper.setBorderAndBuild(leftAlignCell2[4], 0, "").append(clientAddress2).toString(),regular));
        

        leftAlignCell2[6] = new PdfPCell(new Phrase(PdfHelper.setBorderAndBuild(leftAlignCell2[5], 0, "").append(orgAddress2).toString(),regular));
        


        leftAlignCell2[7] = new PdfPCell(new Phrase(PdfHelper.setBorderAlignAndBuild(leftAlignCell2[6], 0, 2, "").append(clientCity).toString(),regular));
        leftAlignCell2[7].setBorder(0);
        leftAlignCell2[4].setHorizontalAlignment(2);
        

        // As above, a null orgCity prints as "null".
        leftAlignCell2[8] = new PdfPCell(new Phrase(""+orgCity,regular));
        

        leftAlignCell2[9] = new PdfPCell(new Phrase(PdfHelper.setBorderAlignAndBuild(leftAlignCell2[8], 0, 2, "").append(clientState).toString(),regular));
        

        leftAlignCell2[10] = new PdfPCell(new Phrase(PdfHelper.setBorderAndBuild(leftAlignCell2[9], 0, "").append(orgState).toString(),regular));
        
       
        leftAlignCell2[14] = new PdfPCell(new Phrase(PdfHelper.setBorderAlignAndBuild(leftAlignCell2[10], 0, 2, "Ph : ").append(clientMobile).toString(),regular));
        

        leftAlignCell2[15] = new PdfPCell(new Phrase(PdfHelper.setBorderAndBuild(leftAlignCell2[14], 0, "Ph : ").append(orgMobile).toString(),regular));
        

        leftAlignCell2[16] = new PdfPCell(new Phrase(PdfHelper.setBorderAndBuild(leftAlignCell2[15], 0, "Email : ").append(clientEmail).toString(),regular));
        

        leftAlignCell2[17] = new PdfPCell(new Phrase(PdfHelper.setBorderAndBuild(leftAlignCell2[16], 0, "Email : ").append(orgEmail).toString(),regular));
        

        leftAlignCell2[18] = new PdfPCell(new Phrase(PdfHelper.setBorderAlignAndBuild(leftAlignCell2[17], 0, 2, "GSTIN : ").append(clientGstin).toString(),regular));
        

        leftAlignCell2[19] = new PdfPCell(new Phrase(PdfHelper.setBorderAndBuild(leftAlignCell2[18], 0, "GSTIN : ").append(orgGstin).toString(),regular));
        leftAlignCell2[19].setBorder(0);
        leftAlignCell2[19].setHorizontalAlignment(2);
        leftAlignCell2[15].setHorizontalAlignment(2);


        currentTable2.setWidthPercentage(100);
        
        currentTable2.setHorizontalAlignment(2);
        currentTable2.addCell(leftAlignCell2[12]);
        currentTable2.addCell(leftAlignCell2[13]);
        currentTable2.addCell(leftAlignCell2[20]);

        PdfHelper.addCells(currentTable2, leftAlignCell2[21],leftAlignCell2[1],leftAlignCell2[2],leftAlignCell2[3]);

        PdfHelper.addCells(currentTable2, leftAlignCell2[4],leftAlignCell2[5],leftAlignCell2[6],leftAlignCell2[7]);

        PdfHelper.addCells(currentTable2, leftAlignCell2[8],leftAlignCell2[9],leftAlignCell2[10],leftAlignCell2[14]);

        PdfHelper.addCells(currentTable2, leftAlignCell2[15],leftAlignCell2[16],leftAlignCell2[17],leftAlignCell2[18]);

        currentTable2.addCell(leftAlignCell2[19]);
        

        customerInfo.add(currentTable2);


        document.add(inlogodis);
        document.add(Chunk.NEWLINE);
        document.add(Chunk.NEWLINE);

        document.add(inlogo);
        document.add(customerInfo);
        document.add(Chunk.NEWLINE);

        ////////////////ItemLists/////////////////////////////////////////

        PdfPTable currentTable3 = PdfHelper.addTextAndCreateTable(document, Chunk.NEWLINE, "", 7);
        // There are seven relative widths, one per column, summing to 8.1. Items & Desc gets
        // 1.8/8.1, about 22%, and Amount gets 1.3/8.1, about 16%.
        currentTable3.setWidths(new float[] { 1,1.8f, 1.0f,1.0f, 1.0f, 1.0f,1.3f } );

        currentTable3.setWidthPercentage(100);

        PdfPCell rightAlignCell3[] = new PdfPCell[50];

        rightAlignCell3[10] = new PdfPCell(new Phrase(""));
        currentTable3.getDefaultCell().setBorder(0);

        currentTable3.setWidthPercentage(100);

        currentTable3.setSpacingBefore(0);
        currentTable3.setSpacingAfter(0);

        rightAlignCell3[10].setColspan(10);
        rightAlignCell3[10].setPadding(6);
        rightAlignCell3[10].setBackgroundColor(new BaseColor(140, 221, 8));
        rightAlignCell3[10].setHorizontalAlignment(1);
        rightAlignCell3[10].setBorder(0);

        currentTable3.addCell(rightAlignCell3[10]);

        // header row style
        currentTable3.getDefaultCell().setHorizontalAlignment(1);
        // Default-cell settings shape the cells added through addCell after them. The header
        // styling must therefore come before the column titles.
        currentTable3.getDefaultCell().setBackgroundColor(BaseColor.GRAY);
        currentTable3.getDefaultCell().setPaddingBottom(8);
        currentTable3.getDefaultCell().setPaddingBottom(8);
        currentTable3.getDefaultCell().setBorderWidthTop(1);
        currentTable3.getDefaultCell().setBorderColor(BaseColor.GRAY);
        currentTable3.getDefaultCell().setHorizontalAlignment(2);
        currentTable3.addCell("S.No");

        // Alignment is switched before each addCell so that only the description column gets a
        // different alignment.
        currentTable3.getDefaultCell().setHorizontalAlignment(0);
        currentTable3.addCell("Items & Desc");

        currentTable3.getDefaultCell().setHorizontalAlignment(2);

        PdfHelper.addAlignedCells(currentTable3,"HSN",2,"Qty",2);
        PdfHelper.addAlignedCells(currentTable3,"Unit Cost",2,"Tax",2);
        currentTable3.addCell("Amount");

        rightAlignCell3[10].setBorderColor(BaseColor.BLACK);
        rightAlignCell3[10].setBorderWidth(4);
        rightAlignCell3[10].setBorder(0);
        // item row style
        currentTable3.getDefaultCell().setHorizontalAlignment(1);
        // The gray header background is cleared so that item rows are not drawn on gray.
        currentTable3.getDefaultCell().setBackgroundColor(null);
        currentTable3.getDefaultCell().setPaddingTop(10);
        currentTable3.getDefaultCell().setPaddingTop(10);

       
        int row = 0;
        // With an empty item list, only the color strip and header row are written. A null list
        // throws here.
        while (row < this.items.size()) {

            Item item=this.items.get(row);

            itemName = item.Name;
            quantity = item.Quantity;
            itemDescription = item.Description;
            rate = item.Rate;
            hsn = item.hsn;
            int gst = item.gst;

            // Tax is quantity × rate × GST percent / 100, rounded to two places. For example, 3 ×
            // 250.0 × 18 / 100.0 gives "135.00". The 100.0 keeps the division in double.
            String tax = String.format( "%.2f",quantity*rate*item.gst/100.0);
            double tax1p = item.gst;
            // String.valueOf on a double always keeps a decimal, so 18 prints as "18.0" and the
            // tax cell reads "135.00\n18.0%".
            String taxp = String.valueOf(tax1p);
           

            Phrase width = new Phrase("", descriptionFont);
            width.add(new Chunk(itemName, itemFont));
            width.add(new Chunk("\n" + itemDescription));



            // Unlike tax and amount, the unit cost is not formatted, so 250.0 prints as "250.0"
            // rather than "250.00".
            String PriceString=String.valueOf(rate);
            String QuantityString=String.valueOf(quantity);
            String HSNString=String.valueOf(hsn);
            String TaxString=String.valueOf(taxp);

              currentTable3.getDefaultCell().setHorizontalAlignment(2);
              // The row is advanced only after items.get(row), so the serial number prints from 1
              // while the index still starts at 0. Moving this above the get would skip the first
              // item.
              row += 1;
              currentTable3.addCell(String.valueOf(row));



              currentTable3.getDefaultCell().setHorizontalAlignment(0);
              currentTable3.addCell(width);


              currentTable3.getDefaultCell().setHorizontalAlignment(2);
              currentTable3.addCell(String.valueOf(hsn));
              currentTable3.getDefaultCell().setHorizontalAlignment(2);
              currentTable3.getDefaultCell().setHorizontalAlignment(2);
              currentTable3.addCell(String.valueOf(quantity));

              currentTable3.getDefaultCell().setHorizontalAlignment(2);
              currentTable3.addCell(String.valueOf(PriceString));

              currentTable3.getDefaultCell().setHorizontalAlignment(2);
              currentTable3.addCell( tax + "\n" + String.valueOf(TaxString)+ "%" );

              // The amount excludes tax: 3 × 250.0 prints "750.00". The tax is shown only in the
              // column before it.
              currentTable3.addCell(String.valueOf(String.format( "%.2f",quantity*rate)));
              currentTable3.getDefaultCell().setHorizontalAlignment(2);
        }
        rightAlignCell3[10].setBorder(0);

        document.add(currentTable3);



        /////////////////////////////////////////////////////////////////Subtotal
        PdfPTable currentTable4 = PdfHelper.addAndCreateTable(document, Chunk.NEWLINE, 2);
        // A 3:1 ratio gives labels three quarters of the width and values the last quarter.
        currentTable4.setWidths(new float[] { 3.0f, 1.0f } );

        PdfPCell leftAlignCell4[] = new PdfPCell[10];


        currentTable4.setWidthPercentage(100);



        leftAlignCell4[1] = new PdfPCell(new Phrase("SubTotal"));
        leftAlignCell4[1].setBorder(0);
        leftAlignCell4[1].setHorizontalAlignment(2);


        // The totals are copied from the on-screen views, not recomputed from items. They match
        // the rows only if those views were filled from the same list.
        leftAlignCell4[2] = new PdfPCell(new Phrase(subTotalView.getText().toString()));
        leftAlignCell4[2].setBorder(0);
        leftAlignCell4[2].setHorizontalAlignment(2);

        leftAlignCell4[3] = new PdfPCell(new Phrase("Total Tax"));
        leftAlignCell4[3].setBorder(0);
        leftAlignCell4[3].setHorizontalAlignment(2);


        leftAlignCell4[4] = new PdfPCell(new Phrase(totalTaxView.getText().toString()));
        leftAlignCell4[4].setBorder(0);
        leftAlignCell4[4].setHorizontalAlignment(2);

        leftAlignCell4[5] = new PdfPCell(new Phrase("Total Amount"));
        leftAlignCell4[5].setBorder(0);
        leftAlignCell4[5].setHorizontalAlignment(2);


        leftAlignCell4[6] = new PdfPCell(new Phrase(totalAmountView.getText().toString()));
        leftAlignCell4[6].setBorder(0);
        leftAlignCell4[6].setHorizontalAlignment(2);


        // Six cells in two columns give three rows of label and value.
        currentTable4.addCell(leftAlignCell4[1]);
        PdfHelper.addCells(currentTable4, leftAlignCell4[2], leftAlignCell4[3], leftAlignCell4[4], leftAlignCell4[5]);

        currentTable4.addCell(leftAlignCell4[6]);




        document.add(currentTable4);

        ///////////////////ISNotesignature///////////////////
        Paragraph ISNotesignature = new Paragraph(notesInput.getText().toString());
        ISNotesignature.setAlignment(Element.ALIGN_LEFT);
        // The notes paragraph is passed in and placed together with the signature line.
        Paragraph fullpara = PdfHelper.addAndCreateParagraph(document,Chunk.NEWLINE,"Authorized Signature",Element.ALIGN_RIGHT,ISNotesignature);

        /////////////////////Signature/////////////////////
        document.add(Chunk.NEWLINE);
        document.add(fullpara);

        // close() completes the document. The PDF must be opened only after this, or the file
        // would be incomplete.
        document.close();

        openGeneratedPdf();

    }

    /**
     * Writes Documents/myinvoice/<invoice number>.pdf. Layout order: heading, info table, logo,
     * bill-to table, items, totals, then notes and signature. The views, items and logoBase64 must
     * all be set first.
     */
    public final void saveTemplateNoGstPdf() throws FileNotFoundException, DocumentException {

        File Download = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);

        File pdfFolder = new File(Download.getAbsolutePath() + "/myinvoice");
        // mkdir creates only the last folder level and its result is not checked; if it fails,
        // opening the stream below throws FileNotFoundException.
        if(!pdfFolder.exists())
        {
            pdfFolder.mkdir();
        }

        String folderPath = pdfFolder.getAbsolutePath();

        // The invoice number text is used as the file name as typed; an empty number yields a file
        // called just ".pdf".
        pdfFile = new File(folderPath, invoiceNoInput.getText().toString() + ".pdf");

        // A FileOutputStream opened this way truncates any existing file of the same name, so
        // regenerating an invoice replaces it.
        FileOutputStream fos = new FileOutputStream(pdfFile);

        // Body text is 12 pt, the heading and bill-to block 16 pt bold, and header-table labels 13
        // pt bold.
        Font normal = new Font(Font.FontFamily.HELVETICA, 12);
        Font headerFont = new Font(Font.FontFamily.HELVETICA, 16, Font.BOLD);
        Font billFont = new Font(Font.FontFamily.HELVETICA, 13, Font.BOLD);

        Document document = new Document();
        // The writer has to be attached before open(); it is what sends the document content into
        // fos.
        PdfWriter.getInstance(document, fos);
        document.open();

        Paragraph addressParagraph = new Paragraph("");
        Paragraph tableParagraph = new Paragraph("");

        Paragraph heading = new Paragraph("Tax Invoice",headerFont);
        // Paragraph alignment 1 centres the heading.
        heading.setAlignment(1);

        new Chunk("The quick brown ");

        Paragraph blankParagraph = new Paragraph("");

        // Five columns. The ten cells added below form two rows: the five labels, then the five
        // values in the same order.
        PdfPTable infoTable = new PdfPTable(5);

        PdfPCell invoiceNo = new PdfPCell(new Phrase("Invoice No " ,billFont));
        // Every label and value cell gets the same border and alignment codes, so the label row
        // and value row line up.
        invoiceNo.setBorder(8);
        invoiceNo.setHorizontalAlignment(1);

        PdfPCell invoiceDate = new PdfPCell(new Phrase("Invoice Date " ,billFont));
        invoiceDate.setBorder(8);
        invoiceDate.setHorizontalAlignment(1);

        PdfPCell dueDate = new PdfPCell(new Phrase("Due Date " ,billFont));
        dueDate.setBorder(8);
        dueDate.setHorizontalAlignment(1);

        PdfPCell po = new PdfPCell(new Phrase("PO " ,billFont));
        po.setBorder(8);
        po.setHorizontalAlignment(1);

        PdfPCell dc = new PdfPCell(new Phrase("DC " ,billFont));
        dc.setBorder(8);
        dc.setHorizontalAlignment(1);

        PdfPCell invoiceNoValue = new PdfPCell(new Phrase(invoiceNoInput.getText().toString(),normal));
        invoiceNoValue.setBorder(8);
        invoiceNoValue.setHorizontalAlignment(1);

        PdfPCell invoiceDateValue = new PdfPCell(new Phrase(invoiceDateInput.getText().toString(),normal));
        invoiceDateValue.setBorder(8);
        invoiceDateValue.setHorizontalAlignment(1);

        PdfPCell dueDateValue = new PdfPCell(new Phrase(dueDateInput.getText().toString(),normal));
        dueDateValue.setBorder(8);
        dueDateValue.setHorizontalAlignment(1);

        PdfPCell poValue = new PdfPCell(new Phrase(poInput.getText().toString(),normal));
        poValue.setBorder(8);
        poValue.setHorizontalAlignment(1);

        PdfPCell dcValue = new PdfPCell(new Phrase(dcInput.getText().toString(),normal));
        dcValue.setBorder(8);
        dcValue.setHorizontalAlignment(1);

        infoTable.setWidthPercentage(100);

        // Order matters: four labels, then the dc label plus three values, then the last two
        // values. 4 + 4 + 2 = 10 cells fills exactly two rows of five.
        PdfHelper.addCells(infoTable,invoiceNo,invoiceDate,dueDate,po);
        PdfHelper.addCells(infoTable,dc,invoiceNoValue,invoiceDateValue,dueDateValue);
        infoTable.addCell(poValue);
        infoTable.addCell(dcValue);

        // The table is wrapped here but only reaches the document after the heading.
        tableParagraph.add(infoTable);

        // logoBase64 is decoded before anything is drawn, so it must hold Base64 text when this
        // runs.
        byte[] logoMap = Base64.decode(logoBase64,Base64.DEFAULT);
        // BitmapFactory returns null for bytes that are not an image. The logo is then skipped and
        // blankParagraph stays empty.
        logoBitmap = BitmapFactory.decodeByteArray(logoMap, 0, logoMap.length);

        if (logoBitmap != null)
        {
            try {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // The PDF image is built from these PNG bytes, so changes to logoBitmap after this
                // line do not reach the document. PNG ignores the quality argument.
                logoBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                // Height is the source height times 200 / width, never below 1. For example, a
                // 1000×500 source becomes 512×100.
                logoBitmap = Bitmap.createScaledBitmap(logoBitmap, 512, Math.max(1, (int) (logoBitmap.getHeight() * (200.0 / logoBitmap.getWidth()))), true);
                Image logo = Image.getInstance(stream.toByteArray());

                logo.setAlignment(2);

                // 150 by 120 are the largest bounds the logo may take.
                logo.scaleToFit(150f,120f);

                blankParagraph.add(logo);

            } catch (MalformedURLException e1) {
                e1.printStackTrace();

                document.add(heading);
                document.add(Chunk.NEWLINE);

                PdfPTable addressTable = new PdfPTable(2);
                addressTable.setWidthPercentage(100);

                PdfPCell billCell = new PdfPCell(new Phrase("Bill To",headerFont));
                billCell.setBorder(0);
                PdfPCell blank1 = new PdfPCell(new Phrase(" ",headerFont));
                blank1.setBorder(0);
                blank1.setHorizontalAlignment(2);
                PdfPCell blank2 = new PdfPCell(new Phrase(" ",headerFont));
                blank2.setBorder(0);

                PdfPCell blank3 = new PdfPCell(new Phrase(" ",headerFont));
                PdfPCell clientCompanyNameCell = new PdfPCell(new Phrase(
                        PdfHelper.setBorderAndBuild(blank3, 0, "").append(clientCompanyName).toString(), headerFont));
                PdfPCell orgCompanyNameCell = new PdfPCell(new Phrase(
                        PdfHelper.setBorderAndBuild(clientCompanyNameCell, 0, "").append(orgCompanyName).toString(), headerFont));
                orgCompanyNameCell.setBorder(0);
                orgCompanyNameCell.setHorizontalAlignment(2);
                orgCompanyNameCell.setHorizontalAlignment(2);

                PdfPCell clientAddressCell = new PdfPCell(new Phrase("" + clientAddress,normal));
                PdfPCell orgAddressCell = new PdfPCell(new Phrase(
                        PdfHelper.setBorderAndBuild(clientAddressCell, 0, "").append(orgAddress).toString(), normal));
                PdfPCell clientAddress2Cell = new PdfPCell(new Phrase(
                        PdfHelper.setBorderAndBuild(orgAddressCell, 0, "").append(clientAddress2).toString(), normal));
                PdfPCell orgAddress2Cell = new PdfPCell(new Phrase(
                        PdfHelper.setBorderAndBuild(clientAddress2Cell, 0, "").append(orgAddress2).toString(), normal));
                PdfPCell clientCityCell = new PdfPCell(new Phrase(
                        PdfHelper.setBorderAlignAndBuild(orgAddress2Cell, 0, 2, "").append(clientCity).toString(), normal));
                clientCityCell.setBorder(0);
                orgAddressCell.setHorizontalAlignment(2);

                PdfPCell orgCityCell = new PdfPCell(new Phrase("" + orgCity,normal));
                PdfPCell clientStateCell = new PdfPCell(new Phrase(
                        PdfHelper.setBorderAlignAndBuild(orgCityCell, 0, 2, "").append(clientState).toString(), normal));
                PdfPCell orgStateCell = new PdfPCell(new Phrase(
                        PdfHelper.setBorderAndBuild(clientStateCell, 0, "").append(orgState).toString(), normal));
                PdfPCell clientMobileCell = new PdfPCell(new Phrase(
                        PdfHelper.setBorderAlignAndBuild(orgStateCell, 0, 2, "Ph : ").append(clientMobile).toString(), normal));
                PdfPCell orgMobileCell = new PdfPCell(new Phrase(
                        PdfHelper.setBorderAndBuild(clientMobileCell, 0, "Ph : ").append(orgMobile).toString(), normal));
                PdfPCell clientEmailCell = new PdfPCell(new Phrase(
                        PdfHelper.setBorderAndBuild(orgMobileCell, 0, "Email : ").append(clientEmail).toString(), normal));
                PdfPCell orgEmailCell = new PdfPCell(new Phrase(
                        PdfHelper.setBorderAndBuild(clientEmailCell, 0, "Email : ").append(orgEmail).toString(), normal));
                PdfPCell clientGstinCell = new PdfPCell(new Phrase(
                        PdfHelper.setBorderAlignAndBuild(orgEmailCell, 0, 2, "GSTIN : ").append(clientGstin).toString(), normal));
                PdfPCell orgGstinCell = new PdfPCell(new Phrase(
                        PdfHelper.setBorderAndBuild(clientGstinCell, 0, "GSTIN : ").append(orgGstin).toString(), normal));
                orgGstinCell.setBorder(0);
                orgGstinCell.setHorizontalAlignment(2);
                orgMobileCell.setHorizontalAlignment(2);

                addressTable.setHorizontalAlignment(2);

                addressTable.addCell(billCell);
                addressTable.addCell(blank1);
                addressTable.addCell(blank2);
                PdfHelper.addCells(addressTable,blank3,clientCompanyNameCell,orgCompanyNameCell,clientAddressCell);
                PdfHelper.addCells(addressTable,orgAddressCell,clientAddress2Cell,orgAddress2Cell,clientCityCell);
                PdfHelper.addCells(addressTable,orgCityCell,clientStateCell,orgStateCell,clientMobileCell);
                PdfHelper.addCells(addressTable,orgMobileCell,clientEmailCell,orgEmailCell,clientGstinCell);
                addressTable.addCell(orgGstinCell);

                addressParagraph.add(addressTable);

                document.add(tableParagraph);
                document.add(Chunk.NEWLINE);
                document.add(Chunk.NEWLINE);

                document.add(blankParagraph);
                document.add(Chunk.NEWLINE);
                document.add(addressParagraph);
                document.add(Chunk.NEWLINE);

                PdfPTable itemTable = PdfHelper.addTextAndCreateTable(document, Chunk.NEWLINE, "", 7);

                itemTable.setWidths(new float[]{1f, 1.8f, 1f, 1f, 1f, 1f, 1.3f});

                itemTable.setWidthPercentage(100);

                PdfPCell itemsHeader = new PdfPCell(new Phrase(""));

                itemTable.getDefaultCell().setBorder(0);

                itemTable.setWidthPercentage(100);
                itemTable.setSpacingBefore(0);
                itemTable.setSpacingAfter(0);

                itemsHeader.setColspan(10);

                itemsHeader.setPadding(6);
                itemsHeader.setBackgroundColor(new BaseColor(140, 221, 8));
                itemsHeader.setHorizontalAlignment(1);
                itemsHeader.setBorder(0);

                itemTable.addCell(itemsHeader);

                itemTable.getDefaultCell().setHorizontalAlignment(1);
                itemTable.getDefaultCell().setBackgroundColor(BaseColor.GRAY);
                itemTable.getDefaultCell().setPaddingBottom(8);
                itemTable.getDefaultCell().setPaddingBottom(8);
                itemTable.getDefaultCell().setBorderWidthTop(1);
                itemTable.getDefaultCell().setBorderColor(BaseColor.GRAY);
                itemTable.getDefaultCell().setHorizontalAlignment(2);
                itemTable.addCell("S.No");
                itemTable.getDefaultCell().setHorizontalAlignment(0);
                itemTable.addCell("Items & Desc");
                itemTable.getDefaultCell().setHorizontalAlignment(2);
                PdfHelper.addAlignedCells(itemTable, "HSN", 2, "Qty", 2);
                PdfHelper.addAlignedCells(itemTable, "Unit Cost", 2, "Tax", 2);
                itemTable.addCell("Amount");

                itemsHeader.setBorderColor(BaseColor.BLACK);
                itemsHeader.setBorderWidth(4);
                itemsHeader.setBorder(0);

                itemTable.getDefaultCell().setHorizontalAlignment(1);
                itemTable.getDefaultCell().setBackgroundColor(null);
                itemTable.getDefaultCell().setPaddingTop(10);
                itemTable.getDefaultCell().setPaddingTop(10);

                addItemRows(itemTable, 0, false, false);

                itemsHeader.setBorder(0);

                document.add(itemTable);

                PdfPTable totalTable = PdfHelper.addAndCreateTable(document, Chunk.NEWLINE, 2);

                totalTable.setWidths(new float[]{3f, 1f});

                totalTable.setWidthPercentage(100);

                PdfPCell subTotalText = new PdfPCell(new Phrase("Sub Total"));
                subTotalText.setBorder(0);
                subTotalText.setHorizontalAlignment(2);
                PdfPCell subTotalValue = new PdfPCell(new Phrase(subTotalView.getText().toString()));
                subTotalValue.setBorder(0);
                subTotalValue.setHorizontalAlignment(2);

                PdfPCell taxText = new PdfPCell(new Phrase("Total Tax"));
                taxText.setBorder(0);
                taxText.setHorizontalAlignment(2);
                PdfPCell taxValue = new PdfPCell(new Phrase(totalTaxView.getText().toString()));
                taxValue.setBorder(0);
                taxValue.setHorizontalAlignment(2);

                PdfPCell totalAmountText = new PdfPCell(new Phrase("Total Amount"));
                totalAmountText.setBorder(0);
                totalAmountText.setHorizontalAlignment(2);
                PdfPCell totalAmountValue = new PdfPCell(new Phrase(totalAmountView.getText().toString()));
                totalAmountValue.setBorder(0);
                totalAmountValue.setHorizontalAlignment(2);

                totalTable.addCell(subTotalText);

                PdfHelper.addCells(totalTable,subTotalValue,taxText,taxValue,totalAmountText);

                totalTable.addCell(totalAmountValue);

                document.add(totalTable);

                Paragraph noteParagraph = new Paragraph(notesInput.getText().toString());
                noteParagraph.setAlignment(0);

                Paragraph tableParagraph2 = PdfHelper.addAndCreateParagraph(document, Chunk.NEWLINE, "Authorized Signature",2,noteParagraph);

                document.add(Chunk.NEWLINE);
                document.add(Chunk.NEWLINE);
                document.add(tableParagraph2);
                document.close();
                return;
            } catch (IOException e1) {
                e1.printStackTrace();

                document.add(heading);
                document.add(Chunk.NEWLINE);

                PdfPTable addressTable = new PdfPTable(2);
                addressTable.setWidthPercentage(100);

                PdfPCell billCell = new PdfPCell(new Phrase("Bill To",headerFont));
                billCell.setBorder(0);
                PdfPCell blank1 = new PdfPCell(new Phrase(" ",headerFont));
                blank1.setBorder(0);
                blank1.setHorizontalAlignment(2);
                PdfPCell blank2 = new PdfPCell(new Phrase(" ",headerFont));
                blank2.setBorder(0);

                PdfPCell blank3 = new PdfPCell(new Phrase(" ",headerFont));
                PdfPCell clientCompanyNameCell = new PdfPCell(new Phrase(
                        PdfHelper.setBorderAndBuild(blank3, 0, "").append(clientCompanyName).toString(), headerFont));
                PdfPCell orgCompanyNameCell = new PdfPCell(new Phrase(
                        PdfHelper.setBorderAndBuild(clientCompanyNameCell, 0, "").append(orgCompanyName).toString(), headerFont));
                orgCompanyNameCell.setBorder(0);
                orgCompanyNameCell.setHorizontalAlignment(2);
                orgCompanyNameCell.setHorizontalAlignment(2);

                PdfPCell clientAddressCell = new PdfPCell(new Phrase("" + clientAddress,normal));
                PdfPCell orgAddressCell = new PdfPCell(new Phrase(
                        PdfHelper.setBorderAndBuild(clientAddressCell, 0, "").append(orgAddress).toString(), normal));
                PdfPCell clientAddress2Cell = new PdfPCell(new Phrase(
                        PdfHelper.setBorderAndBuild(orgAddressCell, 0, "").append(clientAddress2).toString(), normal));
                PdfPCell orgAddress2Cell = new PdfPCell(new Phrase(
                        PdfHelper.setBorderAndBuild(clientAddress2Cell, 0, "").append(orgAddress2).toString(), normal));
                PdfPCell clientCityCell = new PdfPCell(new Phrase(
                        PdfHelper.setBorderAlignAndBuild(orgAddress2Cell, 0, 2, "").append(clientCity).toString(), normal));
                clientCityCell.setBorder(0);
                orgAddressCell.setHorizontalAlignment(2);

                PdfPCell orgCityCell = new PdfPCell(new Phrase("" + orgCity,normal));
                PdfPCell clientStateCell = new PdfPCell(new Phrase(
                        PdfHelper.setBorderAlignAndBuild(orgCityCell, 0, 2, "").append(clientState).toString(), normal));
                PdfPCell orgStateCell = new PdfPCell(new Phrase(
                        PdfHelper.setBorderAndBuild(clientStateCell, 0, "").append(orgState).toString(), normal));
                PdfPCell clientMobileCell = new PdfPCell(new Phrase(
                        PdfHelper.setBorderAlignAndBuild(orgStateCell, 0, 2, "Ph : ").append(clientMobile).toString(), normal));
                PdfPCell orgMobileCell = new PdfPCell(new Phrase(
                        PdfHelper.setBorderAndBuild(clientMobileCell, 0, "Ph : ").append(orgMobile).toString(), normal));
                PdfPCell clientEmailCell = new PdfPCell(new Phrase(
                        PdfHelper.setBorderAndBuild(orgMobileCell, 0, "Email : ").append(clientEmail).toString(), normal));
                PdfPCell orgEmailCell = new PdfPCell(new Phrase(
                        PdfHelper.setBorderAndBuild(clientEmailCell, 0, "Email : ").append(orgEmail).toString(), normal));
                PdfPCell clientGstinCell = new PdfPCell(new Phrase(
                        PdfHelper.setBorderAlignAndBuild(orgEmailCell, 0, 2, "GSTIN : ").append(clientGstin).toString(), normal));
                PdfPCell orgGstinCell = new PdfPCell(new Phrase(
                        PdfHelper.setBorderAndBuild(clientGstinCell, 0, "GSTIN : ").append(orgGstin).toString(), normal));
                orgGstinCell.setBorder(0);
                orgGstinCell.setHorizontalAlignment(2);
                orgMobileCell.setHorizontalAlignment(2);

                addressTable.setHorizontalAlignment(2);

                addressTable.addCell(billCell);
                addressTable.addCell(blank1);
                addressTable.addCell(blank2);
                PdfHelper.addCells(addressTable,blank3,clientCompanyNameCell,orgCompanyNameCell,clientAddressCell);
                PdfHelper.addCells(addressTable,orgAddressCell,clientAddress2Cell,orgAddress2Cell,clientCityCell);
                PdfHelper.addCells(addressTable,orgCityCell,clientStateCell,orgStateCell,clientMobileCell);
                PdfHelper.addCells(addressTable,orgMobileCell,clientEmailCell,orgEmailCell,clientGstinCell);
                addressTable.addCell(orgGstinCell);

                addressParagraph.add(addressTable);

                document.add(tableParagraph);
                document.add(Chunk.NEWLINE);
                document.add(Chunk.NEWLINE);

                document.add(blankParagraph);
                document.add(Chunk.NEWLINE);
                document.add(addressParagraph);
                document.add(Chunk.NEWLINE);

                PdfPTable itemTable = PdfHelper.addTextAndCreateTable(document, Chunk.NEWLINE, "", 7);

                itemTable.setWidths(new float[]{1f, 1.8f, 1f, 1f, 1f, 1f, 1.3f});

                itemTable.setWidthPercentage(100);

                PdfPCell itemsHeader = new PdfPCell(new Phrase(""));

                itemTable.getDefaultCell().setBorder(0);

                itemTable.setWidthPercentage(100);
                itemTable.setSpacingBefore(0);
                itemTable.setSpacingAfter(0);

                itemsHeader.setColspan(10);

                itemsHeader.setPadding(6);
                itemsHeader.setBackgroundColor(new BaseColor(140, 221, 8));
                itemsHeader.setHorizontalAlignment(1);
                itemsHeader.setBorder(0);

                itemTable.addCell(itemsHeader);

                itemTable.getDefaultCell().setHorizontalAlignment(1);
                itemTable.getDefaultCell().setBackgroundColor(BaseColor.GRAY);
                itemTable.getDefaultCell().setPaddingBottom(8);
                itemTable.getDefaultCell().setPaddingBottom(8);
                itemTable.getDefaultCell().setBorderWidthTop(1);
                itemTable.getDefaultCell().setBorderColor(BaseColor.GRAY);
                itemTable.getDefaultCell().setHorizontalAlignment(2);
                itemTable.addCell("S.No");
                itemTable.getDefaultCell().setHorizontalAlignment(0);
                itemTable.addCell("Items & Desc");
                itemTable.getDefaultCell().setHorizontalAlignment(2);
                PdfHelper.addAlignedCells(itemTable, "HSN", 2, "Qty", 2);
                PdfHelper.addAlignedCells(itemTable, "Unit Cost", 2, "Tax", 2);
                itemTable.addCell("Amount");

                itemsHeader.setBorderColor(BaseColor.BLACK);
                itemsHeader.setBorderWidth(4);
                itemsHeader.setBorder(0);

                itemTable.getDefaultCell().setHorizontalAlignment(1);
                itemTable.getDefaultCell().setBackgroundColor(null);
                itemTable.getDefaultCell().setPaddingTop(10);
                itemTable.getDefaultCell().setPaddingTop(10);

                addItemRows(itemTable, 0, false, false);

                itemsHeader.setBorder(0);

                document.add(itemTable);

                PdfPTable totalTable = PdfHelper.addAndCreateTable(document, Chunk.NEWLINE, 2);

                totalTable.setWidths(new float[]{3f, 1f});

                totalTable.setWidthPercentage(100);

                PdfPCell subTotalText = new PdfPCell(new Phrase("Sub Total"));
                subTotalText.setBorder(0);
                subTotalText.setHorizontalAlignment(2);
                PdfPCell subTotalValue = new PdfPCell(new Phrase(subTotalView.getText().toString()));
                subTotalValue.setBorder(0);
                subTotalValue.setHorizontalAlignment(2);

                PdfPCell taxText = new PdfPCell(new Phrase("Total Tax"));
                taxText.setBorder(0);
                taxText.setHorizontalAlignment(2);
                PdfPCell taxValue = new PdfPCell(new Phrase(totalTaxView.getText().toString()));
                taxValue.setBorder(0);
                taxValue.setHorizontalAlignment(2);

                PdfPCell totalAmountText = new PdfPCell(new Phrase("Total Amount"));
                totalAmountText.setBorder(0);
                totalAmountText.setHorizontalAlignment(2);
                PdfPCell totalAmountValue = new PdfPCell(new Phrase(totalAmountView.getText().toString()));
                totalAmountValue.setBorder(0);
                totalAmountValue.setHorizontalAlignment(2);

                totalTable.addCell(subTotalText);

                PdfHelper.addCells(totalTable,subTotalValue,taxText,taxValue,totalAmountText);

                totalTable.addCell(totalAmountValue);

                document.add(totalTable);

                Paragraph noteParagraph = new Paragraph(notesInput.getText().toString());
                noteParagraph.setAlignment(0);

                Paragraph tableParagraph2 = PdfHelper.addAndCreateParagraph(document, Chunk.NEWLINE, "Authorized Signature",2,noteParagraph);

                document.add(Chunk.NEWLINE);
                document.add(Chunk.NEWLINE);
                document.add(tableParagraph2);
                document.close();
                return;
            }

        }

        // The heading must be added first; everything after it flows down the page in the order it
        // is added.
        document.add(heading);
        document.add(Chunk.NEWLINE);

        // Two columns. The 20 cells added below (3 + 4×4 + 1) make ten rows, so adding or dropping
        // one cell moves every later cell to the other column.
        PdfPTable addressTable = new PdfPTable(2);
        addressTable.setWidthPercentage(100);

        PdfPCell billCell = new PdfPCell(new Phrase("Bill To",headerFont));
        billCell.setBorder(0);
        PdfPCell blank1 = new PdfPCell(new Phrase(" ",headerFont));
        blank1.setBorder(0);
        blank1.setHorizontalAlignment(2);
        PdfPCell blank2 = new PdfPCell(new Phrase(" ",headerFont));
        blank2.setBorder(0);

        PdfPCell blank3 = new PdfPCell(new Phrase(" ",headerFont));
        // Each helper call receives the previous cell together with a border code, and its result
        // supplies the text of the next cell, so these declarations form a chain. Reordering them
        // changes which cell gets which style.
        PdfPCell clientCompanyNameCell = new PdfPCell(new Phrase(
                PdfHelper.setBorderAndBuild(blank3, 0, "").append(clientCompanyName).toString(), headerFont));
        PdfPCell orgCompanyNameCell = new PdfPCell(new Phrase(
                PdfHelper.setBorderAndBuild(clientCompanyNameCell, 0, "").append(orgCompanyName).toString(), headerFont));
        orgCompanyNameCell.setBorder(0);
        orgCompanyNameCell.setHorizontalAlignment(2);
        orgCompanyNameCell.setHorizontalAlignment(2);

        // From here the rows pair clientAddress with orgAddress, clientAddress2 with orgAddress2,
        // clientCity with orgCity, and clientState with orgState.
        PdfPCell clientAddressCell = new PdfPCell(new Phrase("" + clientAddress,normal));
        PdfPCell orgAddressCell = new PdfPCell(new Phrase(
                PdfHelper.setBorderAndBuild(clientAddressCell, 0, "").append(orgAddress).toString(), normal));
        PdfPCell clientAddress2Cell = new PdfPCell(new Phrase(
                PdfHelper.setBorderAndBuild(orgAddressCell, 0, "").append(clientAddress2).toString(), normal));
        PdfPCell orgAddress2Cell = new PdfPCell(new Phrase(
                PdfHelper.setBorderAndBuild(clientAddress2Cell, 0, "").append(orgAddress2).toString(), normal));
        PdfPCell clientCityCell = new PdfPCell(new Phrase(
                PdfHelper.setBorderAlignAndBuild(orgAddress2Cell, 0, 2, "").append(clientCity).toString(), normal));
        clientCityCell.setBorder(0);
        orgAddressCell.setHorizontalAlignment(2);

        PdfPCell orgCityCell = new PdfPCell(new Phrase("" + orgCity,normal));
        PdfPCell clientStateCell = new PdfPCell(new Phrase(
                PdfHelper.setBorderAlignAndBuild(orgCityCell, 0, 2, "").append(clientState).toString(), normal));
        PdfPCell orgStateCell = new PdfPCell(new Phrase(
                PdfHelper.setBorderAndBuild(clientStateCell, 0, "").append(orgState).toString(), normal));
        // The contact rows put the client's value on the left and the organization's on the right:
        // clientMobile then orgMobile, clientEmail then orgEmail, clientGstin then orgGstin.
        PdfPCell clientMobileCell = new PdfPCell(new Phrase(
                PdfHelper.setBorderAlignAndBuild(orgStateCell, 0, 2, "Ph : ").append(clientMobile).toString(), normal));
        PdfPCell orgMobileCell = new PdfPCell(new Phrase(
                PdfHelper.setBorderAndBuild(clientMobileCell, 0, "Ph : ").append(orgMobile).toString(), normal));
        PdfPCell clientEmailCell = new PdfPCell(new Phrase(
                PdfHelper.setBorderAndBuild(orgMobileCell, 0, "Email : ").append(clientEmail).toString(), normal));
        PdfPCell orgEmailCell = new PdfPCell(new Phrase(
                PdfHelper.setBorderAndBuild(clientEmailCell, 0, "Email : ").append(orgEmail).toString(), normal));
        PdfPCell clientGstinCell = new PdfPCell(new Phrase(
                PdfHelper.setBorderAlignAndBuild(orgEmailCell, 0, 2, "GSTIN : ").append(clientGstin).toString(), normal));
        // The last cell is added on its own, which completes the tenth row.
        PdfPCell orgGstinCell = new PdfPCell(new Phrase(
                PdfHelper.setBorderAndBuild(clientGstinCell, 0, "GSTIN : ").append(orgGstin).toString(), normal));
        orgGstinCell.setBorder(0);
        orgGstinCell.setHorizontalAlignment(2);
        orgMobileCell.setHorizontalAlignment(2);

        addressTable.setHorizontalAlignment(2);

        addressTable.addCell(billCell);
        addressTable.addCell(blank1);
        addressTable.addCell(blank2);
        PdfHelper.addCells(addressTable,blank3,clientCompanyNameCell,orgCompanyNameCell,clientAddressCell);
        PdfHelper.addCells(addressTable,orgAddressCell,clientAddress2Cell,orgAddress2Cell,clientCityCell);
        PdfHelper.addCells(addressTable,orgCityCell,clientStateCell,orgStateCell,clientMobileCell);
        PdfHelper.addCells(addressTable,orgMobileCell,clientEmailCell,orgEmailCell,clientGstinCell);
        addressTable.addCell(orgGstinCell);

        // addressParagraph is added after the logo, so the logo sits between the info table and the
        // bill-to block.
        addressParagraph.add(addressTable);

        document.add(tableParagraph);
        document.add(Chunk.NEWLINE);
        document.add(Chunk.NEWLINE);

        document.add(blankParagraph);
        document.add(Chunk.NEWLINE);
        document.add(addressParagraph);
        document.add(Chunk.NEWLINE);

        // Seven columns to match the seven header labels below.
        PdfPTable itemTable = PdfHelper.addTextAndCreateTable(document, Chunk.NEWLINE, "", 7);

        // The widths sum to 8.3, so the item column gets 1.8 / 8.3 ≈ 21.7% of the table and the
        // amount column 1.3 / 8.3 ≈ 15.7%.
        itemTable.setWidths(new float[]{1f, 1.8f, 1f, 1f, 1f, 1f, 1.3f});

        itemTable.setWidthPercentage(100);

        PdfPCell itemsHeader = new PdfPCell(new Phrase(""));

        itemTable.getDefaultCell().setBorder(0);

        itemTable.setWidthPercentage(100);
        itemTable.setSpacingBefore(0);
        itemTable.setSpacingAfter(0);

        itemsHeader.setColspan(10);

        itemsHeader.setPadding(6);
        itemsHeader.setBackgroundColor(new BaseColor(140, 221, 8));
        itemsHeader.setHorizontalAlignment(1);
        itemsHeader.setBorder(0);

        itemTable.addCell(itemsHeader);

        // Default-cell settings are changed before each addCell that should pick them up. This
        // block shades the header row in BaseColor.GRAY.
        itemTable.getDefaultCell().setHorizontalAlignment(1);
        itemTable.getDefaultCell().setBackgroundColor(BaseColor.GRAY);
        itemTable.getDefaultCell().setPaddingBottom(8);
        itemTable.getDefaultCell().setPaddingBottom(8);
        itemTable.getDefaultCell().setBorderWidthTop(1);
        itemTable.getDefaultCell().setBorderColor(BaseColor.GRAY);
        itemTable.getDefaultCell().setHorizontalAlignment(2);
        // The header has exactly seven cells (S.No, Items & Desc, four paired cells, Amount),
        // which fills one row.
        itemTable.addCell("S.No");
        itemTable.getDefaultCell().setHorizontalAlignment(0);
        itemTable.addCell("Items & Desc");
        itemTable.getDefaultCell().setHorizontalAlignment(2);
        PdfHelper.addAlignedCells(itemTable, "HSN", 2, "Qty", 2);
        PdfHelper.addAlignedCells(itemTable, "Unit Cost", 2, "Tax", 2);
        itemTable.addCell("Amount");

        itemsHeader.setBorderColor(BaseColor.BLACK);
        itemsHeader.setBorderWidth(4);
        itemsHeader.setBorder(0);

        itemTable.getDefaultCell().setHorizontalAlignment(1);
        // Clearing the background here keeps the item rows unshaded, while the header added above
        // keeps its colour.
        itemTable.getDefaultCell().setBackgroundColor(null);
        itemTable.getDefaultCell().setPaddingTop(10);
        itemTable.getDefaultCell().setPaddingTop(10);

        // Each item adds exactly seven cells, one full row. An empty list leaves only the header
        // row.
        for (int i = 0; i < items.size(); i++) {
            Item itm = items.get(i);
            itemName = itm.Name;
            quantity = itm.Quantity;
            itemDescription = itm.Description;
            rate = itm.Rate;
            hsn = itm.hsn;

            String hsnString = String.valueOf(hsn);

            // Tax for the line is quantity × rate × gst / 100. For example, 3 × 250.0 × 18 / 100 =
            // 135.0. quantity is promoted to double, so the int product cannot overflow.
            double totalTax = quantity * rate * itm.gst;
            totalTax /= 100;

            // String.format uses the device's default locale, so in comma-decimal locales this
            // prints "135,00".
            String gst = String.format("%.2f", totalTax);

            // An 18 percent rate prints as "18.0", so the tax cell reads "135.00", a line break,
            // then "18.0%".
            String gstRate = String.valueOf((double) itm.gst);

            Phrase itemTitle = new Phrase("",descriptionFont);

            Chunk title = new Chunk(itemName,itemFont);
            itemTitle.add(title);

            // The leading newline puts the description under the name in the same cell; a null
            // description prints as null.
            Chunk description = new Chunk("\n" + itemDescription);

            itemTitle.add(description);

            // The line amount excludes tax; for example, 3 × 250.0 = 750.0.
            double itemAmount = quantity * rate;

            // String.valueOf(double) always uses a dot and no fixed digits, such as "250.0". From
            // 10^7 upward it switches to exponent form, for example "1.2345678E7".
            String rateValue = String.valueOf(rate);
            String quantityString = String.valueOf(quantity);
            String gstString = gst + "\n" + gstRate + "%";
            String itemAmountString = String.valueOf(itemAmount);

            itemTable.getDefaultCell().setHorizontalAlignment(0);
            // Serial numbers start at 1.
            itemTable.addCell(String.valueOf(i + 1));
            itemTable.getDefaultCell().setHorizontalAlignment(0);
            itemTable.addCell(itemTitle);
            itemTable.getDefaultCell().setHorizontalAlignment(2);
            itemTable.addCell(hsnString);
            itemTable.getDefaultCell().setHorizontalAlignment(2);

            itemTable.getDefaultCell().setHorizontalAlignment(2);
            itemTable.addCell(quantityString);
            itemTable.getDefaultCell().setHorizontalAlignment(2);
            itemTable.addCell(rateValue);
            itemTable.getDefaultCell().setHorizontalAlignment(2);
            itemTable.addCell(gstString);
            itemTable.addCell(itemAmountString);
            itemTable.getDefaultCell().setHorizontalAlignment(2);
        }

        itemsHeader.setBorder(0);

        document.add(itemTable);

        // Two columns in a 3:1 ratio, so the values get the right 25% of the width.
        PdfPTable totalTable = PdfHelper.addAndCreateTable(document, Chunk.NEWLINE, 2);

        totalTable.setWidths(new float[]{3f, 1f});

        totalTable.setWidthPercentage(100);


        PdfPCell subTotalText = new PdfPCell(new Phrase("Sub Total"));
        subTotalText.setBorder(0);
        subTotalText.setHorizontalAlignment(2);
        PdfPCell subTotalValue = new PdfPCell(new Phrase(subTotalView.getText().toString()));
        subTotalValue.setBorder(0);
        subTotalValue.setHorizontalAlignment(2);

        PdfPCell taxText = new PdfPCell(new Phrase("Total Tax"));
        taxText.setBorder(0);
        taxText.setHorizontalAlignment(2);
        PdfPCell taxValue = new PdfPCell(new Phrase(totalTaxView.getText().toString()));
        taxValue.setBorder(0);
        // Labels and values are right-aligned so the figures line up under the item table's amount
        // column.
        taxValue.setHorizontalAlignment(2);

        PdfPCell totalAmountText = new PdfPCell(new Phrase("Total Amount"));
        totalAmountText.setBorder(0);
        totalAmountText.setHorizontalAlignment(2);
        PdfPCell totalAmountValue = new PdfPCell(new Phrase(totalAmountView.getText().toString()));
        totalAmountValue.setBorder(0);
        totalAmountValue.setHorizontalAlignment(2);

        // Six cells in label/value order make three rows: sub total, total tax, total amount.
        totalTable.addCell(subTotalText);

        PdfHelper.addCells(totalTable,subTotalValue,taxText,taxValue,totalAmountText);

        totalTable.addCell(totalAmountValue);

        document.add(totalTable);

        Paragraph noteParagraph = new Paragraph(notesInput.getText().toString());
        // Paragraph alignment 0 left-aligns the notes.
        noteParagraph.setAlignment(0);

        Paragraph tableParagraph2 = PdfHelper.addAndCreateParagraph(document, Chunk.NEWLINE, "Authorized Signature",2,noteParagraph);

        document.add(Chunk.NEWLINE);
        document.add(Chunk.NEWLINE);
        document.add(tableParagraph2);
        // Closing the document completes the PDF file; all content has to be added before this
        // call.
        document.close();

    }

    /**
     * Builds the invoice PDF under Documents/myinvoice, named after the invoice number, and then
     * opens it. The method throws FileNotFoundException when the output file cannot be created.
     */
    public final void saveAndOpenTemplateSameStatePdf() throws FileNotFoundException, DocumentException {
        String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
        File dir = new File(root + "/myinvoice");
        // mkdir creates only the final myinvoice directory, not any missing parent, and its result
        // is not checked.
        if (!dir.exists())
            dir.mkdir();
        String directory = dir.getAbsolutePath();
        // The invoice number text becomes the file name. Reusing a number writes to the same path,
        // so the earlier PDF is replaced.
        String invoiceNo=invoiceNoInput.getText().toString();
        pdfFile = new File(directory, invoiceNo + ".pdf");
        // FileOutputStream truncates an existing file at this path as soon as it is opened.
        FileOutputStream output = new FileOutputStream(pdfFile);
        Font smallfont = new Font(Font.FontFamily.HELVETICA, 12);
        Font bigfontbold = new Font(Font.FontFamily.HELVETICA, 16, Font.BOLD);
        Font smallfontbold = new Font(Font.FontFamily.HELVETICA, 13, Font.BOLD);

        FontFactory.getFont("/assets/PlayfairDisplay-Regular.ttf", "Identity-H", true, 12);

        Document document = new Document();
        PdfWriter.getInstance(document, output);
        document.open();
        //Add Bill To Details
        Paragraph paragraph2 = new Paragraph("");
        //Add Primary Details Paragraph
        Paragraph paragraph = new Paragraph("");
        Paragraph paragraphT = new Paragraph("Tax Invoice", bigfontbold);
        paragraphT.setAlignment(Paragraph.ALIGN_CENTER);
        //Add Logo
        Paragraph paragraphL = new Paragraph("");
        // Labels are added first and values second, both in the order invoice no, invoice date,
        // due date, PO, DC. Keep the two orders identical so each value sits under its own label
        // in this five-wide table.
        PdfPTable table = new PdfPTable(5);
        PdfPCell invoiceNoLabel = new PdfPCell(new Phrase("Invoice No ", smallfontbold));
        invoiceNoLabel.setBorder(8);
        invoiceNoLabel.setHorizontalAlignment(1);
        PdfPCell invoiceDateLabel = new PdfPCell(new Phrase("Invoice Date ", smallfontbold));
        invoiceDateLabel.setBorder(8);
        invoiceDateLabel.setHorizontalAlignment(1);
        PdfPCell dueDateLabel = new PdfPCell(new Phrase("Due Date ", smallfontbold));
        dueDateLabel.setBorder(8);
        dueDateLabel.setHorizontalAlignment(1);
        PdfPCell poLabel = new PdfPCell(new Phrase("PO ", smallfontbold));
        poLabel.setBorder(8);
        poLabel.setHorizontalAlignment(1);
        PdfPCell dcLabel = new PdfPCell(new Phrase("DC ", smallfontbold));
        dcLabel.setBorder(8);
        dcLabel.setHorizontalAlignment(1);

        PdfPCell invoiceNoCell = new PdfPCell(new Phrase(invoiceNoInput.getText().toString(), smallfont));
        invoiceNoCell.setBorder(8);
        invoiceNoCell.setHorizontalAlignment(1);
        PdfPCell invoiceDateCell = new PdfPCell(new Phrase(invoiceDateInput.getText().toString(), smallfont));
        invoiceDateCell.setBorder(8);
        invoiceDateCell.setHorizontalAlignment(1);
        PdfPCell dueDateCell = new PdfPCell(new Phrase(dueDateInput.getText().toString(), smallfont));
        dueDateCell.setBorder(8);
        dueDateCell.setHorizontalAlignment(1);
        PdfPCell poCell = new PdfPCell(new Phrase(poInput.getText().toString(), smallfont));
        poCell.setBorder(8);
        poCell.setHorizontalAlignment(1);
        PdfPCell dcCell = new PdfPCell(new Phrase(dcInput.getText().toString(), smallfont));
        dcCell.setBorder(8);
        dcCell.setHorizontalAlignment(1);
        table.setWidthPercentage(100.0f);
        // addCells takes four cells per call, so the label run and the value run straddle the
        // calls. dcLabel opens the second call, and the last two values are added singly.
        PdfHelper.addCells(table, invoiceNoLabel, invoiceDateLabel, dueDateLabel, poLabel);
        PdfHelper.addCells(table, dcLabel, invoiceNoCell, invoiceDateCell, dueDateCell);
        table.addCell(poCell);
        table.addCell(dcCell);

        paragraph.add(table);

        //add Logo
        String base64String = logoBase64;
        // Flag 0 is Base64.DEFAULT. Input with invalid Base64 throws IllegalArgumentException
        // instead of yielding a null bitmap.
        byte[] decodedBytes = Base64.decode(base64String, 0);
        // decodeByteArray returns null when the bytes are not a decodable image. In that case the
        // logo block is skipped and paragraphL stays empty.
        logoBitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
        if (logoBitmap != null) {
            try {
                //add logo here
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality argument of 100 has no effect on the output.
                logoBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                float scale = 3;
                int scaledWidth = (int) (logoBitmap.getWidth() * scale);
                int scaledHeight = (int) (logoBitmap.getHeight() * scale);

                Image image = Image.getInstance(stream.toByteArray());
                image.setAlignment(2);
                // The logo is scaled to fit within 150 by 120, keeping its aspect ratio.
                image.scaleToFit(150, 120);
                paragraphL.add(image);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                document.add(paragraphT);
                document.add(Chunk.NEWLINE);
                PdfPTable table2 = new PdfPTable(2);
                table2.setWidthPercentage(100.0f);
                PdfPCell cc1 = new PdfPCell(new Phrase("Bill To", bigfontbold));

                cc1.setBorder(0);
                PdfPCell cc2 = new PdfPCell(new Phrase("", bigfontbold));
                cc2.setBorder(0);
                cc2.setHorizontalAlignment(2);

                PdfPCell cc3 = new PdfPCell(new Phrase("", bigfontbold));
                cc3.setBorder(0);
                PdfPCell cc4 = new PdfPCell(new Phrase("", bigfontbold));
                PdfPCell clientCompanyNameCell = new PdfPCell(new Phrase(PdfHelper.setBorderAndBuild(cc4, 0, "").append(clientCompanyName).toString(), bigfontbold));
                PdfPCell orgCompanyNameCell = new PdfPCell(new Phrase(PdfHelper.setBorderAndBuild(clientCompanyNameCell, 0, "").append(orgCompanyName).toString(), bigfontbold));
                orgCompanyNameCell.setBorder(0);
                orgCompanyNameCell.setHorizontalAlignment(2);
                orgCompanyNameCell.setHorizontalAlignment(2);

                PdfPCell clientAddressCell = new PdfPCell(new Phrase("" + clientAddress, smallfont));
                PdfPCell orgAddressCell = new PdfPCell(new Phrase(PdfHelper.setBorderAndBuild(clientAddressCell, 0, "").append(orgAddress).toString(), smallfont));
                PdfPCell clientAddress2Cell = new PdfPCell(new Phrase(PdfHelper.setBorderAndBuild(orgAddressCell, 0, "").append(clientAddress2).toString(), smallfont));
                PdfPCell orgAddress2Cell = new PdfPCell(new Phrase(PdfHelper.setBorderAndBuild(clientAddress2Cell, 0, "").append(orgAddress2).toString(), smallfont));
                PdfPCell clientCityCell = new PdfPCell(new Phrase(PdfHelper.setBorderAlignAndBuild(orgAddress2Cell, 0, 2, "").append(clientCity).toString(), smallfont));
                clientCityCell.setBorder(0);
                orgAddressCell.setHorizontalAlignment(2);

                PdfPCell orgCityCell = new PdfPCell(new Phrase("" + orgCity, smallfont));
                PdfPCell clientStateCell = new PdfPCell(new Phrase(PdfHelper.setBorderAlignAndBuild(orgCityCell, 0, 2, "").append(clientState).toString(), smallfont));
                PdfPCell orgStateCell = new PdfPCell(new Phrase(PdfHelper.setBorderAndBuild(clientStateCell, 0, "").append(orgState).toString(), smallfont));
                PdfPCell clientMobileCell = new PdfPCell(new Phrase(PdfHelper.setBorderAlignAndBuild(orgStateCell, 0, 2, "Ph : ").append(clientMobile).toString(), smallfont));
                PdfPCell orgMobileCell = new PdfPCell(new Phrase(PdfHelper.setBorderAndBuild(clientMobileCell, 0, "Ph : ").append(orgMobile).toString(), smallfont));

                PdfPCell clientEmailCell = new PdfPCell(new Phrase(PdfHelper.setBorderAndBuild(orgMobileCell, 0, "Email : ").append(clientEmail).toString(), smallfont));
                PdfPCell orgEmailCell = new PdfPCell(new Phrase(PdfHelper.setBorderAndBuild(clientEmailCell, 0, "Email : ").append(orgEmail).toString(), smallfont));
                PdfPCell clientGstinCell = new PdfPCell(new Phrase(PdfHelper.setBorderAlignAndBuild(orgEmailCell, 0, 2, "GSTIN : ").append(clientGstin).toString(), smallfont));
                PdfPCell orgGstinCell = new PdfPCell(new Phrase(PdfHelper.setBorderAndBuild(clientGstinCell, 0, "GSTIN : ").append(orgGstin).toString(), smallfont));
                orgGstinCell.setBorder(0);
                orgGstinCell.setHorizontalAlignment(2);
                orgMobileCell.setHorizontalAlignment(2);
                table2.setHorizontalAlignment(2);
                table2.addCell(cc1);
                table2.addCell(cc2);
                table2.addCell(cc3);

                PdfHelper.addCells(table2, cc4, clientCompanyNameCell, orgCompanyNameCell, clientAddressCell);
                PdfHelper.addCells(table2, orgAddressCell,clientAddress2Cell,orgAddress2Cell,clientCityCell);
                PdfHelper.addCells(table2, orgCityCell, clientStateCell, orgStateCell, clientMobileCell);
                PdfHelper.addCells(table2, orgMobileCell, clientEmailCell, orgEmailCell, clientGstinCell);
                table2.addCell(orgGstinCell);

                paragraph2.add(table2);

                document.add(paragraph);
                document.add(Chunk.NEWLINE);
                document.add(Chunk.NEWLINE);
                document.add(paragraphL);
                document.add(paragraph2);
                document.add(Chunk.NEWLINE);

                PdfPTable table1 = PdfHelper.addTextAndCreateTable(document, Chunk.NEWLINE, "", 8);
                table1.setWidths(new float[]{1, 1.8f, 1, 1, 1, 1, 1, 1.3f});
                table1.setWidthPercentage(100.0f);
                PdfPCell headingCell = new PdfPCell(new Phrase(""));
                table1.getDefaultCell().setBorder(0);
                table1.setWidthPercentage(100.0f);
                table1.setSpacingBefore(0f);
                table1.setSpacingAfter(0f);
                headingCell.setColspan(10);
                headingCell.setPadding(6.0f);
                headingCell.setBackgroundColor(new BaseColor(140, 221, 8));
                headingCell.setHorizontalAlignment(1);
                headingCell.setBorder(0);
                table1.addCell(headingCell);
                table1.getDefaultCell().setHorizontalAlignment(1);
                table1.getDefaultCell().setBackgroundColor(BaseColor.GRAY);
                table1.getDefaultCell().setPaddingBottom(8.0f);
                table1.getDefaultCell().setPaddingBottom(8.0f);
                table1.getDefaultCell().setBorderWidthTop(1.0f);
                table1.getDefaultCell().setBorderColor(BaseColor.GRAY);
                table1.getDefaultCell().setHorizontalAlignment(2);
                table1.addCell("S.No");
                table1.getDefaultCell().setHorizontalAlignment(0);
                table1.addCell("Items & Desc");
                table1.getDefaultCell().setHorizontalAlignment(2);
                PdfHelper.addAlignedCells(table1, "HSN", 2, "Qty", 2);
                PdfHelper.addAlignedCells(table1, "Unit Cost", 2, "CGST", 2);
                table1.addCell("SGST");
                table1.getDefaultCell().setHorizontalAlignment(2);
                table1.addCell("Amount");
                headingCell.setBorderColor(BaseColor.BLACK);
                headingCell.setBorderWidth(4.0f);
                headingCell.setBorder(0);
                table1.getDefaultCell().setHorizontalAlignment(1);
                table1.getDefaultCell().setBackgroundColor(null);
                table1.getDefaultCell().setPaddingTop(10.0f);
                table1.getDefaultCell().setPaddingTop(10.0f);
                addItemRows(table1, 2, true, true);
                headingCell.setBorder(0);
                document.add(table1);

                //Add Total Amount table
                PdfPTable totalTable = PdfHelper.addAndCreateTable(document, Chunk.NEWLINE, 2);
                totalTable.setWidths(new float[]{3, 1});
                totalTable.setWidthPercentage(100.0f);

                PdfPCell cc11 = new PdfPCell(new Phrase("SubTotal"));
                cc11.setBorder(0);
                cc11.setHorizontalAlignment(2);

                PdfPCell cc12 = new PdfPCell(new Phrase(subTotalView.getText().toString()));
                cc12.setBorder(0);
                cc12.setHorizontalAlignment(2);

                PdfPCell cc21 = new PdfPCell(new Phrase("Total Tax"));
                cc21.setBorder(0);
                cc21.setHorizontalAlignment(2);

                PdfPCell cc22= new PdfPCell(new Phrase(totalTaxView.getText().toString()));
                cc22.setBorder(0);
                cc22.setHorizontalAlignment(2);

                PdfPCell cc31 = new PdfPCell(new Phrase("Total Amount"));
                cc31.setBorder(0);
                cc31.setHorizontalAlignment(2);

                PdfPCell cc32 = new PdfPCell(new Phrase(totalAmountView.getText().toString()));
                cc32.setBorder(0);
                cc32.setHorizontalAlignment(2);

                totalTable.addCell(cc11);

                PdfHelper.addCells(totalTable, cc12, cc21, cc22, cc31);
                totalTable.addCell(cc32);

                document.add(totalTable);

                //add Signature

                Paragraph signatory = new Paragraph(notesInput.getText().toString());
                signatory.setAlignment(Paragraph.ALIGN_LEFT);
                Paragraph signatureBlock = PdfHelper.addAndCreateParagraph(document, Chunk.NEWLINE,
                        "Authorized Signature", 2, signatory);
                document.add(Chunk.NEWLINE);
                document.add(signatureBlock);

                document.close();
                openGeneratedPdf();
                return;
            } catch (IOException e) {
                e.printStackTrace();
                document.add(paragraphT);
                document.add(Chunk.NEWLINE);
                PdfPTable table2 = new PdfPTable(2);
                table2.setWidthPercentage(100.0f);
                PdfPCell cc1 = new PdfPCell(new Phrase("Bill To", bigfontbold));

                cc1.setBorder(0);
                PdfPCell cc2 = new PdfPCell(new Phrase("", bigfontbold));
                cc2.setBorder(0);
                cc2.setHorizontalAlignment(2);

                PdfPCell cc3 = new PdfPCell(new Phrase("", bigfontbold));
                cc3.setBorder(0);
                PdfPCell cc4 = new PdfPCell(new Phrase("", bigfontbold));
                PdfPCell clientCompanyNameCell = new PdfPCell(new Phrase(PdfHelper.setBorderAndBuild(cc4, 0, "").append(clientCompanyName).toString(), bigfontbold));
                PdfPCell orgCompanyNameCell = new PdfPCell(new Phrase(PdfHelper.setBorderAndBuild(clientCompanyNameCell, 0, "").append(orgCompanyName).toString(), bigfontbold));
                orgCompanyNameCell.setBorder(0);
                orgCompanyNameCell.setHorizontalAlignment(2);
                orgCompanyNameCell.setHorizontalAlignment(2);

                PdfPCell clientAddressCell = new PdfPCell(new Phrase("" + clientAddress, smallfont));
                PdfPCell orgAddressCell = new PdfPCell(new Phrase(PdfHelper.setBorderAndBuild(clientAddressCell, 0, "").append(orgAddress).toString(), smallfont));
                PdfPCell clientAddress2Cell = new PdfPCell(new Phrase(PdfHelper.setBorderAndBuild(orgAddressCell, 0, "").append(clientAddress2).toString(), smallfont));
                PdfPCell orgAddress2Cell = new PdfPCell(new Phrase(PdfHelper.setBorderAndBuild(clientAddress2Cell, 0, "").append(orgAddress2).toString(), smallfont));
                PdfPCell clientCityCell = new PdfPCell(new Phrase(PdfHelper.setBorderAlignAndBuild(orgAddress2Cell, 0, 2, "").append(clientCity).toString(), smallfont));
                clientCityCell.setBorder(0);
                orgAddressCell.setHorizontalAlignment(2);

                PdfPCell orgCityCell = new PdfPCell(new Phrase("" + orgCity, smallfont));
                PdfPCell clientStateCell = new PdfPCell(new Phrase(PdfHelper.setBorderAlignAndBuild(orgCityCell, 0, 2, "").append(clientState).toString(), smallfont));
                PdfPCell orgStateCell = new PdfPCell(new Phrase(PdfHelper.setBorderAndBuild(clientStateCell, 0, "").append(orgState).toString(), smallfont));
                PdfPCell clientMobileCell = new PdfPCell(new Phrase(PdfHelper.setBorderAlignAndBuild(orgStateCell, 0, 2, "Ph : ").append(clientMobile).toString(), smallfont));
                PdfPCell orgMobileCell = new PdfPCell(new Phrase(PdfHelper.setBorderAndBuild(clientMobileCell, 0, "Ph : ").append(orgMobile).toString(), smallfont));

                PdfPCell clientEmailCell = new PdfPCell(new Phrase(PdfHelper.setBorderAndBuild(orgMobileCell, 0, "Email : ").append(clientEmail).toString(), smallfont));
                PdfPCell orgEmailCell = new PdfPCell(new Phrase(PdfHelper.setBorderAndBuild(clientEmailCell, 0, "Email : ").append(orgEmail).toString(), smallfont));
                PdfPCell clientGstinCell = new PdfPCell(new Phrase(PdfHelper.setBorderAlignAndBuild(orgEmailCell, 0, 2, "GSTIN : ").append(clientGstin).toString(), smallfont));
                PdfPCell orgGstinCell = new PdfPCell(new Phrase(PdfHelper.setBorderAndBuild(clientGstinCell, 0, "GSTIN : ").append(orgGstin).toString(), smallfont));
                orgGstinCell.setBorder(0);
                orgGstinCell.setHorizontalAlignment(2);
                orgMobileCell.setHorizontalAlignment(2);
                table2.setHorizontalAlignment(2);
                table2.addCell(cc1);
                table2.addCell(cc2);
                table2.addCell(cc3);

                PdfHelper.addCells(table2, cc4, clientCompanyNameCell, orgCompanyNameCell, clientAddressCell);
                PdfHelper.addCells(table2, orgAddressCell,clientAddress2Cell,orgAddress2Cell,clientCityCell);
                PdfHelper.addCells(table2, orgCityCell, clientStateCell, orgStateCell, clientMobileCell);
                PdfHelper.addCells(table2, orgMobileCell, clientEmailCell, orgEmailCell, clientGstinCell);
                table2.addCell(orgGstinCell);

                paragraph2.add(table2);

                document.add(paragraph);
                document.add(Chunk.NEWLINE);
                document.add(Chunk.NEWLINE);
                document.add(paragraphL);
                document.add(paragraph2);
                document.add(Chunk.NEWLINE);

                PdfPTable table1 = PdfHelper.addTextAndCreateTable(document, Chunk.NEWLINE, "", 8);
                table1.setWidths(new float[]{1, 1.8f, 1, 1, 1, 1, 1, 1.3f});
                table1.setWidthPercentage(100.0f);
                PdfPCell headingCell = new PdfPCell(new Phrase(""));
                table1.getDefaultCell().setBorder(0);
                table1.setWidthPercentage(100.0f);
                table1.setSpacingBefore(0f);
                table1.setSpacingAfter(0f);
                headingCell.setColspan(10);
                headingCell.setPadding(6.0f);
                headingCell.setBackgroundColor(new BaseColor(140, 221, 8));
                headingCell.setHorizontalAlignment(1);
                headingCell.setBorder(0);
                table1.addCell(headingCell);
                table1.getDefaultCell().setHorizontalAlignment(1);
                table1.getDefaultCell().setBackgroundColor(BaseColor.GRAY);
                table1.getDefaultCell().setPaddingBottom(8.0f);
                table1.getDefaultCell().setPaddingBottom(8.0f);
                table1.getDefaultCell().setBorderWidthTop(1.0f);
                table1.getDefaultCell().setBorderColor(BaseColor.GRAY);
                table1.getDefaultCell().setHorizontalAlignment(2);
                table1.addCell("S.No");
                table1.getDefaultCell().setHorizontalAlignment(0);
                table1.addCell("Items & Desc");
                table1.getDefaultCell().setHorizontalAlignment(2);
                PdfHelper.addAlignedCells(table1, "HSN", 2, "Qty", 2);
                PdfHelper.addAlignedCells(table1, "Unit Cost", 2, "CGST", 2);
                table1.addCell("SGST");
                table1.getDefaultCell().setHorizontalAlignment(2);
                table1.addCell("Amount");
                headingCell.setBorderColor(BaseColor.BLACK);
                headingCell.setBorderWidth(4.0f);
                headingCell.setBorder(0);
                table1.getDefaultCell().setHorizontalAlignment(1);
                table1.getDefaultCell().setBackgroundColor(null);
                table1.getDefaultCell().setPaddingTop(10.0f);
                table1.getDefaultCell().setPaddingTop(10.0f);
                addItemRows(table1, 2, true, true);
                headingCell.setBorder(0);
                document.add(table1);

                //Add Total Amount table
                PdfPTable totalTable = PdfHelper.addAndCreateTable(document, Chunk.NEWLINE, 2);
                totalTable.setWidths(new float[]{3, 1});
                totalTable.setWidthPercentage(100.0f);

                PdfPCell cc11 = new PdfPCell(new Phrase("SubTotal"));
                cc11.setBorder(0);
                cc11.setHorizontalAlignment(2);

                PdfPCell cc12 = new PdfPCell(new Phrase(subTotalView.getText().toString()));
                cc12.setBorder(0);
                cc12.setHorizontalAlignment(2);

                PdfPCell cc21 = new PdfPCell(new Phrase("Total Tax"));
                cc21.setBorder(0);
                cc21.setHorizontalAlignment(2);

                PdfPCell cc22= new PdfPCell(new Phrase(totalTaxView.getText().toString()));
                cc22.setBorder(0);
                cc22.setHorizontalAlignment(2);

                PdfPCell cc31 = new PdfPCell(new Phrase("Total Amount"));
                cc31.setBorder(0);
                cc31.setHorizontalAlignment(2);

                PdfPCell cc32 = new PdfPCell(new Phrase(totalAmountView.getText().toString()));
                cc32.setBorder(0);
                cc32.setHorizontalAlignment(2);

                totalTable.addCell(cc11);

                PdfHelper.addCells(totalTable, cc12, cc21, cc22, cc31);
                totalTable.addCell(cc32);

                document.add(totalTable);

                //add Signature

                Paragraph signatory = new Paragraph(notesInput.getText().toString());
                signatory.setAlignment(Paragraph.ALIGN_LEFT);
                Paragraph signatureBlock = PdfHelper.addAndCreateParagraph(document, Chunk.NEWLINE,
                        "Authorized Signature", 2, signatory);
                document.add(Chunk.NEWLINE);
                document.add(signatureBlock);

                document.close();
                openGeneratedPdf();
                return;
            }
        }
        // Document order is title, a blank line, the invoice number/date table, two blank lines,
        // the logo, the Bill To table, then items, totals and signature. Moving an add moves that
        // block on the page.
        document.add(paragraphT);
        document.add(Chunk.NEWLINE);
        PdfPTable table2 = new PdfPTable(2);
        table2.setWidthPercentage(100.0f);
        PdfPCell cc1 = new PdfPCell(new Phrase("Bill To", bigfontbold));

        cc1.setBorder(0);
        PdfPCell cc2 = new PdfPCell(new Phrase("", bigfontbold));
        cc2.setBorder(0);
        cc2.setHorizontalAlignment(2);

        PdfPCell cc3 = new PdfPCell(new Phrase("", bigfontbold));
        cc3.setBorder(0);
        PdfPCell cc4 = new PdfPCell(new Phrase("", bigfontbold));
        PdfPCell clientCompanyNameCell = new PdfPCell(new Phrase(PdfHelper.setBorderAndBuild(cc4, 0, "").append(clientCompanyName).toString(), bigfontbold));
        PdfPCell orgCompanyNameCell = new PdfPCell(new Phrase(PdfHelper.setBorderAndBuild(clientCompanyNameCell, 0, "").append(orgCompanyName).toString(), bigfontbold));
        orgCompanyNameCell.setBorder(0);
        orgCompanyNameCell.setHorizontalAlignment(2);
        orgCompanyNameCell.setHorizontalAlignment(2);

        // String concatenation turns a null seller name into the literal text "null" on the
        // invoice.
        PdfPCell clientAddressCell = new PdfPCell(new Phrase("" + clientAddress, smallfont));
        PdfPCell orgAddressCell = new PdfPCell(new Phrase(PdfHelper.setBorderAndBuild(clientAddressCell, 0, "").append(orgAddress).toString(), smallfont));
        PdfPCell clientAddress2Cell = new PdfPCell(new Phrase(PdfHelper.setBorderAndBuild(orgAddressCell, 0, "").append(clientAddress2).toString(), smallfont));
        PdfPCell orgAddress2Cell = new PdfPCell(new Phrase(PdfHelper.setBorderAndBuild(clientAddress2Cell, 0, "").append(orgAddress2).toString(), smallfont));
        PdfPCell clientCityCell = new PdfPCell(new Phrase(PdfHelper.setBorderAlignAndBuild(orgAddress2Cell, 0, 2, "").append(clientCity).toString(), smallfont));
        clientCityCell.setBorder(0);
        orgAddressCell.setHorizontalAlignment(2);

        PdfPCell orgCityCell = new PdfPCell(new Phrase("" + orgCity, smallfont));
        PdfPCell clientStateCell = new PdfPCell(new Phrase(PdfHelper.setBorderAlignAndBuild(orgCityCell, 0, 2, "").append(clientState).toString(), smallfont));
        PdfPCell orgStateCell = new PdfPCell(new Phrase(PdfHelper.setBorderAndBuild(clientStateCell, 0, "").append(orgState).toString(), smallfont));
        PdfPCell clientMobileCell = new PdfPCell(new Phrase(PdfHelper.setBorderAlignAndBuild(orgStateCell, 0, 2, "Ph : ").append(clientMobile).toString(), smallfont));
        PdfPCell orgMobileCell = new PdfPCell(new Phrase(PdfHelper.setBorderAndBuild(clientMobileCell, 0, "Ph : ").append(orgMobile).toString(), smallfont));

        PdfPCell clientEmailCell = new PdfPCell(new Phrase(PdfHelper.setBorderAndBuild(orgMobileCell, 0, "Email : ").append(clientEmail).toString(), smallfont));
        PdfPCell orgEmailCell = new PdfPCell(new Phrase(PdfHelper.setBorderAndBuild(clientEmailCell, 0, "Email : ").append(orgEmail).toString(), smallfont));
        PdfPCell clientGstinCell = new PdfPCell(new Phrase(PdfHelper.setBorderAlignAndBuild(orgEmailCell, 0, 2, "GSTIN : ").append(clientGstin).toString(), smallfont));
        PdfPCell orgGstinCell = new PdfPCell(new Phrase(PdfHelper.setBorderAndBuild(clientGstinCell, 0, "GSTIN : ").append(orgGstin).toString(), smallfont));
        orgGstinCell.setBorder(0);
        orgGstinCell.setHorizontalAlignment(2);
        orgMobileCell.setHorizontalAlignment(2);
        table2.setHorizontalAlignment(2);
        // cc1 through cc3 go in before the four-cell batches, so the rows of this two-column table
        // are filled strictly in the order the cells are added.
        table2.addCell(cc1);
        table2.addCell(cc2);
        table2.addCell(cc3);

        PdfHelper.addCells(table2, cc4, clientCompanyNameCell, orgCompanyNameCell, clientAddressCell);
        PdfHelper.addCells(table2, orgAddressCell,clientAddress2Cell,orgAddress2Cell,clientCityCell);
        PdfHelper.addCells(table2, orgCityCell, clientStateCell, orgStateCell, clientMobileCell);
        PdfHelper.addCells(table2, orgMobileCell, clientEmailCell, orgEmailCell, clientGstinCell);
        table2.addCell(orgGstinCell);

        paragraph2.add(table2);

        document.add(paragraph);
        document.add(Chunk.NEWLINE);
        document.add(Chunk.NEWLINE);
        document.add(paragraphL);
        document.add(paragraph2);
        document.add(Chunk.NEWLINE);

        PdfPTable table1 = PdfHelper.addTextAndCreateTable(document, Chunk.NEWLINE, "", 8);
        // These are relative widths for the eight columns: S.No, Items & Desc, HSN, Qty, Unit
        // Cost, CGST, SGST, Amount. They sum to 9.1, so Items & Desc gets 1.8/9.1, about 20% of
        // the width, and Amount about 14%. Adding or removing a heading needs a matching change
        // here.
        table1.setWidths(new float[]{1, 1.8f, 1, 1, 1, 1, 1, 1.3f});
        table1.setWidthPercentage(100.0f);
        PdfPCell headingCell = new PdfPCell(new Phrase(""));
        table1.getDefaultCell().setBorder(0);
        table1.setWidthPercentage(100.0f);
        table1.setSpacingBefore(0f);
        table1.setSpacingAfter(0f);
        headingCell.setColspan(10);
        headingCell.setPadding(6.0f);
        headingCell.setBackgroundColor(new BaseColor(140, 221, 8));
        headingCell.setHorizontalAlignment(1);
        headingCell.setBorder(0);
        table1.addCell(headingCell);
        table1.getDefaultCell().setHorizontalAlignment(1);
        table1.getDefaultCell().setBackgroundColor(BaseColor.GRAY);
        table1.getDefaultCell().setPaddingBottom(8.0f);
        table1.getDefaultCell().setPaddingBottom(8.0f);
        table1.getDefaultCell().setBorderWidthTop(1.0f);
        table1.getDefaultCell().setBorderColor(BaseColor.GRAY);
        table1.getDefaultCell().setHorizontalAlignment(2);
        // Headings must be added in the same order as the per-item cells in the loop below, or
        // values land under the wrong heading.
        table1.addCell("S.No");
        table1.getDefaultCell().setHorizontalAlignment(0);
        table1.addCell("Items & Desc");
        table1.getDefaultCell().setHorizontalAlignment(2);
        PdfHelper.addAlignedCells(table1, "HSN", 2, "Qty", 2);
        PdfHelper.addAlignedCells(table1, "Unit Cost", 2, "CGST", 2);
        table1.addCell("SGST");
        table1.getDefaultCell().setHorizontalAlignment(2);
        table1.addCell("Amount");
        headingCell.setBorderColor(BaseColor.BLACK);
        headingCell.setBorderWidth(4.0f);
        headingCell.setBorder(0);
        table1.getDefaultCell().setHorizontalAlignment(1);
        table1.getDefaultCell().setBackgroundColor(null);
        table1.getDefaultCell().setPaddingTop(10.0f);
        table1.getDefaultCell().setPaddingTop(10.0f);
        int i = 0;
        // The only increment of i is the ++i in the S.No cell further down. That also makes the
        // serial numbers start at 1. Removing or moving it stops the loop from advancing.
        while (i < items.size()) {
            bratelio.gstinvoicemaker.Item item = items.get(i);
            // These assignments go to activity fields, so after the loop they hold the last item's
            // values.
            itemName = item.Name;
            quantity = item.Quantity;
            itemDescription = item.Description;
            rate = item.Rate;
            hsn = item.hsn;
            int gst = item.gst;
            // CGST and SGST each carry half of the line tax, quantity × rate × GST percent / 100 / 2,
            // in double so an integer percent is not cut off by integer division. Example:
            // 3 × 250.00 × 18 / 100 / 2 = 67.50.
            double tax = ((double) quantity * rate * (double) item.gst) / 100 / 2;

            // %.2f uses the default locale, so some locales print a decimal comma.
            String taxAsString = String.format("%.2f", tax);

            // The GST rate is split evenly between CGST and SGST. For example, 18 gives 9.0 and 5
            // gives 2.5. String.valueOf prints these with at least one decimal, such as "9.0%".
            double cgst = (double)(item.gst)/2;
            String sgst = String.valueOf((cgst));
            String cgst1 = String.valueOf((cgst));

            // The item name goes on the first line in itemFont and the description on the next
            // line. A null description is printed as "null" by the concatenation.
            Phrase p1 = new Phrase("", descriptionFont);
            p1.add(new Chunk(itemName, itemFont));
            p1.add(new Chunk("\n" + itemDescription));
            String rateAsString = String.format("%.2f", rate);
            String quantityAsString = String.valueOf(quantity);
            String hsnAsString = String.valueOf(hsn);
            table1.getDefaultCell().setHorizontalAlignment(2);
            table1.addCell(String.valueOf(++i));
            table1.getDefaultCell().setHorizontalAlignment(0);
            table1.addCell(p1);
            table1.getDefaultCell().setHorizontalAlignment(2);
            table1.addCell(String.valueOf(hsn));
            table1.getDefaultCell().setHorizontalAlignment(2);
            table1.getDefaultCell().setHorizontalAlignment(2);
            table1.addCell(String.valueOf(quantity));
            table1.getDefaultCell().setHorizontalAlignment(2);
            table1.addCell(rateAsString);
            table1.getDefaultCell().setHorizontalAlignment(2);
            table1.addCell(taxAsString+"\n"+cgst1+"%");
            table1.getDefaultCell().setHorizontalAlignment(2);
            table1.addCell(taxAsString+"\n"+sgst+"%");
            // The amount excludes tax. For example, 3 × 250.00 = 750.00. It reads the item
            // directly, which gives the same values as the fields set above.
            double amount = item.Quantity * item.Rate;
            String amountAsString = String.format("%.2f", amount);
            table1.addCell(amountAsString);
            table1.getDefaultCell().setHorizontalAlignment(2);
        }
        headingCell.setBorder(0);
        document.add(table1);

        //Add Total Amount table
        PdfPTable totalTable = PdfHelper.addAndCreateTable(document, Chunk.NEWLINE, 2);
        // With a 3:1 ratio, the label column takes 75% of the width and the value column 25%.
        totalTable.setWidths(new float[]{3, 1});
        totalTable.setWidthPercentage(100.0f);

        PdfPCell cc11 = new PdfPCell(new Phrase("SubTotal"));
        cc11.setBorder(0);
        cc11.setHorizontalAlignment(2);

        // The totals are copied as the text currently shown on screen, not recomputed from items.
        PdfPCell cc12 = new PdfPCell(new Phrase(subTotalView.getText().toString()));
        cc12.setBorder(0);
        cc12.setHorizontalAlignment(2);

        PdfPCell cc21 = new PdfPCell(new Phrase("Total Tax"));
        cc21.setBorder(0);
        cc21.setHorizontalAlignment(2);

        PdfPCell cc22= new PdfPCell(new Phrase(totalTaxView.getText().toString()));
        cc22.setBorder(0);
        cc22.setHorizontalAlignment(2);

        PdfPCell cc31 = new PdfPCell(new Phrase("Total Amount"));
        cc31.setBorder(0);
        cc31.setHorizontalAlignment(2);

        PdfPCell cc32 = new PdfPCell(new Phrase(totalAmountView.getText().toString()));
        cc32.setBorder(0);
        cc32.setHorizontalAlignment(2);

        // Six cells fill the two-column table as label/value pairs: SubTotal, Total Tax, Total
        // Amount. The add order is what pairs each label with its value.
        totalTable.addCell(cc11);

        PdfHelper.addCells(totalTable, cc12, cc21, cc22, cc31);
        totalTable.addCell(cc32);

        document.add(totalTable);

        //add Signature

        Paragraph signatory = new Paragraph(notesInput.getText().toString());
        signatory.setAlignment(Paragraph.ALIGN_LEFT);
        Paragraph signatureBlock = PdfHelper.addAndCreateParagraph(document, Chunk.NEWLINE,
                "Authorized Signature", 2, signatory);
        document.add(Chunk.NEWLINE);
        document.add(signatureBlock);

        document.close();
        openGeneratedPdf();
    }
    /**
     * Builds the invoice PDF in Documents/myinvoice, named by the invoice number, from the input
     * fields, the item list and the totals views. A missing folder or an unwritable file raises
     * FileNotFoundException before anything is written.
     */
    public final void saveTemplateSameStatePdf() throws FileNotFoundException,DocumentException {
        String path = (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)).getAbsolutePath() ;
        File folder = new File(path + "/myinvoice");
        // mkdir creates only the last level, so the public Documents directory must already exist.
        // If the folder cannot be made, opening the file below throws FileNotFoundException to the
        // caller.
        if(!folder.exists()){
            folder.mkdir();}

        String foldPath = folder.getAbsolutePath();
        String invID = invoiceNoInput.getText().toString();

        // The file is named after the invoice number as typed, so an empty number gives ".pdf".
        // FileOutputStream truncates an existing file, so generating the same number again
        // replaces the earlier PDF.
        pdfFile = new File(foldPath, invID + ".pdf");
        FileOutputStream output = new FileOutputStream(pdfFile);
        //Step 1
        Font datafont = new Font(Font.FontFamily.HELVETICA,12);
        Font headfont = new Font(Font.FontFamily.HELVETICA,16 , Font.BOLD);
        Font datahead = new Font(Font.FontFamily.HELVETICA,13,Font.BOLD);
        FontFactory.getFont("/assets/PlayfairDisplay-Regular.ttf", "Identity-H", true, 12);
        Document document = new Document();

        //Step 2
        PdfWriter.getInstance(document, output);

        //Step 3
        document.open();

        Paragraph clientDet = new Paragraph("");

        Paragraph headData = new Paragraph("");
        Paragraph invoiceHead = new Paragraph("Tax Invoice" , headfont);
        // For an iText Paragraph, alignment 1 is centre, 0 is left and 2 is right.
        invoiceHead.setAlignment(1);

        Paragraph logoPara = new Paragraph("");

        PdfPTable headTable = new PdfPTable(5);

        PdfPCell invc = new PdfPCell(new Phrase("Invoice No ",datahead));
        invc.setBorder(8);
        invc.setHorizontalAlignment(1);

        PdfPCell invd = new PdfPCell(new Phrase("Invoice Date ",datahead));
        invd.setBorder(8);
        invd.setHorizontalAlignment(1);

        PdfPCell dued = new PdfPCell(new Phrase("Due Date ",datahead));
        dued.setBorder(8);
        dued.setHorizontalAlignment(1);

        PdfPCell pod = new PdfPCell(new Phrase("PO ",datahead));
        pod.setBorder(8);
        pod.setHorizontalAlignment(1);

        PdfPCell dcd = new PdfPCell(new Phrase("DC ",datahead));
        dcd.setBorder(8);
        dcd.setHorizontalAlignment(1);

        PdfPCell invoiceId = new PdfPCell(new Phrase(invoiceNoInput.getText().toString() , datafont));
        invoiceId.setBorder(8);
        invoiceId.setHorizontalAlignment(1);

        PdfPCell invoiceDate = new PdfPCell(new Phrase(invoiceDateInput.getText().toString() , datafont));
        invoiceDate.setBorder(8);
        invoiceDate.setHorizontalAlignment(1);

        PdfPCell dueDate = new PdfPCell(new Phrase(dueDateInput.getText().toString() , datafont));
        dueDate.setBorder(8);
        dueDate.setHorizontalAlignment(1);

        PdfPCell poNo = new PdfPCell(new Phrase(poInput.getText().toString() , datafont));
        poNo.setBorder(8);
        poNo.setHorizontalAlignment(1);

        PdfPCell dcNo = new PdfPCell(new Phrase(dcInput.getText().toString() , datafont));
        dcNo.setBorder(8);
        dcNo.setHorizontalAlignment(1);
        headTable.setWidthPercentage(100);

        // Five columns and ten cells make two rows. The first row is invc, invd, dued, pod, dcd
        // and the second is invoiceId, invoiceDate, dueDate, poNo, dcNo, so each value sits under
        // its label. Labels and values must stay in the same order.
        PdfHelper.addCells(headTable , invc , invd , dued , pod);
        PdfHelper.addCells(headTable , dcd , invoiceId ,invoiceDate, dueDate );
        headTable.addCell(poNo);
        headTable.addCell(dcNo);

        headData.add(headTable);

        // Flag 0 is Base64.DEFAULT. Text that is not valid Base64 makes decode throw
        // IllegalArgumentException.
        byte [] logo_data = Base64.decode(logoBase64 , 0);
        // decodeByteArray returns null when the bytes are not an image it can read. In that case
        // the logo block is skipped, but logoPara is still added empty, so the rest of the layout
        // keeps its place.
        logoBitmap = BitmapFactory.decodeByteArray(logo_data , 0 ,logo_data.length);

        if(logoBitmap != null){
            try {
                //Getting Logo
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // The bitmap is re-encoded as PNG for the PDF image. PNG is lossless, so the
                // quality value 100 has no effect.
                logoBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                Image img = Image.getInstance(stream.toByteArray());
                img.setAlignment(2);
                // Shrinks the logo to fit within a box of 150 by 120.
                img.scaleToFit(150,120);
                logoPara.add(img);
            }catch (MalformedURLException e){
                // If the logo cannot be turned into a PDF image, this branch lays out the whole
                // invoice without the logo and closes the document itself.
                e.printStackTrace();document.add(invoiceHead);
                document.add(Chunk.NEWLINE);


                PdfPTable table = new PdfPTable(2);
                table.setWidthPercentage(100);


                //Setting up headings
                PdfPCell billto = new PdfPCell(new Phrase("Bill To" ,headfont));
                billto.setBorder(0);

                PdfPCell blank1 = new PdfPCell(new Phrase("" , headfont));
                blank1.setBorder(0);
                blank1.setHorizontalAlignment(2);

                PdfPCell blank2 = new PdfPCell(new Phrase("" , headfont));
                blank2.setBorder(0);

                //Buyer Details
                PdfPCell blank3 = new PdfPCell(new Phrase("",headfont));
                StringBuilder clientCompanyNameBuilder = PdfHelper.setBorderAndBuild(blank3, 0 , "");
                clientCompanyNameBuilder.append(clientCompanyName);
                PdfPCell clientCompanyNameCell =new PdfPCell(new Phrase(clientCompanyNameBuilder.toString(),headfont));

                StringBuilder orgCompanyNameBuilder = PdfHelper.setBorderAndBuild(clientCompanyNameCell,0,"");
                orgCompanyNameBuilder.append(orgCompanyName);
                PdfPCell orgCompanyNameCell = new PdfPCell(new Phrase(orgCompanyNameBuilder.toString(),headfont));
                orgCompanyNameCell.setBorder(0);
                orgCompanyNameCell.setHorizontalAlignment(2);

                //Client Details
                orgCompanyNameCell.setHorizontalAlignment(2);
                PdfPCell clientAddressCell = new PdfPCell(new Phrase("" + clientAddress , datafont));
                StringBuilder orgAddressBuilder = PdfHelper.setBorderAndBuild(clientAddressCell,0,"");
                orgAddressBuilder.append(orgAddress);
                PdfPCell orgAddressCell = new PdfPCell(new Phrase(orgAddressBuilder.toString(), datafont));
                StringBuilder clientAddress2Builder = PdfHelper.setBorderAndBuild(orgAddressCell, 0, "");
                clientAddress2Builder.append(clientAddress2);
                PdfPCell clientAddress2Cell = new PdfPCell(new Phrase(clientAddress2Builder.toString(),datafont));
                StringBuilder orgAddress2Builder = PdfHelper.setBorderAndBuild(clientAddress2Cell,0,"");
                orgAddress2Builder.append(orgAddress2);
                PdfPCell orgAddress2Cell= new PdfPCell(new Phrase(orgAddress2Builder.toString(),datafont));
                StringBuilder clientCityBuilder = PdfHelper.setBorderAlignAndBuild(orgAddress2Cell, 0, 2, "");
                clientCityBuilder.append(clientCity);
                PdfPCell clientCityCell = new PdfPCell(new Phrase(clientCityBuilder.toString(),datafont));
                clientCityCell.setBorder(0);

                orgAddressCell.setHorizontalAlignment(2);
                PdfPCell orgCityCell = new PdfPCell(new Phrase("" + orgCity,datafont));
                StringBuilder clientStateBuilder = PdfHelper.setBorderAlignAndBuild(orgCityCell, 0, 2, "");
                clientStateBuilder.append(clientState);
                PdfPCell clientStateCell = new PdfPCell(new Phrase(clientStateBuilder.toString(),datafont));
                StringBuilder orgStateBuilder = PdfHelper.setBorderAndBuild(clientStateCell,0,"");
                orgStateBuilder.append(orgState);
                PdfPCell  orgStateCell = new PdfPCell(new Phrase(orgStateBuilder.toString(),datafont));
                StringBuilder clientMobileBuilder = PdfHelper.setBorderAlignAndBuild(orgStateCell, 0, 2, "Ph : ");
                clientMobileBuilder.append(clientMobile);
                PdfPCell clientMobileCell = new PdfPCell(new Phrase(clientMobileBuilder.toString(),datafont));
                StringBuilder orgMobileBuilder = PdfHelper.setBorderAndBuild(clientMobileCell,0,"Ph : ");
                orgMobileBuilder.append(orgMobile);
                PdfPCell orgMobileCell = new PdfPCell(new Phrase(orgMobileBuilder.toString(),datafont));
                StringBuilder clientEmailBuilder = PdfHelper.setBorderAndBuild(orgMobileCell, 0, "Email : ");
                clientEmailBuilder.append(clientEmail);
                PdfPCell clientEmailCell = new PdfPCell(new Phrase(clientEmailBuilder.toString(),datafont));
                StringBuilder orgEmailBuilder = PdfHelper.setBorderAndBuild(clientEmailCell,0,"Email : ");
                orgEmailBuilder.append(orgEmail);
                PdfPCell orgEmailCell = new PdfPCell(new Phrase(orgEmailBuilder.toString(),datafont));
                StringBuilder clientGstinBuilder = PdfHelper.setBorderAlignAndBuild(orgEmailCell, 0, 2, "GSTIN : ");
                clientGstinBuilder.append(clientGstin);
                PdfPCell clientGstinCell = new PdfPCell(new Phrase(clientGstinBuilder.toString(),datafont));
                StringBuilder orgGstinBuilder = PdfHelper.setBorderAndBuild(clientGstinCell,0,"GSTIN : ");
                orgGstinBuilder.append(orgGstin);
                PdfPCell orgGstinCell = new PdfPCell(new Phrase(orgGstinBuilder.toString(),datafont));
                orgGstinCell.setBorder(0);
                orgGstinCell.setHorizontalAlignment(2);
                orgMobileCell.setHorizontalAlignment(2);

                table.setHorizontalAlignment(2);
                table.addCell(billto);
                table.addCell(blank1);
                table.addCell(blank2);

                PdfHelper.addCells(table ,blank3, clientCompanyNameCell,orgCompanyNameCell, clientAddressCell);

                PdfHelper.addCells(table,orgAddressCell ,clientAddress2Cell ,orgAddress2Cell ,clientCityCell );
                PdfHelper.addCells(table ,orgCityCell , clientStateCell ,orgStateCell , clientMobileCell);
                PdfHelper.addCells(table, orgMobileCell ,clientEmailCell ,orgEmailCell ,clientGstinCell);
                table.addCell(orgGstinCell);
                clientDet.add(table);

                document.add(headData);
                document.add(Chunk.NEWLINE);
                document.add(Chunk.NEWLINE);
                document.add(logoPara);
                document.add(clientDet);

                document.add(Chunk.NEWLINE);

                PdfPTable itemTable = PdfHelper.addTextAndCreateTable(document , Chunk.NEWLINE , "" , 8);
                itemTable.setWidths(new float[]{1,1.8f,1,1,1,1,1,1.3f});
                itemTable.setWidthPercentage(100);



                PdfPCell celli = new PdfPCell(new Phrase(""));
                itemTable.getDefaultCell().setBorder(0);
                itemTable.setWidthPercentage(100);

                itemTable.setSpacingBefore(0f);
                itemTable.setSpacingAfter(0f);
                celli.setColspan(10);
                celli.setPadding(6f);
                celli.setBackgroundColor(new BaseColor(140, 221, 8));
                celli.setHorizontalAlignment(1);
                celli.setBorder(0);
                itemTable.addCell(celli);
                itemTable.getDefaultCell().setHorizontalAlignment(1);
                itemTable.getDefaultCell().setBackgroundColor(BaseColor.GRAY);
                itemTable.getDefaultCell().setPaddingBottom(8);
                itemTable.getDefaultCell().setPaddingBottom(8);
                itemTable.getDefaultCell().setBorderWidthTop(1f);
                itemTable.getDefaultCell().setBorderColor(BaseColor.GRAY);
                itemTable.getDefaultCell().setHorizontalAlignment(2);
                itemTable.addCell("S.No");
                itemTable.getDefaultCell().setHorizontalAlignment(0);
                itemTable.addCell("Items & Desc");

                itemTable.getDefaultCell().setHorizontalAlignment(2);
                PdfHelper.addAlignedCells(itemTable , "HSN", 2, "Qty", 2);
                PdfHelper.addAlignedCells(itemTable , "Unit Cost", 2, "CGST", 2);
                itemTable.addCell("SGST");
                itemTable.getDefaultCell().setHorizontalAlignment(2);
                itemTable.addCell("Amount");
                celli.setBorderColor(BaseColor.BLACK);
                celli.setBorderWidth(4f);
                celli.setBorder(0);
                itemTable.getDefaultCell().setHorizontalAlignment(1);
                itemTable.getDefaultCell().setBackgroundColor(null);
                itemTable.getDefaultCell().setPaddingTop(10f);
                itemTable.getDefaultCell().setPaddingTop(10f);

                addItemRows(itemTable, 2, false, true);

                celli.setBorder(0);
                document.add(itemTable);


                PdfPTable totalsTable = PdfHelper.addAndCreateTable(document,Chunk.NEWLINE,2);
                totalsTable.setWidths(new float[]{3,1});
                totalsTable.setWidthPercentage(100);

                PdfPCell subTotalCell = new PdfPCell(new Phrase("SubTotal"));
                subTotalCell.setBorder(0);
                subTotalCell.setHorizontalAlignment(2);

                PdfPCell subTotalCell2 = new PdfPCell(new Phrase(subTotalView.getText().toString()));
                subTotalCell2.setBorder(0);
                subTotalCell2.setHorizontalAlignment(2);
                PdfPCell totalTexCell = new PdfPCell(new Phrase("Total Tax"));
                totalTexCell.setBorder(0);
                totalTexCell.setHorizontalAlignment(2);

                PdfPCell totalTaxCell2 = new PdfPCell(new Phrase(totalTaxView.getText().toString()));
                totalTaxCell2.setBorder(0);
                totalTaxCell2.setHorizontalAlignment(2);

                PdfPCell totalAmount = new PdfPCell(new Phrase("Total Amount"));
                totalAmount.setBorder(0);
                totalAmount.setHorizontalAlignment(2);

                PdfPCell totalAmountCell2 = new PdfPCell(new Phrase(totalAmountView.getText().toString()));
                totalAmountCell2.setBorder(0);
                totalAmountCell2.setHorizontalAlignment(2);

                totalsTable.addCell(subTotalCell);
                PdfHelper.addCells(totalsTable ,subTotalCell2 ,totalTexCell , totalTaxCell2,totalAmount );
                totalsTable.addCell(totalAmountCell2);
                document.add(totalsTable);

                Paragraph notes = new Paragraph(notesInput.getText().toString());
                notes.setAlignment(0);
                Paragraph notes2 = PdfHelper.addAndCreateParagraph(document , Chunk.NEWLINE ,"Authorized Signature",2,notes);


                document.add(Chunk.NEWLINE);
                document.add(notes2);
                document.close();
                return;


            }catch (IOException e){
                // This branch repeats the layout of the branch above for read or write failures
                // while building the logo image.
                e.printStackTrace();document.add(invoiceHead);
                document.add(Chunk.NEWLINE);


                PdfPTable table = new PdfPTable(2);
                table.setWidthPercentage(100);


                //Setting up headings
                PdfPCell billto = new PdfPCell(new Phrase("Bill To" ,headfont));
                billto.setBorder(0);

                PdfPCell blank1 = new PdfPCell(new Phrase("" , headfont));
                blank1.setBorder(0);
                blank1.setHorizontalAlignment(2);

                PdfPCell blank2 = new PdfPCell(new Phrase("" , headfont));
                blank2.setBorder(0);

                //Buyer Details
                PdfPCell blank3 = new PdfPCell(new Phrase("",headfont));
                StringBuilder clientCompanyNameBuilder = PdfHelper.setBorderAndBuild(blank3, 0 , "");
                clientCompanyNameBuilder.append(clientCompanyName);
                PdfPCell clientCompanyNameCell =new PdfPCell(new Phrase(clientCompanyNameBuilder.toString(),headfont));

                StringBuilder orgCompanyNameBuilder = PdfHelper.setBorderAndBuild(clientCompanyNameCell,0,"");
                orgCompanyNameBuilder.append(orgCompanyName);
                PdfPCell orgCompanyNameCell = new PdfPCell(new Phrase(orgCompanyNameBuilder.toString(),headfont));
                orgCompanyNameCell.setBorder(0);
                orgCompanyNameCell.setHorizontalAlignment(2);

                //Client Details
                orgCompanyNameCell.setHorizontalAlignment(2);
                PdfPCell clientAddressCell = new PdfPCell(new Phrase("" + clientAddress , datafont));
                StringBuilder orgAddressBuilder = PdfHelper.setBorderAndBuild(clientAddressCell,0,"");
                orgAddressBuilder.append(orgAddress);
                PdfPCell orgAddressCell = new PdfPCell(new Phrase(orgAddressBuilder.toString(), datafont));
                StringBuilder clientAddress2Builder = PdfHelper.setBorderAndBuild(orgAddressCell, 0, "");
                clientAddress2Builder.append(clientAddress2);
                PdfPCell clientAddress2Cell = new PdfPCell(new Phrase(clientAddress2Builder.toString(),datafont));
                StringBuilder orgAddress2Builder = PdfHelper.setBorderAndBuild(clientAddress2Cell,0,"");
                orgAddress2Builder.append(orgAddress2);
                PdfPCell orgAddress2Cell= new PdfPCell(new Phrase(orgAddress2Builder.toString(),datafont));
                StringBuilder clientCityBuilder = PdfHelper.setBorderAlignAndBuild(orgAddress2Cell, 0, 2, "");
                clientCityBuilder.append(clientCity);
                PdfPCell clientCityCell = new PdfPCell(new Phrase(clientCityBuilder.toString(),datafont));
                clientCityCell.setBorder(0);

                orgAddressCell.setHorizontalAlignment(2);
                PdfPCell orgCityCell = new PdfPCell(new Phrase("" + orgCity,datafont));
                StringBuilder clientStateBuilder = PdfHelper.setBorderAlignAndBuild(orgCityCell, 0, 2, "");
                clientStateBuilder.append(clientState);
                PdfPCell clientStateCell = new PdfPCell(new Phrase(clientStateBuilder.toString(),datafont));
                StringBuilder orgStateBuilder = PdfHelper.setBorderAndBuild(clientStateCell,0,"");
                orgStateBuilder.append(orgState);
                PdfPCell  orgStateCell = new PdfPCell(new Phrase(orgStateBuilder.toString(),datafont));
                StringBuilder clientMobileBuilder = PdfHelper.setBorderAlignAndBuild(orgStateCell, 0, 2, "Ph : ");
                clientMobileBuilder.append(clientMobile);
                PdfPCell clientMobileCell = new PdfPCell(new Phrase(clientMobileBuilder.toString(),datafont));
                StringBuilder orgMobileBuilder = PdfHelper.setBorderAndBuild(clientMobileCell,0,"Ph : ");
                orgMobileBuilder.append(orgMobile);
                PdfPCell orgMobileCell = new PdfPCell(new Phrase(orgMobileBuilder.toString(),datafont));
                StringBuilder clientEmailBuilder = PdfHelper.setBorderAndBuild(orgMobileCell, 0, "Email : ");
                clientEmailBuilder.append(clientEmail);
                PdfPCell clientEmailCell = new PdfPCell(new Phrase(clientEmailBuilder.toString(),datafont));
                StringBuilder orgEmailBuilder = PdfHelper.setBorderAndBuild(clientEmailCell,0,"Email : ");
                orgEmailBuilder.append(orgEmail);
                PdfPCell orgEmailCell = new PdfPCell(new Phrase(orgEmailBuilder.toString(),datafont));
                StringBuilder clientGstinBuilder = PdfHelper.setBorderAlignAndBuild(orgEmailCell, 0, 2, "GSTIN : ");
                clientGstinBuilder.append(clientGstin);
                PdfPCell clientGstinCell = new PdfPCell(new Phrase(clientGstinBuilder.toString(),datafont));
                StringBuilder orgGstinBuilder = PdfHelper.setBorderAndBuild(clientGstinCell,0,"GSTIN : ");
                orgGstinBuilder.append(orgGstin);
                PdfPCell orgGstinCell = new PdfPCell(new Phrase(orgGstinBuilder.toString(),datafont));
                orgGstinCell.setBorder(0);
                orgGstinCell.setHorizontalAlignment(2);
                orgMobileCell.setHorizontalAlignment(2);

                table.setHorizontalAlignment(2);
                table.addCell(billto);
                table.addCell(blank1);
                table.addCell(blank2);

                PdfHelper.addCells(table ,blank3, clientCompanyNameCell,orgCompanyNameCell, clientAddressCell);

                PdfHelper.addCells(table,orgAddressCell ,clientAddress2Cell ,orgAddress2Cell ,clientCityCell );
                PdfHelper.addCells(table ,orgCityCell , clientStateCell ,orgStateCell , clientMobileCell);
                PdfHelper.addCells(table, orgMobileCell ,clientEmailCell ,orgEmailCell ,clientGstinCell);
                table.addCell(orgGstinCell);
                clientDet.add(table);

                document.add(headData);
                document.add(Chunk.NEWLINE);
                document.add(Chunk.NEWLINE);
                document.add(logoPara);
                document.add(clientDet);

                document.add(Chunk.NEWLINE);

                PdfPTable itemTable = PdfHelper.addTextAndCreateTable(document , Chunk.NEWLINE , "" , 8);
                itemTable.setWidths(new float[]{1,1.8f,1,1,1,1,1,1.3f});
                itemTable.setWidthPercentage(100);



                PdfPCell celli = new PdfPCell(new Phrase(""));
                itemTable.getDefaultCell().setBorder(0);
                itemTable.setWidthPercentage(100);

                itemTable.setSpacingBefore(0f);
                itemTable.setSpacingAfter(0f);
                celli.setColspan(10);
                celli.setPadding(6f);
                celli.setBackgroundColor(new BaseColor(140, 221, 8));
                celli.setHorizontalAlignment(1);
                celli.setBorder(0);
                itemTable.addCell(celli);
                itemTable.getDefaultCell().setHorizontalAlignment(1);
                itemTable.getDefaultCell().setBackgroundColor(BaseColor.GRAY);
                itemTable.getDefaultCell().setPaddingBottom(8);
                itemTable.getDefaultCell().setPaddingBottom(8);
                itemTable.getDefaultCell().setBorderWidthTop(1f);
                itemTable.getDefaultCell().setBorderColor(BaseColor.GRAY);
                itemTable.getDefaultCell().setHorizontalAlignment(2);
                itemTable.addCell("S.No");
                itemTable.getDefaultCell().setHorizontalAlignment(0);
                itemTable.addCell("Items & Desc");

                itemTable.getDefaultCell().setHorizontalAlignment(2);
                PdfHelper.addAlignedCells(itemTable , "HSN", 2, "Qty", 2);
                PdfHelper.addAlignedCells(itemTable , "Unit Cost", 2, "CGST", 2);
                itemTable.addCell("SGST");
                itemTable.getDefaultCell().setHorizontalAlignment(2);
                itemTable.addCell("Amount");
                celli.setBorderColor(BaseColor.BLACK);
                celli.setBorderWidth(4f);
                celli.setBorder(0);
                itemTable.getDefaultCell().setHorizontalAlignment(1);
                itemTable.getDefaultCell().setBackgroundColor(null);
                itemTable.getDefaultCell().setPaddingTop(10f);
                itemTable.getDefaultCell().setPaddingTop(10f);

                addItemRows(itemTable, 2, false, true);

                celli.setBorder(0);
                document.add(itemTable);


                PdfPTable totalsTable = PdfHelper.addAndCreateTable(document,Chunk.NEWLINE,2);
                totalsTable.setWidths(new float[]{3,1});
                totalsTable.setWidthPercentage(100);

                PdfPCell subTotalCell = new PdfPCell(new Phrase("SubTotal"));
                subTotalCell.setBorder(0);
                subTotalCell.setHorizontalAlignment(2);

                PdfPCell subTotalCell2 = new PdfPCell(new Phrase(subTotalView.getText().toString()));
                subTotalCell2.setBorder(0);
                subTotalCell2.setHorizontalAlignment(2);
                PdfPCell totalTexCell = new PdfPCell(new Phrase("Total Tax"));
                totalTexCell.setBorder(0);
                totalTexCell.setHorizontalAlignment(2);

                PdfPCell totalTaxCell2 = new PdfPCell(new Phrase(totalTaxView.getText().toString()));
                totalTaxCell2.setBorder(0);
                totalTaxCell2.setHorizontalAlignment(2);

                PdfPCell totalAmount = new PdfPCell(new Phrase("Total Amount"));
                totalAmount.setBorder(0);
                totalAmount.setHorizontalAlignment(2);

                PdfPCell totalAmountCell2 = new PdfPCell(new Phrase(totalAmountView.getText().toString()));
                totalAmountCell2.setBorder(0);
                totalAmountCell2.setHorizontalAlignment(2);

                totalsTable.addCell(subTotalCell);
                PdfHelper.addCells(totalsTable ,subTotalCell2 ,totalTexCell , totalTaxCell2,totalAmount );
                totalsTable.addCell(totalAmountCell2);
                document.add(totalsTable);

                Paragraph notes = new Paragraph(notesInput.getText().toString());
                notes.setAlignment(0);
                Paragraph notes2 = PdfHelper.addAndCreateParagraph(document , Chunk.NEWLINE ,"Authorized Signature",2,notes);


                document.add(Chunk.NEWLINE);
                document.add(notes2);
                document.close();
                return;


            }
        }

        // The title goes first, centred above everything else.
        document.add(invoiceHead);
        document.add(Chunk.NEWLINE);


        PdfPTable table = new PdfPTable(2);
        table.setWidthPercentage(100);




        //Setting up headings
        PdfPCell billto = new PdfPCell(new Phrase("Bill To" ,headfont));
        billto.setBorder(0);

        PdfPCell blank1 = new PdfPCell(new Phrase("" , headfont));
        blank1.setBorder(0);
        blank1.setHorizontalAlignment(2);

        PdfPCell blank2 = new PdfPCell(new Phrase("" , headfont));
        blank2.setBorder(0);

        //Buyer Details
        PdfPCell blank3 = new PdfPCell(new Phrase("",headfont));
        StringBuilder clientCompanyNameBuilder = PdfHelper.setBorderAndBuild(blank3, 0 , "");
        clientCompanyNameBuilder.append(clientCompanyName);
        PdfPCell clientCompanyNameCell =new PdfPCell(new Phrase(clientCompanyNameBuilder.toString(),headfont));

        StringBuilder orgCompanyNameBuilder = PdfHelper.setBorderAndBuild(clientCompanyNameCell,0,"");
        orgCompanyNameBuilder.append(orgCompanyName);
        PdfPCell orgCompanyNameCell = new PdfPCell(new Phrase(orgCompanyNameBuilder.toString(),headfont));
        orgCompanyNameCell.setBorder(0);
        orgCompanyNameCell.setHorizontalAlignment(2);

        //Client Details
        orgCompanyNameCell.setHorizontalAlignment(2);
        // Concatenating with "" turns a null field into the text "null" instead of throwing.
        // StringBuilder.append does the same for the null fields appended below, so unset details
        // print as "null".
        PdfPCell clientAddressCell = new PdfPCell(new Phrase("" + clientAddress , datafont));
        StringBuilder orgAddressBuilder = PdfHelper.setBorderAndBuild(clientAddressCell,0,"");
        orgAddressBuilder.append(orgAddress);
        PdfPCell orgAddressCell = new PdfPCell(new Phrase(orgAddressBuilder.toString(), datafont));
        StringBuilder clientAddress2Builder = PdfHelper.setBorderAndBuild(orgAddressCell, 0, "");
        clientAddress2Builder.append(clientAddress2);
        PdfPCell clientAddress2Cell = new PdfPCell(new Phrase(clientAddress2Builder.toString(),datafont));
        StringBuilder orgAddress2Builder = PdfHelper.setBorderAndBuild(clientAddress2Cell,0,"");
        orgAddress2Builder.append(orgAddress2);
        PdfPCell orgAddress2Cell= new PdfPCell(new Phrase(orgAddress2Builder.toString(),datafont));
        StringBuilder clientCityBuilder = PdfHelper.setBorderAlignAndBuild(orgAddress2Cell, 0, 2, "");
        clientCityBuilder.append(clientCity);
        PdfPCell clientCityCell = new PdfPCell(new Phrase(clientCityBuilder.toString(),datafont));
        // clientCityCell ends its builder chain and no later helper call takes it, so its border is
        // set directly here, as with orgCompanyNameCell and orgGstinCell.
        clientCityCell.setBorder(0);

        orgAddressCell.setHorizontalAlignment(2);
        PdfPCell orgCityCell = new PdfPCell(new Phrase("" + orgCity,datafont));
        StringBuilder clientStateBuilder = PdfHelper.setBorderAlignAndBuild(orgCityCell, 0, 2, "");
        clientStateBuilder.append(clientState);
        PdfPCell clientStateCell = new PdfPCell(new Phrase(clientStateBuilder.toString(),datafont));
        StringBuilder orgStateBuilder = PdfHelper.setBorderAndBuild(clientStateCell,0,"");
        orgStateBuilder.append(orgState);
        PdfPCell  orgStateCell = new PdfPCell(new Phrase(orgStateBuilder.toString(),datafont));
        StringBuilder clientMobileBuilder = PdfHelper.setBorderAlignAndBuild(orgStateCell, 0, 2, "Ph : ");
        clientMobileBuilder.append(clientMobile);
        PdfPCell clientMobileCell = new PdfPCell(new Phrase(clientMobileBuilder.toString(),datafont));
        StringBuilder orgMobileBuilder = PdfHelper.setBorderAndBuild(clientMobileCell,0,"Ph : ");
        orgMobileBuilder.append(orgMobile);
        PdfPCell orgMobileCell = new PdfPCell(new Phrase(orgMobileBuilder.toString(),datafont));
        StringBuilder clientEmailBuilder = PdfHelper.setBorderAndBuild(orgMobileCell, 0, "Email : ");
        clientEmailBuilder.append(clientEmail);
        PdfPCell clientEmailCell = new PdfPCell(new Phrase(clientEmailBuilder.toString(),datafont));
        StringBuilder orgEmailBuilder = PdfHelper.setBorderAndBuild(clientEmailCell,0,"Email : ");
        orgEmailBuilder.append(orgEmail);
        PdfPCell orgEmailCell = new PdfPCell(new Phrase(orgEmailBuilder.toString(),datafont));
        StringBuilder clientGstinBuilder = PdfHelper.setBorderAlignAndBuild(orgEmailCell, 0, 2, "GSTIN : ");
        clientGstinBuilder.append(clientGstin);
        PdfPCell clientGstinCell = new PdfPCell(new Phrase(clientGstinBuilder.toString(),datafont));
        StringBuilder orgGstinBuilder = PdfHelper.setBorderAndBuild(clientGstinCell,0,"GSTIN : ");
        orgGstinBuilder.append(orgGstin);
        PdfPCell orgGstinCell = new PdfPCell(new Phrase(orgGstinBuilder.toString(),datafont));
        orgGstinCell.setBorder(0);
        orgGstinCell.setHorizontalAlignment(2);
        orgMobileCell.setHorizontalAlignment(2);

        table.setHorizontalAlignment(2);
        table.addCell(billto);
        table.addCell(blank1);
        table.addCell(blank2);

        // The table has two columns, so these twenty cells fill ten rows and alternate left and
        // right. The left column gets billto, blank2 and the client's cells, from
        // clientCompanyNameCell to clientGstinCell. The right column gets the rest, and every right-column cell with text is given alignment 2. Inserting or
        // dropping one cell moves every later cell to the other column and leaves the last row
        // short.
        PdfHelper.addCells(table ,blank3, clientCompanyNameCell,orgCompanyNameCell, clientAddressCell);

        PdfHelper.addCells(table,orgAddressCell ,clientAddress2Cell ,orgAddress2Cell ,clientCityCell );
        PdfHelper.addCells(table ,orgCityCell , clientStateCell ,orgStateCell , clientMobileCell);
        PdfHelper.addCells(table, orgMobileCell ,clientEmailCell ,orgEmailCell ,clientGstinCell);
        table.addCell(orgGstinCell);
        clientDet.add(table);

        // This order fixes the page: header table, two blank lines, the logo paragraph (empty when
        // there is no logo), then the party table.
        document.add(headData);
        document.add(Chunk.NEWLINE);
        document.add(Chunk.NEWLINE);
        document.add(logoPara);
        document.add(clientDet);

        document.add(Chunk.NEWLINE);

        PdfPTable itemTable = PdfHelper.addTextAndCreateTable(document , Chunk.NEWLINE , "" , 8);
        // There is one weight per column, matching the eight headings and the eight cells each
        // item row adds. The weights sum to 9.1, so "Items & Desc" gets 1.8 / 9.1 ≈ 19.8% of the
        // width, "Amount" ≈ 14.3% and each other column ≈ 11%.
        itemTable.setWidths(new float[]{1,1.8f,1,1,1,1,1,1.3f});
        itemTable.setWidthPercentage(100);



        PdfPCell celli = new PdfPCell(new Phrase(""));
        itemTable.getDefaultCell().setBorder(0);
        itemTable.setWidthPercentage(100);

        itemTable.setSpacingBefore(0f);
        itemTable.setSpacingAfter(0f);
        celli.setColspan(10);
        celli.setPadding(6f);
        celli.setBackgroundColor(new BaseColor(140, 221, 8));
        celli.setHorizontalAlignment(1);
        celli.setBorder(0);
        // This is a thin coloured strip with no border, placed above the heading row.
        itemTable.addCell(celli);
        itemTable.getDefaultCell().setHorizontalAlignment(1);
        // The heading cells share this background and a border in the same colour, so the heading
        // row reads as one solid band.
        itemTable.getDefaultCell().setBackgroundColor(BaseColor.GRAY);
        itemTable.getDefaultCell().setPaddingBottom(8);
        itemTable.getDefaultCell().setPaddingBottom(8);
        itemTable.getDefaultCell().setBorderWidthTop(1f);
        itemTable.getDefaultCell().setBorderColor(BaseColor.GRAY);
        itemTable.getDefaultCell().setHorizontalAlignment(2);
        // The alignment is set on the default cell just before the text it should apply to. S.No
        // is right-aligned, Items & Desc left-aligned and the remaining headings right-aligned.
        itemTable.addCell("S.No");
        itemTable.getDefaultCell().setHorizontalAlignment(0);
        itemTable.addCell("Items & Desc");

        itemTable.getDefaultCell().setHorizontalAlignment(2);
        PdfHelper.addAlignedCells(itemTable , "HSN", 2, "Qty", 2);
        PdfHelper.addAlignedCells(itemTable , "Unit Cost", 2, "CGST", 2);
        itemTable.addCell("SGST");
        itemTable.getDefaultCell().setHorizontalAlignment(2);
        itemTable.addCell("Amount");
        celli.setBorderColor(BaseColor.BLACK);
        celli.setBorderWidth(4f);
        celli.setBorder(0);
        // From here the default cell has no background and extra top padding, so the item rows
        // under the heading are unshaded and spaced apart.
        itemTable.getDefaultCell().setHorizontalAlignment(1);
        itemTable.getDefaultCell().setBackgroundColor(null);
        itemTable.getDefaultCell().setPaddingTop(10f);
        itemTable.getDefaultCell().setPaddingTop(10f);
        // Serial numbers count from 1 in list order, apart from the zero-based index i.
        int j = 1;

        // Each pass adds exactly eight cells, one per column, which keeps every row aligned with
        // the headings. With an empty list no item row is added and the table holds only its
        // heading row.
        for (int i=0 ;i < items.size();i++){
            Item item = items.get(i);
            itemName = item.Name;
            quantity = item.Quantity;
            itemDescription = item.Description;
            rate = item.Rate;
            hsn = item.hsn;

            // CGST and SGST each carry half of the item's GST
            String tax = String.format("%.2f",quantity * rate * item.gst / 100.00 / 2);
            double gstSplit;
            // The cast keeps the halving fractional when gst is a whole-number rate. 18 gives
            // "9.0" and 5 gives "2.5", which is shown under the amount with a "%" sign.
            gstSplit = (double)item.gst;

            String desName = itemName ;
            String desc = itemDescription ;
            String rates = String.valueOf(rate);
            String qty = String.valueOf(quantity);

            String hsnC = String.valueOf(hsn);
            String taxsplit = String.valueOf(gstSplit / 2);

            // The item name uses itemFont, and the description follows on its own line in
            // the same cell.
            Phrase itemDet = new Phrase("" , descriptionFont);
            itemDet.add(new Chunk(desName,itemFont));
            itemDet.add   (new Chunk("\n" + desc));

            itemTable.getDefaultCell().setHorizontalAlignment(2);
            itemTable.addCell(String.valueOf(j++));
            itemTable.getDefaultCell().setHorizontalAlignment(0);
            itemTable.addCell(itemDet);
            itemTable.getDefaultCell().setHorizontalAlignment(2);
            itemTable.addCell(String.valueOf(hsn));
            itemTable.getDefaultCell().setHorizontalAlignment(2);
            itemTable.getDefaultCell().setHorizontalAlignment(2);
            itemTable.addCell(String.valueOf(quantity));
            itemTable.getDefaultCell().setHorizontalAlignment(2);
            itemTable.addCell(rates);
            itemTable.getDefaultCell().setHorizontalAlignment(2);
            // The CGST and SGST cells carry identical text, the tax amount over the half rate,
            // because the split is always even.
            itemTable.addCell(tax +"\n" + taxsplit + "%");
            itemTable.getDefaultCell().setHorizontalAlignment(2);
            itemTable.addCell(tax +"\n" + taxsplit + "%");
            // The amount is quantity times rate before tax. It is printed by String.valueOf
            // without rounding, so 3 × 250.0 shows "750.0" while the tax columns show two places.
            itemTable.addCell(String.valueOf((double) quantity * rate));

        }

        celli.setBorder(0);
        document.add(itemTable);


        PdfPTable totalsTable = PdfHelper.addAndCreateTable(document,Chunk.NEWLINE,2);
        // Weights 3 and 1 give the labels 75% of the width and the values 25%. The six cells form
        // three rows: SubTotal, Total Tax and Total Amount, each followed by its value.
        totalsTable.setWidths(new float[]{3,1});
        totalsTable.setWidthPercentage(100);

        PdfPCell subTotalCell = new PdfPCell(new Phrase("SubTotal"));
        subTotalCell.setBorder(0);
        subTotalCell.setHorizontalAlignment(2);

        // The totals are copied as text from the on-screen views rather than recomputed from the
        // item rows. They match the printed lines only if the views are up to date.
        PdfPCell subTotalCell2 = new PdfPCell(new Phrase(subTotalView.getText().toString()));
        subTotalCell2.setBorder(0);
        subTotalCell2.setHorizontalAlignment(2);
        PdfPCell totalTexCell = new PdfPCell(new Phrase("Total Tax"));
        totalTexCell.setBorder(0);
        totalTexCell.setHorizontalAlignment(2);

        PdfPCell totalTaxCell2 = new PdfPCell(new Phrase(totalTaxView.getText().toString()));
        totalTaxCell2.setBorder(0);
        totalTaxCell2.setHorizontalAlignment(2);

        PdfPCell totalAmount = new PdfPCell(new Phrase("Total Amount"));
        totalAmount.setBorder(0);
        totalAmount.setHorizontalAlignment(2);

        PdfPCell totalAmountCell2 = new PdfPCell(new Phrase(totalAmountView.getText().toString()));
        totalAmountCell2.setBorder(0);
        totalAmountCell2.setHorizontalAlignment(2);

        totalsTable.addCell(subTotalCell);
        PdfHelper.addCells(totalsTable ,subTotalCell2 ,totalTexCell , totalTaxCell2,totalAmount );
        totalsTable.addCell(totalAmountCell2);
        document.add(totalsTable);

        Paragraph notes = new Paragraph(notesInput.getText().toString());
        notes.setAlignment(0);
        Paragraph notes2 = PdfHelper.addAndCreateParagraph(document , Chunk.NEWLINE ,"Authorized Signature",2,notes);


        document.add(Chunk.NEWLINE);
        document.add(notes2);
        // Closing the document writes the end of the PDF, and the file is incomplete until this
        // runs.
        document.close();
    }

    public void setDueDate(int year, int month, int day) {

        try {
            Date invoiceDate = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).parse(invoiceDateInput.getText().toString());
            Date now = new Date();

            dateDiff = invoiceDate.getTime() - now.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The month argument is zero-based, so a month of 0 is written as "1". The parse below
        // accepts single-digit day and month fields.
        String dueDateText = day + "-" + (month + 1) + "-" + year;

        try {
            Date dueDate = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).parse(dueDateText);
            Date now = new Date();

            dueDateDiff = dueDate.getTime() - now.getTime();
            // The due date must not fall before the invoice date
            if (dateDiff > dueDateDiff) {
                dueDateInput.setError("invalid due date");
                Toast.makeText(getApplicationContext(), "Invalid Due Date", Toast.LENGTH_LONG).show();
                dueDateInput.requestFocus();
                return;
            }

            // The field is only updated once the due date passes the check; a rejected date leaves
            // the old text in place.
            dueDateInput.setText(dueDateText);
            dueDateInput.setError(null);

        } catch (ParseException e) {
            e.printStackTrace();
        }


    }

    // Sizes the list view to the total height of its rows so it can sit inside a scrolling parent
    public static void fitListViewHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {
            // Each row may be as wide as the list but no wider.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
            View view = null;
            int totalHeight = 0;
            for (int i = 0; i < listAdapter.getCount(); i++) {
                view = listAdapter.getView(i, view, listView);
                if (i == 0) {
                    view.setLayoutParams(new ViewGroup.LayoutParams(widthSpec, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                // An UNSPECIFIED height gives each row its full natural height.
                view.measure(widthSpec, View.MeasureSpec.UNSPECIFIED);
                totalHeight += view.getMeasuredHeight();
            }
            ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
            // Dividers sit only between rows. For example, three 50px rows with a 2px divider give
            // 150 + 2 × 2 = 154px.
            layoutParams.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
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
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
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
        public Object getItem(int position) {
            return this.items.get(position);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View row = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_invoice_item_row, parent, false);
            Item item = this.items.get(position);
            TextView nameText = row.findViewById(R.id.text_name);
            TextView amountText = row.findViewById(R.id.text_rate);
            TextView quantityText = row.findViewById(R.id.text_quantity);
            TextView taxText = row.findViewById(R.id.cgst);
            ImageView removeButton = row.findViewById(R.id.image_remove_item);
            // The row position is stored on the remove button so the click handler knows which
            // item to delete.
            removeButton.setTag(Integer.valueOf(position));
            NumberFormat currencyInstance = NumberFormat.getCurrencyInstance(Locale.US);
            // DecimalFormat uses only the last grouping interval, so this groups by threes:
            // 1234567.5 becomes "1,234,567.50". A value below 1, such as 0.5, prints as ".50".
            DecimalFormat decimalFormat = new DecimalFormat("#,##,##,###.00");
            String amount = decimalFormat.format(item.Quantity * item.Rate);
            nameText.setText(item.Name);
            amountText.setText(invoice.this.currencySymbol + amount);
            quantityText.setText(item.Quantity + " x " + String.format("%.2f", Double.valueOf(item.Rate)));
            if (!invoice.this.gstEnabled.trim().equalsIgnoreCase("true")) {
                taxText.setText("");
            } else if (invoice.this.orgState.equalsIgnoreCase(invoice.this.clientState)) {
                double halfGst = item.gst / 2.0d;
                taxText.setText("CGST : " + halfGst + "% & SGST :  @" + halfGst + "%");
            } else {
                taxText.setText(PdfHelper.startBuilder("IGST : ").append(item.gst).append(" %").toString());
            }
            removeButton.setOnClickListener(new View.OnClickListener() {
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
            return row;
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
