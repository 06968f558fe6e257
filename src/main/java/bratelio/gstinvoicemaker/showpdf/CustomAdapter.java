/*
 * Adapter that shows each PdfFile as a cell with its name and a fixed PDF icon; tapping a cell
 * starts PDF_Activity with that file's path. The list is kept by reference, so the caller's later
 * edits show after notifyDataSetChanged.
 */
package bratelio.gstinvoicemaker.showpdf;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import bratelio.gstinvoicemaker.R;

public class CustomAdapter extends BaseAdapter {

    public Context context;
    public ArrayList<PdfFile> files;
    public CustomAdapter (Context context,ArrayList<PdfFile> files)
    {
        this.context=context;
        this.files=files;
    }
    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public Object getItem(int position) {
        return files.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v=convertView;

        // Inflate only when no recycled view is given; otherwise the recycled view is rebound.
        if(v==null)
        {
            LayoutInflater inflater= LayoutInflater.from(context);
            v=inflater.inflate(R.layout.model,parent,false);
        }

        final PdfFile pdf=files.get(position);

        TextView nameTxt=v.findViewById(R.id.nameTxt);
        ImageView pdfImage=v.findViewById(R.id.pdfImage);

        nameTxt.setText(pdf.name);
        pdfImage.setImageResource(R.drawable.pdf_icon);

        // The listener is replaced on every bind, so a recycled cell opens the file for its
        // current position.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openPdf(pdf.path);

            }
        });

        return v;
    }

    public final void openPdf(String path)
    {
        Intent i=new Intent(context,PDF_Activity.class);
        // PDF_Activity reads this same "PATH" key.
        i.putExtra("PATH",path);
        context.startActivity(i);


    }
}
