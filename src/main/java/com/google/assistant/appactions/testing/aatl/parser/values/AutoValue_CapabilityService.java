/*
 * Describes a service as an optional id, an optional name and two immutable lists, one of
 * CapabilityParameter values and one of ShortcutExtra values. Callers set the id and name with
 * setters and fill the lists by adding to list builders that the Builder hands out. build() then
 * settles each list and passes all four parts to the private constructor. equals, hashCode and
 * toString use the four fields in one fixed order.
 */
package com.google.assistant.appactions.testing.aatl.parser.values;

import androidx.compose.foundation.m_2;

import com.google.common.collect.ImmutableList;
import com.google.assistant.appactions.testing.aatl.parser.utils.ResourceValue;
import com.google.firebase.crashlytics.internal.common.j_2;

import java.util.Optional;

final class AutoValue_CapabilityService extends CapabilityService {

  private final Optional<ResourceValue> id;
  private final Optional<ResourceValue> name;
  /**
   * Never null in a Builder-made instance, because build() substitutes an empty list, so an unused
   * list is empty rather than absent.
   */
  private final ImmutableList<CapabilityParameter> capabilityParameterList;
  private final ImmutableList<ShortcutExtra> extraList;

  private AutoValue_CapabilityService(
      Optional<ResourceValue> id,
      Optional<ResourceValue> name,
      ImmutableList<CapabilityParameter> capabilityParameterList,
      ImmutableList<ShortcutExtra> extraList) {
    this.id = id;
    this.name = name;
    this.capabilityParameterList = capabilityParameterList;
    this.extraList = extraList;
  }

  @Override
  public ImmutableList<CapabilityParameter> capabilityParameterList() {
    return capabilityParameterList;
  }

  /**
   * Any CapabilityService implementation with an equal id, name and lists counts as equal.
   * ImmutableList equality depends on order, so the same parameters in another order make the
   * services unequal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CapabilityService) {
      CapabilityService service = (CapabilityService) o;
      if (id.equals(service.id())
          && name.equals(service.name())
          && capabilityParameterList.equals(service.capabilityParameterList())
          && extraList.equals(service.extraList())) {
        return true;
      }
    }
    return false;
  }

  @Override
  public ImmutableList<ShortcutExtra> extraList() {
    return extraList;
  }

  /**
   * Uses the same multiply-by-1000003-and-XOR chain, seeded with 0xf4243 (1000003). An empty
   * Optional hashes to 0 and an empty list hashes to 1 under the List hash rule.
   */
  @Override
  public int hashCode() {
    return (((id.hashCode() ^ 0xf4243) * 1000003 ^ name.hashCode()) * 1000003 ^ capabilityParameterList.hashCode())
        * 1000003 ^ extraList.hashCode();
  }

  @Override
  public Optional<ResourceValue> id() {
    return id;
  }

  @Override
  public Optional<ResourceValue> name() {
    return name;
  }

  /**
   * The Optionals and lists are converted with String.valueOf and then handed, with their labels
   * and in field order, to the helper calls.
   */
  @Override
  public String toString() {
    String idText = String.valueOf(id);
    String nameText = String.valueOf(name);
    String capabilityParameterListText = String.valueOf(capabilityParameterList);
    String extraListText = String.valueOf(extraList);
    return j_2.m(m_2.r("CapabilityService{id=", idText, ", name=", nameText, ", capabilityParameterList="),
        capabilityParameterListText, ", extraList=", extraListText, "}");
  }

  public static final class Builder extends CapabilityService.Builder {
    private Optional<ResourceValue> id;
    private Optional<ResourceValue> name;
    private ImmutableList<CapabilityParameter> capabilityParameterList;
    private ImmutableList.Builder<CapabilityParameter> capabilityParameterListBuilder$;
    private ImmutableList<ShortcutExtra> extraList;
    private ImmutableList.Builder<ShortcutExtra> extraListBuilder$;
    /**
     * Both lists are left null here and are settled only in build().
     */
    public Builder() {
      this.id = Optional.empty();
      this.name = Optional.empty();
    }
    @Override
    public CapabilityService.Builder setId(ResourceValue id) {
      this.id = Optional.of(id);
      return this;
    }
    @Override
    public CapabilityService.Builder setName(ResourceValue name) {
      this.name = Optional.of(name);
      return this;
    }
    /**
     * Created once and returned again on later calls, so elements added through several calls land
     * in the same list. ImmutableList.Builder rejects null elements with NullPointerException.
     */
    @Override
    public ImmutableList.Builder<CapabilityParameter> capabilityParameterListBuilder() {
      if (capabilityParameterListBuilder$ == null) {
        capabilityParameterListBuilder$ = new ImmutableList.Builder<>();
      }
      return capabilityParameterListBuilder$;
    }
    @Override
    public ImmutableList.Builder<ShortcutExtra> extraListBuilder() {
      if (extraListBuilder$ == null) {
        extraListBuilder$ = new ImmutableList.Builder<>();
      }
      return extraListBuilder$;
    }
    @Override
    public CapabilityService build() {
      // A requested list builder always supplies the list. Otherwise an unset list is filled from
      // ImmutableList.of(). Each list is resolved on its own, so one can come from its builder while the
      // other takes the fallback.
      if (capabilityParameterListBuilder$ != null) {
        this.capabilityParameterList = capabilityParameterListBuilder$.build();
      } else if (this.capabilityParameterList == null) {
        this.capabilityParameterList = ImmutableList.of();
      }
      if (extraListBuilder$ != null) {
        this.extraList = extraListBuilder$.build();
      } else if (this.extraList == null) {
        this.extraList = ImmutableList.of();
      }
      // The id and name pass through as the Builder's current Optionals. Each repeated build()
      // rebuilds every requested list from its builder, so it includes elements added since the
      // last build.
      return new AutoValue_CapabilityService(
          id,
          name,
          capabilityParameterList,
          extraList);
    }
  }

}
