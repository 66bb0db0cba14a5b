/*
 * Completion placeholder for a CSS url(): the template inserts the function name and an opening
 * quote, an empty editable variable, then a closing quote and parenthesis, giving url("").
 */
package com.intellij.psi.css.impl.util.completion;

import com.intellij.codeInsight.template.Template;
import com.intellij.psi.css.CssBundle;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class UriUserLookup extends MyUserLookupBase {
  @Override
  @NotNull
  String getDefaultValue() {
    return "";
  }

  @Override
  public String getSuffix() {
    // Closes the quote and parenthesis that addAdditionalVariablesBefore opens.
    return "\")";
  }

  @Override
  public String getPresentation() {
    return CssBundle.message("url.in.lookup");
  }

  /**
   * Subclasses can override this to put another function name before the quoted argument while
   * keeping the same template.
   */
  @NonNls
  protected String getFunctionName() {
    return "url";
  }

  @Override
  void addAdditionalVariablesBefore(final Template templ) {
    templ.addTextSegment(getFunctionName() + "(\"");
  }

  @Override
  public boolean equals(final Object obj) {
    return obj instanceof UriUserLookup;
  }

  public int hashCode() {
    return UriUserLookup.class.hashCode();
  }
}
