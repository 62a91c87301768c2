/*
 * Loads a book detail page by fetching every composer's URL in parallel and merging the results.
 * Each request becomes an Observable that emits its composer once the protocol task answers, even
 * on a connection or parse error, so the zip can fire once every request has answered. The zip
 * takes the data of the ready "INFO" composer as the base JSON and passes it to every composer.
 * That JSON is then stored in the page, saved, serialized into the cache under the page URL, and
 * success is signalled.
 */
package com.qq.reader.module.bookdetail;

import android.content.Context;
import android.text.TextUtils;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;
import com.qq.reader.module.bookstore.qnative.net.NativeDataProtocolTask;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.bookstore.qnative.storage.task.LoadNativePageDataTask;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.FuncN;
import rx.schedulers.Schedulers;
import unnamed.CacheManager;
import unnamed.PageComposer;
import unnamed.ProtocolTaskListener;
import unnamed.ReaderTaskExecutor;

public class BookDetailPageDataTask extends LoadNativePageDataTask {

	private static final long serialVersionUID = 1L;
	/**
	 * Composers with an empty URL are skipped and take no part in the zip.
	 */
	private List<PageComposer> mComposers;

	public BookDetailPageDataTask(Context context, NativeBasePage page, List<PageComposer> composers) {
		super(context, page);
		mComposers = composers;
	}

	private void handleNetData(JSONObject jsonData){
		// jsonData is null when no ready INFO composer answered.
		if (jsonData == null || jsonData.length() == 0) {
			onError(new Exception("pageJson is null"));
			return;
		}
		try {
			mPage.setJsonData(jsonData);
			// The page's isFirstIndex decides whether the server code counts as success; if not,
			// nothing is saved or cached.
			boolean isFirstOk = mPage.isFirstIndex(jsonData.optInt("code"));
			if (!isFirstOk) {
				onError(new Exception("reader server code error ,error code : " + jsonData.optInt("code")));
				return;
			}
			mPage.saveData(jsonData.toString());
			ByteArrayInputStream byteArrayInputStream = null;
			ByteArrayOutputStream byteArrayOutputStream = null;
			// The page is serialized in memory and then written to the cache; both streams are
			// closed in the finally block.
			try {
				byteArrayOutputStream = new ByteArrayOutputStream();
				mPage.serialize(byteArrayOutputStream);
				byteArrayInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
				CacheManager.getInstance().saveCache(mPage.getPageUrl(), byteArrayInputStream, null);
			} finally {
				if (byteArrayInputStream != null) {
					byteArrayInputStream.close();
				}

				if (byteArrayOutputStream != null) {
					byteArrayOutputStream.close();
				}
			}
			// Success is signalled only after the cache write, so a serialization failure ends in
			// onError instead.
			notifyLoadPageDataSuccess(false);
		} catch (Exception e) {
			onError(e);
		}
	}

	private Observable<JSONObject> zipNetObservable() {
		List<Observable<?>> list = new ArrayList<>();
		for (int i = 0; i < mComposers.size(); i++) {
			final PageComposer b = mComposers.get(i);
			if (!TextUtils.isEmpty(b.getUrl())) {
				list.add(Observable.create(new Observable.OnSubscribe<PageComposer>() {
					@Override
					public void call(final Subscriber<? super PageComposer> subscriber) {
						NativeDataProtocolTask task = new NativeDataProtocolTask();
						task.registerNetTaskListener(new ProtocolTaskListener() {
							@Override
							public void onConnectionError(ReaderProtocolTask tag, Exception error) {
								error.printStackTrace();
								// The composer is still emitted so the zip does not stall; its
								// isReady result then decides whether its data is used.
								subscriber.onNext(b);
								subscriber.onCompleted();
							}

							@Override
							public void onConnectionRecieveData(ReaderProtocolTask tag, String data, long length) {
								try {
									JSONObject jsonObject = new JSONObject(data);
									b.parseData(jsonObject);
								} catch (Exception e) {
									e.printStackTrace();
								} finally {
									// Emitting in finally makes a parse failure behave like a
									// completed but unparsed response.
									subscriber.onNext(b);
									subscriber.onCompleted();
								}
							}
						});
						task.setPage(mPage);
						task.setUrl(b.getUrl());
						task.setPriority(getPriority());
						ReaderTaskExecutor.getInstance().execute(task);
					}
				}));
			}
		}
		return Observable.zip(list, new FuncN<JSONObject>() {
			@Override
			public JSONObject call(Object... args) {

				JSONObject baseInfo = null;
				for (Object obj : args) {
					if (obj instanceof PageComposer) {
						PageComposer b = (PageComposer) obj;
						// The first ready INFO composer wins and the search stops there.
						if ("INFO".equals(b.key()) && b.isReady()) {
							baseInfo = b.getData();
							break;
						}
					}
				}

				if (baseInfo != null) {
					for (Object obj : args) {
						if (obj instanceof PageComposer) {
							PageComposer b = (PageComposer) obj;
							// Every composer, including INFO itself, receives the same base JSON.
							b.setData(baseInfo);
						}
					}
				}
				return baseInfo;
			}
		});
	}

	@Override
	public void tryDownloadPage() {
		// Both subscription and observation run on IO threads, so handleNetData runs off the main
		// thread.
		zipNetObservable().subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
				.subscribe(new Subscriber<JSONObject>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						// The Throwable is wrapped because the task's onError takes an Exception.
						BookDetailPageDataTask.this.onError(new Exception(e));
					}

					@Override
					public void onNext(JSONObject jsonObject) {
						handleNetData(jsonObject);
					}
				});
	}
}
