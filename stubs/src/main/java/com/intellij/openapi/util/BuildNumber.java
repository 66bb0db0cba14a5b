// Stand-in for the host's com.intellij.openapi.util.BuildNumber.
package com.intellij.openapi.util;

/** A build number, shown as given. */
public class BuildNumber {
  private final String myText;

  public BuildNumber(String text) { myText = text; }

  public String asString() { return myText; }

  @Override
  public String toString() { return myText; }
}
