package com.intellij.spellchecker.tokenizer;

import com.intellij.codeInspection.SuppressIntentionAction;
import com.intellij.psi.PsiElement;

/** Stand-in for com.intellij.spellchecker.tokenizer.SuppressibleSpellcheckingStrategy: only what this project calls, see stubs/README.md. */
public class SuppressibleSpellcheckingStrategy extends SpellcheckingStrategy {
  public boolean isSuppressedFor(PsiElement p0, String p1) { return false; }
  public SuppressIntentionAction[] getSuppressActions(PsiElement p0, String p1) { return null; }
}
