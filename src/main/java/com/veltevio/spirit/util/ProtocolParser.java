package com.veltevio.spirit.util;

import com.protocol.message.Packet;
import com.protocol.message.CustomResponse;
import com.protocol.message.ScriptInfo;
import com.protocol.message.SpiritConfig;
import com.google.protobuf.InvalidProtocolBufferException;
import com.veltevio.net.dispatch.CustomProtoParser;

public class ProtocolParser implements CustomProtoParser {
    public ProtocolParser() {
    }

    /**
     * The app's own commands are parsed from the raw body bytes: 1901 (splash ads) into a
     * CustomResponse, 1902 (spirit config) into a SpiritConfig, 1903 (spirit info) into a
     * ScriptInfo. Every other type returns null.
     */
    public Object parse(int cmdType, Packet rawProto) throws InvalidProtocolBufferException {
        switch(cmdType) {
            case 1901:
                return CustomResponse.parseFrom(rawProto.getBody().toByteArray());
            case 1902:
                return SpiritConfig.parseFrom(rawProto.getBody().toByteArray());
            case 1903:
                return ScriptInfo.parseFrom(rawProto.getBody().toByteArray());
        }

        return null;
    }
}
