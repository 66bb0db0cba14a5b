/*
 * Builds, once when the class loads, a static table that maps CSS property names to descriptors
 * read from five bundled XML resources, one per CSS version or vendor table. The static
 * initializer reads each resource into a per-file map from name to element, merges those maps into
 * a map from name to a list of (element, version) pairs, and then builds one descriptor per name.
 * Each descriptor's value tree is built recursively from the nested XML elements. getDescriptor
 * falls back from vendor-prefixed and hack-prefixed names to the base name, and the other public
 * methods list names or gather value strings. The shared static map is written only during the
 * static initializer.
 */
package com.intellij.psi.css.impl.util.table;

import com.google.common.io.Closeables;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.JDOMUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssPropertyDescriptor;
import com.intellij.psi.css.CssPropertyInfo;
import com.intellij.psi.css.impl.CssTermTypes;
import com.intellij.psi.css.impl.util.CssDocumentationProvider;
import com.intellij.psi.css.impl.util.completion.AngleUserLookup;
import com.intellij.psi.css.impl.util.completion.AttrUserLookup;
import com.intellij.psi.css.impl.util.completion.CounterUserLookup;
import com.intellij.psi.css.impl.util.completion.FrequencyUserLookup;
import com.intellij.psi.css.impl.util.completion.IntegerUserLookup;
import com.intellij.psi.css.impl.util.completion.LengthUserLookup;
import com.intellij.psi.css.impl.util.completion.PercentageUserLookup;
import com.intellij.psi.css.impl.util.completion.ResolutionUserLookup;
import com.intellij.psi.css.impl.util.completion.ShapeUserLookup;
import com.intellij.psi.css.impl.util.completion.TimeUserLookup;
import com.intellij.psi.css.impl.util.completion.UriUserLookup;
import com.intellij.util.ArrayUtil;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.xml.util.ColorSampleLookupValue;

import gnu.trove.THashMap;
import gnu.trove.THashSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CssElementDescriptorFactory {
  private static final Logger LOG = Logger.getInstance("#com.intellij.psi.css.impl.util.table.CssElementDescriptorFactory");

  /**
   * startsWith checks these prefixes in this order. No entry is a prefix of another, so at most
   * one entry can match a given name.
   */
  @NonNls private static final String[] VENDOR_SPECIFIC_ELEMENT_PREFIXES = {"-moz-","-ms-","-webkit-","-o-","-khtml-"};
  /**
   * Assigned only by buildDescriptorsMap during static initialization. Every public lookup reads
   * it afterwards without copying it.
   */
  private static Map<String, CssPropertyDescriptorImpl> myDescriptorMap;
  @NonNls private static final String FILE_NAME = "csstable.xml";
  @NonNls private static final String CSS3_FILE_NAME = "css3table.xml";
  @NonNls private static final String CSS3_MOZILLA_FILE_NAME = "css3mozillatable.xml";
  @NonNls private static final String CSS3_SAFARI_FILE_NAME = "css3safaritable.xml";
  @NonNls private static final String CSS3_OPERA_FILE_NAME = "css3operatable.xml";
  @NonNls public static final String BASE_HELP_REF_ATTRIBUTE = "baseHelpRef";
  @NonNls public static final String FONT_FAMILY_PROPERTY = "font-family";
  @NonNls public static final String VOICE_FAMILY_PROPERTY = "voice-family";
  @NonNls public static final String PROPERTY_NAME_ATTRIBUTE = "name";
  @NonNls public static final String DO_NOT_COMPLETE_ATTRIBUTE_NAME = "donotcomplete";
  @NonNls public static final String PROPERTY_TAG_NAME = "property";
  @NonNls public static final String MIN_COUNT_ATTRIBUTE_NAME = "min";
  @NonNls public static final String MAX_COUNT_ATTRIBUTE_NAME = "max";
  @NonNls public static final String PREFIX_ATTRIBUTE_NAME = "prefix";
  @NonNls public static final String VALUES_DELIMITER_ATTRIBUTE_NAME = "values-delimiter";
  @NonNls private static final String HAS_IMMUTABLE_PREFIX_ATTRIBUTE_NAME = "immutable-name-prefix";
  @NonNls public static final String TYPE_ATTRIBUTE_NAME = "type";
  @NonNls public static final String VTYPE_ATTRIBUTE_NAME = "vtype";
  @NonNls public static final String FUNCTION_NAME_ATTRIBUTE_NAME = "function-name";
  @NonNls public static final String VTYPE_COLOR = "color";
  @NonNls public static final String VTYPE_URI = "uri";
  @NonNls public static final String VTYPE_ATTR = "attr";
  @NonNls public static final String VTYPE_PERCENTAGE = "percentage";
  @NonNls public static final String VTYPE_LENGTH = "length";
  @NonNls public static final String VTYPE_REF = "ref";
  @NonNls public static final String VTYPE_REF_REFNAME_ATTRIBUTE = "refname";
  @NonNls public static final String VTYPE_BORDER_STYLE = "border-style";
  @NonNls public static final String VTYPE_BORDER_WIDTH = "border-width";
  @NonNls public static final String VTYPE_ANGLE = "angle";
  @NonNls public static final String VTYPE_SHAPE = "shape";
  @NonNls public static final String VTYPE_STRING = "string";
  @NonNls public static final String VTYPE_COUNTER = "counter";
  @NonNls public static final String VTYPE_IDENTIFIER = "identifier";
  @NonNls public static final String VTYPE_INTEGER = "integer";
  @NonNls public static final String VTYPE_GENERIC_FONT_FAMILY = "generic-font-family";
  @NonNls public static final String VTYPE_FONT_FAMILY = "font-family";
  @NonNls public static final String VTYPE_ABSOLUTE_SIZE = "absolute-size";
  @NonNls public static final String VTYPE_RELATIVE_SIZE = "relative-size";
  @NonNls public static final String VTYPE_FREQUENCY = "frequency";
  @NonNls public static final String VTYPE_MARGIN_WIDTH = "margin-width";
  @NonNls public static final String VTYPE_PADDING_WIDTH = "padding-width";
  @NonNls public static final String VTYPE_OVERFLOW = "overflow";
  @NonNls public static final String VTYPE_ALPHAVALUE = "alphavalue";
  @NonNls public static final String VTYPE_TIME = "time";
  @NonNls public static final String VTYPE_FUNCTION = "function";
  @NonNls public static final String VTYPE_OPT_FUNCTION = "optional-function";
  @NonNls public static final String VTYPE_IMAGE = "image";
  @NonNls public static final String VTYPE_RESOLUTION = "resolution";

  /**
   * These names count as vendor-specific in isVendorSpecificElement even though they have no dash
   * prefix. getVendorSpecificElementPostfix ignores them, so "filter" yields a null postfix.
   */
  private static final String[] IE_PROPERTIES = {"filter"};

  /**
   * Names that getNonAuralPropetyNamesAsArray filters out. The set is only read, never changed.
   */
  private static final Set<String> ourAuralPropertynamesSet = new THashSet(Arrays.asList("volume","speak","pause-before","pause-after","pause","cue-before","cue-after","cue","play-during",
          "azimuth","elevation","speech-rate","voice-family","pitch","pitch-range","stress","richness","speak-punctuation","speak-numeral","speak-header"));

  static {
    // The versions load in the order below, so each per-name list is ordered CSS 2.1, CSS 3,
    // Mozilla, Safari, Opera. createDescriptor keeps that order for the alternatives and infos it
    // builds.
    final Map<String, List<MyCssPropertyXmlDescription>> propertiesDescriptionMap = new THashMap<String, List<MyCssPropertyXmlDescription>>();

    loadDescriptors(CssPropertyDescriptor.CssVersion.CSS_2_1, propertiesDescriptionMap);
    loadDescriptors(CssPropertyDescriptor.CssVersion.CSS_3_0, propertiesDescriptionMap);
    loadDescriptors(CssPropertyDescriptor.CssVersion.CSS_3_0_MOZILLA, propertiesDescriptionMap);
    loadDescriptors(CssPropertyDescriptor.CssVersion.CSS_3_0_SAFARI, propertiesDescriptionMap);
    loadDescriptors(CssPropertyDescriptor.CssVersion.CSS_3_0_OPERA, propertiesDescriptionMap);

    buildDescriptorsMap(propertiesDescriptionMap);
  }

  /**
   * Keeps a raw property element together with the table version it came from, until
   * createDescriptor turns the list for one name into a descriptor.
   */
  private static class MyCssPropertyXmlDescription {
    final Element myElement;
    final CssPropertyDescriptor.CssVersion myVersion;

    private MyCssPropertyXmlDescription(@NotNull final Element element, @NotNull CssPropertyDescriptor.CssVersion version) {
      myElement = element;
      myVersion = version;
    }
  }

  /**
   * Never instantiated. All state and behaviour are static.
   */
  private CssElementDescriptorFactory() {
  }

  /**
   * The shortest prefix, "-o-", has three characters, so a name needs at least four characters to
   * carry a prefix plus a body. For example, "-o-x" returns true and "-o-" returns false. Because
   * the guard comes first, any IE-only name would also need four or more characters to match.
   */
  public static boolean isVendorSpecificElement(@NotNull String propertyName) {
    if (propertyName.length() < 4) return false;

    for (String vendorSpecificElementPrefixe : VENDOR_SPECIFIC_ELEMENT_PREFIXES) {
      if (propertyName.startsWith(vendorSpecificElementPrefixe)) return true;
    }

    if (ArrayUtil.find(IE_PROPERTIES, propertyName) >= 0) return true;

    return false;
  }

  @Nullable
  public static String getVendorSpecificElementPostfix(@NotNull String propertyName) {
    // Returns the name with its vendor prefix removed, for example "-webkit-transition" gives
    // "transition". Names without a listed prefix, and names under four characters, give null
    // rather than an empty string.
    if (propertyName.length() < 4) return null;

    for (String vendorSpecificElementPrefixe : VENDOR_SPECIFIC_ELEMENT_PREFIXES) {
      if (propertyName.startsWith(vendorSpecificElementPrefixe)) return propertyName.substring(vendorSpecificElementPrefixe.length());
    }

    return null;
  }

  /**
   * Tries three lookups in turn and stops at the first hit: the exact name, then the name with a
   * vendor prefix stripped, then the name minus its first character. An exact entry always wins,
   * so a name such as "-moz-x" that a vendor table defines itself is never redirected to "x". The
   * assertion only fires when assertions are enabled.
   */
  @Nullable
  public static CssPropertyDescriptorImpl getDescriptor(@NotNull final String propertyName) {
    assert myDescriptorMap != null;
    CssPropertyDescriptorImpl descriptor = myDescriptorMap.get(propertyName);

    if (descriptor == null) {
      String postfix = getVendorSpecificElementPostfix(propertyName);

      if (postfix != null) {
        descriptor = myDescriptorMap.get(postfix);
      }
    }

    // hack-prefixed names fall back to the property without their first character
    if (descriptor == null && propertyName.length() > 1 && CssDescriptorsUtil.isHackPropertyName(propertyName)) {
      descriptor = myDescriptorMap.get(propertyName.substring(1));
    }

    return descriptor;
  }

  @NotNull
  public static String[] getPropertyNamesAsArray() {
    // The keys come from a hash map, so the array order is not alphabetical and can differ from
    // the XML order.
    Set<String> propertyNames = myDescriptorMap.keySet();

    final String[] ss = ArrayUtil.toStringArray(propertyNames);
    return ss;
  }

  @NotNull
  public static String[] getNonAuralPropetyNamesAsArray() {
    // Rebuilds the list on every call. A name is kept when it is absent from the aural set,
    // checked by exact, case-sensitive match.
    List<String> names = new ArrayList<String>();

    for (String name : myDescriptorMap.keySet()) {
      if (!ourAuralPropertynamesSet.contains(name)) {
        names.add(name);
      }
    }

    final String[] ss = ArrayUtil.toStringArray(names);
    return ss;
  }

  /**
   * Gathers every completion variant of every descriptor, but only String variants and color
   * samples (by their presentation text). Other variant kinds are skipped. The result is
   * lower-cased and deduplicated by the set, and the length unit suffixes are added at the end. A
   * fresh set is built on each call.
   */
  public static Set<String> getPropertyValues() {
    final THashSet<String> values = new THashSet<String>();

    for (String propertyName : myDescriptorMap.keySet()) {
      CssPropertyDescriptor descriptor = myDescriptorMap.get(propertyName);
      final Object[] variants = descriptor.getAllVariants();

      for (Object variant : variants) {
        String result = null;

        if (variant instanceof String) {
          result = (String)variant;
        }
        else if (variant instanceof ColorSampleLookupValue) {
          result = ((ColorSampleLookupValue)variant).getPresentation();
        }

        if (result != null) {
          // Lower-casing means "Red" and "red" from two properties collapse into one entry.
          values.add(result.toLowerCase());
        }
      }
    }

    ContainerUtil.addAll(values, LengthUserLookup.LENGTH_SUFFIXES);
    return values;
  }

  private static void buildDescriptorsMap(@NotNull Map<String, List<MyCssPropertyXmlDescription>> propertiesDescriptionMap) {
    // A new map replaces any previous one rather than merging into it.
    myDescriptorMap = new THashMap<String, CssPropertyDescriptorImpl>();

    // Each name gets one descriptor, even when several version tables define it.
    for (String propertyName : propertiesDescriptionMap.keySet()) {
      CssPropertyDescriptorImpl descriptor = createDescriptor(propertyName, propertiesDescriptionMap.get(propertyName));
      myDescriptorMap.put(propertyName, descriptor);
    }
  }

  /**
   * Reads one version's file and appends its entry to the list kept for each name. A property
   * defined in both the CSS 2.1 and CSS 3 tables therefore ends up with a two-element list.
   */
  private static void loadDescriptors(@NotNull final CssPropertyDescriptor.CssVersion version,
                                      @NotNull final Map<String, List<MyCssPropertyXmlDescription>> propertiesDescriptionMap) {
    THashMap<String, MyCssPropertyXmlDescription> map = new THashMap<String, MyCssPropertyXmlDescription>();
    doLoadDescriptors(version, map);

    for (String propertyName : map.keySet()) {
      final MyCssPropertyXmlDescription description = map.get(propertyName);
      List<MyCssPropertyXmlDescription> descriptionList = propertiesDescriptionMap.get(propertyName);
      if (descriptionList == null) {
        descriptionList = new ArrayList<MyCssPropertyXmlDescription>();
        propertiesDescriptionMap.put(propertyName, descriptionList);
      }
      descriptionList.add(description);
    }
  }

  /**
   * Chooses the resource by version and resolves it relative to this class's package. Any other
   * version throws before anything is read. A parse or I/O failure is logged, which leaves this
   * version's map empty or partly filled, and the stream is closed in every case.
   */
  private static void doLoadDescriptors(@NotNull final CssPropertyDescriptor.CssVersion version,
                                        @NotNull final Map<String,MyCssPropertyXmlDescription> propertiesDescriptionMap) {
    String filename = null;
    if (version == CssPropertyDescriptor.CssVersion.CSS_2_1) {
      filename = FILE_NAME;
    } else if (version == CssPropertyDescriptor.CssVersion.CSS_3_0) {
      filename = CSS3_FILE_NAME;
    } else if (version == CssPropertyDescriptor.CssVersion.CSS_3_0_MOZILLA) {
      filename = CSS3_MOZILLA_FILE_NAME;
    } else if (version == CssPropertyDescriptor.CssVersion.CSS_3_0_SAFARI) {
      filename = CSS3_SAFARI_FILE_NAME;
    } else if (version == CssPropertyDescriptor.CssVersion.CSS_3_0_OPERA) {
      filename = CSS3_OPERA_FILE_NAME;
    } else throw new IllegalArgumentException("Unknown CSS version " + version);

    // Opened before the try block so that the finally clause can close it quietly whichever way
    // the try exits.
    final InputStream stream = CssElementDescriptorFactory.class.getResourceAsStream(filename);
    try {
      Document document = JDOMUtil.loadDocument(stream);

      // Only direct children of the root with the property tag are read. Other elements are
      // ignored.
      @SuppressWarnings({"unchecked"}) List<Element> propertyList = document.getRootElement().getChildren(PROPERTY_TAG_NAME);
      // The root element must carry the base help reference attribute, because getAttribute
      // returns null when it is absent and getValue is called on the result at once.
      String baseHelpHrefValue = document.getRootElement().getAttribute(BASE_HELP_REF_ATTRIBUTE).getValue();
      // Only the CSS 2.1 table sets the primary documentation base. Every other table passes its
      // base to the second setter, one call per file loaded.
      if (CssPropertyDescriptor.CssVersion.CSS_2_1 == version) CssDocumentationProvider.setBaseExtDocUrl(baseHelpHrefValue);
      else CssDocumentationProvider.setBaseExtDocUrl2(baseHelpHrefValue);

      for (Element each : propertyList) {
        final String propertyName = each.getAttributeValue(PROPERTY_NAME_ATTRIBUTE);
        assert propertyName != null;
        // put replaces any earlier entry with the same name, so within one file the last property
        // element for a name is the one kept.
        propertiesDescriptionMap.put(propertyName, new MyCssPropertyXmlDescription(each, version));
      }
    }
    catch (JDOMException e) {
      LOG.error(e);
    }
    catch (IOException e) {
      LOG.error(e);
    }
    finally {
      Closeables.closeQuietly(stream);
    }
  }

  /**
   * Each description must hold exactly one child element, the root of its value grammar. That is
   * checked only when assertions are enabled. The whole property element, together with its
   * version, becomes a CssPropertyInfo. font-family and voice-family get dedicated descriptor
   * subclasses, and every other name uses the base class. The value tree comes from the
   * per-version child elements, taken in load order.
   */
  @NotNull
  private static CssPropertyDescriptorImpl createDescriptor(@NotNull final String propertyName, @NotNull final List<MyCssPropertyXmlDescription> descriptions) {
    final Element[] elements = new Element[descriptions.size()];
    for(int i = 0, n = descriptions.size();i < n;++i) {
      final Element element = descriptions.get(i).myElement;
      @SuppressWarnings({"unchecked"}) final List<Element> children = element.getChildren();
      assert children.size() == 1;
      elements[i] = children.get(0);
    }

    final CssPropertyInfo[] infos = new CssPropertyInfo[descriptions.size()];
    for (int i = 0; i < infos.length; i++) {
      Element e = descriptions.get(i).myElement;
      CssPropertyDescriptor.CssVersion version = descriptions.get(i).myVersion;
      infos[i] = new CssPropertyInfo(e, version);
    }

    final CssPropertyDescriptorImpl result;
    if (FONT_FAMILY_PROPERTY.equals(propertyName)) {
      result = new CssFontFamilyDescriptor(propertyName, infos);
    } else if (VOICE_FAMILY_PROPERTY.equals(propertyName)) {
      result = new VoiceFamilyPropertyDescriptor(propertyName, infos);
    } else {
      result = new CssPropertyDescriptorImpl(propertyName, infos);
    }
    result.setValue(createValues(propertyName, elements));
    return result;
  }

  /**
   * Maps the element's vtype attribute to a value implementation, most of them a lookup paired
   * with the term types it accepts. A missing or unlisted vtype falls through to a plain value
   * holding the element's text.
   */
  private static CssPropertyValueImpl createValue(@NotNull final String propertyName, @NotNull final Element e) {
    String vtype = e.getAttributeValue(VTYPE_ATTRIBUTE_NAME);

    if (VTYPE_ALPHAVALUE.equals(vtype)) {
      // Alpha values reuse the integer lookup but accept only non-negative NUMBER terms, unlike
      // "integer" further down, which also admits NEGATIVE_NUMBER.
      return new CssLookupValue(new IntegerUserLookup(), CssTermTypes.NUMBER);
    }
    else if (VTYPE_COLOR.equals(vtype)) {
      return new CssColorValue();
    }
    else if (VTYPE_URI.equals(vtype)) {
      return new CssLookupValue(new UriUserLookup(), CssTermTypes.URI);
    }
    else if (VTYPE_ATTR.equals(vtype)) {
      return new CssLookupValue(new AttrUserLookup(), CssTermTypes.ATTR);
    }
    else if (VTYPE_PERCENTAGE.equals(vtype)) {
      return new CssLookupValue(new PercentageUserLookup(), CssTermTypes.PERCENTAGE, CssTermTypes.NEGATIVE_PERCENTAGE);
    }
    else if (VTYPE_LENGTH.equals(vtype)) {
      // Lengths also accept bare and negative numbers, so a value such as 0 with no unit matches.
      return new CssLookupValue(new LengthUserLookup(), CssTermTypes.LENGTH, CssTermTypes.NUMBER, CssTermTypes.NEGATIVE_NUMBER, CssTermTypes.NEGATIVE_LENGTH);
    }
    else if (VTYPE_REF.equals(vtype)) {
      return new CssReferencePropertyValue();
    }
    else if (VTYPE_BORDER_STYLE.equals(vtype)) {
      return CssExpandedValue.createBorderStyleValue();
    }
    else if (VTYPE_BORDER_WIDTH.equals(vtype)) {
      return new CssBorderWidthValue();
    }
    else if (VTYPE_ANGLE.equals(vtype)) {
      return new CssLookupValue(new AngleUserLookup(), CssTermTypes.ANGLE, CssTermTypes.NUMBER);
    }
    else if (VTYPE_RESOLUTION.equals(vtype)) {
      return new CssLookupValue(new ResolutionUserLookup(), CssTermTypes.RESOLUTION, CssTermTypes.NUMBER);
    }
    else if (VTYPE_SHAPE.equals(vtype)) {
      return new CssLookupValue(new ShapeUserLookup(), CssTermTypes.RECT, CssTermTypes.LENGTH);
    }
    else if (VTYPE_STRING.equals(vtype)) {
      return new CssStringPropertyValue(e.getText());
    }
    else if (VTYPE_GENERIC_FONT_FAMILY.equals(vtype)) {
      return CssExpandedValue.createGenericFontFamilyValue();
    }
    else if (VTYPE_FONT_FAMILY.equals(vtype)) {
      return new CssFontFamilyValue();
    }
    else if (VTYPE_ABSOLUTE_SIZE.equals(vtype)) {
      return CssExpandedValue.createAbsoluteSizeValue();
    }
    else if (VTYPE_RELATIVE_SIZE.equals(vtype)) {
      return CssExpandedValue.createRelativeSizeValue();
    }
    else if (VTYPE_FREQUENCY.equals(vtype)) {
      return new CssLookupValue(new FrequencyUserLookup(), CssTermTypes.FREQUENCY, CssTermTypes.NUMBER);
    }
    else if (VTYPE_MARGIN_WIDTH.equals(vtype)) {
      // The flag separates margin (true) from padding (false), which share one implementation.
      return new CssMarginWidthValue(true);
    }
    else if (VTYPE_PADDING_WIDTH.equals(vtype)) {
      return new CssMarginWidthValue(false);
    }
    else if (VTYPE_INTEGER.equals(vtype)) {
      return new CssLookupValue(new IntegerUserLookup(), CssTermTypes.NEGATIVE_NUMBER, CssTermTypes.NUMBER);
    }
    else if (VTYPE_COUNTER.equals(vtype)) {
      return new CssLookupValue(new CounterUserLookup(), CssTermTypes.COUNTER);
    }
    else if (VTYPE_TIME.equals(vtype)) {
      return new CssLookupValue(new TimeUserLookup(), CssTermTypes.TIME);
    }
    else if (VTYPE_IDENTIFIER.equals(vtype)) {
      // Identifier values match any PSI element, null included, because the override returns true
      // unconditionally.
      return new CssPropertyValueImpl(e.getText()) {
        @Override
        public boolean isValueBelongs(@Nullable final PsiElement element) {
          return true;
        }
      };
    }
    else if (VTYPE_OVERFLOW.equals(vtype)) {
      return CssExpandedValue.createOverflowValue();
    }
    else if (VTYPE_FUNCTION.equals(vtype)) {
      // Function values need a function-name attribute. When assertions are off, a missing name
      // reaches the constructor as null.
      final String functionName = e.getAttributeValue(FUNCTION_NAME_ATTRIBUTE_NAME);
      assert functionName != null : "function name is not specified for property " + propertyName;
      return new CssFunctionPropertyValue(functionName, false);
    }
    else if (VTYPE_OPT_FUNCTION.equals(vtype)) {
      final String functionName = e.getAttributeValue(FUNCTION_NAME_ATTRIBUTE_NAME);
      assert functionName != null : "function name is not specified for property " + propertyName;
      // Same as "function", but the true flag marks the function as optional.
      return new CssFunctionPropertyValue(functionName, true);
    }
    else if (VTYPE_IMAGE.equals(vtype)) {
      return new CssImageValue();
    }

    return new CssPropertyValueImpl(e.getText());
  }

  /**
   * A single version table gives its value tree directly. With several tables, each version's tree
   * becomes a child of a synthetic OR node with empty text, so a value that matches any one
   * version's grammar matches overall.
   */
  private static CssPropertyValueImpl createValues(@NotNull final String propertyName, @NotNull final Element[] elements) {
    if (elements.length == 1) return createValues(propertyName, elements[0], null);

    final CssPropertyValueImpl value = new CssPropertyValueImpl("");
    value.setType(CssTableValue.Type.OR);

    for (Element element : elements) {
      createValues(propertyName, element, value);
    }
    return value;
  }

  /**
   * Creates the value for this element, applies its attributes, attaches it to the parent, and
   * then recurses into every child element in document order. The result is a tree that mirrors
   * the XML nesting.
   */
  private static CssPropertyValueImpl createValues(@NotNull final String propertyName,
                                                   @NotNull final Element e,
                                                   @Nullable CssPropertyValueImpl parent) {
    final CssPropertyValueImpl value = createValue(propertyName, e);

    // Any donotcomplete attribute turns completion off, whatever its text, even "false". Only the
    // absence of the attribute leaves it on.
    value.setComplete(e.getAttributeValue(DO_NOT_COMPLETE_ATTRIBUTE_NAME) == null);

    if (parent != null) parent.addChild(value);

    String min = e.getAttributeValue(MIN_COUNT_ATTRIBUTE_NAME);
    String max = e.getAttributeValue(MAX_COUNT_ATTRIBUTE_NAME);
    String type = e.getAttributeValue(TYPE_ATTRIBUTE_NAME);

    // max is read only when min is present, and then both must be present and parse as integers,
    // otherwise Integer.valueOf throws. For example, min="1" max="4" gives counts 1 and 4.
    if (min != null) {
      value.setMinCount(Integer.valueOf(min));
      value.setMaxCount(Integer.valueOf(max));
    }
    if (type != null) {
      // The type text is upper-cased to pick the enum constant, so "or" becomes OR. A name with no
      // matching constant makes valueOf throw.
      value.setType(CssTableValue.Type.valueOf(type.toUpperCase()));
    }

    // The prefix is set even when the attribute is absent, in which case null is passed.
    value.setPrefix(e.getAttributeValue(PREFIX_ATTRIBUTE_NAME));
    // Boolean.valueOf is true only for "true" in any letter case. An absent attribute or any other
    // text gives false.
    value.setHasImmutablePrefix(Boolean.valueOf(e.getAttributeValue(HAS_IMMUTABLE_PREFIX_ATTRIBUTE_NAME)));

    final String valuesDelimiter = e.getAttributeValue(VALUES_DELIMITER_ATTRIBUTE_NAME);
    if (valuesDelimiter != null) {
      value.setValuesDelimiter(valuesDelimiter);
    }

    final String refName = e.getAttributeValue(VTYPE_REF_REFNAME_ATTRIBUTE);
    if (refName != null) {
      value.setRefName(refName);
    }

    // The cast is unchecked. Every child element, whatever its tag, is treated as a nested value
    // and recursed into with this value as its parent.
    List<Element> children = (List<Element>)e.getChildren();
    for (Element child : children) {
      createValues(propertyName, child, value);
    }

    return value;
  }
}
