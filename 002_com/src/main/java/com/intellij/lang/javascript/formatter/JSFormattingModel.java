/*
 * Builds the formatting model for a JavaScript file from the file and a root block. Spacing and
 * indents come from the blocks, not from this class.
 */
package com.intellij.lang.javascript.formatter;

import com.intellij.formatting.Block;
import com.intellij.formatting.FormattingModel;
import com.intellij.psi.PsiFile;
import com.intellij.psi.codeStyle.CodeStyleSettings;

/** The formatting model of a JavaScript file: the file and its root block. */
public class JSFormattingModel extends FormattingModel {
  public JSFormattingModel(PsiFile file, CodeStyleSettings settings, Block rootBlock) {
    super(file, rootBlock);
  }
}
