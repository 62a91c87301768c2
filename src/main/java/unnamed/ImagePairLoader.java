/*
 * Loads the two bitmaps of a catalog entry off the main thread and notifies the callback on the
 * main thread when done. load stores the entry, fills the two-slot images array with fresh items
 * and subscribes. The mapping step writes each bitmap into those same items, so getFirstImage and
 * getSecondImage read the results once the callback has run. A new load or cancel unsubscribes the
 * previous request.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class ImagePairLoader
{

	public BookCatalog2 info;

	public LoadCallback callback;

	public interface LoadCallback
	{
		void onLoaded();
	}

	public Subscription subscription;

	public Context context;

	public ImagePairLoader(Context context, LoadCallback callback)
	{
		this.callback = callback;
		this.context = context;
	}

	public static class ImageItem2
	{
		public String url;

		public Bitmap bitmap;
	}

	public ImageItem2[] images = new ImageItem2[2];

	/**
	 * Fills each item in place. An empty URL leaves its bitmap null. A URL that UrlUtils.isHttpUrl
	 * accepts goes through ImageLoader3 with a 5000 ms timeout and data disk caching. Any other
	 * URL is parsed as an integer resource id and decoded into a mutable bitmap.
	 */
	public final Single<ImageItem2> loadImages(ImageItem2[] imageItems, Context context)
	{

		Single<ImagePairLoader.ImageItem2> ret = Single.from(imageItems).map(
				new Function<ImageItem2, ImageItem2>()
				{
					@Override
					public ImageItem2 call(ImageItem2 imageItem)
					{
						if (TextUtils.isEmpty(imageItem.url))
						{
							return imageItem;
						}
						if (UrlUtils.isHttpUrl(imageItem.url))
						{
							imageItem.bitmap = ImageLoader3.with(context).loadBitmap(imageItem.url, 5000, TimeUnit.MILLISECONDS,
									DiskCacheStrategy.DATA);
						}
						else
						{
							Resources res = context.getResources();
							BitmapFactory.Options options = new BitmapFactory.Options();
							options.inMutable = true;
							// Integer.parseInt throws NumberFormatException for any non-numeric
							// string.
							imageItem.bitmap = BitmapFactory.decodeResource(res, Integer.parseInt(imageItem.url),
									options);
						}
						return imageItem;
					}
				});
		return ret;
	}

	public Bitmap getFirstImage()
	{
		if (images[0] != null)
		{
			return images[0].bitmap;
		}
		return null;
	}

	public Bitmap getSecondImage()
	{
		if (images[1] != null)
		{
			return images[1].bitmap;
		}
		return null;
	}

	public String formatDate()
	{
		if (info != null)
		{
			// Uses the loaded entry's time, or today when nothing has been loaded yet.
			return new SimpleDateFormat("yyyy.MM.dd").format(info.time);
		}
		else
		{
			return new SimpleDateFormat("yyyy.MM.dd").format(new Date());
		}
	}

	public void reload()
	{
		// Reuses the last entry; before any load, info is null and load returns at once.
		load(info);
	}

	public void cancel()
	{
		if (subscription != null)
		{
			subscription.unsubscribe();
		}
	}

	public void load(BookCatalog2 catalog)
	{
		if (catalog == null)
		{
			return;
		}
		// The earlier request is unsubscribed before the images array is refilled with new items.
		if (subscription != null)
		{
			subscription.unsubscribe();
		}
		// 然后走异步线程请求
		this.info = catalog;

		images[0] = new ImageItem2();
		images[0].url = catalog.firstImageUrl;
		images[1] = new ImageItem2();
		images[1].url = catalog.secondImageUrl;

		subscription = loadImages(images, context).subscribeOn(Schedulers.io())
				.observeOn(MainScheduler.mainThread())
				.subscribe(new RequestTrackingSubscriber<ImageItem2>()
				{

					@Override
					public void onNext(ImageItem2 i)
					{

					}

					@Override
					public void onError(Throwable t)
					{
						if (callback != null)
						{
							callback.onLoaded();
						}
					}

					// The callback fires on completion and on an error; an image that did not load
					// keeps a null bitmap.
					@Override
					public void onCompleted()
					{
						if (callback != null)
						{
							callback.onLoaded();
						}
					}
				});
	}
}
