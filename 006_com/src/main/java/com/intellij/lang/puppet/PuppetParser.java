/*
 * Turns a Puppet token stream into a tree of PsiBuilder markers. parse reads statements until end
 * of input, and each statement form is picked from the current token and one token ahead.
 * Expressions descend through parseBinary's priority levels down to parseUnary and parsePrimary,
 * with selectors attached after a finished primary. Where a construct is ambiguous, a marker is
 * set, one reading is tried, and rollbackTo returns to that point so the general expression
 * reading can run instead. The builder is held in a field for the whole parse, and every helper
 * reads and advances it.
 */
package com.intellij.lang.puppet;

import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.lang.puppet.lexer.PuppetTokenTypeSets;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Recursive-descent parser of Puppet manifests, building the composite nodes of PuppetTokenTypes.
 * Statements sit directly under the file and inside each BLOCK, whose braces belong to it. String,
 * regular expression and bare-word literals are REG_EXP nodes; where a value is only such a literal
 * (a resource title, a parameter value, a selector case) the REG_EXP stands alone, elsewhere it is
 * wrapped in an EXPRESSION like every other operand. Binary operators build left-nested
 * EXPRESSION(EXPRESSION, OPERATOR, EXPRESSION) nodes; relationship chains nest to the right.
 */
public class PuppetParser implements PsiParser, PuppetTokenTypeSets {

  /**
   * Binary operators by priority, lowest first.
   */
  private static final TokenSet[] BINARY_OPERATORS = {
    TokenSet.create(OR),
    TokenSet.create(AND),
    TokenSet.create(ISEQUAL, NOTEQUAL, MATCH, NOMATCH, LESSTHAN, GREATERTHAN, LESSEQUAL, GREATEREQUAL),
    TokenSet.create(IN),
    TokenSet.create(LSHIFT, RSHIFT),
    TokenSet.create(PLUS, MINUS),
    TokenSet.create(TIMES, DIV)
  };
  /**
   * Used to tell whether a finished reference or array is really an operand, which forces a
   * rollback and a reparse as an expression.
   */
  private static final TokenSet ALL_BINARY_OPERATORS = TokenSet.orSet(BINARY_OPERATORS);
  /**
   * The tokens parseRegExp accepts: single-quoted and double-quoted strings, regular expressions
   * and bare words.
   */
  private static final TokenSet LITERAL_STARTS = TokenSet.create(SINGLE_QUOTED_STRING, OPEN_QUOTE, REGEX_LITERAL, NAME);
  /**
   * Used by parseStatement to recognise a call without parentheses, such as a name followed by a
   * string or variable argument.
   */
  private static final TokenSet EXPRESSION_STARTS = TokenSet.create(
    VARIABLE, INTEGER_LITERAL_WITHOUTQ, FLOAT_LITERAL, SINGLE_QUOTED_STRING, OPEN_QUOTE, REGEX_LITERAL, NAME, CAPITALIZED_NAME,
    TRUE, FALSE, UNDEF, LBRACK, LPAREN, NOT, MINUS);
  /**
   * Parameter names may be keywords as well as plain names; parseParameter wraps the non-NAME ones
   * in their own nodes.
   */
  private static final TokenSet PARAMETER_NAME_STARTS = TokenSet.orSet(KEYWORDS, TokenSet.create(NAME));

  /**
   * End sets for parseValueOrLiteral: a literal stands alone only when one of these follows, for
   * example ':' after a resource title or '=>' after a selector case.
   */
  private static final TokenSet TITLE_END = TokenSet.create(COLON);
  private static final TokenSet PARAMETER_VALUE_END = TokenSet.create(COMMA, SEMIC, RBRACE);
  private static final TokenSet LIST_ITEM_END = TokenSet.create(COMMA, RBRACE);
  private static final TokenSet REFERENCE_TITLE_END = TokenSet.create(COMMA, RBRACK);
  private static final TokenSet SELECTOR_CASE_END = TokenSet.create(FARROW);

  /**
   * Set by parse and read by every helper below.
   */
  private PsiBuilder myBuilder;

  @NotNull
  public ASTNode parse(IElementType root, PsiBuilder builder) {
    myBuilder = builder;
    // The file marker opens before the first token and closes after the last, so every statement
    // and error node hangs under root.
    PsiBuilder.Marker file = builder.mark();
    // parseStatementOrSkip consumes at least one token when nothing matches, which keeps this loop
    // moving.
    while (!builder.eof()) {
      parseStatementOrSkip();
    }
    file.done(root);
    return builder.getTreeBuilt();
  }

  // ---- statements

  private void parseStatementOrSkip() {
    // A token that no statement can start is wrapped alone in an error node, so parsing resumes at
    // the next token.
    if (!parseStatement()) {
      PsiBuilder.Marker error = mark();
      advance();
      error.error("Statement expected");
    }
  }

  private boolean parseStatement() {
    IElementType type = token();
    if (type == SEMIC) {
      advance();
      return true;
    }
    if (type == IMPORT) return parseImport();
    // class directly followed by '{' is the resource-like form class { title: ... }, so it goes
    // through parseSide rather than the class definition.
    if (type == CLASS && lookAhead(1) == LBRACE) return parseSideAndRelationship();
    if (type == CLASS || type == DEFINE) return parseClassDeclaration();
    if (type == NODE) return parseNodeDeclaration();
    if (type == IF) return parseIf();
    if (type == UNLESS) return parseUnless();
    if (type == AT || type == ATAT) return parseVirtualResource();
    // A variable needs the next token to tell an assignment or an append apart from an expression
    // statement.
    if (type == VARIABLE && lookAhead(1) == EQUALS) return parseAssignment();
    if (type == VARIABLE && lookAhead(1) == APPENDS) return parseAppend();
    if (type == NAME && lookAhead(1) != LBRACE) {
      IElementType next = lookAhead(1);
      // A bare word followed by '(' or an expression start is a call, such as a name followed by a
      // string. A following - or ! is excluded, so those stay binary or unary expressions; a name
      // followed by '{' falls through to the resource path.
      if (next == LPAREN || (next != null && EXPRESSION_STARTS.contains(next) && next != MINUS && next != NOT)) {
        return parseFunctionCall(next == LPAREN);
      }
    }
    // Everything else takes the relationship path: resources, references, collections, case and
    // bare expressions. That path returns false only when nothing matched.
    return parseSideAndRelationship();
  }

  private boolean parseImport() {
    PsiBuilder.Marker m = mark();
    advance();
    do {
      // Each file name is one REG_EXP; a missing name adds an error, and the loop still continues
      // after a comma.
      if (parseRegExp(false) == null) error("File name expected");
    }
    while (consume(COMMA));
    m.done(IMPORT_STATEMENT);
    return true;
  }

  /**
   * {@code class name(args) inherits base {...}} and {@code define name(args) {...}}.
   */
  private boolean parseClassDeclaration() {
    PsiBuilder.Marker m = mark();
    advance();
    if (token() == NAME) {
      PsiBuilder.Marker name = mark();
      advance();
      name.done(CLASS_NAME);
    }
    else {
      // A missing name only adds an error; arguments, inherits and the block are still parsed so
      // the rest of the tree survives.
      error("Class name expected");
    }
    if (consume(LPAREN)) {
      // Arguments are read only while they start with a variable; anything else ends the list and
      // the ')' check reports it.
      while (token() == VARIABLE) {
        parseClassArgument();
        if (!consume(COMMA)) break;
      }
      expect(RPAREN, "')' expected");
    }
    if (token() == INHERITS) parseInherits();
    parseBlock();
    m.done(CLASS_DECLARATION);
    return true;
  }

  private void parseClassArgument() {
    PsiBuilder.Marker m = mark();
    // An argument with a default such as $x = 1 becomes an ASSIGNMENT inside the CLASS_ARGUMENT;
    // the two advances pass the variable and '='.
    if (lookAhead(1) == EQUALS) {
      PsiBuilder.Marker assignment = mark();
      advance();
      advance();
      if (!parseValue()) error("Value expected");
      assignment.done(ASSIGNMENT);
    }
    else {
      advance();
    }
    m.done(CLASS_ARGUMENT);
  }

  private void parseInherits() {
    PsiBuilder.Marker m = mark();
    advance();
    if (token() == NAME) {
      PsiBuilder.Marker name = mark();
      advance();
      name.done(CLASS_NAME);
    }
    else if (parseRegExp(false) == null) {
      error("Class name expected");
    }
    m.done(INHERITS_STATEMENT);
  }

  private boolean parseNodeDeclaration() {
    PsiBuilder.Marker m = mark();
    advance();
    do {
      // default is accepted as a node name and marked REG_EXP like the others; parseRegExp(true)
      // joins dotted host names into one node.
      if (token() == DEFAULT) {
        PsiBuilder.Marker name = mark();
        advance();
        name.done(REG_EXP);
      }
      else if (parseRegExp(true) == null) {
        error("Node name expected");
      }
    }
    while (consume(COMMA));
    if (token() == INHERITS) parseInherits();
    parseBlock();
    m.done(NODE_DECLARATION);
    return true;
  }

  private boolean parseIf() {
    PsiBuilder.Marker m = mark();
    advance();
    parseCondition();
    parseBlock();
    // Each elsif becomes its own ELSE_IF_STATEMENT inside the IF_STATEMENT, and at most one else
    // follows them.
    while (token() == ELSIF) {
      PsiBuilder.Marker elsif = mark();
      advance();
      parseCondition();
      parseBlock();
      elsif.done(ELSE_IF_STATEMENT);
    }
    parseElse();
    m.done(IF_STATEMENT);
    return true;
  }

  private boolean parseUnless() {
    PsiBuilder.Marker m = mark();
    advance();
    parseCondition();
    parseBlock();
    parseElse();
    m.done(UNLESS_STATEMENT);
    return true;
  }

  private void parseElse() {
    if (token() == ELSE) {
      PsiBuilder.Marker m = mark();
      advance();
      parseBlock();
      m.done(ELSE_STATEMENT);
    }
  }

  private void parseCondition() {
    if (parseExpression() == null) error("Condition expected");
  }

  private boolean parseBlock() {
    // Nothing is consumed when '{' is missing, so the caller carries on from the same token.
    if (token() != LBRACE) {
      error("'{' expected");
      return false;
    }
    PsiBuilder.Marker m = mark();
    advance();
    // The end-of-input check stops an unclosed block from looping forever; expect then reports the
    // missing '}'.
    while (!myBuilder.eof() && token() != RBRACE) {
      parseStatementOrSkip();
    }
    expect(RBRACE, "'}' expected");
    m.done(BLOCK);
    return true;
  }

  private boolean parseAssignment() {
    PsiBuilder.Marker m = mark();
    // The two advances pass the variable and '=', both already checked by parseStatement.
    advance();
    advance();
    if (!parseValue()) error("Value expected");
    m.done(ASSIGNMENT);
    return true;
  }

  private boolean parseAppend() {
    PsiBuilder.Marker m = mark();
    advance();
    advance();
    if (parseExpression() == null) error("Expression expected");
    m.done(APPEND_STATEMENT);
    return true;
  }

  private boolean parseVirtualResource() {
    PsiBuilder.Marker m = mark();
    advance();
    // The @ or @@ prefix is accepted only before a resource type and its brace; the node is still
    // closed, holding just the prefix, when the resource is missing.
    if (token() == NAME && lookAhead(1) == LBRACE) {
      parseResource();
    }
    else {
      error("Resource expected");
    }
    m.done(VIRTUAL_RESOURCE_DECLARATION);
    return true;
  }

  /**
   * A function call: {@code name(args)} or, as a statement, {@code name arg, arg}.
   */
  private boolean parseFunctionCall(boolean parenthesized) {
    PsiBuilder.Marker m = mark();
    advance();
    if (parenthesized) {
      // The second advance passes the '(' that the caller already saw as the next token.
      advance();
      if (token() != RPAREN) parseArguments();
      expect(RPAREN, "')' expected");
    }
    else {
      parseArguments();
    }
    m.done(FUNCTION_STATEMENT);
    return true;
  }

  private void parseArguments() {
    do {
      // Stopping at ')' lets a trailing comma, as in f(a, ), pass without an error.
      if (token() == RPAREN) break;
      if (parseExpression() == null) {
        error("Argument expected");
        break;
      }
    }
    while (consume(COMMA));
  }

  // ---- resources and relationships

  /**
   * A resource, reference, collection, case statement or expression, followed by any relationship
   * arrows.
   */
  private boolean parseSideAndRelationship() {
    PsiBuilder.Marker side = parseSide();
    // A null side means nothing was consumed, so the caller skips one token as an error.
    if (side == null) return false;
    if (EDGES.contains(token())) parseRelationship(side);
    return true;
  }

  /**
   * Wraps the finished left side in a relationship; a chain {@code a -> b -> c} nests the rest of
   * the chain in the right side.
   */
  private PsiBuilder.Marker parseRelationship(PsiBuilder.Marker leftSide) {
    // precede wraps the finished side so the left-side node starts where the side did; the
    // relationship marker opens before it and closes only after the right side.
    PsiBuilder.Marker left = leftSide.precede();
    left.done(RELATIONSHIP_LEFT_SIDE);
    PsiBuilder.Marker relationship = left.precede();
    PsiBuilder.Marker edge = mark();
    advance();
    edge.done(EDGE);
    PsiBuilder.Marker right = mark();
    PsiBuilder.Marker rightSide = parseSide();
    if (rightSide == null) {
      error("Resource expected");
    }
    else if (EDGES.contains(token())) {
      parseRelationship(rightSide);
    }
    right.done(RELATIONSHIP_RIGHT_SIDE);
    relationship.done(RELATIONSHIP);
    return relationship;
  }

  @Nullable
  private PsiBuilder.Marker parseSide() {
    IElementType type = token();
    if (type == NAME && lookAhead(1) == LBRACE) return parseResource();
    if (type == CLASS && lookAhead(1) == LBRACE) {
      PsiBuilder.Marker m = mark();
      advance();
      parseResourceBodyInBraces();
      m.done(CLASS_DECLARATION);
      return m;
    }
    if (type == CAPITALIZED_NAME) {
      IElementType next = lookAhead(1);
      if (next == LCOLLECT || next == LLCOLLECT) return parseCollection();
      if (next == LBRACE) {
        // Defaults for all resources of a type: File { owner => 'root' }
        PsiBuilder.Marker m = mark();
        PsiBuilder.Marker name = mark();
        advance();
        name.done(CLASS_NAME);
        parseParametersInBraces();
        m.done(RESOURCE);
        return m;
      }
      // The start marker lets the reference reading be undone if an operator follows it.
      PsiBuilder.Marker start = mark();
      PsiBuilder.Marker reference = parseResourceReference();
      if (token() == LBRACE) {
        // Override of a declared resource: Exec['x'] { require +> ... }
        start.drop();
        PsiBuilder.Marker m = reference.precede();
        parseParametersInBraces();
        m.done(RESOURCE);
        return m;
      }
      // A reference followed by neither '{' nor an operator or '?' is a side of its own, such as
      // the target of an arrow.
      if (!ALL_BINARY_OPERATORS.contains(token()) && token() != QMARK) {
        start.drop();
        return reference;
      }
      // The reference is an operand, as in Class['x'] == $y: parse it again as an expression.
      start.rollbackTo();
    }
    // This is also reached after the rollback, where the capitalized name is read again as the
    // first operand of an expression.
    if (type == CASE) return parseCase();
    return parseExpression();
  }

  /**
   * {@code type { title: param => value, ...; title2: ... }}
   */
  private PsiBuilder.Marker parseResource() {
    PsiBuilder.Marker m = mark();
    PsiBuilder.Marker name = mark();
    advance();
    name.done(CLASS_NAME);
    parseResourceBodyInBraces();
    m.done(RESOURCE);
    return m;
  }

  private void parseResourceBodyInBraces() {
    expect(LBRACE, "'{' expected");
    PsiBuilder.Marker body = mark();
    // Instances are separated by ';'; without one the body ends, and the '}' check follows.
    while (!myBuilder.eof() && token() != RBRACE) {
      parseResourceInstance();
      if (!consume(SEMIC)) break;
    }
    body.done(RESOURCE_BODY);
    expect(RBRACE, "'}' expected");
  }

  private void parseResourceInstance() {
    PsiBuilder.Marker m = mark();
    PsiBuilder.Marker name = mark();
    // The title stands alone when ':' follows it; otherwise it is parsed as a value, such as a
    // variable or an array of titles.
    if (!parseValueOrLiteral(TITLE_END)) error("Resource title expected");
    name.done(RESOURCE_NAME);
    expect(COLON, "':' expected");
    parseParameters();
    m.done(RESOURCE_INSTANCE);
  }

  private void parseParametersInBraces() {
    expect(LBRACE, "'{' expected");
    parseParameters();
    expect(RBRACE, "'}' expected");
  }

  private void parseParameters() {
    // Parameters continue while a name-like token starts one. A trailing comma before '}' is fine,
    // because the loop checks the token again.
    while (PARAMETER_NAME_STARTS.contains(token())) {
      parseParameter();
      if (!consume(COMMA)) break;
    }
  }

  private void parseParameter() {
    PsiBuilder.Marker m = mark();
    PsiBuilder.Marker name = mark();
    IElementType type = token();
    // true and false as names get a BOOLEAN_VALUE node, and any other non-NAME token from
    // PARAMETER_NAME_STARTS gets a KEYWORD node.
    if (type == TRUE || type == FALSE) {
      PsiBuilder.Marker value = mark();
      advance();
      value.done(BOOLEAN_VALUE);
    }
    else if (type != NAME) {
      PsiBuilder.Marker keyword = mark();
      advance();
      keyword.done(KEYWORD);
    }
    else {
      advance();
    }
    name.done(PARAMETER_NAME);
    // Both FARROW and PARROW are accepted, the latter being the +> used in overrides like the one
    // shown in parseSide.
    if (token() == FARROW || token() == PARROW) {
      advance();
      PsiBuilder.Marker value = mark();
      if (!parseValueOrLiteral(PARAMETER_VALUE_END)) error("Value expected");
      value.done(PARAMETER_VALUE);
    }
    else {
      error("'=>' expected");
    }
    m.done(RESOURCE_PARAMETER);
  }

  /**
   * {@code Type['title', ...]}, or a bare type name such as {@code Class}.
   */
  private PsiBuilder.Marker parseResourceReference() {
    PsiBuilder.Marker m = mark();
    advance();
    // Bracket groups are optional and may repeat; with none, the reference is just the type name.
    while (token() == LBRACK) {
      advance();
      do {
        if (token() == RBRACK) break;
        if (!parseValueOrLiteral(REFERENCE_TITLE_END)) {
          error("Title expected");
          break;
        }
      }
      while (consume(COMMA));
      expect(RBRACK, "']' expected");
    }
    m.done(PuppetTokenTypes.RESOURCE_REFERENCE);
    return m;
  }

  /**
   * {@code Type <| query |> { param => value }}, or the exported form with {@code <<| |>>}.
   */
  private PsiBuilder.Marker parseCollection() {
    PsiBuilder.Marker m = mark();
    PsiBuilder.Marker name = mark();
    advance();
    name.done(RESOURCE_NAME);
    PsiBuilder.Marker hand = mark();
    // The closing token must match the opening one: << with >> and < with >, each with its bar.
    IElementType close = token() == LLCOLLECT ? RRCOLLECT : RCOLLECT;
    advance();
    // An empty query skips the expression and goes straight to the closing token.
    if (token() != close) parseExpression();
    expect(close, "'" + close + "' expected");
    hand.done(COLLECTION_HAND);
    if (token() == LBRACE) {
      PsiBuilder.Marker body = mark();
      parseParametersInBraces();
      body.done(COLLECTION_BODY);
    }
    m.done(COLLECTION);
    return m;
  }

  private PsiBuilder.Marker parseCase() {
    PsiBuilder.Marker m = mark();
    advance();
    parseCondition();
    PsiBuilder.Marker body = mark();
    // When '{' is missing, the body node is still closed empty, so the tree keeps its shape.
    if (expect(LBRACE, "'{' expected")) {
      while (!myBuilder.eof() && token() != RBRACE) {
        if (!parseCaseBranch()) {
          PsiBuilder.Marker error = mark();
          advance();
          error.error("Case expected");
        }
      }
      expect(RBRACE, "'}' expected");
    }
    body.done(CASE_STATEMENT_BODY);
    m.done(CASE_STATEMENT);
    return m;
  }

  private boolean parseCaseBranch() {
    PsiBuilder.Marker m = mark();
    // Here default is a branch only when ':' follows; otherwise it falls to parseExpression, where
    // parsePrimary accepts it as a case value.
    if (token() == DEFAULT && lookAhead(1) == COLON) {
      advance();
      advance();
      parseBlock();
      m.done(DEFAULT_CASE);
      return true;
    }
    if (parseExpression() == null) {
      // Dropping the marker leaves nothing behind, so parseCase can wrap the bad token in an error
      // node.
      m.drop();
      return false;
    }
    while (consume(COMMA)) {
      if (parseExpression() == null) error("Case value expected");
    }
    expect(COLON, "':' expected");
    parseBlock();
    m.done(OPTIONAL_CASE);
    return true;
  }

  // ---- values and expressions

  /**
   * An array literal on its own, or else an expression.
   */
  private boolean parseValue() {
    if (token() == LBRACK) {
      PsiBuilder.Marker start = mark();
      parseArray();
      // An array is the whole value only when no operator or '?' follows; [1] + $x rolls back and
      // is parsed again as an expression.
      if (!ALL_BINARY_OPERATORS.contains(token()) && token() != QMARK) {
        start.drop();
        return true;
      }
      start.rollbackTo();
    }
    return parseExpression() != null;
  }

  /**
   * A literal (string, regular expression, bare word, boolean) that stands alone when one of the
   * given tokens follows it; otherwise a value.
   */
  private boolean parseValueOrLiteral(TokenSet end) {
    IElementType type = token();
    // Literals and booleans are tried alone first. In a resource title, 'a' followed by ':' stays
    // a bare REG_EXP, while 'a' followed by '+' rolls back and parseValue wraps it in an
    // EXPRESSION.
    if (LITERAL_STARTS.contains(type) || type == TRUE || type == FALSE || type == DEFAULT) {
      PsiBuilder.Marker start = mark();
      if (type == TRUE || type == FALSE) {
        PsiBuilder.Marker value = mark();
        advance();
        value.done(BOOLEAN_VALUE);
      }
      else if (type == DEFAULT) {
        PsiBuilder.Marker value = mark();
        advance();
        value.done(REG_EXP);
      }
      else if (type == NAME && lookAhead(1) == LPAREN) {
        parseFunctionCall(true);
      }
      else {
        parseRegExp(false);
      }
      // End of input also counts as an end, so a literal at the very end of the file stays alone.
      if (myBuilder.eof() || end.contains(token())) {
        start.drop();
        return true;
      }
      start.rollbackTo();
    }
    return parseValue();
  }

  /**
   * A string, regular expression or bare word as one REG_EXP node; with {@code dottedNames} a
   * bare word may be a host name such as {@code www.example.com}.
   */
  @Nullable
  private PsiBuilder.Marker parseRegExp(boolean dottedNames) {
    IElementType type = token();
    if (!LITERAL_STARTS.contains(type)) return null;
    PsiBuilder.Marker m = mark();
    if (type == OPEN_QUOTE) {
      advance();
      while (DQ_STRING_PARTS.contains(token())) advance();
      expect(CLOSING_QUOTE, "'\"' expected");
    }
    else {
      advance();
      if (type == NAME && dottedNames) {
        // Only a DOT directly followed by a NAME is joined, so a trailing dot is left in the
        // stream.
        while (token() == DOT && lookAhead(1) == NAME) {
          advance();
          advance();
        }
      }
    }
    m.done(REG_EXP);
    return m;
  }

  @Nullable
  private PsiBuilder.Marker parseExpression() {
    return parseBinary(0);
  }

  @Nullable
  private PsiBuilder.Marker parseBinary(int priority) {
    // Past the last level the operand is a unary expression; every other level first parses the
    // next, tighter level for its operands.
    if (priority == BINARY_OPERATORS.length) return parseUnary();
    PsiBuilder.Marker left = parseBinary(priority + 1);
    if (left == null) return null;
    // Looping at the same level makes a - b - c nest to the left, as EXPRESSION(EXPRESSION(a - b)
    // - c).
    while (BINARY_OPERATORS[priority].contains(token())) {
      // precede opens the new node before the finished left operand, so that operand becomes its
      // first child.
      PsiBuilder.Marker expression = left.precede();
      PsiBuilder.Marker operator = mark();
      advance();
      operator.done(OPERATOR);
      if (parseBinary(priority + 1) == null) error("Expression expected");
      expression.done(EXPRESSION);
      left = expression;
    }
    return left;
  }

  @Nullable
  private PsiBuilder.Marker parseUnary() {
    // Prefix ! and - recurse into parseUnary, so two minus signs nest twice, and they bind tighter
    // than any binary operator.
    if (token() == NOT || token() == MINUS) {
      PsiBuilder.Marker m = mark();
      PsiBuilder.Marker operator = mark();
      advance();
      operator.done(OPERATOR);
      if (parseUnary() == null) error("Expression expected");
      m.done(EXPRESSION);
      return m;
    }
    PsiBuilder.Marker primary = parsePrimary();
    // Selectors chain: a second '?' wraps the first selector's EXPRESSION as its own value.
    while (primary != null && token() == QMARK) {
      primary = parseSelector(primary);
    }
    return primary;
  }

  /**
   * {@code value ? { case => result, default => result }} around the finished value.
   */
  private PsiBuilder.Marker parseSelector(PsiBuilder.Marker value) {
    // The finished value is wrapped first as SELECTOR_HAND, and the selector then opens before it,
    // keeping the value as its first child.
    PsiBuilder.Marker hand = value.precede();
    hand.done(SELECTOR_HAND);
    PsiBuilder.Marker selector = hand.precede();
    advance();
    if (expect(LBRACE, "'{' expected")) {
      while (!myBuilder.eof() && token() != RBRACE) {
        PsiBuilder.Marker selectorValue = mark();
        PsiBuilder.Marker caseHand = mark();
        // A case stands alone as a literal when '=>' follows it. A case that cannot be parsed
        // drops both open markers before the error, so no empty nodes are left.
        if (!parseValueOrLiteral(SELECTOR_CASE_END)) {
          caseHand.drop();
          selectorValue.drop();
          error("Selector case expected");
          break;
        }
        caseHand.done(SELECTOR_HAND);
        expect(FARROW, "'=>' expected");
        if (!parseValueOrLiteral(LIST_ITEM_END)) error("Value expected");
        selectorValue.done(SELECTOR_VALUE);
        if (!consume(COMMA)) break;
      }
      expect(RBRACE, "'}' expected");
    }
    selector.done(SELECTOR);
    // The selector gets one more EXPRESSION around it so it can serve as an operand like any
    // primary.
    PsiBuilder.Marker expression = selector.precede();
    expression.done(EXPRESSION);
    return expression;
  }

  @Nullable
  private PsiBuilder.Marker parsePrimary() {
    IElementType type = token();
    // A null type means end of input, and no marker is opened for it.
    if (type == null) return null;
    PsiBuilder.Marker m = mark();
    if (type == VARIABLE) {
      advance();
      // Any number of indexes may follow a variable, such as $a[1][2], all inside the same
      // EXPRESSION node.
      while (token() == LBRACK) {
        advance();
        if (parseExpression() == null) error("Index expected");
        expect(RBRACK, "']' expected");
      }
    }
    else if (type == INTEGER_LITERAL_WITHOUTQ || type == FLOAT_LITERAL || type == UNDEF || type == DEFAULT) {
      advance();
    }
    else if (type == TRUE || type == FALSE) {
      PsiBuilder.Marker value = mark();
      advance();
      value.done(BOOLEAN_VALUE);
    }
    else if (type == NAME && lookAhead(1) == LPAREN) {
      parseFunctionCall(true);
    }
    else if (LITERAL_STARTS.contains(type)) {
      parseRegExp(false);
    }
    else if (type == CAPITALIZED_NAME) {
      parseResourceReference();
    }
    else if (type == LBRACK) {
      parseArray();
    }
    else if (type == LBRACE) {
      parseHash();
    }
    else if (type == LPAREN) {
      advance();
      if (parseExpression() == null) error("Expression expected");
      expect(RPAREN, "')' expected");
    }
    else {
      // An unknown token leaves no marker and is not consumed; each caller decides how to report
      // it.
      m.drop();
      return null;
    }
    m.done(EXPRESSION);
    return m;
  }

  private void parseArray() {
    PsiBuilder.Marker m = mark();
    advance();
    // A trailing comma before ']' is accepted, because the loop checks for ']' again after each
    // comma.
    while (!myBuilder.eof() && token() != RBRACK) {
      if (parseExpression() == null) {
        error("Value expected");
        break;
      }
      if (!consume(COMMA)) break;
    }
    expect(RBRACK, "']' expected");
    m.done(ARRAY);
  }

  private void parseHash() {
    PsiBuilder.Marker m = mark();
    advance();
    while (!myBuilder.eof() && token() != RBRACE) {
      PsiBuilder.Marker pair = mark();
      PsiBuilder.Marker key = mark();
      IElementType type = token();
      // Keys are limited to these token kinds; a double-quoted key takes all of its parts up to
      // the closing quote.
      if (type == OPEN_QUOTE) {
        advance();
        while (DQ_STRING_PARTS.contains(token())) advance();
        expect(CLOSING_QUOTE, "'\"' expected");
      }
      else if (type == NAME || type == SINGLE_QUOTED_STRING || type == VARIABLE || type == INTEGER_LITERAL_WITHOUTQ) {
        advance();
      }
      else {
        // On a bad key both open markers are dropped before the error, so only the error and the
        // '}' check remain.
        key.drop();
        pair.drop();
        error("Key expected");
        break;
      }
      key.done(KEY);
      expect(FARROW, "'=>' expected");
      PsiBuilder.Marker value = mark();
      if (!parseValueOrLiteral(LIST_ITEM_END)) error("Value expected");
      value.done(VALUE);
      pair.done(HASH_PAIR);
      if (!consume(COMMA)) break;
    }
    expect(RBRACE, "'}' expected");
    m.done(HASH_STATEMENT);
  }

  // ---- builder helpers

  private IElementType token() {
    return myBuilder.getTokenType();
  }

  private IElementType lookAhead(int steps) {
    return myBuilder.lookAhead(steps);
  }

  private PsiBuilder.Marker mark() {
    return myBuilder.mark();
  }

  private void advance() {
    myBuilder.advanceLexer();
  }

  private void error(String message) {
    myBuilder.error(message);
  }

  private boolean consume(IElementType type) {
    if (token() != type) return false;
    advance();
    return true;
  }

  /**
   * On a mismatch the message is reported at the current token without consuming it, so parsing
   * continues from that token.
   */
  private boolean expect(IElementType type, String message) {
    if (consume(type)) return true;
    error(message);
    return false;
  }
}
