package com.intellij.psi.css.impl;

import com.intellij.psi.css.CssImport;

import org.jetbrains.annotations.NotNull;

/** The @import rules at the start of a style sheet. */
class CssImportListImpl extends CssElementImpl {
  CssImportListImpl() {
    super(CssElementTypes.CSS_IMPORT_LIST);
  }

  @NotNull
  CssImport[] getImports() {
    return findChildrenOfClass(CssImport.class);
  }
}
