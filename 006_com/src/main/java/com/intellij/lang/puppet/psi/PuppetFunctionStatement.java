/*
 * Call arguments are split by kind into separate lists, each empty rather than null when there are
 * none, and each list holds only arguments of its own kind.
 */
package com.intellij.lang.puppet.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Function call, as a statement or inside an expression; arguments in source order.
 */
public interface PuppetFunctionStatement extends PuppetPsiCompositeElement {

  @NotNull
  List<PuppetBooleanValue> getBooleanValueList();

  @NotNull
  List<PuppetExpression> getExpressionList();

  @NotNull
  List<PuppetFunctionStatement> getFunctionStatementList();

  @NotNull
  List<PuppetRegExp> getRegExpList();

  @NotNull
  List<PuppetResourceReference> getResourceReferenceList();

  @NotNull
  List<PuppetSelector> getSelectorList();

}
