/*
 * Builds the CoffeeScript tree by recursive descent over a PsiBuilder. parse loops over top-level
 * statements; a statement leads to parseExpression, which descends through the binary precedence
 * levels, unary operators and call or member chains to parsePrimary, and parsePrimary climbs back
 * into functions, keyword statements and bracketed forms. All methods share three fields:
 * myIndent, the column of the current block; myBracketDepth, which stops line breaks from ending
 * expressions; and myScopes, the declared names. Blocks, functions and switch clauses save these
 * and restore them when they finish, and line and column tests read whitespace and comments
 * through raw lookups and the original text.
 */
package org.bralarex.lang.parser;

import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

import org.bralarex.lang.lexer.CoffeeScriptTokenSets;
import org.bralarex.lang.lexer.CoffeeScriptTokenTypes;

/**
 * The CoffeeScript parser. Blocks are made by indentation: a line indented deeper than the lines of the current
 * block opens an INDENT_BLOCK, a line indented less closes it. A line break ends a statement, except inside
 * brackets and after an operator or a comma. The first assignment to a name in a function (or in the file) is its
 * declaration: a VAR_STATEMENT holding the VARIABLE.
 */
public class CoffeeScriptParser implements PsiParser, CoffeeScriptElementTypes {
  /**
   * Lowest precedence first: parseBinary(level) reads its operands at level + 1, so later sets
   * bind tighter. "a or b and c" groups as "a or (b and c)", since "and" lexes as ANDAND on the
   * second level; "?" shares the first level with "||".
   */
  private static final TokenSet[] BINARY_LEVELS = {
    TokenSet.create(CoffeeScriptTokenTypes.OROR, CoffeeScriptTokenTypes.QUEST),
    TokenSet.create(CoffeeScriptTokenTypes.ANDAND),
    TokenSet.create(CoffeeScriptTokenTypes.OR),
    TokenSet.create(CoffeeScriptTokenTypes.XOR),
    TokenSet.create(CoffeeScriptTokenTypes.AND),
    CoffeeScriptTokenTypes.EQUALITY_OPERATIONS,
    TokenSet.create(CoffeeScriptTokenTypes.LT, CoffeeScriptTokenTypes.GT, CoffeeScriptTokenTypes.LE, CoffeeScriptTokenTypes.GE,
                    CoffeeScriptTokenTypes.INSTANCEOF_KEYWORD, CoffeeScriptTokenTypes.IN_KEYWORD, CoffeeScriptTokenTypes.OF),
    CoffeeScriptTokenTypes.SHIFT_OPERATIONS,
    CoffeeScriptTokenTypes.ADDITIVE_OPERATIONS,
    CoffeeScriptTokenTypes.MULTIPLICATIVE_OPERATIONS
  };
  private static final TokenSet PREFIX_OPERATIONS = TokenSet.create(CoffeeScriptTokenTypes.EXCL, CoffeeScriptTokenTypes.MINUS,
    CoffeeScriptTokenTypes.PLUS, CoffeeScriptTokenTypes.PLUSPLUS, CoffeeScriptTokenTypes.MINUSMINUS);
  private static final TokenSet LITERALS = TokenSet.create(CoffeeScriptTokenTypes.NUMERIC_LITERAL, CoffeeScriptTokenTypes.STRING_LITERAL,
    CoffeeScriptTokenTypes.SINGLE_QUOTE_STRING_LITERAL, CoffeeScriptTokenTypes.REGEXP_LITERAL, CoffeeScriptTokenTypes.TRUE_KEYWORD,
    CoffeeScriptTokenTypes.FALSE_KEYWORD, CoffeeScriptTokenTypes.NULL_KEYWORD);
  /** Tokens that start an argument of a call written without parentheses ("f a, b"). */
  private static final TokenSet IMPLICIT_ARGUMENT_START = TokenSet.orSet(LITERALS, TokenSet.create(CoffeeScriptTokenTypes.IDENTIFIER,
    CoffeeScriptTokenTypes.THIS, CoffeeScriptTokenTypes.NEW_KEYWORD, CoffeeScriptTokenTypes.FUNCTION_ARROW,
    CoffeeScriptTokenTypes.PARENTHESIS_START, CoffeeScriptTokenTypes.BRACKET_START, CoffeeScriptTokenTypes.BRACE_START,
    CoffeeScriptTokenTypes.HEREDOC_START));
  /**
   * One of these words after a statement on its line wraps the statement ("a if b"), and it also
   * ends the expression before it.
   */
  private static final TokenSet POSTFIX_KEYWORDS = TokenSet.create(CoffeeScriptTokenTypes.IF, CoffeeScriptTokenTypes.UNLESS,
    CoffeeScriptTokenTypes.WHILE, CoffeeScriptTokenTypes.UNTIL, CoffeeScriptTokenTypes.FOR);
  /** Tokens that end a statement on its line. */
  private static final TokenSet STATEMENT_ENDS = TokenSet.create(CoffeeScriptTokenTypes.SEMICOLON, CoffeeScriptTokenTypes.PARENTHESIS_END,
    CoffeeScriptTokenTypes.BRACKET_END, CoffeeScriptTokenTypes.BRACE_END, CoffeeScriptTokenTypes.ELSE, CoffeeScriptTokenTypes.THEN,
    CoffeeScriptTokenTypes.COMMA, CoffeeScriptTokenTypes.WHEN, CoffeeScriptTokenTypes.CATCH, CoffeeScriptTokenTypes.FINALLY,
    CoffeeScriptTokenTypes.INTERPOLATION_END);
  private static final TokenSet PROPERTY_NAMES = TokenSet.create(CoffeeScriptTokenTypes.IDENTIFIER, CoffeeScriptTokenTypes.STRING_LITERAL,
    CoffeeScriptTokenTypes.SINGLE_QUOTE_STRING_LITERAL, CoffeeScriptTokenTypes.NUMERIC_LITERAL);

  private PsiBuilder myBuilder;
  /** The column of the lines of the block being parsed. */
  private int myIndent;
  /** More than 0 inside brackets, where line breaks do not end an expression. */
  private int myBracketDepth;
  /** The names declared in the file and in each enclosing function. */
  private final Deque<Set<String>> myScopes = new ArrayDeque<Set<String>>();

  /**
   * At start the file scope is the only scope on the stack. A line break counts as present before
   * the first token, so myIndent starts at that token's column. When parseStatements stops before
   * the end, exactly one token is wrapped in an error marker, which keeps the loop moving until
   * eof.
   */
  public ASTNode parse(IElementType root, PsiBuilder builder) {
    myBuilder = builder;
    myScopes.clear();
    myScopes.push(new HashSet<String>());
    PsiBuilder.Marker file = builder.mark();
    while (!builder.eof()) {
      if (lineBreakBefore()) myIndent = column();
      parseStatements();
      if (!builder.eof()) {
        PsiBuilder.Marker error = builder.mark();
        builder.advanceLexer();
        error.error(lineBreakBefore() ? "Unexpected indentation" : "Unexpected token");
      }
    }
    file.done(root);
    return builder.getTreeBuilt();
  }

  private IElementType token() {
    return myBuilder.getTokenType();
  }

  private boolean at(IElementType type) {
    return myBuilder.getTokenType() == type;
  }

  /**
   * On a mismatch the error is placed at the current token without consuming it, so the caller
   * goes on from the same place.
   */
  private boolean expect(IElementType type, String message) {
    if (at(type)) {
      myBuilder.advanceLexer();
      return true;
    }
    myBuilder.error(message);
    return false;
  }

  /** Whether a line break stands between the previous token and the current one. */
  private boolean lineBreakBefore() {
    // Walks back over raw tokens: comments are skipped, the first other non-whitespace token means
    // no break, and reaching the start of the text counts as a break. A line comment leaves its
    // newline to the whitespace after it, so a "b" on the line after "a # note" follows a break,
    // while a newline inside a block comment does not count.
    for (int k = -1; ; k--) {
      IElementType type = myBuilder.rawLookup(k);
      if (type == null) return true;
      if (CoffeeScriptTokenSets.COMMENTS_TOKEN_SET.contains(type)) continue;
      if (type != CoffeeScriptTokenTypes.WHITE_SPACE) return false;
      CharSequence text = myBuilder.getOriginalText().subSequence(myBuilder.rawTokenTypeStart(k), myBuilder.rawTokenTypeStart(k + 1));
      if (text.toString().indexOf('\n') >= 0) return true;
    }
  }

  /** A line break that ends an expression: one outside brackets. */
  private boolean newLine() {
    return myBracketDepth == 0 && lineBreakBefore();
  }

  private boolean spaceBefore() {
    // Only the raw token right before counts; a comment there counts as space, and at the start of
    // the text there is none. This tells the call "f(x)" and the index "a[0]" from "f (x)" and "f
    // [0]", which become calls without parentheses.
    IElementType type = myBuilder.rawLookup(-1);
    return type == CoffeeScriptTokenTypes.WHITE_SPACE || CoffeeScriptTokenSets.COMMENTS_TOKEN_SET.contains(type);
  }

  /** The column of the current token. */
  private int column() {
    // Counts characters back to the last line break before the token, so a tab counts as one
    // column: a tab then "foo" and a space then "foo" both give 1.
    int offset = myBuilder.getCurrentOffset();
    CharSequence text = myBuilder.getOriginalText();
    int start = offset;
    while (start > 0 && text.charAt(start - 1) != '\n') start--;
    return offset - start;
  }

  /** Whether an indented block starts here: the token is on a new line, deeper than the current block. */
  private boolean blockFollows() {
    return !myBuilder.eof() && lineBreakBefore() && column() > myIndent;
  }

  /** Whether the token is on a new line at the current block's column (an "else", "catch", "when"...). */
  private boolean atBlockColumn() {
    // True on the same line as well, so "if a then b else c" takes its else; on a new line the
    // token must sit exactly at myIndent.
    return !lineBreakBefore() || column() == myIndent;
  }

  private boolean statementEnds() {
    // True at the end of the text, on a new line outside brackets, or before a postfix keyword or
    // a closing token, so "return if done" returns no value and is then wrapped by the if.
    return myBuilder.eof() || newLine() || POSTFIX_KEYWORDS.contains(token()) || STATEMENT_ENDS.contains(token());
  }

  private boolean isDeclared(String name) {
    // Looks through every scope, the file scope included, so assigning a name declared in an
    // enclosing function or in the file is an assignment, not a new declaration.
    for (Set<String> scope : myScopes) {
      if (scope.contains(name)) return true;
    }
    return false;
  }

  /** The statements of a block (or of the file) at the current column. */
  private void parseStatements() {
    int indent = myIndent;
    while (!myBuilder.eof()) {
      parseStatement();
      if (myBuilder.eof()) break;
      // A ";" lets the next statement follow on the same line, as in "a; b"; a ";" right before a
      // line break just ends the statement.
      if (at(CoffeeScriptTokenTypes.SEMICOLON) && !lineBreakBefore()) {
        myBuilder.advanceLexer();
        if (myBuilder.eof()) break;
        if (!lineBreakBefore()) continue;
      }
      // A token left on the same line was not used by the statement (a ")" or an "else" for the
      // caller), and a line indented less belongs to an outer block; both return to the caller. A
      // deeper line without a block is reported and still read as a statement here: with indent 2,
      // a line at column 4 is an error and one at column 0 ends the block.
      if (!lineBreakBefore() || column() < indent) break;
      if (column() > indent) myBuilder.error("Unexpected indentation");
    }
  }

  /** An indented block; the token is on a new line deeper than the current block. */
  private void parseBlock() {
    // Saves the caller's indent and bracket depth, reads the statements at the new line's column,
    // and restores both. The depth goes to 0 so that line breaks end statements again inside a
    // block that stands within brackets, such as a multi-line function passed inside "f(...)".
    PsiBuilder.Marker block = myBuilder.mark();
    int indent = myIndent;
    int depth = myBracketDepth;
    myIndent = column();
    myBracketDepth = 0;
    parseStatements();
    myIndent = indent;
    myBracketDepth = depth;
    block.done(INDENT_BLOCK);
  }

  /** The body of an if, a loop, a clause: "then" and a statement, or an indented block. */
  private void parseBody() {
    if (at(CoffeeScriptTokenTypes.THEN)) {
      myBuilder.advanceLexer();
      if (blockFollows()) parseBlock();
      else parseStatement();
    }
    else if (blockFollows()) {
      parseBlock();
    }
    else if (!myBuilder.eof() && !lineBreakBefore()) {
      myBuilder.error("'then' or an indented block expected");
    }
  }

  private void parseStatement() {
    IElementType type = token();
    // Keyword statements get no statement marker of their own: the if, loop, switch, try or class
    // node is what any postfix form wraps.
    if (isStatementKeyword(type)) {
      parsePostfixForms(parseKeywordStatement());
      return;
    }
    PsiBuilder.Marker statement = myBuilder.mark();
    if (type == CoffeeScriptTokenTypes.RETURN_KEYWORD || type == CoffeeScriptTokenTypes.THROW_KEYWORD) {
      myBuilder.advanceLexer();
      if (!statementEnds()) parseExpression();
      statement.done(type == CoffeeScriptTokenTypes.RETURN_KEYWORD ? RETURN_STATEMENT : THROW_STATEMENT);
    }
    else if (type == CoffeeScriptTokenTypes.BREAK || type == CoffeeScriptTokenTypes.CONTINUE) {
      myBuilder.advanceLexer();
      statement.done(type == CoffeeScriptTokenTypes.BREAK ? BREAK_STATEMENT : CONTINUE_STATEMENT);
    }
    else if (type == CoffeeScriptTokenTypes.IDENTIFIER && myBuilder.lookAhead(1) == CoffeeScriptTokenTypes.EQ &&
             !isDeclared(myBuilder.getTokenText())) {
      // The name goes into the innermost scope before the value is read, so in "f = -> f()" the
      // inner f is already declared. "x = 1" then "x = 2" gives a VAR_STATEMENT and then an
      // expression statement holding an assignment, and "x += 1" is never a declaration.
      myScopes.peek().add(myBuilder.getTokenText());
      PsiBuilder.Marker variable = myBuilder.mark();
      myBuilder.advanceLexer();
      // The two advances pass the name and "=", so the VARIABLE node spans name, "=" and value.
      myBuilder.advanceLexer();
      parseAssignedValue();
      variable.done(VARIABLE);
      statement.done(VAR_STATEMENT);
    }
    else if (parseExpression()) {
      statement.done(EXPRESSION_STATEMENT);
    }
    else {
      // One token is consumed into the error, so the statement loop always moves forward.
      myBuilder.advanceLexer();
      statement.error("Unexpected token");
      return;
    }
    parsePostfixForms(statement);
  }

  /** "statement if condition", "statement while condition", "expression for x in list", as often as they stand. */
  private void parsePostfixForms(PsiBuilder.Marker statement) {
    // Each form wraps everything before it: "a if b while c" gives a WHILE node around an IF node
    // around a. Only keywords on the same line, or inside brackets, are taken; a for form reads
    // its head with parseForHead.
    while (!newLine() && POSTFIX_KEYWORDS.contains(token())) {
      statement = statement.precede();
      IElementType keyword = token();
      myBuilder.advanceLexer();
      if (keyword == CoffeeScriptTokenTypes.FOR) parseForHead();
      else if (!parseExpression()) myBuilder.error("Expression expected");
      statement.done(keyword == CoffeeScriptTokenTypes.FOR ? FOR_STATEMENT
                     : keyword == CoffeeScriptTokenTypes.WHILE || keyword == CoffeeScriptTokenTypes.UNTIL ? WHILE_STATEMENT
                     : IF_STATEMENT);
    }
  }

  private static boolean isStatementKeyword(IElementType type) {
    return type == CoffeeScriptTokenTypes.IF || type == CoffeeScriptTokenTypes.UNLESS || type == CoffeeScriptTokenTypes.WHILE ||
           type == CoffeeScriptTokenTypes.UNTIL || type == CoffeeScriptTokenTypes.LOOP || type == CoffeeScriptTokenTypes.FOR ||
           type == CoffeeScriptTokenTypes.SWITCH || type == CoffeeScriptTokenTypes.TRY || type == CoffeeScriptTokenTypes.CLASS_KEYWORD;
  }

  /** An if, loop, switch, try or class (as a statement or a value); gives its done marker. */
  private PsiBuilder.Marker parseKeywordStatement() {
    IElementType type = token();
    PsiBuilder.Marker marker = myBuilder.mark();
    myBuilder.advanceLexer();
    IElementType done;
    if (type == CoffeeScriptTokenTypes.IF || type == CoffeeScriptTokenTypes.UNLESS) {
      if (!parseExpression()) myBuilder.error("Condition expected");
      parseBody();
      // The else is taken only on the same line or at the if's own column. "else if" on one line
      // reads the nested if inside this IF node, so a chain nests one level per branch.
      if (at(CoffeeScriptTokenTypes.ELSE) && atBlockColumn()) {
        myBuilder.advanceLexer();
        if (at(CoffeeScriptTokenTypes.IF) && !lineBreakBefore()) parseKeywordStatement();
        else if (blockFollows()) parseBlock();
        else if (!statementEnds()) parseStatement();
      }
      done = IF_STATEMENT;
    }
    else if (type == CoffeeScriptTokenTypes.WHILE || type == CoffeeScriptTokenTypes.UNTIL || type == CoffeeScriptTokenTypes.LOOP) {
      // loop has no condition; while and until may carry a "when" filter before the body.
      if (type != CoffeeScriptTokenTypes.LOOP && !parseExpression()) myBuilder.error("Condition expected");
      if (at(CoffeeScriptTokenTypes.WHEN)) {
        myBuilder.advanceLexer();
        parseExpression();
      }
      parseBody();
      done = WHILE_STATEMENT;
    }
    else if (type == CoffeeScriptTokenTypes.FOR) {
      parseForHead();
      parseBody();
      done = FOR_STATEMENT;
    }
    else if (type == CoffeeScriptTokenTypes.SWITCH) {
      // The subject is optional: "switch" alone on its line goes straight to the clauses.
      if (!newLine()) parseExpression();
      parseCaseClauses();
      done = SWITCH_STATEMENT;
    }
    else if (type == CoffeeScriptTokenTypes.TRY) {
      parseBody();
      if (at(CoffeeScriptTokenTypes.CATCH) && atBlockColumn()) {
        // The catch variable, when present, becomes a FORMAL_PARAMETER inside the CATCH_BLOCK; the
        // finally body sits directly in the TRY node.
        PsiBuilder.Marker catchBlock = myBuilder.mark();
        myBuilder.advanceLexer();
        if (at(CoffeeScriptTokenTypes.IDENTIFIER)) {
          PsiBuilder.Marker parameter = myBuilder.mark();
          myBuilder.advanceLexer();
          parameter.done(FORMAL_PARAMETER);
        }
        parseBody();
        catchBlock.done(CATCH_BLOCK);
      }
      if (at(CoffeeScriptTokenTypes.FINALLY) && atBlockColumn()) {
        myBuilder.advanceLexer();
        parseBody();
      }
      done = TRY_STATEMENT;
    }
    else {
      if (at(CoffeeScriptTokenTypes.IDENTIFIER)) myBuilder.advanceLexer();
      if (at(CoffeeScriptTokenTypes.EXTENDS_KEYWORD)) {
        myBuilder.advanceLexer();
        // With false, the superclass may have member accesses and parenthesized calls, but a space
        // and a value after it are not read as arguments.
        if (!parseCallOrMember(false)) myBuilder.error("Class expected");
      }
      if (blockFollows()) parseBlock();
      done = CLASS;
    }
    marker.done(done);
    return marker;
  }

  /** "x", "x, i", "own k, v" then "in"/"of" the collection, "by" a step, "when" a filter. */
  private void parseForHead() {
    // "own" is not a keyword, so it is recognised by its text. Each plain loop variable goes into
    // the current scope and gets a VARIABLE node; a pattern such as "[a, b]" is read by
    // parsePrimary and declares nothing.
    if (at(CoffeeScriptTokenTypes.IDENTIFIER) && "own".equals(myBuilder.getTokenText())) myBuilder.advanceLexer();
    do {
      if (at(CoffeeScriptTokenTypes.COMMA)) myBuilder.advanceLexer();
      PsiBuilder.Marker variable = myBuilder.mark();
      if (at(CoffeeScriptTokenTypes.IDENTIFIER)) {
        myScopes.peek().add(myBuilder.getTokenText());
        myBuilder.advanceLexer();
      }
      else if (!parsePrimary()) {
        myBuilder.error("Loop variable expected");
      }
      variable.done(VARIABLE);
    }
    while (at(CoffeeScriptTokenTypes.COMMA));
    // The in, of, by and when clauses may come in any order and any number.
    while (at(CoffeeScriptTokenTypes.IN_KEYWORD) || at(CoffeeScriptTokenTypes.OF) || at(CoffeeScriptTokenTypes.BY) ||
           at(CoffeeScriptTokenTypes.WHEN)) {
      myBuilder.advanceLexer();
      if (!parseExpression()) myBuilder.error("Expression expected");
    }
  }

  /** The "when" clauses of a switch, and its "else" clause, on the lines of an indented block. */
  private void parseCaseClauses() {
    if (!blockFollows()) {
      myBuilder.error("Indented 'when' clauses expected");
      return;
    }
    // myIndent becomes the column of the first clause while the clauses run and is restored
    // afterwards. A "when" takes one or more comma-separated values and a body; "else" takes a
    // block or a statement on its line.
    int indent = myIndent;
    myIndent = column();
    while (at(CoffeeScriptTokenTypes.WHEN) || at(CoffeeScriptTokenTypes.ELSE)) {
      PsiBuilder.Marker clause = myBuilder.mark();
      boolean isDefault = at(CoffeeScriptTokenTypes.ELSE);
      myBuilder.advanceLexer();
      if (!isDefault) {
        do {
          if (at(CoffeeScriptTokenTypes.COMMA)) myBuilder.advanceLexer();
          if (!parseExpression()) myBuilder.error("Expression expected");
        }
        while (at(CoffeeScriptTokenTypes.COMMA));
        parseBody();
      }
      else if (blockFollows()) {
        parseBlock();
      }
      else if (!statementEnds()) {
        parseStatement();
      }
      clause.done(CASE_CLAUSE);
      // The next clause must start a new line at exactly the clauses' column; anything else ends
      // the switch.
      if (myBuilder.eof() || !lineBreakBefore() || column() != myIndent) break;
    }
    // A token still at the clauses' column that is neither when nor else is reported.
    if (!myBuilder.eof() && lineBreakBefore() && column() == myIndent) myBuilder.error("'when' or 'else' expected");
    myIndent = indent;
  }

  /** The value after "=" or ":": on the same line, or on the next lines, indented. */
  private void parseAssignedValue() {
    // A value on the next, deeper line is read with myIndent moved to that line's column and
    // restored after, so blocks and continued lines inside it are measured from there. With
    // "config =" followed by "  a: 1" and "  b: 2", the value is one implicit object with both
    // properties; no INDENT_BLOCK is made.
    if (blockFollows()) {
      int indent = myIndent;
      myIndent = column();
      if (!parseExpression()) myBuilder.error("Expression expected");
      myIndent = indent;
    }
    else if (!parseExpression()) {
      myBuilder.error("Expression expected");
    }
  }

  private boolean parseExpression() {
    if (isPropertyStart()) {
      parseImplicitObject();
      return true;
    }
    // Both markers start at the same place: the outer one becomes ASSIGN_EXPRESSION, the inner one
    // the DEFINITION_EXPRESSION of the target when the operator is "=". Both are dropped when no
    // assignment follows, leaving only the binary expression. The value is read by
    // parseAssignedValue, which comes back here, so in an expression "a = b = 1" nests to the
    // right: a is assigned the assignment of 1 to b.
    PsiBuilder.Marker assignment = myBuilder.mark();
    PsiBuilder.Marker left = myBuilder.mark();
    if (!parseBinary(0)) {
      left.drop();
      assignment.drop();
      return false;
    }
    if (at(CoffeeScriptTokenTypes.EQ) || at(CoffeeScriptTokenTypes.COMPOUND_ASSIGN)) {
      if (at(CoffeeScriptTokenTypes.EQ)) left.done(DEFINITION_EXPRESSION);
      else left.drop();
      myBuilder.advanceLexer();
      parseAssignedValue();
      assignment.done(ASSIGN_EXPRESSION);
    }
    else {
      left.drop();
      assignment.drop();
    }
    return true;
  }

  private boolean isPropertyStart() {
    // A name followed by one ":" but not "::" starts a property, so "A::b" stays a prototype
    // access; "@name:" starts one as well.
    if (PROPERTY_NAMES.contains(token())) {
      return myBuilder.lookAhead(1) == CoffeeScriptTokenTypes.COLON && myBuilder.lookAhead(2) != CoffeeScriptTokenTypes.COLON;
    }
    return at(CoffeeScriptTokenTypes.THIS) && myBuilder.lookAhead(1) == CoffeeScriptTokenTypes.IDENTIFIER &&
           myBuilder.lookAhead(2) == CoffeeScriptTokenTypes.COLON;
  }

  /** An object without braces: "a: 1, b: 2", or properties on lines of the same column. */
  private void parseImplicitObject() {
    // column is the first property's column. The object goes on after a comma on the same line, or
    // on a new line at that exact column outside brackets: "a: 1, b: 2" with "c: 3" under it at
    // the same column is one object of three properties. A comma not followed by a property is
    // reported and ends the object.
    PsiBuilder.Marker object = myBuilder.mark();
    int column = column();
    while (true) {
      parseProperty();
      if (at(CoffeeScriptTokenTypes.COMMA) && !lineBreakBefore()) {
        myBuilder.advanceLexer();
        if (isPropertyStart()) continue;
        myBuilder.error("Property expected");
        break;
      }
      if (myBracketDepth == 0 && !myBuilder.eof() && lineBreakBefore() && column() == column && isPropertyStart()) continue;
      break;
    }
    object.done(OBJECT);
  }

  private void parseProperty() {
    // Called only after isPropertyStart, so the name and ":" are passed without checks, after the
    // "@" of "@name:". The value goes through parseAssignedValue, so "a:" with "b: 1" indented
    // below it nests an object.
    PsiBuilder.Marker property = myBuilder.mark();
    if (at(CoffeeScriptTokenTypes.THIS)) myBuilder.advanceLexer();
    myBuilder.advanceLexer();
    myBuilder.advanceLexer();
    parseAssignedValue();
    property.done(PROPERTY);
  }

  private boolean parseBinary(int level) {
    if (level == BINARY_LEVELS.length) return parseUnary();
    PsiBuilder.Marker marker = myBuilder.mark();
    if (!parseBinary(level + 1)) {
      marker.drop();
      return false;
    }
    // Each operator closes the current marker as BINARY_EXPRESSION and starts a new one before it,
    // so "a - b - c" groups as "(a - b) - c". An operator starting a new line outside brackets is
    // not taken, while one ending a line takes its operand from the next: "a +" then "b" goes on,
    // "a" then "+ b" does not.
    while (!newLine() && BINARY_LEVELS[level].contains(token())) {
      myBuilder.advanceLexer();
      if (!parseBinary(level + 1)) myBuilder.error("Expression expected");
      marker.done(BINARY_EXPRESSION);
      marker = marker.precede();
    }
    marker.drop();
    return true;
  }

  private boolean parseUnary() {
    PsiBuilder.Marker marker = myBuilder.mark();
    if (PREFIX_OPERATIONS.contains(token())) {
      myBuilder.advanceLexer();
      if (!parseUnary()) myBuilder.error("Expression expected");
      marker.done(PREFIX_EXPRESSION);
      return true;
    }
    if (at(CoffeeScriptTokenTypes.NEW_KEYWORD)) {
      myBuilder.advanceLexer();
      // "new" takes a call or member chain with calls without parentheses allowed, so "new Foo a"
      // wraps a call of Foo with a.
      if (!parseCallOrMember(true)) myBuilder.error("Expression expected");
      marker.done(NEW_EXPRESSION);
      return true;
    }
    if (!parseCallOrMember(true)) {
      marker.drop();
      return false;
    }
    // "++" and "--" count only on the value's line, and "?" only directly after the value: "a?" is
    // a postfix existence test, while "a ? b" leaves "?" to the binary level.
    if (!lineBreakBefore() && (at(CoffeeScriptTokenTypes.PLUSPLUS) || at(CoffeeScriptTokenTypes.MINUSMINUS)) ||
        at(CoffeeScriptTokenTypes.QUEST) && !spaceBefore()) {
      myBuilder.advanceLexer();
      marker.done(POSTFIX_EXPRESSION);
    }
    else {
      marker.drop();
    }
    return true;
  }

  /** A value with its property accesses, indexes and calls; calls without parentheses only when allowed. */
  private boolean parseCallOrMember(boolean implicitCalls) {
    PsiBuilder.Marker marker = myBuilder.mark();
    IElementType first = token();
    if (!parsePrimary()) {
      marker.drop();
      return false;
    }
    // A literal or heredoc cannot be called, so neither "'a' (b)" nor "1(x)" is a call; after any
    // suffix the value counts as callable.
    boolean callable = !LITERALS.contains(first) && first != CoffeeScriptTokenTypes.HEREDOC_START;
    while (true) {
      // A dot on a new line at the block's own column is not taken; "a?.b" needs the "?" right
      // after the value.
      if (at(CoffeeScriptTokenTypes.DOT) && (!lineBreakBefore() || myBracketDepth > 0 || column() > myIndent) ||
          at(CoffeeScriptTokenTypes.QUEST) && myBuilder.lookAhead(1) == CoffeeScriptTokenTypes.DOT && !spaceBefore()) {
        // "a.b", "a?.b" (nothing when a is null), and a line starting with ".b" that goes on with the value above
        if (at(CoffeeScriptTokenTypes.QUEST)) myBuilder.advanceLexer();
        myBuilder.advanceLexer();
        expect(CoffeeScriptTokenTypes.IDENTIFIER, "Name expected");
        marker.done(REFERENCE_EXPRESSION);
      }
      else if (at(CoffeeScriptTokenTypes.COLON) && myBuilder.lookAhead(1) == CoffeeScriptTokenTypes.COLON && !spaceBefore()) {
        // "A::b": a property of A's prototype
        myBuilder.advanceLexer();
        myBuilder.advanceLexer();
        if (at(CoffeeScriptTokenTypes.IDENTIFIER) && !spaceBefore()) myBuilder.advanceLexer();
        marker.done(REFERENCE_EXPRESSION);
      }
      else if (at(CoffeeScriptTokenTypes.BRACKET_START) && !spaceBefore()) {
        // Index or slice: "a[1..2]" and "a[1...2]" read a second expression after the range
        // operator, and the raised bracket depth keeps line breaks inside from ending anything.
        myBuilder.advanceLexer();
        myBracketDepth++;
        parseExpression();
        if (at(CoffeeScriptTokenTypes.DOT_DOT) || at(CoffeeScriptTokenTypes.DOT_DOT_DOT)) {
          myBuilder.advanceLexer();
          parseExpression();
        }
        myBracketDepth--;
        expect(CoffeeScriptTokenTypes.BRACKET_END, "']' expected");
        marker.done(INDEXED_PROPERTY_ACCESS_EXPRESSION);
      }
      else if (at(CoffeeScriptTokenTypes.PARENTHESIS_START) && !spaceBefore() && callable) {
        PsiBuilder.Marker arguments = myBuilder.mark();
        myBuilder.advanceLexer();
        myBracketDepth++;
        // Arguments are comma-separated; the loop stops at the first missing expression or comma
        // and leaves the rest to the ")" check.
        while (!at(CoffeeScriptTokenTypes.PARENTHESIS_END) && !myBuilder.eof()) {
          if (!parseExpression()) break;
          if (!at(CoffeeScriptTokenTypes.COMMA)) break;
          myBuilder.advanceLexer();
        }
        myBracketDepth--;
        expect(CoffeeScriptTokenTypes.PARENTHESIS_END, "')' expected");
        arguments.done(ARGUMENT_LIST);
        marker.done(CALL_EXPRESSION);
      }
      else if (implicitCalls && callable && spaceBefore() && !lineBreakBefore() && IMPLICIT_ARGUMENT_START.contains(token()) &&
               !(at(CoffeeScriptTokenTypes.BRACKET_START) && myBuilder.lookAhead(1) == CoffeeScriptTokenTypes.BRACKET_END)) {
        // Needs a space before, the same line, a token that can start a value, and not "[]". "f a,
        // b" reads both arguments. It returns at once, since the last argument has already taken
        // any chain after it: "f a.b" calls f with a.b. A sign does not start an argument, so "f
        // -1" is a subtraction.
        PsiBuilder.Marker arguments = myBuilder.mark();
        while (parseExpression() && at(CoffeeScriptTokenTypes.COMMA)) {
          myBuilder.advanceLexer();
        }
        arguments.done(ARGUMENT_LIST);
        marker.done(CALL_EXPRESSION);
        return true;
      }
      else {
        break;
      }
      callable = true;
      marker = marker.precede();
    }
    marker.drop();
    return true;
  }

  private boolean parsePrimary() {
    IElementType type = token();
    PsiBuilder.Marker marker = myBuilder.mark();
    if (type == CoffeeScriptTokenTypes.IDENTIFIER) {
      myBuilder.advanceLexer();
      marker.done(REFERENCE_EXPRESSION);
    }
    else if (type == CoffeeScriptTokenTypes.THIS) {
      // "@x" is read as a reference to x on THIS when the name touches the "@"; the word this does
      // not take a name this way.
      boolean shortProperty = "@".equals(myBuilder.getTokenText());
      myBuilder.advanceLexer();
      marker.done(THIS_EXPRESSION);
      if (shortProperty && at(CoffeeScriptTokenTypes.IDENTIFIER) && !spaceBefore()) {
        marker = marker.precede();
        myBuilder.advanceLexer();
        marker.done(REFERENCE_EXPRESSION);
      }
    }
    else if (LITERALS.contains(type)) {
      // One LITERAL_EXPRESSION holds the whole double-quoted string: for "a#{b}c" the two parts,
      // the interpolation tokens and the reference b. The bracket depth is raised while an
      // interpolation is read, so a line break in it ends nothing.
      myBuilder.advanceLexer();
      // the expressions interpolated in a double-quoted string, between its parts
      while (type == CoffeeScriptTokenTypes.STRING_LITERAL && at(CoffeeScriptTokenTypes.INTERPOLATION_START)) {
        myBuilder.advanceLexer();
        myBracketDepth++;
        parseExpression();
        myBracketDepth--;
        expect(CoffeeScriptTokenTypes.INTERPOLATION_END, "'}' expected");
        // The lexer always gives the text after an interpolation's "}" as a touching string part,
        // so an interpolation right before the closing quote still leaves a part holding the
        // quote; only a "#{" right after gives none.
        if (at(CoffeeScriptTokenTypes.STRING_LITERAL) && !spaceBefore()) myBuilder.advanceLexer();
      }
      marker.done(LITERAL_EXPRESSION);
    }
    else if (type == CoffeeScriptTokenTypes.HEREDOC_START) {
      myBuilder.advanceLexer();
      if (at(CoffeeScriptTokenTypes.HEREDOC)) myBuilder.advanceLexer();
      expect(CoffeeScriptTokenTypes.HEREDOC_END, "End of string expected");
      marker.done(LITERAL_EXPRESSION);
    }
    else if (type == CoffeeScriptTokenTypes.FUNCTION_ARROW || type == CoffeeScriptTokenTypes.PARENTHESIS_START && isParameterList()) {
      // A "(" starts a function only when isParameterList finds an arrow after its matching ")";
      // otherwise it is a parenthesized expression.
      marker.drop();
      parseFunction();
    }
    else if (type == CoffeeScriptTokenTypes.PARENTHESIS_START) {
      myBuilder.advanceLexer();
      myBracketDepth++;
      PsiBuilder.Marker inner = myBuilder.mark();
      if (!parseExpression()) myBuilder.error("Expression expected");
      // A postfix keyword inside the parentheses makes a comprehension or inline condition: in "(x
      // for x in xs)" the expression is wrapped as a statement and then in the FOR node.
      if (POSTFIX_KEYWORDS.contains(token())) {
        inner.done(EXPRESSION_STATEMENT);
        parsePostfixForms(inner);
      }
      else {
        inner.drop();
      }
      myBracketDepth--;
      expect(CoffeeScriptTokenTypes.PARENTHESIS_END, "')' expected");
      marker.done(PARENTHESIZED_EXPRESSION);
    }
    else if (type == CoffeeScriptTokenTypes.BRACKET_START) {
      myBuilder.advanceLexer();
      myBracketDepth++;
      // Elements are separated by commas or line breaks, and "[1..5]" reads a range as two
      // expressions around the operator. The loop ends at "]", at a failed element, or at a token
      // on the same line without a comma.
      while (!at(CoffeeScriptTokenTypes.BRACKET_END) && !myBuilder.eof()) {
        if (!parseExpression()) break;
        if (at(CoffeeScriptTokenTypes.DOT_DOT) || at(CoffeeScriptTokenTypes.DOT_DOT_DOT)) {
          myBuilder.advanceLexer();
          parseExpression();
        }
        if (at(CoffeeScriptTokenTypes.COMMA)) myBuilder.advanceLexer();
        else if (!lineBreakBefore()) break;
      }
      myBracketDepth--;
      expect(CoffeeScriptTokenTypes.BRACKET_END, "']' expected");
      marker.done(ARRAY_LITERAL_EXPRESSION);
    }
    else if (type == CoffeeScriptTokenTypes.BRACE_START) {
      myBuilder.advanceLexer();
      myBracketDepth++;
      while (!at(CoffeeScriptTokenTypes.BRACE_END) && !myBuilder.eof()) {
        if (isPropertyStart()) {
          parseProperty();
        }
        else if (at(CoffeeScriptTokenTypes.IDENTIFIER)) {
          // In braces a bare name is a shorthand property: "{a, b: 1}" gives a property holding
          // only the name a.
          PsiBuilder.Marker property = myBuilder.mark();
          myBuilder.advanceLexer();
          property.done(PROPERTY);
        }
        else {
          break;
        }
        if (at(CoffeeScriptTokenTypes.COMMA)) myBuilder.advanceLexer();
      }
      myBracketDepth--;
      expect(CoffeeScriptTokenTypes.BRACE_END, "'}' expected");
      marker.done(OBJECT);
    }
    else if (isStatementKeyword(type)) {
      // if, loops, switch, try and class can stand as values, as in "x = if a then b else c".
      marker.drop();
      parseKeywordStatement();
    }
    else {
      marker.drop();
      return false;
    }
    return true;
  }

  /** Whether the "(" opens the parameters of a function: its ")" is followed by an arrow. */
  private boolean isParameterList() {
    int depth = 0;
    // Looks ahead from the "(" itself, so depth is 1 after the first token and the ")" that brings
    // it back to 0 is the matching one: "(a, (b)) ->" gives true, "(a) + 1" false, and running out
    // of tokens false.
    for (int k = 0; ; k++) {
      IElementType type = myBuilder.lookAhead(k);
      if (type == null) return false;
      if (type == CoffeeScriptTokenTypes.PARENTHESIS_START) depth++;
      else if (type == CoffeeScriptTokenTypes.PARENTHESIS_END && --depth == 0) {
        return myBuilder.lookAhead(k + 1) == CoffeeScriptTokenTypes.FUNCTION_ARROW;
      }
    }
  }

  /** "(a, b = 1, rest...) ->" and its body: a statement on the same line, or an indented block. */
  private void parseFunction() {
    PsiBuilder.Marker function = myBuilder.mark();
    PsiBuilder.Marker parameters = myBuilder.mark();
    Set<String> scope = new HashSet<String>();
    if (at(CoffeeScriptTokenTypes.PARENTHESIS_START)) {
      myBuilder.advanceLexer();
      myBracketDepth++;
      while (!at(CoffeeScriptTokenTypes.PARENTHESIS_END) && !myBuilder.eof()) {
        PsiBuilder.Marker parameter = myBuilder.mark();
        // A parameter may be "@name", a name, or a pattern read by parsePrimary; plain and "@"
        // names go into the new scope. "..." marks a rest parameter and "= value" a default, which
        // is read before the function's scope is pushed.
        if (at(CoffeeScriptTokenTypes.THIS)) myBuilder.advanceLexer();
        if (at(CoffeeScriptTokenTypes.IDENTIFIER)) {
          scope.add(myBuilder.getTokenText());
          myBuilder.advanceLexer();
        }
        else if (!parsePrimary()) {
          parameter.drop();
          myBuilder.error("Parameter expected");
          break;
        }
        if (at(CoffeeScriptTokenTypes.DOT_DOT_DOT)) myBuilder.advanceLexer();
        if (at(CoffeeScriptTokenTypes.EQ)) {
          myBuilder.advanceLexer();
          parseExpression();
        }
        parameter.done(FORMAL_PARAMETER);
        if (!at(CoffeeScriptTokenTypes.COMMA)) break;
        myBuilder.advanceLexer();
      }
      myBracketDepth--;
      expect(CoffeeScriptTokenTypes.PARENTHESIS_END, "')' expected");
    }
    parameters.done(PARAMETER_LIST);
    expect(CoffeeScriptTokenTypes.FUNCTION_ARROW, "'->' expected");
    // The scope is pushed only for the body, so names first assigned in the body are declared in
    // this function and leave the scope stack when it ends.
    myScopes.push(scope);
    // The body is an indented block, a statement on the same line, or nothing, as for a lone "->".
    if (blockFollows()) {
      parseBlock();
    }
    else if (!statementEnds()) {
      parseStatement();
    }
    myScopes.pop();
    function.done(FUNCTION_EXPRESSION);
  }
}
