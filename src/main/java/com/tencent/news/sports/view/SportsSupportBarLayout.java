/*
 * Shows a two-sided support bar with two vote buttons, their counts, a middle label and a ratio
 * bar whose left and right parts grow to each side's share of the votes. A tap on either button
 * disables both and reports side 1 or 2 to the SupportListener. The caller then reports back
 * through setSupportedOnclick or notifySupportDone2, which animate the title view, set icons and
 * colors, and unlock the buttons as needed. The ratio animation needs both onGlobalLayout and
 * setBarText to have run, whichever comes last, and runs once. After that, a Scroller drives
 * progress from 0 to 100 through computeScroll, which resizes the two bars on each frame.
 */
package com.tencent.news.sports.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.tencent.news.sports.copy.SportsLog;
import com.tencent.news.vertical.portfolio.R;

public class SportsSupportBarLayout extends RelativeLayout implements ViewTreeObserver.OnGlobalLayoutListener {

	private static final String logTag = SportsSupportBarLayout.class.getSimpleName();
	
	/**
	 * Filled in by checkRatioReady; while they are null, updateRatioBarProgress does nothing.
	 */
	RelativeLayout.LayoutParams leftBarParams = null;
	RelativeLayout.LayoutParams rightBarParams = null;
    
	private RelativeLayout ratioBarLayout = null;
    private View leftBar = null;
    private View rightBar = null;
    
    View leftSupportButton = null;
    View rightSupportButton = null;
    private ImageView leftIcon= null;
    private ImageView rightIcon= null;
    
    private boolean ratioBarVisible = true;
    
    private TextView leftCountText = null;
	private TextView rightCountText = null;
	private TextView middleText = null;
	 
	// Used only for the rising animation
	View titleView = null;
	
	/**
	 * -1 means no counts have arrived yet; checkRatioReady needs both to be at least 0 before it
	 * computes ratios.
	 */
	private int leftCount = -1;
	private int rightCount = -1;
	private int totalCount = -1;
	
	SupportListener supportClickListener = null;
	/**
	 * Disables both buttons so the user cannot vote again while the request is running;
	 * notifySupportDone2 turns them back on. Reports side 1 for the left team.
	 */
	private OnClickListener leftClickListener = new OnClickListener() {
		@Override
		public void onClick(View view) {
			if (leftSupportButton !=null) {
				leftSupportButton.setClickable(false);
			}
			
			if(rightSupportButton != null) {
				rightSupportButton.setClickable(false);
			}
			
			if(supportClickListener != null) {
				supportClickListener.onTeamSupported(1);
			}
		}
	};
	
	/**
	 * Same locking as the left listener, but reports side 2 for the right team.
	 */
	private OnClickListener rightClickListener = new OnClickListener() {
		@Override
		public void onClick(View view) {
			if (leftSupportButton !=null) {
				leftSupportButton.setClickable(false);
			}
			
			if(rightSupportButton != null) {
				rightSupportButton.setClickable(false);
			}
			
			if(supportClickListener != null) {
				supportClickListener.onTeamSupported(2);
			}
		}
	};
	
	// This two parameters are to handle animation of bar changing
    private boolean animationStarted = false;
    /**
     * Set once by onGlobalLayout; tryStartScroll does nothing until it is true.
     */
    private boolean layoutReady = false;

	private Scroller scroller;
    
    /**
     * Each side's share of the bar, from 0 to 1, after checkRatioReady has clamped small shares.
     */
    private float leftRatio = 0;
    private float rightRatio = 0;
    
    private int colorDefault = 0;
	private int colorSelected = 0;
	private int colorDimmed = 0;
	private int colorActive = 0;
	
	// 用于确定百分比的控件宽度
	private int barMaxWidth = 0;
	
	// 检测比例是否就绪的次数，超过20次放弃
    private int waitCount = 0;
    
    public SportsSupportBarLayout(Context context) {
		super(context);
		initViews(context);
	}

	public SportsSupportBarLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public SportsSupportBarLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}
	
	private void initViews(Context context) {
		
		colorDefault = context.getResources().getColor(R.color.grey_666666);
		colorSelected = context.getResources().getColor(R.color.red_CC3344);
		colorDimmed = context.getResources().getColor(R.color.grey_cccccc);
		colorActive = context.getResources().getColor(R.color.grey_666666);
		
		LayoutInflater inflater = LayoutInflater.from(context);
		// The layout is attached to this view, so the findViewById calls below find its children.
		inflater.inflate(R.layout.sport_match_result_support_bar_layout, this, true);

		// 百分比球栏
		ratioBarLayout = (RelativeLayout) this.findViewById(R.id.ratio_bar_layout);
		leftBar = this.findViewById(R.id.left_ratio_bar);
	    rightBar = this.findViewById(R.id.right_ratio_bar);
		
	    leftSupportButton = this.findViewById(R.id.main_support_bar_left_button);
	    rightSupportButton = this.findViewById(R.id.main_support_bar_right_button);
	    
		leftIcon = (ImageView) this.findViewById(R.id.main_support_bar_left_button_icon);
		leftSupportButton.setOnClickListener(leftClickListener);
		
		rightIcon = (ImageView) this.findViewById(R.id.main_support_bar_right_button_icon);
		rightSupportButton.setOnClickListener(rightClickListener);
		
		leftCountText = (TextView) this.findViewById(R.id.main_support_bar_left_count_text);
	    rightCountText = (TextView) this.findViewById(R.id.main_support_bar_right_count_text);
		middleText = (TextView) this.findViewById(R.id.main_support_bar_middle_text);
		// The view that animateUp moves, whichever button was tapped.
		titleView = this.findViewById(R.id.main_title_bar);
		
		// The linear interpolator makes the 0 to 100 progress advance at an even rate over time.
		scroller = new Scroller(context, new LinearInterpolator()); 
		 
		// 放置监听器，距离左右的宽度是动态决定的
		// 监听View的宽度，以便于确定百分比 
		ViewTreeObserver vto = getViewTreeObserver();
		// onGlobalLayout removes this listener on its first call, so only the first layout pass
		// counts.
		vto.addOnGlobalLayoutListener(this);
	}
	
	// 设置条上的数字
	public void setBarText(int left, int right, String middle) {
		
		SportsLog.log(logTag, "-->setBarText(), left=" + left + ", right=" + right + ", middle=" + 
				middle + ", total width=" + getWidth());
		
		leftCount = left;
	    rightCount = right;
	    // If both counts are 0 (or the sum is negative), the total is clamped to 1 so later
	    // division never divides by zero; checkRatioReady recomputes it anyway.
	    totalCount = leftCount + rightCount;
		
	    if (totalCount <= 0) {
			totalCount = 1;
		}
	    
		leftCountText.setText(String.valueOf(left));
		rightCountText.setText(String.valueOf(right));
		middleText.setText(middle);
		
		// 开始滚动
        if (ratioBarVisible) {
	        // Does nothing unless layout is done and the ratio is ready, and does nothing after
	        // the animation has run once.
	        tryStartScroll();
        }
	}
	
	// 根据支持状态设置图标、文字颜色以及两边按钮是否可以点击
	public void setSupportStatus(int match_result) {
		// 1 marks the left side as chosen and 2 the right, and both lock the buttons. Any other
		// value resets icons and colors and makes both buttons clickable again.
		if(match_result == 1) {
			leftIcon.setImageResource(R.drawable.refresh_btn);
			rightIcon.setImageResource(R.drawable.refresh_press_btn);
			leftCountText.setTextColor(colorSelected);
			rightCountText.setTextColor(colorActive);
			leftSupportButton.setClickable(false);
			rightSupportButton.setClickable(false);
		} else if(match_result == 2) {
			leftIcon.setImageResource(R.drawable.portfolio_search_btn);
			rightIcon.setImageResource(R.drawable.rss_dislike_icon);
			leftCountText.setTextColor(colorActive);
			rightCountText.setTextColor(colorSelected);
			leftSupportButton.setClickable(false);
			rightSupportButton.setClickable(false);
		} else {
			leftIcon.setImageResource(R.drawable.portfolio_search_line);
			rightIcon.setImageResource(R.drawable.round_rect_bg_4_ad);
			leftCountText.setTextColor(colorDefault);
			rightCountText.setTextColor(colorDefault);
			leftSupportButton.setClickable(true);
			rightSupportButton.setClickable(true);
		}
	}
	
	// 处理点击之后的一系列动作
	public void setSupportedOnclick(int type) {
		
		// Any type other than 1 or 2 skips the animation, and setSupportStatus below then resets
		// the bar to its unvoted state.
		if(type == 1) {
			animateUp(leftSupportButton);
		} else if (type == 2) {
			animateUp(rightSupportButton);
		}
		
	    // 将icon切换成已选定的状态，两边按钮点击不能同时点击
	    setSupportStatus(type);
	
	    // 显示百分比球栏
	    showRatioBar();
	
	}
	
	// 支持请求结束时的处理
	public void notifySupportDone2(boolean isSucc, int type) {
		
		SportsLog.log(logTag, "-->notifySupportDone(), success=" + isSucc + ", supportStatus=" + type);
		
		// Buttons are unlocked even when the request failed. On success with type 1 or 2,
		// setSupportStatus locks them again.
		leftSupportButton.setClickable(true);
		rightSupportButton.setClickable(true);
		
		if (isSucc) {
			// 上传成功之后，再执行数字的增加
			if(type == 1) {
				// Only the shown text goes up; leftCount and rightCount stay the same, so the
				// ratio bar does not change.
				incrementCount(leftCountText);
				animateUp(leftSupportButton);
			} else if (type == 2) {
				incrementCount(rightCountText);
				animateUp(rightSupportButton);
			}
			
		    // 将icon切换成已选定的状态，两边按钮点击不能同时点击
		    setSupportStatus(type);
		}
	}
	
	// 将text中的数字加一，为空或者不是数字时不变
	private void incrementCount(TextView textView) {
		
		if(textView == null) {
			return;
		}
		
		if (TextUtils.isEmpty(textView.getText().toString().trim())) {
			return;
		}
		
		String origStr = textView.getText().toString().trim();
		
		// Stays at -1 when the text is not an integer, so the check below leaves the text as it
		// was.
		int origObj = -1;
		
		try {
			origObj = Integer.parseInt(origStr) + 1;
		} catch (NumberFormatException e) {
			SportsLog.logException(logTag, e);
		}
		
		// 防止整数最大，变成负数以后，显示为负数
		if(origObj > 0) {
			textView.setText(String.valueOf(origObj));
		}
	}
	
	// 点击上升动画
	private void animateUp(View view) {
		float x = view.getLeft();
		// TranslateAnimation values are offsets from the animated view's own position. The title
		// view is shifted to the button's left edge and vertical center, then moves up by the
		// dimension value. Fill-after is never set, so it snaps back after 1000 ms.
		float y = view.getTop() + view.getHeight()/2;
		
		int disDimension = this.getResources().getDimensionPixelSize(R.dimen.support_bar_up_moving_distance);
		
		TranslateAnimation translateAnimation =  new TranslateAnimation(x, x, y, y - disDimension);
		
		translateAnimation.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
			}
		});
		translateAnimation.setDuration(1000);
		
		titleView.startAnimation(translateAnimation);
	}
	
	// 设置本类监听器
    public void setOnSupportClickListener(SupportListener listener) {
		this.supportClickListener = listener;
	}

	@Override
	public void onGlobalLayout() {
		
		SportsLog.log(logTag, "-->onGlobalLayout(), left=" + leftCount + ", right=" + rightCount
				+ ", total width=" + getWidth() + ", visibility=" + getVisibility());
		
    	ViewTreeObserver obs = getViewTreeObserver();
	    // Removed at once, so later layout passes never call this again.
	    obs.removeGlobalOnLayoutListener(this);
	   
	    // 布局已完成
	    layoutReady = true;
	    
	    // 开始滚动
        if (ratioBarVisible && getVisibility() == VISIBLE) {
        	tryStartScroll();
        }
    }
	 
	// 检测是否布局完成
	private boolean checkRatioReady() {
		
		boolean ready = false;
		
		// waitCount goes up on every check made while the view is visible, even on success. The
		// old values 0 to 20 pass, so from the 22nd visible check on it always gives up, and
		// showRatioBar can no longer fill the bar either.
		if(getVisibility() != VISIBLE) {
			SportsLog.log(logTag, "View not visible");
		} else if(waitCount++ > 20) {
			SportsLog.log(logTag, "Wait too long, just give up.");
		} else if(leftCount >= 0 && rightCount >= 0 && getWidth() > 0){
			
			totalCount = leftCount + rightCount;
			
			if (totalCount <= 0) {
				totalCount = 1;
			}
			
			// Example: left 3 and right 1 give 0.75 and 0.25. Left 1 and right 99 give 0.01 and
			// 0.99, which is clamped below to 0.05 and 0.95. Both 0 give 0 and 0, which becomes
			// 0.5 and 0.5.
			leftRatio = 1.0f * leftCount / totalCount;
			rightRatio = 1.0f * rightCount / totalCount;
			
			leftBarParams = (RelativeLayout.LayoutParams) leftBar.getLayoutParams();
			rightBarParams = (RelativeLayout.LayoutParams) rightBar.getLayoutParams();
		    
			// Max width is the view's width + 4
		    barMaxWidth = getWidth() + 4;
		    
		    // 当比值过小时进行调整，保证两边都能显示
		    if (leftRatio < 0.05 && rightRatio < 0.05) {
		    	
		    	leftRatio = 0.5f;
		    	rightRatio = 0.5f;
		    } else {
		    	if (leftRatio < 0.05) {
		    		
		    		leftRatio = 0.05f;
		    		rightRatio = 0.95f;
		    	} else if (rightRatio < 0.05) {
		    		
		    		leftRatio = 0.95f;
		    		rightRatio = 0.05f;
		    	}
		    }
		    
		    ready = true; 
		    
		} else {
			SportsLog.d(logTag, "UI not ready, not show ratio bar");
		}
	    
	    return ready;
	}
	
	// 开始滚动
	private void tryStartScroll() {
		
		// 如果已经滚动过，就不再滚动，避免重复动画
		if (animationStarted) {
			return;
		}
		
		// 如果布局未完成，也不继续执行
        if (!layoutReady) {
        	return;
        }
		
        // 如果数据未完成，也不继续执行
        if(!checkRatioReady()) {
        	return;
        }
        
        // Set before the scroll starts, so later calls from setBarText or onGlobalLayout return
        // early.
        animationStarted = true;
        
        // 从0滚动到100，作为比分条的进度
        scroller.startScroll(0, 0, 100, 0, 600);
        
        // 刷新
        postInvalidateDelayed(10);
	}
	
	private void showRatioBar() {
		// Sets the bar straight to full width with no animation, provided the ratio is ready.
		boolean ready = checkRatioReady();
        if (ready) {
        	updateRatioBarProgress(100);
        }
	}
	
	@Override
    public void computeScroll() { 
         
        // scroller.computeScrollOffset()返回true表示动画还没结束
        // getCurrX()当前滚动的位置
        if (scroller.computeScrollOffset()) {
            
            // 根据当前位置更新比分条的样式
            updateRatioBarProgress(scroller.getCurrX());
             
            // The animation is not yet complete
            postInvalidateDelayed(10);
        }
    }

    private void updateRatioBarProgress(int step) {
        if (leftBarParams != null && rightBarParams != null) {

            // 先乘后除，尽量接近精准值
            int leftWidth = (int) (barMaxWidth * step * leftRatio / 100.0f); 
            int rightWidth = (int) (barMaxWidth * step * rightRatio / 100.0f);
            
            leftBarParams.width = leftWidth;
            rightBarParams.width = rightWidth;
            
            SportsLog.log(logTag, "-->showRatioBarProgress(), progress=" + step + ", mLeftRatio=" + leftRatio
                    + ", mRightRatio=" + rightRatio + ", leftWidth=" + leftWidth + ", rightWidth="
                    + rightWidth); 

            // Applying the changed params again asks for a new layout, which makes the new widths
            // show.
            leftBar.setLayoutParams(leftBarParams);
            rightBar.setLayoutParams(rightBarParams);
        }
    }

    /**
     * Only shows or hides the container. Setting it to true does not start the animation; that
     * waits until a later setBarText.
     */
    public void setRatioBarVisibility(boolean visibility) {
		ratioBarVisible = visibility;
		
		if (ratioBarVisible) {
			ratioBarLayout.setVisibility(VISIBLE);
		} else {
			ratioBarLayout.setVisibility(GONE);
		}
	}
}
