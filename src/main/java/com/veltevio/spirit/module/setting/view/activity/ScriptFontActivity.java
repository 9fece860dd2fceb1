/*
 * Lists downloadable OCR font data in a load-more list, alongside a local record of installed
 * fonts kept by FontInstallChecker. onCreate registers with EventBus, loads the installed records,
 * sets up views with refresh disabled, then requests the first page. onLoadMore requests further
 * pages, offset by the rows already shown. showData receives each page and, using the loadingMore
 * flag, either clears the loading state or finishes the footer before creating or extending
 * ScriptFontAdapter. ScriptOcrEvent posts update the installed records on the main thread and
 * rebind the list, and onDestroy unregisters from EventBus.
 */
package com.veltevio.spirit.module.setting.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltevio.script.model.ScriptNetwork;
import com.veltevio.spirit.config.CachePaths;
import com.veltevio.spirit.module.BaseLoadingActivity;
import com.veltevio.spirit.module.common.ScriptOcrEvent;
import com.veltevio.spirit.module.setting.library.FontInstallChecker;
import com.veltevio.spirit.module.setting.view.adapter.ScriptFontAdapter;
import com.veltevio.spirit.widget.StateLayout;
import com.veltevio.spirit.widget.TitleBar;
import com.veltevio.spirit.widget.list.FMRecyclerView;
import com.veltevio.spirit.widget.list.PullCallback;
import com.veltevio.spirit.widget.list.PullView;
import com.oaennjjf.pbchhinl.R;
import com.protocol.data.FontInfo;
import com.garrofen.utils.FileUtils;
import com.garrofen.utils.Md5Util;
import com.garrofen.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 精灵字库
 */
public class ScriptFontActivity extends BaseLoadingActivity implements View.OnClickListener, PullCallback {

    @BindView(R.id.script_font_title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.script_font_recycler_view)
    FMRecyclerView mRecyclerView;
    @BindView(R.id.script_font_pull_view)
    PullView mPullView;
    @BindView(R.id.script_font_state_layout)
    StateLayout mStateLayout;

    //数据适配器
    private ScriptFontAdapter adapter;
    //是否处于LoadMore状态
    private boolean loadingMore = false;
    //字库数据
    private ArrayList<FontInstallChecker> scripts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_script_font);
        ButterKnife.bind(this);
        // This registration is paired with the unregister in onDestroy. From this point,
        // ScriptOcrEvent posts are delivered on the main thread.
        EventBus.getDefault().register(this);

        // The installed-font records are loaded into scripts before the views and the first
        // request are set up.
        initData();

        initViews();

        //请求列表
        loadData(0);
    }

    private void initData() {
        scripts = FontInstallChecker.loadList();
    }


    private void initViews() {
        if (mTitleBar != null) {
            mTitleBar.setTitle(R.string.setting_script_font);
            mTitleBar.setLeftImage(R.drawable.common_icon_title_bar_back, this);
        }

        if (mStateLayout != null) {
            mStateLayout.showLoading();
            mStateLayout.setOnStateClickListener(new ScriptFontStateListener(this));
        }

        if (mPullView != null) {
            mPullView.setPullCallback(this);
            // Refresh is disabled, which is why onRefresh is empty and only load more is offered.
            mPullView.disableRefresh();
        }

        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this,
                    LinearLayoutManager.VERTICAL,
                    false));
        }
    }

    /**
     * Sends offset pageNo with a page size of 15. If dispatch fails, the state layout switches to
     * empty.
     */
    void loadData(int pageNo) {
        //加载数据
        boolean connected = ScriptNetwork.sendNotifyRequest(pageNo, 15, new ScriptFontCallback(this));
        if (!connected && mStateLayout != null) {
            mStateLayout.showEmpty();
        }
    }

    void showData(List<FontInfo> data) {
        //显示列表
        if (data != null && data.size() > 0) {
            // Without load-more, this response is the first page, so the loading state layout is
            // cleared.
            if (!loadingMore) {
                if (mStateLayout != null) {
                    mStateLayout.resetState();
                }
            } else {
                if (mPullView != null) {
                    mPullView.finishLoading();
                }
            }

            // The first non-empty page creates the adapter. Later pages are appended only while
            // loadingMore is set, and the flag is then cleared.
            if (adapter == null) {
                adapter = new ScriptFontAdapter(this, data);
                mRecyclerView.setAdapter(adapter);
            } else {
                if (loadingMore) {  //加载更多
                    loadingMore = false;
                    adapter.addItems(data);
                }
            }
        } else {  //显示错误信息
            // Null or empty data on the first load shows the error state. During load-more, the
            // list stays, the footer shows an error and a no-network toast appears.
            if (!loadingMore) {
                if (mStateLayout != null) {
                    mStateLayout.showError();
                }

            } else {
                if (mPullView != null) {
                    mPullView.showFooterError();
                }
                ToastUtils.showResTextGlobal(R.string.common_no_net);
            }
        }
    }

    /**
     * Drops the record of each font whose file is missing or whose MD5 differs from the recorded
     * value, so its row offers the download again. The path is ocrDataDir + preName +
     * ".traineddata".
     */
    final void checkTrainedFiles() {
        for (int i = 0; i < scripts.size(); i++) {
            String filePath = CachePaths.ocrDataDir + scripts.get(i).getPreName() + ".traineddata";
            // The || short-circuits, so a missing file's record is removed without computing an
            // MD5.
            if (!FileUtils.isFileExist(filePath) || !Md5Util.getFileMd5(new File(filePath)).equals(scripts.get(i).getMd5())) {
                FontInstallChecker.removeEntry(scripts.get(i));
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



    //////////////////////////////////////////////////////////////////////////
    // 上拉加载更多功能
    //////////////////////////////////////////////////////////////////////////
    @Override
    public void onRefresh(PullView pullView) {
    }

    @Override
    public void onLoadMore(PullView pullView) {
        loadingMore = true;
        // The offset is the current row count: 15 after the first page, or 0 before the adapter
        // exists.
        loadData(adapter == null ? 0 : adapter.getItemCount());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScriptOcrEvent(ScriptOcrEvent holder) {
        // Stores the event payload, reloads the records into scripts, then tells the adapter to
        // rebind every row. The adapter's own FontInfo list is not changed here.
        FontInstallChecker.addOrUpdate(holder.getPayload());
        scripts = FontInstallChecker.loadList();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops further ScriptOcrEvent posts from reaching the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
