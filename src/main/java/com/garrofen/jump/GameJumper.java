/*
 * Builds a JSON description of a jump request and runs jump work off the calling thread. launch
 * queues a JumpTask holding this jumper, the parameters and the callback on the shared JobExecutor
 * pool, so the outcome arrives through the callback and not as a return value.
 */
package com.garrofen.jump;

import android.text.TextUtils;

import com.garrofen.utils.JobExecutor;

import org.json.JSONException;
import org.json.JSONObject;

public class GameJumper {

	public static String schemePrefix = "gpgame://";
	public static String gamePackage = "com.veltevio.gpgame";
	boolean enabled = true;

	public void launch(final JumpParams params, final JumpCallback callback) {
		JobExecutor.getInstance().execute(new JumpTask(this, params, callback));
	}

	final boolean isJumpAllowed(JumpParams params) {
		return true;
	}

	public String buildParamsJson(JumpParams params) throws JSONException {
		JSONObject obj = new JSONObject();

		obj.put("type", params.getType());
		// Numeric fields equal to 0 and null or empty strings are skipped, while type is always
		// written. Params with only type 3 and pid 7 set give JSON holding just the type and pid
		// keys.
		if (params.getBannerId() != 0) obj.put("banner_id", params.getBannerId());
		if (!TextUtils.isEmpty(params.getPageName())) obj.put("page_name", params.getPageName());
		if (!TextUtils.isEmpty(params.getPageParams())) obj.put("page_params", params.getPageParams());
		if (params.getPid() != 0) obj.put("pid", params.getPid());
		if (params.getUin() != 0) obj.put("uin", params.getUin());
		if (!TextUtils.isEmpty(params.getLoginkey())) obj.put("loginkey", params.getLoginkey());
		if (!TextUtils.isEmpty(params.getAppid())) obj.put("appid", params.getAppid());
		if (!TextUtils.isEmpty(params.getUsername())) obj.put("username", params.getUsername());
		return obj.toString();
	}
}
