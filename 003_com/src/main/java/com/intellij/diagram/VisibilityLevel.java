/*
 * A named visibility level; it prints as its name and, since it has no equals of its own, two
 * levels are equal only if they are the same object.
 */
package com.intellij.diagram;

public class VisibilityLevel {
  private final String myName;

  public VisibilityLevel(String name) { myName = name; }

  public String getName() { return myName; }

  public String toString() { return myName; }
}
