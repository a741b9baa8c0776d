package com.google.assistant.appactions.testing.aatl.parser;

import com.google.assistant.appactions.testing.aatl.parser.utils.ResourceValueType;

/** Receives the events of an XML document, in document order, and builds an output of type T. */
public interface XmltreeContentHandler<T> {
  void startParsing();

  void startElement(String uri, String localName, String qName);

  void handleAttribute(
      String uri, String localName, String qName, String value, ResourceValueType resourceType);

  @Deprecated
  void handleAttribute(
      String uri,
      String localName,
      String qName,
      String value,
      String ignored,
      ResourceValueType resourceType);

  void handleText(String value);

  void handleComment(String value);

  void handleNamespaceUriError(String s1, String s2);

  void handleNamespacePrefixError(String s1, String s2);

  void endElement(String namespace, String localName, String prefix);

  void endParsing();

  T getOutput();
}
