/*
 * Builds command frames for a card reader and decodes its replies: each public static method fills
 * a RequestBuilder with a command code and body, sends it through ReaderLink.transceive with a
 * timeout in milliseconds, and copies the ResponseReader's link status and fields into a result
 * object. Reads on the ResponseReader are positional, so each method must read in the exact order
 * of the reply layout, and only after the link status is NOERROR. connect opens the device link,
 * runs an optional audio setup exchange and a time sync, and stops the device if either fails. The
 * static mode byte sent during connect is also sent by transact, which may first ask the reader
 * for an amount, then sends a long transaction request and parses a tag-length-value reply into a
 * ReadCardResult.
 */
package com.mf.mpos.pub;

import androidx.camera.core.impl.utils.executor.i;
import androidx.credentials.r_2;

import app.audio.AudioConfig;
import com.google.firebase.crashlytics.internal.common.j_2;
import com.mf.mpos.pub.result.ConnectResult;
import com.mf.mpos.pub.result.DataResult;
import com.mf.mpos.pub.result.FlagResult;
import com.mf.mpos.pub.result.PosKeyResult;
import com.mf.mpos.pub.result.ReadCardResult;
import com.mf.mpos.pub.result.ReadCardResult.Tag;
import com.mf.mpos.pub.result.ResultBase;
import com.mf.mpos.pub.result.TextPairResult;
import com.mf.yeepay.mpos.support.DeviceParamter;
import com.dorvafen.link.ReaderLink;
import com.dorvafen.link.RequestBuilder;
import com.dorvafen.link.ResponseReader;
import app.imaging.ImageBufferHelper;
import store.ParamTable;
import trans.TransRequest;
import unnamed.TextUtils2;

import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Holds only static members; being abstract, it cannot be instantiated directly.
 */
public abstract class PosCommand {
    public static final ParamTable paramTable;
    public static final boolean debugEnabled;
    /**
     * Sent as the last byte of the connect time-sync request and again after the amount text in
     * transact; both read it at call time, so it must be set before the call that should carry it.
     */
    public static byte mode = 0;
    public static Locale locale = Locale.CHINA;

    static {
        debugEnabled = true;
        paramTable = new ParamTable(29);
        // Length and type of each device parameter
        ImageBufferHelper registry = new ImageBufferHelper();
        // The registry's map and size are set by hand before the first putParameter call. Each
        // call records a length in bytes, such as 8 for the terminal number or 60 for the merchant
        // name, and a second number that is 4 for the amount, count and unconfirmed-record entries
        // and 0 for the rest.
        registry.data = new HashMap<>();
        registry.mSize = 0;
        registry.putParameter(DeviceParamter.DeviceParamTrmnlNo, 8, 0);
        registry.putParameter(DeviceParamter.DeviceParamMerchNo, 15, 0);
        registry.putParameter(DeviceParamter.DeviceParamBatchNo, 6, 0);
        registry.putParameter(DeviceParamter.DeviceParamFlowNo, 6, 0);
        registry.putParameter(DeviceParamter.DeviceParamSignFlag, 1, 0);
        registry.putParameter(DeviceParamter.DeviceParamSettleFlag, 1, 0);
        registry.putParameter(DeviceParamter.DeviceParamParamterVersion, 16, 0);
        registry.putParameter(DeviceParamter.DeviceParamParamterTaskId, 8, 0);
        registry.putParameter(DeviceParamter.DeviceParamSoftVersion, 11, 0);
        registry.putParameter(DeviceParamter.DeviceParamSoftTaskId, 8, 0);
        registry.putParameter(DeviceParamter.DeviceParamMerchNm, 60, 0);
        registry.putParameter(DeviceParamter.DeviceParamDebitTotalAmount, 4, 4);
        registry.putParameter(DeviceParamter.DeviceParamDebitTotalCount, 4, 4);
        registry.putParameter(DeviceParamter.DeviceParamCreditTotalAmount, 4, 4);
        registry.putParameter(DeviceParamter.DeviceParamCreditTotalCount, 4, 4);
        registry.putParameter(DeviceParamter.DeviceParamSignedDate, 14, 0);
        registry.putParameter(DeviceParamter.DeviceParamLastOrderPrintStatus, 1, 0);
        registry.putParameter(DeviceParamter.DeviceParamMerchCode, 11, 0);
        registry.putParameter(DeviceParamter.DeviceParamPosYear, 4, 0);
        registry.putParameter(DeviceParamter.DeviceParamUpadteUrl, 64, 0);
        registry.putParameter(DeviceParamter.DeviceParamPosDate, 14, 0);
        registry.putParameter(DeviceParamter.DeviceParamUnconfirmRecord, 4, 4);
        registry.putParameter(DeviceParamter.DeviceParamTmsFlag, 1, 0);
        registry.putParameter(DeviceParamter.DeviceParamPosSN, 30, 0);
    }

    /**
     * Asks the reader for key input under command 6689, with a body of two fixed bytes, the given
     * string and a trailing zero byte, and waits up to 100000 ms. A first status byte of 0, 2 or 6
     * maps to OK, TIMEOUT or CANCEL; any other value returns at once with keyType left as the
     * result object sets it. Only OK goes on to read key bytes.
     */
    public static PosKeyResult readPosKeyInfo(String str) {
        RequestBuilder requestBuilder = new RequestBuilder(6689);
        requestBuilder.writeByte((byte) 6);
        requestBuilder.writeByte((byte) 30);
        requestBuilder.writeString(str);
        requestBuilder.writeByte((byte) 0);
        ResponseReader transceive = ReaderLink.transceive(requestBuilder, 100000);
        PosKeyResult posKeyResult = new PosKeyResult();
        CommEnum.COMMRET commResult = transceive.getCommResult();
        posKeyResult.commResult = commResult;
        if (commResult == CommEnum.COMMRET.NOERROR) {
            byte readByte = transceive.readByte();
            if (readByte == 0) {
                posKeyResult.keyType = CommEnum.POSKEYTYPE.OK;
            } else if (readByte == 2) {
                posKeyResult.keyType = CommEnum.POSKEYTYPE.TIMEOUT;
            } else if (readByte != 6) {
                return posKeyResult;
            } else {
                posKeyResult.keyType = CommEnum.POSKEYTYPE.CANCEL;
            }
            if (posKeyResult.keyType.equals(CommEnum.POSKEYTYPE.OK)) {
                // One byte is skipped before the key, then the reader's resultCode picks the
                // layout: 22 gives 8 key bytes, 32 gives 8 plus a 10-byte check, 40 gives 16 plus
                // 10, 30 gives 16, and any other value gives 8.
                transceive.readByte();
                int i = transceive.resultCode;
                if (i == 22) {
                    posKeyResult.keyData = transceive.readBytes(8);
                } else if (i == 32) {
                    posKeyResult.keyData = transceive.readBytes(8);
                    posKeyResult.keyCheck = transceive.readBytes(10);
                } else if (i == 40) {
                    posKeyResult.keyData = transceive.readBytes(16);
                    posKeyResult.keyCheck = transceive.readBytes(10);
                } else if (i == 30) {
                    posKeyResult.keyData = transceive.readBytes(16);
                } else {
                    posKeyResult.keyData = transceive.readBytes(8);
                }
            }
        }
        return posKeyResult;
    }

    /**
     * Sends command 36928 with a fixed byte 4, the key index and the two arrays unchanged, with a
     * 5000 ms timeout. On link success, valid is true only when the first reply byte is 0, and the
     * next four bytes are kept as payload either way.
     */
    public static DataResult loadKeyCheck(CommEnum.KEYINDEX keyindex, byte[] bArr, byte[] bArr2) {
        RequestBuilder requestBuilder = new RequestBuilder(36928);
        requestBuilder.writeByte((byte) 4);
        requestBuilder.writeByte(keyindex.toByte());
        requestBuilder.writeBytes(bArr);
        requestBuilder.writeBytes(bArr2);
        ResponseReader transceive = ReaderLink.transceive(requestBuilder, 5000);
        DataResult dataResult = new DataResult();
        dataResult.commResult = transceive.getCommResult();
        Objects.toString(transceive.getCommResult());
        if (transceive.getCommResult() == CommEnum.COMMRET.NOERROR) {
            dataResult.valid = transceive.readByte() == 0;
            dataResult.payload = transceive.readBytes(4);
        }
        return dataResult;
    }

    /**
     * Sends the action byte and raw data under command 7170. The length-prefixed reply is read but
     * discarded, so callers learn only the link status from commResult.
     */
    public static ResultBase icAidAction(CommEnum.ICAIDACTION icaidaction, byte[] bArr) {
        RequestBuilder requestBuilder = new RequestBuilder(7170);
        requestBuilder.writeByte(icaidaction.toByte());
        requestBuilder.writeBytes(bArr);
        ResponseReader transceive = ReaderLink.transceive(requestBuilder, 5000);
        ResultBase resultBase = new ResultBase();
        CommEnum.COMMRET commResult = transceive.getCommResult();
        resultBase.commResult = commResult;
        if (commResult == CommEnum.COMMRET.NOERROR) {
            transceive.readLvBytes();
        }
        return resultBase;
    }

    /**
     * Same exchange as icAidAction, but under command 7169 with the public-key action byte; the
     * reply body is read and dropped, and only commResult is reported.
     */
    public static ResultBase icPublicKeyAction(CommEnum.ICPUBLICKEYACTION icpublickeyaction, byte[] bArr) {
        RequestBuilder requestBuilder = new RequestBuilder(7169);
        requestBuilder.writeByte(icpublickeyaction.toByte());
        requestBuilder.writeBytes(bArr);
        ResponseReader transceive = ReaderLink.transceive(requestBuilder, 5000);
        ResultBase resultBase = new ResultBase();
        CommEnum.COMMRET commResult = transceive.getCommResult();
        resultBase.commResult = commResult;
        if (commResult == CommEnum.COMMRET.NOERROR) {
            transceive.readLvBytes();
        }
        return resultBase;
    }

    /**
     * Loads the terminal's EMV parameters: the JSON object maps each EMV tag to its hex value, sent
     * as one TLV block the way AIDs and CA keys are sent. True when the reader accepts it.
     */
    public static boolean loadEmvParams(String json) throws org.json.JSONException {
        org.json.JSONObject params = new org.json.JSONObject(json);
        java.io.ByteArrayOutputStream tlv = new java.io.ByteArrayOutputStream();
        // Entries go out in the JSONObject's key iteration order, each as tag bytes, one length
        // byte, then the value bytes.
        for (java.util.Iterator<String> keys = params.keys(); keys.hasNext(); ) {
            String tag = keys.next();
            byte[] value = i.g(params.getString(tag));
            byte[] tagBytes = i.g(tag);
            tlv.write(tagBytes, 0, tagBytes.length);
            // ByteArrayOutputStream.write(int) keeps only the low eight bits, so the length byte
            // matches the value only for values of at most 255 bytes; a 256-byte value would carry
            // a length byte of 0.
            tlv.write(value.length);
            tlv.write(value, 0, value.length);
        }
        // Uses the same command code 7171 as setDeviceName; the return value reflects only the
        // link status, and no reply byte is inspected.
        RequestBuilder requestBuilder = new RequestBuilder(7171);
        requestBuilder.writeBytes(tlv.toByteArray());
        ResponseReader transceive = ReaderLink.transceive(requestBuilder, 5000);
        return transceive.getCommResult() == CommEnum.COMMRET.NOERROR;
    }

    /**
     * The body is the encryption mode, key index and key type bytes, followed by the three arrays
     * unchanged. success is true only when the link succeeds and the first reply byte is 0.
     */
    public static FlagResult encryptMainKey(CommEnum.MAINKEYENCRYPT mainkeyencrypt, CommEnum.KEYINDEX keyindex, CommEnum.MAINKEYTYPE mainkeytype, byte[] bArr, byte[] bArr2, byte[] bArr3) {
        RequestBuilder requestBuilder = new RequestBuilder(14882);
        requestBuilder.writeByte(mainkeyencrypt.toByte());
        requestBuilder.writeByte(keyindex.toByte());
        requestBuilder.writeByte(mainkeytype.toByte());
        requestBuilder.writeBytes(bArr);
        requestBuilder.writeBytes(bArr2);
        requestBuilder.writeBytes(bArr3);
        ResponseReader transceive = ReaderLink.transceive(requestBuilder, 5000);
        FlagResult flagResult = new FlagResult();
        flagResult.commResult = transceive.getCommResult();
        Objects.toString(transceive.getCommResult());
        if (flagResult.commResult == CommEnum.COMMRET.NOERROR) {
            flagResult.success = transceive.readByte() == 0;
        }
        return flagResult;
    }

    /**
     * Sends command 32776 with an empty body and reads the reply as a positional sequence of texts
     * and bytes: firstText is the first text trimmed, and secondText is the text after two single
     * bytes.
     */
    public static TextPairResult getPosInfo() {
        ResponseReader bundle = ReaderLink.transceive(new RequestBuilder(32776), 5000);
        TextPairResult textPairResult = new TextPairResult();
        textPairResult.commResult = bundle.getCommResult();
        bundle.getDataLength();
        Objects.toString(textPairResult.commResult);
        // A reply is accepted only if the link status is NOERROR and getDataLength returns 32776,
        // the request's own code. Otherwise commResult is overwritten with PARAMSERR, so a link
        // error is reported as PARAMSERR too.
        if (textPairResult.commResult != CommEnum.COMMRET.NOERROR || bundle.getDataLength() != 32776) {
            textPairResult.commResult = CommEnum.COMMRET.PARAMSERR;
            return textPairResult;
        }
        textPairResult.firstText = bundle.readText();
        textPairResult.firstText = textPairResult.firstText.trim();
        CommEnum.POSSTATUS posstatus = CommEnum.POSSTATUS.WORKKEYLOAD;
        byte readByte = bundle.readByte();
        if (readByte == -1) {
            posstatus = CommEnum.POSSTATUS.WORKKEYLOAD;
        } else if (readByte == 0) {
            posstatus = CommEnum.POSSTATUS.WORKKEYLOAD;
        } else if (readByte == 1) {
            posstatus = CommEnum.POSSTATUS.WORKKEYLOAD;
        } else if (readByte == 2) {
            posstatus = CommEnum.POSSTATUS.WORKKEYLOAD;
        }
        // This byte is not kept, but the read must stay because it sits between the earlier byte
        // and secondText in the reply; removing it would shift secondText.
        bundle.readByte();
        textPairResult.secondText = bundle.readText();
        bundle.readText();
        bundle.readText();
        String str = textPairResult.secondText;
        if (str != null && str.contains("M60M-READER-V")) {
            try {
                String substring = textPairResult.secondText.substring(13, 17);
                Integer.parseInt(substring.replace(".", ""));
                Integer.parseInt(substring.replace(".", ""));
            } catch (NumberFormatException | IndexOutOfBoundsException e) {
            }
        }
        return textPairResult;
    }

    /**
     * Sends the string, passed through i.g, as the whole body of command 7171, and reports only
     * whether the link returned NOERROR.
     */
    public static boolean setDeviceName(String str) {
        RequestBuilder requestBuilder = new RequestBuilder(7171);
        requestBuilder.writeBytes(i.g(str));
        return ReaderLink.transceive(requestBuilder, 5000).getCommResult() == CommEnum.COMMRET.NOERROR;
    }

    /**
     * Builds the connection string for the current link mode, opens the device with it, then runs
     * the handshake. connected ends up true only if the device started and each handshake step
     * that ran succeeded.
     */
    public static ConnectResult connect(String str) {
        String str2;
        System.currentTimeMillis();
        HashMap hashMap = TrustAllManager.audioSessions;
        String str3 = str;
        // BLE with an empty string: the stored session array for the current device key becomes a
        // settings string holding only the slots that differ from TrustAllManager.defaults, from
        // slot 0 as setBpsBase through slot 11 as sendmode. For example, if only slots 3 and 8
        // differ, the string carries leadingnumber and npacklen and nothing else. With no stored
        // session, the empty argument is used unchanged.
        if (ReaderLink.getConnectMode() == CommEnum.CONNECTMODE.BLE && str.length() == 0) {
            String currentDeviceKey = TrustAllManager.currentDeviceKey();
            if (TrustAllManager.audioSessions.containsKey(currentDeviceKey)) {
                int[] iArr = (int[]) TrustAllManager.audioSessions.get(currentDeviceKey);
                // str2 starts empty when slot 0 matches its default, and each later differing slot
                // is appended onto whatever str2 holds so far.
                if (iArr[0] != TrustAllManager.defaults[0]) {
                    str2 = TextUtils2.appendIntString(new StringBuilder("setBpsBase="), " ", iArr[0]);
                } else {
                    str2 = "";
                }
                if (iArr[1] != TrustAllManager.defaults[1]) {
                    str2 = TextUtils2.appendIntString(j_2.o(str2, "sendleading="), " ", iArr[1]);
                }
                if (iArr[2] != TrustAllManager.defaults[2]) {
                    str2 = TextUtils2.appendIntString(j_2.o(str2, "sendleading2="), " ", iArr[2]);
                }
                if (iArr[3] != TrustAllManager.defaults[3]) {
                    str2 = TextUtils2.appendIntString(j_2.o(str2, "leadingnumber="), " ", iArr[3]);
                }
                if (iArr[4] != TrustAllManager.defaults[4]) {
                    str2 = TextUtils2.appendIntString(j_2.o(str2, "dflag0="), " ", iArr[4]);
                }
                if (iArr[5] != TrustAllManager.defaults[5]) {
                    str2 = TextUtils2.appendIntString(j_2.o(str2, "termtype="), " ", iArr[5]);
                }
                if (iArr[6] != TrustAllManager.defaults[6]) {
                    str2 = TextUtils2.appendIntString(j_2.o(str2, "nMaxVolume="), " ", iArr[6]);
                }
                if (iArr[7] != TrustAllManager.defaults[7]) {
                    str2 = TextUtils2.appendIntString(j_2.o(str2, "nfudu="), " ", iArr[7]);
                }
                if (iArr[8] != TrustAllManager.defaults[8]) {
                    str2 = TextUtils2.appendIntString(j_2.o(str2, "npacklen="), " ", iArr[8]);
                }
                if (iArr[9] != TrustAllManager.defaults[9]) {
                    str2 = TextUtils2.appendIntString(j_2.o(str2, "nsendpacksize="), " ", iArr[9]);
                }
                if (iArr[10] != TrustAllManager.defaults[10]) {
                    str2 = TextUtils2.appendIntString(j_2.o(str2, "audioSource="), " ", iArr[10]);
                }
                if (iArr[11] != TrustAllManager.defaults[11]) {
                    str2 = TextUtils2.appendIntString(j_2.o(str2, "sendmode="), " ", iArr[11]);
                }
            } else {
                str2 = str3;
            }
            str2.compareTo(str);
            str3 = str2;
        } else if (ReaderLink.getConnectMode() == CommEnum.CONNECTMODE.BLUETOOTH && !TrustAllManager.parseParams(str).containsKey("mac")) {
            String currentDeviceKey2 = TrustAllManager.currentDeviceKey();
            int[] iArr2 = TrustAllManager.bluetoothSessions.containsKey(currentDeviceKey2) ? (int[]) TrustAllManager.bluetoothSessions.get(currentDeviceKey2) : null;
            str3 = TextUtils2.concatAppendThree("mac=", str, " ");
            if (iArr2 != null) {
                str3 = TextUtils2.appendIntString(j_2.o(str3, "type="), " ", iArr2[0]);
            }
        }
        ConnectResult connectResult2 = new ConnectResult();
        ReaderLink.cancelled = false;
        System.currentTimeMillis();
        boolean opened = ReaderLink.device.start(str3);
        System.currentTimeMillis();
        connectResult2.connected = opened;
        i.a(1000L);
        if (connectResult2.connected) {
            // The labelled block lets a cancelled audio setup skip the time sync and jump straight
            // to the stop check below.
            handshake: {
                // Audio links first send setup command 7594 with a 1000 ms timeout. leadingnumber
                // and npacklen go out as shorts and nfudu and termtype as bytes, each parsed from
                // the connection string, or else defaulting to defaults slot 3 for leadingnumber
                // and 0 for the rest. A non-numeric value makes Integer.parseInt throw out of
                // connect. Only a CANCEL result aborts; any other result still goes on to the time
                // sync.
                if (ReaderLink.getConnectMode() == CommEnum.CONNECTMODE.AUDIO) {
                    HashMap parseParams = TrustAllManager.parseParams(str3);
                    RequestBuilder requestBuilder2 = new RequestBuilder(7594);
                    if (parseParams.containsKey("leadingnumber")) {
                        requestBuilder2.writeShort((short) Integer.parseInt((String) parseParams.get("leadingnumber")));
                    } else {
                        requestBuilder2.writeShort((short) TrustAllManager.defaults[3]);
                    }
                    if (parseParams.containsKey("npacklen")) {
                        requestBuilder2.writeShort((short) Integer.parseInt((String) parseParams.get("npacklen")));
                    } else {
                        requestBuilder2.writeShort((short) 0);
                    }
                    if (parseParams.containsKey("nfudu")) {
                        requestBuilder2.writeByte((byte) Integer.parseInt((String) parseParams.get("nfudu")));
                    } else {
                        requestBuilder2.writeByte((byte) 0);
                    }
                    if (parseParams.containsKey("termtype")) {
                        requestBuilder2.writeByte((byte) Integer.parseInt((String) parseParams.get("termtype")));
                    } else {
                        requestBuilder2.writeByte((byte) 0);
                    }
                    if (ReaderLink.transceive(requestBuilder2, 1000).getCommResult() == CommEnum.COMMRET.CANCEL) {
                        connectResult2.connected = false;
                        break handshake;
                    }
                }
                // Send the current time to the reader; a zero status byte confirms the link
                Date date = new Date();
                // The 14-digit local timestamp, with year, month, day, hour, minute and second and
                // no separators, goes out as GBK bytes followed by the mode byte.
                String timestamp = new SimpleDateFormat("yyyyMMddHHmmss").format(date);
                RequestBuilder requestBuilder3 = new RequestBuilder(7428);
                requestBuilder3.writeBytes(timestamp.getBytes(Charset.forName("GBK")));
                requestBuilder3.writeByte(mode);
                ResponseReader responseReader = ReaderLink.transceive(requestBuilder3, 5000);
                CommEnum.COMMRET commret = responseReader.getCommResult();
                CommEnum.COMMRET commret2 = CommEnum.COMMRET.NOERROR;
                // The status byte is read only while readOffset is below resultCode minus 2. Once
                // it is not, the status defaults to 0, so a reply without a status byte counts as
                // success.
                byte readByte = (commret == commret2 && responseReader.readOffset < responseReader.resultCode - 2) ? responseReader.readByte() : (byte) 0;
                Objects.toString(commret);
                if (commret == commret2) {
                    connectResult2.connected = readByte == 0;
                } else {
                    connectResult2.connected = false;
                }
            }
            // Any failed handshake step after a successful start stops the device, so the device
            // is not left started when connected is false.
            if (!connectResult2.connected) {
                ReaderLink.device.stop();
            }
        }
        if (ReaderLink.getConnectMode() == CommEnum.CONNECTMODE.AUDIO) {
            ConcurrentLinkedQueue pendingBuffers = AudioConfig.pendingBuffers;
        }
        System.currentTimeMillis();
        return connectResult2;
    }

    /**
     * Runs one card transaction: an optional amount query, then command 32777 carrying the request
     * fields, then decoding of the tagged reply. When the amount is fetched from the reader, the
     * request object is changed in place.
     */
    public static ReadCardResult transact(TransRequest javaPlugin) {
        final ReadCardResult readCardResult = new ReadCardResult();
        readCardResult.tagMap = new HashMap<>();
        javaPlugin.getClass();
        // seqNo holds the request's timeout; it is sent as a byte in the body and also lengthens
        // the wait for the reply.
        int seqNo = javaPlugin.timeout;
        // A sale with amount zero first asks the reader for the amount via command 32781, waiting
        // (timeout + 10) seconds; for example, a timeout of 60 gives 70000 ms.
        if (javaPlugin.amount == 0L && javaPlugin.transType == CommEnum.TRANSTYPE.FUNC_SALE) {
            int i2 = javaPlugin.timeout;
            String string = javaPlugin.getPayload();
            RequestBuilder requestBuilder2 = new RequestBuilder(32781);
            requestBuilder2.writeByte((byte) i2);
            requestBuilder2.writeString(string);
            ResponseReader responseReader = ReaderLink.transceive(requestBuilder2, (i2 + 10) * 1000);
            CommEnum.COMMRET commret = responseReader.getCommResult();
            CommEnum.COMMRET commret1 = CommEnum.COMMRET.NOERROR;
            byte b;
            String str;
            if (commret == commret1) {
                b = responseReader.readByte();
                // Status 0 is followed by 12 ASCII digits, so a reply such as 000000001000 parses
                // to an amount of 1000.
                if (b == 0) {
                    str = new String(responseReader.readBytes(12));
                } else {
                    str = null;
                }
            } else {
                b = -1;
                str = null;
            }
            readCardResult.commResult = commret;
            if (commret != commret1) {
                return readCardResult;
            }
            // A non-zero status ends the call with cardType 0 while commResult is NOERROR, so
            // callers must check cardType to tell a refused amount entry from a card read.
            if (b != 0) {
                readCardResult.cardType = 0;
                return readCardResult;
            }
            javaPlugin.amount = Long.parseLong(str);
        }
        // Body fields are written in the fixed order the reader expects; the amount goes out as
        // decimal text, or as an empty string when it is zero.
        RequestBuilder requestBuilder3 = new RequestBuilder(32777);
        requestBuilder3.writeByte((byte) 7);
        requestBuilder3.writeByte(javaPlugin.cmdCode);
        requestBuilder3.writeByte((byte) 1);
        requestBuilder3.writeString(javaPlugin.getPayload());
        requestBuilder3.writeString(javaPlugin.amount == 0L ? "" : String.valueOf(javaPlugin.amount));
        requestBuilder3.writeByte(mode);
        // Two 6-byte fields are appended directly to the builder's chunks list, the first built
        // from the amount and the second from zero.
        byte[] hexSliceToBytes = i.f(0, 12, i.o(String.valueOf(javaPlugin.amount)));
        byte[] bArr = new byte[6];
        i.y(bArr, 0, 0, hexSliceToBytes, 6);
        requestBuilder3.chunks.add(bArr);
        byte[] hexSliceToBytes2 = i.f(0, 12, i.o(String.valueOf(0L)));
        byte[] bArr2 = new byte[6];
        i.y(bArr2, 0, 0, hexSliceToBytes2, 6);
        requestBuilder3.chunks.add(bArr2);
        byte b2 = (byte) javaPlugin.tradeFlag;
        // A tradeFlag of -1 means the flag is derived from transType; for example FUNC_PREAUTH
        // gives 3 and FUNC_BALANCE gives 49, and any type not listed gives -103.
        if (b2 == -1) {
            switch (javaPlugin.transType) {
                case FUNC_SALE:
                case FUNC_QPBOC:
                case FUNC_EC_PURCHASE:
                case FUNC_INSTALMENT:
                case FUNC_BONUS_ALLIANCE:
                case FUNC_BONUS_IIS_SALE:
                    b2 = 0;
                    break;
                case FUNC_PREAUTH:
                    b2 = 3;
                    break;
                case FUNC_BALANCE:
                case FUNC_ALLIANCE_BALANCE:
                    b2 = 49;
                    break;
                case FUNC_EC_LOAD:
                    b2 = 96;
                    break;
                case FUNC_EC_LOAD_CASH:
                    b2 = 99;
                    break;
                case FUNC_EC_NOT_BIND_OUT:
                case FUNC_EC_NOT_BIND_IN:
                    b2 = 98;
                    break;
                case FUNC_EC_VOID_LOAD_CASH:
                    b2 = 23;
                    break;
                case FUNC_PBOC_LOG:
                    b2 = 10;
                    break;
                case FUNC_LOAD_LOG:
                    b2 = 11;
                    break;
                case FUNC_EC_BALANCE:
                    b2 = 103;
                    break;
                default:
                    b2 = -103;
                    break;
            }
        }
        requestBuilder3.writeByte(b2);
        // The request's chunks are joined in order over two passes, first summing their lengths
        // and then copying. Chunks of 3 and 5 bytes give an 8-byte array with the second chunk
        // copied at offset 3; an empty list writes a zero-length array.
        ArrayList chunks = (ArrayList) javaPlugin.getChunks();
        int size = chunks.size();
        int i3 = 0;
        for (int i4 = 0; i4 < size; i4++) {
            i3 += ((byte[]) chunks.get(i4)).length;
        }
        byte[] bArr3 = new byte[i3];
        ArrayList chunks2 = (ArrayList) javaPlugin.getChunks();
        int size2 = chunks2.size();
        int i5 = 0;
        for (int i6 = 0; i6 < size2; i6++) {
            byte[] bArr4 = (byte[]) chunks2.get(i6);
            System.arraycopy(bArr4, 0, bArr3, i5, bArr4.length);
            i5 += bArr4.length;
        }
        requestBuilder3.writeBytes(bArr3);
        requestBuilder3.writeByte(javaPlugin.cardMode.toByte());
        requestBuilder3.writeByte((byte) javaPlugin.pinMode);
        // signFlag goes out as ASCII '1' (49) or '0' (48), while fallbackFlag uses binary 1 or 0.
        requestBuilder3.writeByte(!javaPlugin.signFlag ? (byte) 48 : (byte) 49);
        requestBuilder3.writeByte(javaPlugin.batchFlag);
        requestBuilder3.writeByte(javaPlugin.optionFlag);
        requestBuilder3.writeByte((byte) seqNo);
        requestBuilder3.writeByte(javaPlugin.fallbackFlag ? (byte) 1 : (byte) 0);
        String str2 = javaPlugin.operatorId;
        // operatorId is left-justified and space-padded to at least 6 characters; %-6s does not
        // cut longer values, so a longer ID makes the field longer.
        requestBuilder3.writeBytes(String.format("%-6s", str2).getBytes(Charset.forName("GBK")));
        requestBuilder3.writeString(javaPlugin.refNo);
        requestBuilder3.writeByte(javaPlugin.channel);
        requestBuilder3.writeByte((byte) 0);
        HashMap hashMap = new HashMap();
        String.format("%02x", 1);
        String.format("%02x", 2);
        String.format("%02x", 3);
        String.format("%02x", 4);
        String.format("%02x", 5);
        String.format("%02x", 10);
        String.format("%02x", 11);
        String.format("%02x", 12);
        String.format("%02x", 13);
        // Hex length of the TLV block built from the map
        int i8 = 0;
        // Each key adds its own hex length. A value of 1 to 126 characters adds 2 more, one under
        // 255 adds 4, and one under 65535 adds 6, plus the value's own length in each case.
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            i8 += ((String) entry.getKey()).length();
            if (entry.getValue() != null) {
                int length = ((String) entry.getValue()).length();
                if (length < 127 && length > 0) {
                    i8 += 2;
                } else if (length < 255) {
                    i8 += 4;
                } else if (length < 65535) {
                    i8 += 6;
                }
                i8 += ((String) entry.getValue()).length();
            }
        }
        int i9 = i8 / 2;
        byte[] bArr10 = new byte[i9];
        int i10 = 0;
        // Each entry is written as key bytes, then a length in one of three forms, then the value:
        // one byte for lengths 1 to 126, 0x81 plus one byte for 0 or 127 to 254, and 0x82 plus two
        // big-endian bytes for 255 to 65534. A value of 65535 bytes or more is skipped after its
        // key is written, and a null value writes a single zero byte.
        for (Map.Entry entry2 : (Set<Map.Entry>) hashMap.entrySet()) {
            byte[] n = r_2.n((String) entry2.getKey());
            System.arraycopy(n, 0, bArr10, i10, n.length);
            i10 += n.length;
            if (entry2.getValue() != null) {
                byte[] n2 = r_2.n((String) entry2.getValue());
                int length = n2.length;
                if (length < 127 && length > 0) {
                    bArr10[i10] = (byte) n2.length;
                    i10++;
                } else if (length < 255) {
                    bArr10[i10] = -127;
                    bArr10[i10 + 1] = (byte) n2.length;
                    i10 += 2;
                } else {
                    if (length >= 65535) {
                        continue;
                    }
                    bArr10[i10] = -126;
                    bArr10[i10 + 1] = (byte) ((length >> 8) & 255);
                    bArr10[i10 + 2] = (byte) (length & 255);
                    i10 += 3;
                }
                System.arraycopy(n2, 0, bArr10, i10, n2.length);
                i10 += n2.length;
                continue;
            }
            bArr10[i10] = 0;
            i10++;
        }
        // The packed bytes are turned back into hex text, high nibble then low nibble for each
        // byte, so byte 0x9F becomes 9F. The text is then uppercased and passed to i.g before
        // writing.
        char[] charArray = "0123456789abcdef".toCharArray();
        int hexLength = i9 * 2;
        byte[] bArr12 = new byte[hexLength];
        for (int i11 = 0; i11 < i9; i11++) {
            int i12 = i11 * 2;
            bArr12[i12] = (byte) ((bArr10[i11] >> 4) & 15);
            bArr12[i12 + 1] = (byte) (bArr10[i11] & 15);
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (int i13 = 0; i13 < hexLength; i13++) {
            stringBuffer.append(charArray[bArr12[i13]]);
        }
        requestBuilder3.writeBytes(i.g(stringBuffer.toString().toUpperCase()));
        requestBuilder3.writeByte(javaPlugin.param1);
        requestBuilder3.writeByte(javaPlugin.param2);
        requestBuilder3.writeByte((byte) 0);
        requestBuilder3.writeByte((byte) javaPlugin.keyIndex);
        int b4 = javaPlugin.cmdCode;
        // The reply wait is the timeout plus cmdCode plus 10, in seconds, with both values read as
        // unsigned bytes: a timeout of 60 and a cmdCode of -56 (200) give (60 + 200 + 10) * 1000 =
        // 270000 ms.
        ResponseReader responseReader = ReaderLink.transceive(requestBuilder3, ((seqNo < 0 ? seqNo + 256 : seqNo) + (b4 < 0 ? b4 + 256 : b4) + 10) * 1000);
        readCardResult.commResult = responseReader.getCommResult();
        if (readCardResult.commResult == CommEnum.COMMRET.NOERROR) {
            readCardResult.commResult = responseReader.getCommResult();
            // Tags are decoded only when getDataLength returns 32777, 32793 or 32787; any other
            // value leaves every card field unset while commResult stays NOERROR.
            if (responseReader.getDataLength() == 32777 || responseReader.getDataLength() == 32793 || responseReader.getDataLength() == 32787) {
                // Entries are: one tag byte, two length bytes, then the value
                byte[] readLvBytes = responseReader.readLvBytes();
                int i19;
                // Parsing stops early when fewer than 3 bytes remain or when the stated length
                // runs past the end, so a truncated reply keeps the entries before the break. For
                // example, 05 00 02 AA BB stores tag 5 with value AA BB and advances the index by
                // 5. A repeated tag overwrites the earlier value in tagMap.
                for (int i15 = 0; i15 < readLvBytes.length; i15 += i19) {
                    if (readLvBytes.length - i15 < 3) {
                        break;
                    }
                    int i16 = i15 + 1;
                    byte b5 = readLvBytes[i15];
                    i19 = 0;
                    for (int i17 = 0; i17 < 2; i17++) {
                        i19 = (i19 * 256) + (readLvBytes[i16 + i17] & 255);
                    }
                    i15 += 3;
                    if (i19 > readLvBytes.length - i15) {
                        break;
                    }
                    byte[] bArr13 = new byte[i19];
                    System.arraycopy(readLvBytes, i15, bArr13, 0, i19);
                    readCardResult.tagMap.put(b5, bArr13);
                }
                // Each lookup from here on goes to tagMap rather than the reader, so the order of
                // these assignments does not affect the results.
                readCardResult.cardType = readCardResult.getTagInt(Tag.cardType);
                readCardResult.mainAccount = readCardResult.getTagString(Tag.pan);
                readCardResult.cardValidity = readCardResult.getTagString(Tag.expData);
                readCardResult.serviceCode = readCardResult.getTagString(Tag.serviceCode);
                readCardResult.track2Length = readCardResult.getTagInt(Tag.track2Len);
                readCardResult.track3Length = readCardResult.getTagInt(Tag.track3Len);
                readCardResult.track2Message = readCardResult.getTagHex(Tag.track2);
                readCardResult.track3Message = readCardResult.getTagHex(Tag.track3);
                readCardResult.randomData = readCardResult.getTagString(Tag.randomdata);
                readCardResult.getTagHex(Tag.randomdata);
                readCardResult.getTagInt(Tag.plaintlen);
                readCardResult.icCardData = readCardResult.getTagHex(Tag.icData);
                readCardResult.cardSerialNo = readCardResult.getTagHex(Tag.pansn);
                // fallback is the tag's bytes read as a big-endian unsigned number and is true
                // only when that number equals 1: [00 01] gives true, [01 00] gives 256 and false,
                // and a missing tag gives 0 and false.
                byte[] bArr14 = readCardResult.getTagBytes(Tag.fallback.toByte());
                int i21 = 0;
                if (bArr14 != null) {
                    int length2 = bArr14.length;
                    int i22 = 0;
                    for (int i23 = 0; i23 < length2; i23++) {
                        i22 = (i22 * 256) + (bArr14[i23] & 255);
                    }
                    i21 = i22;
                }
                readCardResult.fallback = i21 == 1;
                readCardResult.pinLength = readCardResult.getTagInt(Tag.pinLen);
                readCardResult.pinCiphertext = readCardResult.getTagHex(Tag.pinblock);
                readCardResult.appCryptogram = readCardResult.getTagString(Tag.ksn);
                readCardResult.getTagString(Tag.mac);
                readCardResult.getTagString(Tag.macrandom);
                // pinEntered is set from the trackisplain tag by the same big-endian rule as
                // fallback.
                byte[] bArr15 = readCardResult.getTagBytes(Tag.trackisplain.toByte());
                int i24 = 0;
                if (bArr15 != null) {
                    int length3 = bArr15.length;
                    int i25 = 0;
                    for (int i26 = 0; i26 < length3; i26++) {
                        i25 = (i25 * 256) + (bArr15[i26] & 255);
                    }
                    i24 = i25;
                }
                readCardResult.pinEntered = i24 == 1;
                readCardResult.getTagString(Tag.cardname);
                readCardResult.getTagHex(Tag.encPAN);
                readCardResult.getTagInt(Tag.fallback_error);
                readCardResult.getTagHex(Tag.ic_ksn);
                readCardResult.track1Data = readCardResult.getTagHex(Tag.pin_ksn);
                readCardResult.hashValue = readCardResult.getTagHex(Tag.mac_ksn);
                readCardResult.holderName = readCardResult.getTagHex(Tag.mag_ksn);
                readCardResult.getTagHex(Tag.encryptPan);
                readCardResult.getTagHex(Tag.signData);
                readCardResult.getTagHex(Tag.scanCode);
                readCardResult.getTagHex(Tag.traceNo);
                readCardResult.getTagHex(Tag.amount);
                readCardResult.getTagHex(Tag.transType);
                readCardResult.getTagInt(Tag.emvResult);
                readCardResult.getTagHex(Tag.encrypt5A57);
                readCardResult.getTagString(Tag.errorCode);
                readCardResult.getTagInt(Tag.cvmResult);
                readCardResult.getTagInt(Tag.track1Len);
                readCardResult.getTagHex(Tag.track1);
                readCardResult.getTagInt(Tag.track2PlainLen);
                readCardResult.getTagHex(Tag.track2Plain);
                // When pinEntered is true, the track hex strings are cut to their reported
                // lengths; for example, a 38-character track2Message with a track2Length of 37
                // keeps its first 37 characters.
                if (readCardResult.pinEntered) {
                    String str5 = readCardResult.track2Message;
                    if (str5 != null && str5.length() > readCardResult.track2Length) {
                        readCardResult.track2Message = readCardResult.track2Message.substring(0, readCardResult.track2Length);
                    }
                    String str6 = readCardResult.track3Message;
                    if (str6 != null && str6.length() > readCardResult.track3Length) {
                        readCardResult.track3Message = readCardResult.track3Message.substring(0, readCardResult.track3Length);
                    }
                }
            }
        }
        return readCardResult;
    }
}
