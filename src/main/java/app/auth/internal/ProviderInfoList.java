/*
 * Holds a provider list exactly as given, without copying or checking it.
 */
package app.auth.internal;

import java.util.List;

public final class ProviderInfoList {
  public final List providers;

  public ProviderInfoList(List providers) {
    this.providers = providers;
  }
}
