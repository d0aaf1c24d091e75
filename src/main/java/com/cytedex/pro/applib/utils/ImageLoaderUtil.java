/*
 * Each public entry point builds a Source, either fromUrl or a video-frame retriever, and passes
 * it to load with an optional target size and a corner radius already converted to pixels. load
 * sets any placeholder at once, produces and reshapes the bitmap on a new thread, and posts only a
 * non-null result back to the main looper. Nothing is cached, so each call fetches again.
 */
package com.cytedex.pro.applib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * Loads pictures (from a URL, or a frame of a video) on a background thread and sets them on an
 * ImageView on the main thread. Corner radii are in dp. A failed load leaves the view as it was.
 */
public class ImageLoaderUtil {

    /**
     * Produces a bitmap off the main thread; a null return or a thrown exception means nothing is
     * shown.
     */
    private interface Source {
        Bitmap get() throws Exception;
    }

    public static void loadImage(Context context, ImageView view, String url, Drawable placeholder) {
        load(view, placeholder, fromUrl(url), 0, 0, 0);
    }

    public static void loadRoundImage(Context context, ImageView view, String url,
                                      Drawable placeholder, int radius) {
        load(view, placeholder, fromUrl(url), 0, 0, dp(context, radius));
    }

    /**
     * width and height in pixels; a 0 in either keeps the picture's own size.
     */
    public static void loadRoundImage(Context context, ImageView view, int width, int height,
                                      String url, int radius) {
        load(view, null, fromUrl(url), width, height, dp(context, radius));
    }

    /**
     * Shows a frame of the video at path (a file path or an http(s) address).
     */
    public static void loadCover(ImageView view, final String path, Context context) {
        load(view, null, new Source() {
            @Override
            public Bitmap get() throws Exception {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    // Addresses starting with http use the overload that takes a URI with headers,
                    // here none; anything else is opened as a file path.
                    if (path.startsWith("http")) {
                        retriever.setDataSource(path, new HashMap<String, String>());
                    } else {
                        retriever.setDataSource(path);
                    }
                    // With no time given, the retriever chooses a representative frame itself.
                    return retriever.getFrameAtTime();
                } finally {
                    // Released in finally so its native resources are freed even when reading the
                    // frame fails.
                    retriever.release();
                }
            }
        }, 0, 0, 0);
    }

    /**
     * Multiplies by screen density, e.g. 8 at a density of 2.0 gives 16 pixels.
     */
    private static float dp(Context context, int value) {
        return value * context.getResources().getDisplayMetrics().density;
    }

    private static Source fromUrl(final String url) {
        return new Source() {
            @Override
            public Bitmap get() throws Exception {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                try {
                    InputStream in = conn.getInputStream();
                    // An error status makes getInputStream throw, and data that is not an image
                    // decodes to null; load treats both as nothing to show.
                    return BitmapFactory.decodeStream(in);
                } finally {
                    conn.disconnect();
                }
            }
        };
    }

    private static void load(final ImageView view, Drawable placeholder, final Source source,
                             final int width, final int height, final float radius) {
        if (placeholder != null) {
            view.setImageDrawable(placeholder);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap;
                try {
                    bitmap = source.get();
                    if (bitmap == null) {
                        return;
                    }
                    // Scaling happens before rounding, so the corner radius applies to the final
                    // size.
                    if (width > 0 && height > 0) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                    }
                    if (radius > 0) {
                        bitmap = round(bitmap, radius);
                    }
                } catch (Exception e) {
                    return;
                }
                final Bitmap result = bitmap;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        view.setImageBitmap(result);
                    }
                });
            }
        }).start();
    }

    /**
     * Paints the source as a shader-filled rounded rectangle onto a new transparent bitmap of the
     * same size, so the pixels outside each corner arc stay transparent; the source bitmap is left
     * as it was.
     */
    private static Bitmap round(Bitmap src, float radius) {
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP only affects drawing beyond the bitmap's edges, which the rectangle never reaches.
        paint.setShader(new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(out).drawRoundRect(new RectF(0, 0, src.getWidth(), src.getHeight()),
                radius, radius, paint);
        return out;
    }
}
