/*
 * Builds the formatting model for CoffeeScript: whatever element it is asked about, the model
 * always covers the element's whole containing file, starting from a CoffeeScriptBlock on the
 * file's root node.
 */
package org.bralarex.formatter;

import com.intellij.formatting.FormattingModel;
import com.intellij.formatting.FormattingModelBuilder;
import com.intellij.formatting.FormattingModelProvider;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.codeStyle.CodeStyleSettings;

import org.bralarex.formatter.blocks.CoffeeScriptBlock;

/** The CoffeeScript formatter: the file's tree as CoffeeScript blocks. */
public class CoffeeScriptFormattingModelBuilder implements FormattingModelBuilder {
  public FormattingModel createModel(PsiElement element, CodeStyleSettings settings) {
    PsiFile file = element.getContainingFile();
    // Null goes to the root block's three arguments after the node, and the same settings object
    // goes to both the block and the model.
    return FormattingModelProvider.createFormattingModelForPsiFile(file, new CoffeeScriptBlock(file.getNode(), null, null, null, settings),
                                                                   settings);
  }

  public TextRange getRangeAffectingIndent(PsiFile file, int offset, ASTNode elementAtOffset) {
    return null;
  }
}
