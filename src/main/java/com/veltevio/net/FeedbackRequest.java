/*
 * Assembles a feedback request from the caller's data and the device's HeadUserInfo, optionally
 * attaching a log file read from disk and zipped if asked. It wraps the request as command 1001 in
 * a Packet that carries the login key and posts it asynchronously to UrlConfig.baseApiUrl through
 * ProtoRequestSender. The boolean returned only says whether the post was started. The server's
 * reply reaches the RequestCallback later, parsed by command.
 */
package com.veltevio.net;

import android.os.Build;
import android.text.TextUtils;

import com.google.protobuf.ByteString;
import com.veltevio.basic_lib.support.ManufacturerChecker;
import com.veltevio.config.UrlConfig;
import com.veltevio.net.dispatch.DeviceInfo;
import com.veltevio.net.dispatch.ProtoRequestSender;
import com.veltevio.net.dispatch.RequestCallback;
import com.protocol.message.AttachFile;
import com.protocol.message.FeedbackPacket;
import com.protocol.message.FeedbackReq;
import com.protocol.message.FileType;
import com.protocol.message.HeadUserInfo;
import com.protocol.message.FeedbackType;
import com.protocol.message.Packet;
import com.garrofen.utils.FileUtils;
import com.garrofen.utils.file.ZipUtil;
import com.garrofen.utils.log.Logger;

import java.io.File;
import java.util.ArrayList;

public class FeedbackRequest extends RequestBuilder {
    /**
     * Passes an empty log path, so sendFeedbackWithFile skips the whole attachment step.
     */
    public static boolean sendFeedback(final FeedbackType loginInfo, final String uin, final String phone_model,
                                       final int source, final String title, final ArrayList attachments, RequestCallback callback) {
        return sendFeedbackWithFile(loginInfo, uin, phone_model, source, title, attachments, "", false, callback);
    }
    public static boolean sendFeedbackWithFile(final FeedbackType loginInfo, final String uin, final String phone_model,
                                               final int source, final String title, final ArrayList attachments, final String logFile, boolean isZip,
                                               RequestCallback callback) {
        String model = Build.MODEL;
        // When ManufacturerChecker.checkManufacturer() is true, a marker suffix is appended to the
        // model string sent as PhoneModel.
        if (ManufacturerChecker.checkManufacturer()) {
            model += ":此设备是模拟器";
        }
        HeadUserInfo headUserInfo = DeviceInfo.buildHeadUserInfo();
        FeedbackReq.Builder feedbackReq = FeedbackReq.newBuilder();
        feedbackReq.setHeadUserInfo(headUserInfo)
                .setUin(uin)
                .setType(0)
                .setPhoneModel(model)  // 手机型号
                .setTitle(title)  // 标题
                .setLoginInfo(loginInfo);

        // The phone_model text goes into one of three fields chosen by source: 1 install, 2 run
        // error, 3 suggestion. Empty text or any other source value sets none of them.
        if (!TextUtils.isEmpty(phone_model)) {
            switch (source) {
                case 1:
                    feedbackReq.setInstallFeedback(phone_model);
                    break;
                case 2:
                    feedbackReq.setRunErrorFeedback(phone_model);
                    break;
                case 3:
                    feedbackReq.setSuggestionFeedback(phone_model);
                    break;
            }
        }

        if (null != attachments) {
            feedbackReq.addAllAttachments(attachments);
        }

        if (!TextUtils.isEmpty(logFile)) {
            File file = new File(logFile);
            // The zip is written beside the log with ".zip" appended, e.g. /x/log.txt becomes
            // /x/log.txt.zip.
            String tmpZipFileName = file.getParent() + "/" + file.getName() + ".zip";
            // Any exception while zipping or reading is logged and swallowed, so the request is
            // still sent, only without a log attachment.
            try {
                AttachFile ft_file = null;
                if (file.exists()) {
                    byte[] result;
                    // Both branches tag the attachment FT_ZIP. With isZip false, the unzipped file
                    // bytes are sent under that type.
                    if (isZip) {
                        ZipUtil.zipPath(logFile, tmpZipFileName);
                        Logger.debug("FeedbackRequest", "zip log suc");
                        result = FileUtils.readBytes(tmpZipFileName);
                    } else {
                        result = FileUtils.readBytes(logFile);
                    }
                    ft_file = AttachFile.newBuilder()
                            .setFileId(0)  // 文件ID
                            .setFileType(FileType.FT_ZIP)  // 文件类型
                            .setFileData(ByteString.copyFrom(result))  // 文件二进制数据
                            .build();
                    Logger.debug("FeedbackRequest", "buile file obj suc");
                }

                if (null != ft_file) {
                    feedbackReq.setLogFile(ft_file).build();
                }
            } catch (Exception e) {
                Logger.debug("FeedbackRequest", e);
            }
        }

        // The message built here is discarded. setFeedbackReq below is handed the builder itself,
        // including any log file set above.
        feedbackReq.build();
        // 1001: 反馈命令字
        Packet packet = buildRequest(1001, FeedbackPacket.newBuilder()
                .setAction(0)
                .setReserved(5)
                .setFeedbackReq(feedbackReq)
                .build()
                .toByteArray());
        // The two-argument buildRequest adds the login key. postWithCallback encrypts with the
        // default key and parses the reply by command, so a reply whose header cmd is 1001 arrives
        // as a FeedbackResponse.
        return ProtoRequestSender.getInstance().postWithCallback(UrlConfig.baseApiUrl, packet.toByteArray(), callback);
    }
}
