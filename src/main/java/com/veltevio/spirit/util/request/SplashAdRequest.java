/*
 * Asks the ad server for splash ads: an empty parameter set is placed in an ad request, wrapped in
 * a command packet and posted with the caller's callback.
 */
package com.veltevio.spirit.util.request;

import com.veltevio.net.RequestBuilder;
import com.veltevio.net.dispatch.ProtoRequestSender;
import com.veltevio.net.dispatch.RequestCallback;
import com.veltevio.spirit.config.ServerUrls;
import com.proto.model.AdRequest;
import com.proto.model.AdRequestParams;
import com.protocol.message.Packet;
import com.garrofen.utils.log.Logger;

public class SplashAdRequest extends RequestBuilder {

    public static boolean requestSplashAd(RequestCallback callback) {
        AdRequestParams request = AdRequestParams.newBuilder().build();

        // Wrap the ad request into a packet with command id 1901.
        Packet builder = buildRequest(1901,
                AdRequest.newBuilder().setOffset(0).setCount(3).setParams(request).build().toByteArray());
        
        Logger.debug("SplashADRequest",ServerUrls.adUrl);
        // Returns whether the post was accepted; the ads arrive later through the callback.
        boolean requestResult = ProtoRequestSender.getInstance().postWithCallback(
                ServerUrls.adUrl, builder.toByteArray(), callback);
        return requestResult;
    }



}
