package com.veltevio.net.dispatch;

import com.c.a.q;
import com.protocol.message.Packet;

public interface CustomProtoParser {
    Object parse(int cmd, Packet packet) throws q;
}
