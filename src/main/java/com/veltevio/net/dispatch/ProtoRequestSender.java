/*
 * Singleton that sends serialized request bytes over HTTP through ApiProvider and decodes the
 * replies. Requests are Xxtea-encrypted and then Base64-encoded; replies are decoded in the
 * reverse order. postEncrypted sends asynchronously through a ProtoCallbackBridge that decodes,
 * parses and posts results to mainHandler. requestSync does the same work on the calling thread
 * and returns the RequestResult. A null key means the built-in default key, and a reply must be
 * decoded with the same key that encoded its request.
 */
package com.veltevio.net.dispatch;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.veltevio.basic_lib.support.net.api.ApiProvider;
import com.veltevio.basic_lib.support.net.api.Response;
import com.garrofen.utils.log.Logger;
import com.garrofen.utils.log.Xxtea;

public class ProtoRequestSender {
    private static final String XxteaKey = "REPLACE_WITH_KEY";

    private static ProtoRequestSender instance;
    /**
     * Bound to the main looper so ProtoCallbackBridge delivers callbacks on the UI thread.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    private ProtoRequestSender() {
    }

    /**
     * Synchronized so concurrent first calls cannot create two instances.
     */
    public static synchronized ProtoRequestSender getInstance() {
        if (null == instance) {
            instance = new ProtoRequestSender();
        }
        return instance;
    }

    /**
     * xxtea加密后Base64编码
     */
    public byte[] encodeBody(byte[] input, String key) {
        byte[] output = null;
        try {
            // Any Throwable is ignored here and null is returned, which is then passed on as the
            // post body.
            key = null == key ? XxteaKey : key;
            byte[] data = Xxtea.encrypt(input, input.length, key.getBytes());
            output = Base64.encode(data, Base64.DEFAULT);
            Logger.debug("ProtoRequest", "发送的数据大小:" + output.length);
        } catch (Throwable e) {
        }
        return output;
    }

    /**
     * Base64解码后xxtea解密
     */
    public byte[] decodeBody(byte[] input, String key) {
        byte[] output = null;
        try {
            // A null input, invalid Base64 or failed decryption all land in the catch, which logs
            // the error and returns null.
            Logger.debug("ProtoRequest", "接收的数据大小:" + input.length);
            key = null == key ? XxteaKey : key;
            byte[] data = Base64.decode(input, Base64.DEFAULT);
            output = Xxtea.decrypt(data, data.length, key.getBytes());
        } catch (Throwable e) {
            Logger.debug("ProtoRequest", e.toString());
        }
        return output;
    }

    public boolean postEncrypted(String url, byte[] proto, RequestCallback callback, String proto_name, String encryptKey) {
        byte[] body = encodeBody(proto, encryptKey);
        // If ApiProvider refuses the request, only callbacks that also implement ResponseCallback
        // get onError with 1008. A plain RequestCallback gets no call and sees only the false
        // return.
        if (ApiProvider.getInstance().postAsync(body, url, new ProtoCallbackBridge(this, callback, encryptKey, proto_name))) {
            return true;
        } else {
            if (callback instanceof ResponseCallback) {
                callback.onError((new RequestResult()).setErrorCode(1008));
            }
        }
        return false;
    }

    /**
     * http请求，自定义加密密钥，带有callback
     */
    public boolean postWithProtoName(String url, byte[] proto, RequestCallback callback, String encryptKey) {
        byte[] body = encodeBody(proto, encryptKey);
        // Reply handling here goes to HttpResultCallback rather than ProtoCallbackBridge, and a
        // refused post only returns false.
        return ApiProvider.getInstance().postAsync(body, url, new HttpResultCallback(this, callback));
    }

    /**
     * http请求，加密， 带有callback，有名称服务
     */
    public boolean postWithKey(String url, byte[] proto, RequestCallback callback, String menu_code) {
        // menu_code is passed as the proto name, so the reply is parsed by name with the default
        // key.
        return postEncrypted(url, proto, callback, menu_code, null);
    }

    /**
     * http请求，加密，带有callback，无名称服务
     */
    public boolean postWithCallback(String url, byte[] proto, RequestCallback callback) {
        return postEncrypted(url, proto, callback, null, null);
    }

    /**
     * http请求，自定义加密密钥，带有callback，无名称服务
     */
    public boolean postKeyed(String url, byte[] proto, RequestCallback callback, String encryptKey) {
        return postEncrypted(url, proto, callback, null, encryptKey);
    }

    /**
     * 同步请求
     */
    public RequestResult requestSync(String url, byte[] proto, String proto_name, String encrypKey, RequestCallback callback) {
        RequestResult requestResult;
        byte[] body = encodeBody(proto, encrypKey);
        // Blocks the calling thread. The callback is used only through ProgressCallback; the
        // result is returned, not delivered to it.
        Response response = ApiProvider.getInstance().post(body, url, new ProgressCallback(this, callback));
        // Response codes 1, 2 and 3 are transport failures: 1 and 2 map to 1005 and 3 to 1008. Any
        // other code is decoded and parsed exactly as ProtoCallbackBridge.onSuccess does.
        if (response.code != 2 && response.code != 1 && response.code != 3) {
            requestResult = new RequestResult();
            byte[] res = decodeBody((byte[]) response.data, encrypKey);
            if (res == null) {
                requestResult.errorCode = 1002;
            } else {
                if (!TextUtils.isEmpty(proto_name)) {
                    requestResult = ProtoResponseParser.parseResponseByName(res, proto_name);
                } else {
                    requestResult = ProtoResponseParser.parseResponse(res);
                }
            }
            Logger.debug("ProtoRequest", "proto result:" + requestResult.errorCode + ",  " + requestResult.toString());
        } else {
            requestResult = new RequestResult();
            switch (response.code) {
                case 1:
                    requestResult.errorCode = 1005;
                    break;
                case 2:
                    requestResult.errorCode = 1005;
                    break;
                case 3:
                    requestResult.errorCode = 1008;
                    break;
            }
            Logger.debug("ProtoRequest", "http result:" + response.code + ",  " + response.data);
        }
        return requestResult;
    }

    public RequestResult requestSyncSimple(String url, byte[] proto) {
        return requestSync(url, proto, null, null, null);
    }

    public RequestResult requestSyncWithCallback(String url, byte[] proto, RequestCallback callback) {
        return requestSync(url, proto, null, null, callback);
    }
}
