/*
 * Runs a real HTTP round trip through ProtoRequestSender against an HttpServer in this process.
 * The handler frames its data with the sender's own decodeBody and encodeBody, so the bytes are
 * shaped as the client expects. It also records the parsed UserAccountRequest for the asserts. The
 * test thread posts the packet, then alternates sleeping and idling the main looper until a
 * callback fires or ten seconds pass, so that callbacks queued to the main thread get to run.
 */
package com.veltevio.net.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.protobuf.ByteString;
import com.proto.message.ProtoResponse;
import com.protocol.message.Packet;
import com.protocol.message.PacketHeader;
import com.protocol.messages.AccountFieldRequest;
import com.protocol.messages.LoginResult;
import com.protocol.messages.UserAccountRequest;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The first step of log in: the account query (cmd 1205, req_type 15, field type 101) goes out
 * through ProtoRequestSender to a server on 127.0.0.1, which decodes it as the backend would and
 * answers with the salt; the reply reaches the callback as the ProtoResponse that
 * PasswordHashCallback reads.
 */
@RunWith(RobolectricTestRunner.class)
public class ProtoRequestSenderTest {

    /**
     * The server is kept in a field so that stopServer can release the port even when the test
     * fails.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            // A delay of 0 stops the server at once, without waiting for open exchanges.
            server.stop(0);
        }
    }

    @Test
    public void accountQueryRoundTripReachesCallbackAsProtoResponse() throws Exception {
        final AtomicReference<UserAccountRequest> received = new AtomicReference<>();
        // Port 0 lets the system pick a free port, which getAddress().getPort() reads back below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/userAccount.php", exchange -> {
            ProtoRequestSender sender = ProtoRequestSender.getInstance();
            Packet request = Packet.parseFrom(sender.decodeBody(readAll(exchange.getRequestBody()), null));
            received.set(UserAccountRequest.parseFrom(request.getBody().toByteArray()));
            ProtoResponse reply = ProtoResponse.newBuilder().setResult(0)
                    .setLoginInfo(LoginResult.newBuilder().setSalt("s4lt")).build();
            // The reply echoes the request's cmd, 1205, which ProtoResponseParser maps to
            // ProtoResponse. Under an unmapped cmd the body would arrive as raw bytes, and the
            // cast at the end would fail.
            byte[] body = sender.encodeBody(Packet.newBuilder().setResult(0)
                    .setHeader(PacketHeader.newBuilder().setCmd(request.getHeader().getCmd()))
                    .setBody(reply.toByteString()).build().toByteArray(), null);
            // Sending the exact length gives the client a fixed-length body rather than a chunked
            // one.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();

        UserAccountRequest account = UserAccountRequest.newBuilder().setVersion(0).setReqType(15)
                .setAccountFieldReq(AccountFieldRequest.newBuilder().setType(101).setField("player1").setValue("pw"))
                .build();
        Packet packet = Packet.newBuilder().setResult(0)
                .setHeader(PacketHeader.newBuilder().setCmd(1205))
                .setBody(ByteString.copyFrom(account.toByteArray())).build();

        final AtomicReference<RequestResult> success = new AtomicReference<>();
        final AtomicReference<RequestResult> failure = new AtomicReference<>();
        boolean sent = ProtoRequestSender.getInstance().postWithCallback(
                "http://127.0.0.1:" + server.getAddress().getPort() + "/userAccount.php",
                packet.toByteArray(), new RequestCallback() {
                    @Override
                    public void onSuccess(RequestResult requestResult) {
                        success.set(requestResult);
                    }

                    @Override
                    public void onProgress(int uploaded, int total) {
                    }

                    @Override
                    public void onError(RequestResult requestResult) {
                        failure.set(requestResult);
                    }
                });
        // true here says only that the post was accepted; the result arrives through the callback.
        assertTrue(sent);

        long deadline = System.currentTimeMillis() + 10000;
        // Checking both references lets an error end the wait early, and the deadline caps the
        // wait at ten seconds.
        while (success.get() == null && failure.get() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(15, received.get().getReqType());
        assertEquals(101, received.get().getAccountFieldReq().getType());
        assertEquals("player1", received.get().getAccountFieldReq().getField());
        // The failure goes into the message, so an error can be told apart from a timeout, which
        // prints null.
        assertNotNull("no reply: " + failure.get(), success.get());
        // 1000 is the code the parser gives a reply with result 0.
        assertEquals(1000, success.get().errorCode);
        assertEquals("s4lt", ((ProtoResponse) success.get().data).getLoginInfo().getSalt());
    }

    /**
     * Reads in 1 KB chunks until end of stream, since the request body's length is not taken from
     * the headers here.
     */
    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
