package com.intellij.formatting;

/** Stand-in for com.intellij.formatting.Indent: the indent of a block relative to its parent's. */
public class Indent {
  /** Kinds of indent. */
  public static final class Type {
    public static final Type NONE = new Type("NONE");
    public static final Type NORMAL = new Type("NORMAL");
    public static final Type CONTINUATION = new Type("CONTINUATION");
    public static final Type CONTINUATION_WITHOUT_FIRST = new Type("CONTINUATION_WITHOUT_FIRST");
    public static final Type SPACES = new Type("SPACES");
    public static final Type LABEL = new Type("LABEL");

    private final String myName;

    private Type(String name) {
      myName = name;
    }

    @Override
    public String toString() {
      return myName;
    }
  }

  private static final Indent NONE = new Indent(Type.NONE, 0, false, false);
  private static final Indent ABSOLUTE_NONE = new Indent(Type.NONE, 0, false, true);
  private static final Indent NORMAL = new Indent(Type.NORMAL, 0, false, false);
  private static final Indent CONTINUATION = new Indent(Type.CONTINUATION, 0, false, false);
  private static final Indent CONTINUATION_WITHOUT_FIRST = new Indent(Type.CONTINUATION_WITHOUT_FIRST, 0, false, false);
  private static final Indent LABEL = new Indent(Type.LABEL, 0, false, false);

  private final Type myType;
  private final int mySpaces;
  private final boolean myRelativeToDirectParent;
  private final boolean myAbsolute;

  private Indent(Type type, int spaces, boolean relativeToDirectParent, boolean absolute) {
    myType = type;
    mySpaces = spaces;
    myRelativeToDirectParent = relativeToDirectParent;
    myAbsolute = absolute;
  }

  public static Indent getNormalIndent() {
    return NORMAL;
  }

  public static Indent getNormalIndent(boolean relativeToDirectParent) {
    return relativeToDirectParent ? new Indent(Type.NORMAL, 0, true, false) : NORMAL;
  }

  public static Indent getNoneIndent() {
    return NONE;
  }

  public static Indent getAbsoluteNoneIndent() {
    return ABSOLUTE_NONE;
  }

  public static Indent getContinuationIndent() {
    return CONTINUATION;
  }

  public static Indent getContinuationWithoutFirstIndent() {
    return CONTINUATION_WITHOUT_FIRST;
  }


  public static Indent getSpaceIndent(int spaces) {
    return new Indent(Type.SPACES, spaces, false, false);
  }

  public static Indent getSpaceIndent(int spaces, boolean relativeToDirectParent) {
    return new Indent(Type.SPACES, spaces, relativeToDirectParent, false);
  }

  public static Indent getIndent(Type type, boolean relativeToDirectParent, boolean enforceIndentToChildren) {
    // enforceIndentToChildren is dropped here, while the platform's factory keeps it and uses it
    // when indenting the block's children.
    return new Indent(type, 0, relativeToDirectParent, false);
  }

  public Type getType() {
    return myType;
  }

  public int getSpaces() {
    return mySpaces;
  }

  public boolean isRelativeToDirectParent() {
    return myRelativeToDirectParent;
  }

  public boolean isAbsolute() {
    return myAbsolute;
  }
}
