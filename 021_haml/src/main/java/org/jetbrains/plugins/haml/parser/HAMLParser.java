/*
 * Builds the tree by recursion on indentation. parseLines takes the lines deeper than a parent's
 * indent and hands each to parseStatement, which wraps a tag, its shortcuts and its Ruby code in
 * markers. parseStatement then calls parseLines with its own indent for the lines below, so a
 * tag's node ends after its nested lines.
 */
package org.jetbrains.plugins.haml.parser;

import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.psi.tree.IElementType;

import org.jetbrains.plugins.haml.psi.HAMLElementTypes;
import org.jetbrains.plugins.haml.psi.HAMLTokenTypes;

/**
 * Parses HAML lines into a tree nested by indentation: a tag holds the lines indented deeper than it, its class and id
 * shortcuts become attributes, and each piece of Ruby code becomes a Ruby code element.
 */
public class HAMLParser implements PsiParser, HAMLTokenTypes, HAMLElementTypes {
  public ASTNode parse(IElementType root, PsiBuilder builder) {
    final PsiBuilder.Marker rootMarker = builder.mark();
    // -1 is below any indent, so every line is taken at the top level.
    parseLines(builder, -1);
    while (!builder.eof()) builder.advanceLexer();
    rootMarker.done(root);
    return builder.getTreeBuilt();
  }

  /** The lines indented deeper than parentIndent; blank lines go with them. */
  private static void parseLines(PsiBuilder builder, int parentIndent) {
    while (!builder.eof()) {
      final IElementType type = builder.getTokenType();
      // '&&' binds first: a bare EOL, or an INDENT right before EOL, is a blank line and is
      // skipped at any depth.
      if (type == EOL || type == INDENT && builder.lookAhead(1) == EOL) {
        builder.advanceLexer();
        continue;
      }
      final int indent = type == INDENT ? builder.getTokenText().length() : 0;
      // A line not deeper than the parent ends its block. In '%div\n  %p\n%span', '%span' at 0
      // ends both the p's children and the div's.
      if (indent <= parentIndent) return;
      if (type == INDENT) builder.advanceLexer();
      parseStatement(builder, indent);
    }
  }

  private static void parseStatement(PsiBuilder builder, int indent) {
    final IElementType first = builder.getTokenType();
    // Only tag, class or id starts get a marker; the tokens of other lines stay leaves of the
    // enclosing node.
    final PsiBuilder.Marker tag = first == TAG || first == CLASS_START || first == ID_START ? builder.mark() : null;
    if (tag != null) {
      if (first == TAG) builder.advanceLexer();
      while (builder.getTokenType() == CLASS_START || builder.getTokenType() == ID_START) {
        final IElementType nameType = builder.getTokenType() == CLASS_START ? CLASS : ID;
        final PsiBuilder.Marker attribute = builder.mark();
        builder.advanceLexer();
        final PsiBuilder.Marker value = builder.mark();
        if (builder.getTokenType() == nameType) builder.advanceLexer();
        value.done(HAML_CLASS_OR_ID_VALUE);
        attribute.done(HAML_CLASS_OR_ID);
      }
    }
    while (!builder.eof() && builder.getTokenType() != EOL) {
      if (builder.getTokenType() == RUBY_CODE) {
        final PsiBuilder.Marker code = builder.mark();
        builder.advanceLexer();
        code.done(HAML_RUBY_CODE);
      }
      else {
        builder.advanceLexer();
      }
    }
    if (!builder.eof()) builder.advanceLexer();
    // Every statement's nested lines are parsed here; with no tag marker they join the enclosing
    // node.
    parseLines(builder, indent);
    if (tag != null) tag.done(HAML_TAG);
  }
}
