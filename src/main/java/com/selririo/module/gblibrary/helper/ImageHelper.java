package com.selririo.module.gblibrary.helper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads images to local files.
 */
public class ImageHelper {

    /**
     * Downloads the url into the file at path, replacing it.
     *
     * @throws IOException when the download fails or the answer is not 200
     */
    public static void downloadImagesToSdCard(String url, String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        InputStream input = null;
        OutputStream output = null;
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);

            input = connection.getInputStream();
            output = new FileOutputStream(path);
            byte[] buffer = new byte[8192];
            int count;
            while ((count = input.read(buffer)) != -1) {
                output.write(buffer, 0, count);
            }
        } finally {
            if (output != null)
                output.close();
            if (input != null)
                input.close();
            connection.disconnect();
        }
    }
}
