/*
 * Hosts the book library screen: a static starter puts a category type into the Intent, the
 * activity inflates a layout that holds the library fragment, and getCategoryType reads the
 * category back from the Intent.
 */
package com.qq.reader.module.bookstore.qnative.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qq.reader.R;
import com.qq.reader.activity.ReaderBaseActivity;

public class NativeBookLibraryActivity extends ReaderBaseActivity {

	public static final String CATEGORY_TYPE = "categoryType";

	public static void startNativeBookLibraryActivity(Context context,
			String categoryType) {
		Intent intent = new Intent(context, NativeBookLibraryActivity.class);
		intent.putExtra(CATEGORY_TYPE, categoryType);
		context.startActivity(intent);
	}

	/**
	 * Returns null when the activity was started without this extra.
	 */
	public String getCategoryType() {
		return getIntent().getStringExtra(CATEGORY_TYPE);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.native_book_library_activity);

		initFragment();
	}

	/**
	 * Must run after setContentView, since the fragment is looked up by id in the inflated layout.
	 */
	public final void initFragment() {
		NativeBookStoreConfigStackTabFragment newFragment = (NativeBookStoreConfigStackTabFragment) getSupportFragmentManager()
				.findFragmentById(R.id.fragment_book_library);
	}

}
