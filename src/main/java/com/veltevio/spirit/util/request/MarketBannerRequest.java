/*
 * Builds and posts a banner data request: the header names the command, device user info
 * identifies the client, and type and adType select the banners. The call only queues the post and
 * returns whether the sender accepted it; the reply goes to the caller's RequestCallback.
 */
package com.veltevio.spirit.util.request;

import com.veltevio.net.RequestBuilder;
import com.veltevio.net.dispatch.DeviceInfo;
import com.veltevio.net.dispatch.ProtoRequestSender;
import com.veltevio.net.dispatch.RequestCallback;
import com.veltevio.spirit.config.ServerUrls;
import com.proto.model.BannerDataRequest;
import com.protocol.message.InterfaceHeader;

public class MarketBannerRequest extends RequestBuilder {

    public static boolean requestMarketBanner(int type, RequestCallback callback) {
        // Uses adType 0.
        return requestMarketBannerWithType(type, 0, callback);
    }

    public static boolean requestMarketBannerWithType(int type, int adType, RequestCallback callback) {
        InterfaceHeader header = buildHeader("REQUEST_GAME_MARKET_Banner_DATA");
        BannerDataRequest request = BannerDataRequest
                .newBuilder()
                .setHeader(header)
                .setUserInfo(DeviceInfo.buildHeadUserInfo())
                .setAdType(adType)
                .setType(type)
                .build();

        // The header's command is passed as the send key.
        boolean isSend = ProtoRequestSender.getInstance().postWithKey(ServerUrls.twoDimensionCodeUrl,
                request.toByteArray(), callback, header.getCmd());

        return isSend;
    }
}
