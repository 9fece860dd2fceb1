package com.veltevio.spirit.util;

import com.protocol.message.Packet;
import com.protocol.message.CustomResponse;
import com.google.protobuf.InvalidProtocolBufferException;
import com.veltevio.net.dispatch.CustomProtoParser;

public class ProtocolParser implements CustomProtoParser {
    public ProtocolParser() {
    }

    /**
     * Only command type 1901 is parsed, into a CustomResponse built from the raw body bytes. Every
     * other type returns null.
     */
    public Object parse(int cmdType, Packet rawProto) throws InvalidProtocolBufferException {
        switch(cmdType) {
            case 1901:
                return CustomResponse.parseFrom(rawProto.getBody().toByteArray());
        }

        return null;
    }
}
