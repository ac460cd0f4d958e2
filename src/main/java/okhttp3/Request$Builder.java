package okhttp3;

/**
 * PopNativeAd's holder of its five views: url the back button, method the close button, headers
 * the native ad view, body the quit button and tags the scroll view.
 */
public final class Request$Builder {
    public final int kind;
    public Object url, method, headers, body, tags;

    public Request$Builder(final int kind) {
        this.kind = kind;
    }
}
