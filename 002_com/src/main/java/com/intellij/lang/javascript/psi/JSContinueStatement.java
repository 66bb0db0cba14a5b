package com.intellij.lang.javascript.psi;

/** Written from its callers in this project: only the members that they use. */
public interface JSContinueStatement extends JSStatement {
  /** The loop that the statement continues: the one its label names, else the nearest. */
  default JSStatement getStatementToContinue() { return com.intellij.lang.javascript.psi.impl.JSPsiImplUtils.jumpTarget(this, false); }
}
