/*
 * Turns one FontLoader result into one callback posted to the handler given at construction:
 * onFontRetrieved with the typeface on success, otherwise onError with the result code. Both paths
 * post instead of calling directly, so the callback runs on the handler's thread.
 */
package app.font;

import android.graphics.Typeface;
import android.os.Handler;

/**
 * Dispatches font load results to a callback on the given handler.
 */
class TypefaceCallbackDispatcher {
    private final Handler handler;
    private final FontFetcher.FontCallback callback;

    TypefaceCallbackDispatcher(FontFetcher.FontCallback callback, Handler handler) {
        this.callback = callback;
        this.handler = handler;
    }

    private void notifyError(final int result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(result);
            }
        });
    }

    private void notifyFont(final Typeface typeface) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFontRetrieved(typeface);
            }
        });
    }

    void dispatchResult(FontLoader.FontLoadResult result) {
        if (result.isSuccess()) {
            notifyFont(result.typeface);
        } else {
            notifyError(result.resultCode);
        }
    }
}
