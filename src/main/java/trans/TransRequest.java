package trans;

import com.mf.mpos.pub.CommEnum;

import com.mf.mpos.pub.result.ReadCardResult;

import java.util.ArrayList;
import java.util.List;

/**
 * A card read the reader is asked to run: the transaction type and amount, the PIN entry
 * settings and the tags the reader should return.
 */
public class TransRequest {
    public boolean enabled;
    public CommEnum.TRANSTYPE transType;
    public long amount;
    public String amountLabel;
    public String message;
    public int timeout;
    public int pinLength;
    public int keyIndex;
    public int pinMode;
    public int tradeFlag;
    public List tags;
    // What the reader's card read frame carries besides: a command byte (also added to the wait,
    // in seconds), the card interfaces to accept, and the flags, operator and reference it prints.
    public byte cmdCode;
    public CommEnum.CARDMODE cardMode = CommEnum.CARDMODE.SWIPE_INSERT_TAP;
    public boolean signFlag;
    public byte batchFlag;
    public byte optionFlag;
    public boolean fallbackFlag;
    public String operatorId = "";
    public String refNo = "";
    public byte channel;
    public byte param1;
    public byte param2;

    /** The text the reader shows while it waits for the card. */
    public String getPayload() {
        return message;
    }

    /** The tags as the card read frame carries them: one code byte each. */
    public List getChunks() {
        ArrayList chunks = new ArrayList();
        for (Object tag : tags) {
            chunks.add(new byte[]{((ReadCardResult.Tag) tag).toByte()});
        }
        return chunks;
    }
}
