package garteto;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.fingpay.microatmsdk.MATMHistoryScreen;
import com.fingpay.microatmsdk.MicroAtmLoginScreen;
import com.fingpay.microatmsdk.PostDataActivity;
import com.fingpay.microatmsdk.data.LoginTokenData;
import com.fingpay.microatmsdk.data.MicroAtmTransactionResponse;
import com.google.gson.Gson;
import com.india.tsfintech.R;

import encoding.EncodingUtils;
import hashing.HashUtils;
import app.runner.PreferenceStore;
import state.AppState;
import app.share.DatabaseHelper;
import app.util2.AppUtils;

import io.flutter.embedding.android.j0;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.SecureRandom;
import java.util.Date;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

/**
 * Every method is static and opens its own HttpURLConnection, then sends the same set of device,
 * session and SDK headers. Failures reach the caller in two ways: a null return with
 * AppState.errorMessage set for any non-200 status, or an ApiException for anything thrown while
 * the request is built or sent.
 */
public abstract class MicroAtmHttpClient {
    static Gson gson = new Gson();

    /**
     * Sends a GET request, because no method is set and nothing is written to the body. On a 200
     * it returns the response stream, which the caller must read and close because the connection
     * is left open. Before returning, it saves any token and session id the server sent back. On
     * any other status it returns null, and on an exception it throws ApiException.
     */
    public static InputStream openSessionStream(String resteAPIPath, MATMHistoryScreen activity, String imeiNumber, String superMerchantId, String userId) throws ApiException {
        try {
            URL url = new URL(resteAPIPath);
            // This must run before openConnection, because a new HttpsURLConnection takes the
            // default socket factory when it is created.
            installTlsSettings();
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            // The helper is used here for two things: its preferences (session id, token) and its
            // tokenStore (the per-user token lookup).
            DatabaseHelper dbHelper = new DatabaseHelper(activity);
            if (AppUtils.isNotBlank(imeiNumber))
                con.setRequestProperty("deviceIMEI", imeiNumber);

            // The session id saved from an earlier 200 response is sent as a plain request header
            // named JSESSIONID, not inside a Cookie header. On a first call no id is saved yet, so
            // the header is left out.
            String sessionId = ((PreferenceStore) dbHelper.preferences).getValue("SESSION_ID");
            if (AppUtils.isNotBlank(sessionId))
                con.setRequestProperty("JSESSIONID", sessionId);

            LoginTokenData loginTokenData = new LoginTokenData();
            // The outgoing token is looked up per userId in tokenStore. It does not come from the
            // TOKEN preference that the 200 branch writes below.
            loginTokenData = ((j0) dbHelper.tokenStore).k(userId);
            String token = loginTokenData.getToken();
            if (AppUtils.isNotBlank(token)) {
                con.setRequestProperty("token", token);
            }
            String strDateFormat = "dd/MM/yyyy HH:mm:ss";
            // The pattern yields a two-digit day and month, a four-digit year and a 24-hour clock
            // down to seconds, using the device's current time at the moment the headers are
            // built.
            String transactionTimestamp = AppUtils.formatDate(new Date(), strDateFormat);
            con.setRequestProperty("trnTimestamp", transactionTimestamp);

            AppUtils.logVersionCode();
            // The literal is non-blank, so this test always passes and the header is always sent.
            if (AppUtils.isNotBlank("4.0")) {
                con.setRequestProperty("sdKVersionCode", "4.0");
            }

            con.setRequestProperty("sdkType", "Android-SDK");

// Version of SDK
            if (AppUtils.isNotBlank("1.0")) {
                con.setRequestProperty("sdkVersion", "1.0");
            }

// App Name of company using SDK
            con.setRequestProperty("appName", activity.getString(R.string.app_name));
            // superMerchantId is set even when it is null or blank, unlike the IMEI and token
            // headers. All headers must be set before the next call.
            con.setRequestProperty("superMerchantId", superMerchantId);
            int statusCode;
            // getResponseCode connects and sends the request. After this, setRequestProperty would
            // throw IllegalStateException.
            statusCode = con.getResponseCode();
            InputStream inputStream;
            if (statusCode == HttpURLConnection.HTTP_OK) {
                String tokenVal = con.getHeaderField("token");
                if (AppUtils.isNotBlank(tokenVal)) {
                    ((PreferenceStore) dbHelper.preferences).putValue("TOKEN", tokenVal);
                }

                String cookie = con.getHeaderField("Set-Cookie");
                if (AppUtils.isNotBlank(cookie)) {
                    // Keeps only the first cookie attribute and strips its name. For example,
                    // "JSESSIONID=abc; Path=/; HttpOnly" becomes "JSESSIONID=abc" after the split
                    // and "abc" after the replace.
                    cookie = cookie.split(";")[0].replace("JSESSIONID=", "");
                    ((PreferenceStore) dbHelper.preferences).putValue("SESSION_ID", cookie);
                }
                // The connection is not disconnected on this path, because the caller still has to
                // read the returned stream.
                inputStream = con.getInputStream();
            } else {
                // Maps 400 to bad_req and 500 to internal_error; every other non-200 code maps to
                // server_issue. The caller must check for null and then read
                // AppState.errorMessage.
                if (statusCode == 400) {
                    AppState.errorMessage = activity.getString(R.string.bad_req);
                } else if (statusCode == 500) {
                    AppState.errorMessage = activity.getString(R.string.internal_error);
                } else {
                    AppState.errorMessage = activity.getString(R.string.server_issue);
                }
                // No stream is handed back on this path, so the connection is released here.
                con.disconnect();
                return null;
            }
            return inputStream;
        } catch (UnknownHostException uhe) {
            // Raised when the host name cannot be resolved. The shared error field and the
            // exception carry the same text.
            AppState.errorMessage = activity.getString(R.string.device_connectivity);
            throw new ApiException(AppState.errorMessage, "");
        } catch (Exception e) {
            String message = e.getMessage();
            if (AppUtils.isNotBlank(message)) {
                AppState.errorMessage = message;
            } else {
                AppState.errorMessage = activity.getString(R.string.network_error);
            }
            throw new ApiException(AppState.errorMessage, "");
        }
    }

    /**
     * Sends the encrypted login POST. On a 200 it does more than openSessionStream: it also writes
     * the new token, with a 55-minute expiry, into the login_and_token_handling row for userId.
     * Return values and error reporting match the other stream methods.
     */
    public static InputStream postLoginWithTokenRenewal(String resteAPIPath, String data, MicroAtmLoginScreen activity, String idmei, String superMerchantId, String userId) throws ApiException {
        try {
            URL url = new URL(resteAPIPath);
            installTlsSettings();
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            // The method must be set before the connection is opened by getOutputStream below.
            con.setRequestMethod("POST");
            con.setRequestProperty("Content-Type", "application/json");
            DatabaseHelper dbHelper = new DatabaseHelper(activity);
            String encryptedInBase64 = "", encodedEncryptedHash;

            // When data is blank, the body is an empty string and neither the hash header nor the
            // eskey header is sent.
            if (AppUtils.isNotBlank(data)) {
                // A fresh key is made for each request. Its bytes are used both to encrypt the
                // body and, through encryptKey, to build the eskey header, so both must come from
                // this one generateKey call.
                byte[] sessionKeyByteArray = CryptoUtils.generateKey();
                encryptedInBase64 = CryptoUtils.encrypt(sessionKeyByteArray, data.getBytes());
// END OF ENCRYPT REQUEST DATA
// START OF CREATE ENCRYPTED HASH
                byte[] inputData = data.getBytes();
                // The hash is computed over the plaintext bytes, not the ciphertext. Both use
                // data.getBytes() with the platform default charset, so the hashed bytes and the
                // encrypted bytes are identical.
                byte[] inHash = HashUtils.hash(inputData);

                byte[] encodedHash = EncodingUtils.encode(inHash);
                encodedEncryptedHash = new String(encodedHash);
                con.setRequestProperty("hash", encodedEncryptedHash);
// END OF CREATE ENCRYPTED HASH
// START OF ESKEY ()
                String eskey = CryptoUtils.encryptKey(sessionKeyByteArray, activity);
                con.setRequestProperty("eskey", eskey);
            } // end of if
// END OF ESKEY

            String strDateForm = "dd/MM/yyyy HH:mm:ss";
            String transTimestamp = AppUtils.formatDate(new Date(), strDateForm);
            con.setRequestProperty("trnTimestamp", transTimestamp);

// Device MAC Address value
            String macAddress = AppUtils.getMacAddress2(activity);
            // The MAC value is set without any blank check, unlike the IMEI header.
            con.setRequestProperty("deviceMac", macAddress);
            if (AppUtils.isNotBlank(idmei))
                con.setRequestProperty("deviceIMEI", idmei);

            String sessionId = ((PreferenceStore) dbHelper.preferences).getValue("SESSION_ID");
            if (AppUtils.isNotBlank(sessionId)) {
                con.setRequestProperty("JSESSIONID", sessionId);
            }
// Token Value

            LoginTokenData loginTokenData = new LoginTokenData();
            loginTokenData = ((j0) dbHelper.tokenStore).k(userId);
            String token = loginTokenData.getToken();
            if (AppUtils.isNotBlank(token)) {
                con.setRequestProperty("token", token);
            }

            AppUtils.logVersionCode();
            if (AppUtils.isNotBlank("4.0")) {
                con.setRequestProperty("sdKVersionCode", "4.0");

            }

            con.setRequestProperty("sdkType", "Android-SDK");

            if (AppUtils.isNotBlank("1.0")) {
                con.setRequestProperty("sdkVersion", "1.0");
            }
            con.setRequestProperty("appName", activity.getString(R.string.app_name));
            con.setRequestProperty("superMerchantId", superMerchantId);

            // setDoOutput must be true before getOutputStream, otherwise writing the body fails.
            con.setDoInput(true);
            con.setDoOutput(true);
            // The body is the Base64 ciphertext as UTF-8 text, sent under the JSON content type.
            // With blank data, zero bytes are written.
            byte[] outputBytes = encryptedInBase64.getBytes("UTF-8");
            OutputStream os = con.getOutputStream();
            os.write(outputBytes);
            // Closing the stream finishes the body before getResponseCode reads the reply.
            os.close();
            int statusCode = con.getResponseCode();
            InputStream inputStream;
            if (statusCode == HttpURLConnection.HTTP_OK) {
                String tokenVal = con.getHeaderField("token");
                if (AppUtils.isNotBlank(tokenVal)) {
                    ((PreferenceStore) dbHelper.preferences).putValue("TOKEN", tokenVal);
// Get the token expiration timestamp (assuming it's in milliseconds)
                    long expirationTimestamp = System.currentTimeMillis() + (55 * 60 * 1000); // 55 minutes in milliseconds
// Save the expiration timestamp to the database
                    j0 tokenStore = (j0) dbHelper.tokenStore;
                    String expiryTimestamp = String.valueOf(expirationTimestamp);
                    // The DatabaseHelper obtained from tokenStore is opened here and closed in the
                    // finally block, so each successful login opens and closes it once.
                    DatabaseHelper tokenDb = (DatabaseHelper) tokenStore.b;
                    tokenDb.open();
                    try {
                        ((SQLiteDatabase) tokenDb.database).beginTransaction();
                        // With a blank userId, setTransactionSuccessful is never reached and
                        // endTransaction rolls back. Nothing was written in that case anyway.
                        if (AppUtils.isNotBlank(userId)) {
                            ContentValues values = new ContentValues();
                            // A result of -1 means an insert with merchantid set to userId. Any
                            // other value means updating token and expiry_timestamp on rows whose
                            // merchantid equals userId.
                            int existingRow = tokenStore.j(userId);
                            if (existingRow == -1) {
                                values.put("merchantid", userId);
                                values.put("token", tokenVal);
                                values.put("expiry_timestamp", expiryTimestamp);
                                ((SQLiteDatabase) tokenDb.database).insert("login_and_token_handling", null, values);
                            } else {
                                values.put("token", tokenVal);
                                values.put("expiry_timestamp", expiryTimestamp);
                                ((SQLiteDatabase) tokenDb.database).update("login_and_token_handling", values,
                                        "merchantid = ?", new String[]{userId});
                            }
                            ((SQLiteDatabase) tokenDb.database).setTransactionSuccessful();
                        }
                    } catch (Exception e) {
                        // If the insert or update fails, the stack trace is printed and the
                        // transaction is not marked successful, so it rolls back. The request
                        // still goes on to return the stream, and the TOKEN preference set above
                        // stays written.
                        e.printStackTrace();
                    } finally {
                        ((SQLiteDatabase) tokenDb.database).endTransaction();
                        // endTransaction runs before close because it needs the database to still
                        // be open.
                        tokenDb.close();
                    }
                }

                String cookie = con.getHeaderField("Set-Cookie");
                if (AppUtils.isNotBlank(cookie)) {
                    cookie = cookie.split(";")[0].replace("JSESSIONID=", "");
                    ((PreferenceStore) dbHelper.preferences).putValue("SESSION_ID", cookie);
                }
                inputStream = con.getInputStream();
            } else {

                if (statusCode == 400) {
                    AppState.errorMessage = activity.getString(R.string.bad_req);
                } else if (statusCode == 500) {
                    AppState.errorMessage = activity.getString(R.string.internal_error);
                } else {
                    AppState.errorMessage = activity.getString(R.string.server_issue);
                }
                con.disconnect();
                return null;
            }
            return inputStream;
        } catch (UnknownHostException uhe) {
            // On this path AppState.errorMessage gets the network_error text, while the thrown
            // ApiException carries the device_connectivity text.
            AppState.errorMessage = activity.getString(R.string.network_error);
            throw new ApiException(activity.getString(R.string.device_connectivity), "");
        } catch (Exception e) {
            String message = e.getMessage();
            if (AppUtils.isNotBlank(message)) {
                AppState.errorMessage = message;
            } else {
                AppState.errorMessage = activity.getString(R.string.network_error);
            }
            throw new ApiException(AppState.errorMessage, "");
        }

    }

    /**
     * Builds the same encrypted POST as the login call, but takes a plain Context. On a 200 it
     * saves neither token nor cookie and only returns the response stream for the caller to read
     * and close.
     */
    public static InputStream postEncryptedRequest(Context context, String resteAPIPath, String data, String idmei, String superMerchantId, String userId) throws ApiException {
        try {
            URL url = new URL(resteAPIPath);
            installTlsSettings();
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setRequestMethod("POST");
            con.setRequestProperty("Content-Type", "application/json");
            DatabaseHelper dbHelper = new DatabaseHelper(context);
            String encryptedInBase64 = "", encodedEncryptedHash;

            if (AppUtils.isNotBlank(data)) {
                byte[] sessionKeyByteArray = CryptoUtils.generateKey();
                encryptedInBase64 = CryptoUtils.encrypt(sessionKeyByteArray, data.getBytes());
// END OF ENCRYPT REQUEST DATA
// START OF CREATE ENCRYPTED HASH
                byte[] inputData = data.getBytes();
                byte[] inHash = HashUtils.hash(inputData);

                byte[] encodedHash = EncodingUtils.encode(inHash);
                encodedEncryptedHash = new String(encodedHash);
                con.setRequestProperty("hash", encodedEncryptedHash);
// END OF CREATE ENCRYPTED HASH
// START OF ESKEY ()
                String eskey = CryptoUtils.encryptKey(sessionKeyByteArray, context);
                con.setRequestProperty("eskey", eskey);
            } // end of if
// END OF ESKEY

            String strDateForm = "dd/MM/yyyy HH:mm:ss";
            String transTimestamp = AppUtils.formatDate(new Date(), strDateForm);
            con.setRequestProperty("trnTimestamp", transTimestamp);


// Device MAC Address value

            String macAddress = AppUtils.getMacAddress2(context);
            con.setRequestProperty("deviceMac", macAddress);
            if (AppUtils.isNotBlank(idmei))
                con.setRequestProperty("deviceIMEI", idmei);

            String sessionId = ((PreferenceStore) dbHelper.preferences).getValue("SESSION_ID");
            if (AppUtils.isNotBlank(sessionId)) {
                con.setRequestProperty("JSESSIONID", sessionId);
            }
// Token Value
            LoginTokenData loginTokenData = new LoginTokenData();
            loginTokenData = ((j0) dbHelper.tokenStore).k(userId);
            String token = loginTokenData.getToken();
            if (AppUtils.isNotBlank(token)) {
                con.setRequestProperty("token", token);
            }

            AppUtils.logVersionCode();
            if (AppUtils.isNotBlank("4.0")) {
                con.setRequestProperty("sdKVersionCode", "4.0");

            }

            con.setRequestProperty("sdkType", "Android-SDK");

            if (AppUtils.isNotBlank("1.0")) {
                con.setRequestProperty("sdkVersion", "1.0");
            }
            con.setRequestProperty("appName", context.getString(R.string.app_name));
            con.setRequestProperty("superMerchantId", superMerchantId);

            con.setDoInput(true);
            con.setDoOutput(true);
            byte[] outputBytes = encryptedInBase64.getBytes("UTF-8");
            OutputStream os = con.getOutputStream();
            os.write(outputBytes);
            os.close();
            int statusCode = con.getResponseCode();
            InputStream inputStream;
            // Unlike the login call, nothing from the response headers is stored, so the session
            // id and token stay as earlier calls left them.
            if (statusCode == HttpURLConnection.HTTP_OK) {

                inputStream = con.getInputStream();
            } else {
                if (statusCode == 400) {
                    AppState.errorMessage = context.getString(R.string.bad_req);
                } else if (statusCode == 500) {
                    AppState.errorMessage = context.getString(R.string.internal_error);
                } else {
                    AppState.errorMessage = context.getString(R.string.server_issue);
                }
                con.disconnect();
                return null;
            }
            return inputStream;
        } catch (UnknownHostException uhe) {
            AppState.errorMessage = context.getString(R.string.network_error);
            // As in the login call, the shared field holds network_error while the exception
            // message holds device_connectivity.
            throw new ApiException(context.getString(R.string.device_connectivity), "");
        } catch (Exception e) {
            String message = e.getMessage();
            if (AppUtils.isNotBlank(message)) {
                AppState.errorMessage = message;
            } else {
                AppState.errorMessage = context.getString(R.string.network_error);
            }
            throw new ApiException(AppState.errorMessage, "");
        }

    }

    /**
     * Replaces the process-wide default socket factory for every HttpsURLConnection created
     * afterward, not only those in this class; plain http URLs are not affected. Each request
     * method calls it again, so a new SSLContext is built per request.
     */
    public static void installTlsSettings() {
        try {
            // Use TLS 1.2 as the protocol, with the platform's default certificate checks
            final SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
            // Passing null key and trust managers makes the context use the platform's default
            // providers.
            sslContext.init(null, null, new SecureRandom());

            // Set the default SSLSocketFactory for HttpsURLConnection
            HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());

        } catch (Exception ex) {
            // Keep the current defaults when TLS 1.2 cannot be set up
        }
    }

    /**
     * Sends an encrypted transaction POST and returns the JSON reply parsed into
     * MicroAtmTransactionResponse, typed as Object, or null on a non-200 status. Unlike the other
     * methods, data is always encrypted and hashed, and timeouts are set explicitly.
     */
    public static Object postMicroAtmRequest(String restAPIPath, String data, PostDataActivity activity, String imeiNo, String superMerchantId, String userId) throws ApiException {

        try {
            URL url = new URL(restAPIPath);
            installTlsSettings();
            HttpURLConnection uc = (HttpURLConnection) url.openConnection();
            // Connecting may take 5 seconds and waiting for the reply 100 seconds. If either runs
            // out, a SocketTimeoutException is thrown and reported with the timeout text.
            uc.setConnectTimeout(5000);
            uc.setReadTimeout(100000);
            uc.setRequestMethod("POST");
            uc.setRequestProperty("Content-Type", "application/json");
            String encryptedInBase64;

            byte[] sessionKeyByteArray = CryptoUtils.generateKey();
            // There is no blank check here, so a null data fails at this line and is reported
            // through the generic catch below.
            encryptedInBase64 = CryptoUtils.encrypt(sessionKeyByteArray, data.getBytes());
            String eskey = CryptoUtils.encryptKey(sessionKeyByteArray, activity);
            uc.setRequestProperty("eskey", eskey);

            // The same three steps as the other methods, in one expression: hash the plaintext
            // bytes, encode the hash, turn it into a String.
            uc.setRequestProperty("hash", new String(EncodingUtils.encode(HashUtils.hash(data.getBytes()))));

            String strDateFormatter = "dd/MM/yyyy HH:mm:ss";
            String transactionTimestamp = AppUtils.formatDate(new Date(), strDateFormatter);
            uc.setRequestProperty("trnTimestamp", transactionTimestamp);

            String macAddress = AppUtils.getMacAddress2(activity);
            uc.setRequestProperty("deviceMac", macAddress);
            DatabaseHelper dbHelper = new DatabaseHelper(activity);
            if (AppUtils.isNotBlank(imeiNo))
                uc.setRequestProperty("deviceIMEI", imeiNo);

            String sessionId = ((PreferenceStore) dbHelper.preferences).getValue("SESSION_ID");
            if (AppUtils.isNotBlank(sessionId)) {
                uc.setRequestProperty("JSESSIONID", sessionId);
            }

            LoginTokenData loginTokenData = new LoginTokenData();
            loginTokenData = ((j0) dbHelper.tokenStore).k(userId);
            String token = loginTokenData.getToken();
            if (AppUtils.isNotBlank(token)) {
                uc.setRequestProperty("token", token);
            }

            AppUtils.logVersionCode();
            if (AppUtils.isNotBlank("4.0")) {
                uc.setRequestProperty("sdKVersionCode", "4.0");
            }
// Version of SDK
            uc.setRequestProperty("sdkType", "Android-SDK");
            if (AppUtils.isNotBlank("1.0")) {
                uc.setRequestProperty("sdkVersion", "1.0");
            }
            uc.setRequestProperty("appName", activity.getString(R.string.app_name));
            uc.setRequestProperty("superMerchantId", superMerchantId);
            uc.setDoInput(true);
            uc.setDoOutput(true);
            byte[] outputBytes = encryptedInBase64.getBytes("UTF-8");
            int connectTimeout = uc.getConnectTimeout();

            OutputStream os = uc.getOutputStream();
            os.write(outputBytes);
            os.close();


            int statusCode = uc.getResponseCode();
            InputStream inputStream;
            if (statusCode == HttpURLConnection.HTTP_OK) {
                inputStream = uc.getInputStream();
                // Parsing runs inside the try block, so a failure while reading or parsing the
                // reply also reaches the generic catch.
                return AppUtils.parseJson(inputStream, MicroAtmTransactionResponse.class, activity);

            } else {
                if (statusCode == 400) {
                    AppState.errorMessage = activity.getString(R.string.bad_req);
                } else if (statusCode == 500) {
                    AppState.errorMessage = activity.getString(R.string.internal_error);
                } else if (statusCode == 504) {
                    AppState.errorMessage = activity.getString(R.string.timeout);
                } else {
                    AppState.errorMessage = activity.getString(R.string.server_issue);
                }
                uc.disconnect();
                return null;
            }
        } catch (SocketTimeoutException se) {
            // This catch must come before the generic Exception catch, which would otherwise take
            // the timeout first.
            AppState.errorMessage = activity.getString(R.string.timeout);
            throw new ApiException(AppState.errorMessage, "");
        } catch (UnknownHostException uhe) {
            // Unlike the other methods, this leaves AppState.errorMessage unchanged; only the
            // thrown exception carries the connectivity text.
            throw new ApiException(activity.getString(R.string.device_connectivity), "");
        } catch (Exception e) {
            // A TimeoutException is reported like a socket timeout
            if (e instanceof TimeoutException) {
                AppState.errorMessage = activity.getString(R.string.timeout);
                throw new ApiException(AppState.errorMessage, "");
            }
            // Same fallback as the other methods: the exception's own message if it is non-blank,
            // otherwise network_error.
            String message = e.getMessage();
            if (AppUtils.isNotBlank(message)) {
                AppState.errorMessage = message;
            } else {
                AppState.errorMessage = activity.getString(R.string.network_error);
            }
            throw new ApiException(AppState.errorMessage, "");
        }
    }


}
