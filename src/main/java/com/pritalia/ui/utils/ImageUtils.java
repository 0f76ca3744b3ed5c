package com.pritalia.ui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.pritalia.helper.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ImageUtils {
    private static final Logger LOGGER = Logger.getLogger(ImageUtils.class);

    /**
     * Decodes the image at the url off the main thread, then sets it on the view on the main thread.
     */
    public static void loadImageIntoView(Context context, ImageView view, String url) {
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                // decodeStream gives null for data it can't decode, which clears the view's image.
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // Views may only be touched on the main thread.
                new Handler(Looper.getMainLooper()).post(() -> view.setImageBitmap(bitmap));
            } catch (IOException e) {
                LOGGER.e("Error loading image " + url, e);
            }
        }).start();
    }
}
