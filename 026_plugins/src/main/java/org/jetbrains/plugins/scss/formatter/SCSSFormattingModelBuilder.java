/*
 * Formats SCSS with the CSS formatting model builder, changing only the extension it creates.
 * addSubBlocks claims variable declarations and returns false for every other child.
 * createRootBlock wraps the CSS root block so that a ";" is joined to the token before it. The
 * test scssFormatted shows both effects: "$a :  1px ;" becomes "$a: 1px;".
 */
package org.jetbrains.plugins.scss.formatter;

import com.intellij.formatting.Block;
import com.intellij.formatting.Indent;
import com.intellij.formatting.Spacing;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.css.codeStyle.CssCodeStyleSettings;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.css.impl.util.editor.CssFormattingModelBuilder;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.scss.SCSSElementTypes;

/**
 * The SCSS formatter: the CSS one, with a variable declaration formatted as a property (see
 * ScssVariableDeclarationBlock) and the ";" closing a top-level statement kept on its line.
 */
public class SCSSFormattingModelBuilder extends CssFormattingModelBuilder {
  protected CssFormattingExtension createExtension() {
    return new ScssFormattingExtension();
  }

  static class ScssFormattingExtension extends CssFormattingExtension {
    public boolean addSubBlocks(final PsiElement child, final CssCodeStyleSettings settings, final int maxPropertyNameLength,
                                final List<Block> result) {
      final ASTNode node = child.getNode();
      // Only variable declarations are handled here; false reports that no block was added.
      if (node == null || node.getElementType() != SCSSElementTypes.SCSS_VARIABLE_DECLARATION) {
        return false;
      }
      // a variable in a block is indented like the properties around it
      final ASTNode parent = node.getTreeParent();
      // Inside a "{ }" block, as "$c:$a" in ".x{$c:$a;width:$c}", the normal indent gives the
      // test's "    $c: $a;". At top level there is no indent.
      final Indent indent = parent != null && parent.getElementType() == CssElementTypes.CSS_DECLARATION_BLOCK
                            ? Indent.getNormalIndent() : Indent.getNoneIndent();
      result.add(new ScssVariableDeclarationBlock(node, settings, indent, maxPropertyNameLength, this, -1, null, null));
      return true;
    }

    public CssRootBlock createRootBlock(final ASTNode node, final CssCodeStyleSettings settings, final int maxPropertyNameLength,
                                        final CssFormattingExtension extension) {
      return new CssRootBlock(node, settings, maxPropertyNameLength, extension) {
        public Spacing getSpacing(@Nullable final Block child1, @NotNull final Block child2) {
          // When the right block is a ";" and the left is a formatter block too, the spacing is
          // zero spaces, no line feeds and no kept breaks, so the semicolon sits right after the
          // token before it: "$a :  1px ;" ends in "1px;". This runs only for the root's children,
          // which means top-level statements.
          if (child1 instanceof CssFormatterBlock && child2 instanceof CssFormatterBlock &&
              ((CssFormatterBlock)child2).getNode().getElementType() == CssElementTypes.CSS_SEMICOLON) {
            return Spacing.createSpacing(0, 0, 0, false, 0);
          }
          return super.getSpacing(child1, child2);
        }
      };
    }
  }
}
