/*
 * Shows a pull-to-refresh, load-more list of software entries, requested as module type 1 through
 * ModuleDataRequest. The first load in onCreate, onRefresh and onLoadMore all go through loadData,
 * and the refreshing and loadingMore flags record which of them is in flight. showData receives a
 * page of results and uses those flags to decide whether to clear the state layout, stop the pull
 * view, create the adapter, replace its rows or append to them; it then clears both flags.
 * loadData uses the same flags when the request cannot be sent.
 */
package com.veltevio.spirit.module.setting.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltevio.spirit.module.BaseLoadingActivity;
import com.veltevio.spirit.module.setting.request.ModuleDataRequest;
import com.veltevio.spirit.module.setting.view.adapter.SoftDataAdapter;
import com.veltevio.spirit.widget.StateLayout;
import com.veltevio.spirit.widget.TitleBar;
import com.veltevio.spirit.widget.list.FMRecyclerView;
import com.veltevio.spirit.widget.list.PullCallback;
import com.veltevio.spirit.widget.list.PullView;
import com.oaennjjf.pbchhinl.R;
import com.protocol.message.SoftData;
import com.garrofen.utils.ToastUtils;

import java.util.List;

/**
 * Root工具列表
 */
public class RootToolListActivity extends BaseLoadingActivity implements
        View.OnClickListener, PullCallback {

    @BindView(R.id.root_tool_list_title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.root_tool_list_recycler_view)
    FMRecyclerView mRecyclerView;
    @BindView(R.id.root_tool_list_pull_view)
    PullView mPullView;
    @BindView(R.id.root_tool_list_state_layout)
    StateLayout mStateLayout;

    //数据适配器
    SoftDataAdapter adapter;
    //是否处于Refresh状态
    boolean refreshing = false;
    //是否处于LoadMore状态
    boolean loadingMore = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_root_tool_list);
        ButterKnife.bind(this);

        // Views are set up, with the state layout showing loading, before the first request at
        // start index 0.
        initViews();

        //请求数据
        loadData(0);
    }

    private void initViews() {
        if (mStateLayout != null) {
            mStateLayout.showLoading();
            mStateLayout.setOnStateClickListener(new RootToolListStateListener(this));
        }

        if (mTitleBar != null) {
            mTitleBar.setTitle(getString(R.string.root_tool_list_title));
            mTitleBar.setLeftImage(R.drawable.common_icon_title_bar_back, this);
        }

        if (mPullView != null) {
            mPullView.setPullCallback(this);
        }

        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this,
                    LinearLayoutManager.VERTICAL,
                    false));
        }
    }

    /**
     * pageNo becomes the request's start index: 0 for the first load and for refresh, and the
     * current row count for load more. The block below runs only when the request could not be
     * dispatched.
     */
    void loadData(int pageNo) {
        //请求数据
        boolean connected = ModuleDataRequest.requestModuleDataList(
                1,
                pageNo,
                new RootToolListCallback(this));
        if (!connected) {
            // When rows are already shown or a load-more was pending, the list stays; only the
            // pull view is reset and a no-network toast appears. Otherwise the state layout
            // switches to empty.
            if (loadingMore || (adapter != null && adapter.getItemCount() > 0)) {  //已有数据或加载更多
                if (mPullView != null) {
                    if (refreshing) {
                        refreshing = false;
                        //关闭刷新状态
                        mPullView.stopRefresh();
                    }

                    if (loadingMore) {
                        loadingMore = false;
                        //显示加载失败
                        mPullView.finishLoading();
                        mPullView.showFooterError();
                    }
                }
                ToastUtils.showResTextGlobal(R.string.common_no_net);
            } else {  //首次进入
                if (refreshing && mPullView != null) {
                    mPullView.stopRefresh();
                }
                // refreshing is cleared even when mPullView is null, so a later response is not
                // taken for a refresh.
                refreshing = false;
                if (mStateLayout != null) {
                    mStateLayout.showEmpty();
                }
            }
        }
    }

    void showData(List<SoftData> data) {
        //显示列表
        if (data != null && data.size() > 0) {
            // Neither flag set means this is the initial load, so the loading state over the list
            // is cleared.
            if (!loadingMore && !refreshing) {
                if (mStateLayout != null) {
                    mStateLayout.resetState();
                }
            } else {  //加载更多或者刷新
                if (loadingMore && mPullView != null) {
                    mPullView.finishLoading();
                }

                if (refreshing && mPullView != null) {
                    mPullView.stopRefresh();
                }
            }

            // The first non-empty page creates the adapter whatever the flags say, so a refresh or
            // load-more that arrives before any data simply becomes the initial list.
            if (adapter == null) {
                //设置Adapter
                adapter = new SoftDataAdapter(this, data);
                mRecyclerView.setAdapter(adapter);
            } else {
                if (refreshing) {  //刷新
                    // A refresh swaps in the new page and scrolls to the top. For example, 30 rows
                    // on screen and 15 received leave 15 rows.
                    adapter.replaceItems(data);
                    if (mRecyclerView != null) {
                        mRecyclerView.scrollToPosition(0);
                    }
                }

                if (loadingMore) {  //加载更多
                    adapter.addItems(data);
                }
            }

            // Both flags are cleared so the next pull starts from a clean state.
            refreshing = false;
            loadingMore = false;
        } else {  //显示错误信息
            // Null or empty data counts as a failure. During load-more the footer shows an error,
            // during refresh the spinner stops, and otherwise the state layout shows the error
            // view.
            if (loadingMore || refreshing) {  //加载更多或者刷新
                if (loadingMore) {
                    loadingMore = false;
                    mPullView.showFooterError();
                }

                if (refreshing) {
                    refreshing = false;
                    //刷新失败，关闭刷新
                    mPullView.stopRefresh();
                }
            } else {
                if (mStateLayout != null) {
                    mStateLayout.showError();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_img:
                finish();
                break;
            default:
                break;
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 刷新与加载更多功能
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onRefresh(PullView pullView) {
        // Refresh and load-more each set one flag and clear the other, so at most one is true when
        // a response arrives.
        refreshing = true;
        loadingMore = false;
        loadData(0);
    }

    @Override
    public void onLoadMore(PullView pullView) {
        refreshing = false;
        loadingMore = true;
        // Load more uses the number of rows shown as the start index, so after two pages of 15 the
        // next request starts at 30.
        loadData(adapter != null ? adapter.getItemCount() : 0);
    }
}
