package com.google.assistant.appactions.testing.aatl.parser.utils;

/** How an attribute value of a resource file is written. */
public enum ResourceValueType {
  TYPE_STRING,
  TYPE_REFERENCE,
  TYPE_INT_DEC,
  TYPE_COLOR
}
