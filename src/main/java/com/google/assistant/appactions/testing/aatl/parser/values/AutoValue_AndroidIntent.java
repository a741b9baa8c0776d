/*
 * Represents an Android intent description as an immutable value of five optional parts (action,
 * zzzj data, identifier, package and class name), a list of templated extra strings and a map from
 * extra keys to ResourceValue entries. Instances come only from the nested Builder, whose build
 * step turns any requested list or map builder into the final collection or falls back to an empty
 * one. Equality and hashing cover all seven fields through the AndroidIntent accessors.
 */
package com.google.assistant.appactions.testing.aatl.parser.values;

import androidx.compose.foundation.m_2;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.android.gms.internal.aatl.zzzj;
import com.google.assistant.appactions.testing.aatl.parser.utils.ResourceValue;
import com.google.firebase.crashlytics.internal.common.j_2;

import java.util.Optional;

import unnamed.TextUtils2;

final class AutoValue_AndroidIntent extends AndroidIntent {
  private final Optional<String> action;
  private final Optional<zzzj> data;
  private final Optional<String> identifier;
  private final Optional<String> packageName;
  private final Optional<String> className;
  private final ImmutableList<String> templatedExtras;
  private final ImmutableMap<String, ResourceValue> extras;
  /**
   * Private, so the Builder is the only way to create one; it passes ready-made values and no null
   * checks are done here.
   */
  private AutoValue_AndroidIntent(Optional<String> action, Optional<zzzj> data, Optional<String> identifier, Optional<String> packageName, Optional<String> className, ImmutableList<String> templatedExtras, ImmutableMap<String, ResourceValue> extras) {
    this.action = action;
    this.data = data;
    this.identifier = identifier;
    this.packageName = packageName;
    this.className = className;
    this.templatedExtras = templatedExtras;
    this.extras = extras;
  }
  public Optional<String> action() {
    return this.action;
  }
  public Optional<String> className() {
    return this.className;
  }
  public Optional<zzzj> data() {
    return this.data;
  }
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    } else {
      if (obj instanceof AndroidIntent) {
        AndroidIntent aatlAndroidIntent = (AndroidIntent) obj;
        // Compares field by field through the other object's accessors and returns false at the
        // first difference, so any AndroidIntent with equal parts is equal.
        if (!this.action.equals(aatlAndroidIntent.action()) || !this.data.equals(aatlAndroidIntent.data()) || !this.identifier.equals(aatlAndroidIntent.identifier()) || !this.packageName.equals(aatlAndroidIntent.packageName()) || !this.className.equals(aatlAndroidIntent.className()) || !this.templatedExtras.equals(aatlAndroidIntent.templatedExtras()) || !this.extras.equals(aatlAndroidIntent.extras())) {
          return false;
        }
        return true;
      }
      return false;
    }
  }
  public ImmutableMap<String, ResourceValue> extras() {
    return this.extras;
  }
  public int hashCode() {
    // Starts from the action hash and, for each later field in declaration order, multiplies by
    // 1000003 and XORs in that field's hash, covering the same seven fields as equals.
    return ((((((this.action.hashCode() ^ 1000003) * 1000003 ^ this.data.hashCode()) * 1000003 ^ this.identifier.hashCode()) * 1000003 ^ this.packageName.hashCode()) * 1000003 ^ this.className.hashCode()) * 1000003 ^ this.templatedExtras.hashCode()) * 1000003 ^ this.extras.hashCode();
  }
  public Optional<String> identifier() {
    return this.identifier;
  }
  public Optional<String> packageName() {
    return this.packageName;
  }
  public ImmutableList<String> templatedExtras() {
    return this.templatedExtras;
  }
  public String toString() {
    String valueOf = String.valueOf(this.action);
    String valueOf2 = String.valueOf(this.data);
    String valueOf3 = String.valueOf(this.identifier);
    String valueOf4 = String.valueOf(this.packageName);
    String valueOf5 = String.valueOf(this.className);
    String valueOf6 = String.valueOf(this.templatedExtras);
    String valueOf7 = String.valueOf(this.extras);
    StringBuilder sb = m_2.r("AndroidIntent{action=", valueOf, ", data=", valueOf2, ", identifier=");
    j_2.B(sb, valueOf3, ", packageName=", valueOf4, ", className=");
    j_2.B(sb, valueOf5, ", templatedExtras=", valueOf6, ", extras=");
    return TextUtils2.prependAndAppend(valueOf7, "}", sb);
  }
  public static final class Builder extends AndroidIntent.Builder {
    /**
     * Unset optional parts stay Optional.empty() rather than null, so build never passes null for
     * them.
     */
    private Optional<String> action = Optional.empty();
    private Optional<zzzj> data = Optional.empty();
    private Optional<String> identifier = Optional.empty();
    private Optional<String> packageName = Optional.empty();
    private Optional<String> className = Optional.empty();
    /**
     * Each collection has a finished field and a lazily made builder; at build time the builder
     * wins whenever one was requested.
     */
    private ImmutableList<String> templatedExtras;
    private ImmutableList.Builder<String> templatedExtrasBuilder$;
    private ImmutableMap<String, ResourceValue> extras;
    private ImmutableMap.Builder<String, ResourceValue> extrasBuilder$;
    public Builder() {
    }
    public AndroidIntent build() {
      // If templatedExtrasBuilder() was never called the list becomes empty, so the built intent
      // never holds a null list.
      if (this.templatedExtrasBuilder$ != null) {
        this.templatedExtras = this.templatedExtrasBuilder$.build();
      } else if (this.templatedExtras == null) {
        this.templatedExtras = ImmutableList.of();
      }
      if (this.extrasBuilder$ != null) {
        // Guava's ImmutableMap.Builder.build throws IllegalArgumentException when the same extra
        // key was put twice.
        this.extras = this.extrasBuilder$.build();
      } else if (this.extras == null) {
        this.extras = ImmutableMap.of();
      }
      return new AutoValue_AndroidIntent(this.action, this.data, this.identifier, this.packageName, this.className, this.templatedExtras, this.extras);
    }
    /**
     * Creates the map builder on the first call and returns the same one afterwards, so entries
     * added over several calls all reach build.
     */
    public ImmutableMap.Builder<String, ResourceValue> extrasBuilder() {
      if (this.extrasBuilder$ == null) {
        this.extrasBuilder$ = new ImmutableMap.Builder<>();
      }
      return this.extrasBuilder$;
    }
    public AndroidIntent.Builder setAction(String str) {
      // Optional.of throws NullPointerException for null, so an absent part must be left unset
      // rather than set to null; calling again replaces the earlier value.
      this.action = Optional.of(str);
      return this;
    }
    public AndroidIntent.Builder setClassName(String str) {
      this.className = Optional.of(str);
      return this;
    }
    public AndroidIntent.Builder setData(zzzj data) {
      this.data = Optional.of(data);
      return this;
    }
    public AndroidIntent.Builder setIdentifier(String str) {
      this.identifier = Optional.of(str);
      return this;
    }
    public AndroidIntent.Builder setPackageName(String str) {
      this.packageName = Optional.of(str);
      return this;
    }
    /**
     * Same lazy pattern as extrasBuilder; strings added to the returned builder become
     * templatedExtras when build runs.
     */
    public ImmutableList.Builder<String> templatedExtrasBuilder() {
      if (this.templatedExtrasBuilder$ == null) {
        this.templatedExtrasBuilder$ = new ImmutableList.Builder<>();
      }
      return this.templatedExtrasBuilder$;
    }
  }
}
