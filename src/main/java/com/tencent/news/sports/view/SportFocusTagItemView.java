/*
 * A tag view that inflates its own layout and exposes its label and inner root through getters and
 * setters, so callers can fill or restyle them.
 */
package com.tencent.news.sports.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.news.vertical.portfolio.R;

/**
 * 热门关注的自定义标签
 */
@SuppressLint("NewApi")
public class SportFocusTagItemView extends LinearLayout {
	private Context context;

	public TextView getmText() {
		return this.mText;
	}

	private TextView mText;

	/**
	 * Only swaps the stored reference; the given view is not added to this layout, so the inflated
	 * label stays on screen.
	 */
	public void setmText(TextView mtext) {
		this.mText = mtext;
	}

	private LinearLayout mRoot;

	public LinearLayout getmRoot() {
		return mRoot;
	}

	public void setmRoot(LinearLayout mroot) {
		this.mRoot = mroot;
	}

	public SportFocusTagItemView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public SportFocusTagItemView(Context context, AttributeSet attrs,
								 int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

	/**
	 * Every constructor ends here, so both children are found once the layout is attached to this
	 * view.
	 */
	private void initView() {
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		layoutInflater.inflate(R.layout.portfolio_search_bg_new, this, true);
		mText = (TextView) findViewById(R.color.guest_item_recommend_color);
		mRoot = (LinearLayout) findViewById(R.color.guest_item_comment_count_color);

	}

	public SportFocusTagItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}
}
