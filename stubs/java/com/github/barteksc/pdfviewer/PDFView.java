// Stand-in for AndroidPdfViewer's PDFView, because that library can't be had here: it draws nothing, it only loads.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.itextpdf.text.pdf.PdfReader;

import java.io.File;
import java.io.IOException;

public class PDFView extends View {

    private ScrollBar scrollBar;
    private File loadedFile;
    private int currentPage;
    private int pageCount;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public File getLoadedFile() {
        return loadedFile;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageCount() {
        return pageCount;
    }

    public class Configurator {

        private final File file;
        private int defaultPage = 0;
        private OnLoadCompleteListener onLoadCompleteListener;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        /** Records the file and page and counts the pages; a file that can't be read is not loaded. */
        public void load() {
            // Pages are counted synchronously, before load() returns. AndroidPdfViewer instead
            // decodes the document in a background task and calls the load listener later.
            try {
                PdfReader reader = new PdfReader(file.getAbsolutePath());
                pageCount = reader.getNumberOfPages();
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            loadedFile = file;
            currentPage = defaultPage;
            if (onLoadCompleteListener != null) {
                onLoadCompleteListener.loadComplete(pageCount);
            }
        }
    }
}
