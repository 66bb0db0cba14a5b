/*
 * Builds the Slim syntax tree on top of the platform IndentationParser, which nests lines into
 * SLIM_TAG blocks by INDENT and EOL tokens under a SLIM_DOCUMENT root. The advanceLexer override
 * takes over three kinds of token: attribute names, the doctype keyword, and the class or id
 * shortcuts. It wraps each in its own composite node and hands every other token back to the base
 * class. The closeBlock override adds zero-length end-tag nodes to each closing tag block, except
 * doctype blocks, which are dropped. Attribute values go through parseAttr, then parseValue, then
 * parseString, all consuming tokens from the same builder and recording errors in the tree instead
 * of throwing.
 */
package org.jetbrains.plugins.slim.parser;

import com.intellij.indentation.IndentationParser;
import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.tree.IElementType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.slim.psi.SlimElementTypes;
import org.jetbrains.plugins.slim.psi.SlimTokenTypes;

public final class SlimParser extends IndentationParser {
  private final static Logger LOG = Logger.getInstance(SlimParser.class);

  public SlimParser() {
    // Root node type, block node type, end-of-line token and indent token, in the order the base
    // parser expects them.
    super(SlimElementTypes.SLIM_DOCUMENT, SlimElementTypes.SLIM_TAG, SlimTokenTypes.EOL, SlimTokenTypes.INDENT);
  }

  @Override
  protected void closeBlock(@NotNull PsiBuilder builder, @NotNull PsiBuilder.Marker marker, @Nullable IElementType tokenType) {
    if (tokenType == SlimTokenTypes.DOCTYPE_KWD) {
      // Dropping the marker creates no tag node and no end-tag nodes, so the tokens it covered
      // stay directly in the enclosing node.
      marker.drop();  // without contents
    } else {
      // Empty markers completed at the current position become zero-length nodes; they are made
      // before the base closes the block so they end up inside the tag node.
      builder.mark().done(SlimElementTypes.XML_END_TAG_START);
      builder.mark().done(SlimElementTypes.XML_TAG_END);
      super.closeBlock(builder, marker, tokenType);
    }
  }

  @Override
  protected void advanceLexer(@NotNull PsiBuilder builder) {
    IElementType tokenType = builder.getTokenType();
    if (tokenType == SlimTokenTypes.ATTR_NAME) {
      parseAttr(builder);
    } else if (SlimTokenTypes.DOCTYPE_KWD == tokenType) {
      final PsiBuilder.Marker doctypeMarker = builder.mark();
      builder.advanceLexer();
      tokenType = builder.getTokenType();
      if (tokenType != SlimTokenTypes.DOCTYPE) {
        builder.error("Doctype specification expected");
      }
      // This advance runs even when the error above was reported, so the token after the keyword
      // always lands inside the doctype node.
      builder.advanceLexer();
      doctypeMarker.done(SlimElementTypes.SLIM_DOCTYPE);
    } else if (tokenType == SlimTokenTypes.CLASS_START || tokenType == SlimTokenTypes.ID_START) {
      final boolean isId = tokenType == SlimTokenTypes.ID_START;
      final PsiBuilder.Marker marker = builder.mark();
      builder.advanceLexer();
      // Made right after the '.' or '#' is consumed, so this is an empty node sitting between the
      // prefix and the name.
      builder.mark().done(SlimElementTypes.SLIM_CLASS_OR_ID);
      final PsiBuilder.Marker valueMarker = builder.mark();
      tokenType = builder.getTokenType();
      // Either name token is accepted after either prefix; a missing name is not consumed, leaving
      // it for the next step.
      if (tokenType != SlimTokenTypes.ID && tokenType != SlimTokenTypes.CLASS) {
        builder.error("Expected " + (isId ? "id" : "class") + " name");
      } else {
        builder.advanceLexer();
      }
      // The value node is completed even on error, so ".foo" gives SLIM_ARGUMENT containing '.',
      // an empty SLIM_CLASS_OR_ID and SLIM_ARGUMENT_VALUE holding foo.
      valueMarker.done(SlimElementTypes.SLIM_ARGUMENT_VALUE);
      marker.done(SlimElementTypes.SLIM_ARGUMENT);
    } else {
      super.advanceLexer(builder);
    }
  }

  /**
   * For href="x" this produces SLIM_ARGUMENT containing SLIM_ATTR_NAME (href), the '=' token and a
   * SLIM_ARGUMENT_VALUE for the quoted string.
   */
  private static void parseAttr(PsiBuilder builder) {
    final PsiBuilder.Marker marker = builder.mark();
    final PsiBuilder.Marker nameMarker = builder.mark();
    builder.advanceLexer();
    nameMarker.done(SlimElementTypes.SLIM_ATTR_NAME);
    final IElementType tokenType = builder.getTokenType();
    if (SlimTokenTypes.EQUALS == tokenType) {
      builder.advanceLexer();
      parseValue(builder);
    } else if (SlimTokenTypes.CLOSE_BRACE != tokenType) {
      LOG.debug("Unexpected token after attribute name - " + tokenType);
      builder.error("Attribute without value");
    }
    marker.done(SlimElementTypes.SLIM_ARGUMENT);
  }

  /**
   * Accepts three value forms: a quoted string, one bare Ruby code token, or a brace-wrapped
   * value; anything else consumes nothing and creates no value node.
   */
  private static void parseValue(PsiBuilder builder) {
    final IElementType tokenType = builder.getTokenType();
    if (SlimTokenTypes.DOUBLE_QUOTE.equals(tokenType) || SlimTokenTypes.SINGLE_QUOTE.equals(tokenType)) {
      parseString(builder, tokenType);
    } else if (tokenType == SlimTokenTypes.RUBY_CODE) {
      final PsiBuilder.Marker codeMarker = builder.mark();
      builder.advanceLexer();
      codeMarker.done(SlimElementTypes.SLIM_ARGUMENT_VALUE);
    } else if (tokenType == SlimTokenTypes.OPEN_BRACE) {
      final PsiBuilder.Marker bracketMarker = builder.mark();
      builder.advanceLexer();

      // TODO: several ruby code blocks inside one attr?
      if (builder.getTokenType() == SlimTokenTypes.RUBY_CODE) {
        builder.advanceLexer();
      }

      if (builder.getTokenType() == SlimTokenTypes.CLOSE_BRACE) {
        builder.advanceLexer();
      } else {
        builder.error("Unclosed wrapped attribute value");
      }
      bracketMarker.done(SlimElementTypes.SLIM_ARGUMENT_VALUE);
    } else {
      builder.error("Expected argument value");
    }
  }

  private static void parseString(@NotNull PsiBuilder builder, @NotNull IElementType tokenType) {
    final PsiBuilder.Marker stringMarker = builder.mark();
    builder.advanceLexer();
    IElementType currentToken = builder.getTokenType();
    // Consumes literal text, embedded code and both kinds of interpolation markers; any other
    // token, including a quote of the other kind, ends the loop.
    while (currentToken == SlimTokenTypes.STRING_LITERAL ||
           currentToken == SlimTokenTypes.RUBY_CODE ||
           currentToken == SlimTokenTypes.INTERPOLATION_START ||
           currentToken == SlimTokenTypes.INTERPOLATION_END ||
           currentToken == SlimTokenTypes.UNESCAPED_INTERPOLATION_START ||
           currentToken == SlimTokenTypes.UNESCAPED_INTERPOLATION_END) {
      builder.advanceLexer();
      currentToken = builder.getTokenType();
    }
    if (currentToken == tokenType) {
      builder.advanceLexer();
      stringMarker.done(SlimElementTypes.SLIM_ARGUMENT_VALUE);
    } else {
      // The closing token is not consumed here, but the value node is still completed so the tree
      // stays balanced.
      builder.error("Unclosed string literal");
      stringMarker.done(SlimElementTypes.SLIM_ARGUMENT_VALUE);
    }
  }
}
