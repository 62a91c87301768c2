/*
 * Fetches note content for a book position (bid, seq, offset, size) through a
 * ParagraphNoteContentTask run on ReaderTaskExecutor and reports to a ParagraphCallback by
 * sequence number. On a zero code the raw JSON is saved with CacheManager under the task's URL and
 * the parsed object goes into NoteCache. Each fetch replaces noteTask, so cancelTask reaches only
 * the latest request.
 */
package unnamed;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;
import com.qq.reader.common.readertask.protocol.ParagraphNoteContentTask;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.json.JSONObject;

public class ParagraphNoteLoader {

	public ParagraphNoteContentTask noteTask;

	public void cancelTask() {
		if (null != noteTask) {
			ReaderTaskExecutor.getInstance().cancelTask(noteTask);
		}
	}

	// size 小于 0 时不发起请求
	public void fetchNote(final long bid, final long seq, final long offset, final int size,
	        final ParagraphCallback callback) {
		// request note
		if (size < 0) {
			return;
		}

		// seq is narrowed to int for the task and for every callback.
		noteTask = new ParagraphNoteContentTask(bid, (int) seq, offset, size, new ProtocolTaskListener() {

			@Override
			public void onConnectionError(ReaderProtocolTask protocolTask, Exception e) {

				if (null != callback) {
					callback.onFailure((int) seq);
				}
			}

			@Override
			public void onConnectionRecieveData(ReaderProtocolTask protocolTask, String jsonData, long userData) {
				try {
					JSONObject joData = new JSONObject(jsonData);
					// A missing code reads as -1, which counts like any nonzero code and is
					// reported as failure.
					int code = joData.optInt("code", -1);
					if (code == 0) {

						// The raw response is cached only when it has a data key; the success
						// callback runs for a zero code either way.
						if (joData.has("data")) {
							// 缓存整个json信息
							ByteArrayOutputStream outputStream = null;
							ByteArrayInputStream inputStream = null;
							try {
								outputStream = new ByteArrayOutputStream();
								outputStream.write(jsonData.getBytes("UTF-8"));
								inputStream = new ByteArrayInputStream(outputStream.toByteArray());
								CacheManager.getInstance().saveCache(protocolTask.getUrl(), inputStream, null);
							} finally {
								if (null != inputStream) {

									inputStream.close();
								}
								if (null != outputStream) {

									outputStream.close();
								}
							}
						}

						if (null != callback) {

							callback.onSuccess((int) seq, protocolTask.getUrl());
							NoteCache.put(protocolTask.getUrl(),joData);
						}
					} else {

						if (null != callback) {

							callback.onFailure((int) seq);
						}
					}

				} catch (Exception e) {
					// Malformed JSON, caching errors and even an exception thrown by onSuccess all
					// end here and are reported through onFailure.
					e.printStackTrace();
					if (null != callback) {

						callback.onFailure((int) seq);
					}
				}
			}
		});

		ReaderTaskExecutor.getInstance().execute(noteTask);
	}

	public interface ParagraphCallback {

		public void onSuccess(int seq, String url);

		public void onFailure(int seq);
	}
}
