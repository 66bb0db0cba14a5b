/*
 * Carries everything indexing one file produces in a single object: an index entry and mutable
 * name tables that are filled in place while indexing and read afterwards, with no logic of its
 * own.
 */
package com.intellij.lang.javascript.index;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * What indexing one file gives: its index entry with the symbols, and the names tables of the file: class to
 * base types, type to subclasses, typedef name to offset and type, interface names and all symbol names
 * (the last two are name sets, kept as maps to null).
 */
public class CompositeIndexContent {
  /**
   * Not final, unlike the tables, so the whole entry can be replaced, while the maps can only be
   * filled in place.
   */
  public JSIndexEntry indexEntry = new JSIndexEntry();
  public final Map<String, Set<String>> inheritanceMap = new HashMap<String, Set<String>>();
  public final Map<String, Set<String>> subclassesMap = new HashMap<String, Set<String>>();
  public final Map<String, String> typedefNames = new HashMap<String, String>();
  public final Map<String, Object> interfaces = new HashMap<String, Object>();
  public final Map<String, Object> symbolNames = new HashMap<String, Object>();
}
