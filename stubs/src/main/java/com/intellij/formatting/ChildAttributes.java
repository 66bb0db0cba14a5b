package com.intellij.formatting;

/** Stand-in for com.intellij.formatting.ChildAttributes: indent and alignment of a child about to be inserted. */
public class ChildAttributes {
  /** Tells the caller to ask the previous child block for the attributes instead. */
  public static final ChildAttributes DELEGATE_TO_PREV_CHILD = new ChildAttributes(null, null);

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
