/*
 * Floating card that offers a recommended game task. setData fills the icon and two HTML tip lines
 * from a TaskDetail, and both buttons route to onViewClicked. Taking the task requires a logged-in
 * user and a task in state 0; the report goes through TaskReportManager, and RecommendTaskCallback
 * then downloads the APK and dismisses the card. Dismissal posts RemoveRecommendTaskViewEvent on
 * the default EventBus and leaves removal to its subscriber.
 */
package com.veltevio.spirit.module.script.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.protocol.model.HoneyTaskState;
import com.protocol.model.TaskDetail;
import com.proto.model.TaskGame;
import com.veltevio.basic_lib.floatview.LocalFloatViewManager;
import com.veltevio.spirit.config.CachePaths;
import com.veltevio.spirit.module.common.RemoveRecommendTaskViewEvent;
import com.veltevio.spirit.module.task.flow.TaskReportManager;
import com.veltevio.spirit.util.RandomIconPicker;
import com.veltevio.spirit.widget.GPImageView;
import com.veltevio.spirit.widget.dialog.DialogHelper;
import com.veltevio.user.model.UserInfoManager;
import com.oaennjjf.pbchhinl.R;
import com.garrofen.utils.AppContext;
import com.garrofen.utils.TextFormat;
import com.garrofen.utils.download.SystemDownloader;

public class RecommendTaskView extends FrameLayout {
    private Context context;
    @BindView(R.id.recommend_task_icon)
    GPImageView mRecommendTaskIcon;
    @BindView(R.id.recommend_task_tips1)
    TextView mRecommendTaskTips1;
    @BindView(R.id.recommend_task_tips2)
    TextView mRecommendTaskTips2;
    @BindView(R.id.recommend_task_get_btn)
    TextView mRecommendTaskGetBtn;
    @BindView(R.id.recommend_task_close_btn)
    ImageView mRecommendTaskCloseBtn;

    /**
     * Written only by setData with non-null data, and read on a get-button tap and by
     * RecommendTaskCallback.
     */
    TaskDetail recommendTask;

    public RecommendTaskView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.main_recommend_task_view, this);
        ButterKnife.bind(this);
    }

    public void setData(TaskDetail data) {
        // A null task dismisses the card instead of showing an empty one.
        if (data == null) {
            dismiss();
            return;
        }

        this.recommendTask = data;
        // The view fields are null-checked because unbind on the binding clears them.
        if (mRecommendTaskIcon != null) {
            mRecommendTaskIcon.setImageWithPlaceholder(data.getIcon().getUrl(), RandomIconPicker.nextDrawable());
        }

        if (mRecommendTaskTips1 != null) {
            // The first tip is formatted with the game name and the reward, and the second with
            // the target count; both are rendered as HTML spans.
            mRecommendTaskTips1.setText(TextFormat.toHtmlSpanned(AppContext.getContext().getString(R.string.task_recommend_tips1,
                    data.getGame().getSoftData().getBaseInfo().getName(),
                    data.getReward())));
        }

        if (mRecommendTaskTips2 != null) {
            mRecommendTaskTips2.setText(TextFormat.toHtmlSpanned(AppContext.getContext().getString(R.string.task_recommend_tips2,
                    data.getTargetCount())));
        }
    }

    /**
     * Every touch is consumed, so touches on the card do not reach the views behind it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    @OnClick({R.id.recommend_task_get_btn, R.id.recommend_task_close_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.recommend_task_get_btn:
                // When no one is logged in, a login dialog is shown on the activity held by
                // LocalFloatViewManager, and nothing is reported.
                if (!UserInfoManager.getUserInfo().isLogined()) {
                    DialogHelper.showLoginDialog((Context) LocalFloatViewManager.getInstance().getActivityRef().get());
                    return;
                }

                // Only a task in state 0 is reported as got; in any other state a tap on the get
                // button does nothing.
                if (recommendTask.getState() == 0) {
                    TaskReportManager.getInstance().report(recommendTask,
                            HoneyTaskState.XXHoneyTaskState_GotTask, true,
                            new RecommendTaskCallback(this));
                }
                break;
            case R.id.recommend_task_close_btn:
                dismiss();
                break;
        }
    }


    final void dismiss() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new RemoveRecommendTaskViewEvent());
    }

    /**
     * Downloads into CachePaths.downloadDir under the game name, with its package name, the APK
     * MIME type and a failure message string; a null game is ignored.
     */
    final void downloadApk(TaskGame taskInfo) {
        if (taskInfo == null) {
            return;
        }

        SystemDownloader.getInstance().downloadFile(
                taskInfo.getSoftData().getBaseInfo().getDownloadInfo().getUrl(),
                CachePaths.downloadDir,
                taskInfo.getSoftData().getBaseInfo().getName(),
                taskInfo.getSoftData().getPackageName(),
                "application/vnd.android.package-archive",
                AppContext.getContext().getString(R.string.main_text_hint_download_fail),
                new ApkDownloadCallback(this));
    }
}
