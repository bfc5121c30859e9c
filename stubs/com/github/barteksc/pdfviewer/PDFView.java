// Stand-in for AndroidPdfViewer's PDFView (com.github.barteksc:android-pdf-viewer), whose pdfium
// renderer has no JVM build: it opens the file and counts its pages; nothing is drawn.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends View {

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private int pageCount;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** Pages of the loaded document; 0 before loading or when the file is not a PDF. */
    public int getPageCount() {
        return pageCount;
    }

    public class Configurator {
        private final File file;

        Configurator(File file) {
            this.file = file;
        }

        /**
         * The password is ignored, unlike AndroidPdfViewer, which passes it to pdfium to open an
         * encrypted file.
         */
        public Configurator password(String password) {
            return this;
        }

        public Configurator defaultPage(int page) {
            return this;
        }

        public Configurator enableSwipe(boolean enable) {
            return this;
        }

        public Configurator swipeHorizontal(boolean horizontal) {
            return this;
        }

        public Configurator enableDoubletap(boolean enable) {
            return this;
        }

        /**
         * Counts pages at once on the calling thread, unlike AndroidPdfViewer, which decodes in
         * the background and draws the pages.
         */
        public void load() {
            pageCount = 0;
            try {
                String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
                if (text.startsWith("%PDF")) {
                    Matcher m = PAGE.matcher(text);
                    while (m.find()) {
                        pageCount++;
                    }
                }
            } catch (IOException ignored) {
            }
        }
    }
}
