/*
 * Builds and posts the client's account requests. Each method takes a HeadUserInfo from DeviceInfo
 * and puts it into one typed request. That request goes into a UserAccountRequest envelope with
 * version 0 and a numeric request type. The envelope bytes are framed by the inherited
 * buildRequest under code 1205 and posted to UrlConfig.userAccountUrl. The boolean from
 * postWithCallback is returned as is, and the reply reaches the caller only through the given
 * RequestCallback. Logout alone uses a PayRequest envelope, code 1056 and the payment center URL.
 */
package com.veltevio.user.model;

import com.veltevio.config.AppConfig;
import com.veltevio.config.UrlConfig;
import com.veltevio.net.RequestBuilder;
import com.veltevio.net.dispatch.DeviceInfo;
import com.veltevio.net.dispatch.ProtoRequestSender;
import com.veltevio.net.dispatch.RequestCallback;
import com.protocol.messages.AccountFieldRequest;
import com.protocol.messages.FieldUpdateType;
import com.protocol.messages.GetUserRequest;
import com.protocol.messages.LogoutRequest;
import com.protocol.messages.ModifyUserProfileRequest;
import com.protocol.messages.PayRequest;
import com.protocol.message.Packet;
import com.protocol.messages.RegisterRequest;
import com.protocol.message.HeadUserInfo;
import com.protocol.messages.SetFieldBooleanRequest;
import com.protocol.messages.SetFieldRequest;
import com.protocol.messages.UserAccountRequest;

public class RequestSender extends RequestBuilder {

    //请求用户信息
    public static boolean requestUserProfile(RequestCallback callback) {
        HeadUserInfo requestHead = DeviceInfo.buildHeadUserInfo();
        GetUserRequest.Builder build = GetUserRequest.newBuilder();
        build.setHead(requestHead);
        GetUserRequest request = build.build();
        //总请求
        UserAccountRequest.Builder rq = UserAccountRequest.newBuilder();
        rq.setVersion(0);
        // Request type 13 marks the envelope as carrying a GetUserRequest; in every method here
        // the request type and the sub-request that is set must agree.
        int REQ_GET_USER = 13;
        rq.setReqType(REQ_GET_USER);
        rq.setGetUserReq(request);
        UserAccountRequest mrReq = rq.build();

        Packet req = buildRequest(1205, mrReq.toByteArray());
        return ProtoRequestSender.getInstance().postWithCallback(UrlConfig.userAccountUrl, req.toByteArray(), callback);
    }

    //账号字段请求，类型 102
    public static boolean requestAccountUpdate(String accountField, String accountValue, RequestCallback callback) {
        HeadUserInfo requestHead = DeviceInfo.buildHeadUserInfo();
        // Type 102 is the only difference from requestAccountQuery below, which sends 101 with the
        // same field and value.
        AccountFieldRequest request = AccountFieldRequest.newBuilder().setType(102).setHead(requestHead).setField(accountField).setValue(accountValue).build();
        // Both account field calls share request type 15, so the inner type 101 or 102 is the only
        // thing in the sent bytes that separates an update from a query.
        UserAccountRequest mrReq = UserAccountRequest.newBuilder().setVersion(0).setReqType(15).setAccountFieldReq(request).build();
        Packet req = buildRequest(1205, mrReq.toByteArray());
        return ProtoRequestSender.getInstance().postWithCallback(UrlConfig.userAccountUrl, req.toByteArray(), callback);
    }

    //账号字段请求，类型 101
    public static boolean requestAccountQuery(String accountField, String accountValue, RequestCallback callback) {
        HeadUserInfo requestHead = DeviceInfo.buildHeadUserInfo();
        AccountFieldRequest request = AccountFieldRequest.newBuilder().setType(101).setHead(requestHead).setField(accountField).setValue(accountValue).build();
        UserAccountRequest mrReq = UserAccountRequest.newBuilder().setVersion(0).setReqType(15).setAccountFieldReq(request).build();
        Packet req = buildRequest(1205, mrReq.toByteArray());
        return ProtoRequestSender.getInstance().postWithCallback(UrlConfig.userAccountUrl, req.toByteArray(), callback);
    }

    //修改头像或昵称
    public static boolean requestProfileChange(String userName, String nickName, String headImgChecksum, String headImgUrl, boolean isReloginIfFailed, RequestCallback callback) {
        HeadUserInfo requestHead = DeviceInfo.buildHeadUserInfo();
        ModifyUserProfileRequest.Builder modifyUserProfileReq = ModifyUserProfileRequest.newBuilder().setHead(requestHead).setUserName(userName);
        // When the flag is true, the head image checksum and URL are sent and nickName is ignored.
        // When it is false, only the nick name is set. So one call changes either the image or the
        // nick name, never both, while userName is sent in both cases.
        if (isReloginIfFailed) {
            modifyUserProfileReq.setHeadImgChecksum(headImgChecksum).setHeadImgUrl(headImgUrl);
        }else {
            modifyUserProfileReq = modifyUserProfileReq.setNickName(nickName);
        }
        //总请求
        UserAccountRequest.Builder rq = UserAccountRequest.newBuilder();
        rq.setVersion(0);
        int REQ_MODIFY_USER = 9;
        rq.setModifyProfileReq(modifyUserProfileReq);
        rq.setReqType(REQ_MODIFY_USER);
        UserAccountRequest mrReq = rq.build();

        // The third buildRequest argument is the inverse of isReloginIfFailed, so an image change
        // passes false and a nick name change passes true.
        Packet req = buildRequest(1205, mrReq.toByteArray(), !isReloginIfFailed);
        return ProtoRequestSender.getInstance().postWithCallback(UrlConfig.userAccountUrl, req.toByteArray(), callback);
    }

    //更新用户设置
    public static boolean requestSettingUpdate(String field, int settingValue, RequestCallback callback) {
        HeadUserInfo requestHead = DeviceInfo.buildHeadUserInfo();
        // The int is turned into a FieldUpdateType with valueOf, so callers must pass a number the
        // enum defines.
        FieldUpdateType updater = FieldUpdateType.valueOf(settingValue);
        SetFieldBooleanRequest request = SetFieldBooleanRequest.newBuilder().setHead(requestHead).setField(field).setUpdater(updater).build();
        //总请求
        UserAccountRequest.Builder rq = UserAccountRequest.newBuilder();
        rq.setVersion(0);
        // Type 3 marks a SetFieldBooleanRequest, which carries only the head, the field name and
        // the updater, with no separate value.
        int req_set_field_boolean = 3;
        rq.setSetFieldBooleanReq(request);
        rq.setReqType(req_set_field_boolean);
        UserAccountRequest mrReq = rq.build();
        Packet req = buildRequest(1205, mrReq.toByteArray());
        return ProtoRequestSender.getInstance().postWithCallback(UrlConfig.userAccountUrl, req.toByteArray(), callback);
    }

    //更新用户基本资料
    public static boolean requestFieldUpdate(String field, String settingValue, int enumUpdater, RequestCallback callback) {
        HeadUserInfo requestHead = DeviceInfo.buildHeadUserInfo();
        // Unlike requestSettingUpdate, the updater arrives as its own argument and a string value
        // is carried as well; request type 5 selects SetFieldRequest.
        FieldUpdateType updater = FieldUpdateType.valueOf(enumUpdater);
        SetFieldRequest request = SetFieldRequest.newBuilder().setHead(requestHead).setField(field).setValue(settingValue).setUpdater(updater).build();

        //总请求
        UserAccountRequest.Builder rq = UserAccountRequest.newBuilder();
        rq.setVersion(0);
        int REQ_SET_FIELD = 5;
        rq.setSetFieldReq(request);
        rq.setReqType(REQ_SET_FIELD);
        UserAccountRequest mrReq = rq.build();

        Packet req = buildRequest(1205, mrReq.toByteArray());
        return ProtoRequestSender.getInstance().postWithCallback(UrlConfig.userAccountUrl, req.toByteArray(), callback);
    }

    //注册
    public static boolean requestRegister(String userName, String pwd, String phoneNo, String verifyCode, RequestCallback callback) {
        HeadUserInfo requestHead = DeviceInfo.buildHeadUserInfo();
        // Password, phone number and verify code go into the request as given; nothing here checks
        // them for being empty.
        RegisterRequest request = RegisterRequest.newBuilder().setHead(requestHead).setUserName(userName).setPassword(pwd).setPhoneNo(phoneNo).setVerifyCode(verifyCode).build();

        //总请求
        UserAccountRequest.Builder rq = UserAccountRequest.newBuilder();
        rq.setVersion(0);
        int REQ_REGISTER = 1;
        rq.setRegisterReq(request);
        rq.setReqType(REQ_REGISTER);
        UserAccountRequest mrReq = rq.build();

        Packet req = buildRequest(1205, mrReq.toByteArray());
        return ProtoRequestSender.getInstance().postWithCallback(UrlConfig.userAccountUrl, req.toByteArray(), callback);
    }

    public static boolean requestLogout(RequestCallback callback) {
        // The logout request is built empty, with no HeadUserInfo, unlike every other call here.
        LogoutRequest.Builder loginRequest = LogoutRequest.newBuilder();
        LogoutRequest request = loginRequest.build();

        //总请求
        PayRequest.Builder rq = PayRequest.newBuilder();
        // Logout goes in a PayRequest envelope, not a UserAccountRequest, and uses request type
        // 17.
        rq.setLogoutReq(request);
        rq.setVersion(0);
        int REQ_LOGOUT = 17;
        rq.setReqType(REQ_LOGOUT);
        PayRequest mrReq = rq.build();

        Packet req = buildRequest(1056, mrReq.toByteArray());
        // postKeyed also passes AppConfig.licenseKey and sends to paymentCenterUrl, so logout does
        // not go to the account URL used by the other methods.
        return ProtoRequestSender.getInstance().postKeyed(UrlConfig.paymentCenterUrl, req.toByteArray(), callback, AppConfig.licenseKey);
    }
}
