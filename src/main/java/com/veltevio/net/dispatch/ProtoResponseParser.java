/*
 * Turns decrypted reply bytes into a RequestResult, where errorCode summarises the outcome and
 * data holds the parsed protobuf message. parseResponse expects a Packet envelope and picks the
 * body type from the header command, falling back to extraParser for commands it does not know.
 * parseResponseByName expects the bare message and picks its type from the request name used when
 * sending. Both receive the output of decodeBody, from ProtoCallbackBridge and from
 * ProtoRequestSender.requestSync.
 */
package com.veltevio.net.dispatch;

import com.protocol.message.CollectDataCheckPacket;
import com.protocol.model.ServerResponse;
import com.protocol.message.FeedbackResponse;
import com.protocol.message.FuzzySearchResponse;
import com.protocol.message.GameCategoryResponse;
import com.proto.message.BannerResponse;
import com.protocol.message.GameMarketDataResponse;
import com.protocol.message.GameOpenDataListResponse;
import com.protocol.message.GameRankResponse;
import com.protocol.message.GameRankV2Response;
import com.protocol.message.GiftDescRelayPacket;
import com.protocol.message.GiftKeysPacket;
import com.protocol.message.GiftSnatchPacket;
import com.protocol.message.H5GameListPacket;
import com.protocol.message.HotSearchKeyResponse;
import com.protocol.message.InviteListPacket;
import com.protocol.message.MarkSoftwareResponse;
import com.protocol.message.MarkedSoftwareListResponse;
import com.protocol.message.PackageStateV2Response;
import com.protocol.message.Packet;
import com.protocol.message.PacketHeader;
import com.protocol.message.PickupInviteCodePacket;
import com.protocol.message.SoftDataByPkgNameResponse;
import com.proto.message.ProtoResponse;
import com.proto.model.UpdateInfo;
import com.protocol.message.XxDataListResponse;
import com.protocol.message.XxGiftSubjectDataListResponse;
import com.protocol.message.RootToolListResponse;
import com.garrofen.utils.log.Logger;

public class ProtoResponseParser {
    /**
     * Set from outside and consulted only in parseResponse's default case. While it is null,
     * unknown commands return their raw body bytes.
     */
    public static CustomProtoParser extraParser;

    public static RequestResult parseResponse(byte[] data) {
        RequestResult result = new RequestResult();

        try {
            Packet rspPacket = Packet.parseFrom(data);
            // Result 0 gives 1000 with the body parsed by command. Result 1001 or 1002 gives 1001.
            // Any other result gives 1004. A Packet or body that fails to parse gives 1003.
            if (rspPacket.getResult() == 0) {
                PacketHeader rspHeader = rspPacket.getHeader();
                // 1000 is set before the body is parsed, so if a body parse throws, the catch
                // overwrites it with 1003.
                result.errorCode = 1000;

                Object obj = null;
                // Cases are header command numbers, the same numbers passed to
                // RequestBuilder.buildRequest; a reply whose header cmd is 1001 yields a
                // FeedbackResponse.
                switch (rspHeader.getCmd()) {
                    case 1001:
                        result.data = FeedbackResponse.parseFrom(rspPacket.getBody().toByteArray());
                        break;
                    case 1056:
                        result.data = CollectDataCheckPacket.parseFrom(rspPacket.getBody().toByteArray());
                        break;
                    case 1205:
                        result.data = ProtoResponse.parseFrom(rspPacket.getBody().toByteArray());
                        break;
                    case 1214:
                        result.data = ServerResponse.parseFrom(rspPacket.getBody().toByteArray());
                        break;
                    case 1701:
                        result.data = H5GameListPacket.parseFrom(rspPacket.getBody().toByteArray());
                        break;
                    case 2101:
                        result.data = InviteListPacket.parseFrom(rspPacket.getBody().toByteArray());
                        break;
                    case 2102:
                        result.data = PickupInviteCodePacket.parseFrom(rspPacket.getBody().toByteArray());
                        break;
                    case 2202:
                        result.data = GiftSnatchPacket.parseFrom(rspPacket.getBody().toByteArray());
                        break;
                    case 2203:
                        result.data = GiftKeysPacket.parseFrom(rspPacket.getBody().toByteArray());
                        break;
                    case 2204:
                        result.data = GiftDescRelayPacket.parseFrom(rspPacket.getBody().toByteArray());
                        break;
                    default:
                        // extraParser receives the command and the whole Packet, not just the
                        // body.
                        if (null != extraParser) {
                            obj = extraParser.parse(rspHeader.getCmd(), rspPacket);
                        }

                        // When no hook is set or it returns null, the raw body is kept with code
                        // 1006, so a caller can still decode it itself.
                        if (null != obj) {
                            result.data = obj;
                        } else {
                            // 无法解析的命令字，返回原始数据
                            result.data = rspPacket.getBody().toByteArray();
                            result.errorCode = 1006;
                        }
                        break;
                }
            } else if (rspPacket.getResult() == 1001 || rspPacket.getResult() == 1002) {
                // All three lines are logged for either result value; only errorCode 1001 is
                // recorded and data is not set.
                Logger.error("PBConverter", "鉴权失败，错误码：1001");
                Logger.error("PBConverter", "未登录，错误码：1002");
                Logger.error("PBConverter", "错误码：" + rspPacket.getResult());
                result.errorCode = 1001;
            } else {
                Logger.error("PBConverter", "未知用户，错误码：1003");
                Logger.error("PBConverter", "未知命令字，错误码：1004");
                Logger.error("PBConverter", "非正式请求，错误码：1006");
                Logger.error("PBConverter", "未知请求，错误码：1005");
                Logger.error("PBConverter", "错误码：" + rspPacket.getResult());
                // The server's numeric result is kept as data, boxed as an Integer, so callers can
                // tell which failure occurred.
                result.errorCode = 1004;
                result.data = rspPacket.getResult();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("PBConverter", "协议解析错误");
            result.errorCode = 1003;
        }

        return result;
    }

    public static RequestResult parseResponseByName(byte[] data, String reqName) {
        RequestResult result = new RequestResult();

        try {
            // 1000 is set first, so a name that matches no branch still returns 1000 with data
            // never set.
            result.errorCode = 1000;
            if (reqName.equals("REQUEST_GAME_OPEN_DATA_List")) {
                result.data = GameOpenDataListResponse.parseFrom(data);
            } else if (reqName.equals("REQUEST_GAME_MARKET_DATA")) {
                result.data = GameMarketDataResponse.parseFrom(data);
            } else if (reqName.equals("REQUEST_GAME_CATEGORY")) {
                result.data = GameCategoryResponse.parseFrom(data);
            } else if (reqName.equals("REQUEST_GAME_RankV2")) {
                result.data = GameRankV2Response.parseFrom(data);
            } else if (reqName.equals("REQUEST_XXDATA_LIST")) {
                result.data = XxDataListResponse.parseFrom(data);
            } else if (reqName.equals("REQUEST_PACKAGE_STATEV2")) {
                result.data = PackageStateV2Response.parseFrom(data);
            } else if (reqName.equals("REQUEST_SOFTDATA_BYPKGNAME")) {
                result.data = SoftDataByPkgNameResponse.parseFrom(data);
            } else if (reqName.equals("REQUEST_GAME_MARKET_Banner_DATA")) {
                result.data = BannerResponse.parseFrom(data);
            } else if (reqName.equals("REQUEST_HOT_SEARCH_KEY")) {
                result.data = HotSearchKeyResponse.parseFrom(data);
            } else if (reqName.equals("REQUEST_FUZZY_SEARCH")) {
                result.data = FuzzySearchResponse.parseFrom(data);
            } else if (reqName.equals("REQUEST_XXMODULEDATA_LIST")) {
                result.data = RootToolListResponse.parseFrom(data);
            } else if (reqName.equals("REQUEST_OCRLIB_LIST")) {
                // Uses the ServerResponse from com.protocol.message, not the imported
                // com.protocol.model.ServerResponse that command 1214 uses.
                result.data = com.protocol.message.ServerResponse.parseFrom(data);
            } else if (reqName.equals("REQUEST_XXGIFTSUBJECTDATA_LIST")) {
                result.data = XxGiftSubjectDataListResponse.parseFrom(data);
            } else if (reqName.equals("REQUEST_UPDATE")) {
                result.data = UpdateInfo.parseFrom(data);
            } else if (reqName.equals("REQUEST_GAME_Rank")) {
                result.data = GameRankResponse.parseFrom(data);
            } else if (reqName.equals("REQUEST_MARK_SOFTWARE")) {
                result.data = MarkSoftwareResponse.parseFrom(data);
            } else if (reqName.equals("REQUEST_MARKED_SOFTWARE_LIST")) {
                result.data = MarkedSoftwareListResponse.parseFrom(data);
            }
        } catch (Exception e) {
            // On failure data holds the exception message string, not a message object, so callers
            // must check errorCode before casting data.
            result.errorCode = 1003;
            result.data = e.getMessage();
        }
        return result;
    }
}
