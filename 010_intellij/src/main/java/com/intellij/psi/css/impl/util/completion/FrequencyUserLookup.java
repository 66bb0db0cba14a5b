package com.intellij.psi.css.impl.util.completion;

import com.intellij.psi.css.CssBundle;

import org.jetbrains.annotations.NonNls;

/** A number with a frequency unit ("0Hz"). */
public class FrequencyUserLookup extends AngleUserLookup {
  @NonNls public static final String[] FREQUENCY_SUFFIXES = {"Hz", "kHz"};

  @Override
  public String getPresentation() {
    return CssBundle.message("frequency.in.lookup");
  }

  @Override
  String getDefaultSuffix() {
    return FREQUENCY_SUFFIXES[0];
  }

  @Override
  String[] getSuffices() {
    return FREQUENCY_SUFFIXES;
  }
}
