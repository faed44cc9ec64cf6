/*
 * Posts a prompt to the configured text-to-image endpoint and returns the whole response body as
 * bytes. generate first encodes the JSON body, so a JSON failure surfaces as an IOException before
 * any network work. It then opens the connection, writes the body, checks the status and reads the
 * full reply into memory. The call blocks, so run it off the main thread.
 */
package com.lanvivan.aiphotogenerator.helputil;

import android.content.Context;

import com.lanvivan.aiphotogenerator.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Client of the text-to-image service: posts {"prompt": ...} to the URL in the setting
 * text_to_image_url and returns the PNG bytes of the answer.
 */
public final class TextToImageRequest {

    /**
     * The class keeps no fields, so callers can share this one instance.
     */
    public static final TextToImageRequest instance = new TextToImageRequest();

    public byte[] generate(Context context, String prompt) throws IOException {
        byte[] body;
        try {
            // JSONObject escapes quotes and control characters in the prompt, so any text gives
            // valid JSON.
            body = new JSONObject().put("prompt", prompt).toString().getBytes("UTF-8");
        } catch (JSONException e) {
            throw new IOException(e);
        }
        URL url = new URL(context.getString(R.string.text_to_image_url));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            // It waits up to 15 s to connect and up to 60 s between reads; a timeout throws
            // SocketTimeoutException, which is an IOException.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(60000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            connection.setRequestProperty("Accept", "image/png");
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
            int code = connection.getResponseCode();
            // Only 200 counts as success; 201, 204 or a redirect that is not followed all throw.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // Copies the reply in 8 KB chunks until read returns -1, so the whole image is held in
            // memory at once.
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            return bytes.toByteArray();
        } finally {
            // The connection is disconnected on success and on every exception path.
            connection.disconnect();
        }
    }
}
