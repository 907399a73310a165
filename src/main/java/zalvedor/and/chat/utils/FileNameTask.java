/*
 * Fetches a URL on a background thread and returns the filename given in its Content-Disposition
 * header, or null.
 */
package zalvedor.and.chat.utils;

import android.os.AsyncTask;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileNameTask extends AsyncTask<String, Void, String> {
    @Override
    protected String doInBackground(String... urls) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            String disposition = connection.getHeaderField("Content-Disposition");
            connection.disconnect();
            if (disposition != null) {
                // For attachment; filename="a.pdf" the second part trims to filename="a.pdf".
                // substring(9) drops the nine-character filename= prefix, and removing quotes
                // leaves a.pdf. A filename*= part does not match the prefix and is skipped.
                for (String part : disposition.split(";")) {
                    part = part.trim();
                    if (part.startsWith("filename=")) {
                        return part.substring(9).replace("\"", "");
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
