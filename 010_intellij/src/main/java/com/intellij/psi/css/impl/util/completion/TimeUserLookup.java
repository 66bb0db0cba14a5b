/*
 * Completion placeholder for CSS time values, built on AngleUserLookup, with ms as the default and
 * ms and s as the accepted suffixes.
 */
package com.intellij.psi.css.impl.util.completion;

import com.intellij.psi.css.CssBundle;

import java.util.Arrays;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class TimeUserLookup extends AngleUserLookup {
  @NonNls public static final String PREFERRED_TIME_SUFFIX = "ms";
  @NonNls public static final String[] TIME_SUFFIXES = {"ms", "s"};

  @Override
  public String getPresentation() {
    return CssBundle.message("time.in.lookup");
  }

  public static boolean isTimeSuffix(@NotNull final String suffix) {
    // Exact, case-sensitive match; unlike MiscUserLookup.isMiscSuffix, the input is not
    // lower-cased, so "MS" fails.
    return Arrays.asList(TIME_SUFFIXES).contains(suffix);
  }

  @Override
  String getDefaultSuffix() {
    return PREFERRED_TIME_SUFFIX;
  }

  @Override
  String[] getSuffices() {
    return TIME_SUFFIXES;
  }

  /**
   * Any two TimeUserLookup instances are equal; hashCode depends only on the class.
   */
  public boolean equals(final Object obj) {
    return obj instanceof TimeUserLookup;
  }

  public int hashCode() {
    return TimeUserLookup.class.hashCode();
  }
}
