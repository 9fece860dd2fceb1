/*
 * Binds one SoftData app entry to a list row: icon, name, a line combining score, size and
 * download count, description, and a download button. bind stores the item on the button as its
 * tag, and onClick reads it back to start a SystemDownloader download; DownloadCallback then
 * installs the APK. If the package is already installed, the button shows an installed label and
 * is disabled.
 */
package com.veltevio.spirit.module.common.view.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.veltevio.spirit.config.CachePaths;
import com.veltevio.spirit.util.datareport.DataReportEngine;
import com.veltevio.spirit.widget.GPImageView;
import com.protocol.message.SoftData;
import com.spirit.app.R;
import com.garrofen.utils.AppContext;
import com.garrofen.utils.CountFormatUtils;
import com.garrofen.utils.PackageUtils;
import com.garrofen.utils.SizeFormatUtils;
import com.garrofen.utils.download.SystemDownloader;

public class CommonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private GPImageView icon;
    private TextView nameText;
    private TextView midDescText;
    private TextView bottomDescText;
    private TextView actionButton;

    public CommonViewHolder(View itemView) {
        super(itemView);

        icon = (GPImageView) itemView.findViewById(R.id.common_holder_icon);
        nameText = (TextView) itemView.findViewById(R.id.common_holder_name);
        midDescText = (TextView) itemView.findViewById(R.id.common_holder_mid_desc);
        bottomDescText = (TextView) itemView.findViewById(R.id.common_holder_bottom_desc);
        actionButton = (TextView) itemView.findViewById(R.id.common_holder_btn);
    }

    public void bind(SoftData appInfo) {
        icon.setImage(appInfo.getApp().getIcon().getUrl());
        nameText.setText(appInfo.getApp().getBase().getName());

        // The raw score is in tenths, so 45 becomes 4.5. A score of 0 or less is left out of the
        // middle line.
        float scoreNum = appInfo.getApp().getScore() / 10f;
        String score = String.valueOf(scoreNum);
        String size = SizeFormatUtils.formatSize(appInfo.getApp().getBase().getApk().getSize());
        String downCount = CountFormatUtils.formatCount(appInfo.getApp().getDownloadCount());
        String middle = "";

        // Joins the non-empty parts with " | " in the fixed order score, size, count. For example,
        // score 4.5 with an empty size and a count C gives 4.5 | C. When all three are missing,
        // the line is hidden.
        if (scoreNum > 0 && !TextUtils.isEmpty(size) && !TextUtils.isEmpty(downCount)) {
            middle = score + " | " + size + " | " + downCount;
        } else if (scoreNum > 0 && !TextUtils.isEmpty(size)) {
            middle = score + " | " + size;
        } else if (scoreNum > 0 && !TextUtils.isEmpty(downCount)) {
            middle = score + " | " + downCount;
        } else if (!TextUtils.isEmpty(size) && !TextUtils.isEmpty(downCount)) {
            middle = size + " | " + downCount;
        } else if (scoreNum > 0) {
            middle = score;
        } else if (!TextUtils.isEmpty(size)) {
            middle = size;
        } else if (!TextUtils.isEmpty(downCount)) {
            middle = downCount;
        }

        if (!TextUtils.isEmpty(middle)) {
            midDescText.setVisibility(View.VISIBLE);
            midDescText.setText(middle);
        } else {
            midDescText.setVisibility(View.GONE);
        }

        bottomDescText.setText(appInfo.getApp().getDescription());

        // Install state is read only at bind time, so a row keeps its label until it is bound
        // again.
        if (PackageUtils.isPackageInstalled(itemView.getContext(), appInfo.getApp().getBase().getPackageName())) {
            actionButton.setText(R.string.common_installed);
            actionButton.setBackgroundResource(R.drawable.common_button_gray);
            actionButton.setEnabled(false);
        } else {
            actionButton.setText(R.string.common_download);
            actionButton.setBackgroundResource(R.drawable.common_button_blue);
            actionButton.setEnabled(true);
        }
        // The listener and tag are set again on every bind, so a recycled row always downloads the
        // item it currently shows.
        actionButton.setOnClickListener(this);
        actionButton.setTag(appInfo);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.common_holder_btn) {
            // The event is reported before the tag is checked, so it is sent even when no download
            // starts.
            DataReportEngine.getInstance().reportEvent(1313);
            try {
                SoftData app = (SoftData) v.getTag();
                // A null tag, or an exception while starting the download, only prints a stack
                // trace.
                if (app != null) {
                    startDownload(app);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void startDownload(SoftData item) {
        if (item == null) {
            return;
        }
        // Passes the APK URL, CachePaths.downloadDir, the app name and description, the APK MIME
        // type and a localized failure text; DownloadCallback receives the result.
        SystemDownloader.getInstance().downloadFile(item.getApp().getBase().getApk().getUrl(),
                CachePaths.downloadDir,
                item.getApp().getBase().getName(),
                item.getApp().getDescription(),
                "application/vnd.android.package-archive",
                AppContext.getContext().getString(R.string.main_text_hint_download_fail),
                new DownloadCallback(this));
    }
}
