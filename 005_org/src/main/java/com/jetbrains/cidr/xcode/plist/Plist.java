package com.jetbrains.cidr.xcode.plist;

/** Written from its callers in this project: only the members that they use. */
public class Plist {
  public String getString(String p0) { return null; }
  public <R> R getString(String p0, String p1) { return null; }
  public com.jetbrains.cidr.xcode.Dictionary getDictionary(String key, com.jetbrains.cidr.xcode.Dictionary defaultValue) { return defaultValue; }
}
