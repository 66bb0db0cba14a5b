/*
 * Parses statements and top-level source elements into PSI nodes. parseSourceElement picks
 * declarations by the current token and the language dialect, and otherwise falls back to
 * parseStatement, which dispatches on the leading keyword or reads an expression statement. Blocks
 * recurse into one of the two entry points according to BlockType, and class bodies loop over
 * parseClassMember, which reuses FunctionParsing for methods and parseVarDeclaration for fields.
 * Most branches open a marker before consuming the keyword and close it with the node type
 * afterwards; the NoMarker helpers receive that marker from the caller. Missing tokens are
 * reported as errors without stopping, and loops check for eof, so a broken file still ends.
 */
package com.intellij.lang.javascript.parsing;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.JSElementTypes;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.psi.tree.IElementType;

/**
 * The JavaScript statement grammar: source elements (functions, classes and the dialects' declarations) and
 * statements. A statement may end without ';' where a line break stands before the next token.
 */
public class StatementParsing extends Parsing {
  /**
   * FUNCTION_BODY and PACKAGE_OR_CLASS_BODY both parse source elements; only BLOCK limits the
   * contents to statements.
   */
  public enum BlockType { FUNCTION_BODY, PACKAGE_OR_CLASS_BODY, BLOCK }

  /** "{ ... }" as BLOCK_STATEMENT: statements, or in a package, class or module body, source elements. */
  public static void parseBlockOrFunctionBody(PsiBuilder builder, BlockType type) {
    PsiBuilder.Marker marker = builder.mark();
    // Without '{' the marker is dropped, so no BLOCK_STATEMENT is created and the caller goes on
    // at the same token.
    if (!checkMatches(builder, JSTokenTypes.LBRACE, "javascript.parser.message.expected.lbrace")) {
      marker.drop();
      return;
    }
    // Each pass relies on the inner parser consuming at least one token; parseStatement ensures
    // this for an unknown token by advancing after its error.
    while (builder.getTokenType() != JSTokenTypes.RBRACE && !builder.eof()) {
      if (type == BlockType.BLOCK) parseStatement(builder); else parseSourceElement(builder);
    }
    checkMatches(builder, JSTokenTypes.RBRACE, "javascript.parser.message.expected.rbrace");
    marker.done(JSElementTypes.BLOCK_STATEMENT);
  }

  public static void parseSourceElement(PsiBuilder builder) {
    IElementType type = builder.getTokenType();
    // Only 'function name' is a declaration here; 'function (' falls to parseStatement, which
    // applies the same test and then reads it as an expression.
    if (type == JSTokenTypes.FUNCTION_KEYWORD && isIdentifierToken(builder.lookAhead(1), builder)) {
      FunctionParsing.parseFunctionDeclaration(builder);
    }
    else if (type == JSTokenTypes.CLASS_KEYWORD && !isGwt(builder)) {
      parseClass(builder, JSElementTypes.CLASS);
    }
    else if (type == JSTokenTypes.INTERFACE_KEYWORD) {
      parseClass(builder, JSElementTypes.TYPESCRIPT_INTERFACE);
    }
    else if (type == JSTokenTypes.MODULE_KEYWORD && isTypeScript(builder)) {
      // The marker is opened at 'module' and passed on, so the module node starts with the
      // keyword.
      TypeScriptParsing.parseModuleNoMarker(builder, builder.mark());
    }
    else if (type == JSTokenTypes.ENUM_KEYWORD && isTypeScript(builder)) {
      TypeScriptParsing.parseEnumNoMarker(builder, builder.mark());
    }
    else if (type == JSTokenTypes.IMPORT_KEYWORD && isTypeScript(builder)) {
      TypeScriptParsing.parseImportStatement(builder);
    }
    else if (type == JSTokenTypes.EXPORT_KEYWORD && (isTypeScript(builder) || isECMA6(builder))) {
      // 'export' becomes a one-token ATTRIBUTE_LIST, and the exported element is parsed by
      // recursion; 'export class A {}' yields ATTRIBUTE_LIST and CLASS as siblings, not one inside
      // the other.
      PsiBuilder.Marker attributes = builder.mark();
      builder.advanceLexer();
      attributes.done(JSElementTypes.ATTRIBUTE_LIST);
      parseSourceElement(builder);
    }
    else if (type == JSTokenTypes.IDENTIFIER && "declare".equals(builder.getTokenText()) && isTypeScript(builder)
             && JSTokenTypes.KEYWORDS.contains(builder.lookAhead(1))) {
      FunctionParsing.parseAttributesList(builder);
      parseSourceElement(builder);
    }
    else {
      parseStatement(builder);
    }
  }

  /** "class Name extends A implements B { members }" (and an interface, whose members have no body). */
  private static void parseClass(PsiBuilder builder, IElementType elementType) {
    // The marker opens before 'class' or 'interface', so the keyword lies inside the node.
    PsiBuilder.Marker marker = builder.mark();
    builder.advanceLexer();
    // an interface's name is a reference expression, as TypeScriptInterfaceImpl reads it
    boolean named = elementType == JSElementTypes.TYPESCRIPT_INTERFACE ? ExpressionParsing.parseQualifiedTypeName(builder) : parseQualifiedName(builder);
    if (!named) builder.error(JSBundle.message("javascript.parser.message.expected.name"));
    parseReferenceList(builder, JSTokenTypes.EXTENDS_KEYWORD, JSElementTypes.EXTENDS_LIST);
    parseReferenceList(builder, JSTokenTypes.IMPLEMENTS_KEYWORD, JSElementTypes.IMPLEMENTS_LIST);
    // The previous methodsEmptinessKey value is saved and restored in finally, so the flag an
    // interface sets cannot leak past its body; a class neither sets nor clears it and keeps
    // whatever an enclosing scope set.
    String methodsMustBeEmpty = builder.getUserData(FunctionParsing.methodsEmptinessKey);
    if (elementType == JSElementTypes.TYPESCRIPT_INTERFACE) builder.putUserData(FunctionParsing.methodsEmptinessKey, "i");
    try {
      // An interface body with '{' goes to the object-type parser; a class body takes the member
      // loop, and a missing '{' is reported with the body skipped.
      if (elementType == JSElementTypes.TYPESCRIPT_INTERFACE && builder.getTokenType() == JSTokenTypes.LBRACE) {
        TypeScriptParsing.parseObjectType(builder);
      }
      else if (checkMatches(builder, JSTokenTypes.LBRACE, "javascript.parser.message.expected.lbrace")) {
        while (builder.getTokenType() != JSTokenTypes.RBRACE && !builder.eof()) {
          // Comparing offsets stops a member parse that consumed nothing from spinning the loop
          // forever; the forced advance guarantees progress.
          int offset = builder.getCurrentOffset();
          parseClassMember(builder);
          if (builder.getCurrentOffset() == offset) {
            // a member that takes no token ("let = 1" at language level ES6): skipped with an error
            builder.error(JSBundle.message("javascript.parser.message.expected.name"));
            builder.advanceLexer();
          }
        }
        checkMatches(builder, JSTokenTypes.RBRACE, "javascript.parser.message.expected.rbrace");
      }
    }
    finally {
      builder.putUserData(FunctionParsing.methodsEmptinessKey, methodsMustBeEmpty);
    }
    marker.done(elementType);
    marker.setCustomEdgeTokenBinders(INCLUDE_DOC_COMMENT_AT_LEFT, DO_NOT_INCLUDE_ANYTHING_AT_RIGHT);
  }

  /**
   * Reads 'a.b.c', consuming a dot only when an identifier follows it, so in 'a.' the dot is left
   * behind; it returns false only when no name starts at all.
   */
  private static boolean parseQualifiedName(PsiBuilder builder) {
    if (!isIdentifierToken(builder.getTokenType(), builder)) return false;
    builder.advanceLexer();
    while (builder.getTokenType() == JSTokenTypes.DOT && isIdentifierToken(builder.lookAhead(1), builder)) {
      builder.advanceLexer();
      builder.advanceLexer();
    }
    return true;
  }

  /**
   * Creates nothing when the keyword is absent. Otherwise 'extends A, B' reads A, then at the next
   * pass consumes the comma and reads B; a missing name is reported, and the loop ends when no
   * comma follows.
   */
  private static void parseReferenceList(PsiBuilder builder, IElementType keyword, IElementType listType) {
    if (builder.getTokenType() != keyword) return;
    PsiBuilder.Marker marker = builder.mark();
    builder.advanceLexer();
    do {
      if (builder.getTokenType() == JSTokenTypes.COMMA) builder.advanceLexer();
      if (!ExpressionParsing.parseQualifiedTypeName(builder)) builder.error(JSBundle.message("javascript.parser.message.expected.typename"));
    }
    while (builder.getTokenType() == JSTokenTypes.COMMA);
    marker.done(listType);
  }

  /** A member of a class or interface body: a method ("name(...) {...}"), a field ("name: type = value;") or ';'. */
  private static void parseClassMember(PsiBuilder builder) {
    // A stray ';' between members is consumed without creating a node.
    if (builder.getTokenType() == JSTokenTypes.SEMICOLON) {
      builder.advanceLexer();
      return;
    }
    // Members that start with 'function', 'var' or 'const' are parsed as ordinary source elements.
    if (builder.getTokenType() == JSTokenTypes.FUNCTION_KEYWORD || builder.getTokenType() == JSTokenTypes.VAR_KEYWORD
        || builder.getTokenType() == JSTokenTypes.CONST_KEYWORD) {
      parseSourceElement(builder);
      return;
    }
    PsiBuilder.Marker marker = builder.mark();
    // Modifiers are parsed inside the member marker, so a method gets them as children; for a
    // field that marker is dropped and the list becomes a sibling before the VAR_STATEMENT.
    FunctionParsing.parseAttributesList(builder);
    // A '(' right after the modifiers is a method with no name, parsed as a declaration starting
    // at its parameters.
    if (builder.getTokenType() == JSTokenTypes.LPAR) {
      FunctionParsing.parseFunctionNoMarker(builder, marker, JSElementTypes.FUNCTION_DECLARATION);
      return;
    }
    // Keywords are also accepted as member names; any other token is reported, consumed and
    // skipped, which keeps the caller's loop moving.
    if (!isPropertyToken(builder.getTokenType(), builder) && !JSTokenTypes.KEYWORDS.contains(builder.getTokenType())) {
      builder.error(JSBundle.message("javascript.parser.message.expected.name"));
      builder.advanceLexer();
      marker.drop();
      return;
    }
    // A method is recognised by '(' after the name, or '?(' for an optional one; 'foo?(x)'
    // consumes foo and '?', then parses '(x)'.
    if (builder.lookAhead(1) == JSTokenTypes.LPAR || builder.lookAhead(1) == JSTokenTypes.QUEST && builder.lookAhead(2) == JSTokenTypes.LPAR) {
      builder.advanceLexer();
      if (builder.getTokenType() == JSTokenTypes.QUEST) builder.advanceLexer();
      FunctionParsing.parseFunctionNoMarker(builder, marker, JSElementTypes.FUNCTION_DECLARATION);
      return;
    }
    // Anything else is a field: the name onward is read as one variable declaration in its own
    // VAR_STATEMENT, as in 'x: number = 1;'.
    marker.drop();
    PsiBuilder.Marker statement = builder.mark();
    parseVarDeclaration(builder, false);
    forceCheckForSemicolon(builder);
    statement.done(JSElementTypes.VAR_STATEMENT);
  }

  public static void parseStatement(PsiBuilder builder) {
    IElementType type = builder.getTokenType();
    // A null token means end of input; it is reported without consuming anything.
    if (type == null) {
      builder.error(JSBundle.message("javascript.parser.message.expected.statement"));
      return;
    }
    if (type == JSTokenTypes.LBRACE) {
      parseBlockOrFunctionBody(builder, BlockType.BLOCK);
      return;
    }
    if (type == JSTokenTypes.FUNCTION_KEYWORD && isIdentifierToken(builder.lookAhead(1), builder)) {
      FunctionParsing.parseFunctionDeclaration(builder);
      return;
    }
    PsiBuilder.Marker marker = builder.mark();
    // 'let (' begins a let statement with parenthesized declarations, so only a 'let' not followed
    // by '(' is a variable statement; var and const always are.
    if (type == JSTokenTypes.VAR_KEYWORD || type == JSTokenTypes.CONST_KEYWORD || type == JSTokenTypes.LET_KEYWORD && builder.lookAhead(1) != JSTokenTypes.LPAR) {
      parseVarStatementNoMarker(builder, marker, true);
      return;
    }
    if (type == JSTokenTypes.LET_KEYWORD) {
      builder.advanceLexer();
      parseParenthesizedDeclarations(builder);
      // The let head governs the single statement after it, which is parsed recursively inside the
      // LET_STATEMENT.
      parseStatement(builder);
      marker.done(JSElementTypes.LET_STATEMENT);
      return;
    }
    if (type == JSTokenTypes.SEMICOLON) {
      builder.advanceLexer();
      marker.done(JSElementTypes.EMPTY_STATEMENT);
      return;
    }
    if (type == JSTokenTypes.IF_KEYWORD) {
      builder.advanceLexer();
      parseCondition(builder);
      parseStatement(builder);
      // An 'else' attaches to the nearest if, because a nested if's recursion consumes it first.
      if (builder.getTokenType() == JSTokenTypes.ELSE_KEYWORD) {
        builder.advanceLexer();
        parseStatement(builder);
      }
      marker.done(JSElementTypes.IF_STATEMENT);
      return;
    }
    if (type == JSTokenTypes.WHILE_KEYWORD) {
      builder.advanceLexer();
      parseCondition(builder);
      parseStatement(builder);
      marker.done(JSElementTypes.WHILE_STATEMENT);
      return;
    }
    if (type == JSTokenTypes.DO_KEYWORD) {
      builder.advanceLexer();
      parseStatement(builder);
      checkMatches(builder, JSTokenTypes.WHILE_KEYWORD, "javascript.parser.message.expected.while.keyword");
      parseCondition(builder);
      // After do-while the ';' is optional even on the same line, unlike the statements that use
      // forceCheckForSemicolon.
      checkForSemicolon(builder);
      marker.done(JSElementTypes.DOWHILE_STATEMENT);
      return;
    }
    if (type == JSTokenTypes.FOR_KEYWORD) {
      parseForStatementNoMarker(builder, marker);
      return;
    }
    if (type == JSTokenTypes.CONTINUE_KEYWORD || type == JSTokenTypes.BREAK_KEYWORD) {
      builder.advanceLexer();
      // A label is taken only on the same line: with 'break' and 'foo' on separate lines, the
      // break ends and foo starts the next statement.
      if (builder.getTokenType() == JSTokenTypes.IDENTIFIER && !hasSemanticLinefeedBefore(builder)) builder.advanceLexer();
      forceCheckForSemicolon(builder);
      marker.done(type == JSTokenTypes.BREAK_KEYWORD ? JSElementTypes.BREAK_STATEMENT : JSElementTypes.CONTINUE_STATEMENT);
      return;
    }
    if (type == JSTokenTypes.RETURN_KEYWORD || type == JSTokenTypes.THROW_KEYWORD) {
      builder.advanceLexer();
      // Same line rule: a return followed by a line break returns nothing, and the next line
      // becomes a separate statement.
      if (!hasSemanticLinefeedBefore(builder) && builder.getTokenType() != JSTokenTypes.SEMICOLON) ExpressionParsing.parseExpression(builder);
      forceCheckForSemicolon(builder);
      marker.done(type == JSTokenTypes.RETURN_KEYWORD ? JSElementTypes.RETURN_STATEMENT : JSElementTypes.THROW_STATEMENT);
      return;
    }
    if (type == JSTokenTypes.WITH_KEYWORD) {
      builder.advanceLexer();
      parseCondition(builder);
      parseStatement(builder);
      marker.done(JSElementTypes.WITH_STATEMENT);
      return;
    }
    if (type == JSTokenTypes.SWITCH_KEYWORD) {
      parseSwitchNoMarker(builder, marker);
      return;
    }
    if (type == JSTokenTypes.TRY_KEYWORD) {
      parseTryNoMarker(builder, marker);
      return;
    }
    if (type == JSTokenTypes.DEBUGGER_KEYWORD) {
      builder.advanceLexer();
      forceCheckForSemicolon(builder);
      // 'debugger' has no node type of its own and is closed as EXPRESSION_STATEMENT.
      marker.done(JSElementTypes.EXPRESSION_STATEMENT);
      return;
    }
    // An identifier followed by ':' is a label, as in 'outer: for (...)'; both tokens are consumed
    // before the labeled statement is parsed.
    if (isIdentifierToken(type, builder) && builder.lookAhead(1) == JSTokenTypes.COLON) {
      builder.advanceLexer();
      builder.advanceLexer();
      parseStatement(builder);
      marker.done(JSElementTypes.LABELED_STATEMENT);
      return;
    }
    // The statement is first read as one assignment expression; a following comma means a comma
    // expression, so the marker is rolled back and all of 'a = 1, b = 2' is read again with
    // parseExpression.
    if (ExpressionParsing.parseAssignmentExpression(builder)) {
      if (builder.getTokenType() == JSTokenTypes.COMMA) {
        marker.rollbackTo();
        marker = builder.mark();
        ExpressionParsing.parseExpression(builder);
      }
      forceCheckForSemicolon(builder);
      marker.done(JSElementTypes.EXPRESSION_STATEMENT);
      return;
    }
    // No statement can start here: the error is reported and one token skipped, which guarantees
    // that callers' loops progress.
    marker.drop();
    builder.error(JSBundle.message("javascript.parser.message.expected.statement"));
    builder.advanceLexer();
  }

  private static void parseCondition(PsiBuilder builder) {
    checkMatches(builder, JSTokenTypes.LPAR, "javascript.parser.message.expected.lparen");
    ExpressionParsing.parseExpression(builder);
    checkMatches(builder, JSTokenTypes.RPAR, "javascript.parser.message.expected.rparen");
  }

  /**
   * Reads heads such as 'let (a = 1, b)'; a missing comma ends the list and the ')' check reports.
   */
  private static void parseParenthesizedDeclarations(PsiBuilder builder) {
    if (!checkMatches(builder, JSTokenTypes.LPAR, "javascript.parser.message.expected.lparen")) return;
    while (builder.getTokenType() != JSTokenTypes.RPAR && !builder.eof()) {
      parseVarDeclaration(builder, false);
      if (builder.getTokenType() != JSTokenTypes.COMMA) break;
      builder.advanceLexer();
    }
    checkMatches(builder, JSTokenTypes.RPAR, "javascript.parser.message.expected.rparen");
  }

  private static void parseVarStatementNoMarker(PsiBuilder builder, PsiBuilder.Marker marker, boolean checkSemicolon) {
    builder.advanceLexer();
    // checkSemicolon is false only for a for-loop header, where initializers stop before 'in' so
    // the for-in test can see it; 'for (var i = a in b)' ends the initializer at a.
    boolean noIn = !checkSemicolon;
    do {
      // Each later pass consumes the separating comma first, so 'var a, b' reads a, then the comma
      // and b.
      if (builder.getTokenType() == JSTokenTypes.COMMA) builder.advanceLexer();
      parseVarDeclaration(builder, noIn);
    }
    while (builder.getTokenType() == JSTokenTypes.COMMA);
    if (checkSemicolon) forceCheckForSemicolon(builder);
    marker.done(JSElementTypes.VAR_STATEMENT);
    marker.setCustomEdgeTokenBinders(INCLUDE_DOC_COMMENT_AT_LEFT, DO_NOT_INCLUDE_ANYTHING_AT_RIGHT);
  }

  /** One declared variable "name: type = value" as VARIABLE; with noIn set, 'in' ends its initializer. */
  public static void parseVarDeclaration(PsiBuilder builder, boolean noIn) {
    PsiBuilder.Marker marker = builder.mark();
    // A missing name is reported and nothing is created; the token is left for the caller.
    if (!isIdentifierToken(builder.getTokenType(), builder)) {
      builder.error(JSBundle.message("javascript.parser.message.expected.variable.name"));
      marker.drop();
      return;
    }
    builder.advanceLexer();
    ExpressionParsing.tryParseType(builder);
    if (builder.getTokenType() == JSTokenTypes.EQ) {
      builder.advanceLexer();
      if (noIn) ExpressionParsing.parseAssignmentNoIn(builder); else ExpressionParsing.parseAssignmentExpression(builder);
    }
    marker.done(JSElementTypes.VARIABLE);
  }

  private static void parseForStatementNoMarker(PsiBuilder builder, PsiBuilder.Marker marker) {
    builder.advanceLexer();
    // 'for each (...)' is accepted by skipping the word 'each'.
    if (builder.getTokenType() == JSTokenTypes.IDENTIFIER && "each".equals(builder.getTokenText())) builder.advanceLexer();
    checkMatches(builder, JSTokenTypes.LPAR, "javascript.parser.message.expected.lparen");
    IElementType type = builder.getTokenType();
    if (type == JSTokenTypes.VAR_KEYWORD || type == JSTokenTypes.LET_KEYWORD || type == JSTokenTypes.CONST_KEYWORD) {
      // Semicolon checking is off here, so the ';' or 'in' after the declaration stays for the
      // header logic below.
      parseVarStatementNoMarker(builder, builder.mark(), false);
    }
    else if (type != JSTokenTypes.SEMICOLON) {
      ExpressionParsing.parseExpressionNoIn(builder);
    }
    // After the first part, 'in' or the word 'of' makes this a FOR_IN_STATEMENT; 'for (x of xs)'
    // and 'for (x in o)' share that node type.
    boolean forIn = builder.getTokenType() == JSTokenTypes.IN_KEYWORD
                    || builder.getTokenType() == JSTokenTypes.IDENTIFIER && "of".equals(builder.getTokenText());
    if (forIn) {
      builder.advanceLexer();
      ExpressionParsing.parseExpression(builder);
    }
    else {
      checkMatches(builder, JSTokenTypes.SEMICOLON, "javascript.parser.message.expected.semicolon");
      // Condition and update are optional: 'for (;;)' skips both expressions.
      if (builder.getTokenType() != JSTokenTypes.SEMICOLON) ExpressionParsing.parseExpression(builder);
      checkMatches(builder, JSTokenTypes.SEMICOLON, "javascript.parser.message.expected.semicolon");
      if (builder.getTokenType() != JSTokenTypes.RPAR) ExpressionParsing.parseExpression(builder);
    }
    checkMatches(builder, JSTokenTypes.RPAR, "javascript.parser.message.expected.rparen");
    parseStatement(builder);
    marker.done(forIn ? JSElementTypes.FOR_IN_STATEMENT : JSElementTypes.FOR_STATEMENT);
  }

  private static void parseSwitchNoMarker(PsiBuilder builder, PsiBuilder.Marker marker) {
    builder.advanceLexer();
    parseCondition(builder);
    if (checkMatches(builder, JSTokenTypes.LBRACE, "javascript.parser.message.expected.lbrace")) {
      // Only case and default clauses are read; any other token ends the loop and is left for the
      // closing '}' check.
      while (builder.getTokenType() == JSTokenTypes.CASE_KEYWORD || builder.getTokenType() == JSTokenTypes.DEFAULT_KEYWORD) {
        PsiBuilder.Marker clause = builder.mark();
        if (builder.getTokenType() == JSTokenTypes.CASE_KEYWORD) {
          builder.advanceLexer();
          ExpressionParsing.parseExpression(builder);
        }
        else {
          builder.advanceLexer();
        }
        checkMatches(builder, JSTokenTypes.COLON, "javascript.parser.message.expected.colon");
        // A clause runs until the next case, default, '}' or end, so fall-through code stays in
        // the clause it follows.
        while (builder.getTokenType() != JSTokenTypes.CASE_KEYWORD && builder.getTokenType() != JSTokenTypes.DEFAULT_KEYWORD
               && builder.getTokenType() != JSTokenTypes.RBRACE && !builder.eof()) {
          parseStatement(builder);
        }
        clause.done(JSElementTypes.CASE_CLAUSE);
      }
      checkMatches(builder, JSTokenTypes.RBRACE, "javascript.parser.message.expected.rbrace");
    }
    marker.done(JSElementTypes.SWITCH_STATEMENT);
  }

  private static void parseTryNoMarker(PsiBuilder builder, PsiBuilder.Marker marker) {
    builder.advanceLexer();
    parseBlockOrFunctionBody(builder, BlockType.BLOCK);
    // Any number of catch blocks are accepted, each as its own CATCH_BLOCK; a try with neither
    // catch nor finally is closed without error.
    while (builder.getTokenType() == JSTokenTypes.CATCH_KEYWORD) {
      PsiBuilder.Marker catchBlock = builder.mark();
      builder.advanceLexer();
      // The catch parameter is a FORMAL_PARAMETER, and an optional 'if' guard expression may
      // follow it before ')'.
      if (checkMatches(builder, JSTokenTypes.LPAR, "javascript.parser.message.expected.lparen")) {
        FunctionParsing.parseFormalParameter(builder);
        if (builder.getTokenType() == JSTokenTypes.IF_KEYWORD) {
          builder.advanceLexer();
          ExpressionParsing.parseExpression(builder);
        }
        checkMatches(builder, JSTokenTypes.RPAR, "javascript.parser.message.expected.rparen");
      }
      parseBlockOrFunctionBody(builder, BlockType.BLOCK);
      catchBlock.done(JSElementTypes.CATCH_BLOCK);
    }
    if (builder.getTokenType() == JSTokenTypes.FINALLY_KEYWORD) {
      builder.advanceLexer();
      parseBlockOrFunctionBody(builder, BlockType.BLOCK);
    }
    marker.done(JSElementTypes.TRY_STATEMENT);
  }

  /** ';' where one stands, else nothing. */
  public static void checkForSemicolon(PsiBuilder builder) {
    if (builder.getTokenType() == JSTokenTypes.SEMICOLON) builder.advanceLexer();
  }

  /** ';', which may be left out where a line break, '}' or the end of the text follows. */
  public static void forceCheckForSemicolon(PsiBuilder builder) {
    if (builder.getTokenType() == JSTokenTypes.SEMICOLON) {
      builder.advanceLexer();
    }
    else if (!hasSemanticLinefeedBefore(builder)) {
      builder.error(JSBundle.message("javascript.parser.message.expected.newline.or.semicolon"));
    }
  }
}
