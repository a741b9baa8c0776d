/*
 * Rebuilds many different Parcelable types from an Android Parcel through one Parcelable.Creator,
 * where the integer given at construction picks both the array type in newArray and the reading
 * branch in createFromParcel. Most branches follow one pattern. A call to Y returns a bound, and a
 * loop reads one header int per field, using its low 16 bits to pick the field. Reading stops once
 * dataPosition reaches that bound, and u is then called with the same bound. Five branches instead
 * read a single int or hand the parcel to a constructor, and any code without its own case falls
 * to the UserAddressRequest branch in both methods.
 */
package parcels;

import android.app.PendingIntent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.fido.common.Transport;
import com.google.android.gms.fido.fido2.api.common.COSEAlgorithmIdentifier$UnsupportedAlgorithmIdentifierException;
import com.google.android.gms.fido.u2f.api.common.ChannelIdValue$ChannelIdValueType;
import com.google.android.gms.fido.u2f.api.common.ChannelIdValue$UnsupportedChannelIdValueTypeException;
import com.google.android.gms.fido.u2f.api.common.ErrorCode;
import com.google.android.gms.fido.u2f.api.common.RegisterRequestParams;
import com.google.android.gms.fido.u2f.api.common.SignRequestParams;
import com.google.android.gms.identity.intents.UserAddressRequest;
import com.google.android.gms.identity.intents.model.CountrySpecification;
import com.google.android.gms.internal.fido.zzgx;

import fido.ClientExtensionWrapper;
import fido.VersionParamsHolder;
import legacy.LegacyParcelable;
import responses.SignResponseBase;
import responses.SocialResponseBase;
import status.ReasonResponseBase;

import java.util.ArrayList;

import static com.bumptech.glide.c_2.E;
import static com.bumptech.glide.c_2.F;
import static com.bumptech.glide.c_2.I;
import static com.bumptech.glide.c_2.M;
import static com.bumptech.glide.c_2.N;
import static com.bumptech.glide.c_2.O;
import static com.bumptech.glide.c_2.U;
import static com.bumptech.glide.c_2.f;
import static com.bumptech.glide.c_2.g;
import static com.bumptech.glide.c_2.n;
import static com.bumptech.glide.c_2.o;
import static com.bumptech.glide.c_2.p;
import static com.bumptech.glide.c_2.s;
import static com.bumptech.glide.c_2.u;

/**
 * Implements the raw Parcelable.Creator, so both methods return Object and callers must cast; each
 * instance serves a single type code for its whole life.
 */
public final class MultiTypeCreator implements Parcelable.Creator
{
	/**
	 * Final and set only in the constructor, so newArray and createFromParcel on one instance
	 * always choose the same branch.
	 */
	public final int type;
	
	public MultiTypeCreator(int type)
	{
		this.type = type;
	}

	/**
	 * Returns an array whose component type matches what createFromParcel builds for the same
	 * code; for example, code 0025 (decimal 21) gives a RegisterRequestParams[] of the requested
	 * size with every slot null.
	 */
	@Override
	public final Object[] newArray(int size)
	{
		// The case labels are octal literals: 0010 is 8, 0020 is 16 and 0034 is 28, so the codes
		// run from 0 to 28 without gaps. createFromParcel uses the same labels, and the two
		// switches must stay in step so an array's type matches the objects created for it.
		switch (type)
		{
			case 000: return new ExtensionValue[size];
			case 0001: return new BooleanFlagParams[size];
			case 0002: return new BinaryPairParams[size];
			case 0003: return new BoolBinaryParams[size];
			case 0004: return new FiveBytesParams[size];
			case 0005: return new AssertionValue[size];
			case 0006: return new com.google.android.gms.fido.fido2.api.common.a_2[size];
			case 0007: return new com.google.android.gms.fido.fido2.api.common.b_2[size];
			case 0010: return new UriChannelParams[size];
			case 0011: return new UriKeyParams[size];
			case 0012: return new CoseAlgorithm[size];
			case 0013: return new TimedBytesParams[size];
			case 0014: return new ResponseListParams[size];
			case 0015: return new EmptyParams[size];
			case 0016: return new SingleStringParams[size];
			case 0017: return new LegacyParcelable[size];
			case 0020: return new ChannelIdValue$ChannelIdValueType[size];
			case 0021: return new ClientExtensionWrapper[size];
			case 0022: return new ErrorCode[size];
			case 0023: return new com.google.android.gms.fido.u2f.api.common.a_2[size];
			case 0024: return new com.google.android.gms.fido.u2f.api.common.b_2[size];
			case 0025: return new RegisterRequestParams[size];
			case 0026: return new VersionParamsHolder[size];
			case 0027: return new SignRequestParams[size];
			case 0030: return new ParcelImpl[size];
			case 0031: return new SocialResponseBase[size];
			case 0032: return new SignResponseBase[size];
			case 0033: return new ReasonResponseBase[size];
			case 0034: return new SignInConfiguration[size];
			// Every code outside 0 to 28, negatives included, lands here, matching the default
			// reader in createFromParcel.
			default: return new UserAddressRequest[size];
		}
	}

	/**
	 * Builds a new object on each call from the branch for this.type; nothing read is kept on the
	 * creator.
	 */
	@Override
	public final Object createFromParcel(Parcel in)
	{
		switch (type)
		{
			// Twelve nested parts under ids 2 to 13, each read through n with its own CREATOR and
			// then cast, so a result of another type would fail with ClassCastException.
			case 000:
			{
				SingleStringParams singleString = null;
				ResponseListParams responseList = null;
				FourthExtension fourth = null;
				FifthExtension fifth = null;
				DeviceId deviceId = null;
				ParseDateModel date = null;
				EmptyParams empty = null;
				IntegerValue intValue = null;
				LongValue longValue = null;
				EleventhExtension eleventh = null;
				TwelfthExtension twelfth = null;
				ThirteenthExtension thirteenth = null;

				// Y is called once, before any field; its result is the bound the loop compares
				// with in.dataPosition().
				int size = com.bumptech.glide.c_2.Y(in);
				while (in.dataPosition() < size)
				{
					// The whole header stays in par and is passed on to the reader, while only its
					// low 16 bits choose the branch.
					int par = in.readInt();
					// Casting an int to char keeps the low 16 bits, so a header of 0x00140003
					// gives 3 and selects responseList.
					char val = (char) par;
					switch (val)
					{
						case 2:
							singleString = (SingleStringParams) com.bumptech.glide.c_2.n(in, par, SingleStringParams.CREATOR); break;
						case 3:
							responseList = (ResponseListParams) com.bumptech.glide.c_2.n(in, par, ResponseListParams.CREATOR); break;
						case 4:
							fourth = (FourthExtension) com.bumptech.glide.c_2.n(in, par, FourthExtension.CREATOR); break;
						case 5:
							fifth = (FifthExtension) com.bumptech.glide.c_2.n(in, par, FifthExtension.CREATOR); break;
						case 6:
							deviceId = (DeviceId) com.bumptech.glide.c_2.n(in, par, DeviceId.CREATOR); break;
						case 7:
							date = (ParseDateModel) com.bumptech.glide.c_2.n(in, par, ParseDateModel.CREATOR); break;
						case 8:
							empty = (EmptyParams) com.bumptech.glide.c_2.n(in, par, EmptyParams.CREATOR); break;
						case 9:
							intValue = (IntegerValue) com.bumptech.glide.c_2.n(in, par, IntegerValue.CREATOR); break;
						case 10:
							longValue = (LongValue) com.bumptech.glide.c_2.n(in, par, LongValue.CREATOR); break;
						case 11:
							eleventh = (EleventhExtension) com.bumptech.glide.c_2.n(in, par, EleventhExtension.CREATOR); break;
						case 12:
							twelfth = (TwelfthExtension) com.bumptech.glide.c_2.n(in, par, TwelfthExtension.CREATOR); break;
						case 13:
							thirteenth = (ThirteenthExtension) com.bumptech.glide.c_2.n(in, par, ThirteenthExtension.CREATOR); break;
						// Any id not listed, such as 1 or 14, goes to U together with the full
						// header, and the loop continues until the bound.
						default:
							com.bumptech.glide.c_2.U(par, in); break;

					}
				}
				// u receives the same bound as the loop and runs only once the position has
				// reached or passed it.
				com.bumptech.glide.c_2.u(size, in);

				// Parts that never appeared stay null, so any mix of the twelve is possible; if an
				// id repeats, the later value overwrites the earlier one, which holds in every
				// loop branch.
				return new ExtensionValue(singleString,responseList,fourth,fifth,deviceId,date,empty,intValue,longValue,eleventh,twelfth,thirteenth);
			}
			// Only id 1 is kept; if it is absent, the flag stays false.
			case 0001:
			{
				int size = com.bumptech.glide.c_2.Y(in);
				boolean ob = false;
				while (in.dataPosition() < size)
				{
					int par = in.readInt();
					char val = (char) par;
					switch (val)
					{
						case 1:
							ob = E(par, in); break;
						default:
							U(par, in); break;
					}
				}
				u(size, in);
				return new BooleanFlagParams(ob);
			}
			// Ids 1 and 2 are byte arrays, matched by id regardless of the order they arrive in.
			case 0002:
			{
				byte[] one = null;
				byte[] two = null;

				int size = com.bumptech.glide.c_2.Y(in);
				while (in.dataPosition() < size)
				{
					int par = in.readInt();
					char val = (char) par;
					switch (val)
					{
						case 1:
							one = g(par, in); break;
						case 2:
							two = g(par, in); break;
						default:
							U(par, in); break;
					}
				}
				u(size, in);
				// Each non-null array goes through zzgx.zzl over its full range (offset 0, length
				// of the array) before construction, while a missing array stays null instead of
				// being wrapped.
				return new BinaryPairParams(one == null?null: zzgx.zzl(one, 0, one.length),two != null ? zzgx.zzl(two, 0, two.length): null);
			}
			// The same shape as the pair branch, with id 1 as a boolean; only the byte array is
			// passed through zzgx.zzl, and only when present.
			case 0003:
			{
				boolean ob = false;
				byte[] one = null;
				int size = com.bumptech.glide.c_2.Y(in);
				while (in.dataPosition() < size)
				{
					int par = in.readInt();
					char val = (char) par;
					switch (val)
					{
						case 1:
							ob = E(par, in); break;
						case 2:
							one = g(par, in); break;
						default:
							U(par, in); break;
					}
				}
				u(size, in);
				return new BoolBinaryParams(ob, one != null ? zzgx.zzl(one, 0, one.length) : null);
			}
			// Ids 2 to 6 fill the five arrays in order, and an id of 1 goes to U; these raw arrays
			// reach the constructor unchanged.
			case 0004:
			{
				byte[] one = null;
				byte[] two = null;
				byte[] three = null;
				byte[] four = null;
				byte[] five = null;
				int size = com.bumptech.glide.c_2.Y(in);
				while (in.dataPosition() < size)
				{
					int par = in.readInt();
					char val = (char) par;
					switch (val)
					{
						case 2:
							one = g(par, in); break;
						case 3:
							two = g(par, in); break;
						case 4:
							three = g(par, in); break;
						case 5:
							four = g(par, in); break;
						case 6:
							five = g(par, in); break;
						default:
							U(par, in); break;
					}
				}
				u(size, in);
				return new FiveBytesParams(one,two,three,four,five);
			}
			// Ids 2 to 4 are byte arrays and id 5 is a String array read with p; each stays null
			// when absent.
			case 0005:
			{

				byte[] one = null;
				byte[] two = null;
				byte[] three = null;
				String[] ar = null;
				int size = com.bumptech.glide.c_2.Y(in);
				while (in.dataPosition() < size)
				{
					int par = in.readInt();
					char val = (char) par;
					switch (val)
					{
						case 2:
							one = g(par, in); break;
						case 3:
							two = g(par, in); break;
						case 4:
							three = g(par, in); break;
						case 5:
							ar = p(par, in); break;
						default:
							U(par, in); break;
					}
				}
				u(size, in);
				return new AssertionValue(one,two,three,ar);
			}
			// Ids 2 and 4 are ints that stay 0 when absent, and id 3 is a String that stays null.
			case 0006:
			{
				int one = 0;
				String two = null;
				int three = 0;
				int size = com.bumptech.glide.c_2.Y(in);
				while (in.dataPosition() < size)
				{
					int par = in.readInt();
					char val = (char) par;
					switch (val)
					{
						case 2:
							one = M(par, in); break;
						case 3:
							two = o(par, in); break;
						case 4:
							three = M(par, in); break;
						default:
							U(par, in); break;
					}
				}
				u(size, in);
				return new com.google.android.gms.fido.fido2.api.common.a_2(one,two,three);
			}
			// Id 3 is read into a Boolean object, so an absent field passes null, not false, to
			// the constructor.
			case 0007:
			{
				String one = null;
				Boolean two = null;
				String three = null;
				String four = null;
				int size = com.bumptech.glide.c_2.Y(in);
				while (in.dataPosition() < size)
				{
					int par = in.readInt();
					char val = (char) par;
					switch (val)
					{
						case 2:
							one = o(par, in); break;
						case 3:
							two = F(par, in); break;
						case 4:
							three = o(par, in); break;
						case 5:
							four = o(par, in); break;
						default:
							U(par, in); break;
					}
				}
				u(size, in);
				return new com.google.android.gms.fido.fido2.api.common.b_2(one,two,three,four);
			}
			// Id 2 is a nested fido2 c_2 read with its CREATOR, id 3 a Uri and id 4 a byte array.
			case 0010:
			{
				com.google.android.gms.fido.fido2.api.common.c_2 rq = null;
				Uri uri = null;
				byte[] arr = null;

				int size = com.bumptech.glide.c_2.Y(in);
				while (in.dataPosition() < size)
				{
					int par = in.readInt();
					char val = (char) par;
					switch (val)
					{
						case 2:
							rq = (com.google.android.gms.fido.fido2.api.common.c_2) n(in, par, com.google.android.gms.fido.fido2.api.common.c_2.CREATOR);break;
						case 3:
							uri = (Uri) n(in,par,Uri.CREATOR); break;
						case 4:
							arr = g(par, in); break;
						default:
							U(par, in); break;
					}
				}
				u(size, in);
				return new UriChannelParams(rq,uri,arr);
			}
			// The same layout as the previous branch, except that id 2 is a RequestOptionsValue.
			case 0011:
			{
				RequestOptionsValue rq = null;
				Uri uri = null;
				byte[] arr = null;

				int size = com.bumptech.glide.c_2.Y(in);
				while (in.dataPosition() < size)
				{
					int par = in.readInt();
					char val = (char) par;
					switch (val)
					{
						case 2:
							rq = (RequestOptionsValue) n(in, par, RequestOptionsValue.CREATOR);break;
						case 3:
							uri = (Uri) n(in,par,Uri.CREATOR); break;
						case 4:
							arr = g(par, in); break;
						default:
							U(par, in); break;
					}
				}
				u(size, in);
				return new UriKeyParams(rq,uri,arr);
			}
			case 0012:
			{
				// There is no field loop here: one int is read and mapped by
				// CoseAlgorithm.fromValue. An unsupported value's checked exception is rethrown
				// inside a RuntimeException, because createFromParcel cannot declare it.
				try { return CoseAlgorithm.fromValue(in.readInt()); }
				catch (COSEAlgorithmIdentifier$UnsupportedAlgorithmIdentifierException e){throw new RuntimeException(e);}
			}
			// Id 1 is a long that stays 0 when absent, and ids 2 to 4 are byte arrays.
			case 0013:
			{
				long one = 0;
				byte[] two = null;
				byte[] three = null;
				byte[] four = null;

				int size = com.bumptech.glide.c_2.Y(in);
				while (in.dataPosition() < size)
				{
					int par = in.readInt();
					char val = (char) par;
					switch (val)
					{
						case 1:
							one = O(par, in); break;
						case 2:
							two = g(par, in); break;
						case 3:
							three = g(par, in); break;
						case 4:
							four = g(par, in); break;
						default:
							U(par, in); break;
					}
				}
				u(size, in);
				return new TimedBytesParams(one,two,three,four);
			}
			case 0014:
			{
				ArrayList list = null;
				int size = com.bumptech.glide.c_2.Y(in);
				while(in.dataPosition() < size)
				{
					int par = in.readInt();
						switch ((char) par)
						{
							// Items are built with TimedBytesParams.CREATOR; without id 1, the
							// list passed on is null rather than empty.
							case 1: list = com.bumptech.glide.c_2.s(in, par, TimedBytesParams.CREATOR);break;
							default: com.bumptech.glide.c_2.U(par, in);break;
						}
				}
				com.bumptech.glide.c_2.u(size, in);
				return new ResponseListParams(list);
			}
			// EmptyParams is built with no arguments, whatever fields the parcel holds.
			case 0015:
			{
				int size = com.bumptech.glide.c_2.Y(in);
				while (in.dataPosition() < size)
				{
					int par = in.readInt();
					char val = (char) par;
					switch (val)
					{
						case 1:
							E(par, in);break;
						default:
							U(par, in); break;
					}
				}
				u(size, in);
				return new EmptyParams();
			}
			case 0016:
			{
				String one = null;
				int size = com.bumptech.glide.c_2.Y(in);
				while(in.dataPosition() < size)
				{
					int par = in.readInt();
                    // The same test as the switch form elsewhere: low 16 bits equal to 2 select
                    // the String, and any other header goes to U.
                    if ((char) par == 2) one = com.bumptech.glide.c_2.o(par, in);
                    else U(par, in);
				}
				u(size, in);
				return new SingleStringParams(one);
			}
			case 0017:
			{
				// The constructor receives the parcel first, so any reads it makes come before the
				// int stored in value; swapping these two steps would change which data ends up in
				// value.
				LegacyParcelable v = new LegacyParcelable(in);
				v.value = in.readInt();
				return v;
			}
			case 0020:
			{
				try
				{
					// The int is read before the search, so exactly one int is consumed whether or
					// not a constant matches.
					int p = in.readInt();
					// loads ClientExtensionWrapper before the lookup
					Parcelable.Creator<ClientExtensionWrapper> creator = ClientExtensionWrapper.CREATOR;

					// Walks every constant returned by values() in declaration order and returns
					// the first whose zza code equals p.
					for (ChannelIdValue$ChannelIdValueType g : ChannelIdValue$ChannelIdValueType.values())
						if (p == ChannelIdValue$ChannelIdValueType.zza(g)) return g;

					// No constant matched; the checked exception thrown here is caught just below
					// and rethrown as a RuntimeException.
					throw new ChannelIdValue$UnsupportedChannelIdValueTypeException(p);
				}
				catch (ChannelIdValue$UnsupportedChannelIdValueTypeException e){throw new RuntimeException(e);}
			}
			// Id 2 is an int that stays 0 when absent, and ids 3 and 4 are Strings.
			case 0021:
			{
				int one = 0;
				String string = null;
				String two = null;

				int size = com.bumptech.glide.c_2.Y(in);
				while (in.dataPosition() < size)
				{
					int par = in.readInt();
					switch ((char) par)
					{
						case 2: one = M(par, in);break;
						case 3: string = o(par, in);break;
						case 4: two = o(par, in);break;
						default: U(par, in); break;
					}
				}
				u(size, in);
				return new ClientExtensionWrapper(one,string,two);
			}
			// A single int converted by ErrorCode.toErrorCode, with no bound or field loop.
			case 0022: return ErrorCode.toErrorCode(in.readInt());
			// Id 1 is an int, id 2 a byte array, id 3 a String and id 4 a list of items built by
			// Transport.CREATOR.
			case 0023:
			{
				int one = 0;
				byte[] two = null;
				String three = null;
				ArrayList four = null;

				int size = com.bumptech.glide.c_2.Y(in);
				while (in.dataPosition() < size)
				{
					int par = in.readInt();
					switch ((char) par)
					{
						case 1: one = M(par, in);break;
						case 2: two = com.bumptech.glide.c_2.g(par, in);break;
						case 3: three = o(par, in);break;
						case 4: four = s(in, par, Transport.CREATOR);break;
						default: U(par, in); break;
					}
				}
				u(size, in);
				return new com.google.android.gms.fido.u2f.api.common.a_2(one,two,three,four);
			}
			case 0024:
			{
				int one = 0;
				String two = null;
				byte[] three = null;
				String four = null;

				int size = com.bumptech.glide.c_2.Y(in);
				while (in.dataPosition() < size)
				{
					int par = in.readInt();
					switch ((char) par)
					{
						case 1: one = M(par, in); break;
						case 2: two = o(par, in); break;
						case 3: three = g(par, in);break;
						case 4: four = o(par, in); break;
						default: U(par, in); break;
					}
				}
				u(size, in);
				// The arguments do not follow id order: four (id 4, a String) is passed before
				// three (id 3, the byte array).
				return new com.google.android.gms.fido.u2f.api.common.b_2(one,two,four,three);
			}
			// Ids 2 and 3 are boxed Integer and Double, so absence gives null rather than 0. Id 5
			// holds items from the u2f b_2 creator, id 6 holds VersionParamsHolder items, and id 7
			// is a nested ClientExtensionWrapper.
			case 0025:
			{
				Integer one = null;
				Double two = null;
				Uri uri = null;
				ArrayList list = null;
				ArrayList listTwo = null;
				ClientExtensionWrapper wrapper = null;
				String string = null;

				int size = com.bumptech.glide.c_2.Y(in);
				while (in.dataPosition() < size)
				{
					int par = in.readInt();
					switch ((char) par)
					{
						case 2: one = N(par, in); break;
						case 3: two = I(par, in); break;
						case 4: uri = (Uri) n(in, par, Uri.CREATOR); break;
						case 5: list = com.bumptech.glide.c_2.s(in, par, com.google.android.gms.fido.u2f.api.common.b_2.CREATOR);break;
						case 6: listTwo = com.bumptech.glide.c_2.s(in, par, VersionParamsHolder.CREATOR);break;
						case 7: wrapper = (ClientExtensionWrapper) n(in, par, ClientExtensionWrapper.CREATOR);break;
						case 8: string = o(par, in); break;
						default: U(par, in); break;
					}
				}
				u(size, in);
				return new RegisterRequestParams(one,two,uri,list,listTwo,wrapper,string);
			}
			// Id 2 holds a nested u2f a_2 object read through its own CREATOR, and ids 3 and 4 are
			// Strings.
			case 0026:
			{
				com.google.android.gms.fido.u2f.api.common.a_2 one = null;
				String two = null;
				String three = null;

				int size = com.bumptech.glide.c_2.Y(in);
				while (in.dataPosition() < size)
				{
					int par = in.readInt();
					switch ((char) par)
					{
						case 2: one = (com.google.android.gms.fido.u2f.api.common.a_2) n(in, par, com.google.android.gms.fido.u2f.api.common.a_2.CREATOR); break;
						case 3: two = o(par, in); break;
						case 4: three = o(par, in); break;
						default: U(par, in); break;
					}
				}
				u(size, in);
				return new VersionParamsHolder(one,two,three);
			}
			// The same id layout as the register branch, except that id 5 is a byte array and id 6
			// is the only list.
			case 0027:
			{
				Integer one = null;
				Double two = null;
				Uri uri = null;
				byte[] three = null;
				ArrayList list = null;
				ClientExtensionWrapper wrapper = null;
				String string = null;

				int size = com.bumptech.glide.c_2.Y(in);
				while (in.dataPosition() < size)
				{
					int par = in.readInt();
					switch ((char) par)
					{
						case 2: one = N(par, in); break;
						case 3: two = I(par, in); break;
						case 4: uri = (Uri) n(in, par, Uri.CREATOR); break;
						case 5: three = g(par, in); break;
						case 6: list = com.bumptech.glide.c_2.s(in, par, VersionParamsHolder.CREATOR);break;
						case 7: wrapper = (ClientExtensionWrapper) n(in, par, ClientExtensionWrapper.CREATOR);break;
						case 8: string = o(par, in); break;
						default: U(par, in); break;
					}
				}
				u(size, in);
				return new SignRequestParams(one,two,uri,three,list,wrapper,string);
			}
			case 0030:
			{
				// ParcelImpl is handed the parcel directly, so no bound from Y and no call to u is
				// made here.
				return new ParcelImpl(in);
			}
			case 0031:
			{
				int one = 0;
				int two = 0;
				long time = 0L;
				String string = null;
				byte[] barray = null;
				Bundle bundleTwo = null;
				int size = com.bumptech.glide.c_2.Y(in);
				while (in.dataPosition() < size)
				{
					int par = in.readInt();
					switch ((char) par)
					{
						case 1: string = o(par, in); break;
						case 2: two = M(par, in); break;
						case 3: time = O(par, in); break;
						case 4: barray = g(par, in); break;
						case 5: bundleTwo = f(par, in); break;
						// Id 1000 (0x03E8) is larger than the small ids but still fits in the low
						// 16 bits, so the char cast selects it when the header's low half is
						// 0x03E8.
						case 1000: one = M(par, in); break;
						default: U(par, in); break;
					}
				}
				u(size, in);
				// The arguments do not follow id order: one (id 1000) comes first, then string (id
				// 1), then two (id 2).
				return new SocialResponseBase(one,string,two,time,barray,bundleTwo);
			}
			case 0032:
			{
				int one = 0;
				PendingIntent two = null;
				int three = 0;
				int four = 0;
				Bundle bundle = null;
				byte[] five = null;
				int size = com.bumptech.glide.c_2.Y(in);
				while (in.dataPosition() < size)
				{
					int par = in.readInt();
					switch ((char) par)
					{
						case 1: three = M(par, in); break;
						case 2: two = (PendingIntent) n(in, par, PendingIntent.CREATOR); break;
						case 3: four = M(par, in); break;
						case 4: bundle = f(par, in); break;
						case 5: five = g(par, in); break;
						case 1000: one = M(par, in); break;
						default: U(par, in); break;
					}
				}
				u(size, in);
				// three (id 1) is passed before two (id 2), following the constructor's parameter
				// order rather than the ids.
				return new SignResponseBase(one,three,two,four,bundle,five);
			}
			// Two ints and a Bundle under ids 1 to 3; absent ints stay 0 and an absent Bundle
			// stays null.
			case 0033:
			{
				int one = 0;
				int two = 0;
				Bundle bundle = null;
				int size = com.bumptech.glide.c_2.Y(in);
				while (in.dataPosition() < size)
				{
					int par = in.readInt();
					switch ((char) par)
					{
						case 1: one = M(par, in); break;
						case 2: two = M(par, in); break;
						case 3: bundle = f(par, in); break;
						default: U(par, in); break;
					}
				}
				u(size, in);
				return new ReasonResponseBase(one,two,bundle);
			}
			case 0034:
			{
				String one = null;
				GoogleSignInOptions two = null;
				int size = com.bumptech.glide.c_2.Y(in);
				while (in.dataPosition() < size)
				{
					int par = in.readInt();
					switch ((char) par)
					{
						case 2: one = o(par, in); break;
						// Only ids 2 and 5 are kept; ids 3 and 4 go to U like any unknown id.
						case 5: two = (GoogleSignInOptions) n(in, par, GoogleSignInOptions.CREATOR); break;
						default: U(par, in); break;
					}
				}
				u(size, in);
				return new SignInConfiguration(one,two);
			}
			default:
			{
				ArrayList contentArray = null;
				int size = com.bumptech.glide.c_2.Y(in);
				while (in.dataPosition() < size)
				{
					int par = in.readInt();
					// Id 2 is a list of items built by CountrySpecification.CREATOR.
					if ((char) par == 2) contentArray = s(in, par, CountrySpecification.CREATOR);
					else U(par, in);
				}
				u(size, in);
				// Built with the no-argument constructor and then given the list through field a,
				// so a stays null when id 2 is absent.
				UserAddressRequest UAR = new UserAddressRequest();
				UAR.a = contentArray;
				return UAR;
			}
		}
	}
	
}
