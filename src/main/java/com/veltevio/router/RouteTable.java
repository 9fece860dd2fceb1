/*
 * Static registry mapping route names to component classes, filled once when the class loads. Only
 * routes is populated, through putRoute; the other three maps start empty and nothing here adds to
 * them. Router.getActivityClass resolves names against routes.
 */
package com.veltevio.router;

import com.veltevio.script.model.ScriptService;
import com.veltevio.spirit.module.account.view.activity.LoginSingleInstanceActivity;
import com.veltevio.spirit.module.account.view.activity.LoginStandardActivity;
import com.veltevio.spirit.module.common.view.activity.EmptyNoNetActivity;
import com.veltevio.spirit.module.common.view.activity.SimpleWebViewActivity;
import com.veltevio.spirit.module.float_view.model.FloatViewService;
import com.veltevio.spirit.module.script.model.MainService;
import com.veltevio.spirit.module.script.view.activity.BuyWebViewActivity;
import com.veltevio.spirit.module.script.view.activity.MainActivity;
import com.veltevio.spirit.module.setting.view.activity.RootToolListActivity;
import com.veltevio.spirit.module.setting.view.activity.ScriptSetting2Activity;
import com.veltevio.spirit.module.setting.view.activity.ScriptSettingActivity;

import java.util.HashMap;
import java.util.Map;

class RouteTable {
    /**
     * Raw HashMap from name String to Class, package-visible and mutable by any class in this
     * package.
     */
    static Map routes = new HashMap();
    static Map secondaryRoutes = new HashMap();
    static Map tertiaryRoutes = new HashMap();
    static Map quaternaryRoutes = new HashMap();

    static {
        putRoute("main_service", MainService.class);
        putRoute("script_setting_2", ScriptSetting2Activity.class);
        putRoute("float_view_service", FloatViewService.class);
        // Two names share FloatViewService, so a lookup by either returns the same class.
        putRoute("volume_event_receiver", FloatViewService.class);
        putRoute("login_single_instance", LoginSingleInstanceActivity.class);
        putRoute("special_no_net", EmptyNoNetActivity.class);
        putRoute("main", MainActivity.class);
        putRoute("login_standard", LoginStandardActivity.class);
        putRoute("root_tool_list", RootToolListActivity.class);
        putRoute("web", SimpleWebViewActivity.class);
        putRoute("script_setting", ScriptSettingActivity.class);
        putRoute("script_service", ScriptService.class);
        putRoute("web_buy", BuyWebViewActivity.class);
    }

    /**
     * A name registered twice keeps only the last class, since HashMap.put replaces the earlier
     * value.
     */
    static void putRoute(String name, Class target) {
        routes.put(name, target);
    }
}
