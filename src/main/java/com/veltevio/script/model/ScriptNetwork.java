/*
 * Builds and posts the paged font-list request to the touch-assist engine url, using the header
 * builder inherited from RequestBuilder.
 */
package com.veltevio.script.model;

import com.veltevio.config.UrlConfig;
import com.veltevio.net.RequestBuilder;
import com.veltevio.net.dispatch.DeviceInfo;
import com.veltevio.net.dispatch.ProtoRequestSender;
import com.veltevio.net.dispatch.RequestCallback;
import com.protocol.message.InterfaceHeader;
import com.protocol.message.ModuleDataListRequest;

/**
 * 脚本数据请求
 */
public class ScriptNetwork extends RequestBuilder {

    /**
     * Asks for count script fonts (OCR libraries) from the start index. The reply, parsed by its
     * name, is a ServerResponse whose font_list_result holds the page. Returns false when the
     * request could not be sent.
     */
    public static boolean sendNotifyRequest(int start, int count, RequestCallback callback) {
        // The header is built first because its cmd is reused below as the post key.
        InterfaceHeader header = buildHeader("REQUEST_OCRLIB_LIST");
        // Device user info goes with every page; start and count are passed as given, with no
        // check on negative or zero values.
        ModuleDataListRequest request = ModuleDataListRequest.newBuilder()
                .setHeader(header)
                .setUserInfo(DeviceInfo.buildHeadUserInfo())
                .setStartIndex(start)
                .setCount(count)
                .build();
        // The returned flag is only whether the post went out; the page itself arrives later
        // through the callback.
        return ProtoRequestSender.getInstance().postWithKey(UrlConfig.touchAssistEngineUrl,
                request.toByteArray(),
                callback,
                header.getCmd());
    }
}
