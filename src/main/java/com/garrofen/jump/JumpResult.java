package com.garrofen.jump;

/**
 * Outcome handed to JumpCallback; code stays 0 and message "" unless set.
 */
public class JumpResult {
    private int code;
    private String message = "";
    
    /** The jump was made; the other codes tell why it was not. */
    public static int CODE_1001 = 1001;
    public static int CODE_1002 = 1002;
    public static int CODE_1003 = 1003;
    public static int CODE_1004 = 1004;
    public static int CODE_1005 = 1005;

    public JumpResult setMessage(String message) {
        this.message = message;
        return this;
    }

    public int getCode() {
        return code;
    }

    public JumpResult setCode(int code) {
        this.code = code;
        return this;
    }
}
