/*
 * Wraps an already serialized request body in a Packet. Its PacketHeader carries the command
 * number, the RT_User request type, the device HeadUserInfo, the current user's uin and,
 * optionally, the login key. Callers such as FeedbackRequest pass the packet's bytes to
 * ProtoRequestSender.
 */
package com.veltevio.net;

import com.google.protobuf.ByteString;
import com.veltevio.net.dispatch.DeviceInfo;
import com.veltevio.user.model.UserInfoManager;
import com.protocol.message.InterfaceHeader;
import com.protocol.message.Packet;
import com.protocol.message.PacketHeader;
import com.protocol.message.RequestType;

public abstract class RequestBuilder {
    /**
     * Returns an InterfaceHeader with fixed interface type 101 and gram type 1 around the string
     * command.
     */
    protected static InterfaceHeader buildHeader(String cmd) {
        InterfaceHeader header = InterfaceHeader.newBuilder()
                .setInterfaceType(101)
                .setGramType(1)
                .setCmd(cmd)
                .build();
        return header;
    }

    /**
     * 创建网络请求对象
     */
    public static Packet buildRequest(int cmd, byte[] proto, boolean addLoginInfo) {
        // 构建请求头
        PacketHeader.Builder builder = PacketHeader.newBuilder()
                .setCmd(cmd)
                .setRequestType(RequestType.RT_User)
                .setHeadUserInfo(DeviceInfo.buildHeadUserInfo())
                .setUin(UserInfoManager.getUserInfo().getUin());
        // setLoginKey changes and returns the same builder, so header is the builder in both
        // branches; they differ only in whether the login key field is set.
        PacketHeader.Builder header;
        if (addLoginInfo) {
            header = builder.setLoginKey(UserInfoManager.getUserInfo().getLoginKey());
        } else {
            header = builder;
        }

        // Outgoing packets carry result 0, the same value ProtoResponseParser treats as success in
        // a reply.
        Packet packet = Packet.newBuilder()
                .setResult(0)
                .setHeader(header)
                .setBody(ByteString.copyFrom(proto))
                .build();

        return packet;
    }

    /**
     * 建立网络请求（默认包含登录信息）
     */
    public static Packet buildRequest(int cmd, byte[] proto) {
        // Defaults to including the current user's login key.
        return buildRequest(cmd, proto, true);
    }


    /**
     * 构建请求包
     */
    public static Packet buildRequestFromMessage(int command, ByteString pda2_body) {
        // 协议头
        PacketHeader header = PacketHeader.newBuilder()
                .setCmd(command)
                .setRequestType(RequestType.RT_User)
                .setHeadUserInfo(DeviceInfo.buildHeadUserInfo())
                .setUin(UserInfoManager.getUserInfo().getUin())
                .setLoginKey(UserInfoManager.getUserInfo().getLoginKey())
                .build();

        // 协议
        Packet packet = Packet.newBuilder()
                .setResult(0)
                .setHeader(header)
                .setBody(ByteString.copyFrom(pda2_body.toByteArray()))
                .build();

        // Builds the same header as buildRequest with login info, always including the login key,
        // but takes the body as a ByteString and copies its bytes.
        return packet;
    }
}
