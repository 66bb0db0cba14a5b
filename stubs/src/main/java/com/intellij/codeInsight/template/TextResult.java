package com.intellij.codeInsight.template;

/** Stand-in for com.intellij.codeInsight.template.TextResult: only what this project calls, see stubs/README.md. */
public class TextResult extends Result {
  private final String myText;
  public TextResult() { this(""); }
  public TextResult(String text) { myText = text; }
  public String getText() { return myText; }
  public String toString() { return myText; }
}
