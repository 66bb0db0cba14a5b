package com.intellij.util.text;

/** Stand-in for com.intellij.util.text.StringTokenizer: the host's copy of the JDK's string tokenizer. */
public class StringTokenizer extends java.util.StringTokenizer {
  public StringTokenizer(String str) { super(str); }
  public StringTokenizer(String str, String delim) { super(str, delim); }
  public StringTokenizer(String str, String delim, boolean returnDelims) { super(str, delim, returnDelims); }
}
