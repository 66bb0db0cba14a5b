/*
 * Wraps the top-level dictionary of a property list and reads string values from it by key.
 */
package com.jetbrains.cidr.xcode.plist;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The top dictionary of a property list (as PlistDriver reads it): keys to values, which are strings, numbers
 * (Long, Double), Booleans, dates, byte arrays, lists and nested maps. A Plist made without entries is empty.
 */
public class Plist {
  private final Map<String, Object> myEntries;

  public Plist() {
    this(Collections.<String, Object>emptyMap());
  }

  public Plist(Map<String, Object> entries) {
    // The entries are copied into a LinkedHashMap, so later changes to the caller's map don't show
    // here, and iteration keeps the given order.
    myEntries = new LinkedHashMap<String, Object>(entries);
  }

  /** The string value of the key, or null when the key is missing or its value is not a string. */
  public String getString(String key) {
    final Object value = myEntries.get(key);
    return value instanceof String ? (String)value : null;
  }

  /** The string value of the key, or defaultValue when the key is missing or its value is not a string. */
  public String getString(String key, String defaultValue) {
    final String value = getString(key);
    // A key that holds a number, such as a Long, also yields defaultValue.
    return value != null ? value : defaultValue;
  }

  public com.jetbrains.cidr.xcode.Dictionary getDictionary(String key, com.jetbrains.cidr.xcode.Dictionary defaultValue) { return defaultValue; }
}
