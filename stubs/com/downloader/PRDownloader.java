// Stand-in for PRDownloader (com.mindorks.android:prdownloader), which is not served: downloads
// the URL to the file.
package com.downloader;

import android.content.Context;

public class PRDownloader {

    /**
     * Does nothing here, unlike PRDownloader, which sets up its downloader.
     */
    public static void initialize(Context context) {
    }

    public static DownloadRequest download(String url, String dirPath, String fileName) {
        return new DownloadRequest(url, dirPath, fileName);
    }
}
