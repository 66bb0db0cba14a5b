/*
 * Builds PSI nodes for functions. The declaration and expression entry points open a marker,
 * consume 'function', and pass the marker to parseFunctionNoMarker. That method reads the optional
 * name, the parameter list, an optional type and the body, then closes the marker with the chosen
 * element type. Class members reuse parseFunctionNoMarker with a marker they opened themselves.
 * The methodsEmptinessKey user data on the builder decides whether a missing body is allowed.
 * Arrow functions are first recognised by a lookahead scan that consumes nothing, and are then
 * parsed by parseArrowFunction.
 */
package com.intellij.lang.javascript.parsing;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.JSElementTypes;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.psi.tree.IElementType;

/**
 * Functions: "function name(params): type { body }" as FUNCTION_DECLARATION, without a name in an expression as
 * FUNCTION_EXPRESSION, and ECMAScript 6 arrow functions "(a, b) => body". Parameters are FORMAL_PARAMETERs in a
 * PARAMETER_LIST; the body is a BLOCK_STATEMENT.
 */
public class FunctionParsing extends Parsing {
  /** Set while parsing declarations whose methods must have no body (TypeScript interfaces and declare blocks). */
  public static final com.intellij.openapi.util.Key<String> methodsEmptinessKey = com.intellij.openapi.util.Key.create("methodsEmptinessKey");

  /**
   * Expects the builder at 'function'; the keyword is consumed after the marker is opened, so it
   * lies inside the FUNCTION_DECLARATION node.
   */
  public static void parseFunctionDeclaration(PsiBuilder builder) {
    PsiBuilder.Marker marker = builder.mark();
    builder.advanceLexer();
    parseFunctionNoMarker(builder, marker, JSElementTypes.FUNCTION_DECLARATION);
  }

  /**
   * Same as the declaration entry, but the node is closed as FUNCTION_EXPRESSION, which lets
   * parseFunctionNoMarker accept a missing name without error.
   */
  static void parseFunctionExpression(PsiBuilder builder) {
    PsiBuilder.Marker marker = builder.mark();
    builder.advanceLexer();
    parseFunctionNoMarker(builder, marker, JSElementTypes.FUNCTION_EXPRESSION);
  }

  /** The rest of a function from its name (which a function expression may leave out) on. */
  static void parseFunctionNoMarker(PsiBuilder builder, PsiBuilder.Marker marker, IElementType type) {
    // Class members call this with the name already consumed, so a declaration standing at '('
    // reports no missing name; any other token gets the error, but parsing still goes on with the
    // parameter list.
    if (isIdentifierToken(builder.getTokenType(), builder)) {
      builder.advanceLexer();
    }
    else if (type == JSElementTypes.FUNCTION_DECLARATION && builder.getTokenType() != JSTokenTypes.LPAR) {
      builder.error(JSBundle.message("javascript.parser.message.expected.function.name"));
    }
    parseParameterList(builder, false);
    ExpressionParsing.tryParseType(builder);
    // A '{' always gives a FUNCTION_BODY block; without one, while an enclosing interface has set
    // methodsEmptinessKey, only a ';' or line break is expected, as in 'foo(): void;'; elsewhere a
    // missing '{' is reported but the node is still closed.
    if (builder.getTokenType() == JSTokenTypes.LBRACE) {
      StatementParsing.parseBlockOrFunctionBody(builder, StatementParsing.BlockType.FUNCTION_BODY);
    }
    else if (builder.getUserData(methodsEmptinessKey) != null) {
      StatementParsing.forceCheckForSemicolon(builder);
    }
    else {
      builder.error(JSBundle.message("javascript.parser.message.expected.lbrace"));
    }
    // Closed even after an error, so a broken function still yields one node covering every token
    // read for it.
    marker.done(type);
    marker.setCustomEdgeTokenBinders(INCLUDE_DOC_COMMENT_AT_LEFT, DO_NOT_INCLUDE_ANYTHING_AT_RIGHT);
  }

  /** "(a, b: type = value, ...rest)" as PARAMETER_LIST; with typeOnly (a function type) a parameter may be a bare type. */
  public static void parseParameterList(PsiBuilder builder, boolean typeOnly) {
    PsiBuilder.Marker marker = builder.mark();
    // Without '(' an empty PARAMETER_LIST is still produced, so the function node always has that
    // child.
    if (!checkMatches(builder, JSTokenTypes.LPAR, "javascript.parser.message.expected.lparen")) {
      marker.done(JSElementTypes.PARAMETER_LIST);
      return;
    }
    boolean first = true;
    // Every parameter after the first must be preceded by a comma; a missing comma, or a token
    // that cannot start a parameter, stops the loop and the ')' check then reports. For '(a, b =
    // 1)': a is parsed, the comma consumed, then b with its default, and ')' ends the loop.
    while (builder.getTokenType() != JSTokenTypes.RPAR && !builder.eof()) {
      if (!first && !checkMatches(builder, JSTokenTypes.COMMA, "javascript.parser.message.expected.comma.or.rparen")) break;
      first = false;
      if (!parseFormalParameter(builder)) break;
    }
    checkMatches(builder, JSTokenTypes.RPAR, "javascript.parser.message.expected.rparen");
    marker.done(JSElementTypes.PARAMETER_LIST);
  }

  /** One parameter as FORMAL_PARAMETER; false (with an error) where none stands. */
  static boolean parseFormalParameter(PsiBuilder builder) {
    // Leading modifiers are parsed inside this marker, so an ATTRIBUTE_LIST becomes a child of the
    // FORMAL_PARAMETER.
    PsiBuilder.Marker marker = builder.mark();
    parseAttributesList(builder);
    // A '...' rest marker is consumed before the name and stays inside the FORMAL_PARAMETER.
    if (builder.getTokenType() == JSTokenTypes.DOT_DOT_DOT) builder.advanceLexer();
    if (!isIdentifierToken(builder.getTokenType(), builder)) {
      builder.error(JSBundle.message("javascript.parser.message.expected.formal.parameter.name"));
      // The marker is dropped rather than closed, so no empty FORMAL_PARAMETER is left; an
      // attribute list parsed above stays in the tree.
      marker.drop();
      return false;
    }
    builder.advanceLexer();
    // A '?' marks an optional parameter and is consumed before the type, so 'x?: number' reads the
    // name, then '?', then ': number'.
    if (builder.getTokenType() == JSTokenTypes.QUEST) builder.advanceLexer();
    ExpressionParsing.tryParseType(builder);
    if (builder.getTokenType() == JSTokenTypes.EQ) {
      builder.advanceLexer();
      // The default is a single assignment expression, so a following comma ends it and separates
      // the next parameter.
      ExpressionParsing.parseAssignmentExpression(builder);
    }
    marker.done(JSElementTypes.FORMAL_PARAMETER);
    return true;
  }

  /** Modifiers before a declaration ("public", "static", "declare" ...) as ATTRIBUTE_LIST, where any stand. */
  public static void parseAttributesList(PsiBuilder builder) {
    PsiBuilder.Marker marker = builder.mark();
    boolean any = false;
    // A word counts as a modifier only when an identifier or keyword follows it. 'public static
    // foo' consumes public and static and stops at foo. In 'private: number', 'private' is
    // followed by ':' and is left as a name.
    while (builder.getTokenType() == JSTokenTypes.IDENTIFIER && isModifier(builder.getTokenText())
           && (isIdentifierToken(builder.lookAhead(1), builder) || JSTokenTypes.KEYWORDS.contains(builder.lookAhead(1)))) {
      builder.advanceLexer();
      any = true;
    }
    // Dropping the marker when nothing matched avoids an empty ATTRIBUTE_LIST node.
    if (any) marker.done(JSElementTypes.ATTRIBUTE_LIST); else marker.drop();
  }

  private static boolean isModifier(String text) {
    return "public".equals(text) || "private".equals(text) || "protected".equals(text) || "static".equals(text)
           || "declare".equals(text) || "export".equals(text) || "override".equals(text) || "final".equals(text);
  }

  /** True where "(...)" is followed by "=>", in TypeScript also after ": ReturnType". */
  static boolean isArrowFunctionAhead(PsiBuilder builder) {
    // Scans by lookahead only, counting parentheses; at the ')' that brings the depth back to
    // zero, the next token decides. For '(a, (b)) => a' the depth goes 1, 2, 1, then 0 at the last
    // ')', and '=>' follows, so the result is true. Running out of tokens returns false.
    int depth = 0;
    for (int i = 0; ; i++) {
      IElementType type = builder.lookAhead(i);
      if (type == null) return false;
      if (type == JSTokenTypes.LPAR) depth++;
      else if (type == JSTokenTypes.RPAR && --depth == 0) {
        IElementType next = builder.lookAhead(i + 1);
        // Outside TypeScript, or when no ':' follows the ')', only an immediate '=>' counts.
        if (next != JSTokenTypes.COLON || !isTypeScript(builder)) return next == JSTokenTypes.EQGT;
        // A return type can be of any length, so the type parser runs on a probe marker that is
        // rolled back; the builder ends where it started, whatever the result.
        PsiBuilder.Marker probe = builder.mark();
        // Advances i + 1 tokens, to just past the matching ')', leaving ':' as the current token
        // for tryParseType.
        for (int j = 0; j <= i; j++) builder.advanceLexer();
        ExpressionParsing.tryParseType(builder);
        boolean arrow = builder.getTokenType() == JSTokenTypes.EQGT;
        probe.rollbackTo();
        return arrow;
      }
    }
  }

  /** "x => body" or "(params) => body" as FUNCTION_EXPRESSION; the body is a block or an expression. */
  static void parseArrowFunction(PsiBuilder builder) {
    PsiBuilder.Marker marker = builder.mark();
    if (builder.getTokenType() == JSTokenTypes.LPAR) {
      parseParameterList(builder, false);
      ExpressionParsing.tryParseType(builder);
    }
    else {
      // A bare parameter in 'x => ...' is the current token; it is wrapped in FORMAL_PARAMETER
      // inside a PARAMETER_LIST, so both arrow forms give the same tree shape.
      PsiBuilder.Marker list = builder.mark();
      PsiBuilder.Marker parameter = builder.mark();
      builder.advanceLexer();
      parameter.done(JSElementTypes.FORMAL_PARAMETER);
      list.done(JSElementTypes.PARAMETER_LIST);
    }
    // '=>' is checked rather than assumed; when it is absent an error is reported and parsing
    // continues with the body.
    checkMatches(builder, JSTokenTypes.EQGT, "javascript.parser.message.expected.eqgt");
    // A '{' body is a function block; any other body is one assignment expression, so in 'f(x =>
    // x, y)' the comma ends the body.
    if (builder.getTokenType() == JSTokenTypes.LBRACE) {
      StatementParsing.parseBlockOrFunctionBody(builder, StatementParsing.BlockType.FUNCTION_BODY);
    }
    else if (!ExpressionParsing.parseAssignmentExpression(builder)) {
      builder.error(JSBundle.message("javascript.parser.message.expected.expression"));
    }
    marker.done(JSElementTypes.FUNCTION_EXPRESSION);
  }
}
