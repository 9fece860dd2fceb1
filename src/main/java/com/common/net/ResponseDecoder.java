package com.common.net;

import com.google.protobuf.InvalidProtocolBufferException;

/**
 * 响应解码接口，把响应内容或字节数组转换为对象
 */
public interface ResponseDecoder {

    /**
     * 根据响应状态和响应内容解析出对象<p/>
     * @param status  响应状态
     * @param b  响应内容
     * @return 返回解析后的对象<p/>
     */
    Object decodeResponse(ResponseStatus status, ResponseContent b);

    /**
     * 解析字节数组成对象<p/>
     *
     * @param b 字节数组
     * @return 返回解析后的对象<p/>
     */
    Object decodeBytes(byte[] b) throws InvalidProtocolBufferException;

}
