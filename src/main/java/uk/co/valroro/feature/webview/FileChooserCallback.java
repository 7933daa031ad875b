/*
 * Turns a file-chooser ValueCallback plus a kind code into a one-argument function that forwards
 * results to WebViewContainer$setWebChromeClient$1.
 */
package uk.co.valroro.feature.webview;

import android.webkit.ValueCallback;

import androidx.documentfile.provider.DocumentFile;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class FileChooserCallback implements Function1 {
    public final int kind;
    public final ValueCallback callback;

    public FileChooserCallback(ValueCallback valueCallback, int i) {
        this.kind = i;
        this.callback = valueCallback;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        ValueCallback valueCallback = this.callback;
        // Kind 0 treats the argument as a List and calls onFilesSelected, and any other value
        // treats it as a DocumentFile and calls onDocumentSelected. Both calls pass the stored
        // callback first, and a wrong argument type throws ClassCastException.
        switch (i) {
            case 0:
                return WebViewContainer$setWebChromeClient$1.onFilesSelected(valueCallback, (List) obj);
            default:
                return WebViewContainer$setWebChromeClient$1.onDocumentSelected(valueCallback, (DocumentFile) obj);
        }
    }
}
