package com.intellij.psi.css.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilderFactory;
import com.intellij.lang.css.CSSLanguage;
import com.intellij.lang.css.CSSParserDefinition;
import com.intellij.psi.PsiElement;
import com.intellij.openapi.project.Project;
import com.intellij.psi.tree.ILazyParseableElementType;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

/**
 * A CSS node that the parser collapses to one leaf (the style sheet, a declaration block) and that
 * is parsed when its children are first asked for. It is parsed with the lexer and parser of the
 * file's language when that language's parser definition is a CSS one (CSS and its dialects), else
 * with the CSS ones (CSS inside markup).
 */
public class CssLazyElementType extends ILazyParseableElementType {
  public CssLazyElementType(@NotNull @NonNls String debugName) {
    super(debugName, CSSLanguage.INSTANCE);
  }

  @Override
  public ASTNode parseContents(final ASTNode chameleon) {
    final PsiElement psi = chameleon.getTreeParent() != null ? chameleon.getTreeParent().getPsi() : chameleon.getPsi();
    final Project project = psi == null ? null : psi.getProject();
    final ParserDefinition definition = getParserDefinition(chameleon);
    final PsiBuilder builder = PsiBuilderFactory.getInstance().createBuilder(project, chameleon, definition.createLexer(project),
                                                                          getLanguage(), chameleon.getChars());
    return definition.createParser(project).parse(this, builder).getFirstChildNode();
  }

  /** The definition of the file's language (found from the root node's type) when it is a CSS one, else CSS's. */
  private static ParserDefinition getParserDefinition(final ASTNode chameleon) {
    ASTNode root = chameleon;
    while (root.getTreeParent() != null) {
      root = root.getTreeParent();
    }
    final Language language = root.getElementType().getLanguage();
    if (language != null) {
      final ParserDefinition definition = LanguageParserDefinitions.INSTANCE.forLanguage(language);
      if (definition instanceof CSSParserDefinition) return definition;
    }
    final ParserDefinition definition = LanguageParserDefinitions.INSTANCE.forLanguage(CSSLanguage.INSTANCE);
    return definition != null ? definition : new CSSParserDefinition();
  }
}
