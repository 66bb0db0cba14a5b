package com.intellij.formatting;

/** Stand-in for com.intellij.formatting.ChildAttributes: indent and alignment of a child about to be inserted. */
public class ChildAttributes {
  private final Indent myChildIndent;
  private final Alignment myAlignment;

  public ChildAttributes(Indent childIndent, Alignment alignment) {
    myChildIndent = childIndent;
    myAlignment = alignment;
  }

  public Indent getChildIndent() {
    return myChildIndent;
  }

  public Alignment getAlignment() {
    return myAlignment;
  }
}
