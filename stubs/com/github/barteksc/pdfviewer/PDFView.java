// Stand-in for AndroidPdfViewer's PDFView (a PDF renderer on native pdfium): it keeps the file it
// was given and draws nothing.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.io.File;

public class PDFView extends RelativeLayout {
    private File loadedFile;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public File getLoadedFile() {
        return loadedFile;
    }

    public class Configurator {
        private final File file;

        private Configurator(File file) {
            this.file = file;
        }

        /**
         * The swipe, double-tap and antialiasing settings are ignored in this stub, while
         * AndroidPdfViewer's Configurator applies them when the document loads.
         */
        public Configurator enableSwipe(boolean enableSwipe) {
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            return this;
        }

        public Configurator enableAntialiasing(boolean enableAntialiasing) {
            return this;
        }

        public void load() {
            loadedFile = file;
        }
    }
}
