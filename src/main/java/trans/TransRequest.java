package trans;

import com.mf.mpos.pub.CommEnum;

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
}
