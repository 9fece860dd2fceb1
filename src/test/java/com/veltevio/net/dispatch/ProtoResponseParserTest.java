/*
 * Pins how ProtoResponseParser turns a reply into a RequestResult. Framed Packet replies are
 * mapped by cmd, and replies parsed by name are mapped by request name. reply builds the Packet a
 * server would send, and parsed checks the 1000 success code before unwrapping the data. The last
 * test covers each failure mapping: bytes that are not a Packet, an unknown cmd, a not-logged-in
 * result and any other refusal.
 */
package com.veltevio.net.dispatch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.proto.message.BannerResponse;
import com.proto.message.ProtoResponse;
import com.proto.model.UpdateInfo;
import com.protocol.message.FeedbackResponse;
import com.protocol.message.Packet;
import com.protocol.message.PacketHeader;
import com.protocol.message.RootToolListResponse;
import com.protocol.model.ServerResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProtoResponseParserTest {

    private static byte[] reply(int result, int cmd, byte[] body) {
        return Packet.newBuilder().setResult(result).setHeader(PacketHeader.newBuilder().setCmd(cmd))
                .setBody(ByteString.copyFrom(body)).build().toByteArray();
    }

    /**
     * The body is serialized and decoded again, so the cast at each call checks that the cmd
     * picked the right type.
     */
    private static Object parsed(int cmd, MessageLite body) {
        RequestResult result = ProtoResponseParser.parseResponse(reply(0, cmd, body.toByteArray()));
        assertEquals(1000, result.errorCode);
        return result.data;
    }

    @Test
    public void cmdRepliesArriveAsTheTypesTheirCallbacksRead() {
        // feedback (FeedbackActivity), account (login, register, password callbacks), honey tasks (task callbacks)
        assertEquals(0, ((FeedbackResponse) parsed(1001, FeedbackResponse.newBuilder().build())).getResult());
        assertEquals(1026, ((ProtoResponse) parsed(1205, ProtoResponse.newBuilder().setResult(1026).build())).getResult());
        assertEquals(1101, ((ServerResponse) parsed(1214, ServerResponse.newBuilder().setResultCode(1101).build())).getResultCode());
    }

    @Test
    public void namedRepliesArriveAsTheTypesTheirCallbacksRead() throws Exception {
        // An empty array parses to a message with every field at its default, so only the returned
        // type is checked.
        assertTrue(ProtoResponseParser.parseResponseByName(new byte[0], "REQUEST_UPDATE").data instanceof UpdateInfo);
        assertTrue(ProtoResponseParser.parseResponseByName(new byte[0], "REQUEST_XXMODULEDATA_LIST").data instanceof RootToolListResponse);
        assertTrue(ProtoResponseParser.parseResponseByName(new byte[0], "REQUEST_GAME_MARKET_Banner_DATA").data instanceof BannerResponse);
    }

    @Test
    public void badBodyUnknownCmdAndRefusedReplies() {
        // Bytes that do not parse as a Packet give 1003.
        assertEquals(1003, ProtoResponseParser.parseResponse(new byte[] {(byte) 0xff, 1, 2}).errorCode);

        byte[] raw = {8, 1};
        // 4242 has no mapping, so the parser gives 1006 and returns the body unchanged as bytes.
        RequestResult unknown = ProtoResponseParser.parseResponse(reply(0, 4242, raw));
        assertEquals(1006, unknown.errorCode);
        assertArrayEquals(raw, (byte[]) unknown.data);

        // not logged in / auth failed: the task and account callbacks treat 1001 as "log in again"
        assertEquals(1001, ProtoResponseParser.parseResponse(reply(1002, 1214, new byte[0])).errorCode);
        // Any other nonzero result becomes 1004, with the server's code, here 7, as the data. Only
        // 1002 maps to 1001.
        RequestResult refused = ProtoResponseParser.parseResponse(reply(7, 1214, new byte[0]));
        assertEquals(1004, refused.errorCode);
        assertEquals(7, refused.data);
    }
}
