/*
 * Builds a ParsedShortcuts value from a stream of XML events, as an XmltreeContentHandler that is
 * driven element by element. startParsing must come first; startElement then pushes each element
 * name onto openTagElements, checks where the element sits, and opens a builder for it.
 * handleAttribute routes each attribute to the builder of the element on top of that stack, and
 * endElement pops the name, builds the finished value, hands it to the enclosing builder and
 * clears the field. Which builder fields are non-null is the parser's whole record of its
 * position, and structural errors are added to parsedShortcutsBuilder as parse exceptions instead
 * of being thrown.
 */
package com.google.assistant.appactions.testing.aatl.parser;

import com.google.android.gms.internal.aatl.zzajy;
import com.google.common.collect.ImmutableSet;
import com.google.assistant.appactions.testing.aatl.parser.exception.ShortcutsParseExceptions;
import com.google.assistant.appactions.testing.aatl.parser.utils.ResourceValue;
import com.google.assistant.appactions.testing.aatl.parser.utils.ResourceValueType;
import com.google.assistant.appactions.testing.aatl.parser.values.AppSearchCorpusMetadata;
import com.google.assistant.appactions.testing.aatl.parser.values.Capability;
import com.google.assistant.appactions.testing.aatl.parser.values.CapabilityAppWidget;
import com.google.assistant.appactions.testing.aatl.parser.values.CapabilityBinding;
import com.google.assistant.appactions.testing.aatl.parser.values.CapabilityFulfillment;
import com.google.assistant.appactions.testing.aatl.parser.values.CapabilityIntent;
import com.google.assistant.appactions.testing.aatl.parser.values.CapabilityParameter;
import com.google.assistant.appactions.testing.aatl.parser.values.CapabilityParameterData;
import com.google.assistant.appactions.testing.aatl.parser.values.CapabilityService;
import com.google.assistant.appactions.testing.aatl.parser.values.DynamicEntityFulfillment;
import com.google.assistant.appactions.testing.aatl.parser.values.DynamicEntitySetReference;
import com.google.assistant.appactions.testing.aatl.parser.values.ParameterBinding;
import com.google.assistant.appactions.testing.aatl.parser.values.ParsedShortcuts;
import com.google.assistant.appactions.testing.aatl.parser.values.Shortcut;
import com.google.assistant.appactions.testing.aatl.parser.values.ShortcutExtra;
import com.google.assistant.appactions.testing.aatl.parser.values.ShortcutFulfillment;
import com.google.assistant.appactions.testing.aatl.parser.values.ShortcutIntent;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Optional;

import unnamed.TextUtils2;

/** Parses a shortcuts XML document into {@link ParsedShortcuts}. */
public class XmltreeShortcutsActionsSchemaParser
    implements XmltreeContentHandler<ParsedShortcuts> {

  /**
   * Element names, compared with the localName given to startElement and endElement, and with the
   * top of the stack in handleAttribute; no namespace is checked.
   */
  private static final String SHORTCUTS_TAG_NAME = "shortcuts";
  private static final String DYNAMIC_ENTITY_SET_REFERENCE_TAG_NAME = "entity-set-reference";
  private static final String APP_SEARCH_TAG_NAME = "appsearch";
  private static final String SHORTCUT_TAG_NAME = "shortcut";
  private static final String CAPABILITY_TAG_NAME = "capability";
  private static final String INTENT_TAG_NAME = "intent";
  private static final String DATA_TAG_NAME = "data";
  private static final String CAPABILITY_BINDING_TAG_NAME = "capability-binding";
  private static final String APP_WIDGET_TAG_NAME = "app-widget";
  private static final String ACTIONS_SERVICE_TAG_NAME = "service";
  private static final String SHORTCUT_FULFILLMENT_TAG_NAME = "shortcut-fulfillment";
  private static final String EXTRA_TAG_NAME = "extra";
  private static final String DYNAMIC_ENTITY_FULFILLMENT_TAG_NAME = "entity-fulfillment";
  private static final String PARAMETER_TAG_NAME = "parameter";
  private static final String SLICE_TAG_NAME = "slice";
  private static final String URL_TEMPLATE_TAG_NAME = "url-template";
  private static final String PARAMETER_BINDING_TAG_NAME = "parameter-binding";

  /**
   * Attribute names read from an <appsearch> element; each maps to one setter on
   * appSearchCorpusMetadataBuilder.
   */
  private static final String APP_SEARCH_SCHEMA_TYPE_ATTR_NAME = "schema-type";
  private static final String APP_SEARCH_NAMESPACE_ATTR_NAME = "namespace";
  private static final String APP_SEARCH_DATABASE_ATTR_NAME = "database";

  /**
   * The data attribute of an <intent> or <slice>, distinct from the <data> element named by
   * DATA_TAG_NAME, which only counts inside a capability.
   */
  private static final String DATA_ATTR_NAME = "data";

  private static final String ACTION_ATTR_NAME = "action";
  private static final String TARGET_CLASS_ATTR_NAME = "targetClass";
  private static final String TARGET_PACKAGE_ATTR_NAME = "targetPackage";
  private static final String ID_ATTR_NAME = "identifier";
  private static final String MIME_TYPE_ATTR_NAME = "mimeType";

  private static final String NAME_ATTR_NAME = "name";

  /**
   * Both query pattern attributes are accepted on <capability>; each is stored as given, and
   * nothing here requires one or forbids both.
   */
  private static final String QUERY_PATTERNS_ATTR = "queryPatterns";
  private static final String QUERY_PATTERNS_ID_ATTR = "queryPatternsId";

  private static final String SHORTCUT_ID_ATTR_NAME = "shortcutId";
  private static final String SHORTCUT_SHORT_LABEL_ATTR_NAME = "shortcutShortLabel";
  private static final String SHORTCUT_LONG_LABEL_ATTR_NAME = "shortcutLongLabel";
  private static final String ENABLED_ATTR_NAME = "enabled";

  private static final String KEY_ATTR_NAME = "key";

  private static final String VALUE_ATTR_NAME = "value";

  /**
   * Parameter flags; like every attribute they are stored as ResourceValue objects, so no boolean
   * parsing happens in this class.
   */
  private static final String SHORTCUT_MATCH_REQUIRED_ATTR_NAME = "shortcutMatchRequired";
  private static final String ENTITY_MATCH_REQUIRED_ATTR_NAME = "entityMatchRequired";
  private static final String REQUIRED_ATTR_NAME = "required";
  private static final String PROHIBITED_ATTR_NAME = "prohibited";

  private static final String PATH_PATTERN_ATTR_NAME = "pathPattern";

  private static final String SUPPORTS_FOREGROUND_APP_INTERACTION_ATTR_NAME =
      "supportsForegroundAppInteraction";
  /**
   * Tag names that startElement and endElement skip while no capability is open, so a <data>
   * elsewhere in the file neither opens dataBuilder nor reports an error.
   */
  private static final ImmutableSet<String> GENERIC_TAGS_USED_BY_CAPABILITY =
      ImmutableSet.of("data");

  /**
   * This and the next three strings are not tags but the alternatives text put into a parse
   * exception when an element may appear under several parents.
   */
  private static final String SLICE_OR_INTENT_TAG = "(<intent> | <slice>)";

  private static final String SHORTCUT_OR_DYNAMIC_ENTITY_SET_REFERENCE_TAG =
      "(<shortcut> | <entity-set>)";

  private static final String EXTRA_PARENTS =
      "(<intent> | <shortcut> | <app-widget> | <service> | <entity-fulfillment>)";

  private static final String PARAMETER_PARENTS =
      "(<intent> | <slice> | <shortcut-fulfillment> | <app-widget> | <service> | <entity-fulfillment>)";

  /**
   * Element stack of the XML that at each startElement the current element is added, and removed at
   * each endElement.
   */
  private Deque<String> openTagElements;

  /**
   * One builder per element kind; a non-null field means that element is open. Because there is a
   * single field per kind, an element cannot nest inside another of the same kind, and
   * startElement reports the attempt.
   */
  private DynamicEntitySetReference.Builder dynamicEntitySetReferenceBuilder = null;
  private DynamicEntityFulfillment.Builder dynamicEntityFulfillmentBuilder = null;
  private AppSearchCorpusMetadata.Builder appSearchCorpusMetadataBuilder = null;

  /**
   * Root result builder, created in the constructor and never cleared; every finished shortcut,
   * capability and entity-set reference and every parse exception is added to it.
   */
  private ParsedShortcuts.Builder parsedShortcutsBuilder = null;
  private Shortcut.Builder shortcutBuilder = null;
  private ShortcutIntent.Builder shortcutIntentBuilder = null;
  private Capability.Builder capabilityBuilder = null;
  private CapabilityAppWidget.Builder capabilityAppWidgetBuilder = null;
  private CapabilityService.Builder capabilityActionsServiceBuilder = null;
  private CapabilityIntent.Builder capabilityIntentBuilder = null;
  private ShortcutFulfillment.Builder shortcutFulfillmentBuilder = null;
  private CapabilityParameter.Builder capabilityParameterBuilder = null;
  private CapabilityBinding.Builder capabilityBindingBuilder = null;
  private ParameterBinding.Builder parameterBindingBuilder = null;
  private ShortcutExtra.Builder shortcutExtraBuilder = null;
  /**
   * Obtained from capabilityParameterBuilder.dataBuilder() rather than created fresh, so
   * endElement adds nothing for <data> and only clears this field.
   */
  private CapabilityParameterData.Builder dataBuilder = null;

  @Override
  public void startParsing() {
    // startElement, endElement and handleAttribute all use this deque, which is null until this
    // runs. Each call starts an empty stack, while parsedShortcutsBuilder keeps whatever earlier
    // documents added.
    openTagElements = new ArrayDeque<>();
  }

  /** Constructs a parser that parses shortcuts XML. */
  public XmltreeShortcutsActionsSchemaParser(Optional<String> packageName) {
    // Only the result builder is set up here; the tag stack waits for startParsing, so one
    // instance gathers output from every document it handles.
    this.parsedShortcutsBuilder = ParsedShortcuts.builder();
  }

  public XmltreeShortcutsActionsSchemaParser() {
    // Delegates with an empty Optional, so both constructors set up the same state.
    this(Optional.empty());
  }

  @Override
  public void handleAttribute(
      String uri, String localName, String qName, String value, ResourceValueType resourceType) {
    // We will construct a ResourceValue instance with all the information we parsed.
    ResourceValue resourceValue = new ResourceValue(resourceType, value);

    // The attribute belongs to the innermost open element, which startElement pushed at the head
    // of the deque. With no element open, peekFirst returns null and a switch on a null String
    // throws NullPointerException, so attributes must arrive between an element's start and end.
    String tagName = openTagElements.peekFirst();
    switch (tagName) {
      // The root and <entity-set-reference> have no attributes that the result keeps, so theirs
      // are ignored.
      case SHORTCUTS_TAG_NAME:
        break;
      case DYNAMIC_ENTITY_SET_REFERENCE_TAG_NAME:
        break;
      case APP_SEARCH_TAG_NAME:
        // A null builder means startElement rejected this element, or for <appsearch> found no
        // accepted entity-set reference; the attributes are then dropped, and any error was
        // already recorded at the start tag. The same guard heads each case below.
        if (appSearchCorpusMetadataBuilder == null) {
          break;
        }
        // Attribute names not listed in a case are ignored without any exception; this holds for
        // every element in this switch.
        switch (localName) {
          case APP_SEARCH_SCHEMA_TYPE_ATTR_NAME:
            appSearchCorpusMetadataBuilder.setSchemaType(resourceValue);
            break;
          case APP_SEARCH_NAMESPACE_ATTR_NAME:
            appSearchCorpusMetadataBuilder.setAppSearchNamespace(resourceValue);
            break;
          case APP_SEARCH_DATABASE_ATTR_NAME:
            appSearchCorpusMetadataBuilder.setDatabase(resourceValue);
            break;
        }
        break;
      case SHORTCUT_TAG_NAME:
        if (shortcutBuilder == null) {
          break;
        }
        switch (localName) {
          case SHORTCUT_ID_ATTR_NAME:
            shortcutBuilder.setShortcutId(resourceValue);
            break;
          case SHORTCUT_SHORT_LABEL_ATTR_NAME:
            shortcutBuilder.setShortLabel(resourceValue);
            break;
          case SHORTCUT_LONG_LABEL_ATTR_NAME:
            shortcutBuilder.setLongLabel(resourceValue);
            break;
          case ENABLED_ATTR_NAME:
            shortcutBuilder.setEnabled(resourceValue);
            break;
        }
        break;
      case CAPABILITY_TAG_NAME:
        if (capabilityBuilder == null) {
          break;
        }
        switch (localName) {
          case NAME_ATTR_NAME:
            capabilityBuilder.setName(resourceValue);
            break;
          case QUERY_PATTERNS_ATTR:
            capabilityBuilder.setQueryPatterns(resourceValue);
            break;
          case QUERY_PATTERNS_ID_ATTR:
            capabilityBuilder.setQueryPatternsId(resourceValue);
            break;
        }
        break;
      case CAPABILITY_BINDING_TAG_NAME:
        if (capabilityBindingBuilder == null) {
          break;
        }
        switch (localName) {
          case KEY_ATTR_NAME:
            capabilityBindingBuilder.setCapabilityName(resourceValue);
            break;
          case VALUE_ATTR_NAME:
            capabilityBindingBuilder.setValue(resourceValue);
            break;
        }
        break;
      case EXTRA_TAG_NAME:
        if (shortcutExtraBuilder == null) {
          break;
        }
        switch (localName) {
          // Either key or name fills the extra's key.
          case KEY_ATTR_NAME:
          case NAME_ATTR_NAME:
            shortcutExtraBuilder.setKey(resourceValue);
            break;
          case VALUE_ATTR_NAME:
            shortcutExtraBuilder.setValue(resourceValue);
            break;
        }
        break;
      case PARAMETER_BINDING_TAG_NAME:
        if (parameterBindingBuilder == null) {
          break;
        }
        switch (localName) {
          case KEY_ATTR_NAME:
            parameterBindingBuilder.setParameterName(resourceValue);
            break;
          case VALUE_ATTR_NAME:
            parameterBindingBuilder.setValue(resourceValue);
            break;
        }
        break;
      case APP_WIDGET_TAG_NAME:
        if (capabilityAppWidgetBuilder == null) {
          break;
        }
        switch (localName) {
          case TARGET_CLASS_ATTR_NAME:
            capabilityAppWidgetBuilder.setTargetClass(resourceValue);
            break;
          case ID_ATTR_NAME:
            capabilityAppWidgetBuilder.setId(resourceValue);
            break;
        }
        break;
      case ACTIONS_SERVICE_TAG_NAME:
        if (capabilityActionsServiceBuilder == null) {
          break;
        }
        switch (localName) {
          case ID_ATTR_NAME:
            capabilityActionsServiceBuilder.setId(resourceValue);
            break;
          case NAME_ATTR_NAME:
            capabilityActionsServiceBuilder.setName(resourceValue);
            break;
        }
        break;
      // <data> only reaches this case with a capability open; outside one, startElement returned
      // early and dataBuilder stayed null, so the guard drops its attributes.
      case DATA_TAG_NAME:
        if (dataBuilder == null) {
          break;
        }
        switch (localName) {
          case PATH_PATTERN_ATTR_NAME:
            dataBuilder.setPathPattern(resourceValue);
            break;
        }
        break;
      case PARAMETER_TAG_NAME:
        if (capabilityParameterBuilder == null) {
          break;
        }
        switch (localName) {
          case KEY_ATTR_NAME:
            capabilityParameterBuilder.setKey(resourceValue);
            break;
          case NAME_ATTR_NAME:
            capabilityParameterBuilder.setName(resourceValue);
            break;
          case MIME_TYPE_ATTR_NAME:
            capabilityParameterBuilder.setMimeType(resourceValue);
            break;
          case REQUIRED_ATTR_NAME:
            capabilityParameterBuilder.setRequired(resourceValue);
            break;
          case SHORTCUT_MATCH_REQUIRED_ATTR_NAME:
            capabilityParameterBuilder.setShortcutMatchRequired(resourceValue);
            break;
          case ENTITY_MATCH_REQUIRED_ATTR_NAME:
            capabilityParameterBuilder.setEntityMatchRequired(resourceValue);
            break;
          case PROHIBITED_ATTR_NAME:
            capabilityParameterBuilder.setProhibited(resourceValue);
            break;
        }
        break;
      case SLICE_TAG_NAME:
      case INTENT_TAG_NAME:
        // <slice> and <intent> share one case. A capability intent is tried first and is the only
        // one to take supportsForegroundAppInteraction; otherwise a shortcut intent gets the
        // remaining attributes. startElement refuses a shortcut inside a capability and the
        // reverse, so normally only one of the two builders is set.
        if (capabilityIntentBuilder != null) {
          switch (localName) {
            case ACTION_ATTR_NAME:
              capabilityIntentBuilder.setAction(resourceValue);
              break;
            case TARGET_CLASS_ATTR_NAME:
              capabilityIntentBuilder.setTargetClass(resourceValue);
              break;
            case TARGET_PACKAGE_ATTR_NAME:
              capabilityIntentBuilder.setTargetPackage(resourceValue);
              break;
            case ID_ATTR_NAME:
              capabilityIntentBuilder.setId(resourceValue);
              break;
            case SUPPORTS_FOREGROUND_APP_INTERACTION_ATTR_NAME:
              capabilityIntentBuilder.setSupportsForegroundAppInteraction(resourceValue);
              break;
            case DATA_ATTR_NAME:
              capabilityIntentBuilder.setData(resourceValue);
              break;
          }
        } else if (shortcutIntentBuilder != null) {
          switch (localName) {
            case ACTION_ATTR_NAME:
              shortcutIntentBuilder.setAction(resourceValue);
              break;
            case TARGET_CLASS_ATTR_NAME:
              shortcutIntentBuilder.setTargetClass(resourceValue);
              break;
            case TARGET_PACKAGE_ATTR_NAME:
              shortcutIntentBuilder.setTargetPackage(resourceValue);
              break;
            case ID_ATTR_NAME:
              shortcutIntentBuilder.setId(resourceValue);
              break;
            case DATA_ATTR_NAME:
              shortcutIntentBuilder.setData(resourceValue);
              break;
          }
        }
        break;
      case URL_TEMPLATE_TAG_NAME:
        // <url-template> has no builder of its own; its value attribute is written straight onto
        // the enclosing capability intent or slice, so a url-template with no capability intent
        // open changes nothing.
        if (capabilityIntentBuilder == null) {
          break;
        }
        switch (localName) {
          case VALUE_ATTR_NAME:
            capabilityIntentBuilder.setUrlTemplate(resourceValue);
            break;
        }
        break;
      // Unknown elements are allowed; their attributes are ignored.
      default:
        break;
    }
  }

  /**
   * Element text and comments carry nothing the result uses, so both are discarded.
   */
  @Override
  public void handleText(String value) {}

  @Override
  public void handleComment(String value) {}

  /**
   * Namespace errors reported by the driver are neither thrown nor added as parse exceptions.
   */
  @Override
  public void handleNamespaceUriError(String s1, String s2) {}

  @Override
  public void handleNamespacePrefixError(String s1, String s2) {}

  @Override
  public void startElement(String uri, String localName, String qName) {
    // The parent is read before the push, since after addFirst the head would be this element
    // itself. An empty string marks the document root, which is how the <shortcuts> check below
    // tells a top-level element apart.
    String parentTagName = openTagElements.isEmpty() ? "" : openTagElements.peek();
    boolean legalChildElement = false;
    boolean legalParentElement = false;
    // The name is pushed even for tags that are later skipped or rejected, because endElement pops
    // unconditionally; this keeps the stack balanced across every start and end pair.
    openTagElements.addFirst(localName);
    // Outside a capability, tags that are only used by capabilities are ignored.
    if (capabilityBuilder == null && GENERIC_TAGS_USED_BY_CAPABILITY.contains(localName)) {
      return;
    }

    // Each case follows one pattern: test that this kind is not already open (child check) and
    // that the right parent is open (parent check), record an exception for each failure, and
    // create the builder only when both pass. A rejected element leaves its field null, so its
    // attributes are ignored and its children usually fail their own parent check.
    switch (localName) {
      case SHORTCUTS_TAG_NAME:
        // Legal only as the outermost element: a <shortcuts> inside <shortcut> sees parentTagName
        // "shortcut", not empty, and is reported. Nothing is opened, as parsedShortcutsBuilder
        // already exists.
        checkChild(parentTagName.isEmpty(), tag(SHORTCUTS_TAG_NAME), tag(parentTagName));
        break;
      case DYNAMIC_ENTITY_SET_REFERENCE_TAG_NAME:
        // False means a reference is already open, i.e. this one is nested inside another.
        legalChildElement = (dynamicEntitySetReferenceBuilder == null);
        checkChild(
            legalChildElement, tag(DYNAMIC_ENTITY_SET_REFERENCE_TAG_NAME), tag(localName));
        // Here and for <shortcut> and <capability> the parent test uses the direct parent name, so
        // these must sit immediately under <shortcuts>.
        legalParentElement = parentTagName.equals(SHORTCUTS_TAG_NAME);
        checkParent(legalParentElement, tag(SHORTCUTS_TAG_NAME), tag(localName));
        if (legalChildElement & legalParentElement) {
          // Sets the builder to hold the subsequent tags under dynamic-entity-reference.
          dynamicEntitySetReferenceBuilder = DynamicEntitySetReference.builder();
        }
        break;
      case APP_SEARCH_TAG_NAME:
        legalChildElement = appSearchCorpusMetadataBuilder == null;
        checkChild(legalChildElement, tag(APP_SEARCH_TAG_NAME), tag(localName));
        legalParentElement = parentTagName.equals(DYNAMIC_ENTITY_SET_REFERENCE_TAG_NAME);
        checkParent(
            legalParentElement, tag(DYNAMIC_ENTITY_SET_REFERENCE_TAG_NAME), tag(localName));
        // <appsearch> must be the direct child of <entity-set-reference>; the extra null test
        // covers a reference that was itself rejected, whose builder is null although the tag name
        // matches. The metadata builder is taken from the reference builder, not attached at the
        // end tag.
        if ((legalChildElement & legalParentElement) && dynamicEntitySetReferenceBuilder != null) {
          appSearchCorpusMetadataBuilder = dynamicEntitySetReferenceBuilder.appSearchCorpusMetadataBuilder();
        }
        break;
      case SHORTCUT_TAG_NAME:
        legalChildElement = shortcutBuilder == null;
        checkChild(legalChildElement, tag(SHORTCUT_TAG_NAME), tag(localName));
        // A shortcut is refused while a capability is open, and the <capability> case refuses
        // while a shortcut is open, so the two kinds never nest; each refusal adds its own
        // exception.
        boolean noOpenCapability = capabilityBuilder == null;
        checkChild(noOpenCapability, tag(CAPABILITY_TAG_NAME), tag(localName));
        // The non-short-circuit & and &= only combine flags already computed, so every failing
        // check has recorded its exception before the builder is decided.
        legalChildElement &= noOpenCapability;
        legalParentElement = parentTagName.equals(SHORTCUTS_TAG_NAME);
        checkParent(legalParentElement, tag(SHORTCUTS_TAG_NAME), tag(localName));
        if (legalChildElement & legalParentElement) {
          shortcutBuilder = Shortcut.builder();
        }
        break;
      case CAPABILITY_TAG_NAME:
        legalChildElement = capabilityBuilder == null;
        checkChild(legalChildElement, tag(CAPABILITY_TAG_NAME), tag(localName));
        boolean noOpenShortcut = shortcutBuilder == null;
        checkChild(noOpenShortcut, tag(SHORTCUT_TAG_NAME), tag(localName));
        legalChildElement &= noOpenShortcut;
        legalParentElement = parentTagName.equals(SHORTCUTS_TAG_NAME);
        checkParent(legalParentElement, tag(SHORTCUTS_TAG_NAME), tag(localName));
        if (legalChildElement & legalParentElement) {
          capabilityBuilder = Capability.builder();
        }
        break;
      case CAPABILITY_BINDING_TAG_NAME:
        legalChildElement = capabilityBindingBuilder == null;
        checkChild(legalChildElement, tag(CAPABILITY_BINDING_TAG_NAME), tag(localName));
        // Unlike the cases above, the parent test looks at open builders, not the direct parent
        // name, so a <capability-binding> anywhere below an accepted <shortcut> or
        // <entity-set-reference> passes.
        legalParentElement =
            (shortcutBuilder != null) || (dynamicEntitySetReferenceBuilder != null);
        checkParent(
            legalParentElement, SHORTCUT_OR_DYNAMIC_ENTITY_SET_REFERENCE_TAG, tag(localName));
        if (legalChildElement & legalParentElement) {
          capabilityBindingBuilder = CapabilityBinding.builder();
        }
        break;
      case EXTRA_TAG_NAME:
        legalChildElement = shortcutExtraBuilder == null;
        checkChild(legalChildElement, tag(EXTRA_TAG_NAME), tag(localName));
        // Any open capability intent, app widget, service, shortcut, shortcut intent or entity
        // fulfillment makes an <extra> legal, again judged by builder state rather than by the
        // direct parent.
        legalParentElement =
            capabilityIntentBuilder != null
                || capabilityAppWidgetBuilder != null
                || capabilityActionsServiceBuilder != null
                || (shortcutBuilder != null)
                || (shortcutIntentBuilder != null)
                || dynamicEntityFulfillmentBuilder != null;
        checkParent(legalParentElement, EXTRA_PARENTS, tag(localName));
        if (legalChildElement & legalParentElement) {
          shortcutExtraBuilder = ShortcutExtra.builder();
        }
        break;
      case SHORTCUT_FULFILLMENT_TAG_NAME:
        // Shortcut fulfillment, entity fulfillment, app widget and service each need an open
        // capability and an unopened field of their own kind; they do not check one another, so
        // several may be open at once.
        legalParentElement = (capabilityBuilder != null);
        checkParent(legalParentElement, tag(CAPABILITY_TAG_NAME), tag(localName));
        legalChildElement = (shortcutFulfillmentBuilder == null);
        checkChild(legalChildElement, tag(localName), tag(localName));
        if (legalChildElement & legalParentElement) {
          shortcutFulfillmentBuilder = ShortcutFulfillment.builder();
        }
        break;
      case DYNAMIC_ENTITY_FULFILLMENT_TAG_NAME:
        legalParentElement = (capabilityBuilder != null);
        checkParent(
            legalParentElement, tag(CAPABILITY_TAG_NAME),
            tag(DYNAMIC_ENTITY_FULFILLMENT_TAG_NAME));
        legalChildElement = dynamicEntityFulfillmentBuilder == null;
        checkChild(
            legalChildElement, tag(DYNAMIC_ENTITY_FULFILLMENT_TAG_NAME),
            tag(DYNAMIC_ENTITY_FULFILLMENT_TAG_NAME));
        if (legalChildElement & legalParentElement) {
          dynamicEntityFulfillmentBuilder = DynamicEntityFulfillment.builder();
        }
        break;
      case APP_WIDGET_TAG_NAME:
        legalParentElement = (capabilityBuilder != null);
        checkParent(legalParentElement, tag(CAPABILITY_TAG_NAME), tag(localName));
        legalChildElement = capabilityAppWidgetBuilder == null;
        checkChild(legalChildElement, tag(APP_WIDGET_TAG_NAME), tag(localName));
        if (legalChildElement & legalParentElement) {
          capabilityAppWidgetBuilder = CapabilityAppWidget.builder();
        }
        break;
      case ACTIONS_SERVICE_TAG_NAME:
        legalParentElement = (capabilityBuilder != null);
        checkParent(legalParentElement, tag(CAPABILITY_TAG_NAME), tag(localName));
        legalChildElement = capabilityActionsServiceBuilder == null;
        checkChild(legalChildElement, tag(ACTIONS_SERVICE_TAG_NAME), tag(localName));
        if (legalChildElement & legalParentElement) {
          capabilityActionsServiceBuilder = CapabilityService.builder();
        }
        break;
      case INTENT_TAG_NAME:
        // An <intent> directly under <capability> opens a capability intent in DEEPLINK mode and
        // directly under <shortcut> opens a shortcut intent; anywhere else both flags are set
        // true, nothing is opened and no exception is added.
        if (parentTagName.equals(CAPABILITY_TAG_NAME)) {
          legalParentElement = capabilityBuilder != null;
          checkParent(legalParentElement, tag(CAPABILITY_TAG_NAME), tag(localName));
          legalChildElement = capabilityIntentBuilder == null;
          checkChild(legalChildElement, SLICE_OR_INTENT_TAG, tag(INTENT_TAG_NAME));
          if (legalParentElement & legalChildElement) {
            capabilityIntentBuilder = CapabilityIntent.builder();
            capabilityIntentBuilder.setFulfillmentMode(zzajy.DEEPLINK);
          }
        } else {
          legalChildElement = true;
          legalParentElement = true;
        }
        // Trace for <shortcut><intent>: parentTagName is "shortcut", so the first branch is
        // skipped and the else sets both flags true; this branch then sets legalParentElement from
        // shortcutBuilder and, if the shortcut was accepted, creates shortcutIntentBuilder.
        if (parentTagName.equals(SHORTCUT_TAG_NAME)) {
          legalParentElement = shortcutBuilder != null;
          checkParent(legalParentElement, tag(SHORTCUT_TAG_NAME), tag(localName));
          if (legalChildElement & legalParentElement) {
            shortcutIntentBuilder = ShortcutIntent.builder();
          }
        }
        break;
      case SLICE_TAG_NAME:
        // <slice> shares capabilityIntentBuilder with <intent>, so a capability holds at most one
        // open slice or intent at a time; the fulfillment mode set below is what tells them apart.
        legalParentElement = capabilityBuilder != null;
        checkParent(legalParentElement, tag(CAPABILITY_TAG_NAME), tag(localName));
        legalChildElement = capabilityIntentBuilder == null;
        checkChild(legalChildElement, SLICE_OR_INTENT_TAG, tag(SLICE_TAG_NAME));
        if (legalParentElement & legalChildElement) {
          // Creates a Intent Capability and marks its fulfillment mode as SLICE.
          capabilityIntentBuilder = CapabilityIntent.builder();
          capabilityIntentBuilder.setFulfillmentMode(zzajy.SLICE);
        }
        break;
      case PARAMETER_TAG_NAME:
        // A parameter may sit in any of five open fulfillment builders. It is also refused while a
        // shortcut is open, and cannot nest inside another parameter.
        legalParentElement =
            dynamicEntityFulfillmentBuilder != null
                || capabilityIntentBuilder != null
                || capabilityAppWidgetBuilder != null
                || capabilityActionsServiceBuilder != null
                || shortcutFulfillmentBuilder != null;
        checkParent(legalParentElement, PARAMETER_PARENTS, tag(PARAMETER_TAG_NAME));
        legalChildElement = shortcutBuilder == null;
        checkChild(legalChildElement, tag(SHORTCUT_TAG_NAME), tag(localName));
        boolean noOpenParameter = capabilityParameterBuilder == null;
        checkChild(noOpenParameter, tag(PARAMETER_TAG_NAME), tag(PARAMETER_TAG_NAME));
        legalChildElement &= noOpenParameter;
        if (legalParentElement & legalChildElement) {
          capabilityParameterBuilder = CapabilityParameter.builder();
        }
        break;
      case DATA_TAG_NAME:
        // <data> needs an open parameter; reaching this case already implies an open capability
        // because of the early return above.
        legalParentElement = capabilityParameterBuilder != null;
        checkParent(legalParentElement, tag(PARAMETER_TAG_NAME), tag(localName));
        legalChildElement = dataBuilder == null;
        checkChild(legalChildElement, tag(DATA_TAG_NAME), tag(localName));
        if (legalParentElement & legalChildElement) {
          dataBuilder = capabilityParameterBuilder.dataBuilder();
        }
        break;
      case URL_TEMPLATE_TAG_NAME:
        // <url-template> opens no builder and only validates: it is refused inside a shortcut
        // intent and needs an open capability intent or slice. With two templates under one
        // <intent>, handleAttribute sets urlTemplate for the first, so the second start finds it
        // present and adds an InvalidChildElementException.
        legalChildElement = shortcutIntentBuilder == null;
        checkChild(legalChildElement, tag(INTENT_TAG_NAME), tag(localName));
        legalParentElement = capabilityIntentBuilder != null;
        checkParent(legalParentElement, SLICE_OR_INTENT_TAG, tag(localName));
        if (legalChildElement & legalParentElement) {
          legalChildElement = !capabilityIntentBuilder.urlTemplate().isPresent();
          checkChild(legalChildElement, tag(URL_TEMPLATE_TAG_NAME), tag(localName));
        }
        break;
      case PARAMETER_BINDING_TAG_NAME:
        // The parameter binding builder is handed out by the open capability binding, so
        // endElement attaches nothing and only clears the field.
        legalChildElement = parameterBindingBuilder == null;
        checkChild(legalChildElement, tag(PARAMETER_BINDING_TAG_NAME), tag(localName));
        legalParentElement = capabilityBindingBuilder != null;
        checkParent(legalParentElement, tag(CAPABILITY_BINDING_TAG_NAME), tag(localName));
        if (legalChildElement & legalParentElement) {
          parameterBindingBuilder = capabilityBindingBuilder.parameterBindingBuilder();
        }
        break;
      default:
        break;
    }
  }

  @Override
  public void endElement(String namespace, String localName, String prefix) {
    // Popping first mirrors startElement, which pushed before its own early return; without it
    // every later attribute would be routed to the wrong element.
    openTagElements.removeFirst();

    // Outside a capability, tags that are only used by capabilities are ignored.
    if (capabilityBuilder == null && GENERIC_TAGS_USED_BY_CAPABILITY.contains(localName)) {
      return;
    }

    switch (localName) {
      case SHORTCUTS_TAG_NAME:
        break;
      case DYNAMIC_ENTITY_SET_REFERENCE_TAG_NAME:
        // Each closing case builds only when its builder exists, meaning startElement accepted the
        // element, then clears the field so a later element of the same kind can open. A rejected
        // element therefore adds nothing to the result.
        if (parsedShortcutsBuilder != null && dynamicEntitySetReferenceBuilder != null) {
          parsedShortcutsBuilder.addDynamicEntitySetReference(
              dynamicEntitySetReferenceBuilder.build());
        }
        dynamicEntitySetReferenceBuilder = null;
        break;
      case APP_SEARCH_TAG_NAME:
        // The metadata builder came from the reference builder, so clearing the field is enough.
        appSearchCorpusMetadataBuilder = null;
        break;
      case SHORTCUT_TAG_NAME:
        if (parsedShortcutsBuilder != null && shortcutBuilder != null) {
          parsedShortcutsBuilder.addShortcut(shortcutBuilder.build());
        }
        shortcutBuilder = null;
        break;
      case CAPABILITY_TAG_NAME:
        if (parsedShortcutsBuilder != null && capabilityBuilder != null) {
          parsedShortcutsBuilder.addCapability(capabilityBuilder.build());
        }
        capabilityBuilder = null;
        break;
      case CAPABILITY_BINDING_TAG_NAME:
        // A binding inside a shortcut goes to the shortcut, otherwise to the open entity-set
        // reference; the field is cleared either way.
        if (shortcutBuilder != null && capabilityBindingBuilder != null) {
          shortcutBuilder.addCapabilityBinding(capabilityBindingBuilder.build());
        } else if (dynamicEntitySetReferenceBuilder != null && capabilityBindingBuilder != null) {
          dynamicEntitySetReferenceBuilder.addCapabilityBinding(capabilityBindingBuilder.build());
        }
        capabilityBindingBuilder = null;
        break;
      case PARAMETER_BINDING_TAG_NAME:
        parameterBindingBuilder = null;
        break;
      case EXTRA_TAG_NAME:
        // The first open holder in this order receives the extra, and inner holders are tested
        // before outer ones: for <shortcut><intent><extra>, both shortcutIntentBuilder and
        // shortcutBuilder are set, and the extra goes to the intent.
        if (shortcutExtraBuilder != null) {
          if (shortcutIntentBuilder != null) {
            shortcutIntentBuilder.addExtra(shortcutExtraBuilder.build());
          } else if (shortcutBuilder != null) {
            shortcutBuilder.addExtra(shortcutExtraBuilder.build());
          } else if (dynamicEntityFulfillmentBuilder != null) {
            dynamicEntityFulfillmentBuilder.addExtra(shortcutExtraBuilder.build());
          } else if (capabilityIntentBuilder != null) {
            capabilityIntentBuilder.addExtra(shortcutExtraBuilder.build());
          } else if (capabilityAppWidgetBuilder != null) {
            capabilityAppWidgetBuilder.addExtra(shortcutExtraBuilder.build());
          } else if (capabilityActionsServiceBuilder != null) {
            capabilityActionsServiceBuilder.addExtra(shortcutExtraBuilder.build());
          }
        }
        shortcutExtraBuilder = null;
        break;
      // Each fulfillment kind is wrapped by its own CapabilityFulfillment factory and added to the
      // open capability in the order the elements close.
      case SHORTCUT_FULFILLMENT_TAG_NAME:
        if (capabilityBuilder != null && shortcutFulfillmentBuilder != null) {
          capabilityBuilder.addCapabilityFulfillment(
              CapabilityFulfillment.ofShortcutFulfillment(shortcutFulfillmentBuilder.build()));
        }
        shortcutFulfillmentBuilder = null;
        break;
      case DYNAMIC_ENTITY_FULFILLMENT_TAG_NAME:
        if (capabilityBuilder != null && dynamicEntityFulfillmentBuilder != null) {
          capabilityBuilder.addCapabilityFulfillment(
              CapabilityFulfillment.ofDynamicEntityFulfillment(dynamicEntityFulfillmentBuilder.build()));
        }
        dynamicEntityFulfillmentBuilder = null;
        break;
      case APP_WIDGET_TAG_NAME:
        if (capabilityBuilder != null && capabilityAppWidgetBuilder != null) {
          capabilityBuilder.addCapabilityFulfillment(
              CapabilityFulfillment.ofAppWidgetFulfillment(capabilityAppWidgetBuilder.build()));
        }
        capabilityAppWidgetBuilder = null;
        break;
      case DATA_TAG_NAME:
        dataBuilder = null;
        break;
      case ACTIONS_SERVICE_TAG_NAME:
        if (capabilityBuilder != null && capabilityActionsServiceBuilder != null) {
          capabilityBuilder.addCapabilityFulfillment(
              CapabilityFulfillment.ofServiceFulfillment(capabilityActionsServiceBuilder.build()));
        }
        capabilityActionsServiceBuilder = null;
        break;
      case INTENT_TAG_NAME:
        // A closing <intent> attaches to a shortcut first, else to a capability. Unlike <slice>
        // below, a builder is cleared only when it was consumed, so an intent that matched neither
        // leaves the fields as they were.
        if (shortcutIntentBuilder != null && shortcutBuilder != null) {
          shortcutBuilder.setShortcutIntent(shortcutIntentBuilder.build());
          shortcutIntentBuilder = null;
        } else if (capabilityBuilder != null && capabilityIntentBuilder != null) {
          capabilityBuilder.addCapabilityFulfillment(
              CapabilityFulfillment.ofIntentFulfillment(capabilityIntentBuilder.build()));
          capabilityIntentBuilder = null;
        }
        break;
      case SLICE_TAG_NAME:
        if (capabilityBuilder != null && capabilityIntentBuilder != null) {
          capabilityBuilder.addCapabilityFulfillment(
              CapabilityFulfillment.ofIntentFulfillment(capabilityIntentBuilder.build()));
        }
        // Slice and capability intent share the builder and the same wrapper; only the fulfillment
        // mode set at the start tag differs.
        capabilityIntentBuilder = null;
        break;
      case PARAMETER_TAG_NAME:
        // As with extras, the parameter goes to the first open holder in this order, and is
        // dropped when none is open or the parameter was rejected.
        if (capabilityIntentBuilder != null && capabilityParameterBuilder != null) {
          capabilityIntentBuilder.addCapabilityParameter(capabilityParameterBuilder.build());
        } else if (capabilityAppWidgetBuilder != null && capabilityParameterBuilder != null) {
          capabilityAppWidgetBuilder.addCapabilityParameter(capabilityParameterBuilder.build());
        } else if (capabilityActionsServiceBuilder != null && capabilityParameterBuilder != null) {
          capabilityActionsServiceBuilder.addCapabilityParameter(capabilityParameterBuilder.build());
        } else if (shortcutFulfillmentBuilder != null && capabilityParameterBuilder != null) {
          shortcutFulfillmentBuilder.addCapabilityParameter(capabilityParameterBuilder.build());
        } else if (dynamicEntityFulfillmentBuilder != null && capabilityParameterBuilder != null) {
          dynamicEntityFulfillmentBuilder.addCapabilityParameter(capabilityParameterBuilder.build());
        }
        capabilityParameterBuilder = null;
        break;
      default:
        break;
    }
  }

  /**
   * Nothing to finish: values are built as each element closes, and getOutput does the final
   * build.
   */
  @Override
  public void endParsing() {}

  /** Returns ParsedShortcuts instance. */
  @Override
  public ParsedShortcuts getOutput() {
    // Builds everything gathered so far, parse exceptions included; an element still open, such as
    // an unclosed <shortcut>, is missing because it is only added at its end tag.
    return parsedShortcutsBuilder.build();
  }

  /**
   * Records an InvalidChildElementException instead of throwing, so parsing goes on and all
   * problems are reported together; returns its input so a call can also serve as a condition.
   */
  private boolean checkChild(boolean isChildCorrect, String expectedChildTag, String parentTag) {
    if (!isChildCorrect) {
      parsedShortcutsBuilder.addParseException(
          new ShortcutsParseExceptions.InvalidChildElementException(expectedChildTag, parentTag));
    }
    return isChildCorrect;
  }

  /**
   * Same as checkChild but records a MissingParentElementException.
   */
  private boolean checkParent(boolean isParentCorrect, String expectedParentTag, String childTag) {
    if (!isParentCorrect) {
      parsedShortcutsBuilder.addParseException(
          new ShortcutsParseExceptions.MissingParentElementException(expectedParentTag, childTag));
    }
    return isParentCorrect;
  }

  /**
   * Puts the name between "<" and ">" for the text of parse exceptions, matching the form of the
   * alternatives strings such as EXTRA_PARENTS.
   */
  private static String tag(String tName) {
    return TextUtils2.concatThree("<", tName, ">");
  }

  @Override
  @Deprecated
  public final void handleAttribute(
      String uri,
      String localName,
      String qName,
      String value,
      String ignored,
      ResourceValueType resourceType) {
    // Drops the extra string argument and forwards to the five-argument handleAttribute, so both
    // entry points route attributes the same way.
    handleAttribute(uri, localName, qName, value, resourceType);
  }
}
