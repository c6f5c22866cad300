/*
 * Builds a URL by appending name=value pairs, putting '?' before the first and '&' before the
 * rest, with values passed through Uri.encode.
 */
package com.welnefen.ads.internals.utils.url;

import android.net.Uri;

/**
 * Appends query parameters to a URL, each value URL-encoded in UTF-8.
 */
public final class UrlParamBuilder {
    private final StringBuilder url;

    public UrlParamBuilder(final String url) {
        this.url = new StringBuilder(url);
    }

    public UrlParamBuilder param(final String name, final String value) {
        // Looks for '?' anywhere, so a URL that already has a query gets '&'. Names are not
        // encoded: "p" with title "Big sale" gives "p?title=Big%20sale".
        this.url.append(this.url.indexOf("?") < 0 ? '?' : '&').append(name).append('=').append(Uri.encode(value));
        return this;
    }

    public String build() {
        return this.url.toString();
    }
}
