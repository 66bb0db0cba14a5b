/*
 * A recursive-descent parser of JavaScript expressions on a PsiBuilder. Each level parses the next
 * tighter level first, then wraps the result in a new node when its operator follows, using
 * marker.precede() so that chains nest to the left. The private levels return false without
 * consuming anything when no expression starts at the current token, which lets callers report
 * "expected expression" themselves. The no-'in' mode lives in the builder's user data under
 * NO_IN_KEY and is saved and restored around each use. Dialect checks from Parsing switch on type
 * assertions, arrow functions and the 'as' and 'is' operators.
 */
package com.intellij.lang.javascript.parsing;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.JSElementTypes;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

/**
 * The JavaScript expression grammar, by precedence: comma, assignment, conditional, the binary levels, unary, postfix,
 * member and call, primary. A reference "a.b" is REFERENCE_EXPRESSION(REFERENCE_EXPRESSION(a) . b); the target of
 * an assignment to a reference is wrapped in DEFINITION_EXPRESSION.
 */
public class ExpressionParsing extends Parsing {
  /**
   * Ordered from loosest to tightest: index 0 is '||' and the last entry is the multiplicative
   * level. parseBinary at a level parses the next index for its operands, so '*' binds tighter
   * than '+'.
   */
  private static final TokenSet[] BINARY_LEVELS = {
    TokenSet.create(JSTokenTypes.OROR), TokenSet.create(JSTokenTypes.ANDAND), TokenSet.create(JSTokenTypes.OR),
    TokenSet.create(JSTokenTypes.XOR), TokenSet.create(JSTokenTypes.AND), JSTokenTypes.EQUALITY_OPERATIONS,
    JSTokenTypes.RELATIONAL_OPERATIONS, JSTokenTypes.SHIFT_OPERATIONS, JSTokenTypes.ADDITIVE_OPERATIONS,
    JSTokenTypes.MULTIPLICATIVE_OPERATIONS};
  /**
   * A builder user-data key that turns off 'in' as a binary operator while it is set to TRUE.
   */
  private static final com.intellij.openapi.util.Key<Boolean> NO_IN_KEY = com.intellij.openapi.util.Key.create("JS_NO_IN");

  /** A JSON text: one value (object, array, string, number, true, false, null, or a negative number). */
  public static void parseJSON(PsiBuilder builder) {
    // Empty input gives no node and no error.
    if (builder.eof()) return;
    parseAssignmentExpression(builder);
    // Every token left after the one value is reported and skipped, one error per token.
    while (!builder.eof()) {
      builder.error(JSBundle.message("javascript.parser.message.unexpected.end.of.file"));
      builder.advanceLexer();
    }
  }

  /** A type after ':' where one stands, else nothing. */
  public static void tryParseType(PsiBuilder builder) {
    if (builder.getTokenType() == JSTokenTypes.COLON) {
      builder.advanceLexer();
      parseType(builder);
    }
  }

  /** A type: TypeScript's type grammar, else '*', 'void' or a qualified name. */
  public static void parseType(PsiBuilder builder) {
    if (isTypeScript(builder)) {
      TypeScriptParsing.parseECMA6Type(builder);
      return;
    }
    IElementType type = builder.getTokenType();
    if (type == JSTokenTypes.MULT || type == JSTokenTypes.VOID_KEYWORD) {
      // '*' or 'void' becomes a one-token REFERENCE_EXPRESSION, just like a simple name.
      buildTokenElement(JSElementTypes.REFERENCE_EXPRESSION, builder);
    }
    else if (!parseQualifiedTypeName(builder)) {
      builder.error(JSBundle.message("javascript.parser.message.expected.typename"));
    }
  }

  /** The current token as an element of the type. */
  public static void buildTokenElement(IElementType type, PsiBuilder builder) {
    PsiBuilder.Marker marker = builder.mark();
    builder.advanceLexer();
    marker.done(type);
  }

  /** A name "a.b.c" as nested reference expressions; false (and nothing consumed) where no name stands. */
  public static boolean parseQualifiedTypeName(PsiBuilder builder) {
    if (!isIdentifierToken(builder.getTokenType(), builder)) return false;
    PsiBuilder.Marker marker = builder.mark();
    builder.advanceLexer();
    marker.done(JSElementTypes.REFERENCE_EXPRESSION);
    // The token after the dot must be a name too, so "a." stops before the dot and leaves it to
    // the caller. "a.b.c" becomes REF(REF(REF(a).b).c), because each round wraps the finished
    // marker.
    while (builder.getTokenType() == JSTokenTypes.DOT && isIdentifierToken(builder.lookAhead(1), builder)) {
      marker = marker.precede();
      builder.advanceLexer();
      builder.advanceLexer();
      marker.done(JSElementTypes.REFERENCE_EXPRESSION);
    }
    return true;
  }

  /** An expression, commas included. */
  public static void parseExpression(PsiBuilder builder) {
    PsiBuilder.Marker marker = builder.mark();
    if (!parseAssignmentExpression(builder)) {
      marker.drop();
      return;
    }
    // A single expression gets no wrapper node; COMMA_EXPRESSION appears only when at least one
    // comma follows.
    if (builder.getTokenType() != JSTokenTypes.COMMA) {
      marker.drop();
      return;
    }
    while (builder.getTokenType() == JSTokenTypes.COMMA) {
      builder.advanceLexer();
      // A missing operand after a comma is reported, but the loop goes on, so "a, , b" gives one
      // error and still parses b.
      if (!parseAssignmentExpression(builder)) builder.error(JSBundle.message("javascript.parser.message.expected.expression"));
    }
    marker.done(JSElementTypes.COMMA_EXPRESSION);
  }

  /** An expression where 'in' is no operator (the head of a for statement). */
  static void parseExpressionNoIn(PsiBuilder builder) {
    // The old value is restored in finally, so the mode ends even if parsing throws, and a caller
    // that already had it set keeps it.
    Boolean old = builder.getUserData(NO_IN_KEY);
    builder.putUserData(NO_IN_KEY, Boolean.TRUE);
    try {
      parseExpression(builder);
    }
    finally {
      builder.putUserData(NO_IN_KEY, old);
    }
  }

  /**
   * Like parseExpressionNoIn, but for one assignment expression without commas.
   */
  static void parseAssignmentNoIn(PsiBuilder builder) {
    Boolean old = builder.getUserData(NO_IN_KEY);
    builder.putUserData(NO_IN_KEY, Boolean.TRUE);
    try {
      parseAssignmentExpression(builder);
    }
    finally {
      builder.putUserData(NO_IN_KEY, old);
    }
  }

  /** An assignment or conditional expression; false where no expression starts here (nothing consumed). */
  public static boolean parseAssignmentExpression(PsiBuilder builder) {
    PsiBuilder.Marker marker = builder.mark();
    // Two markers start at the same place. If an assignment operator follows, the left side closes
    // as DEFINITION_EXPRESSION inside ASSIGNMENT_EXPRESSION; otherwise both markers are dropped
    // and the left side stands alone.
    PsiBuilder.Marker definition = builder.mark();
    if (!parseConditionalExpression(builder)) {
      definition.drop();
      marker.drop();
      return false;
    }
    if (JSTokenTypes.ASSIGNMENT_OPERATIONS.contains(builder.getTokenType())) {
      definition.done(JSElementTypes.DEFINITION_EXPRESSION);
      builder.advanceLexer();
      // Recursing here makes assignment right-associative: "a = b = c" parses as a = (b = c).
      if (!parseAssignmentExpression(builder)) builder.error(JSBundle.message("javascript.parser.message.expected.expression"));
      marker.done(JSElementTypes.ASSIGNMENT_EXPRESSION);
    }
    else {
      definition.drop();
      marker.drop();
    }
    return true;
  }

  private static boolean parseConditionalExpression(PsiBuilder builder) {
    PsiBuilder.Marker marker = builder.mark();
    if (!parseBinary(builder, 0)) {
      marker.drop();
      return false;
    }
    // Both branches are assignment expressions, so "a ? b = 1 : c = 2" takes both assignments
    // whole.
    if (builder.getTokenType() == JSTokenTypes.QUEST) {
      builder.advanceLexer();
      if (!parseAssignmentExpression(builder)) builder.error(JSBundle.message("javascript.parser.message.expected.expression"));
      checkMatches(builder, JSTokenTypes.COLON, "javascript.parser.message.expected.colon");
      if (!parseAssignmentExpression(builder)) builder.error(JSBundle.message("javascript.parser.message.expected.expression"));
      marker.done(JSElementTypes.CONDITIONAL_EXPRESSION);
    }
    else {
      marker.drop();
    }
    return true;
  }

  private static boolean parseBinary(PsiBuilder builder, int level) {
    // Past the tightest binary level, the operands are unary expressions.
    if (level == BINARY_LEVELS.length) return parseUnaryExpression(builder);
    PsiBuilder.Marker marker = builder.mark();
    if (!parseBinary(builder, level + 1)) {
      marker.drop();
      return false;
    }
    // Each operator closes the node built so far, and precede() opens a new one before it, so "a -
    // b - c" nests as ((a - b) - c). The marker left open after the loop is dropped.
    while (isBinaryOperator(builder, level)) {
      builder.advanceLexer();
      // A missing right operand is reported, but the BINARY_EXPRESSION is still closed.
      if (!parseBinary(builder, level + 1)) builder.error(JSBundle.message("javascript.parser.message.expected.expression"));
      marker.done(JSElementTypes.BINARY_EXPRESSION);
      marker = marker.precede();
    }
    marker.drop();
    return true;
  }

  private static boolean isBinaryOperator(PsiBuilder builder, int level) {
    IElementType type = builder.getTokenType();
    if (!BINARY_LEVELS[level].contains(type)) return false;
    // While NO_IN_KEY is set, 'in' ends the expression here and is left for the caller.
    if (type == JSTokenTypes.IN_KEYWORD && builder.getUserData(NO_IN_KEY) == Boolean.TRUE) return false;
    // 'as' and 'is' count as operators only in the ECMAL4 dialect; elsewhere they end the
    // expression.
    return (type != JSTokenTypes.AS_KEYWORD && type != JSTokenTypes.IS_KEYWORD) || isECMAL4(builder);
  }

  private static boolean parseUnaryExpression(PsiBuilder builder) {
    IElementType type = builder.getTokenType();
    // Prefix operators nest by recursion, so "!!a" is PREFIX(!, PREFIX(!, a)).
    if (JSTokenTypes.UNARY_OPERATIONS.contains(type)) {
      PsiBuilder.Marker marker = builder.mark();
      builder.advanceLexer();
      if (!parseUnaryExpression(builder)) builder.error(JSBundle.message("javascript.parser.message.expected.expression"));
      marker.done(JSElementTypes.PREFIX_EXPRESSION);
      return true;
    }
    // In TypeScript a leading '<' starts a type assertion "<T>expr", which binds like a prefix
    // operator.
    if (type == JSTokenTypes.LT && isTypeScript(builder)) {
      PsiBuilder.Marker marker = builder.mark();
      builder.advanceLexer();
      parseType(builder);
      checkMatches(builder, JSTokenTypes.GT, "javascript.parser.message.expected.gt");
      if (!parseUnaryExpression(builder)) builder.error(JSBundle.message("javascript.parser.message.expected.expression"));
      marker.done(JSElementTypes.TYPE_ASSERTION);
      return true;
    }
    return parsePostfixExpression(builder);
  }

  private static boolean parsePostfixExpression(PsiBuilder builder) {
    PsiBuilder.Marker marker = builder.mark();
    if (!parseMemberExpression(builder, true)) {
      marker.drop();
      return false;
    }
    IElementType type = builder.getTokenType();
    if ((type == JSTokenTypes.PLUSPLUS || type == JSTokenTypes.MINUSMINUS) && !hasSemanticLinefeedBefore(builder)) {
      builder.advanceLexer();
      marker.done(JSElementTypes.POSTFIX_EXPRESSION);
    }
    else {
      marker.drop();
    }
    return true;
  }

  /** A primary expression with its member accesses, and calls where allowed (not in the callee of 'new'). */
  private static boolean parseMemberExpression(PsiBuilder builder, boolean allowCalls) {
    PsiBuilder.Marker marker = builder.mark();
    // After 'new', the callee is parsed with calls turned off, so in "new a.b(c)" the "(c)"
    // becomes the arguments of new, not a call on a.b.
    if (builder.getTokenType() == JSTokenTypes.NEW_KEYWORD) {
      builder.advanceLexer();
      if (!parseMemberExpression(builder, false)) builder.error(JSBundle.message("javascript.parser.message.expected.expression"));
      if (builder.getTokenType() == JSTokenTypes.LPAR) parseArgumentList(builder);
      marker.done(JSElementTypes.NEW_EXPRESSION);
      // precede() lets the member loop below keep wrapping the new expression, as in "new A().b".
      marker = marker.precede();
    }
    else if (!parsePrimaryExpressionOrFail(builder)) {
      marker.drop();
      return false;
    }
    while (true) {
      IElementType type = builder.getTokenType();
      if (type == JSTokenTypes.DOT) {
        builder.advanceLexer();
        // A keyword token after the dot is also taken as the property name.
        if (isIdentifierToken(builder.getTokenType(), builder) || JSTokenTypes.KEYWORDS.contains(builder.getTokenType())) {
          builder.advanceLexer();
        }
        else {
          builder.error(JSBundle.message("javascript.parser.message.expected.name"));
        }
        // The node is closed even when the name is missing, so "a." still gives a
        // REFERENCE_EXPRESSION along with an error.
        marker.done(JSElementTypes.REFERENCE_EXPRESSION);
      }
      else if (type == JSTokenTypes.LBRACKET) {
        builder.advanceLexer();
        parseExpression(builder);
        checkMatches(builder, JSTokenTypes.RBRACKET, "javascript.parser.message.expected.rbracket");
        marker.done(JSElementTypes.INDEXED_PROPERTY_ACCESS_EXPRESSION);
      }
      else if (type == JSTokenTypes.LPAR && allowCalls) {
        parseArgumentList(builder);
        marker.done(JSElementTypes.CALL_EXPRESSION);
      }
      else {
        break;
      }
      marker = marker.precede();
    }
    // The last marker opened by precede() has nothing to wrap, so it is dropped.
    marker.drop();
    return true;
  }

  /** "(a, b)" as ARGUMENT_LIST; the current token is '('. */
  public static void parseArgumentList(PsiBuilder builder) {
    PsiBuilder.Marker marker = builder.mark();
    builder.advanceLexer();
    boolean first = true;
    while (builder.getTokenType() != JSTokenTypes.RPAR && !builder.eof()) {
      // From the second argument on, a comma must come first; when checkMatches fails the loop
      // stops, so "(a b)" stops after a.
      if (!first && !checkMatches(builder, JSTokenTypes.COMMA, "javascript.parser.message.expected.comma.or.rparen")) break;
      first = false;
      // An argument that cannot start ends the loop after one error, so "(a,)" reports a missing
      // expression.
      if (!parseAssignmentExpression(builder)) {
        builder.error(JSBundle.message("javascript.parser.message.expected.expression"));
        break;
      }
    }
    checkMatches(builder, JSTokenTypes.RPAR, "javascript.parser.message.expected.rparen");
    marker.done(JSElementTypes.ARGUMENT_LIST);
  }

  public static void parsePrimaryExpression(PsiBuilder builder) {
    if (!parsePrimaryExpressionOrFail(builder)) builder.error(JSBundle.message("javascript.parser.message.expected.expression"));
  }

  private static boolean parsePrimaryExpressionOrFail(PsiBuilder builder) {
    IElementType type = builder.getTokenType();
    // A null token type means the end of input, so nothing is consumed.
    if (type == null) return false;
    if (type == JSTokenTypes.THIS_KEYWORD) {
      buildTokenElement(JSElementTypes.THIS_EXPRESSION, builder);
    }
    else if (type == JSTokenTypes.SUPER_KEYWORD) {
      buildTokenElement(JSElementTypes.SUPER_EXPRESSION, builder);
    }
    else if (isIdentifierToken(type, builder)) {
      // In ECMA 6 and TypeScript, an identifier followed by '=>' starts a one-parameter arrow
      // function; elsewhere it stays a plain reference.
      if (builder.lookAhead(1) == JSTokenTypes.EQGT && (isECMA6(builder) || isTypeScript(builder))) {
        FunctionParsing.parseArrowFunction(builder);
      }
      else {
        buildTokenElement(JSElementTypes.REFERENCE_EXPRESSION, builder);
      }
    }
    else if (type == JSTokenTypes.NUMERIC_LITERAL || JSTokenTypes.STRING_LITERALS.contains(type) || type == JSTokenTypes.NULL_KEYWORD
             || type == JSTokenTypes.TRUE_KEYWORD || type == JSTokenTypes.FALSE_KEYWORD || type == JSTokenTypes.REGEXP_LITERAL) {
      buildTokenElement(JSElementTypes.LITERAL_EXPRESSION, builder);
    }
    else if (type == JSTokenTypes.LPAR) {
      // A '(' starts an arrow function when FunctionParsing finds one ahead; otherwise it opens a
      // parenthesized expression.
      if ((isECMA6(builder) || isTypeScript(builder)) && FunctionParsing.isArrowFunctionAhead(builder)) {
        FunctionParsing.parseArrowFunction(builder);
        return true;
      }
      PsiBuilder.Marker marker = builder.mark();
      builder.advanceLexer();
      parseExpression(builder);
      checkMatches(builder, JSTokenTypes.RPAR, "javascript.parser.message.expected.rparen");
      marker.done(JSElementTypes.PARENTHESIZED_EXPRESSION);
    }
    else if (type == JSTokenTypes.LBRACKET) {
      parseArrayLiteral(builder);
    }
    else if (type == JSTokenTypes.LBRACE) {
      parseObjectLiteral(builder);
    }
    else if (type == JSTokenTypes.FUNCTION_KEYWORD) {
      FunctionParsing.parseFunctionExpression(builder);
    }
    else {
      return false;
    }
    return true;
  }

  private static void parseArrayLiteral(PsiBuilder builder) {
    PsiBuilder.Marker marker = builder.mark();
    builder.advanceLexer();
    while (builder.getTokenType() != JSTokenTypes.RBRACKET && !builder.eof()) {
      // Commas are skipped one by one, so holes as in "[a,,b]" and a trailing comma create no
      // nodes.
      if (builder.getTokenType() == JSTokenTypes.COMMA) {
        builder.advanceLexer();
        continue;
      }
      if (!parseAssignmentExpression(builder)) {
        builder.error(JSBundle.message("javascript.parser.message.expected.expression"));
        break;
      }
      // After an element only ']' or ',' may follow; anything else is reported and ends the
      // literal.
      if (builder.getTokenType() != JSTokenTypes.RBRACKET && builder.getTokenType() != JSTokenTypes.COMMA) {
        builder.error(JSBundle.message("javascript.parser.message.expected.comma"));
        break;
      }
    }
    checkMatches(builder, JSTokenTypes.RBRACKET, "javascript.parser.message.expected.rbracket");
    marker.done(JSElementTypes.ARRAY_LITERAL_EXPRESSION);
  }

  private static void parseObjectLiteral(PsiBuilder builder) {
    PsiBuilder.Marker marker = builder.mark();
    builder.advanceLexer();
    while (builder.getTokenType() != JSTokenTypes.RBRACE && !builder.eof()) {
      // parseProperty has already reported why the property could not start, so the loop just
      // ends.
      if (!parseProperty(builder)) break;
      // A trailing comma before '}' is accepted, because the loop condition then sees '}' and
      // stops.
      if (builder.getTokenType() == JSTokenTypes.COMMA) {
        builder.advanceLexer();
      }
      else if (builder.getTokenType() != JSTokenTypes.RBRACE) {
        builder.error(JSBundle.message("javascript.parser.message.expected.comma"));
        break;
      }
    }
    checkMatches(builder, JSTokenTypes.RBRACE, "javascript.parser.message.expected.rbrace");
    marker.done(JSElementTypes.OBJECT_LITERAL_EXPRESSION);
  }

  /** "name: value", or a getter or setter "get name() {...}". */
  private static boolean parseProperty(PsiBuilder builder) {
    IElementType type = builder.getTokenType();
    if (!isPropertyToken(type, builder) && !JSTokenTypes.KEYWORDS.contains(type)) {
      builder.error(JSBundle.message("javascript.parser.message.expected.identifier.string.literal.or.numeric.literal"));
      return false;
    }
    PsiBuilder.Marker marker = builder.mark();
    IElementType next = builder.lookAhead(1);
    // A getter or setter needs three tokens: the identifier 'get' or 'set', a property name and
    // '('. So "get: 1" and "get()" fall through to a plain property.
    if (type == JSTokenTypes.IDENTIFIER && isPropertyToken(next, builder) && builder.lookAhead(2) == JSTokenTypes.LPAR) {
      String accessor = builder.getTokenText();
      if ("get".equals(accessor) || "set".equals(accessor)) {
        builder.advanceLexer();
        builder.advanceLexer();
        // Both tokens are consumed before the function marker opens, so FUNCTION_EXPRESSION begins
        // at '(' while PROPERTY spans from the accessor word.
        FunctionParsing.parseFunctionNoMarker(builder, builder.mark(), JSElementTypes.FUNCTION_EXPRESSION);
        marker.done(JSElementTypes.PROPERTY);
        return true;
      }
    }
    builder.advanceLexer();
    // Without a colon the value is not parsed, but PROPERTY still closes over the name.
    if (checkMatches(builder, JSTokenTypes.COLON, "javascript.parser.message.expected.colon")) {
      if (!parseAssignmentExpression(builder)) builder.error(JSBundle.message("javascript.parser.message.expected.expression"));
    }
    marker.done(JSElementTypes.PROPERTY);
    // These binders, set after done(), make the PROPERTY node take in a doc comment just before it
    // and nothing after it.
    marker.setCustomEdgeTokenBinders(INCLUDE_DOC_COMMENT_AT_LEFT, DO_NOT_INCLUDE_ANYTHING_AT_RIGHT);
    return true;
  }
}
