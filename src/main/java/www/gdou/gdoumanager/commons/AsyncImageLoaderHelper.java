/*
 * loadDrawable returns the cached image or null; on null the caller keeps its placeholder and
 * waits for ImageCallback. The callback runs on the main thread once a background download
 * decodes.
 */
package www.gdou.gdoumanager.commons;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;

//图片异步加载：已加载的图片直接返回，否则在后台下载后在主线程回调
public class AsyncImageLoaderHelper {
	/**
	 * Filled only from the Runnable posted to the main thread; entries are never removed, so it
	 * grows by one per distinct URL loaded.
	 */
	private HashMap<String, Drawable> imageCache = new HashMap<String, Drawable>();
	private Handler handler = new Handler(Looper.getMainLooper());

	public interface ImageCallback {
		public void imageLoaded(Drawable imageDrawable, String imageUrl);
	}

	public Drawable loadDrawable(final String imageUrl, final ImageCallback imageCallback) {
		if (imageCache.containsKey(imageUrl)) {
			return imageCache.get(imageUrl);
		}
		// A second call for the same URL before the first finishes starts another thread; the
		// later result overwrites the cache entry.
		new Thread() {
			@Override
			public void run() {
				try {
					InputStream input = new URL(imageUrl).openStream();
					final Drawable drawable = Drawable.createFromStream(input, "src");
					input.close();
					// A stream that does not decode gives null, and then nothing is cached and no
					// callback runs.
					if (drawable != null) {
						handler.post(new Runnable() {
							public void run() {
								imageCache.put(imageUrl, drawable);
								imageCallback.imageLoaded(drawable, imageUrl);
							}
						});
					}
				} catch (Exception e) {
					// 地址为空或无法下载时不回调，保留占位图
				}
			}
		}.start();
		return null;
	}
}
