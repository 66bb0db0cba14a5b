package com.intellij.indentation;

import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.psi.tree.IElementType;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Stand-in for com.intellij.indentation.IndentationParser: a parser for indentation based languages.
 * Each non-blank line opens a block node under the document node; a block holds the deeper indented lines that
 * follow it and is closed by the next line indented as much or less. A line is "[INDENT] tokens EOL"; a line
 * holding only INDENT (or nothing, comments being skipped by the builder) before its EOL is blank.
 */
public class IndentationParser implements PsiParser {
  private final IElementType myDocumentType;
  private final IElementType myBlockType;
  private final IElementType myEolTokenType;
  private final IElementType myIndentTokenType;

  private static final class BlockInfo {
    final int indent;
    final PsiBuilder.Marker marker;
    final IElementType startTokenType;

    BlockInfo(int indent, PsiBuilder.Marker marker, IElementType startTokenType) {
      this.indent = indent;
      this.marker = marker;
      this.startTokenType = startTokenType;
    }
  }

  public IndentationParser(IElementType documentType, IElementType blockType, IElementType eolTokenType, IElementType indentTokenType) {
    myDocumentType = documentType;
    myBlockType = blockType;
    myEolTokenType = eolTokenType;
    myIndentTokenType = indentTokenType;
  }

  public ASTNode parse(IElementType root, PsiBuilder builder) {
    final PsiBuilder.Marker fileMarker = builder.mark();
    final PsiBuilder.Marker documentMarker = builder.mark();
    final Deque<BlockInfo> blocks = new ArrayDeque<BlockInfo>();

    while (!builder.eof()) {
      final IElementType type = builder.getTokenType();
      if (type == myEolTokenType) {
        builder.advanceLexer();
        continue;
      }
      int indent = 0;
      if (type == myIndentTokenType) {
        indent = getIndent(builder.getTokenText());
        final PsiBuilder.Marker probe = builder.mark();
        builder.advanceLexer();
        final boolean blank = builder.eof() || builder.getTokenType() == myEolTokenType;
        probe.rollbackTo();
        if (blank) {
          builder.advanceLexer();
          continue;
        }
      }
      // the indent token of a line belongs to the enclosing block, so the closed ones end before it
      while (!blocks.isEmpty() && blocks.peek().indent >= indent) {
        final BlockInfo block = blocks.pop();
        closeBlock(builder, block.marker, block.startTokenType);
      }
      if (type == myIndentTokenType) {
        builder.advanceLexer();
      }
      final IElementType startTokenType = builder.getTokenType();
      blocks.push(new BlockInfo(indent, builder.mark(), startTokenType));
      while (!builder.eof() && builder.getTokenType() != myEolTokenType && builder.getTokenType() != myIndentTokenType) {
        advanceLexer(builder);
      }
      if (builder.getTokenType() == myEolTokenType) {
        builder.advanceLexer();
      }
    }
    while (!blocks.isEmpty()) {
      final BlockInfo block = blocks.pop();
      closeBlock(builder, block.marker, block.startTokenType);
    }
    documentMarker.done(myDocumentType);
    fileMarker.done(root);
    return builder.getTreeBuilt();
  }

  /**
   * Ends a block; startTokenType is the first token of the line that opened it.
   */
  protected void closeBlock(PsiBuilder builder, PsiBuilder.Marker marker, IElementType startTokenType) {
    marker.done(myBlockType);
  }

  /**
   * Consumes the next token of a line; subclasses build nodes inside the line here.
   */
  protected void advanceLexer(PsiBuilder builder) {
    builder.advanceLexer();
  }

  /**
   * The width of an indent: a tab goes to the next multiple of 8 columns.
   */
  private static int getIndent(String text) {
    int column = 0;
    for (int i = 0; i < text.length(); i++) {
      column = text.charAt(i) == '\t' ? (column / 8 + 1) * 8 : column + 1;
    }
    return column;
  }
}
