package com.intellij.psi;

/** Stand-in for the host's Java PSI: only what this project calls, see stubs/README.md. */
public class PsiParameterList {
  private final PsiParameter[] myParameters;
  public PsiParameterList(PsiParameter... parameters) { myParameters = parameters; }
  public PsiParameter[] getParameters() { return myParameters; }
}
