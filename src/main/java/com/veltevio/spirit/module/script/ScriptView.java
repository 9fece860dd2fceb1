/*
 * The screen contract that a ScriptPresenter listener talks to. It receives script and task data,
 * a gravity with two coordinates for its position, refresh and error calls, and it exposes its
 * context and StateLayout.
 */
package com.veltevio.spirit.module.script;

import android.content.Context;

import com.veltevio.spirit.widget.StateLayout;
import com.protocol.message.ScriptInfo;
import com.protocol.model.TaskDetail;

public interface ScriptView {

	void setListener(ScriptPresenter listener);

	void setScriptInfo(ScriptInfo scriptInfo);

	void setTaskInfo(TaskDetail taskInfo);

	Context getContext();

	void refresh();

	StateLayout getStateLayout();

	void setPosition(int gravity, int xInPercents, int yInPercents);

	void showError(String error);
}
