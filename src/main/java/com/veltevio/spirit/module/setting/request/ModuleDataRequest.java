/*
 * Builds one paged list request for module data and posts it. It sets a header made for the
 * command name, the module type, user info from DeviceInfo, a start index and a fixed page size,
 * then serializes it and sends it to the module data URL keyed by the header's command.
 */
package com.veltevio.spirit.module.setting.request;

import com.veltevio.net.RequestBuilder;
import com.veltevio.net.dispatch.DeviceInfo;
import com.veltevio.net.dispatch.ProtoRequestSender;
import com.veltevio.net.dispatch.RequestCallback;
import com.veltevio.spirit.config.ServerUrls;
import com.protocol.message.ModuleDataListRequest;
import com.protocol.message.InterfaceHeader;

/**
 * 加载ModuleData
 */
public class ModuleDataRequest extends RequestBuilder {

    public static boolean requestModuleDataList(int module,
                                                int pageNo,
                                                RequestCallback callback) {
        InterfaceHeader header = buildHeader("REQUEST_XXMODULEDATA_LIST");
        // The page size is fixed at 15. RootToolListActivity passes 0 for the first page, then the
        // number of rows already shown as the start index.
        ModuleDataListRequest requestInfo = ModuleDataListRequest.newBuilder()
                .setModuleType(module)
                .setHeader(header)
                .setUserInfo(DeviceInfo.buildHeadUserInfo())
                .setStartIndex(pageNo)
                .setCount(15)
                .build();

        // Returns the sender's boolean, which callers treat as whether the request could be
        // dispatched at all.
        return ProtoRequestSender.getInstance().postWithKey(ServerUrls.moduleDataUrl,
                requestInfo.toByteArray(),
                callback,
                header.getCmd());
    }
}
