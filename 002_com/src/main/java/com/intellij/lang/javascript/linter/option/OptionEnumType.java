/*
 * An option type whose valid values are exactly the variant objects given at construction, in that
 * order.
 */
package com.intellij.lang.javascript.linter.option;

import java.util.Arrays;
import java.util.List;

/** The type of an option whose value is one of a fixed list of variants. */
public class OptionEnumType extends OptionType<OptionEnumVariant> {
  private final List<OptionEnumVariant> myVariants;

  public OptionEnumType(OptionEnumVariant... variants) {
    // Arrays.asList gives a fixed-size list backed by the varargs array; no variants gives an
    // empty list.
    myVariants = Arrays.asList(variants);
  }

  public List<OptionEnumVariant> getVariants() {
    return myVariants;
  }

  /** The variant whose value reads as the text, or null. */
  public OptionEnumVariant fromString(String text) {
    for (OptionEnumVariant variant : myVariants) {
      // Compares the text with String.valueOf of each value, so a null value matches the text
      // "null". When several variants match, the first one wins.
      if (String.valueOf(variant.getValue()).equals(text)) return variant;
    }
    return null;
  }

  @Override
  public boolean isValidValue(Object value) {
    // contains relies on equals, which OptionEnumVariant does not override, so only the very
    // variant objects given count as valid.
    return value instanceof OptionEnumVariant && myVariants.contains(value);
  }
}
