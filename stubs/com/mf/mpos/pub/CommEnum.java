// Stand-in for the card reader SDK's enums (an outside SDK that can't be had): the reader's result codes,
// link modes, key and AID actions and transaction types, each with the byte the reader's frames carry.
package com.mf.mpos.pub;

public final class CommEnum {

    /** Result of one exchange; a reply's two status digits are the ordinal ("00" is NOERROR). */
    public enum COMMRET {
        NOERROR, CONNFAIL, CONNDISCONNECT, TIMEOUT, CANCEL, PARAMSERR, OTHERERR;

        public String toDisplayName() {
            return name();
        }
    }

    public enum CONNECTMODE { BLUETOOTH, BLE, AUDIO, HID }

    public enum POSKEYTYPE { OK, CANCEL, TIMEOUT }

    public enum POSSTATUS { WORKKEYLOAD }

    public enum ICAIDACTION {
        CLEAR, ADD, DELETE;

        public byte toByte() { return (byte) ordinal(); }
    }

    public enum ICPUBLICKEYACTION {
        CLEAR, ADD, DELETE;

        public byte toByte() { return (byte) ordinal(); }
    }

    public enum KEYINDEX {
        INDEX0, INDEX1, INDEX2, INDEX3;

        public byte toByte() { return (byte) ordinal(); }
    }

    public enum MAINKEYENCRYPT {
        PLAIN, KEK;

        public byte toByte() { return (byte) ordinal(); }
    }

    public enum MAINKEYTYPE {
        DES, TDES;

        public byte toByte() { return (byte) ordinal(); }
    }

    /** The card interfaces a card read accepts. */
    public enum CARDMODE {
        SWIPE, INSERT, TAP, SWIPE_INSERT, SWIPE_INSERT_TAP;

        public byte toByte() { return (byte) ordinal(); }
    }

    public enum TRANSTYPE {
        FUNC_SALE, FUNC_QPBOC, FUNC_EC_PURCHASE, FUNC_INSTALMENT, FUNC_BONUS_ALLIANCE, FUNC_BONUS_IIS_SALE,
        FUNC_PREAUTH, FUNC_BALANCE, FUNC_ALLIANCE_BALANCE, FUNC_EC_LOAD, FUNC_EC_LOAD_CASH, FUNC_EC_NOT_BIND_OUT,
        FUNC_EC_NOT_BIND_IN, FUNC_EC_VOID_LOAD_CASH, FUNC_PBOC_LOG, FUNC_LOAD_LOG, FUNC_EC_BALANCE
    }
}
