package com.intellij.lang.javascript.psi;

/** Written from its callers in this project: only the members that they use. */
public interface JSBreakStatement extends JSStatement {
  /** The statement that the break leaves: the one its label names, else the nearest loop or switch. */
  default JSStatement getStatementToBreak() { return com.intellij.lang.javascript.psi.impl.JSPsiImplUtils.jumpTarget(this, true); }
}
