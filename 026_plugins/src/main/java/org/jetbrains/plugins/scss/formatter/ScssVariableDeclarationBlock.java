/*
 * Formats the children of an SCSS variable declaration by reusing the CSS property block's layout
 * and overriding only its spacing rule. A period token is glued to whatever block precedes it, and
 * every other pair of CSS formatter blocks keeps the spacing the CSS property block computes.
 */
package org.jetbrains.plugins.scss.formatter;

import com.intellij.formatting.Alignment;
import com.intellij.formatting.Block;
import com.intellij.formatting.Indent;
import com.intellij.formatting.Spacing;
import com.intellij.lang.ASTNode;
import com.intellij.psi.css.codeStyle.CssCodeStyleSettings;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.css.impl.util.editor.CssFormattingModelBuilder;
import com.intellij.psi.tree.IElementType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ScssVariableDeclarationBlock extends CssFormattingModelBuilder.CssPropertyBlock {

  public ScssVariableDeclarationBlock(ASTNode node,
                                      CssCodeStyleSettings styleSettings,
                                      Indent indent,
                                      int fixedRightMargin,
                                      CssFormattingModelBuilder.CssFormattingExtension codeStyleExtension,
                                      int maxChildLength, Alignment fixedAlignment, @Nullable Alignment parentAlignment) {
    super(node, styleSettings, indent, fixedRightMargin, codeStyleExtension, maxChildLength, fixedAlignment, parentAlignment);
  }

  @Nullable
  @Override
  public Spacing getSpacing(@Nullable Block child1, @NotNull Block child2) {
    // Both children must be CSS formatter blocks. A null first child, or any other kind of block,
    // falls through to the final null, which specifies no spacing for that pair.
    if (child1 instanceof CssFormattingModelBuilder.CssFormatterBlock && child2 instanceof CssFormattingModelBuilder.CssFormatterBlock) {
      final IElementType t2 = ((CssFormattingModelBuilder.CssFormatterBlock)child2).getNode().getElementType();

      if (t2 == CssElementTypes.CSS_PERIOD) {
        // Zero minimum and maximum spaces, no line feeds, no kept line breaks and no blank lines.
        // For example, a space or newline before a period is removed, so the period sits directly
        // after the previous block.
        return Spacing.createSpacing(0, 0, 0, false, 0);
      }
      else {
        return super.getSpacing(child1, child2);
      }
    }

    return null;
  }
}
