/*
 * Fixed set of value kinds, each created once as a named CssTermType, that CssTermImpl.getTermType
 * returns; negative variants exist only for numbers, lengths and percentages.
 */
package com.intellij.psi.css.impl;

import com.intellij.psi.css.CssTermType;

/** The kinds of value terms; CssTermImpl.getTermType picks one from the term's text. */
public final class CssTermTypes {
  /**
   * NUMBER and NEGATIVE_NUMBER are given to a number with no unit after it.
   */
  public static final CssTermType NUMBER = new CssTermType("NUMBER");
  public static final CssTermType NEGATIVE_NUMBER = new CssTermType("NEGATIVE_NUMBER");
  /**
   * Covers the units em, ex, px, in, cm, mm, pt, pc, rem, ch, vw, vh, vmin and vmax.
   */
  public static final CssTermType LENGTH = new CssTermType("LENGTH");
  public static final CssTermType NEGATIVE_LENGTH = new CssTermType("NEGATIVE_LENGTH");
  public static final CssTermType PERCENTAGE = new CssTermType("PERCENTAGE");
  public static final CssTermType NEGATIVE_PERCENTAGE = new CssTermType("NEGATIVE_PERCENTAGE");
  /**
   * ANGLE through RESOLUTION have no negative form: deg/rad/grad/turn, s/ms, hz/khz and
   * dpi/dpcm/dppx.
   */
  public static final CssTermType ANGLE = new CssTermType("ANGLE");
  public static final CssTermType TIME = new CssTermType("TIME");
  public static final CssTermType FREQUENCY = new CssTermType("FREQUENCY");
  public static final CssTermType RESOLUTION = new CssTermType("RESOLUTION");
  /**
   * Given to hash terms, colour names and rgb/hsl functions.
   */
  public static final CssTermType COLOR = new CssTermType("COLOR");
  public static final CssTermType URI = new CssTermType("URI");
  public static final CssTermType STRING = new CssTermType("STRING");
  public static final CssTermType IDENT = new CssTermType("IDENT");
  public static final CssTermType ATTR = new CssTermType("ATTR");
  public static final CssTermType COUNTER = new CssTermType("COUNTER");
  public static final CssTermType RECT = new CssTermType("RECT");
  public static final CssTermType FUNCTION = new CssTermType("FUNCTION");
  /**
   * Fallback for empty terms, other node kinds and unlisted units.
   */
  public static final CssTermType UNKNOWN = new CssTermType("UNKNOWN");

  /**
   * Holds constants only and is never instantiated.
   */
  private CssTermTypes() {
  }
}
