package com.veltevio.spirit.util;

import com.protocol.message.RawProto;
import com.protocol.message.CustomResponse;
import com.c.a.q;
import com.veltevio.net.dispatch.CustomProtoParser;

public class ProtocolParser implements CustomProtoParser {
    public ProtocolParser() {
    }

    /**
     * Only command type 1901 is parsed, into a CustomResponse built from the raw body bytes. Every
     * other type returns null.
     */
    public Object parse(int cmdType, RawProto rawProto) throws q {
        switch(cmdType) {
            case 1901:
                return CustomResponse.parseFrom(rawProto.getBody().getData());
        }

        return null;
    }
}
