/*
 * Mutable result holder pairing an error code with a payload; the setters return this so calls
 * chain, e.g. new RequestResult().setErrorCode(1000).setData(bytes).
 */
package com.veltevio.net.dispatch;

public class RequestResult {
    /**
     * Public, and the dispatch callbacks assign it directly rather than through the setter.
     */
    public int errorCode;
    public Object data;

    @Override
    public String toString() {
        return "ErrorCode:" + this.errorCode + ", Object:" + this.data;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public RequestResult setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public Object getData() {
        return this.data;
    }

    public RequestResult setData(Object data) {
        this.data = data;
        return this;
    }
}
