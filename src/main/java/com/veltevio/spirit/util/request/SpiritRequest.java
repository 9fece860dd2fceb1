/*
 * Sends the two script requests. Each one serialises a SpiritQuery, hands it to buildRequest with
 * its command number, and posts the packet's bytes to a configured URL through the shared
 * ProtoRequestSender. The reply arrives later through the callback, and the method returns the
 * sender's boolean.
 */
package com.veltevio.spirit.util.request;

import com.veltevio.config.UrlConfig;
import com.veltevio.net.RequestBuilder;
import com.veltevio.net.dispatch.ProtoRequestSender;
import com.veltevio.net.dispatch.RequestCallback;
import com.protocol.message.Packet;
import com.protocol.message.SpiritQuery;
import com.garrofen.utils.AppContext;

/**
 * The app's requests about its own script. Both send a SpiritQuery (this app's id and its script
 * id) in a packet whose header carries the user's uin and login key; ProtocolParser reads the
 * replies.
 */
public class SpiritRequest extends RequestBuilder {

    /**
     * The spirit config (cmd 1902 to appInitUrl), answered with a SpiritConfig.
     */
    public static boolean requestConfig(int scriptId, RequestCallback callback) {
        // The query is built fresh on every call, so the app id is read at send time.
        Packet packet = buildRequest(1902, buildQuery(scriptId));
        // The boolean comes straight from postWithCallback; the parsed reply goes to the callback
        // and is not returned here.
        return ProtoRequestSender.getInstance().postWithCallback(
                UrlConfig.appInitUrl, packet.toByteArray(), callback);
    }

    /**
     * The spirit info with the user's licence for it (cmd 1903 to touchAssistDataUrl), answered
     * with a ScriptInfo.
     */
    public static boolean requestSpiritInfo(int scriptId, RequestCallback callback) {
        Packet packet = buildRequest(1903, buildQuery(scriptId));
        return ProtoRequestSender.getInstance().postWithCallback(
                UrlConfig.touchAssistDataUrl, packet.toByteArray(), callback);
    }

    /**
     * The query carries only the app id from AppContext and the given script id. Its serialised
     * bytes become the payload that buildRequest places in the packet.
     */
    private static byte[] buildQuery(int scriptId) {
        return SpiritQuery.newBuilder()
                .setAppId(AppContext.getAppId())
                .setScriptId(scriptId)
                .build()
                .toByteArray();
    }
}
