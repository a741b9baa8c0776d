/*
 * Rebuilds many different parcelable value types from an Android Parcel, and one integer fixed at
 * construction decides which type both createFromParcel and newArray produce. For most types,
 * createFromParcel takes an end position from c_2.Y and loops while the parcel position is below
 * it. Each pass reads an int header whose low 16 bits pick a field id, hands known ids to the
 * matching c_2 reader and unknown ids to c_2.U, and the object is then built from the values seen,
 * with absent fields left at 0, false or null. Types 23 and 26 instead read one string and map it
 * through an enum's fromString. Many types built by one case also appear nested as fields of
 * another, read by passing that type's CREATOR.
 */
package parcel;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;

import com.bumptech.glide.c_2;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader$ParseException;
import com.google.android.gms.fido.common.Transport;
import com.google.android.gms.fido.fido2.api.common.TokenBinding$TokenBindingStatus;
import com.google.android.gms.fido.fido2.api.common.TokenBinding$UnsupportedTokenBindingStatusException;
import com.google.android.gms.fido.fido2.api.common.UserVerificationRequirement;
import com.google.android.gms.fido.fido2.api.common.zzbc;
import com.google.android.gms.internal.fido.zzgx;
import com.google.firebase.crashlytics.internal.common.j_2;

import tracked.CollectionValue;
import tracked.ListGroupValue;
import tracked.MetadataValue;
import tracked.OptionsValue;
import tracked.SettingsValue;

import parcels.AssertionValue;
import parcels.BinaryPairParams;
import parcels.BoolBinaryParams;
import parcels.BooleanFlagParams;
import parcels.BooleanValue;
import parcels.ByteBlobValue;
import parcels.ByteMatrixValue;
import parcels.ContainerValue;
import parcels.CredentialResponseValue;
import parcels.DisplayPairValue;
import parcels.EnabledValue;
import parcels.EntryListValue;
import parcels.ExtensionValue;
import parcels.FiveBytesParams;
import parcels.FlagValue;
import parcels.LabelValue;
import parcels.LongValue;
import parcels.PublicKeyValue;
import parcels.RequestOptionsValue;
import parcels.ShortTripleValue;
import parcels.TextValue;
import parcels.ToggleValue;
import parcels.UserEntityValue;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * A raw Parcelable.Creator whose output type is picked by the type field rather than by the class.
 * Values 0 through 28 each map to their own case and every other value maps to the ContainerValue
 * default, which makes 30 possible result types. Callers receive Object and must cast.
 */
public final class SwitchParcelCreator implements Parcelable.Creator {

    /**
     * Selects the case in both createFromParcel and newArray. Because it is final, one instance
     * always produces one type. Both switches must stay aligned so that newArray returns arrays of
     * the class that createFromParcel returns.
     */
    public final int type;

    /**
     * No range check is made: a value such as 29 or -1 is accepted and later handled by the
     * default ContainerValue case in both methods.
     */
    public SwitchParcelCreator(int type) {
        this.type = type;
    }

    /**
     * Each block reads from the parcel's current position, so the caller must position the parcel
     * at the start of the value. Cases 3, 5 and 6 throw SafeParcelReader$ParseException themselves
     * when a read overruns end, and cases 23 and 26 throw RuntimeException for unrecognized
     * strings.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (type) {
            case 0: {
                // end bounds the loop below: fields are read only while dataPosition() is under
                // it. If end is not above the current position, the loop body never runs and both
                // longs stay 0.
                int end = c_2.Y(parcel);
                long first = 0;
                long second = 0;
                // Field order in the parcel does not matter, since each pass dispatches on the id
                // it reads. A repeated id simply overwrites the earlier value, so the last
                // occurrence wins.
                while (parcel.dataPosition() < end) {
                    // The header doubles as field selector and is also passed to every reader
                    // call. Casting it to char keeps its low 16 bits, so a header of 0x00080002
                    // selects id 2 and 0x00080003 selects id 3.
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    // Only ids 2 and 3 are kept, and the last id is handled by the final else. Any
                    // new id must therefore be tested before the c != 3 branch, or it would fall
                    // through to c_2.U.
                    if (c == 2) {
                        first = c_2.O(readInt, parcel);
                    } else if (c != 3) {
                        c_2.U(readInt, parcel);
                    } else {
                        second = c_2.O(readInt, parcel);
                    }
                }
                // Called with the same end once the loop stops. Cases 3, 5 and 6 instead compare
                // dataPosition() with end inline and throw.
                c_2.u(end, parcel);
                // Here the fields are assigned after a no-argument constructor, unlike most cases,
                // which pass the read values straight to a constructor.
                AddressEntry addressEntry = new AddressEntry();
                addressEntry.first = first;
                addressEntry.second = second;
                return addressEntry;
            }
            case 1: {
                // Same pattern as case 0, but both fields are strings read with c_2.o, so an
                // absent id leaves its field null rather than 0.
                int end = c_2.Y(parcel);
                String second = null;
                String first = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 2) {
                        first = c_2.o(readInt, parcel);
                    } else if (c != 3) {
                        c_2.U(readInt, parcel);
                    } else {
                        second = c_2.o(readInt, parcel);
                    }
                }
                c_2.u(end, parcel);
                // first receives id 2 and second receives id 3 whatever order they appear in the
                // parcel; the order in which the locals are declared has no effect.
                StringPairValue stringPairValue = new StringPairValue();
                stringPairValue.first = first;
                stringPairValue.second = second;
                return stringPairValue;
            }
            case 2: {
                // Combines two strings with three nested values of the types built by cases 0 and
                // 1. Each absent id leaves its field null.
                int end = c_2.Y(parcel);
                String firstText = null;
                String secondText = null;
                AddressEntry addressEntry = null;
                StringPairValue firstPair = null;
                StringPairValue secondPair = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    // Switching on the char value behaves like the if chains in other cases. Ids 2
                    // through 6 are known, and anything else, including 0 and 1, goes to c_2.U.
                    switch ((char) readInt) {
                        case 2:
                            firstText = c_2.o(readInt, parcel);
                            break;
                        case 3:
                            secondText = c_2.o(readInt, parcel);
                            break;
                        case 4:
                            // The result of c_2.n is cast to the class whose CREATOR is passed
                            // alongside the header, so the two must name the same class or the
                            // cast fails at runtime.
                            addressEntry = (AddressEntry) c_2.n(parcel, readInt, AddressEntry.CREATOR);
                            break;
                        case 5:
                            firstPair = (StringPairValue) c_2.n(parcel, readInt, StringPairValue.CREATOR);
                            break;
                        case 6:
                            secondPair = (StringPairValue) c_2.n(parcel, readInt, StringPairValue.CREATOR);
                            break;
                        default:
                            c_2.U(readInt, parcel);
                            break;
                    }
                }
                c_2.u(end, parcel);
                CompoundValue compoundValue = new CompoundValue();
                compoundValue.firstText = firstText;
                compoundValue.secondText = secondText;
                compoundValue.entry = addressEntry;
                compoundValue.firstPair = firstPair;
                compoundValue.secondPair = secondPair;
                return compoundValue;
            }
            case 3: {
                // Unlike most cases, this one records in hashSet which ids were actually read and
                // hands the set to the constructor. This lets the result tell an explicit 0 or
                // null from a field that never appeared.
                int end = c_2.Y(parcel);
                ListGroupValue listGroupValue = null;
                ArrayList metadataList = null;
                // The set is created before the loop even when no field is read, so the
                // constructor never receives null for it.
                HashSet hashSet = new HashSet();
                int secondInt = 0;
                int firstInt = 0;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 1) {
                        firstInt = c_2.M(readInt, parcel);
                        // The id is added after its read. Because this is a set, a repeated id 1
                        // leaves a single entry while firstInt holds the last value read.
                        hashSet.add(1);
                    } else if (c == 2) {
                        // The list holds values of the type built by case 5, read through c_2.s
                        // with MetadataValue.CREATOR.
                        metadataList = c_2.s(parcel, readInt, MetadataValue.CREATOR);
                        hashSet.add(2);
                    } else if (c == 3) {
                        secondInt = c_2.M(readInt, parcel);
                        hashSet.add(3);
                    } else if (c != 4) {
                        c_2.U(readInt, parcel);
                    } else {
                        listGroupValue = (ListGroupValue) c_2.n(parcel, readInt, ListGroupValue.CREATOR);
                        hashSet.add(4);
                    }
                }
                // The loop only stops once dataPosition() is at or past end, so inequality here
                // means the last field read ran past end; for example, end 120 with a field
                // finishing at 124. The message is built by j_2.g from end and the text.
                if (parcel.dataPosition() != end) {
                    throw new SafeParcelReader$ParseException(j_2.g(end, "Overread allowed size end="), parcel);
                }
                // The set of seen ids comes first, followed by the values in id order 1 to 4; id 4
                // nests the type built by case 4.
                return new CollectionValue(hashSet, firstInt, metadataList, secondInt, listGroupValue);
            }
            case 4: {
                // Reads one int and up to five lists, each through c_2.q without a CREATOR. Absent
                // lists stay null, and the constructor takes everything in id order 1 through 6.
                int end = c_2.Y(parcel);
                int number = 0;
                ArrayList firstList = null;
                ArrayList secondList = null;
                ArrayList thirdList = null;
                ArrayList fourthList = null;
                ArrayList fifthList = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            number = c_2.M(readInt, parcel);
                            break;
                        case 2:
                            firstList = c_2.q(readInt, parcel);
                            break;
                        case 3:
                            secondList = c_2.q(readInt, parcel);
                            break;
                        case 4:
                            thirdList = c_2.q(readInt, parcel);
                            break;
                        case 5:
                            fourthList = c_2.q(readInt, parcel);
                            break;
                        case 6:
                            fifthList = c_2.q(readInt, parcel);
                            break;
                        default:
                            c_2.U(readInt, parcel);
                            break;
                    }
                }
                c_2.u(end, parcel);
                return new ListGroupValue(number, firstList, secondList, thirdList, fourthList, fifthList);
            }
            case 5: {
                // Tracks seen ids the same way as case 3. Id 2 nests the type built by case 6, and
                // ids 3, 4 and 5 are strings.
                int end = c_2.Y(parcel);
                int number = 0;
                OptionsValue optionsValue = null;
                String firstText = null;
                String thirdText = null;
                String secondText = null;
                HashSet hashSet = new HashSet();
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 1) {
                        number = c_2.M(readInt, parcel);
                        hashSet.add(1);
                    } else if (c == 2) {
                        optionsValue = (OptionsValue) c_2.n(parcel, readInt, OptionsValue.CREATOR);
                        hashSet.add(2);
                    } else if (c == 3) {
                        firstText = c_2.o(readInt, parcel);
                        hashSet.add(3);
                    } else if (c == 4) {
                        // secondText takes id 4 and thirdText takes id 5, even though the locals
                        // are declared in the other order. The constructor receives the strings in
                        // id order 3, 4, 5.
                        secondText = c_2.o(readInt, parcel);
                        hashSet.add(4);
                    } else if (c != 5) {
                        c_2.U(readInt, parcel);
                    } else {
                        thirdText = c_2.o(readInt, parcel);
                        hashSet.add(5);
                    }
                }
                // Same overrun check as case 3. It is thrown before the result is built, so no
                // partially read MetadataValue is returned.
                if (parcel.dataPosition() != end) {
                    throw new SafeParcelReader$ParseException(j_2.g(end, "Overread allowed size end="), parcel);
                }
                return new MetadataValue(hashSet, number, optionsValue, firstText, secondText, thirdText);
            }
            case 6: {
                // Mixes two ints, a string, a byte array, a PendingIntent read with the platform's
                // PendingIntent.CREATOR and a nested value of the type built by case 7. Each id
                // seen is recorded in hashSet.
                int end = c_2.Y(parcel);
                String text = null;
                byte[] bytes = null;
                PendingIntent pendingIntent = null;
                SettingsValue settingsValue = null;
                HashSet hashSet = new HashSet();
                int firstInt = 0;
                int secondInt = 0;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            firstInt = c_2.M(readInt, parcel);
                            hashSet.add(1);
                            break;
                        case 2:
                            text = c_2.o(readInt, parcel);
                            hashSet.add(2);
                            break;
                        case 3:
                            secondInt = c_2.M(readInt, parcel);
                            hashSet.add(3);
                            break;
                        case 4:
                            bytes = c_2.g(readInt, parcel);
                            hashSet.add(4);
                            break;
                        case 5:
                            pendingIntent = (PendingIntent) c_2.n(parcel, readInt, PendingIntent.CREATOR);
                            hashSet.add(5);
                            break;
                        case 6:
                            settingsValue = (SettingsValue) c_2.n(parcel, readInt, SettingsValue.CREATOR);
                            hashSet.add(6);
                            break;
                        default:
                            c_2.U(readInt, parcel);
                            break;
                    }
                }
                // Same overrun check as cases 3 and 5; a read that ends past end rejects the whole
                // value.
                if (parcel.dataPosition() != end) {
                    throw new SafeParcelReader$ParseException(j_2.g(end, "Overread allowed size end="), parcel);
                }
                return new OptionsValue(hashSet, firstInt, text, secondInt, bytes, pendingIntent, settingsValue);
            }
            case 7: {
                // None of these fields is tracked in a set, so a field at 0 or false looks the
                // same as an absent one.
                int end = c_2.Y(parcel);
                long longValue = 0;
                boolean firstFlag = false;
                int number = 0;
                boolean secondFlag = false;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 1) {
                        number = c_2.M(readInt, parcel);
                    } else if (c == 2) {
                        firstFlag = c_2.E(readInt, parcel);
                    } else if (c == 3) {
                        longValue = c_2.O(readInt, parcel);
                    } else if (c != 4) {
                        c_2.U(readInt, parcel);
                    } else {
                        secondFlag = c_2.E(readInt, parcel);
                    }
                }
                c_2.u(end, parcel);
                // The constructor order differs from the id order: it takes id 3, then id 2, id 1
                // and id 4. The two booleans in particular must not be swapped, since each
                // position accepts either.
                return new SettingsValue(longValue, firstFlag, number, secondFlag);
            }
            case 8: {
                // Cases 8, 10, 11 and 25 share this single-boolean shape and differ only in the
                // class returned. An absent id 1 yields false.
                int end = c_2.Y(parcel);
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    if (((char) readInt) != 1) {
                        c_2.U(readInt, parcel);
                    } else {
                        flag = c_2.E(readInt, parcel);
                    }
                }
                c_2.u(end, parcel);
                return new FlagValue(flag);
            }
            case 9: {
                // A single long at id 1; if it is absent the result holds 0.
                int end = c_2.Y(parcel);
                long longValue = 0;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    if (((char) readInt) != 1) {
                        c_2.U(readInt, parcel);
                    } else {
                        longValue = c_2.O(readInt, parcel);
                    }
                }
                c_2.u(end, parcel);
                return new LongValue(longValue);
            }
            case 10: {
                int end = c_2.Y(parcel);
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    if (((char) readInt) != 1) {
                        c_2.U(readInt, parcel);
                    } else {
                        flag = c_2.E(readInt, parcel);
                    }
                }
                c_2.u(end, parcel);
                return new BooleanValue(flag);
            }
            case 11: {
                int end = c_2.Y(parcel);
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    if (((char) readInt) != 1) {
                        c_2.U(readInt, parcel);
                    } else {
                        flag = c_2.E(readInt, parcel);
                    }
                }
                c_2.u(end, parcel);
                return new ToggleValue(flag);
            }
            case 12: {
                // A single string at id 1, null when absent. Case 22 has the same shape but
                // returns LabelValue.
                int end = c_2.Y(parcel);
                String text = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    if (((char) readInt) != 1) {
                        c_2.U(readInt, parcel);
                    } else {
                        text = c_2.o(readInt, parcel);
                    }
                }
                c_2.u(end, parcel);
                return new TextValue(text);
            }
            case 13: {
                // Three byte arrays at ids 1 to 3 and an int at id 4, which the constructor takes
                // last.
                int end = c_2.Y(parcel);
                int number = 0;
                byte[] thirdBytes = null;
                byte[] secondBytes = null;
                byte[] firstBytes = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 1) {
                        firstBytes = c_2.g(readInt, parcel);
                    } else if (c == 2) {
                        secondBytes = c_2.g(readInt, parcel);
                    } else if (c == 3) {
                        thirdBytes = c_2.g(readInt, parcel);
                    } else if (c != 4) {
                        c_2.U(readInt, parcel);
                    } else {
                        number = c_2.M(readInt, parcel);
                    }
                }
                c_2.u(end, parcel);
                // Each non-null array is passed whole, from offset 0 to its full length, to
                // zzgx.zzl. A missing array stays null instead, so zzgx.zzl is never called with
                // null.
                return new ByteBlobValue(firstBytes == null ? null : zzgx.zzl(firstBytes, 0, firstBytes.length), secondBytes == null ? null : zzgx.zzl(secondBytes, 0, secondBytes.length), thirdBytes == null ? null : zzgx.zzl(thirdBytes, 0, thirdBytes.length), number);
            }
            case 14: {
                // A single two-dimensional byte array at id 1, read via c_2.h, null when absent.
                int end = c_2.Y(parcel);
                byte[][] matrix = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    if (((char) readInt) != 1) {
                        c_2.U(readInt, parcel);
                    } else {
                        matrix = c_2.h(readInt, parcel);
                    }
                }
                c_2.u(end, parcel);
                return new ByteMatrixValue(matrix);
            }
            case 15: {
                // The largest case: thirteen fields at ids 2 to 14, passed to the constructor in
                // id order. Nested values use the CREATORs of the types built by cases 20, 21, 18,
                // 17 and 24.
                int end = c_2.Y(parcel);
                UserEntityValue userEntityValue = null;
                PublicKeyValue publicKeyValue = null;
                byte[] bytes = null;
                ArrayList firstList = null;
                Double d = null;
                ArrayList secondList = null;
                com.google.android.gms.fido.fido2.api.common.b_2 fidoValue = null;
                Integer number = null;
                DisplayPairValue displayPairValue = null;
                String firstText = null;
                ExtensionValue extensionValue = null;
                String secondText = null;
                ResultReceiver resultReceiver = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            userEntityValue = (UserEntityValue) c_2.n(parcel, readInt, UserEntityValue.CREATOR);
                            break;
                        case 3:
                            publicKeyValue = (PublicKeyValue) c_2.n(parcel, readInt, PublicKeyValue.CREATOR);
                            break;
                        case 4:
                            bytes = c_2.g(readInt, parcel);
                            break;
                        case 5:
                            firstList = c_2.s(parcel, readInt, com.google.android.gms.fido.fido2.api.common.e_2.CREATOR);
                            break;
                        case 6:
                            // The local is a boxed Double, so an absent id 6 leaves it null rather
                            // than 0.0.
                            d = c_2.I(readInt, parcel);
                            break;
                        case 7:
                            secondList = c_2.s(parcel, readInt, com.google.android.gms.fido.fido2.api.common.d_2.CREATOR);
                            break;
                        case 8:
                            fidoValue = (com.google.android.gms.fido.fido2.api.common.b_2) c_2.n(parcel, readInt, com.google.android.gms.fido.fido2.api.common.b_2.CREATOR);
                            break;
                        case 9:
                            // c_2.N yields an Integer, so this field can stay null, unlike the
                            // primitive int reads through c_2.M in other cases.
                            number = c_2.N(readInt, parcel);
                            break;
                        case 10:
                            displayPairValue = (DisplayPairValue) c_2.n(parcel, readInt, DisplayPairValue.CREATOR);
                            break;
                        case 11:
                            firstText = c_2.o(readInt, parcel);
                            break;
                        case 12:
                            extensionValue = (ExtensionValue) c_2.n(parcel, readInt, ExtensionValue.CREATOR);
                            break;
                        case 13:
                            secondText = c_2.o(readInt, parcel);
                            break;
                        case 14:
                            // ResultReceiver is read with the platform's own CREATOR, as
                            // PendingIntent is in case 6.
                            resultReceiver = (ResultReceiver) c_2.n(parcel, readInt, ResultReceiver.CREATOR);
                            break;
                        default:
                            c_2.U(readInt, parcel);
                            break;
                    }
                }
                c_2.u(end, parcel);
                return new com.google.android.gms.fido.fido2.api.common.c_2(userEntityValue, publicKeyValue, bytes, firstList, d, secondList, fidoValue, number, displayPairValue, firstText, extensionValue, secondText, resultReceiver);
            }
            case 16: {
                // Eight fields at ids 1 to 8 are kept and passed in id order. Id 9 is recognized
                // but has no slot in the result. Id 7 nests the type produced by this creator's
                // default case.
                int end = c_2.Y(parcel);
                String firstText = null;
                String secondText = null;
                byte[] bytes = null;
                AssertionValue assertionValue = null;
                FiveBytesParams fiveBytesParams = null;
                com.google.android.gms.fido.fido2.api.common.a_2 fidoValue = null;
                ContainerValue containerValue = null;
                String thirdText = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            firstText = c_2.o(readInt, parcel);
                            break;
                        case 2:
                            secondText = c_2.o(readInt, parcel);
                            break;
                        case 3:
                            bytes = c_2.g(readInt, parcel);
                            break;
                        case 4:
                            assertionValue = (AssertionValue) c_2.n(parcel, readInt, AssertionValue.CREATOR);
                            break;
                        case 5:
                            fiveBytesParams = (FiveBytesParams) c_2.n(parcel, readInt, FiveBytesParams.CREATOR);
                            break;
                        case 6:
                            fidoValue = (com.google.android.gms.fido.fido2.api.common.a_2) c_2.n(parcel, readInt, com.google.android.gms.fido.fido2.api.common.a_2.CREATOR);
                            break;
                        case 7:
                            containerValue = (ContainerValue) c_2.n(parcel, readInt, ContainerValue.CREATOR);
                            break;
                        case 8:
                            thirdText = c_2.o(readInt, parcel);
                            break;
                        case 9:
                            // read and discarded
                            c_2.o(readInt, parcel);
                            break;
                        default:
                            c_2.U(readInt, parcel);
                            break;
                    }
                }
                c_2.u(end, parcel);
                // The argument order matches ids 1 to 8, and any id left unset reaches the
                // constructor as null.
                return new CredentialResponseValue(firstText, secondText, bytes, assertionValue, fiveBytesParams, fidoValue, containerValue, thirdText);
            }
            case 17: {
                // A string at id 2, bytes at id 3 and, at id 4, a list of Transport values read
                // with Transport.CREATOR. The constructor takes them in id order.
                int end = c_2.Y(parcel);
                String text = null;
                ArrayList transports = null;
                byte[] bytes = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 2) {
                        text = c_2.o(readInt, parcel);
                    } else if (c == 3) {
                        bytes = c_2.g(readInt, parcel);
                    } else if (c != 4) {
                        c_2.U(readInt, parcel);
                    } else {
                        transports = c_2.s(parcel, readInt, Transport.CREATOR);
                    }
                }
                c_2.u(end, parcel);
                return new com.google.android.gms.fido.fido2.api.common.d_2(text, bytes, transports);
            }
            case 18: {
                // A string at id 2 and a boxed Integer at id 3, so a missing id 3 leaves number
                // null.
                int end = c_2.Y(parcel);
                Integer number = null;
                String text = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 2) {
                        text = c_2.o(readInt, parcel);
                    } else if (c != 3) {
                        c_2.U(readInt, parcel);
                    } else {
                        number = c_2.N(readInt, parcel);
                    }
                }
                c_2.u(end, parcel);
                return new com.google.android.gms.fido.fido2.api.common.e_2(text, number);
            }
            case 19: {
                // Eleven fields at ids 2 to 12, passed in id order. It shares case 15's boxed
                // Double and Integer and its DisplayPairValue, ExtensionValue and ResultReceiver
                // reads. It adds a boxed Long at id 10 via c_2.P, and its list at id 5 holds the
                // type built by case 17.
                int end = c_2.Y(parcel);
                byte[] bytes = null;
                Double d = null;
                String firstText = null;
                ArrayList list = null;
                Integer number = null;
                DisplayPairValue displayPairValue = null;
                String secondText = null;
                ExtensionValue extensionValue = null;
                Long longValue = null;
                String thirdText = null;
                ResultReceiver resultReceiver = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            bytes = c_2.g(readInt, parcel);
                            break;
                        case 3:
                            d = c_2.I(readInt, parcel);
                            break;
                        case 4:
                            firstText = c_2.o(readInt, parcel);
                            break;
                        case 5:
                            list = c_2.s(parcel, readInt, com.google.android.gms.fido.fido2.api.common.d_2.CREATOR);
                            break;
                        case 6:
                            number = c_2.N(readInt, parcel);
                            break;
                        case 7:
                            displayPairValue = (DisplayPairValue) c_2.n(parcel, readInt, DisplayPairValue.CREATOR);
                            break;
                        case 8:
                            secondText = c_2.o(readInt, parcel);
                            break;
                        case 9:
                            extensionValue = (ExtensionValue) c_2.n(parcel, readInt, ExtensionValue.CREATOR);
                            break;
                        case 10:
                            longValue = c_2.P(readInt, parcel);
                            break;
                        case 11:
                            thirdText = c_2.o(readInt, parcel);
                            break;
                        case 12:
                            resultReceiver = (ResultReceiver) c_2.n(parcel, readInt, ResultReceiver.CREATOR);
                            break;
                        default:
                            c_2.U(readInt, parcel);
                            break;
                    }
                }
                c_2.u(end, parcel);
                return new RequestOptionsValue(bytes, d, firstText, list, number, displayPairValue, secondText, extensionValue, longValue, thirdText, resultReceiver);
            }
            case 20: {
                // Three strings at ids 2, 3 and 4, each null if absent, passed in id order.
                int end = c_2.Y(parcel);
                String firstText = null;
                String secondText = null;
                String thirdText = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 2) {
                        firstText = c_2.o(readInt, parcel);
                    } else if (c == 3) {
                        secondText = c_2.o(readInt, parcel);
                    } else if (c != 4) {
                        c_2.U(readInt, parcel);
                    } else {
                        thirdText = c_2.o(readInt, parcel);
                    }
                }
                c_2.u(end, parcel);
                return new UserEntityValue(firstText, secondText, thirdText);
            }
            case 21: {
                // Id 2 is a byte array, but the constructor takes it last, after the strings from
                // ids 3, 4 and 5.
                int end = c_2.Y(parcel);
                byte[] bytes = null;
                String firstText = null;
                String secondText = null;
                String thirdText = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 2) {
                        bytes = c_2.g(readInt, parcel);
                    } else if (c == 3) {
                        firstText = c_2.o(readInt, parcel);
                    } else if (c == 4) {
                        secondText = c_2.o(readInt, parcel);
                    } else if (c != 5) {
                        c_2.U(readInt, parcel);
                    } else {
                        thirdText = c_2.o(readInt, parcel);
                    }
                }
                c_2.u(end, parcel);
                return new PublicKeyValue(firstText, secondText, thirdText, bytes);
            }
            case 22: {
                int end = c_2.Y(parcel);
                String text = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    if (((char) readInt) != 1) {
                        c_2.U(readInt, parcel);
                    } else {
                        text = c_2.o(readInt, parcel);
                    }
                }
                c_2.u(end, parcel);
                return new LabelValue(text);
            }
            case 23: {
                // No field loop here: the value is one string passed to
                // TokenBinding$TokenBindingStatus.fromString. For an unrecognized string, the
                // checked exception is rethrown wrapped in a RuntimeException, because
                // createFromParcel declares no checked exceptions.
                String readString = parcel.readString();
                try {
                    return TokenBinding$TokenBindingStatus.fromString(readString);
                } catch (TokenBinding$UnsupportedTokenBindingStatusException e) {
                    throw new RuntimeException(e);
                }
            }
            case 24: {
                int end = c_2.Y(parcel);
                String firstText = null;
                String secondText = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 2) {
                        firstText = c_2.o(readInt, parcel);
                    } else if (c != 3) {
                        c_2.U(readInt, parcel);
                    } else {
                        secondText = c_2.o(readInt, parcel);
                    }
                }
                c_2.u(end, parcel);
                return new DisplayPairValue(firstText, secondText);
            }
            case 25: {
                int end = c_2.Y(parcel);
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    if (((char) readInt) != 1) {
                        c_2.U(readInt, parcel);
                    } else {
                        flag = c_2.E(readInt, parcel);
                    }
                }
                c_2.u(end, parcel);
                return new EnabledValue(flag);
            }
            case 26: {
                // Same string-to-enum pattern as case 23, using
                // UserVerificationRequirement.fromString and wrapping its zzbc exception in a
                // RuntimeException.
                String readString = parcel.readString();
                try {
                    return UserVerificationRequirement.fromString(readString);
                } catch (zzbc e) {
                    throw new RuntimeException(e);
                }
            }
            case 27: {
                // One list at id 1 holding the type built by case 28, read with
                // ShortTripleValue.CREATOR; it is null if absent.
                int end = c_2.Y(parcel);
                ArrayList entries = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    if (((char) readInt) != 1) {
                        c_2.U(readInt, parcel);
                    } else {
                        entries = c_2.s(parcel, readInt, ShortTripleValue.CREATOR);
                    }
                }
                c_2.u(end, parcel);
                return new EntryListValue(entries);
            }
            case 28: {
                // An int at id 1 and two shorts at ids 2 and 3. The shorts are read from the
                // parcel as full ints.
                int end = c_2.Y(parcel);
                short firstShort = 0;
                short secondShort = 0;
                int number = 0;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 1) {
                        number = c_2.M(readInt, parcel);
                    } else if (c == 2) {
                        // c_2.d0 receives the header and the size 4 before a raw readInt, and the
                        // int is then narrowed. The cast keeps the low 16 bits, so a stored 70000
                        // becomes 4464 and 40000 becomes -25536.
                        c_2.d0(parcel, readInt, 4);
                        firstShort = (short) parcel.readInt();
                    } else if (c != 3) {
                        c_2.U(readInt, parcel);
                    } else {
                        c_2.d0(parcel, readInt, 4);
                        secondShort = (short) parcel.readInt();
                    }
                }
                c_2.u(end, parcel);
                // The constructor takes id 1 first, then ids 2 and 3.
                return new ShortTripleValue(number, firstShort, secondShort);
            }
            default: {
                // Handles every type value outside 0 to 28, including negatives. Its five fields
                // nest the type built by case 27 at id 1, three parameter types at ids 2 to 4 and
                // a string at id 5.
                int end = c_2.Y(parcel);
                EntryListValue entryListValue = null;
                BinaryPairParams binaryPairParams = null;
                BooleanFlagParams booleanFlagParams = null;
                BoolBinaryParams boolBinaryParams = null;
                String text = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 1) {
                        entryListValue = (EntryListValue) c_2.n(parcel, readInt, EntryListValue.CREATOR);
                    } else if (c == 2) {
                        binaryPairParams = (BinaryPairParams) c_2.n(parcel, readInt, BinaryPairParams.CREATOR);
                    } else if (c == 3) {
                        booleanFlagParams = (BooleanFlagParams) c_2.n(parcel, readInt, BooleanFlagParams.CREATOR);
                    } else if (c == 4) {
                        boolBinaryParams = (BoolBinaryParams) c_2.n(parcel, readInt, BoolBinaryParams.CREATOR);
                    } else if (c != 5) {
                        c_2.U(readInt, parcel);
                    } else {
                        text = c_2.o(readInt, parcel);
                    }
                }
                c_2.u(end, parcel);
                return new ContainerValue(entryListValue, binaryPairParams, booleanFlagParams, boolBinaryParams, text);
            }
        }
    }

    @Override
    public final Object[] newArray(int i) {
        switch (type) {
            case 0:
                return new AddressEntry[i];
            case 1:
                return new StringPairValue[i];
            case 2:
                return new CompoundValue[i];
            case 3:
                return new CollectionValue[i];
            case 4:
                return new ListGroupValue[i];
            case 5:
                return new MetadataValue[i];
            case 6:
                return new OptionsValue[i];
            case 7:
                return new SettingsValue[i];
            case 8:
                return new FlagValue[i];
            case 9:
                return new LongValue[i];
            case 10:
                return new BooleanValue[i];
            case 11:
                return new ToggleValue[i];
            case 12:
                return new TextValue[i];
            case 13:
                return new ByteBlobValue[i];
            case 14:
                return new ByteMatrixValue[i];
            case 15:
                // Cases 15, 17 and 18 name the fully qualified classes built by the matching
                // createFromParcel cases, which keeps them apart from the imported c_2.
                return new com.google.android.gms.fido.fido2.api.common.c_2[i];
            case 16:
                return new CredentialResponseValue[i];
            case 17:
                return new com.google.android.gms.fido.fido2.api.common.d_2[i];
            case 18:
                return new com.google.android.gms.fido.fido2.api.common.e_2[i];
            case 19:
                return new RequestOptionsValue[i];
            case 20:
                return new UserEntityValue[i];
            case 21:
                return new PublicKeyValue[i];
            case 22:
                return new LabelValue[i];
            case 23:
                // An enum array, matching the enum constant that case 23 returns from fromString.
                return new TokenBinding$TokenBindingStatus[i];
            case 24:
                return new DisplayPairValue[i];
            case 25:
                return new EnabledValue[i];
            case 26:
                return new UserVerificationRequirement[i];
            case 27:
                return new EntryListValue[i];
            case 28:
                return new ShortTripleValue[i];
            default:
                // Matches the createFromParcel default, so an out-of-range type value yields
                // ContainerValue arrays here as well.
                return new ContainerValue[i];
        }
    }
}
