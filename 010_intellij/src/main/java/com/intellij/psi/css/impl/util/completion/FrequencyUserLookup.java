/*
 * Supplies the frequency units for a numeric-value completion item, reusing the suffix handling
 * inherited from AngleUserLookup and making "Hz" the default unit.
 */
package com.intellij.psi.css.impl.util.completion;

import com.intellij.psi.css.CssBundle;

import java.util.Arrays;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

/** A number with a frequency unit ("0Hz"). */
public class FrequencyUserLookup extends AngleUserLookup {
  @NonNls public static final String[] FREQUENCY_SUFFIXES = {"Hz", "kHz"};

  @Override
  public String getPresentation() {
    return CssBundle.message("frequency.in.lookup");
  }

  public static boolean isFrequencySuffix(@NotNull final String suffix) {
    // The match is exact and case-sensitive, so "hz" or "KHZ" is not taken as a frequency suffix.
    return Arrays.asList(FREQUENCY_SUFFIXES).contains(suffix);
  }

  @Override
  String getDefaultSuffix() {
    // The first array entry is the default, so reordering FREQUENCY_SUFFIXES changes the default
    // unit.
    return FREQUENCY_SUFFIXES[0];
  }

  @Override
  String[] getSuffices() {
    return FREQUENCY_SUFFIXES;
  }
}
