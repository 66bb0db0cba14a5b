package com.intellij.openapi.util;

import java.util.Map;

/** Stand-in for com.intellij.openapi.util.Key: a named, typed key of user data; keys compare by identity. */
public class Key<T> {
  private final String myName;

  public Key(String name) { myName = name; }
  public static <T> Key<T> create(String name) { return new Key<T>(name); }
  @Override
  public String toString() { return myName; }
  /**
   * Gives null here, and set stores nothing; IntelliJ's Key reads and writes this key in the map.
   */
  public <R> R get(Map p0) { return null; }
  public void set(Map p0, Object p1) { }
}
