/*
 * RecyclerView row for one downloadable font. bind shows the name and sets the button to update,
 * downloaded or download according to the installed-font list. A tap on an enabled button sends a
 * report and opens a FontDownloadDialog, which starts the download at once. The holder keeps the
 * last bound FontInfo for use by the click.
 */
package com.veltevio.spirit.module.setting.view.font;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.protocol.data.FontInfo;
import com.veltevio.spirit.module.setting.library.FontInstallChecker;
import com.veltevio.spirit.util.datareport.DataReportEngine;
import com.oaennjjf.pbchhinl.R;
import com.garrofen.utils.g.NetworkUtil;
import com.garrofen.utils.ToastUtils;

import java.util.ArrayList;

public class FontViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private FontInfo fontInfo;
    private TextView fontName;
    private TextView fontDownloadBtn;

    public FontViewHolder(View itemView) {
        super(itemView);
        this.fontName = (TextView) itemView.findViewById(R.id.font_name);
        this.fontDownloadBtn = (TextView) itemView.findViewById(R.id.font_btn);
    }

    public void bind(FontInfo font) {
        // A null font leaves the row and its stored fontInfo as they were after the previous bind.
        if (font != null) {
            this.fontInfo = font;
            this.fontName.setText(font.getName());
            this.fontDownloadBtn.setOnClickListener(this);
            boolean isDownloaded = false;
            boolean isNeedUpdate = false;
            // The list is read on every bind, so the button reflects what is installed at the time
            // the row is shown.
            ArrayList fontList = FontInstallChecker.loadList();
            if (FontInstallChecker.containsId(fontList, font.getId())) {
                isDownloaded = true;
                // An update is considered only for an installed id, and an older installed version
                // makes the button an update button.
                if (FontInstallChecker.containsOlderVersion(fontList, font.getId(), font.getVersion())) {
                    isNeedUpdate = true;
                }
            }
            // Update (green, enabled) wins over downloaded (gray, disabled), which wins over not
            // installed (blue, enabled). A disabled button takes no taps, so a current font cannot
            // be downloaded again from here.
            if (isNeedUpdate) {
                this.fontDownloadBtn.setText(R.string.common_update);
                this.fontDownloadBtn.setEnabled(true);
                this.fontDownloadBtn.setBackgroundResource(R.drawable.common_button_green);
            } else if (isDownloaded) {
                this.fontDownloadBtn.setText(R.string.common_had_download);
                this.fontDownloadBtn.setEnabled(false);
                this.fontDownloadBtn.setBackgroundResource(R.drawable.common_button_gray);
            } else {
                this.fontDownloadBtn.setText(R.string.common_download);
                this.fontDownloadBtn.setEnabled(true);
                this.fontDownloadBtn.setBackgroundResource(R.drawable.common_button_blue);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.font_btn) {
            // The report is sent before the network check, so it is recorded even when no dialog
            // opens.
            DataReportEngine.getInstance().createBuilder().addParam("ocr_lib_name", this.fontInfo.getName()).send(1315);
            if (!NetworkUtil.isNetworkAvailable(v.getContext())) {
                ToastUtils.showResTextGlobal(R.string.common_no_net);
            } else {
                // The dialog is not stored; its constructor shows it and starts the download
                // thread.
                new FontDownloadDialog(v.getContext(), this.fontInfo);
            }
        }
    }
}
