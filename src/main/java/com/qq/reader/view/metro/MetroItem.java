/*
 * A serializable menu entry holding an id, a name and an optional count, which also writes itself
 * into a statistics data set as a text item.
 */
package com.qq.reader.view.metro;

import com.qq.reader.statistics.data.DataSet;

import java.io.Serializable;

import unnamed.DataCollector;

public class MetroItem implements Serializable, DataCollector {

	private static final long serialVersionUID = 8509991005723638947L;

	/**
	 * Marks the special plus entry; collect checks for the same value.
	 */
	public final static int METRO_PLUS = -100;

	private int mId;

	private String mName;
	private int mCount;

	public MetroItem(int id, String name) {
		mId = id;
		mName = name;
		// -1 stands for "no count given".
		mCount = -1;
	}

	public MetroItem(int id, String name, int count) {
		mId = id;
		mName = name;
		mCount = count;
	}

	public int getId() {
		return mId;
	}

	public String getName() {
		return mName;
	}

	public String getDisplayName() {
		return mName;
	}

	public boolean isExpired(){
		return false;
	}

	public int getCount() {
		return mCount;
	}

	public String getmEngineType() {
		return null;
	}

	@Override
	public void collect(DataSet event) {
		event.put2("dt", "text");
		// The plus entry reports a fixed id string; every other entry reports its name.
		if (mId == -100) {
			event.put2("did", "baidu_plus");

		} else {
			event.put2("did", mName);
		}
	}
}
