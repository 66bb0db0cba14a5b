/*
 * A JavaScript file. getName is redeclared abstract so that JSElement's default and PsiFile's
 * abstract version do not clash.
 */
package com.intellij.lang.javascript.psi;

import com.intellij.psi.PsiFile;

import com.intellij.psi.PsiElement;

/** A JavaScript file. */
public interface JSFile extends JSExecutionScope, PsiFile {
  @Override
  String getName();
}
