// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.spellchecker.generator;

import com.intellij.psi.NavigatablePsiElement;
import com.intellij.psi.PsiFile;
import java.util.HashSet;

/** Stand-in for com.intellij.spellchecker.generator.SpellCheckerDictionaryGenerator: only what this project calls, see stubs/README.md. */
public class SpellCheckerDictionaryGenerator {
  protected void processFile(PsiFile p0, HashSet<String> p1) { }
  public void process(NavigatablePsiElement p0, HashSet p1) { }
}
