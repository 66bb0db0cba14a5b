/*
 * Holds the miscellaneous unit suffixes s, ms, hz and khz, with a test for membership.
 */
package com.intellij.psi.css.impl.util.completion;

import java.util.Arrays;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class MiscUserLookup {
  @NonNls public static final String PREFERRED_MISC_SUFFIX = "s";
  @NonNls public static final String[] MISC_SUFFIXES = {"s", "ms", "hz", "khz"};

  public static boolean isMiscSuffix(@NotNull String suffix) {
    // Lower-cases the input first, so "KHz" matches "khz"; the conversion uses the default locale.
    return Arrays.asList(MISC_SUFFIXES).contains(suffix.toLowerCase());
  }
}
