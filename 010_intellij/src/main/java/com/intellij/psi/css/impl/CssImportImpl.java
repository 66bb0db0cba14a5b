package com.intellij.psi.css.impl;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReference;
import com.intellij.psi.css.CssElementVisitor;
import com.intellij.psi.css.CssFile;
import com.intellij.psi.css.CssImport;
import com.intellij.psi.css.CssString;
import com.intellij.psi.css.CssUri;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** "@import url [media];". */
class CssImportImpl extends CssElementImpl implements CssImport {
  CssImportImpl() {
    super(CssElementTypes.CSS_IMPORT);
  }

  @NotNull
  public PsiElement[] getUriElements() {
    final List<PsiElement> result = new ArrayList<PsiElement>();
    for (PsiElement child = getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child instanceof CssUri || child instanceof CssString) result.add(child);
    }
    return result.toArray(new PsiElement[result.size()]);
  }

  @Nullable
  public String getUriString() {
    for (PsiElement element : getUriElements()) {
      if (element instanceof CssUri) return ((CssUri)element).getValue();
      if (element instanceof CssString) return ((CssString)element).getValue();
    }
    return null;
  }

  public boolean isScreen() {
    final CssMediumListImpl media = findChildOfClass(CssMediumListImpl.class);
    return media == null || media.isScreen();
  }

  @NotNull
  public PsiFile[] resolve() {
    for (PsiElement element : getUriElements()) {
      final PsiElement value = element instanceof CssUri ? ((CssUri)element).getValueElement() : element;
      if (value == null) continue;
      final PsiReference[] references = value.getReferences();
      // the path's last segment names the file
      final PsiElement resolved = references.length == 0 ? null : references[references.length - 1].resolve();
      if (resolved instanceof PsiFile) return new PsiFile[]{(PsiFile)resolved};
    }
    return PsiFile.EMPTY_ARRAY;
  }

  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof CssElementVisitor) {
      ((CssElementVisitor)visitor).visitCssImport(this);
    }
    else {
      visitor.visitElement(this);
    }
  }
}
