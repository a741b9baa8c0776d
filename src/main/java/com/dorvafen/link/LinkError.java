package com.dorvafen.link;

/**
 * Link-level failures of one exchange, reported in place of a received length (always negative).
 */
public enum LinkError {
    CONNECTERROR(-1), DISCONNECTERROR(-2), SENDERROR(-3), RECVTIMEOUTERROR(-4), USERCANCELERROR(-5), OTHERERROR(-6);

    private final int code;

    LinkError(int code) {
        this.code = code;
    }

    public int toInt() {
        return code;
    }
}
