/*
 * Holds one shared instance per plain value type, so type checks compare by identity. The
 * isXOption tests read the type of a JSHintOption.
 */
package com.intellij.lang.javascript.linter.option;

import com.intellij.lang.javascript.linter.jshint.JSHintOption;

/** The value types of the linter options, and the tests of an option's type. */
public class OptionTypes {
  public static final OptionType<Boolean> BOOLEAN = new OptionType<Boolean>() {
    @Override
    public boolean isValidValue(Object value) {
      // instanceof is false for null, so a null value is never valid for these types.
      return value instanceof Boolean;
    }
  };

  public static final OptionType<Integer> INTEGER = new OptionType<Integer>() {
    @Override
    public boolean isValidValue(Object value) {
      // Only Integer passes; a Long or Double with a whole value does not, even though
      // JSHintUtil.castToInteger would read it.
      return value instanceof Integer;
    }
  };

  public static final OptionType<String> STRING = new OptionType<String>() {
    @Override
    public boolean isValidValue(Object value) {
      return value instanceof String;
    }
  };

  public static boolean isBooleanOption(JSHintOption option) {
    // An identity comparison: only options built with this very constant count, not ones using
    // another boolean OptionType instance.
    return option.getType() == BOOLEAN;
  }

  public static boolean isIntegerOption(JSHintOption option) {
    return option.getType() == INTEGER;
  }

  public static boolean isStringOption(JSHintOption option) {
    return option.getType() == STRING;
  }

  public static boolean isEnumOption(JSHintOption option) {
    return option.getType() instanceof OptionEnumType;
  }

  public static OptionEnumType getOptionEnumType(JSHintOption option) {
    // Gives null when the option's type is not an OptionEnumType, which is the case for every
    // constant in JSHintOption.
    return isEnumOption(option) ? (OptionEnumType)option.getType() : null;
  }
}
