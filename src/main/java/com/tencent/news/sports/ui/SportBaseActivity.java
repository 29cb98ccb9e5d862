/*
 * Base screen for sports pages: it ties the activity lifecycle to an auto-refresh robot and to a
 * future-match pool shared by all instances, loads cached data before network data, switches
 * between list, loading and error views, and closes the page on a rightward swipe. A subclass
 * calls getCacheData(); a pooled worker runs obtainLocalData(), posts any result through UIHandler
 * to onObtainLocalData() on the main thread, then calls getDataFromNet(). HTTP errors or
 * cancellations show the error view only when the list is empty, and always end the
 * pull-to-refresh state. Each onResume() asks onSyncingDataFromPoolRequested() on a worker and
 * hands a non-null result to onDataSyncedFromPool() on the UI thread. The static matchPoolRefCount
 * counts live pool users, and the pool is cleared when the last one is destroyed.
 */
package com.tencent.news.sports.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.tencent.news.dynamicload.Lib.DLBasePluginFragmentActivity;
import com.tencent.news.dynamicload.bridge.DLBoss;
import com.tencent.news.dynamicload.bridge.DLPluginHelper;
import com.tencent.news.dynamicload.bridge.http.DLHttpCode;
import com.tencent.news.dynamicload.bridge.http.DLHttpDataRequest;
import com.tencent.news.dynamicload.bridge.http.DLHttpDataResponse;
import com.tencent.news.dynamicload.bridge.theme.DLThemeSettingsHelper;
import com.tencent.news.dynamicload.exportView.DLNetTipsBar;
import com.tencent.news.dynamicload.exportView.ptr.DLPullRefreshIphoneTreeView;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.sports.adapter.SportGroupAdapter;
import com.tencent.news.vertical.portfolio.copy.Application;
import com.tencent.news.vertical.portfolio.copy.FileUtil;
import com.tencent.news.vertical.portfolio.copy.DimensionUtils;
import com.tencent.news.sports.copy.SportsLog;
import com.tencent.news.sports.data.SportTag;
import com.tencent.news.sports.utils.AutoRefreshRobot;
import com.tencent.news.sports.utils.FutureMatchPool;
import com.tencent.news.sports.utils.SportTagClickListener;
import com.tencent.news.sports.utils.SportsUtils;
import com.tencent.news.sports.view.AutoRefreshable;
import com.tencent.news.vertical.portfolio.R;

import java.lang.ref.SoftReference;

@SuppressLint("ResourceAsColor")
public abstract class SportBaseActivity extends DLBasePluginFragmentActivity implements View.OnClickListener,
        DLHttpDataResponse, SportTagClickListener, AutoRefreshable {

    static final String TAG = SportBaseActivity.class.getSimpleName();
    
    /**
     * Message code that UIHandler routes to onObtainLocalData(); getCacheData() sends it with the
     * cached object as msg.obj.
     */
    public static final int MSG_OBTAIN_LOCAL_DATA = 1;

    protected DLThemeSettingsHelper themeSettingsHelper;
    
    /**
     * Read in onCreate(), onResume() and onDestroy(); it must keep the same value from onCreate()
     * to onDestroy(), or matchPoolRefCount is raised without a matching decrement, or lowered
     * without a matching increment.
     */
    protected boolean isNeedMatchPool = true;
    
    /**
     * 用来记录使用 match pool 的页面引用次数，以决定何时清空 pool
     */
    protected static int matchPoolRefCount = 0;

    /** 适配器 */
    protected SportGroupAdapter mAdapter = null;

    /** 列表控件，支持下拉刷新 */
    protected DLPullRefreshIphoneTreeView mContentListView = null;

    /** 列表控件，不支持下拉刷新 */
    protected ExpandableListView mNoRefreshContentListView = null;

    /** 遮罩 */
    protected View mMask = null;

    /** 分享按钮 */
    protected View mShareBtn = null;

    /** loading页 */
    protected View mLoadingLayout = null;
    protected ImageView mImgInLoading = null;

    /** 错误页 */
    protected View mErrorLayout = null;
    protected ImageView mErrFailedView = null;

    /** 顶部提示条 */
    protected DLNetTipsBar mNetTipsBar = null;

    /** 主线程handler */
    protected UIHandler mHandler = null;

    /** 侧滑返回功能相关属性 */
    protected float downX = 0;
    protected float downY = 0;
    protected float upX = 0;
    protected float upY = 0;

    /** 自动刷新机器人 */
    protected AutoRefreshRobot mAutoRefreshRobot = null;

    /** UI 是否处于可见状态 */
    protected boolean mIsUIVisible = false;

    /** isFirstCreate 标记 */
    protected boolean mIsFirstCreate = true;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Created here, so getCacheData() must only run after onCreate(), because its worker posts
        // the cached data to this handler.
        mHandler = new UIHandler(this);
        mAutoRefreshRobot = new AutoRefreshRobot(this);
        mIsFirstCreate = true;
        themeSettingsHelper = DLThemeSettingsHelper.getInstance();
        
        if (isNeedMatchPool) {
            matchPoolRefCount++;
            SportsLog.debug(TAG, "-->onCreate(), matchPoolRefCount: " + matchPoolRefCount);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsUIVisible = true;
        // The first resume after creation passes false and every later resume passes true, because
        // mIsFirstCreate is cleared right after this call.
        mAutoRefreshRobot.resume(!mIsFirstCreate);
        mIsFirstCreate = false;
        
        if (isNeedMatchPool) {
            SportsLog.debug(TAG, "syncDataFromPool is going to be called ...");
            syncDataFromPool();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsUIVisible = false;
        mAutoRefreshRobot.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAutoRefreshRobot.destroy();
        
        if (isNeedMatchPool) {
            matchPoolRefCount--;
            // The "<= 0" test plus the reset to 0 keeps the shared count from going negative, and
            // the pool is cleared once no counted page remains.
            if (matchPoolRefCount <= 0) {
                SportsLog.debug(TAG, "just before clear the pool, matchPoolRefCount: " + matchPoolRefCount);
                matchPoolRefCount = 0;
                FutureMatchPool.getInstance().clear();
            }
            SportsLog.debug(TAG, "<--onDestroy(), matchPoolRefCount: " + matchPoolRefCount);
        }
    }

    /**
     * 启动线程读取本地文件 cache 作为初始数据，并请求网络获取最新数据
     */
    protected void getCacheData() {
        // obtainLocalData() runs on a pool thread, so subclasses may do file I/O in it. The cached
        // result is posted before the network request starts, so cached content can appear first.
        // getDataFromNet() runs whether or not a cache was found.
        DLPluginHelper.startRunnableRequestInPool(new Runnable() {
            @Override
            public void run() {
                // 从本地文件获取数据
                Object cacheData = obtainLocalData();

                // 展现数据
                if (null != cacheData) {
                    // 有本地 cache 就优先显示
                    Message.obtain(mHandler, MSG_OBTAIN_LOCAL_DATA, cacheData).sendToTarget();
                }

                // 从网络获取数据
                getDataFromNet();
            }
        });
    }
    
    /**
     * 从本地获取数据，具体的读取操作由子类实现
     */
    protected Object obtainLocalData() {
        return null;
    }
    
    /**
     * 保存数据到本地文件中
     */
    protected void saveDataToCache(final Object toSaveObj, final String cacheFileName) {
        DLPluginHelper.startRunnableRequest(new Runnable() {
            @Override
            public void run() {
                FileUtil.saveSerObjectToFile(toSaveObj, cacheFileName);
            }
        });
    }
    
    /**
     * 从 match pool 中同步数据
     */
    protected void syncDataFromPool() {
        DLPluginHelper.startRunnableRequest(new Runnable() {
            @Override
            public void run() {
                // Runs on a worker thread; a null result means there is nothing to show, so no hop
                // to the UI thread is made.
                final Object o = onSyncingDataFromPoolRequested();
                if (null != o) {
                    DLPluginHelper.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            onDataSyncedFromPool(o);
                        }
                    });
                }
            }
        });
    }

    /**
     * 展开所有分组
     */
    protected void expandAllGroup() {
        if (mAdapter != null) {
            expandAllGroup(mAdapter.getGroupCount());
        }
    }

    /**
     * 展开所有分组
     */
    protected void expandAllGroup(int groupCount) {
        // Expands groups 0 to groupCount-1 on whichever list views exist; both are handled if both
        // are set. A groupCount of 0 or less expands nothing.
        if (mContentListView != null) {
            for (int i = 0; i < groupCount; i++) {
                mContentListView.expandGroup(i);
            }
        }
        if (mNoRefreshContentListView != null) {
            for (int i = 0; i < groupCount; i++) {
                mNoRefreshContentListView.expandGroup(i);
            }
        }
    }

    @Override
    public void onHttpRecvError(DLHttpDataRequest request, DLHttpCode errCode, String errMsg) {
        SportsLog.debug(TAG, "IN onHttpRecvError");

        // Content already on screen stays visible after a failed refresh; the error page replaces
        // the list only when nothing is displayed.
        if (isListViewEmpty()) {
            showErrorView();
        }

        onRefreshFailure();
    }

    @Override
    public void onHttpRecvCancelled(DLHttpDataRequest request) {
        SportsLog.debug(TAG, "IN onHttpRecvCancelled");

        if (isListViewEmpty()) {
            showErrorView();
        }

        onRefreshFailure();
    }

    /**
     * 检测列表控件是否为空。本类提供了简易的实现，子类可复写这个函数来覆盖此逻辑。
     */
    protected boolean isListViewEmpty() {
        // A missing adapter counts as empty, so a network error before the adapter is set shows
        // the error view.
        return mAdapter == null || mAdapter.getGroupCount() <= 0;
    }

    /**
     * 展示列表控件
     */
    protected void showListView() {
        if (mNoRefreshContentListView != null) {
            mNoRefreshContentListView.setVisibility(View.VISIBLE);
        }
        if (mContentListView != null) {
            mContentListView.setVisibility(View.VISIBLE);
        }
        // Unlike applyTheme(), this method and the two view switchers below do not null-check
        // mLoadingLayout or mErrorLayout, so subclasses must bind both views before calling any of
        // them.
        mLoadingLayout.setVisibility(View.GONE);
        mErrorLayout.setVisibility(View.GONE);
    }

    /**
     * 显示 loading
     */
    protected void showLoadingView() {
        if (mNoRefreshContentListView != null) {
            mNoRefreshContentListView.setVisibility(View.GONE);
        }
        if (mContentListView != null) {
            mContentListView.setVisibility(View.GONE);
        }
        mLoadingLayout.setVisibility(View.VISIBLE);
        mErrorLayout.setVisibility(View.GONE);
    }

    /**
     * 显示错误页面
     */
    protected void showErrorView() {
        if (mNoRefreshContentListView != null) {
            mNoRefreshContentListView.setVisibility(View.GONE);
        }
        if (mContentListView != null) {
            mContentListView.setVisibility(View.GONE);
        }
        mLoadingLayout.setVisibility(View.GONE);
        mErrorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 点击事件处理
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.color.attention_title_color:
            // 关闭
            finish();
            break;

        default:
            break;
        }
    }

    /**
     * 确定手势处于ListView无法接受的水平区域内
     */
    protected boolean isTouchDownInHorizontalArea(float touchDownX, float touchDownY) {
        // The default false keeps swipe-to-return enabled for every touch-down point; subclasses
        // override it to exclude areas that handle horizontal drags themselves.
        return false;
    }

    /** 当前是否允许响应手势的标记位 */
    protected boolean isGestureReturnEnable = true;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float mX = ev.getX();
        float mY = ev.getY();

        // On ACTION_DOWN the start point is stored and the swipe flag is decided once for the
        // whole gesture. The flag is passed to the pull-refresh list; without that list, swiping
        // is always allowed.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = mX;
            downY = mY;

            if (mContentListView != null) {
                isGestureReturnEnable = !isTouchDownInHorizontalArea(downX, downY);
                mContentListView.setInterceptTouch(isGestureReturnEnable);
            } else {
                isGestureReturnEnable = true;
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            upX = mX;
            upY = mY;

            // 左右滑动大于 100dp 且 相比上下滑动占优势，并且子类允许，则触发返回
            if (isGestureReturnEnable && (upX > downX) && (Math.abs(upX - downX) > DimensionUtils.dpToPx(100)) && (Math.abs(upY - downY) < Math.abs(upX - downX))
                    && canSlideToReturn()) {
                finish();
                // Returning true consumes the ACTION_UP, so child views never receive it after the
                // page has been closed.
                return true;
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * 是否允许 slide to return
     */
    protected boolean canSlideToReturn() {
        return true;
    }

    /**
     * 是否可以滑动返回前一页
     */
    public boolean isGesture() {
        return isGestureReturnEnable;
    }

    /**
     * 设置 share button 点击事件
     */
    protected void initShareButton() {
        if (mShareBtn != null) {
            // Records a tracking event before sharing. The item comes from getShareItem(), which
            // returns null unless a subclass overrides it.
            mShareBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DLBoss.trackCustomEvent(Application.getInstance(), "boss_sports_share_btn_click");
                    // 分享
                    Item item = getShareItem();
                    DLPluginHelper.share(SportBaseActivity.this, item, "news_news_sports", "", "", mShareBtn);
                }
            });
        }
    }
    
    /**
     * 获取分享的 item 信息，由子类提供
     */
    protected Item getShareItem() {
        return null;
    }

    /**
     * 界面更新接口。本类给出的是一个简易实现，子类如需要补充应复写此方法，如不需要可不复写。
     */
    public void applyTheme() {
        // Each view is null-checked, so this is safe to call before a subclass has bound all of
        // its views. Colours and drawables are resolved through the theme helper, so they follow
        // the current theme.
        if (mContentListView != null) {
            mContentListView.setBackgroundColor(themeSettingsHelper.getThemeColor(this, 2131165949));
        }
        if (mNoRefreshContentListView != null) {
            mNoRefreshContentListView.setBackgroundColor(themeSettingsHelper.getThemeColor(this, 2131165949));
        }
        if (mLoadingLayout != null) {
            mLoadingLayout.setBackgroundColor(themeSettingsHelper.getThemeColor(this, 2131165362));
        }
        if (mImgInLoading != null) {
            mImgInLoading.setImageDrawable(themeSettingsHelper.getThemeDrawable(this, R.drawable.list_item_normal));
        }
        if (mMask != null) {
            mMask.setBackgroundColor(themeSettingsHelper.getThemeColor(this, 2131165372));
        }
        if (mErrorLayout != null) {
            mErrorLayout.setBackgroundColor(themeSettingsHelper.getThemeColor(this, 2131165360));
        }
        if (mErrFailedView != null) {
            mErrFailedView.setImageDrawable(themeSettingsHelper.getThemeDrawable(this, R.drawable.list_bg_press));
        }
    }

    /**
     * 按下物理返回键
     */
    @Override
    public void onBackPressed() {
        // Finishes directly instead of using the default back handling.
        finish();
    }

    @Override
    public void onTagCellClicked(SportTag currentSportTag) {
        if (currentSportTag != null) {
            // Tag type "2" opens player detail and "1" opens team detail, each with its own
            // tracking event. Any other type is only logged, and a null tag is ignored.
            if ("2".equals(currentSportTag.getType())) {
                DLBoss.trackCustomEvent(Application.getInstance(), "boss_sports_player_detail_open");
                SportsUtils.openPlayerDetail(this, currentSportTag);
            } else if ("1".equals(currentSportTag.getType())) {
                DLBoss.trackCustomEvent(Application.getInstance(), "boss_sports_team_detail_open");
                SportsUtils.openTeamDetail(this, currentSportTag);
            } else {
                SportsLog.error(TAG, "error tag type: " + currentSportTag.getType());
            }
        }
    }

    @Override
    public void onAutoRefresh() {
        // 默认实现，子类如果允许自动刷新就需要复写此方法
    }

    @Override
    public int getUpdateInterval() {
        // 默认实现，子类如果允许自动刷新就需要复写此方法来返回实际的刷新间隔
        return 0;
    }

    /**
     * 处理控件刷新成功
     */
    protected void onRefreshSuccess() {
        // Only the pull-to-refresh list has a refresh state to end; the non-refresh list needs
        // nothing.
        if (mContentListView != null) {
            mContentListView.onRefreshComplete(true);
        }
    }

    /**
     * 处理控件刷新失败
     */
    protected void onRefreshFailure() {
        if (mContentListView != null) {
            mContentListView.onRefreshComplete(false);
        }
    }
    
    /**
     * 子类在此处处理本地读取到的数据
     */
    protected void onObtainLocalData(Object o) {
        // 子类复写
    }
    
    /**
     * 请求从网络获取数据，具体的操作由子类实现；
     */
    protected abstract void getDataFromNet();
    
    /**
     * 保存数据到本地
     */
    protected void saveLocalData(final Object toSaveObj, final String cacheFileName) {
        // The object is written on a background thread after this method returns, so callers
        // should not change it while the write may still be running.
        DLPluginHelper.startRunnableRequest(new Runnable() {
            @Override
            public void run() {
                FileUtil.saveSerObjectToFile(toSaveObj, cacheFileName);
            }
        });
    }
    
    /**
     * 在子线程从 Pool 中获取数据时调用，子类可复写此方法，完成特定数据的获取并在 onDataSyncedFromPool() 中展示它；
     */
    protected Object onSyncingDataFromPoolRequested() {
        // The default returns null, so syncDataFromPool() never reaches the UI thread unless a
        // subclass overrides this method.
        return null;
    }
    
    /**
     * 当从 Pool 中获取到结果时，会调用此方法，参数就是上面 onSyncingDataFromPoolRequested() 返回的对象；
     */
    protected void onDataSyncedFromPool(Object o) {
    }

    /**
     * A static class holding only a soft reference, so queued messages do not keep the activity
     * strongly reachable. If the activity has been collected, handleMessage() drops the message.
     */
    public static class UIHandler extends Handler {
        private SoftReference<SportBaseActivity> mOuterClass;

        public UIHandler(SportBaseActivity outer) {
            mOuterClass = new SoftReference<SportBaseActivity>(outer);
        }

        @Override
        public void handleMessage(Message msg) {
            final SportBaseActivity obj = mOuterClass.get();
            if (obj == null) {
                return;
            }

            // Guards against a null message before msg.what is read.
            if (null == msg) {
                return;
            }

            SportsLog.debug(SportBaseActivity.TAG, "-->handleMessage(), what=" + msg.what);
            switch (msg.what) {
            case SportBaseActivity.MSG_OBTAIN_LOCAL_DATA:
                obj.onObtainLocalData(msg.obj);
                break;

            default:
                break;
            }
        }

    }
}
