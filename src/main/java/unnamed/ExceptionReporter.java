/*
 * Buffers exception records and sends them as one JSON array through an UploadExceptionTask on the
 * shared ReaderTaskExecutor. addException decides whether to queue a record or flush, and
 * uploadPending serializes the queue and submits the task. The queue and the last-flush time are
 * shared state, guarded by the synchronized addException, which calls uploadPending while holding
 * the lock.
 */
package unnamed;

import android.content.Context;

import com.qq.reader.common.exception.UploadExceptionTask;
import com.qq.reader.common.readertask.ordinal.ReaderNetListenerTask;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects exceptions and uploads them in batches at most once a minute.
 */
public class ExceptionReporter {
	public static ExceptionReporter instance;
	public ArrayList<ExceptionRecord> pendingExceptions;
	public long lastUploadTime;

	/**
	 * The context argument is not stored. A zero lastUploadTime means no record has arrived yet.
	 */
	public ExceptionReporter(Context context) {
		pendingExceptions = new ArrayList<ExceptionRecord>();
		lastUploadTime = 0;
	}

	public static synchronized ExceptionReporter getInstance(Context context) {
		if (instance == null) {
			instance = new ExceptionReporter(context);
		}
		return instance;
	}

	public synchronized void addException(ExceptionRecord e) {
		if (e == null)
			return;
		long nowTime = System.currentTimeMillis();
		// The one-minute window starts at the first record. For example, a first record at time T
		// sets lastUploadTime to T, a record at T+30s is queued, and one at T+61s triggers the
		// flush.
		if (lastUploadTime == 0)
			lastUploadTime = nowTime;
		// After a minute, or for a bookstand_open record, the pending batch is uploaded; the
		// record that triggers the upload is sent with that batch.
		if (nowTime - lastUploadTime >= 60 * 1000
				|| "bookstand_open".equals(e.getType())) {
			pendingExceptions.add(e);
			uploadPending();
			lastUploadTime = nowTime;
			// Clearing straight after the upload is harmless because uploadPending has already
			// turned the queue into a string before handing it to the task.
			pendingExceptions.clear();
		} else {
			// While waiting for a flush, at most ten records are kept; any further records in the
			// same window are dropped.
			if (pendingExceptions != null && pendingExceptions.size() < 10)
				pendingExceptions.add(e);
		}
	}

	/**
	 * Returns without submitting anything when the queue is empty. Each record becomes an object
	 * with six keys: exception, type, time, uid, url and downloadurl.
	 */
	public final void uploadPending() {
		if (pendingExceptions == null || pendingExceptions.size() == 0)
			return;

		String string = null;
		JSONArray array = new JSONArray();
		try {
			JSONObject object;
			Iterator<ExceptionRecord> iterator = pendingExceptions.iterator();
			while (iterator.hasNext()) {
				ExceptionRecord exception = iterator.next();
				object = new JSONObject();
				object.put("exception", exception.getException());

				object.put("type", exception.getType());
				object.put("time", exception.getTime());
				object.put("uid", exception.getUid());
				object.put("url", exception.getUrl());
				object.put("downloadurl", exception.getDownloadUrl());

				array.put(object);
			}
			string = array.toString();

		} catch (JSONException ex) {
			ex.printStackTrace();
		}

		// The callbacks are empty, so the upload's success or failure has no effect on this class.
		UploadExceptionTask task = new UploadExceptionTask(
				new ReaderTaskCallback() {

					@Override
					public void onFinish(ReaderNetListenerTask task,
							InputStream inputStream, long messageID) {

					}

					@Override
					public void onError(ReaderNetListenerTask task, Exception e) {

					}

				}, string);
		ReaderTaskExecutor.getInstance().execute(task);

	}
}
