/*
 * Formatting model for a CSS file that also carries the CSS code style settings, so code that
 * holds the model can read them back.
 */
package com.intellij.psi.css.impl.util.editor;

import com.intellij.formatting.Block;
import com.intellij.formatting.FormattingModel;
import com.intellij.psi.PsiFile;
import com.intellij.psi.css.codeStyle.CssCodeStyleSettings;

/** The formatting model of a CSS file: its root block, with the CSS code style it was built with. */
public class CssFormattingModel extends FormattingModel {
  private final CssCodeStyleSettings mySettings;

  public CssFormattingModel(PsiFile file, CssCodeStyleSettings settings, Block rootBlock) {
    // The file and root block go to the base model; only the settings are kept here.
    super(file, rootBlock);
    mySettings = settings;
  }

  public CssCodeStyleSettings getSettings() {
    return mySettings;
  }
}
