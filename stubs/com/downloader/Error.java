// Stand-in for PRDownloader (com.mindorks.android:prdownloader), which is not served: a failed
// download.
package com.downloader;

/**
 * Empty here, unlike PRDownloader's Error, which reports server and connection errors.
 */
public class Error {
}
