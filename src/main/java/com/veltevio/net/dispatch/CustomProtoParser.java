/*
 * Hook that ProtoResponseParser calls for commands without a built-in case; returning null leaves
 * the command unparsed.
 */
package com.veltevio.net.dispatch;

import com.google.protobuf.InvalidProtocolBufferException;
import com.protocol.message.Packet;

public interface CustomProtoParser {
    Object parse(int cmd, Packet packet) throws InvalidProtocolBufferException;
}
