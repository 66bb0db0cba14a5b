/*
 * Completion placeholder for a CSS integer: its template has one variable that defaults to "1" and
 * no suffix after it.
 */
package com.intellij.psi.css.impl.util.completion;

import com.intellij.psi.css.CssBundle;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class IntegerUserLookup extends MyUserLookupBase {

  @NotNull
  String getDefaultValue() {
    return "1";
  }

  @Nullable
  public String getSuffix() {
    return null;
  }

  public String getPresentation() {
    return CssBundle.message("integer.in.lookup");
  }
  
  /**
   * Every IntegerUserLookup equals every other one, and hashCode is a class constant to match.
   */
  public boolean equals(final Object o) {
    return this == o || o instanceof IntegerUserLookup;
  }

  public int hashCode() {
    return IntegerUserLookup.class.hashCode() * 31;
  }
}
