// Stand-in for the PDF view of android-pdf-viewer (com.github.barteksc.pdfviewer). The served
// fork (com.github.mhiew:android-pdf-viewer) renders through pdfium, native libraries built for
// Android devices only, so it cannot open a document on the JVM under Robolectric; its newer
// release also needs androidx.core 1.7.0, which aapt v1 cannot link. A renderer is not rebuilt:
// this plain view opens the file or asset, reads its page count and shows the name and count.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows one PDF: {@code fromFile(file)} or {@code fromAsset(name)}, then the Configurator's
 * settings and {@code load()}.
 */
public class PDFView extends TextView {

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    private static final Pattern COUNT = Pattern.compile("/Type\\s*/Pages\\b[^>]*?/Count\\s+(\\d+)|/Count\\s+(\\d+)[^>]*?/Type\\s*/Pages\\b");

    private int pageCount;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file.getName(), () -> new FileInputStream(file));
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName, () -> getContext().getAssets().open(assetName));
    }

    /** Pages of the loaded document; 0 before a document has loaded or when it could not be read. */
    public int getPageCount() {
        return pageCount;
    }

    /** Counts the page objects of a PDF; falls back to the page tree's /Count. */
    static int countPages(byte[] pdf) {
        String text = new String(pdf, StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF")) {
            return 0;
        }
        int pages = 0;
        Matcher page = PAGE.matcher(text);
        while (page.find()) {
            pages++;
        }
        if (pages == 0) {
            Matcher count = COUNT.matcher(text);
            while (count.find()) {
                String n = count.group(1) != null ? count.group(1) : count.group(2);
                pages = Math.max(pages, Integer.parseInt(n));
            }
        }
        return pages;
    }

    private interface Source {
        InputStream open() throws IOException;
    }

    /**
     * Settings of one document; {@link #load()} opens it. Swiping and double-tap zoom belong to
     * the renderer: they are kept here and have no effect on the single text page.
     */
    public class Configurator {

        private final String name;
        private final Source source;
        private boolean swipeHorizontal;
        private boolean enableSwipe = true;
        private boolean enableDoubletap = true;

        private Configurator(String name, Source source) {
            this.name = name;
            this.source = source;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            this.enableDoubletap = enableDoubletap;
            return this;
        }

        /** Opens the document and shows its name and page count, or that it cannot be opened. */
        public void load() {
            pageCount = 0;
            try (InputStream in = source.open()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                pageCount = countPages(out.toByteArray());
            } catch (IOException e) {
                pageCount = 0;
            }
            setText(pageCount > 0 ? name + "\n共 " + pageCount + " 页" : name + "\n文件无法打开");
        }
    }
}
