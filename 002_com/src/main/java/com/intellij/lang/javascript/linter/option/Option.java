/*
 * Holds one option's settings immutably. The type parameter ties the default value to the
 * OptionType, so a Boolean-typed option cannot get an Integer default at compile time.
 */
package com.intellij.lang.javascript.linter.option;

/** A linter option: its key, value type, default value and description. */
public class Option<T> {
  private final OptionType<T> myType;
  private final T myDefaultValue;
  private final String myKey;
  private final String myDescription;

  /**
   * The argument order is type, default, key, description, unlike JSHintOption's type, key,
   * default, description.
   */
  public Option(OptionType<T> type, T defaultValue, String key, String description) {
    myType = type;
    myDefaultValue = defaultValue;
    myKey = key;
    myDescription = description;
  }

  public String getKey() {
    return myKey;
  }

  public OptionType<T> getType() {
    return myType;
  }

  public T getDefaultValue() {
    return myDefaultValue;
  }

  public String getDescription() {
    return myDescription;
  }
}
