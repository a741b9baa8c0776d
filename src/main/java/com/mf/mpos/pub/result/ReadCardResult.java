/*
 * Holds the outcome of a card read: decoded fields such as the account, track data and card type,
 * plus a raw `tagMap` from one-byte tag codes to byte arrays. The `getTag*` helpers look a `Tag`
 * up by its code and read the bytes as a number, a string or via `i.r`, returning 0 or null when
 * the tag is absent. `toString` builds a multi-line summary whose card-type explanation follows
 * `PosCommand.locale`.
 */
package com.mf.mpos.pub.result;

import androidx.camera.core.impl.utils.executor.i;
import androidx.camera.video.internal.encoder.f0_2;

import com.mf.mpos.pub.CommEnum;
import com.mf.mpos.pub.PosCommand;

import java.util.HashMap;
import java.util.Locale;

public final class ReadCardResult extends f0_2 {
    public boolean pinEntered;
    public String pinCiphertext;
    public String randomData;
    public String mainAccount;
    public String cardValidity;
    public String holderName;
    public int cardType;
    public String track2Message;
    public String track3Message;
    public String serviceCode;
    public int track2Length;
    public int track3Length;
    public String icCardData;
    public String track1Data;
    public String cardSerialNo;
    /**
     * A raw map: lookups autobox a `byte`, so entries only match when stored under `Byte` keys;
     * `Integer` keys would never be found. It must be set before any `getTag*` call, since a null
     * map throws.
     */
    public HashMap tagMap;
    public String hashValue;
    public String appCryptogram;
    public int pinLength;
    public boolean fallback;

    /**
     * The fields a card read reply can carry, each under its one-byte tag code (1 upwards, in this
     * order).
     */
    public enum Tag {
        cardType, pan, expData, serviceCode, track2Len, track3Len, track2, track3,
        randomdata, plaintlen, icData, pansn, fallback, pinLen, pinblock, ksn,
        mac, macrandom, trackisplain, cardname, encPAN, fallback_error, ic_ksn, pin_ksn,
        mac_ksn, mag_ksn, encryptPan, signData, scanCode, traceNo, amount, transType,
        emvResult, encrypt5A57, errorCode, cvmResult, track1Len, track1, track2PlainLen, track2Plain;

        /**
         * Codes run from 1 (`cardType`) to 40 (`track2Plain`). Inserting or reordering constants
         * shifts the code of every later tag.
         */
        public byte toByte() {
            return (byte) (ordinal() + 1);
        }
    }

    /**
     * Returns null both when the tag is absent and when it is stored with a null value.
     */
    public final byte[] getTagBytes(byte tagCode) {
        return this.tagMap.containsKey(tagCode) ? (byte[])this.tagMap.get(tagCode) : null;
    }

    // Reads the tag's bytes as a big-endian unsigned number.
    public final int getTagInt(Tag tag) {
        byte[] data = this.getTagBytes(tag.toByte());
        if (data != null) {
        	int value;
            int octet, index;
            // Example: bytes 0x01 0x2C give 1 * 256 + 44 = 300. Arrays longer than four bytes
            // overflow, keeping only the low 32 bits.
            for(value = 0, index = 0; index < data.length; ++index) {
                octet = (data[index] & 255);
                value = value * 256 + octet;
            }

        	return value;
        } else {
            return 0;
        }
    }

    /**
     * Decodes with the platform default charset; an absent tag gives null, not an empty string.
     */
    public final String getTagString(Tag tag) {
        byte tagCode = tag.toByte();
        return this.getTagBytes(tagCode) != null ? new String(this.getTagBytes(tagCode)) : null;
    }

    /**
     * An absent tag gives null; otherwise the array and twice its length are passed to `i.r`.
     */
    public final String getTagHex(Tag tag) {
        byte[] data = this.getTagBytes(tag.toByte());
        return data != null ? i.r(data.length * 2, data) : null;
    }

    public ReadCardResult() {
    }

    @Override
    public final String toString() {
        String info = "";
        // The inherited field a must hold a CommEnum.COMMRET, or this cast throws.
        info = info + "Communication results:" + this.commResult.toDisplayName() + "\n";
        info = info + "Card type:" + this.cardType + "\n";
        String imsg = "Explanation by card type:";
        String cmsg = "";
        // The Chinese labels are chosen when the locale string contains "zh_CN", e.g.
        // "zh_CN_#Hans"; any other locale gets English. Only the card-type explanation is
        // localized.
        if (!PosCommand.locale.toString().contains(Locale.CHINA.toString())) {
            switch (this.cardType) {
                case 0:
                    cmsg = "Canceled";
                    break;
                case 1:
                    cmsg = "Swipe card";
                    break;
                case 2:
                    cmsg = "Insert card";
                    break;
                case 3:
                    cmsg = "Swing card";
                    break;
                case 4:
                    cmsg = "Force IC";
                    break;
                case 5:
                    cmsg = "Timeout";
                    break;
                case 6:
                    cmsg = "Error";
                    break;
                // Codes outside 0..6 are shown as a number, e.g. 9 gives "Card Type:9".
                default:
                    cmsg = String.format("Card Type:%d", this.cardType);
            }
        } else {
            switch (this.cardType) {
                case 0:
                    cmsg = "取消";
                    break;
                case 1:
                    cmsg = "刷卡";
                    break;
                case 2:
                    cmsg = "插卡";
                    break;
                case 3:
                    cmsg = "挥卡";
                    break;
                case 4:
                    cmsg = "强制IC卡";
                    break;
                case 5:
                    cmsg = "超时";
                    break;
                case 6:
                    cmsg = "读卡错误";
                    break;
                default:
                    cmsg = String.format("用卡类型:%d", this.cardType);
            }
        }

        info = info + imsg + cmsg + "\n";
        info = info + "Whether FallBack:" + (this.fallback ? "Yes" : "No") + "\n";
        info = info + "Main account:" + this.mainAccount + "\n";
        info = info + "Card validity:" + this.cardValidity + "\n";
        info = info + "Service code:" + this.serviceCode + "\n";
        info = info + "Track 2 length:" + this.track2Length + "\n";
        info = info + "Track 2 message:" + this.track2Message + "\n";
        info = info + "Track 3 length:" + this.track3Length + "\n";
        info = info + "Track 3 message:" + this.track3Message + "\n";
        info = info + "Random data:" + this.randomData + "\n";
        info = info + "Card serial No.:" + this.cardSerialNo + "\n";
        info = info + "IC card data:" + this.icCardData + "\n";
        info = info + "PIN length:" + this.pinLength + "\n";
        info = info + "PIN Ciphertext:" + this.pinCiphertext + "\n";
        return info;
    }

}
