package com.intellij.codeInsight.template;

/** Stand-in for com.intellij.codeInsight.template.Template: only what this project calls, see stubs/README.md. */
public class Template {
  private final StringBuilder myText = new StringBuilder();
  /** Adds a field: its default text (the expression's result) goes into the template text. */
  public void addVariable(String name, Expression expression, Expression defaultValueExpression, boolean isAlwaysStopAt) {
    // Unlike IntelliJ, inlines the default, computed now with a null context.
    final Object result = defaultValueExpression != null ? defaultValueExpression.calculateResult(null) : null;
    myText.append(result != null ? result.toString() : "");
  }
  public void addTextSegment(String text) { myText.append(text); }
  public String getTemplateText() { return myText.toString(); }
}
