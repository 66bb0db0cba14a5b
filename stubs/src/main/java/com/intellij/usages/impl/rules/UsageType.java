package com.intellij.usages.impl.rules;

/** Stand-in for com.intellij.usages.impl.rules.UsageType: only what this project calls, see stubs/README.md. */
public class UsageType {
  private final String myName;
  public UsageType(String name) { myName = name; }
  public String toString() { return myName; }
}
