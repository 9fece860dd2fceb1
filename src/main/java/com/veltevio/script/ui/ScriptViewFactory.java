/*
 * Creates floating script views by numeric id. 110001 yields a ScriptLoadingDialog, and 110002 a
 * ScriptStoppingDialog built from the config. Each created view is tagged with its id, and any
 * other id returns null.
 */
package com.veltevio.script.ui;

import com.veltevio.basic_lib.floatview.FloatView;
import com.veltevio.basic_lib.floatview.FloatViewConfig;
import com.veltevio.basic_lib.floatview.FloatViewFactory;
import com.veltevio.script.dialog2.ScriptLoadingDialog;
import com.veltevio.script.dialog2.ScriptStoppingDialog;
import com.veltevio.script.dialog2.ScriptStoppingInfo;
import com.garrofen.utils.AppContext;

public class ScriptViewFactory implements FloatViewFactory {
    @Override
    public FloatView createView(int id, FloatViewConfig config) {

        // A null config becomes a plain FloatViewConfig, which the cast for 110002 rejects, so
        // callers using that id must pass a ScriptStoppingInfo.
        if (null == config) {
            config = new FloatViewConfig();
        }

        FloatView view = null;
        switch (id) {
            case 110001:  // 脚本加载中
                view = new ScriptLoadingDialog(AppContext.getContext());
                break;
            case 110002:  // 脚本停止中
                view = new ScriptStoppingDialog(AppContext.getContext(), (ScriptStoppingInfo) config);
                break;
        }

        if (view != null) {
            view.setFloatViewTag(id);
        }

        return view;
    }
}
