package com.intellij.formatting;

/** Stand-in for com.intellij.formatting.Wrap: a wrap of a kind, shared by the blocks made with it (the stand-in's engine does not wrap). */
public class Wrap {
  private final WrapType myType;

  protected Wrap(WrapType type) {
    myType = type;
  }

  public static Wrap createWrap(WrapType type, boolean wrapFirstElement) {
    // wrapFirstElement is ignored here, while the platform's wrap applies it to the first block
    // that uses the wrap.
    return new Wrap(type);
  }

  public WrapType getType() {
    return myType;
  }
}
