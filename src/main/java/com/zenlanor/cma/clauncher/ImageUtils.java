/*
 * Icon helpers. One renders any drawable into a square bitmap of the system icon size times a
 * factor, clipped to rounded corners. The other fetches and decodes a bitmap over HTTP.
 */
package com.zenlanor.cma.clauncher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class ImageUtils {

	/** The drawable at the launcher's icon size times scale, its corners rounded. */
	public static BitmapDrawable createRoundedIcon(Drawable drawable, Context context, int scale) {
		// Example: a 48-pixel icon size with scale 2 gives a 96-pixel bitmap with a corner radius
		// of 16.
		int size = context.getResources().getDimensionPixelSize(android.R.dimen.app_icon_size) * scale;
		Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Path corners = new Path();
		corners.addRoundRect(new RectF(0, 0, size, size), size / 6f, size / 6f, Path.Direction.CW);
		canvas.clipPath(corners);
		// setBounds stretches the drawable to fill the whole square, whatever its own aspect
		// ratio.
		drawable.setBounds(0, 0, size, size);
		drawable.draw(canvas);
		return new BitmapDrawable(context.getResources(), bitmap);
	}

	/** Downloads and decodes an image; what does not arrive or decode is an IOException. */
	public static Bitmap loadBitmap(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			InputStream in = conn.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			// decodeStream returns null for data it cannot decode. Throwing here gives callers a
			// single failure path for both network and decoding problems.
			if (bitmap == null) {
				throw new IOException("not an image: " + url);
			}
			return bitmap;
		} finally {
			conn.disconnect();
		}
	}
}
