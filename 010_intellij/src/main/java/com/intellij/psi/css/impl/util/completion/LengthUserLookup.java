/*
 * Completion placeholder for a CSS length, built on AngleUserLookup, with px as the default unit
 * and a fixed list of unit suffixes.
 */
package com.intellij.psi.css.impl.util.completion;

import com.intellij.psi.css.CssBundle;

import java.util.Arrays;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class LengthUserLookup extends AngleUserLookup {
  @NonNls public static final String PREFERRED_LENGTH_SUFFIX = "px";
  @NonNls public static final String[] LENGTH_SUFFIXES = {"px", "pt", "em", "ex", "in", "cm", "mm", "pc", "gd", "rem", "vw", "vh", "vm", "ch", "fr"};

  @Override
  public String getPresentation() {
    return CssBundle.message("length.in.lookup");
  }

  @Override
  String getDefaultSuffix() {
    return PREFERRED_LENGTH_SUFFIX;
  }

  @Override
  String[] getSuffices() {
    return LENGTH_SUFFIXES;
  }

  /**
   * Exact, case-sensitive match against LENGTH_SUFFIXES, so "px" matches but "PX" does not.
   */
  public static boolean isLengthSuffix(@NotNull String suffix) {
    return Arrays.asList(LENGTH_SUFFIXES).contains(suffix);
  }

  /**
   * Any two LengthUserLookup instances are equal; hashCode uses only the class to stay consistent.
   */
  public boolean equals(final Object obj) {
    return obj instanceof LengthUserLookup;
  }

  public int hashCode() {
    return LengthUserLookup.class.hashCode();
  }
}
