/*
 * The base of the option value types: each one decides which objects are valid values.
 */
package com.intellij.lang.javascript.linter.option;

/** The type of an option's values. */
public abstract class OptionType<T> {
  public abstract boolean isValidValue(Object value);

  @Override
  public String toString() {
    return getClass().getSimpleName();
  }
}
