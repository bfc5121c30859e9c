// Stand-in for PRDownloader (com.mindorks.android:prdownloader), which is not served: one download,
// run on its own thread and reported on the main looper.
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class DownloadRequest {

    private final String url, dirPath, fileName;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest build() {
        return this;
    }

    public int start(OnDownloadListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                if (connection.getResponseCode() / 100 != 2) {
                    throw new java.io.IOException("HTTP " + connection.getResponseCode());
                }
                File dir = new File(dirPath);
                dir.mkdirs();
                try (InputStream in = connection.getInputStream()) {
                    Files.copy(in, new File(dir, fileName).toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
                main.post(listener::onDownloadComplete);
            } catch (Exception e) {
                // The Error passed here is empty, unlike PRDownloader, whose Error tells a server
                // error from a connection error.
                main.post(() -> listener.onError(new Error()));
            }
        }).start();
        return (url + dirPath + fileName).hashCode();
    }
}
