package com.common.net;

/**
 * 开关接口，用于判断某项功能是否启用
 */
public interface EnableSwitch {

	/**
	 * 判断是否启用
	 *
	 * @return 启用时返回 true
	 */
	public boolean isEnabled();
}
