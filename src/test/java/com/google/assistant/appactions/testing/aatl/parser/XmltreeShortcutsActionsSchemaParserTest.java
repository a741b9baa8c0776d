package com.google.assistant.appactions.testing.aatl.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.internal.aatl.zzajy;
import com.google.assistant.appactions.testing.aatl.parser.exception.ShortcutsParseExceptions;
import com.google.assistant.appactions.testing.aatl.parser.utils.ResourceValue;
import com.google.assistant.appactions.testing.aatl.parser.utils.ResourceValueType;
import com.google.assistant.appactions.testing.aatl.parser.values.Capability;
import com.google.assistant.appactions.testing.aatl.parser.values.CapabilityFulfillment;
import com.google.assistant.appactions.testing.aatl.parser.values.CapabilityIntent;
import com.google.assistant.appactions.testing.aatl.parser.values.ParsedShortcuts;
import com.google.assistant.appactions.testing.aatl.parser.values.Shortcut;
import java.io.StringReader;
import javax.xml.parsers.SAXParserFactory;
import org.junit.Test;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

public class XmltreeShortcutsActionsSchemaParserTest {

  /** Feeds a document's elements and attributes to the handler, as an xmltree reader would. */
  private static ParsedShortcuts parse(String xml) throws Exception {
    XmltreeShortcutsActionsSchemaParser handler = new XmltreeShortcutsActionsSchemaParser();
    handler.startParsing();
    SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(new StringReader(xml)),
        new DefaultHandler() {
          @Override
          public void startElement(String uri, String localName, String qName, Attributes atts) {
            handler.startElement(uri, qName, qName);
            for (int i = 0; i < atts.getLength(); i++) {
              String name = atts.getQName(i).replace("android:", "").replace("app:", "");
              handler.handleAttribute(uri, name, atts.getQName(i), atts.getValue(i),
                  ResourceValueType.TYPE_STRING);
            }
          }

          @Override
          public void endElement(String uri, String localName, String qName) {
            handler.endElement(uri, qName, "");
          }
        });
    handler.endParsing();
    return handler.getOutput();
  }

  private static ResourceValue text(String value) {
    return new ResourceValue(ResourceValueType.TYPE_STRING, value);
  }

  @Test
  public void aShortcutsFileBecomesCapabilitiesAndShortcuts() throws Exception {
    ParsedShortcuts parsed = parse(
        "<shortcuts>"
            + "<capability android:name=\"actions.intent.OPEN_APP_FEATURE\">"
            + "<intent android:action=\"android.intent.action.VIEW\" android:targetClass=\"a.Main\">"
            + "<parameter android:name=\"feature\" android:key=\"feature\"/>"
            + "<extra android:key=\"k\" android:value=\"v\"/>"
            + "</intent></capability>"
            + "<shortcut android:shortcutId=\"pay\" android:enabled=\"true\">"
            + "<capability-binding android:key=\"actions.intent.OPEN_APP_FEATURE\">"
            + "<parameter-binding android:key=\"feature\" android:value=\"pay\"/>"
            + "</capability-binding></shortcut>"
            + "</shortcuts>");

    assertTrue(parsed.parseExceptions().isEmpty());
    Capability capability = parsed.capabilityList().get(0);
    assertEquals(text("actions.intent.OPEN_APP_FEATURE"), capability.name().get());
    CapabilityFulfillment fulfillment = capability.capabilityFulfillmentList().get(0);
    assertEquals(CapabilityFulfillment.Kind.INTENT_FULFILLMENT, fulfillment.getFulfillmentKind());
    CapabilityIntent intent = fulfillment.intentFulfillment();
    assertEquals(zzajy.DEEPLINK, intent.fulfillmentMode().get());
    assertEquals(text("a.Main"), intent.targetClass().get());
    assertEquals(text("feature"), intent.capabilityParameterList().get(0).key().get());
    assertEquals(text("v"), intent.extraList().get(0).value().get());

    Shortcut shortcut = parsed.shortcutList().get(0);
    assertEquals(text("pay"), shortcut.shortcutId().get());
    assertEquals(text("pay"),
        shortcut.capabilityBindingList().get(0).parameterBinding().value().get());
  }

  @Test
  public void misplacedElementsAreReportedAndNotBuilt() throws Exception {
    // A shortcut inside a capability (a wrong child and a wrong parent), and a slice outside any
    // capability (a wrong parent).
    ParsedShortcuts parsed = parse(
        "<shortcuts><capability><shortcut/></capability><slice/></shortcuts>");

    assertEquals(3, parsed.parseExceptions().size());
    assertTrue(parsed.parseExceptions().get(0)
        instanceof ShortcutsParseExceptions.InvalidChildElementException);
    assertTrue(parsed.parseExceptions().get(1)
        instanceof ShortcutsParseExceptions.MissingParentElementException);
    assertTrue(parsed.parseExceptions().get(2)
        instanceof ShortcutsParseExceptions.MissingParentElementException);
    assertTrue(parsed.shortcutList().isEmpty());
    assertTrue(parsed.capabilityList().get(0).capabilityFulfillmentList().isEmpty());
  }

  @Test(expected = UnsupportedOperationException.class)
  public void aFulfillmentAnswersOnlyForItsOwnKind() throws Exception {
    ParsedShortcuts parsed = parse("<shortcuts><capability><slice/></capability></shortcuts>");
    parsed.capabilityList().get(0).capabilityFulfillmentList().get(0).appWidgetFulfillment();
  }
}
