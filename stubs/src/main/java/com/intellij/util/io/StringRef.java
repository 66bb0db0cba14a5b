package com.intellij.util.io;

/** Stand-in for com.intellij.util.io.StringRef: a string read from or written to a stub stream. */
public class StringRef {
  private final String myString;

  private StringRef(String string) {
    myString = string;
  }

  public String getString() { return myString; }

  public static StringRef fromString(String string) {
    return string == null ? null : new StringRef(string);
  }

  public static String toString(StringRef ref) {
    return ref == null ? null : ref.getString();
  }

  @Override
  public String toString() { return myString; }
}
