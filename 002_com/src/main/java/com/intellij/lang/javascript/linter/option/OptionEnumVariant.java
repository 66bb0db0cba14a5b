/*
 * Wraps one value of an enumerated option. Identity, not the wrapped value, decides equality, and
 * toString shows the value.
 */
package com.intellij.lang.javascript.linter.option;

/** One value of an enumerated option. */
public class OptionEnumVariant {
  private final Object myValue;

  public OptionEnumVariant(Object value) {
    myValue = value;
  }

  public Object getValue() {
    return myValue;
  }

  /** The object as a variant, or null when it is not one. */
  public static OptionEnumVariant cast(Object obj) {
    // Gives null for null or for any other type instead of throwing.
    return obj instanceof OptionEnumVariant ? (OptionEnumVariant)obj : null;
  }

  @Override
  public String toString() {
    return String.valueOf(myValue);
  }
}
