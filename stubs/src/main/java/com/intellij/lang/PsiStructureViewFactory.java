package com.intellij.lang;

import com.intellij.ide.structureView.StructureViewBuilder;
import com.intellij.psi.PsiFile;

/** Stand-in for com.intellij.lang.PsiStructureViewFactory: a language's maker of structure view builders (lang.psiStructureViewFactory). */
public interface PsiStructureViewFactory {
  StructureViewBuilder getStructureViewBuilder(PsiFile psiFile);
}
