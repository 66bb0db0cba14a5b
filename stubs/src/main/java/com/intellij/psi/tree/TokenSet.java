// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.tree;

/** Stand-in for com.intellij.psi.tree.TokenSet: only what this project calls, see stubs/README.md. */
public class TokenSet {
  public static final Object EMPTY = null;
  public static <R> R create() { return null; }
  public static <R> R create(IElementType p0) { return null; }
  public static TokenSet create(IElementType p0, IElementType p1, IElementType p2, IElementType p3, IElementType p4, IElementType p5) { return null; }
  public static TokenSet create(IElementType p0, IElementType p1, IElementType p2, IElementType p3, IElementType p4) { return null; }
  public boolean contains(IElementType p0) { return false; }
  public static <R> R create(IElementType p0, IElementType p1, Object p2, IElementType p3, IElementType p4, IElementType p5, IElementType p6, IElementType p7, IElementType p8, IElementType p9, IElementType p10, IElementType p11, IElementType p12, IElementType p13, IElementType p14, IElementType p15, IElementType p16, IElementType p17, Object p18, Object p19, Object p20, IElementType p21) { return null; }
  public static <R> R create(Object p0, Object p1, Object p2, Object p3, Object p4, IElementType p5, Object p6, Object p7) { return null; }
  public static TokenSet create(IElementType p0, IElementType p1, IElementType p2, IElementType p3) { return null; }
  public static <R> R create(IElementType p0, IElementType p1) { return null; }
  public static <R> R create(Object p0, IElementType p1, Object p2) { return null; }
  public static <R> R create(IElementType p0, IElementType p1, IElementType p2, IElementType p3, IElementType p4, IElementType p5, IElementType p6, IElementType p7, IElementType p8, IElementType p9, IElementType p10, IElementType p11, Object p12, IElementType p13, IElementType p14, IElementType p15, IElementType p16, IElementType p17, IElementType p18, IElementType p19, IElementType p20, IElementType p21, IElementType p22, IElementType p23, IElementType p24, IElementType p25, IElementType p26) { return null; }
  public static <R> R orSet(TokenSet p0, Object p1) { return null; }
}
