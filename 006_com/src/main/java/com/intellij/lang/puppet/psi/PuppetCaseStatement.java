/*
 * PSI accessor for a case statement. Either part can be null, so callers check both getters.
 */
package com.intellij.lang.puppet.psi;

import org.jetbrains.annotations.Nullable;

/**
 * Case statement: the tested expression and the braced body of cases.
 */
public interface PuppetCaseStatement extends PuppetPsiCompositeElement {

  @Nullable
  PuppetCaseStatementBody getCaseStatementBody();

  @Nullable
  PuppetExpression getExpression();

}
