/*
 * Holds a name string and a zzbj type as an immutable pair, rejecting null for either at
 * construction, and bases equality, hashing and the text form on both fields.
 */
package com.google.assistant.appactions.testing.aatl.parser.utils;

import com.google.android.gms.internal.aatl.zzbj;

import unnamed.TextUtils2;

final class AutoValue_ResourceUrl extends ResourceUrl {
  private final String name;
  private final zzbj type;
  public AutoValue_ResourceUrl(String name, zzbj type) {
    if (name == null) {
      throw new NullPointerException("Null name");
    } else {
      this.name = name;
      if (type == null) {
        throw new NullPointerException("Null type");
      } else {
        this.type = type;
      }
    }
  }
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    } else {
      if (obj instanceof ResourceUrl) {
        ResourceUrl nextUrl = (ResourceUrl) obj;
        // Reads the other side through its ResourceUrl accessors, so any ResourceUrl
        // implementation with an equal name and type counts as equal.
        if (!this.name.equals(nextUrl.name()) || !this.type.equals(nextUrl.type())) {
          return false;
        }
        return true;
      }
      return false;
    }
  }
  public int hashCode() {
    // Mixes the name hash with the constant 1000003 and XORs in the type hash, using the same two
    // fields that equals compares.
    return this.type.hashCode() ^ ((this.name.hashCode() ^ 1000003) * 1000003);
  }
  public String name() {
    return this.name;
  }
  public String toString() {
    return TextUtils2.concatFive("ResourceUrl{name=", this.name, ", type=", String.valueOf(this.type), "}");
  }
  public zzbj type() {
    return this.type;
  }
}
