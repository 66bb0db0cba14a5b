/*
 * Completion entry for an angle value, giving the shared base the default value '0', the default
 * suffix 'deg' and the list of allowed angle units.
 */
package com.intellij.psi.css.impl.util.completion;

import com.intellij.psi.css.CssBundle;

import java.util.Arrays;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A number with a unit suffix (an angle: "0deg"); the length, time and resolution lookups reuse it
 * with their own units.
 */
public class AngleUserLookup extends MyUserLookupBase {
  @NonNls public static final String[] ANGLE_SUFFIXES = {"deg", "grad", "rad", "turn"};

  public String getPresentation() {
    return CssBundle.message("angle.in.lookup");
  }

  public static boolean isAngleSuffix(@NotNull final String suffix) {
    // The match is exact and case-sensitive, so 'DEG' is not an angle suffix.
    return Arrays.asList(ANGLE_SUFFIXES).contains(suffix);
  }

  String getDefaultSuffix() {
    return ANGLE_SUFFIXES[0];
  }

  String[] getSuffices() {
    return ANGLE_SUFFIXES;
  }

  @NotNull
  String getDefaultValue() {
    return "0";
  }

  @Nullable
  public String getSuffix() {
    return getDefaultSuffix();
  }

  public boolean equals(final Object obj) {
    // All instances of the same class are equal, so a lookup set keeps one per class; a subclass
    // never equals this class.
    return obj != null && obj.getClass() == getClass();
  }

  public int hashCode() {
    return getClass().hashCode();
  }
}
