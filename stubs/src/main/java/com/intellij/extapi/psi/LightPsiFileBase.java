package com.intellij.extapi.psi;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.impl.source.PsiFileImpl;

/** Stand-in for com.intellij.extapi.psi.LightPsiFileBase: a file in a given language whose elements are not built from text. */
public abstract class LightPsiFileBase extends PsiFileImpl {
  private final Language myLanguage;

  protected LightPsiFileBase(FileViewProvider provider, Language language) {
    super(provider);
    myLanguage = language;
  }

  @Override
  public Language getLanguage() {
    return myLanguage;
  }

  /** A light file has no tree. */
  @Override
  public ASTNode getNode() {
    return null;
  }
}
