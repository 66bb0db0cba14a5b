/*
 * Completion placeholder for CSS resolution values, built on AngleUserLookup, with dppx, dpi and
 * dpcm as its suffixes.
 */
package com.intellij.psi.css.impl.util.completion;

import com.intellij.psi.css.CssBundle;
import com.intellij.util.ArrayUtil;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class ResolutionUserLookup extends AngleUserLookup {
  @NonNls
  public static final String[] RESOLUTION_SUFFIXES = {"dppx", "dpi", "dpcm"};

  @Override
  public String getPresentation() {
    return CssBundle.message("resolution.in.lookup");
  }

  @Override
  String getDefaultSuffix() {
    // The first array entry, dppx, is the default, so reordering the array changes the default.
    return RESOLUTION_SUFFIXES[0];
  }

  public static boolean isResolutionSuffix(@NotNull final String suffix) {
    // Exact match against the array through ArrayUtil.contains.
    return ArrayUtil.contains(suffix, RESOLUTION_SUFFIXES);
  }

  @Override
  String[] getSuffices() {
    return RESOLUTION_SUFFIXES;
  }

  public boolean equals(final Object obj) {
    return obj instanceof ResolutionUserLookup;
  }

  public int hashCode() {
    return ResolutionUserLookup.class.hashCode();
  }
}
