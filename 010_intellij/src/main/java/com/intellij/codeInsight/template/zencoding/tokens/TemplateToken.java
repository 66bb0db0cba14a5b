/*
 * Holds an element name read from the abbreviation together with its template. The key is fixed,
 * while the template can be replaced through setTemplate.
 */
package com.intellij.codeInsight.template.zencoding.tokens;

import com.intellij.codeInsight.template.impl.TemplateImpl;

import org.jetbrains.annotations.NotNull;

/** One element of a zen-coding abbreviation ("li" of "ul>li*3") with the template it expands to. */
public class TemplateToken {
  private final String myKey;
  /**
   * This field is not final, so any holder of the token can swap the template after construction.
   */
  private TemplateImpl myTemplate;

  public TemplateToken(@NotNull String key, @NotNull TemplateImpl template) {
    myKey = key;
    myTemplate = template;
  }

  @NotNull
  public String getKey() {
    return myKey;
  }

  @NotNull
  public TemplateImpl getTemplate() {
    return myTemplate;
  }

  public void setTemplate(@NotNull TemplateImpl template) {
    myTemplate = template;
  }
}
