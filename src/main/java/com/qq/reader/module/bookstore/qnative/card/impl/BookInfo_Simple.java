/*
 * Shows one book as a name, a "category | author" line, an introduction and a recommended badge.
 * setBookInfo measures the name and category line with measureTotalWidth against the screen width
 * less a margin. If they overflow, it shortens them with ellipsizeText before setting the text.
 */
package com.qq.reader.module.bookstore.qnative.card.impl;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.reader.R;

import unnamed.BookItem;
import unnamed.DbConstants;

public class BookInfo_Simple extends LinearLayout {
	public BookInfo_Simple(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(
				R.layout.localstore_card_bookinfo_simple, this, true);
		bindViews();
	}

	public TextView nameView;
	public TextView typeAndAuthorView;
	public TextView introductionView;
	public ImageView recommendedView;

	public final void bindViews() {
		nameView = (TextView) findViewById(R.id.bookinfo_name);
		introductionView = (TextView) findViewById(R.id.bookinfo_introduction);
		typeAndAuthorView = (TextView) findViewById(R.id.bookinfo_typeandauthor);
		recommendedView = (ImageView)findViewById(R.id.bookinfo_recommended);
	}

	public void setBookInfo(BookItem book) {
		String author = book.getAuthor();
		String name = book.getBookName();

		// Upper bound for the name plus the category line, computed from
		// DbConstants.screenWidth minus a dimension offset.
		float maxTexWidth =  DbConstants.screenWidth - getContext().getResources().getDimensionPixelOffset(R.dimen.common_dp_20);
		float preferWidth = measureTotalWidth(name, author, book.getCategoryName());
		// On overflow the author is shortened first, to no fewer than 6 characters, and the total
		// is measured again; the name is shortened, to no fewer than 2, only if it still
		// overflows.
		if ( preferWidth > maxTexWidth ){
			float diff = preferWidth - maxTexWidth;
			author = ellipsizeText(typeAndAuthorView,author, diff, 6);
			preferWidth = measureTotalWidth(name, author, book.getCategoryName());
			if ( preferWidth > maxTexWidth ){
				diff = preferWidth - maxTexWidth;
				name = ellipsizeText(nameView,name, diff, 2);
			}
		}
		nameView.setText(name);
		typeAndAuthorView.setText(book.getCategoryName() + " | " + author);
		introductionView.setText(book.getIntro());

		// Only flag value 1 shows the badge; any other value hides it.
		if ( book.getRecommendFlag() == 1 ){
			recommendedView.setVisibility(View.VISIBLE);
		}else{
			recommendedView.setVisibility(View.GONE);
		}


	}

	/**
	 * Builds the "type | author" string exactly as setBookInfo displays it, so the measured width
	 * matches the shown line.
	 */
	public final float measureTotalWidth(String name,String author,String type){

		float nameW = measureTextWidth(nameView,name);
		float typeW = measureTextWidth(typeAndAuthorView,type + " | " + author);

		int spaceW = getContext().getResources().getDimensionPixelOffset(R.dimen.common_dp_31);

		return nameW + spaceW + typeW;
	}


	/**
	 * Each pass drops the last two characters, adds an ellipsis and measures again. The loop ends
	 * when src is shorter than minTextLength or when the width condition fails.
	 */
	public final String ellipsizeText(TextView textView,String src,float diffWidth,
										  int minTextLength){
		float srcTextWidth = measureTextWidth(textView, src);

		float currentSpaceWidth = 1080;

		// Shorten the text until it has become at least diffWidth narrower
		while(src.length() >= minTextLength && srcTextWidth - currentSpaceWidth < diffWidth){
			src = src.substring(0, src.length() -2) +"…";
			currentSpaceWidth = measureTextWidth(textView, src);
		}

		return  src;
	}

	/**
	 * The cast requires the view to have LinearLayout.LayoutParams, and its left and right margins
	 * count toward the width.
	 */
	public static float measureTextWidth(TextView textView,String text){
		TextPaint paint = textView.getPaint();
		float textWidth = paint.measureText(text);

		LinearLayout.LayoutParams params = (LayoutParams) textView.getLayoutParams();

		textWidth += params.leftMargin + params.rightMargin;

		return textWidth;
	}
}
