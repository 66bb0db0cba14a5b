package com.intellij.codeInsight;

/** Stand-in for com.intellij.codeInsight.TailType: the text completion adds after an inserted item. */
public class TailType {
  public static final TailType NONE = new TailType("");
  public static final TailType SPACE = new TailType(" ");

  private final String myText;

  protected TailType(String text) {
    myText = text;
  }

  /** The text added after the item. */
  public String getText() {
    return myText;
  }

  @Override
  public String toString() {
    return "TailType[" + myText + "]";
  }
}
