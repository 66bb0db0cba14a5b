/*
 * Supplies the CoffeeScript answers that the JavaScript support asks of a dialect: which language
 * is meant, which token opens a switch's default clause, and which formatting block wraps each
 * child node. Each method returns a fixed value or a new object and keeps no state.
 */
package org.bralarex;

import com.intellij.formatting.Alignment;
import com.intellij.formatting.Indent;
import com.intellij.formatting.Wrap;
import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.lang.javascript.formatter.blocks.JSBlock;
import com.intellij.lang.javascript.psi.JSInheritedLanguagesConfigurableProvider;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.tree.IElementType;

import org.bralarex.formatter.blocks.CoffeeScriptBlock;
import org.bralarex.lang.lexer.CoffeeScriptTokenTypes;

/**
 * Where CoffeeScript differs from the JavaScript it builds on: its language, "else" as the default clause of a
 * switch, and its own formatting blocks.
 */
public class CoffeeScriptInheritedLanguagesConfigurableProvider extends JSInheritedLanguagesConfigurableProvider {
  @Override
  public Language getLanguage() {
    return CoffeeScriptLanguage.INSTANCE;
  }

  @Override
  public IElementType getCaseClauseDefaultElementType() {
    // A token type, not text, so the check on a clause's first node compares element types.
    return CoffeeScriptTokenTypes.ELSE;
  }

  @Override
  public JSBlock createSubBlock(ASTNode child, Alignment childAlignment, Indent childIndent, Wrap wrap, CodeStyleSettings topSettings,
                                Language dialect) {
    // Alignment, indent, wrap and settings pass through, but the dialect argument is dropped, so
    // every sub-block is a CoffeeScript block whatever language is asked for.
    return new CoffeeScriptBlock(child, childAlignment, childIndent, wrap, topSettings);
  }
}
