/*
 * Completion placeholder for a CSS percentage: a variable defaulting to "100" followed by a "%"
 * segment, so accepting the default inserts "100%".
 */
package com.intellij.psi.css.impl.util.completion;

import com.intellij.psi.css.CssBundle;

import org.jetbrains.annotations.NotNull;

public class PercentageUserLookup extends MyUserLookupBase {
  public String getPresentation() {
    return CssBundle.message("percentage.in.lookup");
  }

  @NotNull
  String getDefaultValue() {
    return "100";
  }

  public String getSuffix() {
    return "%";
  }

  public boolean equals(final Object obj) {
    return obj instanceof PercentageUserLookup;
  }

  public int hashCode() {
    return PercentageUserLookup.class.hashCode();
  }
}
