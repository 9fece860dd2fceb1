/*
 * Wraps an already inflated settings row, looking up its title, action text, arrow image and tip
 * children once in the constructor. The setters change those children's text, color or visibility,
 * and clicks are taken on the whole row view.
 */
package com.veltevio.script.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalroren.IdRes;

public class FloatPermissionItem {

	private View rootView = null;
	private TextView title = null;
	private TextView arrowTips = null;
	private ImageView arrowImage = null;
	private TextView permissionTip = null;

	public FloatPermissionItem(View view) {
		rootView = view;
		title = (TextView) view.findViewById(IdRes.tv_open_float_permission);
		arrowTips = (TextView) view.findViewById(IdRes.tx_arrow_tips);
		arrowImage = (ImageView) view.findViewById(IdRes.arrow_img);
		permissionTip = (TextView) view.findViewById(IdRes.open_float_permission_tip);
	}

	public void setOnItemClickListener(View.OnClickListener listener) {
		rootView.setOnClickListener(listener);
	}

	/**
	 * The date text is applied only when canDraw is true; otherwise the tip is hidden and date is
	 * ignored.
	 */
	public void setTip(boolean canDraw, String date) {
		if (canDraw) {
			permissionTip.setVisibility(View.VISIBLE);
			permissionTip.setText(date);
		} else {
			permissionTip.setVisibility(View.GONE);
		}
	}

	/**
	 * Same pattern for the action text: tips is ignored when enable is false.
	 */
	public void setActionText(boolean enable, String tips) {
		if (enable) {
			arrowTips.setVisibility(View.VISIBLE);
			arrowTips.setText(tips);
		} else {
			arrowTips.setVisibility(View.GONE);
		}
	}

	public void setActionTextColor(int color) {
		arrowTips.setTextColor(color);
	}

	public void setTitle(String text) {
		title.setText(text);
	}

}
