/*
 * The grammar node used while generating property tables. Its values are raw strings that may end
 * in a #marker, and write serializes the tree through XmlStringWriter into the group and value
 * elements the descriptor factory reads. Groups recurse over their children; leaves are decoded
 * from their marker into a typed, referenced or function value, or written as literal text. Type
 * names the factory does not know are collected in a shared static set instead of failing.
 */
package com.intellij.psi.css.impl.util.table;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

/**
 * A value grammar node as the table generators build it from the specification text. A leaf's text
 * may carry a marker the generators add: "x#propref" (the value of property x), "x#typeref" (the
 * value type x), "x#func" / "x#optfunc" (function x), "x#helpref=..." (a literal with a help link).
 * {@link #write} turns the tree into the elements CssElementDescriptorFactory reads.
 */
public class CssTableLoaderValue extends CssTableValueBase<CssTableLoaderValue, String> {
  /** Value types met while writing that the descriptor factory doesn't know; written as literals. */
  public static final Set<String> ourUnknownTypes = new TreeSet<String>();

  /**
   * Type names that can be written as a typed value. Any other typeref name is written as literal
   * text and recorded in ourUnknownTypes.
   */
  @NonNls private static final List<String> KNOWN_TYPES = Arrays.asList(
    CssElementDescriptorFactory.VTYPE_COLOR, CssElementDescriptorFactory.VTYPE_URI, CssElementDescriptorFactory.VTYPE_ATTR,
    CssElementDescriptorFactory.VTYPE_PERCENTAGE, CssElementDescriptorFactory.VTYPE_LENGTH, CssElementDescriptorFactory.VTYPE_BORDER_STYLE,
    CssElementDescriptorFactory.VTYPE_BORDER_WIDTH, CssElementDescriptorFactory.VTYPE_ANGLE, CssElementDescriptorFactory.VTYPE_SHAPE,
    CssElementDescriptorFactory.VTYPE_STRING, CssElementDescriptorFactory.VTYPE_COUNTER, CssElementDescriptorFactory.VTYPE_IDENTIFIER,
    CssElementDescriptorFactory.VTYPE_INTEGER, CssElementDescriptorFactory.VTYPE_GENERIC_FONT_FAMILY, CssElementDescriptorFactory.VTYPE_FONT_FAMILY,
    CssElementDescriptorFactory.VTYPE_ABSOLUTE_SIZE, CssElementDescriptorFactory.VTYPE_RELATIVE_SIZE, CssElementDescriptorFactory.VTYPE_FREQUENCY,
    CssElementDescriptorFactory.VTYPE_MARGIN_WIDTH, CssElementDescriptorFactory.VTYPE_PADDING_WIDTH, CssElementDescriptorFactory.VTYPE_OVERFLOW,
    CssElementDescriptorFactory.VTYPE_ALPHAVALUE, CssElementDescriptorFactory.VTYPE_TIME, CssElementDescriptorFactory.VTYPE_IMAGE,
    CssElementDescriptorFactory.VTYPE_RESOLUTION);

  public CssTableLoaderValue(@NotNull String value) {
    super(value);
  }

  public CssTableLoaderValue(@NotNull Type type) {
    super(type);
  }

  /** Writes this node and its children as the value grammar of the property. */
  public void write(@NotNull String propertyName, @NotNull XmlStringWriter writer) {
    // Counts are written only when the node has a min count, and then both together, so a max
    // count of -1 is written as -1.
    if (getMinCount() != -1) {
      // Attributes are added before the tag is printed, an order that every branch below follows.
      writer.addAttribute(CssElementDescriptorFactory.MIN_COUNT_ATTRIBUTE_NAME, String.valueOf(getMinCount()));
      writer.addAttribute(CssElementDescriptorFactory.MAX_COUNT_ATTRIBUTE_NAME, String.valueOf(getMaxCount()));
    }
    // The prefix is added on every node, even when it is null.
    writer.addAttribute(CssElementDescriptorFactory.PREFIX_ATTRIBUTE_NAME, getPrefix());
    if (isGroup()) {
      // The group type is written in lower case, such as "or", and left out for DEFAULT.
      if (getType() != Type.DEFAULT) writer.addAttribute(CssElementDescriptorFactory.TYPE_ATTRIBUTE_NAME, getType().name().toLowerCase());
      writer.printlnOpeningTag("group");
      // Children write themselves recursively inside this group tag.
      for (CssTableLoaderValue child : getChildren()) {
        child.write(propertyName, writer);
      }
      writer.printlnClosingTag();
      // A group writes no value element of its own.
      return;
    }
    String text = getValue();
    final int marker = text.indexOf('#');
    // A '#' at index 0 is not treated as a marker, so that text is written unchanged. Otherwise
    // the text splits at the first '#': "border-width#propref" gives name "border-width" and kind
    // "propref".
    if (marker > 0) {
      final String name = text.substring(0, marker);
      final String kind = text.substring(marker + 1);
      text = name;
      if (kind.equals("propref")) {
        writer.addAttribute(CssElementDescriptorFactory.VTYPE_ATTRIBUTE_NAME, CssElementDescriptorFactory.VTYPE_REF);
        writer.addAttribute(CssElementDescriptorFactory.VTYPE_REF_REFNAME_ATTRIBUTE, name);
        // The text is cleared because the name already travels in the refname attribute.
        text = null;
      }
      else if (kind.equals("typeref")) {
        if (KNOWN_TYPES.contains(name)) {
          writer.addAttribute(CssElementDescriptorFactory.VTYPE_ATTRIBUTE_NAME, name);
          text = null;
        }
        else {
          // Unknown types keep their name as literal text.
          ourUnknownTypes.add(name);
        }
      }
      else if (kind.equals("func") || kind.equals("optfunc")) {
        // "rgb#func" becomes a function value named rgb, and "rgb#optfunc" becomes its optional
        // form.
        writer.addAttribute(CssElementDescriptorFactory.VTYPE_ATTRIBUTE_NAME, kind.equals("func")
                                                                                ? CssElementDescriptorFactory.VTYPE_FUNCTION
                                                                                : CssElementDescriptorFactory.VTYPE_OPT_FUNCTION);
        writer.addAttribute(CssElementDescriptorFactory.FUNCTION_NAME_ATTRIBUTE_NAME, name);
        text = null;
      }
    }
    // Any other marker, such as helpref, reaches here with the text cut to the part before '#', so
    // "x#helpref=..." writes the literal x.
    writer.printlnTag("value", text);
  }
}
