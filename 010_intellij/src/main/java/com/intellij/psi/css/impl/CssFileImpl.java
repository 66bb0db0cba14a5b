package com.intellij.psi.css.impl;

import com.intellij.extapi.psi.PsiFileBase;
import com.intellij.lang.css.CSSLanguage;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssFile;
import com.intellij.psi.css.CssFileType;
import com.intellij.psi.css.CssStylesheet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A CSS file. */
public class CssFileImpl extends PsiFileBase implements CssFile {
  public CssFileImpl(FileViewProvider viewProvider) {
    super(viewProvider, CSSLanguage.INSTANCE);
  }

  @NotNull
  public FileType getFileType() {
    return CssFileType.INSTANCE;
  }

  @Nullable
  public CssStylesheet getStylesheet() {
    for (PsiElement child = getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child instanceof CssStylesheet) return (CssStylesheet)child;
    }
    return null;
  }

  public String toString() {
    return "CssFile:" + getName();
  }
}
