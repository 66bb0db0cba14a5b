package com.intellij.psi.impl.source;

import com.intellij.lang.Language;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiManager;
import com.intellij.psi.SingleRootFileViewProvider;
import com.intellij.psi.impl.source.tree.FileElement;
import com.intellij.psi.impl.source.tree.TreeElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.testFramework.LightVirtualFile;

/**
 * Stand-in for com.intellij.psi.impl.source.DummyHolder: the file that holds a fragment parsed from text
 * (PsiFileFactoryImpl.createElementFromText); its language is the fragment's, its context the element the fragment is
 * parsed for.
 */
public class DummyHolder extends PsiFileImpl {
  private final Language myLanguage;
  private final PsiElement myContext;
  private final FileElement myHolder;

  public DummyHolder(PsiManager manager, Language language, PsiElement context, IElementType holderType, TreeElement fragment) {
    super(new SingleRootFileViewProvider(manager, new LightVirtualFile("_Dummy_", language, ""), false, language));
    myLanguage = language;
    myContext = context;
    myHolder = new FileElement(holderType, null);
    myHolder.setPsi(this);
    myHolder.rawAddChildren(fragment);
  }

  @Override
  public FileElement getTreeElement() {
    return myHolder;
  }

  @Override
  public Language getLanguage() {
    return myLanguage;
  }

  @Override
  public PsiElement getContext() {
    return myContext;
  }
}
