/*
 * Blocking HTTP exchange over HttpURLConnection: open creates the connection and resets the
 * results, the caller may set requestBody, then run sends the body, reads the whole reply and
 * records its text and status. I/O errors are swallowed, keeping whatever was already recorded,
 * which open set to an empty string and -1.
 */
package com.valritor.sweets3;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class HttpRequest extends NetworkTask {

    int bytesRead;

    int responseCode;

    HttpURLConnection connection;
    String response;

    String requestUrl;
    String requestBody;

    @Override
    void run() {
        try {
            if (this.requestBody != null) {
                byte[] bodyBytes = this.requestBody.getBytes("UTF-8");
                this.connection.setDoOutput(true);
                // The body is encoded as UTF-8 and sent with its exact byte length, so no chunked
                // encoding is used.
                this.connection.setFixedLengthStreamingMode(bodyBytes.length);
                OutputStream out = this.connection.getOutputStream();
                out.write(bodyBytes, 0, bodyBytes.length);
                out.close();
            }

            InputStream in;
            try {
                in = this.connection.getInputStream();
            } catch (IOException e) {
                in = this.connection.getErrorStream();
                if (in == null) {
                    this.connection.disconnect();
                    return;
                }
            }

            byte[] buf = new byte[4096];
            ByteArrayOutputStream bos = new ByteArrayOutputStream(1024);
            while (true) {
                int n = in.read(buf);
                if (n < 0) break;
                bos.write(buf, 0, n);
                // bytesRead counts raw bytes received so far, before UTF-8 decoding.
                this.bytesRead += n;
            }
            in.close();

            this.response = new String(bos.toByteArray(), "UTF-8");
            this.responseCode = this.connection.getResponseCode();
        } catch (IOException e) {
        }
        this.connection.disconnect();
    }

    void open(String method, String url) {
        try {
            URL u = new URL(url);
            this.connection = (HttpURLConnection) u.openConnection();
            this.connection.setRequestMethod(method);
        } catch (Exception e) {
        }
        this.response = "";
        this.responseCode = -1;
        this.bytesRead = 0;
    }

    String getResponse() {
        return this.response;
    }

    void reset() {
        this.requestUrl = null;
        this.requestBody = null;
        this.clearTask();
    }

    int getResponseCode() {
        return this.responseCode;
    }

    String responseText() {
        return getResponse();
    }

    /**
     * send only clears the request fields and the task state; it does not transmit anything.
     */
    void send() {
        reset();
    }

    int status() {
        return getResponseCode();
    }
}
