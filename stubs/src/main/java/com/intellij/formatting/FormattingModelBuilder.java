package com.intellij.formatting;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.codeStyle.CodeStyleSettings;

/** Stand-in for com.intellij.formatting.FormattingModelBuilder: only what this project calls, see stubs/README.md. */
public interface FormattingModelBuilder {
  default TextRange getRangeAffectingIndent(PsiFile p0, int p1, ASTNode p2) { return null; }
  default FormattingModel createModel(PsiElement p0, CodeStyleSettings p1) { return null; }
}
