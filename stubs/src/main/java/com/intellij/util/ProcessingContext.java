package com.intellij.util;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for com.intellij.util.ProcessingContext: values that patterns and providers share while matching. */
public class ProcessingContext {
  private final Map<Object, Object> myMap = new HashMap<Object, Object>();

  @SuppressWarnings("unchecked")
  public <R> R get(Object key) {
    return (R)myMap.get(key);
  }

  public void put(Object key, Object value) {
    myMap.put(key, value);
  }
}
