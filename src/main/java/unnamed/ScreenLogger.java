/*
 * Keeps up to 100 log lines, newest first, and shows them in a TextView on an attached activity.
 * addLine updates the list, refreshText rebuilds the text and posts it to the main thread, and
 * attachTo finds or creates the view and redraws, so lines added earlier appear then.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.reader.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 缓存日志，显示在屏幕上
 */
public class ScreenLogger
{

	public static boolean isLogEnabled()
	{
		return false;
	}

	public static ScreenLogger instance;

	public static ScreenLogger getInstance()
	{
		// Double-checked locking creates one shared instance lazily.
		if (instance == null)
		{
			synchronized (ScreenLogger.class)
			{
				if (instance == null)
				{
					instance = new ScreenLogger();
				}
			}
		}

		return instance;
	}

	public Handler handler;

	public ScreenLogger()
	{
		this.handler = new Handler(Looper.getMainLooper());
	}

	public int logViewId = R.id.txt_log_screen_out;

	public TextView logView;

	public List<String> lines;

	{
		lines = new ArrayList<String>();
	}

	public StringBuilder buffer;

	{
		buffer = new StringBuilder();
	}

	public void addLine(String line)
	{
		if (lines != null)
		{
			if (lines.size() > 0)
			{
				// Inserting at index 0 keeps the newest line first, so once the list passes 100
				// the oldest is removed from the end.
				lines.add(0, line);
			}
			else
			{
				lines.add(line);
			}

			if (lines.size() > 100)
			{
				lines.remove(lines.size() - 1);
			}

		}

		refreshText();

	}

	public void attachTo(Activity activity)
	{

		if (activity != null)
		{
			View v = activity.findViewById(logViewId);
			if (v instanceof TextView)
			{
				this.logView = (TextView)v;
			}
			else
			{
				this.logView = new TextView(activity);
				this.logView.setTextSize(8);
				this.logView.setTextColor(Color.GREEN);
				logView.setId(logViewId);
				this.logView.setBackgroundColor(0x88000000);

				// The new view gets half the screen width and height from DbConstants.
				ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(DbConstants.screenWidth / 2, DbConstants.screenHeight / 2);
				activity.getWindow().addContentView(logView, params);
			}
			refreshText();
		}
	}

	public final void refreshText()
	{
		buffer.delete(0, buffer.length());
		for (String s : lines)
		{
			// Each line is cut to at most 300 characters and followed by a blank line.
			buffer.append(s.substring(0, Math.min(300, s.length()))).append("\n").append("\n");
		}
		// The TextView is only touched on the main thread, through the handler built on the main
		// looper.
		this.handler.post(refreshRunnable);
	}

	public Runnable refreshRunnable = new Runnable()
	{
		@Override
		public void run()
		{

			if (logView != null)
			{
				logView.setText(buffer.toString());
			}
		}
	};
}
