package com.intellij.codeInsight.lookup;

import com.intellij.psi.PsiFile;

/** Stand-in for com.intellij.codeInsight.lookup.Lookup: only what this project calls, see stubs/README.md. */
public class Lookup {
  /** The file the lookup is shown in; the host's stand-in shows no lookups, so none. */
  public PsiFile getPsiFile() { return null; }
}
