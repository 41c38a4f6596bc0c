/*
 * Holds shared MediaType constants and guesses a file's MediaType from its name, falling back to
 * application/octet-stream.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.net;

import android.text.TextUtils;

import java.net.FileNameMap;
import java.net.URLConnection;

import okhttp3.MediaType;

/**
 * MediaType constants.
 */
public final class MediaTypes {

    /**
     * Contains {@code application/octet-stream} MediaType.
     */
    public static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    /**
     * Contains {@code application/json} MediaType.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Contains {@code text/plain} MediaType.
     */
    public static final MediaType PLAIN_TEXT = MediaType.parse("text/plain; charset=utf-8");

    /**
     * Returns the {@link MediaType} of the file.
     */
    public static MediaType guessMediaType(String filename) {
        if (TextUtils.isEmpty(filename)) {
            return OCTET_STREAM;
        }

        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        // Every '#' is removed before the lookup, so "a#b.png" is looked up as "ab.png".
        filename = filename.replace("#", "");
        String type = fileNameMap.getContentTypeFor(filename);
        if (type == null) {
            // Names the JDK file name map does not recognise fall back to octet-stream, and so do
            // types OkHttp cannot parse below.
            return OCTET_STREAM;
        }

        MediaType mediaType = MediaType.parse(type);
        return mediaType == null ? OCTET_STREAM : mediaType;
    }
}
