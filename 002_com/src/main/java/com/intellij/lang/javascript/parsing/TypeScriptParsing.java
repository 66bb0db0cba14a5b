/*
 * Parses TypeScript constructs: function, object, array and named types, members of object types,
 * and module, import and enum declarations. The methods named NoMarker take a marker the caller
 * opened before the keyword. They either complete it with the node type or drop it after reporting
 * an error, so no node is built but the consumed tokens and the error stay in the tree. Nested
 * types go through ExpressionParsing.parseType or tryParseType and
 * FunctionParsing.parseParameterList. parseModuleNoMarker changes a builder flag read by
 * FunctionParsing and restores it before returning.
 */
package com.intellij.lang.javascript.parsing;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.JSElementTypes;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.tree.IElementType;

public class TypeScriptParsing extends Parsing {
  /**
   * The assertTrue checks verify the entry token that each caller must already be on.
   */
  private static final Logger LOG = Logger.getInstance("#com.intellij.lang.javascript.parsing.TypeScriptParsing");

  /**
   * This covers both call-shaped and new-prefixed function types. The return type after => or : is
   * optional, and the marker is closed as FUNCTION_TYPE either way.
   */
  public static void parseFunctionType(PsiBuilder builder) {
    final PsiBuilder.Marker functionMarker = builder.mark();
    if (builder.getTokenType() == JSTokenTypes.NEW_KEYWORD) {
      builder.advanceLexer();
    }
    FunctionParsing.parseParameterList(builder, true);
    if (builder.getTokenType() == JSTokenTypes.EQGT || builder.getTokenType() == JSTokenTypes.COLON) {
      builder.advanceLexer();
      ExpressionParsing.parseType(builder);
    }
    functionMarker.done(JSElementTypes.FUNCTION_TYPE);
  }

  /**
   * The precondition is that the current token is {. It returns false only when input ends before
   * the closing }, and the OBJECT_TYPE node is still completed so the partial type is kept.
   */
  public static boolean parseObjectType(PsiBuilder builder) {
    final PsiBuilder.Marker typeLiteral = builder.mark();
    assert builder.getTokenType() == JSTokenTypes.LBRACE;
    builder.advanceLexer();
    while (builder.getTokenType() != JSTokenTypes.RBRACE) {
      if (builder.eof()) {
        builder.error(JSBundle.message("javascript.parser.message.missing.rbrace"));
        typeLiteral.done(JSElementTypes.OBJECT_TYPE);
        return false;
      }
      parseTypeMember(builder);
    }
    builder.advanceLexer();
    typeLiteral.done(JSElementTypes.OBJECT_TYPE);
    return true;
  }

  /**
   * The first token chooses the member kind. ( or new gives a call signature. A property-name
   * token followed, after an optional ?, by ( gives a function signature; for example x?(): void
   * becomes FUNCTION_SIGNATURE. Otherwise the member is a property signature with an optional
   * type, as in x?: number. [ gives an index signature. Any other token reports an error, skips
   * one token and drops the marker, so no member node is made.
   */
  private static void parseTypeMember(PsiBuilder builder) {
    final PsiBuilder.Marker typeMember = builder.mark();
    final IElementType firstToken = builder.getTokenType();
    if (firstToken == JSTokenTypes.LPAR || firstToken == JSTokenTypes.NEW_KEYWORD) {
      parseFunctionHeaderNoMarker(builder, typeMember, JSElementTypes.CALL_SIGNATURE);
    }
    else if (JSTokenTypes.JS_PROPERTY_NAME_TOKENS_SET.contains(firstToken)) {
      builder.advanceLexer();
      if (builder.getTokenType() == JSTokenTypes.QUEST) {
        builder.advanceLexer();
      }
      if (builder.getTokenType() == JSTokenTypes.LPAR) {
        parseFunctionHeaderNoMarker(builder, typeMember, JSElementTypes.FUNCTION_SIGNATURE);
      }
      else {
        ExpressionParsing.tryParseType(builder);
        typeMember.done(JSElementTypes.PROPERTY_SIGNATURE);
        // The preceding doc comment joins the property signature, and trailing whitespace stays
        // outside it.
        typeMember.setCustomEdgeTokenBinders(INCLUDE_DOC_COMMENT_AT_LEFT, DO_NOT_INCLUDE_ANYTHING_AT_RIGHT);
      }
    }
    else if (firstToken == JSTokenTypes.LBRACKET) {
      parseIndexSignatureNoMarker(builder, typeMember);
    }
    else {
      builder.error(JSBundle.message("javascript.parser.message.expected.statement"));
      builder.advanceLexer();
      typeMember.drop();
    }
    // This runs after every branch, the error branch included, so each member is followed by a
    // separator check.
    StatementParsing.forceCheckForSemicolon(builder);
  }

  /**
   * This handles an index signature such as [key: string]: T. It reads an attributes list, a name
   * built as REFERENCE_EXPRESSION, an optional key type, the ] and an optional value type. A
   * missing name or ] reports an error and drops the marker.
   */
  private static void parseIndexSignatureNoMarker(PsiBuilder builder, PsiBuilder.Marker typeMember) {
    LOG.assertTrue(builder.getTokenType() == JSTokenTypes.LBRACKET);
    builder.advanceLexer();
    FunctionParsing.parseAttributesList(builder);
    if (!isIdentifierToken(builder.getTokenType(), builder)) {
      builder.error(JSBundle.message("javascript.parser.message.expected.name"));
      typeMember.drop();
      return;
    }
    ExpressionParsing.buildTokenElement(JSElementTypes.REFERENCE_EXPRESSION, builder);
    ExpressionParsing.tryParseType(builder);
    if (builder.getTokenType() != JSTokenTypes.RBRACKET) {
      builder.error(JSBundle.message("javascript.parser.message.expected.rbracket"));
      typeMember.drop();
      return;
    }
    builder.advanceLexer();
    ExpressionParsing.tryParseType(builder);
    typeMember.done(JSElementTypes.INDEX_SIGNATURE);
  }

  /**
   * Call and function signatures share this path: optional new, parameter list with false as the
   * flag, optional return type, then the marker is closed with the given type.
   */
  private static void parseFunctionHeaderNoMarker(PsiBuilder builder, PsiBuilder.Marker typeMember, IElementType type) {
    if (builder.getTokenType() == JSTokenTypes.NEW_KEYWORD) {
      builder.advanceLexer();
    }
    FunctionParsing.parseParameterList(builder, false);
    ExpressionParsing.tryParseType(builder);
    typeMember.done(type);
  }

  /**
   * The base type is parsed first; function and object types build their own nodes inside
   * typeMarker. Each following [] pair wraps everything parsed so far. For string[][] the
   * SINGLE_TYPE is wrapped in ARRAY_TYPE, and precede() opens a second marker that becomes the
   * outer ARRAY_TYPE. The marker left open after the loop has no node and is dropped. A [ without
   * ] reports an error and stops the loop.
   */
  public static void parseECMA6Type(final PsiBuilder builder) {
    final IElementType firstToken = builder.getTokenType();
    PsiBuilder.Marker typeMarker = builder.mark();
    if (firstToken == JSTokenTypes.LPAR || firstToken == JSTokenTypes.NEW_KEYWORD) {
      parseFunctionType(builder);
    }
    else if (firstToken == JSTokenTypes.LBRACE) {
      parseObjectType(builder);
    }
    else if (firstToken == JSTokenTypes.VOID_KEYWORD) {
      PsiBuilder.Marker singleTypeElement = builder.mark();
      builder.advanceLexer();
      singleTypeElement.done(JSElementTypes.SINGLE_TYPE);
    }
    else if (isIdentifierToken(firstToken, builder)) {
      PsiBuilder.Marker singleTypeElement = builder.mark();
      // The qualified name parser lets a dotted name form one SINGLE_TYPE.
      ExpressionParsing.parseQualifiedTypeName(builder);
      singleTypeElement.done(JSElementTypes.SINGLE_TYPE);
    }
    else {
      // No token is consumed here, so the caller continues from the unexpected token.
      builder.error(JSBundle.message("javascript.parser.message.expected.typename"));
    }
    while (builder.getTokenType() == JSTokenTypes.LBRACKET) {
      builder.advanceLexer();
      if (builder.getTokenType() != JSTokenTypes.RBRACKET) {
        builder.error(JSBundle.message("javascript.parser.message.expected.rbracket"));
        break;
      }
      builder.advanceLexer();
      typeMarker.done(JSElementTypes.ARRAY_TYPE);
      typeMarker = typeMarker.precede();
    }
    typeMarker.drop();
  }

  /**
   * The previous flag value is saved and put back in finally, so the early return and any
   * exception restore it. While the module body is parsed, FunctionParsing reads "p". The name may
   * be a string literal or a qualified name, and the body is parsed as a package or class body.
   */
  public static void parseModuleNoMarker(PsiBuilder builder, PsiBuilder.Marker typescriptModule) {
    final String methodsMustBeEmpty = builder.getUserData(FunctionParsing.methodsEmptinessKey);
    try {
      builder.putUserData(FunctionParsing.methodsEmptinessKey, "p");

      LOG.assertTrue(builder.getTokenType() == JSTokenTypes.MODULE_KEYWORD);
      builder.advanceLexer();

      if (JSTokenTypes.STRING_LITERALS.contains(builder.getTokenType())) {
        ExpressionParsing.buildTokenElement(JSElementTypes.LITERAL_EXPRESSION, builder);
      }
      else if (!ExpressionParsing.parseQualifiedTypeName(builder)) {
        builder.error(JSBundle.message("javascript.parser.message.expected.name"));
        typescriptModule.drop();
        return;
      }

      StatementParsing.parseBlockOrFunctionBody(builder, StatementParsing.BlockType.PACKAGE_OR_CLASS_BODY);
      typescriptModule.done(JSElementTypes.TYPESCRIPT_MODULE);
      typescriptModule.setCustomEdgeTokenBinders(INCLUDE_DOC_COMMENT_AT_LEFT, DO_NOT_INCLUDE_ANYTHING_AT_RIGHT);
    }
    finally {
      builder.putUserData(FunctionParsing.methodsEmptinessKey, methodsMustBeEmpty);
    }
  }

  /**
   * This accepts import name = module(expr) and import name = Qualified.Name, each followed by a
   * semicolon check. It needs the current token to be import.
   */
  public static void parseImportStatement(PsiBuilder builder) {
    LOG.assertTrue(builder.getTokenType() == JSTokenTypes.IMPORT_KEYWORD);

    final PsiBuilder.Marker importMarker = builder.mark();
    builder.advanceLexer();

    if (isIdentifierToken(builder.getTokenType(), builder)) {

      builder.advanceLexer();
      if (builder.getTokenType() != JSTokenTypes.EQ) {
        builder.error(JSBundle.message("javascript.parser.message.expected.equal"));

      }

      // The token after the name is consumed even after the missing = error, and parsing continues
      // with the module reference.
      builder.advanceLexer();
      if (builder.getTokenType() == JSTokenTypes.MODULE_KEYWORD) {
        builder.advanceLexer();
        if (!checkMatches(builder, JSTokenTypes.LPAR, "javascript.parser.message.expected.lparen")) {
          importMarker.drop();
          return;
        }
        // The parenthesized module reference is parsed as a primary expression.
        ExpressionParsing.parsePrimaryExpression(builder);
        if (!checkMatches(builder, JSTokenTypes.RPAR, "javascript.parser.message.expected.rparen")) {
          importMarker.drop();
          return;
        }
      }
      else {
        if (!ExpressionParsing.parseQualifiedTypeName(builder)) {
          builder.error(JSBundle.message("javascript.parser.message.expected.module.reference"));
          importMarker.drop();
          return;
        }
      }
      StatementParsing.checkForSemicolon(builder);

      importMarker.done(JSElementTypes.TYPESCRIPT_IMPORT_STATEMENT);
    }
    else {
      builder.error(JSBundle.message("javascript.parser.message.expected.name"));
      importMarker.drop();
    }
  }

  /**
   * The enum name becomes a REFERENCE_EXPRESSION, and all members go inside one VAR_STATEMENT. For
   * enum Color { Red, Green }, Red and Green each start a parseVarDeclaration call, and the commas
   * between them are consumed.
   */
  public static void parseEnumNoMarker(PsiBuilder builder, PsiBuilder.Marker typeScriptEnum) {
    LOG.assertTrue(builder.getTokenType() == JSTokenTypes.ENUM_KEYWORD);
    builder.advanceLexer();
    if (!isIdentifierToken(builder.getTokenType(), builder)) {
      builder.error(JSBundle.message("javascript.parser.message.expected.name"));
      typeScriptEnum.drop();
      return;
    }
    ExpressionParsing.buildTokenElement(JSElementTypes.REFERENCE_EXPRESSION, builder);
    if (!checkMatches(builder, JSTokenTypes.LBRACE, "javascript.parser.message.expected.lbrace")) {
      typeScriptEnum.drop();
      return;
    }
    final PsiBuilder.Marker varStatement = builder.mark();
    // The eof test ends the loop for an unclosed enum. checkMatches then reports the missing },
    // but the TYPESCRIPT_ENUM node is still completed.
    while (!builder.eof() && builder.getTokenType() != JSTokenTypes.RBRACE) {
      if (isIdentifierToken(builder.getTokenType(), builder)) {
        StatementParsing.parseVarDeclaration(builder, false);
      }
      else {
        // A token that cannot start a member is skipped, which keeps the loop moving forward.
        builder.advanceLexer();
      }
      if (builder.getTokenType() == JSTokenTypes.COMMA) {
        builder.advanceLexer();
      }
    }
    varStatement.done(JSElementTypes.VAR_STATEMENT);
    if (builder.getTokenType() == JSTokenTypes.COMMA) {
      builder.advanceLexer();
    }
    checkMatches(builder, JSTokenTypes.RBRACE, "javascript.parser.message.expected.rbrace");
    typeScriptEnum.done(JSElementTypes.TYPESCRIPT_ENUM);
  }

}
