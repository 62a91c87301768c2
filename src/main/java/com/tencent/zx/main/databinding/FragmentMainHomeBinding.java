/*
 * Declares the typed handle for the home fragment layout: public final fields for its clickable
 * rows and text views, plus the MainHomeVM variable the layout binds. Subclasses fill the fields
 * through the constructor and implement setViewModel; getViewModel only returns the stored field.
 * The static bind and inflate overloads pass the default DataBindingUtil component to deprecated
 * overloads. Those resolve R.layout.fragment_main_home and cast the binding to this type.
 */
package com.tencent.zx.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.main.R;
import com.tencent.zx.main.mvvm.viewmodel.MainHomeVM;

import androidx.databinding.DataBindingUtil;

/**
 * Generated DataBinding class: FragmentMainHomeBinding.java
 **/
public abstract class FragmentMainHomeBinding extends ViewDataBinding {

	// views
	public final android.widget.ImageView ivRecommendBook;
	public final android.widget.LinearLayout llNoticeLayout;
	public final android.widget.LinearLayout llReadLayout;
	/**
	 * rlArtMuseumLayout and rlMuseumLayout are typed as plain View, so only View methods are
	 * available on them without a cast.
	 */
	public final android.view.View rlArtMuseumLayout;
	public final android.view.View rlMuseumLayout;
	/**
	 * rllQa, rtvZwApp, tv1 and tv2 use RRelativeLayout and RTextView from the com.ruffian widget
	 * library, not the platform widgets.
	 */
	public final com.ruffian.library.widget.RRelativeLayout rllQa;
	public final com.ruffian.library.widget.RTextView rtvZwApp;
	public final com.ruffian.library.widget.RTextView tv1;
	public final com.ruffian.library.widget.RTextView tv2;
	public final android.widget.TextView tv3;
	public final android.widget.TextView tv4;
	public final android.widget.TextView tv5;
	public final android.widget.TextView tv6;
	public final android.widget.TextView tv7;
	public final android.widget.TextView tvAcademyNoticeNew;
	public final android.widget.TextView tvForum;
	public final android.widget.TextView tvQA;
	public final android.widget.TextView tvReadingGuideNew;
	// variables
	public MainHomeVM mViewModel;

	/**
	 * Each argument becomes the matching final field. A subclass may pass null for a view its
	 * layout lacks, as the 2300x1500 implementation does for ivRecommendBook, so that field can be
	 * null.
	 */
	public FragmentMainHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
			, android.widget.ImageView ivRecommendBook
			, android.widget.LinearLayout llNoticeLayout
			, android.widget.LinearLayout llReadLayout
			, android.view.View rlArtMuseumLayout
			, android.view.View rlMuseumLayout
			, com.ruffian.library.widget.RRelativeLayout rllQa
			, com.ruffian.library.widget.RTextView rtvZwApp
			, com.ruffian.library.widget.RTextView tv1
			, com.ruffian.library.widget.RTextView tv2
			, android.widget.TextView tv3
			, android.widget.TextView tv4
			, android.widget.TextView tv5
			, android.widget.TextView tv6
			, android.widget.TextView tv7
			, android.widget.TextView tvAcademyNoticeNew
			, android.widget.TextView tvForum
			, android.widget.TextView tvQA
			, android.widget.TextView tvReadingGuideNew
	) {
		// _localFieldCount goes to ViewDataBinding unchanged before any field is assigned.
		super(_bindingComponent, _root, _localFieldCount);
		this.ivRecommendBook = ivRecommendBook;
		this.llNoticeLayout = llNoticeLayout;
		this.llReadLayout = llReadLayout;
		this.rlArtMuseumLayout = rlArtMuseumLayout;
		this.rlMuseumLayout = rlMuseumLayout;
		this.rllQa = rllQa;
		this.rtvZwApp = rtvZwApp;
		this.tv1 = tv1;
		this.tv2 = tv2;
		this.tv3 = tv3;
		this.tv4 = tv4;
		this.tv5 = tv5;
		this.tv6 = tv6;
		this.tv7 = tv7;
		this.tvAcademyNoticeNew = tvAcademyNoticeNew;
		this.tvForum = tvForum;
		this.tvQA = tvQA;
		this.tvReadingGuideNew = tvReadingGuideNew;
	}
	// getters and setters
	public abstract void setViewModel(MainHomeVM viewModel);

	/**
	 * Returns whatever the last setViewModel stored, or null before any call.
	 */
	public MainHomeVM getViewModel() {
		return mViewModel;
	}
	public static FragmentMainHomeBinding bind(View view
	) {
		// Uses the app-wide component from DataBindingUtil.
		return bind(view, DataBindingUtil.getDefaultComponent());
}

	public static FragmentMainHomeBinding inflate(LayoutInflater inflater
			, ViewGroup root
			, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}


	@Deprecated
	public static FragmentMainHomeBinding bind(View view,
													 Object bindingComponent) {
		// The cast assumes the library returns a binding of this type for
		// R.layout.fragment_main_home.
		return (FragmentMainHomeBinding)bind(bindingComponent, view, R.layout.fragment_main_home);
	}

	@Deprecated
	public static FragmentMainHomeBinding inflate(LayoutInflater inflater
			, ViewGroup root
			, boolean attachToRoot
			, Object bindingComponent) {
		return (FragmentMainHomeBinding)inflateInternal(inflater, R.layout.fragment_main_home, root, attachToRoot, bindingComponent);
	}
	public static FragmentMainHomeBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static FragmentMainHomeBinding inflate(LayoutInflater inflater
			, Object bindingComponent) {
		// Inflated without a parent and not attached, so the caller adds the root itself.
		return (FragmentMainHomeBinding)inflateInternal(inflater, R.layout.fragment_main_home, null, false, bindingComponent);
	}
}
