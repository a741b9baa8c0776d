package authapi;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.List;

/** A parcel that resolves a sign-in needing a second factor: the factors the user may pick from. */
public abstract class FactorResolver extends AbstractSafeParcelable {
  public abstract List getFactorHints();
}
