/*
 * A static factory that infers the value type T and forwards its arguments in the same order to
 * Option's constructor.
 */
package com.intellij.lang.javascript.linter.option;

/** Creation of linter options. */
public abstract class AbstractOption {
  public static <T> Option<T> newOption(OptionType<T> type, T defaultValue, String key, String description) {
    return new Option<T>(type, defaultValue, key, description);
  }
}
