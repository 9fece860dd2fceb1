/*
 * Describes one settings row and binds it onto an existing layout. bind looks up the row view by
 * id, fills in the icon and the three texts, and wires up the right image. bind also keeps that
 * right image, which triggerCallback later hands to the row's SettingItemCallback, so bind must
 * run before triggerCallback for the callback to receive a view. Tapping the right image runs the
 * row's own click listener and then the callback, through SettingItemClickRelay.
 */
package com.veltevio.spirit.module.setting.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oaennjjf.pbchhinl.R;

public class SettingItem {
    /**
     * Set only by bind. It stays null until then, or when the row layout has no right image.
     */
    private ImageView rightImage;
    final SettingActivity activity;
    SettingItemCallback callback;
    String desc;
    View.OnClickListener rightClickListener;
    /**
     * Drawable resource for the right image; a value of 0 or less hides the image.
     */
    int rightIconRes;
    String subTitle;
    String title;
    int viewId;
    int iconRes;

    /**
     * A row callback with two steps, neither of which SettingItem runs: a fired callback
     * (triggerCallback, or the right-image click) leaves the switch to the row's own listener.
     */
    public abstract static class Callback implements SettingItemCallback {
        public abstract void onInit();

        public abstract void onDestroy();

        @Override
        public void onItemClick(View view) {
        }
    }

    /**
     * Any of the text arguments may be null or empty; bind then hides the matching view instead of
     * showing blank text.
     */
    public SettingItem(SettingActivity activity, int viewId, int iconRes, String title, String subTitle, String desc, int rightIconRes, View.OnClickListener rightClickListener) {
        this.activity = activity;
        this.viewId = viewId;
        this.iconRes = iconRes;
        this.title = title;
        this.subTitle = subTitle;
        this.desc = desc;
        this.rightIconRes = rightIconRes;
        this.rightClickListener = rightClickListener;
    }

    public void setCallback(SettingItemCallback callback) {
        this.callback = callback;
    }

    /**
     * Passes the right image as the view, so switch callbacks that cast to ImageView redraw the
     * same image a tap would. With no callback set, this does nothing.
     */
    public void triggerCallback() {
        if (this.callback != null) {
            this.callback.onItemClick(this.rightImage);
        }
    }

    public View bind() {
        // If the activity has no view with viewId, nothing is changed and null is returned.
        View item = this.activity.findViewById(this.viewId);
        if (item != null) {
            ImageView icon = (ImageView) item.findViewById(R.id.common_item_icon);
            if (icon != null) {
                // Each child is looked up inside this row, so several rows can share the same
                // child ids.
                icon.setImageResource(this.iconRes);
            }
            TextView tvTitle = (TextView) item.findViewById(R.id.common_item_title);
            if (tvTitle != null) {
                // A null or empty text hides the view with GONE, which also removes its space from
                // the layout.
                if (!TextUtils.isEmpty(this.title)) {
                    tvTitle.setText(this.title);
                } else {
                    tvTitle.setVisibility(View.GONE);
                }
            }
            TextView tvSubTitle = (TextView) item.findViewById(R.id.common_item_sub_title);
            if (tvSubTitle != null) {
                if (!TextUtils.isEmpty(this.subTitle)) {
                    tvSubTitle.setText(this.subTitle);
                } else {
                    tvSubTitle.setVisibility(View.GONE);
                }
            }
            TextView tvDesc = (TextView) item.findViewById(R.id.common_item_desc);
            if (tvDesc != null) {
                if (!TextUtils.isEmpty(this.desc)) {
                    tvDesc.setText(this.desc);
                } else {
                    tvDesc.setVisibility(View.GONE);
                }
            }
            // The image is kept in the field even when it is hidden below, so triggerCallback
            // still has a view to pass.
            this.rightImage = (ImageView) item.findViewById(R.id.common_item_right_img);
            if (this.rightImage != null) {
                if (this.rightIconRes > 0) {
                    this.rightImage.setImageResource(this.rightIconRes);
                    // The relay is attached only when a right-click listener exists. Without one,
                    // tapping the image does nothing, even if a callback is set.
                    if (this.rightClickListener != null) {
                        this.rightImage.setOnClickListener(new SettingItemClickRelay(this));
                    }
                } else {
                    this.rightImage.setVisibility(View.GONE);
                }
            }
        }
        return item;
    }
}
