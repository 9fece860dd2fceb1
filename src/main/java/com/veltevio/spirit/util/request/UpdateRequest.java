/*
 * Asks the server about updates for the current script: the request carries a REQUEST_UPDATE
 * header, device user info, and the script id and spirit version read from ScriptConfig, and is
 * posted to the update URL. The return value only tells whether the sender accepted the post; the
 * answer arrives through the given callback.
 */
package com.veltevio.spirit.util.request;

import com.veltevio.net.RequestBuilder;
import com.veltevio.net.dispatch.DeviceInfo;
import com.veltevio.net.dispatch.ProtoRequestSender;
import com.veltevio.net.dispatch.RequestCallback;
import com.veltevio.spirit.config.ServerUrls;
import com.veltevio.spirit.module.script.model.ScriptConfig;
import com.protocol.message.InterfaceHeader;
import com.proto.model.UpdateInfoRequest;
import com.protocol.message.HeadUserInfo;

public class UpdateRequest extends RequestBuilder {

    public static boolean requestUpdate(RequestCallback callback) {
        HeadUserInfo userInfo = DeviceInfo.buildHeadUserInfo();
        InterfaceHeader header = buildHeader("REQUEST_UPDATE");
        UpdateInfoRequest request = UpdateInfoRequest.newBuilder()
                .setHeader(header)
                .setUserInfo(userInfo)
                .setScriptId(ScriptConfig.getInstance().getScriptId())
                .setSpiritVersion(ScriptConfig.getInstance().getSpiritVersion())
                .build();

        // The header's command is passed as the send key.
        boolean requestResult = ProtoRequestSender.getInstance().postWithKey(ServerUrls.updateUrl,
                request.toByteArray(), callback, header.getCmd());
        return requestResult;
    }
}
