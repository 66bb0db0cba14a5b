package com.intellij.formatting;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.codeStyle.CodeStyleSettings;

/** Stand-in for com.intellij.formatting.FormattingModelBuilder: only what this project calls, see stubs/README.md. */
public interface FormattingModelBuilder {
  Object SQL_SELECT = null;
  Object SQL_UNION = null;
  Object SQL_COMMA = null;
  Object SQL_OP_PLUS = null;
  Object SQL_INTEGER_TOKEN = null;
  Object SQL_OP_MINUS = null;
  Object SQL_LEFT_PAREN = null;
  Object SQL_VALUES = null;
  Object SQL_RIGHT_PAREN = null;
  Object SQL_RIGHT_BRACKET = null;
  Object SQL_LEFT_BRACKET = null;
  Object SQL_RIGHT_BRACE = null;
  Object SQL_LEFT_BRACE = null;
  Object SQL_SEMICOLON = null;
  Object SQL_AS = null;
  Object SQL_AT_SIGN = null;
  default TextRange getRangeAffectingIndent(PsiFile p0, int p1, ASTNode p2) { return null; }
  default FormattingModel createModel(PsiElement p0, CodeStyleSettings p1) { return null; }
  public static class JSFormattingModel extends FormattingModel {
    public JSFormattingModel() {}
    public JSFormattingModel(PsiFile p0, CodeStyleSettings p1, Object p2) {}
  }
}
