package com.intellij.codeInsight.daemon;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for com.intellij.codeInsight.daemon.HighlightDisplayKey: the key of an inspection, found by its short name. */
public class HighlightDisplayKey {
  private static final Map<String, HighlightDisplayKey> ourKeys = new ConcurrentHashMap<>();
  private final String myName;
  private final String myID;

  public HighlightDisplayKey(String name, String id) {
    myName = name;
    myID = id;
  }

  /** The key of the inspection with this short name; the stand-in host makes one for any name. */
  public static HighlightDisplayKey find(String shortName) {
    // Unlike here, IntelliJ's find gives null for a name that was never registered.
    return shortName == null ? null : ourKeys.computeIfAbsent(shortName, name -> new HighlightDisplayKey(name, name));
  }

  public String getID() {
    return myID;
  }

  @Override
  public String toString() {
    return myName;
  }
}
