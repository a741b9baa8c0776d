package app.parcel;

import static com.bumptech.glide.c_2.E;
import static com.bumptech.glide.c_2.M;
import static com.bumptech.glide.c_2.O;
import static com.bumptech.glide.c_2.U;
import static com.bumptech.glide.c_2.Y;
import static com.bumptech.glide.c_2.o;
import static com.bumptech.glide.c_2.u;

import android.accounts.Account;
import android.app.PendingIntent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.AuthorizationRequest;
import com.google.android.gms.auth.api.identity.ClearTokenRequest;
import com.google.android.gms.auth.api.identity.RevokeAccessRequest;
import com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenRequest;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.identity.intents.model.UserAddress;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.wallet.MaskedWallet;
import com.google.android.gms.wallet.wobs.CommonWalletObject;

import parcel.AddressEntry;
import parcel.CardInfo;
import parcel.CompoundValue;
import parcel.CouponItem;
import parcel.LinkedCard;
import parcel.StringPairValue;
import parcels.CredentialResponseValue;

import java.util.ArrayList;

public final class KindedParcelCreator implements Parcelable.Creator {
    // Selects which parcelable type this creator reads and allocates.
    public final int kind;

    public KindedParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 0: return walletAddressInfo(parcel);
            case 1: return walletFullDetails(parcel);
            case 2: return maskedWallet(parcel);
            case 3: return walletItem(parcel);
            case 4: return walletDetails(parcel);
            case 5: return walletPreferences(parcel);
            case 6: return walletVersion(parcel);
            case 7: return authorizationRequest(parcel);
            case 8: {
                String authCode = null;
                String accessToken = null;
                String idToken = null;
                ArrayList grantedScopes = null;
                GoogleSignInAccount account = null;
                PendingIntent intent = null;
                int end = Y(parcel);
                while (parcel.dataPosition() < end) {
                    int pos = parcel.readInt();
                    switch ((char) pos) {
                        case '\u0001':
                            authCode = o(pos, parcel); break;
                        case '\u0002':
                            accessToken = o(pos, parcel); break;
                        case '\u0003':
                            idToken = o(pos, parcel); break;
                        case '\u0004':
                            grantedScopes = com.bumptech.glide.c_2.q(pos, parcel); break;
                        case '\u0005':
                            account = (GoogleSignInAccount) com.bumptech.glide.c_2.n(parcel, pos, GoogleSignInAccount.CREATOR); break;
                        case '\u0006':
                            intent = (PendingIntent) com.bumptech.glide.c_2.n(parcel, pos, PendingIntent.CREATOR); break;
                        default: U(pos, parcel);
                    }
                }
                u(end, parcel);
                return new com.google.android.gms.auth.api.identity.c_2(authCode, accessToken, idToken, grantedScopes, account, intent);
            }
            case 9: {
                boolean autoSelect = false;
                int theme = 0;
                boolean immediate = false;
                com.google.android.gms.auth.api.identity.g_2 passwordOptions = null;
                com.google.android.gms.auth.api.identity.d_2 tokenOptions = null;
                String sessionId = null;
                com.google.android.gms.auth.api.identity.f_2 byteOptions = null;
                com.google.android.gms.auth.api.identity.e_2 textOptions = null;
                int end = Y(parcel);
                while (parcel.dataPosition() < end) {
                    int pos = parcel.readInt();
                    switch ((char) pos) {
                        case '\u0001':
                            passwordOptions = (com.google.android.gms.auth.api.identity.g_2) com.bumptech.glide.c_2.n(parcel, pos, com.google.android.gms.auth.api.identity.g_2.CREATOR); break;
                        case '\u0002':
                            tokenOptions = (com.google.android.gms.auth.api.identity.d_2) com.bumptech.glide.c_2.n(parcel, pos, com.google.android.gms.auth.api.identity.d_2.CREATOR); break;
                        case '\u0003':
                            sessionId = o(pos, parcel); break;
                        case '\u0004':
                            autoSelect = E(pos, parcel); break;
                        case '\u0005':
                            theme = M(pos, parcel); break;
                        case '\u0006':
                            byteOptions = (com.google.android.gms.auth.api.identity.f_2) com.bumptech.glide.c_2.n(parcel, pos, com.google.android.gms.auth.api.identity.f_2.CREATOR); break;
                        case '\u0007':
                            textOptions = (com.google.android.gms.auth.api.identity.e_2) com.bumptech.glide.c_2.n(parcel, pos, com.google.android.gms.auth.api.identity.e_2.CREATOR); break;
                        case '\b':
                            immediate = E(pos, parcel); break;
                        default: U(pos, parcel);
                    }
                }
                u(end, parcel);
                return new com.google.android.gms.auth.api.identity.h(passwordOptions, tokenOptions, sessionId, autoSelect, theme, byteOptions, textOptions, immediate);
            }
            case 10: {
                PendingIntent intent = null;
                int end = Y(parcel);
                while (parcel.dataPosition() < end) {
                    int pos = parcel.readInt();
                    switch ((char) pos) {
                        case '\u0001':
                            intent = (PendingIntent) com.bumptech.glide.c_2.n(parcel, pos, PendingIntent.CREATOR); break;
                        default: U(pos, parcel);
                    }
                }
                u(end, parcel);
                return new com.google.android.gms.auth.api.identity.i(intent);
            }
            case 11: {
                boolean enabled = false;
                String value = null;
                int end = Y(parcel);
                while (parcel.dataPosition() < end) {
                    int pos = parcel.readInt();
                    switch ((char) pos) {
                        case '\u0001':
                            value = o(pos, parcel); break;
                        case '\u0002':
                            enabled = E(pos, parcel); break;
                        default: U(pos, parcel);
                    }
                }
                u(end, parcel);
                return new com.google.android.gms.auth.api.identity.j_2(value, enabled);
            }
            case 12: return clearTokenRequest(parcel);
            case 13: {
                int code = 0;
                int end = Y(parcel);
                while (parcel.dataPosition() < end) {
                    int pos = parcel.readInt();
                    switch ((char) pos) {
                        case '\u0001':
                            code = M(pos, parcel); break;
                        default: U(pos, parcel);
                    }
                }
                u(end, parcel);
                return new com.google.android.gms.auth.api.identity.l_2(code);
            }
            case 14: {
                String clientId = null;
                String requestType = null;
                String nonce = null;
                String hint = null;
                ArrayList entries = null;
                boolean required = false;
                int mode = 0;
                int end = Y(parcel);
                while (parcel.dataPosition() < end) {
                    int pos = parcel.readInt();
                    switch ((char) pos) {
                        case '\u0001':
                            clientId = o(pos, parcel); break;
                        case '\u0002':
                            requestType = o(pos, parcel); break;
                        case '\u0003':
                            nonce = o(pos, parcel); break;
                        case '\u0004':
                            hint = o(pos, parcel); break;
                        case '\u0005':
                            required = E(pos, parcel); break;
                        case '\u0006':
                            mode = M(pos, parcel); break;
                        case '\u0007':
                            entries = com.bumptech.glide.c_2.s(parcel, pos, com.google.android.gms.auth.api.identity.j_2.CREATOR); break;
                        default: U(pos, parcel);
                    }
                }
                u(end, parcel);
                return new com.google.android.gms.auth.api.identity.m_2(clientId, requestType, nonce, hint, required, mode, entries);
            }
            case 15: {
                String serverClientId = null;
                String nonce = null;
                String linkedServiceId = null;
                ArrayList scopes = null;
                ArrayList entries = null;
                boolean supported = false;
                boolean filterByAuthorized = false;
                boolean requestVerified = false;
                int end = Y(parcel);
                while (parcel.dataPosition() < end) {
                    int pos = parcel.readInt();
                    switch ((char) pos) {
                        case '\u0001':
                            supported = E(pos, parcel); break;
                        case '\u0002':
                            serverClientId = o(pos, parcel); break;
                        case '\u0003':
                            nonce = o(pos, parcel); break;
                        case '\u0004':
                            filterByAuthorized = E(pos, parcel); break;
                        case '\u0005':
                            linkedServiceId = o(pos, parcel); break;
                        case '\u0006':
                            scopes = com.bumptech.glide.c_2.q(pos, parcel); break;
                        case '\u0007':
                            requestVerified = E(pos, parcel); break;
                        case '\b':
                            entries = com.bumptech.glide.c_2.s(parcel, pos, com.google.android.gms.auth.api.identity.j_2.CREATOR); break;
                        default: U(pos, parcel);
                    }
                }
                u(end, parcel);
                return new com.google.android.gms.auth.api.identity.d_2(supported, serverClientId, nonce, filterByAuthorized, linkedServiceId, scopes, requestVerified, entries);
            }
            case 16: {
                String value = null;
                boolean enabled = false;
                int end = Y(parcel);
                while (parcel.dataPosition() < end) {
                    int pos = parcel.readInt();
                    switch ((char) pos) {
                        case '\u0001':
                            enabled = E(pos, parcel); break;
                        case '\u0002':
                            value = o(pos, parcel); break;
                        default: U(pos, parcel);
                    }
                }
                u(end, parcel);
                return new com.google.android.gms.auth.api.identity.e_2(enabled, value);
            }
            case 17: {
                byte[] challenge = null;
                boolean enabled = false;
                String relyingPartyId = null;
                int end = Y(parcel);
                while (parcel.dataPosition() < end) {
                    int pos = parcel.readInt();
                    switch ((char) pos) {
                        case '\u0001':
                            enabled = E(pos, parcel); break;
                        case '\u0002':
                            challenge = com.bumptech.glide.c_2.g(pos, parcel); break;
                        case '\u0003':
                            relyingPartyId = o(pos, parcel); break;
                        default: U(pos, parcel);
                    }
                }
                u(end, parcel);
                return new com.google.android.gms.auth.api.identity.f_2(challenge, enabled, relyingPartyId);
            }
            case 18: {
                boolean enabled = false;
                int end = Y(parcel);
                while (parcel.dataPosition() < end) {
                    int pos = parcel.readInt();
                    switch ((char) pos) {
                        case '\u0001':
                            enabled = E(pos, parcel); break;
                        default: U(pos, parcel);
                    }
                }
                u(end, parcel);
                return new com.google.android.gms.auth.api.identity.g_2(enabled);
            }
            case 19: return revokeAccessRequest(parcel);
            case 20: return saveAccountLinkingTokenRequest(parcel);
            case 21: {
                PendingIntent intent = null;
                int end = Y(parcel);
                while (parcel.dataPosition() < end) {
                    int pos = parcel.readInt();
                    switch ((char) pos) {
                        case '\u0001':
                            intent = (PendingIntent) com.bumptech.glide.c_2.n(parcel, pos, PendingIntent.CREATOR); break;
                        default: U(pos, parcel);
                    }
                }
                u(end, parcel);
                return new com.google.android.gms.auth.api.identity.n_2(intent);
            }
            case 22: {
                int theme = 0;
                com.google.android.gms.auth.api.identity.s_2 credential = null;
                String sessionId = null;
                int end = Y(parcel);
                while (parcel.dataPosition() < end) {
                    int pos = parcel.readInt();
                    switch ((char) pos) {
                        case '\u0001':
                            credential = (com.google.android.gms.auth.api.identity.s_2) com.bumptech.glide.c_2.n(parcel, pos, com.google.android.gms.auth.api.identity.s_2.CREATOR); break;
                        case '\u0002':
                            sessionId = o(pos, parcel); break;
                        case '\u0003':
                            theme = M(pos, parcel); break;
                        default: U(pos, parcel);
                    }
                }
                u(end, parcel);
                return new com.google.android.gms.auth.api.identity.o_2(credential, sessionId, theme);
            }
            case 23: {
                PendingIntent intent = null;
                int end = Y(parcel);
                while (parcel.dataPosition() < end) {
                    int pos = parcel.readInt();
                    switch ((char) pos) {
                        case '\u0001':
                            intent = (PendingIntent) com.bumptech.glide.c_2.n(parcel, pos, PendingIntent.CREATOR); break;
                        default: U(pos, parcel);
                    }
                }
                u(end, parcel);
                return new com.google.android.gms.auth.api.identity.p_2(intent);
            }
            case 24: {
                String id = null;
                String displayName = null;
                String givenName = null;
                String familyName = null;
                Uri profilePicture = null;
                String password = null;
                String accountType = null;
                String idToken = null;
                CredentialResponseValue response = null;
                int end = Y(parcel);
                while (parcel.dataPosition() < end) {
                    int pos = parcel.readInt();
                    switch ((char) pos) {
                        case '\u0001':
                            id = o(pos, parcel); break;
                        case '\u0002':
                            displayName = o(pos, parcel); break;
                        case '\u0003':
                            givenName = o(pos, parcel); break;
                        case '\u0004':
                            familyName = o(pos, parcel); break;
                        case '\u0005':
                            profilePicture = (Uri) com.bumptech.glide.c_2.n(parcel, pos, Uri.CREATOR); break;
                        case '\u0006':
                            password = o(pos, parcel); break;
                        case '\u0007':
                            accountType = o(pos, parcel); break;
                        case '\b':
                            idToken = o(pos, parcel); break;
                        case '\t':
                            response = (CredentialResponseValue) com.bumptech.glide.c_2.n(parcel, pos, CredentialResponseValue.CREATOR); break;
                        default: U(pos, parcel);
                    }
                }
                u(end, parcel);
                return new com.google.android.gms.auth.api.identity.r_2(id, displayName, givenName, familyName, profilePicture, password, accountType, idToken, response);
            }
            case 25: {
                String id = null;
                String password = null;
                int end = Y(parcel);
                while (parcel.dataPosition() < end) {
                    int pos = parcel.readInt();
                    switch ((char) pos) {
                        case '\u0001':
                            id = o(pos, parcel); break;
                        case '\u0002':
                            password = o(pos, parcel); break;
                        default: U(pos, parcel);
                    }
                }
                u(end, parcel);
                return new com.google.android.gms.auth.api.identity.s_2(id, password);
            }
            case 26: {
                String accountName = null;
                String newAccountName = null;
                int version = 0;
                int changeType = 0;
                int eventIndex = 0;
                long timeMillis = 0L;
                int end = Y(parcel);
                while (parcel.dataPosition() < end) {
                    int pos = parcel.readInt();
                    switch ((char) pos) {
                        case '\u0001':
                            version = M(pos, parcel); break;
                        case '\u0002':
                            timeMillis = O(pos, parcel); break;
                        case '\u0003':
                            accountName = o(pos, parcel); break;
                        case '\u0004':
                            changeType = M(pos, parcel); break;
                        case '\u0005':
                            eventIndex = M(pos, parcel); break;
                        case '\u0006':
                            newAccountName = o(pos, parcel); break;
                        default: U(pos, parcel);
                    }
                }
                u(end, parcel);
                return new com.google.android.gms.auth.a_2(version, timeMillis, accountName, changeType, eventIndex, newAccountName);
            }
            case 27: {
                String accountName = null;
                int version = 0;
                int offset = 0;
                Account account = null;
                int end = Y(parcel);
                while (parcel.dataPosition() < end) {
                    int pos = parcel.readInt();
                    switch ((char) pos) {
                        case '\u0001':
                            version = M(pos, parcel); break;
                        case '\u0002':
                            offset = M(pos, parcel); break;
                        case '\u0003':
                            accountName = o(pos, parcel); break;
                        case '\u0004':
                            account = (Account) com.bumptech.glide.c_2.n(parcel, pos, Account.CREATOR); break;
                        default: U(pos, parcel);
                    }
                }
                u(end, parcel);
                return new com.google.android.gms.auth.b_2(version, offset, accountName, account);
            }
            case 28: {
                ArrayList events = null;
                int version = 0;
                int end = Y(parcel);
                while (parcel.dataPosition() < end) {
                    int pos = parcel.readInt();
                    switch ((char) pos) {
                        case '\u0001':
                            version = M(pos, parcel); break;
                        case '\u0002':
                            events = com.bumptech.glide.c_2.s(parcel, pos, com.google.android.gms.auth.a_2.CREATOR); break;
                        default: U(pos, parcel);
                    }
                }
                u(end, parcel);
                return new com.google.android.gms.auth.c_2(version, events);
            }
            default: {
                String message = null;
                int code = 0;
                int end = Y(parcel);
                while (parcel.dataPosition() < end) {
                    int pos = parcel.readInt();
                    switch ((char) pos) {
                        case '\u0001':
                            code = M(pos, parcel); break;
                        case '\u0002':
                            message = o(pos, parcel); break;
                        default: U(pos, parcel);
                    }
                }
                u(end, parcel);
                return new com.google.android.gms.common.internal.g_2(code, message);
            }
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (kind) {
            case 0: return new WalletAddressInfo[size];
            case 1: return new WalletFullDetails[size];
            case 2: return new MaskedWallet[size];
            case 3: return new WalletItem[size];
            case 4: return new WalletDetails[size];
            case 5: return new WalletPreferences[size];
            case 6: return new WalletVersion[size];
            case 7: return new AuthorizationRequest[size];
            case 8: return new com.google.android.gms.auth.api.identity.c_2[size];
            case 9: return new com.google.android.gms.auth.api.identity.h[size];
            case 10: return new com.google.android.gms.auth.api.identity.i[size];
            case 11: return new com.google.android.gms.auth.api.identity.j_2[size];
            case 12: return new ClearTokenRequest[size];
            case 13: return new com.google.android.gms.auth.api.identity.l_2[size];
            case 14: return new com.google.android.gms.auth.api.identity.m_2[size];
            case 15: return new com.google.android.gms.auth.api.identity.d_2[size];
            case 16: return new com.google.android.gms.auth.api.identity.e_2[size];
            case 17: return new com.google.android.gms.auth.api.identity.f_2[size];
            case 18: return new com.google.android.gms.auth.api.identity.g_2[size];
            case 19: return new RevokeAccessRequest[size];
            case 20: return new SaveAccountLinkingTokenRequest[size];
            case 21: return new com.google.android.gms.auth.api.identity.n_2[size];
            case 22: return new com.google.android.gms.auth.api.identity.o_2[size];
            case 23: return new com.google.android.gms.auth.api.identity.p_2[size];
            case 24: return new com.google.android.gms.auth.api.identity.r_2[size];
            case 25: return new com.google.android.gms.auth.api.identity.s_2[size];
            case 26: return new com.google.android.gms.auth.a_2[size];
            case 27: return new com.google.android.gms.auth.b_2[size];
            case 28: return new com.google.android.gms.auth.c_2[size];
            default: return new com.google.android.gms.common.internal.g_2[size];
        }
    }

    // --- auth ---

    private RevokeAccessRequest revokeAccessRequest(Parcel parcel) {
        String accountType = null;
        Account account = null;
        ArrayList scopes = null;
        int end = Y(parcel);
        while (parcel.dataPosition() < end) {
            int pos = parcel.readInt();
            switch ((char) pos) {
                case '\u0001':
                    scopes = com.bumptech.glide.c_2.s(parcel, pos, Scope.CREATOR);
                    break;
                case '\u0002':
                    account = (Account) com.bumptech.glide.c_2.n(parcel, pos, Account.CREATOR);
                    break;
                case '\u0003':
                    accountType = o(pos, parcel);
                    break;
                default:
                    U(pos, parcel);
                    break;
            }
        }
        u(end, parcel);
        return new RevokeAccessRequest(scopes, account, accountType);
    }

    private SaveAccountLinkingTokenRequest saveAccountLinkingTokenRequest(Parcel parcel) {
        ArrayList scopes = null;
        String custom = null;
        PendingIntent intent = null;
        String auth = null;
        String googleStr = null;
        int start = 0;
        int end = Y(parcel);
        while (parcel.dataPosition() < end) {
            int ptr = parcel.readInt();
            switch ((char) ptr) {
                case '\u0001':
                    intent = (PendingIntent) com.bumptech.glide.c_2.n(parcel, ptr, PendingIntent.CREATOR);
                    break;
                case '\u0002':
                    auth = o(ptr, parcel);
                    break;
                case '\u0003':
                    custom = o(ptr, parcel);
                    break;
                case '\u0004':
                    scopes = com.bumptech.glide.c_2.q(ptr, parcel);
                    break;
                case '\u0005':
                    googleStr = o(ptr, parcel);
                    break;
                case '\u0006':
                    start = M(ptr, parcel);
                    break;
                default:
                    U(ptr, parcel);
                    break;
            }
        }
        u(end, parcel);
        return new SaveAccountLinkingTokenRequest(intent, auth, custom, scopes, googleStr, start);
    }

    private AuthorizationRequest authorizationRequest(Parcel parcel) {
        String serverClientId = null;
        String sessionId = null;
        Account account = null;
        String hostedDomain = null;
        Bundle extraOptions = null;
        boolean offline = false;
        boolean forceCode = false;
        boolean idTokenRequested = false;
        boolean allowForce = false;
        ArrayList scopes = null;
        int end = Y(parcel);
        while (parcel.dataPosition() < end) {
            int pos = parcel.readInt();
            switch ((char) pos) {
                case '\u0001':
                    scopes = com.bumptech.glide.c_2.s(parcel, pos, Scope.CREATOR);
                    break;
                case '\u0002':
                    serverClientId = o(pos, parcel);
                    break;
                case '\u0003':
                    offline = E(pos, parcel);
                    break;
                case '\u0004':
                    forceCode = E(pos, parcel);
                    break;
                case '\u0005':
                    account = (Account) com.bumptech.glide.c_2.n(parcel, pos, Account.CREATOR);
                    break;
                case '\u0006':
                    hostedDomain = o(pos, parcel);
                    break;
                case '\u0007':
                    sessionId = o(pos, parcel);
                    break;
                case '\u0008':
                    allowForce = E(pos, parcel);
                    break;
                case '\u0009':
                    extraOptions = com.bumptech.glide.c_2.f(pos, parcel);
                    break;
                case '\n':
                    idTokenRequested = E(pos, parcel);
                    break;
                default:
                    U(pos, parcel);
                    break;
            }
        }
        u(end, parcel);
        return new AuthorizationRequest(scopes, serverClientId, offline, forceCode, account, hostedDomain, sessionId, allowForce, extraOptions, idTokenRequested);
    }

    private ClearTokenRequest clearTokenRequest(Parcel parcel) {
        String email = null;
        String accountType = null;
        int end = Y(parcel);
        while (parcel.dataPosition() < end) {
            int pos = parcel.readInt();
            switch ((char) pos) {
                case '\u0001':
                    email = o(pos, parcel);
                    break;
                case '\u0002':
                    accountType = o(pos, parcel);
                    break;
                default:
                    U(pos, parcel);
                    break;
            }
        }
        u(end, parcel);
        return new ClearTokenRequest(email, accountType);
    }

    // --- wallet ---

    private WalletFullDetails walletFullDetails(Parcel parcel) {
        int childCount = 0;
        String billingAddress = null;
        String nameAddress = null;
        String fullName = null;
        String address = null;
        String instrumentId = null;
        String rtn = null;
        String realIcon = null;
        String accountLast4 = null;
        ArrayList phoneNumbers = new ArrayList<>();
        String cvcHint = null;
        ArrayList cardIssuer = new ArrayList<>();
        AddressEntry zipCode = null;
        ArrayList addressHints = new ArrayList<>();
        String emailAddress = null;
        String idTokenHint = null;
        String countryName = null;
        ArrayList emailDomain = new ArrayList<>();
        ArrayList couponItems = new ArrayList<>();
        ArrayList stringPairs = new ArrayList<>();
        CardInfo cardInfo = null;
        boolean isEnabled = false;
        int end = Y(parcel);
        while (parcel.dataPosition() < end) {
            int pos = parcel.readInt();
            switch ((char) pos) {
                case '\u0002':
                    billingAddress = o(pos, parcel); break;
                case '\u0003':
                    fullName = o(pos, parcel); break;
                case '\u0004':
                    address = o(pos, parcel); break;
                case '\u0005':
                    instrumentId = o(pos, parcel); break;
                case '\u0006':
                    rtn = o(pos, parcel); break;
                case '\u0007':
                    realIcon = o(pos, parcel); break;
                case '\u0008':
                    accountLast4 = o(pos, parcel); break;
                case '\t':
                    nameAddress = o(pos, parcel); break;
                case '\n':
                    emailAddress = o(pos, parcel); break;
                case '\u000b':
                    countryName = o(pos, parcel); break;
                case '\f':
                    childCount = M(pos, parcel); break;
                case '\r':
                    cardIssuer = com.bumptech.glide.c_2.s(parcel, pos, CompoundValue.CREATOR); break;
                case '\u000e':
                    zipCode = (AddressEntry) com.bumptech.glide.c_2.n(parcel, pos, AddressEntry.CREATOR); break;
                case '\u000f':
                    phoneNumbers = com.bumptech.glide.c_2.s(parcel, pos, LatLng.CREATOR); break;
                case '\u0010':
                    cvcHint = o(pos, parcel); break;
                case '\u0011':
                    idTokenHint = o(pos, parcel); break;
                case '\u0012':
                    emailDomain = com.bumptech.glide.c_2.s(parcel, pos, LinkedCard.CREATOR); break;
                case '\u0013':
                    isEnabled = E(pos, parcel); break;
                case '\u0014':
                    addressHints = com.bumptech.glide.c_2.s(parcel, pos, StringPairValue.CREATOR); break;
                case '\u0015':
                    couponItems = com.bumptech.glide.c_2.s(parcel, pos, CouponItem.CREATOR); break;
                case '\u0016':
                    stringPairs = com.bumptech.glide.c_2.s(parcel, pos, StringPairValue.CREATOR); break;
                case '\u0017':
                    cardInfo = (CardInfo) com.bumptech.glide.c_2.n(parcel, pos, CardInfo.CREATOR); break;
                default: U(pos, parcel);
            }
        }
        u(end, parcel);
        WalletFullDetails details = new WalletFullDetails();
        details.a = billingAddress;
        details.b = fullName;
        details.c = address;
        details.d = instrumentId;
        details.e = rtn;
        details.f = realIcon;
        details.g = accountLast4;
        details.i = nameAddress;
        details.l = emailAddress;
        details.p = countryName;
        details.q = childCount;
        details.s = cardIssuer;
        details.u = zipCode;
        details.v = phoneNumbers;
        details.w = cvcHint;
        details.x = idTokenHint;
        details.y = emailDomain;
        details.z = isEnabled;
        details.A = addressHints;
        details.B = couponItems;
        details.C = stringPairs;
        details.D = cardInfo;
        return details;
    }

    private MaskedWallet maskedWallet(Parcel parcel) {
        String merchantTransactionId = null;
        String[] attributes = null;
        String dataJsonString = null;
        ByteDataRecord[] byteDataRecords = null;
        UserAddress shippingAddress = null;
        UserAddress billingAddress = null;
        WalletFullDetails[] walletFullDetails = null;
        WalletItem[] walletItems = null;
        WalletCard card1 = null;
        WalletCard card2 = null;
        String shippingAddress1 = null;
        int end = Y(parcel);
        while (parcel.dataPosition() < end) {
            int pos = parcel.readInt();
            switch ((char) pos) {
                case '\u0002':
                    dataJsonString = o(pos, parcel); break;
                case '\u0003':
                    merchantTransactionId = o(pos, parcel); break;
                case '\u0004':
                    attributes = com.bumptech.glide.c_2.p(pos, parcel); break;
                case '\u0005':
                    shippingAddress1 = o(pos, parcel); break;
                case '\u0006':
                    card1 = (WalletCard) com.bumptech.glide.c_2.n(parcel, pos, WalletCard.CREATOR); break;
                case '\u0007':
                    card2 = (WalletCard) com.bumptech.glide.c_2.n(parcel, pos, WalletCard.CREATOR); break;
                case '\b':
                    walletFullDetails = (WalletFullDetails[]) com.bumptech.glide.c_2.r(parcel, pos, WalletFullDetails.CREATOR); break;
                case '\t':
                    walletItems = (WalletItem[]) com.bumptech.glide.c_2.r(parcel, pos, WalletItem.CREATOR); break;
                case '\n':
                    shippingAddress = (UserAddress) com.bumptech.glide.c_2.n(parcel, pos, UserAddress.CREATOR); break;
                case '\u000b':
                    billingAddress = (UserAddress) com.bumptech.glide.c_2.n(parcel, pos, UserAddress.CREATOR); break;
                case '\f':
                    byteDataRecords = (ByteDataRecord[]) com.bumptech.glide.c_2.r(parcel, pos, ByteDataRecord.CREATOR); break;
                default: U(pos, parcel);
            }
        }
        u(end, parcel);
        MaskedWallet wallet = new MaskedWallet();
        wallet.a = dataJsonString;
        wallet.b = merchantTransactionId;
        wallet.c = attributes;
        wallet.d = shippingAddress1;
        wallet.e = card1;
        wallet.f = card2;
        wallet.g = walletFullDetails;
        wallet.i = walletItems;
        wallet.l = shippingAddress;
        wallet.p = billingAddress;
        wallet.q = byteDataRecords;
        return wallet;
    }

    private WalletAddressInfo walletAddressInfo(Parcel parcel) {
        String accountReference = null;
        ArrayList walletItems = null;
        String paymentMethodToken = null;
        String paymentMethodNonce = null;
        ArrayList instrumentTypeList = null;
        boolean isLegacy = false;
        int end = Y(parcel);
        while (parcel.dataPosition() < end) {
            int pos = parcel.readInt();
            switch ((char) pos) {
                case '\u0002':
                    walletItems = com.bumptech.glide.c_2.l(pos, parcel); break;
                case '\u0004':
                    accountReference = o(pos, parcel); break;
                case '\u0005':
                    paymentMethodToken = o(pos, parcel); break;
                case '\u0006':
                    instrumentTypeList = com.bumptech.glide.c_2.l(pos, parcel); break;
                case '\u0007':
                    isLegacy = E(pos, parcel); break;
                case '\b':
                    paymentMethodNonce = o(pos, parcel); break;
                default: U(pos, parcel);
            }
        }
        u(end, parcel);
        WalletAddressInfo info = new WalletAddressInfo();
        info.a = walletItems;
        info.b = accountReference;
        info.c = paymentMethodToken;
        info.d = instrumentTypeList;
        info.e = isLegacy;
        info.f = paymentMethodNonce;
        return info;
    }

    private WalletItem walletItem(Parcel parcel) {
        CommonWalletObject walletObject = null;
        int type = 0;
        String holderName = null;
        String label1 = null;
        int end = Y(parcel);
        while (parcel.dataPosition() < end) {
            int pos = parcel.readInt();
            switch ((char) pos) {
                case '\u0001':
                    type = M(pos, parcel); break;
                case '\u0002':
                    label1 = o(pos, parcel); break;
                case '\u0003':
                    holderName = o(pos, parcel); break;
                case '\u0004':
                    walletObject = (CommonWalletObject) com.bumptech.glide.c_2.n(parcel, pos, CommonWalletObject.CREATOR); break;
                default: U(pos, parcel);
            }
        }
        u(end, parcel);
        return new WalletItem(type, label1, holderName, walletObject);
    }

    private WalletDetails walletDetails(Parcel parcel) {
        String encryptedSubscriberId = null;
        UserAddress address = null;
        LinkedAccount linkedAccount = null;
        String auth2 = null;
        String subscriberId = null;
        WalletVersion walletVersion = null;
        Bundle options1 = null;
        Bundle options2 = null;
        int end = Y(parcel);
        while (parcel.dataPosition() < end) {
            int pos = parcel.readInt();
            switch ((char) pos) {
                case '\u0001':
                    encryptedSubscriberId = o(pos, parcel); break;
                case '\u0002':
                    linkedAccount = (LinkedAccount) com.bumptech.glide.c_2.n(parcel, pos, LinkedAccount.CREATOR); break;
                case '\u0003':
                    address = (UserAddress) com.bumptech.glide.c_2.n(parcel, pos, UserAddress.CREATOR); break;
                case '\u0004':
                    walletVersion = (WalletVersion) com.bumptech.glide.c_2.n(parcel, pos, WalletVersion.CREATOR); break;
                case '\u0005':
                    subscriberId = o(pos, parcel); break;
                case '\u0006':
                    options1 = com.bumptech.glide.c_2.f(pos, parcel); break;
                case '\u0007':
                    auth2 = o(pos, parcel); break;
                case '\b':
                    options2 = com.bumptech.glide.c_2.f(pos, parcel); break;
                default: U(pos, parcel);
            }
        }
        u(end, parcel);
        WalletDetails details = new WalletDetails();
        details.a = encryptedSubscriberId;
        details.b = linkedAccount;
        details.c = address;
        details.d = walletVersion;
        details.e = subscriberId;
        details.f = options1;
        details.g = auth2;
        details.i = options2;
        return details;
    }

    private WalletVersion walletVersion(Parcel parcel) {
        int version = 0;
        String parcelVersion = null;
        int end = Y(parcel);
        while (parcel.dataPosition() < end) {
            int pos = parcel.readInt();
            switch ((char) pos) {
                case '\u0002':
                    version = M(pos, parcel); break;
                case '\u0003':
                    parcelVersion = o(pos, parcel); break;
                default: U(pos, parcel);
            }
        }
        u(end, parcel);
        WalletVersion result = new WalletVersion();
        result.a = version;
        result.b = parcelVersion;
        return result;
    }

    private WalletPreferences walletPreferences(Parcel parcel) {
        ResolutionIntentRequest resolutionIntentRequest = null;
        ArrayList gmsCoreClientInfo = null;
        String clientId = null;
        ProfileSettings profileSettings = null;
        SessionRecord sessionRecord = null;
        Bundle deviceInfo = null;
        WalletCardPreference walletCardPreference = null;
        boolean isDeviceActive = false;
        boolean isUserInitiated = false;
        boolean isSessionActive = false;
        boolean isEnabled = true;
        int end = Y(parcel);
        while (parcel.dataPosition() < end) {
            int pos = parcel.readInt();
            switch ((char) pos) {
                case '\u0001':
                    isDeviceActive = E(pos, parcel); break;
                case '\u0002':
                    isUserInitiated = E(pos, parcel); break;
                case '\u0003':
                    profileSettings = (ProfileSettings) com.bumptech.glide.c_2.n(parcel, pos, ProfileSettings.CREATOR); break;
                case '\u0004':
                    isSessionActive = E(pos, parcel); break;
                case '\u0005':
                    resolutionIntentRequest = (ResolutionIntentRequest) com.bumptech.glide.c_2.n(parcel, pos, ResolutionIntentRequest.CREATOR); break;
                case '\u0006':
                    gmsCoreClientInfo = com.bumptech.glide.c_2.l(pos, parcel); break;
                case '\u0007':
                    walletCardPreference = (WalletCardPreference) com.bumptech.glide.c_2.n(parcel, pos, WalletCardPreference.CREATOR); break;
                case '\b':
                    sessionRecord = (SessionRecord) com.bumptech.glide.c_2.n(parcel, pos, SessionRecord.CREATOR); break;
                case '\t':
                    isEnabled = E(pos, parcel); break;
                case '\n':
                    clientId = o(pos, parcel); break;
                case '\u000b':
                    deviceInfo = com.bumptech.glide.c_2.f(pos, parcel); break;
                default: U(pos, parcel);
            }
        }
        u(end, parcel);
        WalletPreferences preferences = new WalletPreferences();
        preferences.a = isDeviceActive;
        preferences.b = isUserInitiated;
        preferences.c = profileSettings;
        preferences.d = isSessionActive;
        preferences.e = resolutionIntentRequest;
        preferences.f = gmsCoreClientInfo;
        preferences.g = walletCardPreference;
        preferences.i = sessionRecord;
        preferences.l = isEnabled;
        preferences.p = clientId;
        preferences.q = deviceInfo;
        return preferences;
    }
}
