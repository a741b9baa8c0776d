/*
 * Sends the SDK's HTTP requests with HttpURLConnection. The GET helpers return the raw response
 * stream or its text. The POST helpers encrypt a string payload with a fresh session key before
 * sending it, then return either the response stream or an object built by Utils.parseResponse.
 * Each method builds a similar set of headers from its arguments, device lookups in Utils, and
 * values kept in DataSource's shared preferences, such as the session id under SESSION_ID and the
 * token under TOKEN. After a 200 response, most methods write any returned token header and
 * JSESSIONID cookie back into those preferences, so later calls carry the credentials the last
 * successful one received. Status codes other than 200 give a null result with the reason left in
 * the static Globals.lastErrMsg, and failures thrown inside a request become a checked exception
 * that carries a message.
 */
package com.selbetix.ubercms_bc_sdk.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.selbetix.ubercms_bc_sdk.R;
import com.selbetix.ubercms_bc_sdk.datacache.DataSource;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.concurrent.TimeoutException;

import encoding.EncodingUtils;

/**
 * Holds no per-call state of its own: every method is static and opens its own HttpURLConnection.
 * Concurrent calls therefore share only the preference store and Globals.lastErrMsg, and the last
 * call to finish decides what those hold.
 */
public class
HttpRequest {
    private static Gson gson = new Gson();
    /**
     * Sent as the Content-Type header by all six POST helpers; the body they write is the
     * encrypted string returned by EncrptionMethodV2, not the plain payload the caller passed in.
     */
    private static final String CONTENT_TYPE = "application/json";


    /**
     * Sends a GET request to the specified endpoint and returns the response input stream.
     * 
     * @param endpoint the URL to which the GET request is sent
     * @param anyObjectToPost not used in this method
     * @param merchantID the device IMEI sent in the deviceIMEI header
     * @param context the application context
     * @return the InputStream of the response, or null on an error status
     * @throws BankSahayakException if there is an error during the request
     */
    public static InputStream getInputStreamFromUrl(String endpoint, String anyObjectToPost, String merchantID, Context context) throws BankSahayakException {
        // Issues a GET, HttpURLConnection's default method since none is set, and returns the live
        // response stream; anyObjectToPost is never read. The caller owns the returned stream and
        // should close it, and must treat null as an error status whose text is in
        // Globals.lastErrMsg.
        Utils.logD(endpoint);
        InputStream is;

        try {

            //Creating HTTP connection
            URL url = new URL(endpoint);
            // openConnection does not contact the server yet. Every setRequestProperty below must
            // run before getResponseCode, which is the call that actually connects and sends the
            // request.
            HttpURLConnection con = (HttpURLConnection) url.openConnection();

            // A new DataSource is built on each call; its shardPreferences is where the session
            // id, token, IMSI and super merchant id persist between requests, so all helpers here
            // read and write the same stored values.
            final DataSource dataSource = new DataSource(context);

            // Setting headers
            if (Utils.isValidString(merchantID))
                con.setRequestProperty("deviceIMEI", merchantID);

            Utils.logD("imei nbk :" + merchantID);

            // The IMSI stored in preferences takes priority. Utils.getImsi is consulted only when
            // the stored value fails the validity check, and the imsi header is left off if the
            // fallback fails too.
            String imsi = dataSource.shardPreferences.getValue("IMSI");
            if(!Utils.isValidString(imsi))
                imsi = Utils.getImsi(context);
            if (Utils.isValidString(imsi))
                con.setRequestProperty("imsi", imsi);

            Utils.logD("imsi :" + imsi);

            // SESSION_ID holds the cookie value saved by an earlier 200 response (see the
            // Set-Cookie handling below), so no JSESSIONID header is sent until some request has
            // succeeded and stored one.
            String sessionID = dataSource.shardPreferences.getValue("SESSION_ID");
            if (Utils.isValidString(sessionID))
                con.setRequestProperty("JSESSIONID", sessionID);

            Utils.logD("session id set:" + Utils.isValidString(sessionID));

            // TOKEN is likewise replaced from the token response header after each successful
            // call; only a stored token that passes the validity check is attached.
            String token = dataSource.shardPreferences.getValue("TOKEN");
            if (Utils.isValidString(token))
                con.setRequestProperty("token", token);

            Utils.logD("token set :" + Utils.isValidString(token));

            // The timestamp uses day/month/year with 24-hour time and is sent unconditionally,
            // unlike the optional headers around it.
            Date c = new Date();
            String timeStamp = Utils.getDate(c, "dd/MM/yyyy HH:mm:ss");
            con.setRequestProperty("trnTimestamp", timeStamp);

            // VTCS_SESSION_ID is only read in this file, never written. When present it is sent
            // under the lowercase header name sessionid, separate from the JSESSIONID header
            // above.
            String vtcsSessionId = dataSource.shardPreferences.getValue("VTCS_SESSION_ID");
            if (Utils.isValidString(vtcsSessionId)) {
                con.setRequestProperty("sessionid", vtcsSessionId);
                Utils.logD("sessionid header set");
            } else
                Utils.logD("vtcsession id null");

            // Utils.getVersionHttp supplies apkVersion and Utils.getVersionName supplies
            // versionName; each header is skipped on its own when its value is invalid.
            String apkVersion = Utils.getVersionHttp(context);
            if (Utils.isValidString(apkVersion))
                con.setRequestProperty("apkVersion", apkVersion);
            String version_name = Utils.getVersionName(context);
            if (Utils.isValidString(version_name))
                con.setRequestProperty("versionName", version_name);
            // appName comes from the app_name string resource, so the given Context must be able
            // to resolve R.string.app_name or the call fails inside the try and is reported as a
            // network error.
            con.setRequestProperty("appName", context.getString(R.string.app_name));
            // Globals.SUPER_MERCHANTID serves here as the preference key, and the stored value is
            // sent. It gets no validity check, so whatever getValue returns goes straight to
            // setRequestProperty.
            con.setRequestProperty("superMerchantId", dataSource.shardPreferences.getValue(Globals.SUPER_MERCHANTID));
            Utils.logD("super :"+ Globals.SUPER_MERCHANTID);


            // This call connects, sends the headers and reads the status line. An unresolvable
            // host surfaces as UnknownHostException and other I/O failures as IOException, both
            // handled by the catches at the end.
            int statusCode = con.getResponseCode();

            Utils.logD("Status Code : " + statusCode);

            // Only exactly 200 counts as success. Any other 2xx, such as 201 or 204, falls into
            // the final else and is reported as a server issue.
            if (statusCode == 200) {


                //Getting token header and updating session token
                String token_Val = con.getHeaderField("token");
                if (Utils.isValidString(token_Val)) {
                    dataSource.shardPreferences.set("TOKEN", token_Val);
                    Utils.logD("Token Val received");
                }


                //Getting the session header (JSESSIONID)
                String headerVal = con.getHeaderField("Set-Cookie");
                if (Utils.isValidString(headerVal)) {
                    // Keeps the text before the first semicolon and strips the JSESSIONID= prefix:
                    // for JSESSIONID=ABC123; Path=/; HttpOnly the stored SESSION_ID becomes
                    // ABC123. A cookie whose first pair has another name is stored whole, for
                    // example other=x.
                    headerVal = headerVal.split(";")[0];
                    headerVal = headerVal.replace("JSESSIONID=", "");
                    dataSource.shardPreferences.set("SESSION_ID", headerVal);
                    Utils.logD("Sess received");
                }

                is = con.getInputStream();


            } else if (statusCode == 400) {
                Utils.logD("status 400");

                // Error statuses return null without reading the body. This overload reports
                // through the Constants messages, whereas the resource-based helpers use Context
                // strings that follow the device locale.
                Globals.lastErrMsg = Constants.BAD_REQUEST;
                return null;

            } else if (statusCode == 500) {
                Globals.lastErrMsg = Constants.INTERNAL_ERROR;
                return null;
            } else {
                // Catches every status other than 200, 400 and 500, including 2xx codes other than
                // 200 and any redirect HttpURLConnection did not follow.
                Globals.lastErrMsg = Constants.SERVER_ISSUE;
                return null;
            }


        } catch (UnknownHostException e) {
            // Catch order matters: UnknownHostException is an IOException subtype and must come
            // before the generic Exception clause, or the compiler rejects it as already caught.
            e.printStackTrace();
            Utils.logD("error1 fingpay");
            Globals.lastErrMsg = Constants.DEVICE_CONNECTIVITY;

            // The same constant is stored in Globals.lastErrMsg and passed to the exception, so a
            // caller can read the reason from either place.
            throw new BankSahayakException(Constants.DEVICE_CONNECTIVITY, "");
        } catch (Exception e) {
            // Any other failure ends here as network unavailable, including a
            // MalformedURLException from a bad endpoint and a ClassCastException when the URL's
            // scheme does not yield an HttpURLConnection.
            e.printStackTrace();
            Utils.logD("error fingpay");
            Globals.lastErrMsg = Constants.NETWORK_UNAVAILABLE;

            throw new BankSahayakException(Constants.NETWORK_UNAVAILABLE, "");
        }

        // Reached only from the 200 branch, because every other branch returns or throws first.
        return is;

    }


    /**
     * Same request as getInputStreamFromUrl, but with a fixed super merchant id header.
     */
    public static InputStream getInputStreamFromUrlForBajajAvenue(String endpoint, String anyObjectToPost, String merchantID, Context context) throws BankSahayakException {
        // Matches the merchantID overload of getInputStreamFromUrl in headers, status handling and
        // error messages, except for the superMerchantId header. Because the code is duplicated, a
        // change to one copy does not carry over to the other.
        Utils.logD(endpoint);
        InputStream is;

        try {
            Utils.logD("getInputStreamFromUrlForBajajAvenue");
            //Creating HTTP connection
            URL url = new URL(endpoint);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();

            final DataSource dataSource = new DataSource(context);

            // Setting headers
            if (Utils.isValidString(merchantID))
                con.setRequestProperty("deviceIMEI", merchantID);

            Utils.logD("imei nbk :" + merchantID);

            String imsi = dataSource.shardPreferences.getValue("IMSI");
            if(!Utils.isValidString(imsi))
                imsi = Utils.getImsi(context);
            if (Utils.isValidString(imsi))
                con.setRequestProperty("imsi", imsi);

            Utils.logD("imsi :" + imsi);

            String sessionID = dataSource.shardPreferences.getValue("SESSION_ID");
            if (Utils.isValidString(sessionID))
                con.setRequestProperty("JSESSIONID", sessionID);

            Utils.logD("session id set:" + Utils.isValidString(sessionID));

            String token = dataSource.shardPreferences.getValue("TOKEN");
            if (Utils.isValidString(token))
                con.setRequestProperty("token", token);

            Utils.logD("token set :" + Utils.isValidString(token));

            Date c = new Date();
            String timeStamp = Utils.getDate(c, "dd/MM/yyyy HH:mm:ss");
            con.setRequestProperty("trnTimestamp", timeStamp);

            String vtcsSessionId = dataSource.shardPreferences.getValue("VTCS_SESSION_ID");
            if (Utils.isValidString(vtcsSessionId)) {
                con.setRequestProperty("sessionid", vtcsSessionId);
                Utils.logD("sessionid header set");
            } else
                Utils.logD("vtcsession id null");

            String apkVersion = Utils.getVersionHttp(context);
            if (Utils.isValidString(apkVersion))
                con.setRequestProperty("apkVersion", apkVersion);
            String version_name = Utils.getVersionName(context);
            if (Utils.isValidString(version_name))
                con.setRequestProperty("versionName", version_name);
            con.setRequestProperty("appName", context.getString(R.string.app_name));
            // A fixed literal is sent whatever the preferences hold, so this call ignores any
            // super merchant id stored under the Globals.SUPER_MERCHANTID key.
            con.setRequestProperty("superMerchantId", "1230");
            Utils.logD("super :"+ Globals.SUPER_MERCHANTID);


            // As in the other GET helpers, this call sends the request, so every header must
            // already be in place.
            int statusCode = con.getResponseCode();

            Utils.logD("Status Code : " + statusCode);

            // On 200 the token and cookie are saved in the same way as in the first overload, and
            // then the unread stream is returned to the caller.
            if (statusCode == 200) {


                //Getting token header and updating session token
                String token_Val = con.getHeaderField("token");
                if (Utils.isValidString(token_Val)) {
                    dataSource.shardPreferences.set("TOKEN", token_Val);
                    Utils.logD("Token Val received");
                }


                //Getting the session header (JSESSIONID)
                String headerVal = con.getHeaderField("Set-Cookie");
                if (Utils.isValidString(headerVal)) {
                    // Uses the same split-then-strip parsing: an empty value after the prefix, as
                    // in JSESSIONID=; Path=/, is stored as an empty string.
                    headerVal = headerVal.split(";")[0];
                    headerVal = headerVal.replace("JSESSIONID=", "");
                    dataSource.shardPreferences.set("SESSION_ID", headerVal);
                    Utils.logD("Sess received");
                }

                is = con.getInputStream();


            } else if (statusCode == 400) {
                Utils.logD("status 400");

                // The 400, 500 and fallback branches use the same Constants-based messages as the
                // first overload.
                Globals.lastErrMsg = Constants.BAD_REQUEST;
                return null;

            } else if (statusCode == 500) {
                Globals.lastErrMsg = Constants.INTERNAL_ERROR;
                return null;
            } else {
                Globals.lastErrMsg = Constants.SERVER_ISSUE;
                return null;
            }


        } catch (UnknownHostException e) {
            e.printStackTrace();
            Utils.logD("error1 fingpay");
            Globals.lastErrMsg = Constants.DEVICE_CONNECTIVITY;

            throw new BankSahayakException(Constants.DEVICE_CONNECTIVITY, "");
        } catch (Exception e) {
            e.printStackTrace();
            Utils.logD("error fingpay");
            Globals.lastErrMsg = Constants.NETWORK_UNAVAILABLE;

            throw new BankSahayakException(Constants.NETWORK_UNAVAILABLE, "");
        }

        // Reached only after a 200 response.
        return is;

    }

    /**
     * Fetches a string response from the specified URL.
     * 
     * @param endpoint the URL to which the GET request is sent
     * @param context the application context
     * @return the response string
     * @throws BankSahayakException if there is an error during the request
     */
    public static String getStringResponseFromUrl(String endpoint, Context context) throws BankSahayakException {
        // Sends a GET like the other helpers but reads the whole body into a String, so the stream
        // is consumed before returning. Null still means an error status, and here
        // Globals.lastErrMsg gets a localized string resource.
        Utils.logD(endpoint);
        InputStream is;

        try {

            //Creating HTTP connection
            URL url = new URL(endpoint);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();

            final DataSource dataSource = new DataSource(context);

            // Setting headers
            String merchantID = dataSource.shardPreferences.getValue("IMEI_PREF");
            if (!Utils.isValidString(merchantID))
            merchantID = Utils.getImei(context);
            if (Utils.isValidString(merchantID))
                con.setRequestProperty("deviceIMEI", merchantID);

            Utils.logD("imei :" + merchantID);

            String imsi = dataSource.shardPreferences.getValue("IMSI");
            if(!Utils.isValidString(imsi))
                imsi = Utils.getImsi(context);
            if (Utils.isValidString(imsi))
                con.setRequestProperty("imsi", imsi);

            String sessionID = dataSource.shardPreferences.getValue("SESSION_ID");
            if (Utils.isValidString(sessionID))
                con.setRequestProperty("JSESSIONID", sessionID);

            Utils.logD("session id set : " + Utils.isValidString(sessionID));

            String token = dataSource.shardPreferences.getValue("TOKEN");
            if (Utils.isValidString(token))
                con.setRequestProperty("token", token);

            Utils.logD("token set:" + Utils.isValidString(token));

            Date c = new Date();
            String timeStamp = Utils.getDate(c, "dd/MM/yyyy HH:mm:ss");
            // The sent timestamp is taken once from this Date; the log line below formats a
            // second, separate Date.
            con.setRequestProperty("trnTimestamp", timeStamp);

            Utils.logD("timestamp :" + Utils.getDate(new Date(), "dd/MM/yyyy HH:mm:ss"));

            String apkVersion = Utils.getVersionHttp(context);
            if (Utils.isValidString(apkVersion))
                con.setRequestProperty("apkVersion", apkVersion);

            Utils.logD("apk version :" + apkVersion);

            String version_name = Utils.getVersionName(context);
            if (Utils.isValidString(version_name))
                con.setRequestProperty("versionName", version_name);

            Utils.logD("version name :" + version_name);

            con.setRequestProperty("appName", context.getString(R.string.app_name));
            // Unlike the first GET overload, which reads a preference under this key, this one
            // sends the Globals.SUPER_MERCHANTID constant itself as the header value.
            con.setRequestProperty("superMerchantId", Globals.SUPER_MERCHANTID);

            // The sessionid header is set after the version headers here. Header order makes no
            // difference to the request; all that matters is that they are set before
            // getResponseCode.
            String vtcsSessionId = dataSource.shardPreferences.getValue("VTCS_SESSION_ID");
            if (Utils.isValidString(vtcsSessionId)) {
                con.setRequestProperty("sessionid", vtcsSessionId);
                Utils.logD("sessionid header set");
            }

            int statusCode = con.getResponseCode();

            Utils.logD("Status Code : " + statusCode);

            if (statusCode == 200) {


                //Getting token header and updating session token
                String token_Val = con.getHeaderField("token");
                if (Utils.isValidString(token_Val)) {
                    dataSource.shardPreferences.set("TOKEN", token_Val);
                    Utils.logD("Token Val received");
                }


                //Getting the session header (JSESSIONID)
                String headerVal = con.getHeaderField("Set-Cookie");
                if (Utils.isValidString(headerVal)) {
                    headerVal = headerVal.split(";")[0];
                    headerVal = headerVal.replace("JSESSIONID=", "");
                    dataSource.shardPreferences.set("SESSION_ID", headerVal);
                    Utils.logD("Sess received");
                }

                is = con.getInputStream();
                // Utils.convertInputStreamToString builds the result. The empty string for a null
                // stream keeps that case apart from the null that signals an error status.
                if (is != null) {
                    String response = Utils.convertInputStreamToString(is);
                    return response;
                } else
                    return "";


            } else if (statusCode == 400) {
                // The messages here come from string resources rather than Constants, so they are
                // localized through the given Context.
                Globals.lastErrMsg = context.getString(R.string.bad_req);
                return null;

            } else if (statusCode == 500) {
                Globals.lastErrMsg = context.getString(R.string.internal_error);
                return null;
            } else {
                Globals.lastErrMsg = context.getString(R.string.server_issue);
                return null;
            }


        } catch (final UnknownHostException e) {
            // Exceptions are logged only through toString, with no stack trace. The same resource
            // string goes into lastErrMsg and into the thrown exception.
            Utils.logE(e.toString());
            Globals.lastErrMsg = context.getString(R.string.device_connectivity);

            throw new BankSahayakException(context.getString(R.string.device_connectivity), "");
        } catch (final Exception e) {
            Utils.logE(e.toString());
            Globals.lastErrMsg = context.getString(R.string.network_error);

            throw new BankSahayakException(context.getString(R.string.network_error), "");
        }

    }

    /**
     * Posts data to the specified URL and returns the response input stream.
     * 
     * @param endpoint the URL to which the POST request is sent
     * @param anyObjectToPost the object to be posted
     * @param context the application context
     * @return the InputStream of the response
     * @throws FingPayException if there is an error during the request
     */
    public static InputStream postData(String endpoint, String anyObjectToPost, Context context) throws FingPayException {

        // Sends anyObjectToPost as an encrypted POST body. On 200 it returns the unread response
        // stream; on an error status it returns null, with the localized reason in
        // Globals.lastErrMsg.
        Utils.logD("PostData method called");
        Utils.logD(endpoint);
        Utils.logD(anyObjectToPost);
        InputStream is;

        try {

            //Creating HTTP connection
            URL url = new URL(endpoint);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            // Setting headers
            con.setRequestMethod("POST");
            // Content-Type is fixed, while the body written later is the string returned by
            // encryptUsingSessionKey.
            con.setRequestProperty("Content-Type", CONTENT_TYPE);

            // These defaults remain when the payload fails Utils.isValidString. In that case no
            // hash or eskey header is sent and a zero-length body is posted.
            byte[] secretKey = null;
            String encryptedData = "";

            final DataSource dataSource = new DataSource(context);

            //Encrypting the data with a generated session key
            if (Utils.isValidString(anyObjectToPost)) {

                // A new session key is generated for every request. It encrypts the payload bytes
                // and is then passed to encryptUsingPublicKey, whose result becomes the eskey
                // header.
                secretKey = EncrptionMethodV2.generateSessionKey();
                // getBytes() without a charset uses the platform default, which is UTF-8 on
                // Android. The hash below is taken over the same plaintext bytes, not over the
                // ciphertext.
                encryptedData = EncrptionMethodV2.encryptUsingSessionKey(secretKey, anyObjectToPost.getBytes());

                HashGenerator hashGenerator = new HashGenerator();

                // SHA-256 yields a 32-byte digest. EncodingUtils.encode turns it into bytes that
                // are then read as a String for the hash header.
                byte[] hashVal = hashGenerator.generateSha256Hash(anyObjectToPost.getBytes());

                byte[] newhashVal = EncodingUtils.encode(hashVal);

                // new String without a charset decodes the encoded digest with the platform
                // default charset.
                String hash = new String(newhashVal);

                con.setRequestProperty("hash", hash);

                String eSKeyString = EncrptionMethodV2.encryptUsingPublicKey(secretKey, context);

                con.setRequestProperty("eskey",eSKeyString);

            }

            Date c = new Date();
            String timeStamp = Utils.getDate(c, "dd/MM/yyyy HH:mm:ss");
            con.setRequestProperty("trnTimestamp", timeStamp);

            // deviceMac is sent unconditionally from Utils.getUniqueDeviceId, without the validity
            // check the other device headers get.
            con.setRequestProperty("deviceMac", Utils.getUniqueDeviceId(context));

            // The IMEI comes from the in-memory Globals.imei first, then from Utils.getImei.
            // getStringResponseFromUrl instead consults the IMEI_PREF preference.
            String imei = Globals.imei;
        Utils.logD("The value of imei is "+imei);
            if(!Utils.isValidString(imei))
                imei = Utils.getImei(context);
            if(Utils.isValidString(imei))
                con.setRequestProperty("deviceIMEI", imei);

            String sessionID = dataSource.shardPreferences.getValue("SESSION_ID");
            if (Utils.isValidString(sessionID))
                con.setRequestProperty("JSESSIONID", sessionID);
            // The stored session id goes out twice, under JSESSIONID and SESSIONID. Both reads use
            // the same SESSION_ID key with no write in between, so the two headers carry the same
            // value.
            sessionID = dataSource.shardPreferences.getValue("SESSION_ID");
            if (Utils.isValidString(sessionID))
                con.setRequestProperty("SESSIONID", sessionID);

            String token = dataSource.shardPreferences.getValue("TOKEN");
            if (Utils.isValidString(token)) {
                Utils.logD("Token header set");
                con.setRequestProperty("token", token);
            }

            // The Utils.getVersionHttp value is named sdKVersionCode on the POST helpers, while
            // most GET helpers send it as apkVersion.
            String sdKVersionCode = Utils.getVersionHttp(context);
            if (Utils.isValidString(sdKVersionCode))
                con.setRequestProperty("sdKVersionCode", sdKVersionCode);

            con.setRequestProperty("appName", context.getString(R.string.app_name));
            String version_Name = Utils.getVersionName(context);
            if(Utils.isValidString(version_Name))
                con.setRequestProperty("versionName",version_Name);

            // Read under the Globals.SUPER_MERCHANTID key and sent without a validity check,
            // whatever value is stored there.
            String superMerchantId = dataSource.shardPreferences.getValue(Globals.SUPER_MERCHANTID);
            Utils.logD("seuprbkbk :" + superMerchantId);
            con.setRequestProperty("superMerchantId", superMerchantId);
            // setDoOutput(true) is what allows getOutputStream below. doInput is already true by
            // default and is set again here.
            con.setDoInput(true);
            con.setDoOutput(true);


            // The encrypted text is encoded as UTF-8 for the body. With an empty payload this is a
            // zero-length array, but the stream is still opened and closed, so the POST is sent
            // with no body.
            byte[] outputBytes = encryptedData.getBytes("UTF-8");
            // getOutputStream connects to the server, so every request header must be set before
            // this line; setting one afterwards throws IllegalStateException.
            OutputStream os = con.getOutputStream();

            os.write(outputBytes);

            // Closing the stream ends the body; the response status is read only after this.
            os.close();

            int statusCode = con.getResponseCode();
            Utils.logD("Status Code " + statusCode);

            if (statusCode == 200) {

                //Getting token header and updating session token
                String token_Val = con.getHeaderField("token");
                if (Utils.isValidString(token_Val)) {

                    dataSource.shardPreferences.set("TOKEN", token_Val);
                    Utils.logD("Token renewed");
                }

                //Getting the session header (JSESSIONID)
                String headerVal = con.getHeaderField("Set-Cookie");
                if (Utils.isValidString(headerVal)) {
                    headerVal = headerVal.split(";")[0];
                    headerVal = headerVal.replace("JSESSIONID=", "");
                    dataSource.shardPreferences.set("SESSION_ID", headerVal);
                    Utils.logD("Sess received");
                }

                is = con.getInputStream();
                // Returned unread and still open; the caller must consume and close it. The token
                // and cookie from this response have already been saved.
                return is;

            } else if (statusCode == 400) {
                // getErrorStream may return null when the server sends no body. Otherwise the body
                // is drained only so it can be logged before null is returned.
                InputStream iserr = con.getErrorStream();

                if (iserr != null) {
                    new InputStreamReader(iserr);
                    Utils.logD("400 Status Code message : " + Utils.convertInputStreamToString(iserr));
                }
                Globals.lastErrMsg = context.getString(R.string.bad_req);

                return null;

            } else if (statusCode == 500) {
                Globals.lastErrMsg = context.getString(R.string.internal_error);

                return null;

            } else {
                Globals.lastErrMsg = context.getString(R.string.server_issue);

                return null;
            }

        } catch (final UnknownHostException e) {

            // The original exception is printed to standard error and is not passed to the
            // constructor of the exception thrown below.
            e.printStackTrace();

            Globals.lastErrMsg = context.getString(R.string.network_error);

            throw new FingPayException(context.getString(R.string.device_connectivity), "");
        } catch (final Exception e) {

            // Failures while encrypting or hashing also end here, since they happen inside the
            // same try, and are reported as a network error.
            e.printStackTrace();

            Globals.lastErrMsg = context.getString(R.string.network_error);

            throw new FingPayException(context.getString(R.string.network_error), "");
        }

    }

    /**
     * Posts login data to the specified URL.
     * 
     * @param endpoint the URL to which the POST request is sent
     * @param anyObjectToPost the object to be posted
     * @param context the application context
     * @param imei the IMEI of the device
     * @param superMerchantID the super merchant ID
     * @return the InputStream of the response
     * @throws FingPayException if there is an error during the request
     */
    public static InputStream postDataLogin(String endpoint, String anyObjectToPost, Context context,String imei,String superMerchantID) throws FingPayException {

        // Follows postData's encrypt-and-post flow, but the IMEI and super merchant id come only
        // from the arguments. The SDK identifies itself with sdkType and sdkVersion headers
        // instead of versionName.
        Utils.logD(endpoint);
        Utils.logD(anyObjectToPost);
        InputStream is;

        try {

            //Creating HTTP connection
            URL url = new URL(endpoint);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();

            // Setting headers
            con.setRequestMethod("POST");
            con.setRequestProperty("Content-Type", CONTENT_TYPE);


            final DataSource dataSource = new DataSource(context);

            //Encrypting the data with a generated session key
            String encryptedData = "";

            // An empty or invalid payload skips this block, leaving encryptedData empty and
            // omitting the hash and eskey headers.
            if (Utils.isValidString(anyObjectToPost)) {

                byte[] secretKey = EncrptionMethodV2.generateSessionKey();
                encryptedData = EncrptionMethodV2.encryptUsingSessionKey(secretKey, anyObjectToPost.getBytes());

                HashGenerator hashGenerator = new HashGenerator();
                byte[] hashVal = hashGenerator.generateSha256Hash(anyObjectToPost.getBytes());
                byte[] newhashVal = EncodingUtils.encode(hashVal);
                String hash = new String(newhashVal);

                con.setRequestProperty("hash", hash);

                String eSKeyString = EncrptionMethodV2.encryptUsingPublicKey(secretKey, context);


                con.setRequestProperty("eskey", eSKeyString);
                Utils.logD("eskey :"+eSKeyString);

            }

            Date c = new Date();
            String timeStamp = Utils.getDate(c, "dd/MM/yyyy HH:mm:ss");

            con.setRequestProperty("trnTimestamp", timeStamp);
            con.setRequestProperty("deviceMac", Utils.getUniqueDeviceId(context));
            // No fallback lookup is made: if the imei argument is invalid, no deviceIMEI header is
            // sent.
            Utils.logD("imei: "+imei);
            if(Utils.isValidString(imei))
                con.setRequestProperty("deviceIMEI", imei);

            String sessionID = dataSource.shardPreferences.getValue("SESSION_ID");
            if (Utils.isValidString(sessionID))
                con.setRequestProperty("JSESSIONID", sessionID);
            sessionID = dataSource.shardPreferences.getValue("SESSION_ID");
            if (Utils.isValidString(sessionID))
                con.setRequestProperty("SESSIONID", sessionID);

            String token = dataSource.shardPreferences.getValue("TOKEN");
            // When no valid token is stored, the request still goes out, just without the token
            // header; a 200 response can then supply one for later calls.
            if (Utils.isValidString(token)) {
                Utils.logD("Token header set");
                con.setRequestProperty("token", token);
            }else {
                Utils.logD("Token is not valid "+token);
            }

            String sdKVersionCode = Utils.getVersionHttp(context);
            if (Utils.isValidString(sdKVersionCode))
                con.setRequestProperty("sdKVersionCode", sdKVersionCode);

            Utils.logD("sdKVersionCode "+sdKVersionCode);

            // sdkType is a fixed literal, and sdkVersion carries the value that the other POST
            // helpers send as versionName.
            con.setRequestProperty("sdkType", "Android-SDK");
            String sdkVersion = Utils.getVersionName(context);
            if(Utils.isValidString(sdkVersion))
                con.setRequestProperty("sdkVersion",sdkVersion);

            Utils.logD("versionName "+sdkVersion);

            con.setRequestProperty("appName", context.getString(R.string.app_name));
            // The superMerchantID argument is sent as given, with no check; postData reads this
            // value from preferences instead.
            con.setRequestProperty("superMerchantId",superMerchantID);

            con.setDoInput(true);
            con.setDoOutput(true);


            byte[] outputBytes = encryptedData.getBytes("UTF-8");
            OutputStream os = con.getOutputStream();

            os.write(outputBytes);
            os.close();

            // Sends the request and reads the status; any header set after getOutputStream above
            // would already have thrown.
            int statusCode = con.getResponseCode();
            Utils.logD("Status Code " + statusCode);

            // On success the token and session cookie are saved exactly as in postData, so
            // requests made after this one carry them.
            if (statusCode == 200) {

                //Getting token header and updating session token
                String token_Val = con.getHeaderField("token");
                if (Utils.isValidString(token_Val)) {

                    dataSource.shardPreferences.set("TOKEN", token_Val);
                    Utils.logD("Token renewed");
                }

                //Getting the session header (JSESSIONID)
                String headerVal = con.getHeaderField("Set-Cookie");
                if (Utils.isValidString(headerVal)) {
                    headerVal = headerVal.split(";")[0];
                    headerVal = headerVal.replace("JSESSIONID=", "");
                    dataSource.shardPreferences.set("SESSION_ID", headerVal);
                    Utils.logD("Sess received");
                }

                is = con.getInputStream();
                return is;

            } else if (statusCode == 400) {
                // On 400 the optional error body is drained only for logging, as in postData.
                InputStream iserr = con.getErrorStream();

                if (iserr != null) {
                    new InputStreamReader(iserr);
                    Utils.logD("400 Status Code message : " + Utils.convertInputStreamToString(iserr));
                }
                Globals.lastErrMsg = context.getString(R.string.bad_req);

                return null;

            } else if (statusCode == 500) {
                Globals.lastErrMsg = context.getString(R.string.internal_error);

                return null;

            } else {
                Globals.lastErrMsg = context.getString(R.string.server_issue);

                return null;
            }

        } catch (final UnknownHostException e) {

            // Both catches store the network_error text in lastErrMsg; only the thrown messages
            // differ.
            e.printStackTrace();

            Globals.lastErrMsg = context.getString(R.string.network_error);

            throw new FingPayException(context.getString(R.string.device_connectivity), "");
        } catch (final Exception e) {

            e.printStackTrace();

            Globals.lastErrMsg = context.getString(R.string.network_error);

            throw new FingPayException(context.getString(R.string.network_error), "");
        }

    }


    /**
     * Posts data for payment by cash to the specified URL.
     * 
     * @param endpoint the URL to which the POST request is sent
     * @param anyObjectToPost the object to be posted
     * @param context the application context
     * @return the InputStream of the response
     * @throws FingPayException if there is an error during the request
     */
    public static InputStream postDataPayByCash(String endpoint, String anyObjectToPost, Context context) throws FingPayException {

        // Matches postData header for header, except that the session key is wrapped by
        // encryptUsingPublicKeyPayByCash instead of encryptUsingPublicKey.
        Utils.logD("PostData method called");
        Utils.logD(endpoint);
        Utils.logD(anyObjectToPost);
        InputStream is;

        try {

            //Creating HTTP connection
            URL url = new URL(endpoint);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();

            // Setting headers
            con.setRequestMethod("POST");
            con.setRequestProperty("Content-Type", CONTENT_TYPE);


            final DataSource dataSource = new DataSource(context);

            //Encrypting the data with a generated session key
            String encryptedData = "";

            if (Utils.isValidString(anyObjectToPost)) {

                byte[] secretKey = EncrptionMethodV2.generateSessionKey();
                encryptedData = EncrptionMethodV2.encryptUsingSessionKey(secretKey, anyObjectToPost.getBytes());

                HashGenerator hashGenerator = new HashGenerator();
                byte[] hashVal = hashGenerator.generateSha256Hash(anyObjectToPost.getBytes());
                byte[] newhashVal = EncodingUtils.encode(hashVal);
                String hash = new String(newhashVal);

                con.setRequestProperty("hash", hash);

                // The only difference from postData: a separate public-key routine produces the
                // eskey header from the same kind of session key.
                String eSKeyString = EncrptionMethodV2.encryptUsingPublicKeyPayByCash(secretKey, context);

                con.setRequestProperty("eskey", eSKeyString);
            }

            Date c = new Date();
            String timeStamp = Utils.getDate(c, "dd/MM/yyyy HH:mm:ss");
            con.setRequestProperty("trnTimestamp", timeStamp);

            con.setRequestProperty("deviceMac", Utils.getUniqueDeviceId(context));

            // The IMEI lookup order, Globals.imei and then Utils.getImei, is the same as in
            // postData.
            String imei = Globals.imei;
            if (!Utils.isValidString(imei))
                imei = Utils.getImei(context);
            if (Utils.isValidString(imei))
                con.setRequestProperty("deviceIMEI", imei);

            String sessionID = dataSource.shardPreferences.getValue("SESSION_ID");
            if (Utils.isValidString(sessionID))
                con.setRequestProperty("JSESSIONID", sessionID);
            sessionID = dataSource.shardPreferences.getValue("SESSION_ID");
            if (Utils.isValidString(sessionID))
                con.setRequestProperty("SESSIONID", sessionID);


            String token = dataSource.shardPreferences.getValue("TOKEN");
            if (Utils.isValidString(token)) {
                Utils.logD("Token header set");
                con.setRequestProperty("token", token);
            }

            String sdKVersionCode = Utils.getVersionHttp(context);
            if (Utils.isValidString(sdKVersionCode))
                con.setRequestProperty("sdKVersionCode", sdKVersionCode);
            con.setRequestProperty("appName", context.getString(R.string.app_name));
            String version_Name = Utils.getVersionName(context);
            if (Utils.isValidString(version_Name))
                con.setRequestProperty("versionName", version_Name);
            String superMerchantId = dataSource.shardPreferences.getValue(Globals.SUPER_MERCHANTID);
            Utils.logD("seuprbkbk :" + superMerchantId);
            con.setRequestProperty("superMerchantId", superMerchantId);
            con.setDoInput(true);
            con.setDoOutput(true);

            // With an invalid payload, encryptedData is still empty here and a zero-length body is
            // written.
            byte[] outputBytes = encryptedData.getBytes("UTF-8");
            OutputStream os = con.getOutputStream();

            os.write(outputBytes);
            os.close();

            int statusCode = con.getResponseCode();
            Utils.logD("Status Code " + statusCode);

            if (statusCode == 200) {

                //Getting token header and updating session token
                String token_Val = con.getHeaderField("token");
                if (Utils.isValidString(token_Val)) {

                    dataSource.shardPreferences.set("TOKEN", token_Val);
                    Utils.logD("Token renewed");
                }

                //Getting the session header (JSESSIONID)
                String headerVal = con.getHeaderField("Set-Cookie");
                if (Utils.isValidString(headerVal)) {
                    headerVal = headerVal.split(";")[0];
                    headerVal = headerVal.replace("JSESSIONID=", "");
                    dataSource.shardPreferences.set("SESSION_ID", headerVal);
                    Utils.logD("Sess received");
                }

                is = con.getInputStream();
                return is;

            } else if (statusCode == 400) {
                // The 400 body is logged and discarded; callers see only null and the localized
                // bad_req text.
                InputStream iserr = con.getErrorStream();

                if (iserr != null) {
                    new InputStreamReader(iserr);
                    Utils.logD("400 Status Code message : " + Utils.convertInputStreamToString(iserr));
                }
                Globals.lastErrMsg = context.getString(R.string.bad_req);

                return null;

            } else if (statusCode == 500) {
                Globals.lastErrMsg = context.getString(R.string.internal_error);

                return null;

            } else {
                Globals.lastErrMsg = context.getString(R.string.server_issue);

                return null;
            }

        } catch (final UnknownHostException e) {

            e.printStackTrace();

            Globals.lastErrMsg = context.getString(R.string.network_error);

            throw new FingPayException(context.getString(R.string.device_connectivity), "");
        } catch (final Exception e) {

            // Encryption failures also land here as a network error.
            e.printStackTrace();

            Globals.lastErrMsg = context.getString(R.string.network_error);

            throw new FingPayException(context.getString(R.string.network_error), "");
        }

    }

    /**
     * Posts data with a custom super merchant ID to the specified URL.
     * 
     * @param endpoint the URL to which the POST request is sent
     * @param anyObjectToPost the object to be posted
     * @param context the application context
     * @param superMerchantId the custom super merchant ID
     * @return the InputStream of the response
     * @throws FingPayException if there is an error during the request
     */
    public static InputStream postDataWithCustomSuperMerchatId(String endpoint, String anyObjectToPost, Context context,String superMerchantId) throws FingPayException {

        // Matches postData apart from the superMerchantId header, which takes the argument instead
        // of the stored preference value.
        Utils.logD("PostData method called");
        Utils.logD(endpoint);
        Utils.logD(anyObjectToPost);
        InputStream is;

        try {

            //Creating HTTP connection
            URL url = new URL(endpoint);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();

            // Setting headers
            con.setRequestMethod("POST");
            con.setRequestProperty("Content-Type", CONTENT_TYPE);

            byte[] secretKey = null;
            String encryptedData = "";

            final DataSource dataSource = new DataSource(context);

            //Encrypting the data with a generated session key
            if (Utils.isValidString(anyObjectToPost)) {

                secretKey = EncrptionMethodV2.generateSessionKey();
                encryptedData = EncrptionMethodV2.encryptUsingSessionKey(secretKey, anyObjectToPost.getBytes());

                HashGenerator hashGenerator = new HashGenerator();

                byte[] hashVal = hashGenerator.generateSha256Hash(anyObjectToPost.getBytes());

                byte[] newhashVal = EncodingUtils.encode(hashVal);

                String hash = new String(newhashVal);

                con.setRequestProperty("hash", hash);

                // Builds a debug string of the plaintext payload followed by the hash; it is used
                // only by the log line after it.
                String s = anyObjectToPost + "\nHash : "+hash;
                Utils.logD("s: "+s);


                String eSKeyString = EncrptionMethodV2.encryptUsingPublicKey(secretKey, context);

                con.setRequestProperty("eskey",eSKeyString);
                Utils.logD("eskey: "+eSKeyString);

            }

            Date c = new Date();
            String timeStamp = Utils.getDate(c, "dd/MM/yyyy HH:mm:ss");

            con.setRequestProperty("trnTimestamp", timeStamp);
            con.setRequestProperty("deviceMac", Utils.getUniqueDeviceId(context));

            // The IMEI is resolved as in postData: Globals.imei first, then Utils.getImei.
            String imei = Globals.imei;
            Utils.logD("The value of imei is "+imei);
            if(!Utils.isValidString(imei))
                imei = Utils.getImei(context);
            if(Utils.isValidString(imei))
                con.setRequestProperty("deviceIMEI", imei);

            String sessionID = dataSource.shardPreferences.getValue("SESSION_ID");
            if (Utils.isValidString(sessionID))
                con.setRequestProperty("JSESSIONID", sessionID);
            sessionID = dataSource.shardPreferences.getValue("SESSION_ID");
            if (Utils.isValidString(sessionID))
                con.setRequestProperty("SESSIONID", sessionID);

            String token = dataSource.shardPreferences.getValue("TOKEN");
            if (Utils.isValidString(token)) {
                Utils.logD("Token header set");
                con.setRequestProperty("token", token);
            }

            String sdKVersionCode = Utils.getVersionHttp(context);
            if (Utils.isValidString(sdKVersionCode))
                con.setRequestProperty("sdKVersionCode", sdKVersionCode);

            con.setRequestProperty("appName", context.getString(R.string.app_name));

            String version_Name = Utils.getVersionName(context);
            if(Utils.isValidString(version_Name))
                con.setRequestProperty("versionName",version_Name);

            // The argument is sent unchecked, so the caller decides what superMerchantId this
            // request carries.
            con.setRequestProperty("superMerchantId", superMerchantId);
            con.setDoInput(true);
            con.setDoOutput(true);

            byte[] outputBytes = encryptedData.getBytes("UTF-8");

            OutputStream os = con.getOutputStream();

            os.write(outputBytes);

            os.close();

            // getResponseCode reads the status of the POST whose body was written and closed just
            // above.
            int statusCode = con.getResponseCode();
            Utils.logD("Status Code " + statusCode);

            if (statusCode == 200) {

                //Getting token header and updating session token
                String token_Val = con.getHeaderField("token");
                if (Utils.isValidString(token_Val)) {

                    dataSource.shardPreferences.set("TOKEN", token_Val);
                    Utils.logD("Token renewed");
                }

                //Getting the session header (JSESSIONID)
                String headerVal = con.getHeaderField("Set-Cookie");
                if (Utils.isValidString(headerVal)) {
                    headerVal = headerVal.split(";")[0];
                    headerVal = headerVal.replace("JSESSIONID=", "");
                    dataSource.shardPreferences.set("SESSION_ID", headerVal);
                    Utils.logD("Sess received");
                }

                is = con.getInputStream();
                // Returned unread after the token and cookie are saved; the caller must close it.
                return is;

            } else if (statusCode == 400) {
                InputStream iserr = con.getErrorStream();

                if (iserr != null) {
                    new InputStreamReader(iserr);
                    Utils.logD("400 Status Code message : " + Utils.convertInputStreamToString(iserr));
                }
                Globals.lastErrMsg = context.getString(R.string.bad_req);

                return null;

            } else if (statusCode == 500) {
                Globals.lastErrMsg = context.getString(R.string.internal_error);

                return null;

            } else {
                Globals.lastErrMsg = context.getString(R.string.server_issue);

                return null;
            }

        } catch (final UnknownHostException e) {

            e.printStackTrace();

            Globals.lastErrMsg = context.getString(R.string.network_error);

            throw new FingPayException(context.getString(R.string.device_connectivity), "");
        } catch (final Exception e) {

            // Any failure other than an unresolvable host, including one during encryption, is
            // reported with the network_error text.
            e.printStackTrace();

            Globals.lastErrMsg = context.getString(R.string.network_error);

            throw new FingPayException(context.getString(R.string.network_error), "");
        }

    }


    /**
     * Posts payment data to the specified URL.
     * 
     * @param endpoint the URL to which the POST request is sent
     * @param anyObjectToPost the object to be posted
     * @param context the application context
     * @param classObj the class object used for parsing the response
     * @return the parsed response object
     * @throws FingPayException if there is an error during the request
     */
    public static Object postPaymentData(String endpoint, String anyObjectToPost, Context context, Class classObj) throws FingPayException {

        // Posts an encrypted payload and, on 200, returns the object Utils.parseResponse builds
        // from the body for classObj, not a stream. Unlike the stream-returning POSTs, it does not
        // store the token or session cookie from the response.
        Utils.logD(endpoint);
        Utils.logD(anyObjectToPost);
        Object response;

        try {

            //Creating HTTP connection
            URL url = new URL(endpoint);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();

            // Setting headers
            con.setRequestMethod("POST");
            con.setRequestProperty("Content-Type", CONTENT_TYPE);


            byte[] secretKey = null;
            final DataSource dataSource = new DataSource(context);
            // There is no payload check here, so encryption always runs. A null anyObjectToPost
            // throws NullPointerException at getBytes, which the generic catch reports as a
            // network error.
            secretKey = EncrptionMethodV2.generateSessionKey();
            String encryptedData = EncrptionMethodV2.encryptUsingSessionKey(secretKey, anyObjectToPost.getBytes());

            // eskey is set before hash here. Header order does not matter, as long as every header
            // is set before getOutputStream.
            String eSKeyString = EncrptionMethodV2.encryptUsingPublicKey(secretKey, context);
            con.setRequestProperty("eskey", eSKeyString);
            Utils.logD("eskey "+eSKeyString);

            HashGenerator hashGenerator = new HashGenerator();
            byte[] hashVal = hashGenerator.generateSha256Hash(anyObjectToPost.getBytes());
            byte[] newhashVal = EncodingUtils.encode(hashVal);
            String hash = new String(newhashVal);

            con.setRequestProperty("hash", hash);
            Utils.logD("Hash "+hash);

            Date c = new Date();
            String timeStamp = Utils.getDate(c, "dd/MM/yyyy HH:mm:ss");
            con.setRequestProperty("trnTimestamp", timeStamp);
            Utils.logD("trnTimestamp "+timeStamp);

            con.setRequestProperty("deviceMac", Utils.getUniqueDeviceId(context));
            Utils.logD(Utils.getUniqueDeviceId(context));

            // The IMEI lookup matches getStringResponseFromUrl: the IMEI_PREF preference first,
            // then Utils.getImei.
            String imei = dataSource.shardPreferences.getValue("IMEI_PREF");
            if(!Utils.isValidString(imei))
                imei = Utils.getImei(context);
            if(Utils.isValidString(imei))
                con.setRequestProperty("deviceIMEI", imei);
            Utils.logD("deviceIMEI "+imei);

            // Only JSESSIONID is sent; the duplicate SESSIONID header used by postData is not
            // added here.
            String jsessionID = dataSource.shardPreferences.getValue("SESSION_ID");
            if (Utils.isValidString(jsessionID)) {
                con.setRequestProperty("JSESSIONID", jsessionID);
                Utils.logD("JSESSIONID header set");
            }
            String token = dataSource.shardPreferences.getValue("TOKEN");
            if (Utils.isValidString(token)) {
                con.setRequestProperty("token", token);
                Utils.logD("token header set");
            }

            // The apkVersion header uses Utils.getVersion, not the getVersionHttp value the other
            // helpers send.
            String apkVersion = Utils.getVersion(context);
            if (Utils.isValidString(apkVersion)) {
                con.setRequestProperty("apkVersion", apkVersion);
            }
            Utils.logD("apkVersion "+apkVersion);

            String version_name = Utils.getVersionName(context);
            if (Utils.isValidString(version_name)) {
                con.setRequestProperty("versionName", version_name);
            }
            Utils.logD("versionName "+version_name);

            con.setRequestProperty("appName", context.getString(R.string.app_name));
            Utils.logD("appName "+context.getString(R.string.app_name));

            // superMerchantId is a fixed value here, taken from neither preferences nor an
            // argument.
            con.setRequestProperty("superMerchantId", String.valueOf(442));
            Utils.logD("superMerchantId "+442);
            con.setDoInput(true);
            con.setDoOutput(true);

            byte[] outputBytes = encryptedData.getBytes("UTF-8");

            Utils.logD("Output bytes : " + outputBytes);
            OutputStream os = con.getOutputStream();

            os.write(outputBytes);

            os.close();
            Utils.logD("After execute");

            int statusCode = con.getResponseCode();
            Utils.logD("Status Code " + statusCode);

            if (statusCode == 200) {
                Utils.logD("statusCode == 200 came inside");

                InputStream inputStream = con.getInputStream();
                // The open stream goes to Utils.parseResponse together with classObj and the
                // Context, and is not closed in this method.
                response = Utils.parseResponse(inputStream, classObj, context);
                return response;

            } else if (statusCode == 400) {

                Globals.lastErrMsg = context.getString(R.string.bad_req);

                return null;

            } else if (statusCode == 500) {
                Globals.lastErrMsg = context.getString(R.string.internal_error);

                return null;
            } else if (statusCode == 504) {
                // Only this method and postTransactionData give 504 its own timeout message; the
                // other helpers report 504 as a server issue.
                Globals.lastErrMsg = context.getString(R.string.timeout);

                return null;
            } else {
                Globals.lastErrMsg = context.getString(R.string.server_issue);

                return null;
            }
        } catch (final UnknownHostException e) {
            Utils.logE(e.toString());
            throw new FingPayException(context.getString(R.string.device_connectivity), "");
        } catch (final Exception e) {
            // Every failure other than an unresolvable host ends here, and lastErrMsg and the
            // exception get the same network_error text.
            e.printStackTrace();

            Utils.logE(e.toString());
            Globals.lastErrMsg = context.getString(R.string.network_error);
            throw new FingPayException(context.getString(R.string.network_error), "");
        }
    }

    /**
     * Posts transaction data to the specified URL.
     * 
     * @param endpoint the URL to which the POST request is sent
     * @param anyObjectToPost the object to be posted
     * @param context the application context
     * @param classObj the class object used for parsing the response
     * @param imei the IMEI of the device
     * @param superMerchantId the super merchant ID
     * @return the parsed response object
     * @throws FingPayException if there is an error during the request
     */
    public static Object postTransactionData(String endpoint, String anyObjectToPost, Context context, Class classObj, String imei, String superMerchantId) throws FingPayException {

        // The only helper that sets timeouts and catches them separately: connect and read limits
        // are set, and both a socket timeout and a 504 status map to the timeout message. Like
        // postPaymentData, it parses the body into classObj and does not save the response token
        // or cookie.
        Object response;

        try {

            Utils.logD(endpoint);
            Utils.logD(anyObjectToPost);
            //Creating HTTP connection
            URL url = new URL(endpoint);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            // Values are in milliseconds: 5000 allows 5 seconds to connect and 100000 allows 100
            // seconds for a read to block. The other helpers keep HttpURLConnection's default of
            // 0, which means no limit.
            con.setConnectTimeout(5000);
            con.setReadTimeout(100000);
            // Setting headers
            con.setRequestMethod("POST");
            con.setRequestProperty("Content-Type", CONTENT_TYPE);

            byte[] secretKey = null;
            final DataSource dataSource = new DataSource(context);
            secretKey = EncrptionMethodV2.generateSessionKey();
            // No payload check here either; a null payload fails at getBytes and is reported as a
            // network error.
            String encryptedData = EncrptionMethodV2.encryptUsingSessionKey(secretKey, anyObjectToPost.getBytes());

            String eSKeyString = EncrptionMethodV2.encryptUsingPublicKey(secretKey, context);
            con.setRequestProperty("eskey", eSKeyString);

            HashGenerator hashGenerator = new HashGenerator();
            byte[] hashVal = hashGenerator.generateSha256Hash(anyObjectToPost.getBytes());
            byte[] newhashVal = EncodingUtils.encode(hashVal);
            String hash = new String(newhashVal);
            con.setRequestProperty("hash", hash);

            Date c = new Date();
            String timeStamp = Utils.getDate(c, "dd/MM/yyyy HH:mm:ss");
            con.setRequestProperty("trnTimestamp", timeStamp);

            con.setRequestProperty("deviceMac", Utils.getUniqueDeviceId(context));

            // deviceIMEI comes only from the imei argument, with no lookup in Globals or
            // preferences.
            if(Utils.isValidString(imei))
                con.setRequestProperty("deviceIMEI", imei);

            // A single read of SESSION_ID feeds both the JSESSIONID and SESSIONID headers.
            String jsessionID = dataSource.shardPreferences.getValue("SESSION_ID");
            if (Utils.isValidString(jsessionID)) {
                con.setRequestProperty("JSESSIONID", jsessionID);
                con.setRequestProperty("SESSIONID", jsessionID);
                Utils.logD("JSESSIONID header set");
            }
            String token = dataSource.shardPreferences.getValue("TOKEN");
            if (Utils.isValidString(token)) {
                con.setRequestProperty("token", token);
                Utils.logD("token header set");
            }

            String sdKVersionCode = Utils.getVersionHttp(context);
            if (Utils.isValidString(sdKVersionCode))
                con.setRequestProperty("sdKVersionCode", sdKVersionCode);

            // Sends the same sdkType and sdkVersion identification as postDataLogin.
            con.setRequestProperty("sdkType", "Android-SDK");

            String sdkVersion = Utils.getVersionName(context);
            if(Utils.isValidString(sdkVersion))
                con.setRequestProperty("sdkVersion",sdkVersion);

            con.setRequestProperty("appName", context.getString(R.string.app_name));

            con.setRequestProperty("superMerchantId",superMerchantId);
            con.setDoInput(true);
            con.setDoOutput(true);

            byte[] outputBytes = encryptedData.getBytes("UTF-8");

            Utils.logD("Output bytes : " + outputBytes);
            Utils.logD(""+con.getConnectTimeout());
            // Connecting happens here, so a connect attempt that exceeds 5000 ms throws
            // SocketTimeoutException from this call.
            OutputStream os = con.getOutputStream();

            os.write(outputBytes);

            os.close();
            Utils.logD("After execute");

            // A read that blocks longer than the read timeout while waiting for the status throws
            // SocketTimeoutException here.
            int statusCode = con.getResponseCode();
            Utils.logD("Status Code " + statusCode);

            if (statusCode == 200) {

                InputStream inputStream = con.getInputStream();
                response = Utils.parseResponse(inputStream, classObj, context);
                return response;

            } else if (statusCode == 400) {

                Globals.lastErrMsg = context.getString(R.string.bad_req);

                return null;

            } else if (statusCode == 500) {
                Globals.lastErrMsg = context.getString(R.string.internal_error);

                return null;
            }else if (statusCode == 504) {
                Globals.lastErrMsg = context.getString(R.string.timeout);

                return null;
            } else {
                Globals.lastErrMsg = context.getString(R.string.server_issue);

                return null;
            }
        }catch (final SocketTimeoutException e) {
            // SocketTimeoutException is an IOException subtype and must be caught before
            // Exception. Connect and read timeouts both end here; the timeout text is stored first
            // and then reused as the exception message.
            Utils.logE(e.toString());
            Globals.lastErrMsg = context.getString(R.string.timeout);
            throw new FingPayException(Globals.lastErrMsg, "");
        } catch (final UnknownHostException e) {
            Utils.logE(e.toString());
            throw new FingPayException(context.getString(R.string.device_connectivity), "");
        }catch (final TimeoutException e) {
            // TimeoutException comes from java.util.concurrent, not from the socket, and maps to
            // the same timeout message.
            Utils.logE(e.toString());
            Globals.lastErrMsg = context.getString(R.string.timeout);
            throw new FingPayException(Globals.lastErrMsg, "");
        } catch (final Exception e) {
            // Anything not caught above, including parsing failures inside Utils.parseResponse, is
            // reported as a network error.
            Utils.logE(e.toString());
            Globals.lastErrMsg = context.getString(R.string.network_error);

            throw new FingPayException(context.getString(R.string.network_error), "");
        }

    }

    /**
     * Fetches input stream from the specified URL.
     * 
     * @param endpoint the URL to which the GET request is sent
     * @param anyObjectToPost the object to be posted (not used in this method)
     * @param context the application context
     * @return the InputStream of the response
     * @throws BankSahayakException if there is an error during the request
     */
    public static InputStream getInputStreamFromUrl(String endpoint, String anyObjectToPost, Context context) throws BankSahayakException {

        // A GET overload that finds the IMEI itself, from Globals.imei and then Utils.getImei,
        // instead of taking it as an argument; anyObjectToPost is ignored. It reports errors
        // through the Constants messages, like the merchantID overload.
        Utils.logD(endpoint);
        InputStream is;

        try {

            //Creating HTTP connection
            URL url = new URL(endpoint);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();

            final DataSource dataSource = new DataSource(context);

            // Setting headers
            String merchantID = Globals.imei;
            if (!Utils.isValidString(merchantID))
                merchantID = Utils.getImei(context);
            if (Utils.isValidString(merchantID))
                con.setRequestProperty("deviceIMEI", merchantID);

            Utils.logD("imei nbk :" + merchantID);

            // The IMSI is taken from preferences first and then from Utils.getImsi, as in the
            // other overloads that send it.
            String imsi = dataSource.shardPreferences.getValue("IMSI");
            if(!Utils.isValidString(imsi))
                imsi = Utils.getImsi(context);
            if (Utils.isValidString(imsi))
                con.setRequestProperty("imsi", imsi);

            String sessionID = dataSource.shardPreferences.getValue("SESSION_ID");
            if (Utils.isValidString(sessionID))
                con.setRequestProperty("JSESSIONID", sessionID);
            String token = dataSource.shardPreferences.getValue("TOKEN");
            if (Utils.isValidString(token))
                con.setRequestProperty("token", token);

            Date c = new Date();
            String timeStamp = Utils.getDate(c, "dd/MM/yyyy HH:mm:ss");
            con.setRequestProperty("trnTimestamp", timeStamp);

            // The sessionid header is added only when VTCS_SESSION_ID is valid; nothing is logged
            // when it is absent.
            String vtcsSessionId = dataSource.shardPreferences.getValue("VTCS_SESSION_ID");
            if (Utils.isValidString(vtcsSessionId)) {
                con.setRequestProperty("sessionid", vtcsSessionId);
                Utils.logD("sessionid header set");
            }

            String apkVersion = Utils.getVersionHttp(context);
            if (Utils.isValidString(apkVersion))
                con.setRequestProperty("apkVersion", apkVersion);


            String version_name = Utils.getVersionName(context);
            if (Utils.isValidString(version_name))
                con.setRequestProperty("versionName", version_name);

            con.setRequestProperty("appName", context.getString(R.string.app_name));
            // As in getStringResponseFromUrl, the Globals.SUPER_MERCHANTID constant itself is the
            // header value, not a preference looked up by it.
            con.setRequestProperty("superMerchantId", Globals.SUPER_MERCHANTID);


            // Sends the request; the branches below mirror the first overload.
            int statusCode = con.getResponseCode();

            Utils.logD("Status Code : " + statusCode);

            if (statusCode == 200) {


                //Getting token header and updating session token
                String token_Val = con.getHeaderField("token");
                if (Utils.isValidString(token_Val)) {
                    dataSource.shardPreferences.set("TOKEN", token_Val);
                    Utils.logD("Token Val received");
                }


                //Getting the session header (JSESSIONID)
                String headerVal = con.getHeaderField("Set-Cookie");
                if (Utils.isValidString(headerVal)) {
                    // The cookie parsing is unchanged: the part before the first semicolon, minus
                    // the JSESSIONID= prefix, replaces SESSION_ID.
                    headerVal = headerVal.split(";")[0];
                    headerVal = headerVal.replace("JSESSIONID=", "");
                    dataSource.shardPreferences.set("SESSION_ID", headerVal);
                    Utils.logD("Sess received");
                }

                is = con.getInputStream();


            } else if (statusCode == 400) {
                Utils.logD("status 400");

                // This overload reports through Constants, not the Context's string resources.
                Globals.lastErrMsg = Constants.BAD_REQUEST;
                return null;

            } else if (statusCode == 500) {
                Globals.lastErrMsg = Constants.INTERNAL_ERROR;
                return null;
            } else {
                Globals.lastErrMsg = Constants.SERVER_ISSUE;
                return null;
            }


        } catch (UnknownHostException e) {
            // A DNS failure is reported with the device connectivity constant, and the stack trace
            // is printed.
            e.printStackTrace();
            Utils.logD("error1 fingpay");
            Globals.lastErrMsg = Constants.DEVICE_CONNECTIVITY;

            throw new BankSahayakException(Constants.DEVICE_CONNECTIVITY, "");
        } catch (Exception e) {
            e.printStackTrace();
            Utils.logD("error fingpay");
            Globals.lastErrMsg = Constants.NETWORK_UNAVAILABLE;

            throw new BankSahayakException(Constants.NETWORK_UNAVAILABLE, "");
        }

        // Reached only after a 200 response.
        return is;

    }


    /**
     * Gets an InputStream from the specified URL.
     * 
     * @param endpoint the URL to which the GET request is sent
     * @param context the application context
     * @param imei the IMEI of the device
     * @param superMerchantId the super merchant ID
     * @return the InputStream of the response
     * @throws FingPayException if there is an error during the request
     */
    public static InputStream getInputStreamFromUrl(String endpoint, Context context,String imei,String superMerchantId) throws FingPayException {

        // A GET overload in which the IMEI and super merchant id come from the arguments. It sends
        // sdkType, sdkVersion and the version code as sdKVersionCode, omits the imsi and sessionid
        // headers, and reports failures with localized strings and the POST helpers' exception
        // type.
        Utils.logD(endpoint);
        InputStream is;

        try {

            //Creating HTTP connection
            URL url = new URL(endpoint);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();

            final DataSource dataSource = new DataSource(context);

            // Setting headers
            if (Utils.isValidString(imei))
                con.setRequestProperty("deviceIMEI", imei);


            String sessionID = dataSource.shardPreferences.getValue("SESSION_ID");
            if (Utils.isValidString(sessionID))
                con.setRequestProperty("JSESSIONID", sessionID);

            String token = dataSource.shardPreferences.getValue("TOKEN");
            if (Utils.isValidString(token))
                con.setRequestProperty("token", token);

            // The timestamp is formatted straight from a new Date, using the same pattern as the
            // other helpers.
            String timeStamp = Utils.getDate(new Date(), "dd/MM/yyyy HH:mm:ss");
            con.setRequestProperty("trnTimestamp", timeStamp);

            Utils.logD("Time : " + timeStamp);

            String apkVersion = Utils.getVersionHttp(context);
            if (Utils.isValidString(apkVersion)) {
                // The getVersionHttp value is sent as sdKVersionCode here, matching the POST
                // helpers rather than the other GET overloads.
                con.setRequestProperty("sdKVersionCode", apkVersion);
                Utils.logD("Version : "+apkVersion);
            }

            con.setRequestProperty("sdkType", "Android-SDK");

            String sdkVersion = Utils.getVersionName(context);
            if(Utils.isValidString(sdkVersion))
                con.setRequestProperty("sdkVersion",sdkVersion);

            con.setRequestProperty("appName", context.getString(R.string.app_name));

            // The superMerchantId argument is sent unchecked, as in postDataLogin.
            con.setRequestProperty("superMerchantId", superMerchantId);


            // Every header above must be set before this line, which sends the request.
            int statusCode = con.getResponseCode();

            Utils.logD("Status Code : " + statusCode);

            if (statusCode == 200) {


                //Getting token header and updating session token
                String token_Val = con.getHeaderField("token");
                if (Utils.isValidString(token_Val)) {
                    dataSource.shardPreferences.set("TOKEN", token_Val);
                    Utils.logD("Token Val received");
                }


                //Getting the session header (JSESSIONID)
                String headerVal = con.getHeaderField("Set-Cookie");
                if (Utils.isValidString(headerVal)) {
                    // The token and session cookie are saved on 200 like in the other GET
                    // overloads, so this call also rotates the stored credentials.
                    headerVal = headerVal.split(";")[0];
                    headerVal = headerVal.replace("JSESSIONID=", "");
                    dataSource.shardPreferences.set("SESSION_ID", headerVal);
                    Utils.logD("Sess received");
                }

                is = con.getInputStream();


            } else if (statusCode == 400) {

                // Error statuses set a localized message and return null; the error body is not
                // read.
                Globals.lastErrMsg = context.getString(R.string.bad_req);
                return null;

            } else if (statusCode == 500) {
                Globals.lastErrMsg = context.getString(R.string.internal_error);
                return null;
            } else {
                Globals.lastErrMsg = context.getString(R.string.server_issue);
                return null;
            }


        } catch (final UnknownHostException e) {

            // Neither catch logs or prints the exception. The only trace is the message, stored in
            // Globals.lastErrMsg and reused for the thrown exception.
            Globals.lastErrMsg = context.getString(R.string.device_connectivity);

            throw new FingPayException(Globals.lastErrMsg, "");
        } catch (final Exception e) {

            Globals.lastErrMsg = context.getString(R.string.network_error);

            throw new FingPayException(Globals.lastErrMsg, "");
        }

        // Reached only from the 200 branch; the stream is returned open for the caller to read and
        // close.
        return is;

    }
}
