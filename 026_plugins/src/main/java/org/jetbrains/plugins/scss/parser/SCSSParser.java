/*
 * Builds the PSI tree for SCSS on top of the base CSS parser, adding variables, mixins, functions,
 * @include, @extend, control directives, interpolation and an operator-precedence expression
 * grammar. Most parse methods test the current token, return false without consuming anything if
 * it does not fit, and otherwise open a marker, consume tokens, record errors in place and close
 * the marker with an element type. Two fields carry shared state between calls:
 * blockDeclarationSeen tells isSemicolonRequired whether the item just parsed took care of its own
 * ending, and allowImportantInTermList is on only while a variable value is being parsed.
 * Expressions run from parseCondition down to parseTermInner, with each level going through
 * parseBinaryOp. Ambiguous input is resolved by marking a position, scanning ahead and rolling
 * back, as in tryToParseRuleset, parseNamespaceNesting and parseTermList.
 */
package org.jetbrains.plugins.scss.parser;

import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.util.Pair;
import com.intellij.psi.css.CssBundle;
import com.intellij.psi.css.impl.parsing.CssParser2;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.util.Function;

import static com.intellij.psi.css.impl.CssElementTypes.*;
import static org.jetbrains.plugins.sass.psi.SASSElementTypes.TERM_LIST;
import static org.jetbrains.plugins.scss.SCSSElementTypes.*;
import static org.jetbrains.plugins.scss.lexer.SCSSTokenTypes.*;

public class SCSSParser extends CssParser2 {
  /**
   * One operator set per precedence level of the parseBinaryOp chain; parseCondition uses
   * COMPARING_OPS as the loosest level and parseMult uses MULT_OPS as the tightest, so "1 + 2 * 3"
   * groups the product first.
   */
  public static final TokenSet COMPARING_OPS   = TokenSet.create(CSS_EQ, CSS_GT, EQQ, NEQ, GE, LT, LE);
  public static final TokenSet ADD_OPS         = TokenSet.create(CSS_MINUS, CSS_PLUS);
  public static final TokenSet AND_OPS         = TokenSet.create(AND);
  public static final TokenSet OR_OPS          = TokenSet.create(OR);
  public static final TokenSet EQEQ_OPS        = TokenSet.create(EQQ);
  public static final TokenSet MULT_OPS        = TokenSet.create(CSS_ASTERISK, CSS_SLASH);
  public static final TokenSet MEDIA_KEYWORDS  = TokenSet.create(AND, NOT);

  /**
   * Reset to false at the start of each block item and set to true when the item ends in a braced
   * block or consumes its own terminator; isSemicolonRequired reads it right after the item.
   */
  private boolean blockDeclarationSeen;
  /**
   * Set to true only for the span of parseVariableValue, so parseTermInner accepts a bare
   * !important token inside a variable value.
   */
  private boolean allowImportantInTermList = false;

  public SCSSParser(PsiBuilder builder) {
    super(builder);
  }

  @Override
  public void addToken() {
    // Identifiers are routed through addIdentOrError so a name built from adjacent identifier and
    // interpolation pieces is consumed as one run.
    if (isIdent()) {
      addIdentOrError();
    }
    else {
      super.addToken();
    }
  }

  protected boolean parseImportReference() {
    boolean result = parseUri() || parseCssString(false);
    while (getTokenType() == CSS_COMMA) {
      advanceAndSkipWhitespace();
      result &= parseUri() || parseCssString(false);
    }
    return result;
  }

  protected boolean parseImport() {
    if (getTokenType() != CSS_IMPORT_SYM) {
      return false;
    }
    // A media list is read only when a semicolon does not follow at once, and the CSS_IMPORT node
    // is closed before the semicolon, so the semicolon sits outside the node.
    PsiBuilder.Marker anImport = createCompositeElement();
    addTokenAndSkipWhitespace();
    if (!parseImportReference()) {
      createErrorElement(CssBundle.message("expected.a.uri.or.a.string"));
    }
    if (getTokenType() != CSS_SEMICOLON) {
      parseMediumList();
    }
    anImport.done(CSS_IMPORT);
    addSemicolonOrError();
    return true;
  }

  @Override
  protected boolean parseKeyframesRuleset() {
    // When the base keyframes-ruleset parse fails, SCSS constructs are tried in the same place,
    // followed by the same semicolon check used in function bodies.
    if (!super.parseKeyframesRuleset()) {
      if (parseScssConstructionsDeclarations()) {
        // blockDeclarationSeen has just been set by parseScssConstructionsDeclarations; a missing
        // semicolon is accepted when the closing brace follows.
        if (isSemicolonRequired()) {
          if (getTokenType() == CSS_SEMICOLON) {
            addTokenAndSkipWhitespace();
          }
          else if (getTokenType() != CSS_RBRACE) {
            createErrorElement("missing semicolon");
          }
        }
        return true;
      }
      return false;
    }
    else {
      // A keyframes ruleset ends in a block, so no semicolon is demanded after it.
      blockDeclarationSeen = true;
      return true;
    }
  }

  protected boolean isMediaKeyword(IElementType tokenType) {
    return MEDIA_KEYWORDS.contains(tokenType);
  }

  protected boolean isIdent(IElementType type) {
    return IDENT_AND_INTERPOLATION.contains(type);
  }

  @Override
  protected boolean parseRulesetListItem(boolean stopOnRBrace) {
    // SCSS constructs are tried before the base CSS item parsing, so a line such as "$x: 1" or
    // "@include m" is never read as a plain CSS rule. Block-style bodies are used for control
    // directives here.
    if (parseNamespaceList()) return true;
    if (parseVariableDeclaration()) return true;
    if (parseMixinDeclaration()) return true;
    if (parseFunctionDeclaration()) return true;
    if (parseInclude()) return true;
    if (parseControlDirectives(true)) return true;
    if (parseExtend()) return true;
    if (parseContent()) return true;
    if (parseRulesetMedia()) return true;

    return super.parseRulesetListItem(stopOnRBrace);
  }

  private boolean parseIf(boolean withDeclarations) {
    if (getTokenType() != IF) {
      return false;
    }
    PsiBuilder.Marker ifStatement = createCompositeElement();
    parseSingleIfTokens(withDeclarations);
    while(getTokenType() == ELSE_IF) {
      parseSingleIfTokens(withDeclarations);
    }

    if (getTokenType() == ELSE) {
      addTokenAndSkipWhitespace();
      if (getTokenType() == CSS_LBRACE) {
        parseInnerBlock(withDeclarations);
      }
      else {
        // An @else must be followed directly by a brace, because @else if arrives from the lexer
        // as its own ELSE_IF token.
        createErrorElement(CssBundle.message("expected", "block declaration or if"));
      }
    }

    ifStatement.done(SCSS_IF_STATEMENT);
    return true;
  }

  private void parseSingleIfTokens(boolean withDeclarations) {
    // Consumes the keyword itself, whether IF or ELSE_IF; a missing condition or body leaves an
    // error node but does not stop parsing, so the enclosing statement node is still closed.
    addTokenAndSkipWhitespace();
    if (!parseCondition(false, false)) {
      createErrorElement(CssBundle.message("expected", "condition"));
    }
    if (getTokenType() == CSS_LBRACE) {
      parseInnerBlock(withDeclarations);
    }
    else {
      createErrorElement(CssBundle.message("expected", "body"));
    }
  }

  private boolean parseWhile(boolean withDeclarations) {
    if (getTokenType() != WHILE) {
      return false;
    }
    // Same shape as one @if branch: keyword, condition expression, then a block chosen by
    // withDeclarations.
    PsiBuilder.Marker whileStatement = createCompositeElement();
    addTokenAndSkipWhitespace();
    if (!parseCondition(false, false)) {
      createErrorElement(CssBundle.message("expected", "condition"));
    }
    if (getTokenType() == CSS_LBRACE) {
      parseInnerBlock(withDeclarations);
    }
    else {
      createErrorElement(CssBundle.message("expected", "body"));
    }
    whileStatement.done(SCSS_WHILE_STATEMENT);
    return true;
  }

  protected boolean isExpectedTokenAfterDeclarationBlock() {
    return true;
  }

  private boolean parseEach(boolean withDeclarations) {
    if (getTokenType() != EACH) {
      return false;
    }
    // Reads "@each $item in <list> { ... }"; "in" is matched by token text, and the node type is
    // shared with @for.
    PsiBuilder.Marker eachStatement = createCompositeElement();
    addTokenAndSkipWhitespace();
    // Only a variable is consumed here (the declaration has no colon, so no value is read); if the
    // variable is missing, the "in" check below records the error.
    parseVariableDeclaration();
    if ("in".equals(getTokenText())) {
      addTokenAndSkipWhitespace();
    }
    else {
      createErrorElement(CssBundle.message("expected", "in"));
    }
    // Parsed in strict mode with no stop tokens, so the list ends at the "{" by way of
    // isTermListFinished.
    if (!parseVariableValue(true, false)) {
      createErrorElement(CssBundle.message("expected", "<list>"));
    }
    if (getTokenType() == CSS_LBRACE) {
      parseInnerBlock(withDeclarations);
    }
    else {
      createErrorElement(CssBundle.message("expected", "body"));
    }
    eachStatement.done(SCSS_FOR_STATEMENT);
    return true;
  }

  private void parseInnerBlock(boolean withDeclarations) {
    // Control directives inside rulesets and mixins take declaration blocks; inside @function they
    // take function bodies, which allow only variables, directives and @return.
    if (withDeclarations) {
      parseDeclarationBlock();
    }
    else {
      parseFunctionBody();
    }
  }

  protected boolean parseRulesetMedia() {
    if (getTokenType() != CSS_MEDIA_SYM) {
      return false;
    }
    PsiBuilder.Marker media = createCompositeElement();
    addTokenAndSkipWhitespace();
    parseMediumList();
    expect(CSS_LBRACE, "'{'");
    parseDeclarationBlock();
    media.done(CSS_MEDIA);
    return true;
  }

  private boolean parseFor(boolean withDeclarations) {
    if (getTokenType() != FOR) {
      return false;
    }
    PsiBuilder.Marker forStatement = createCompositeElement();
    addTokenAndSkipWhitespace();
    parseVariableDeclaration();
    // Reads "@for $i from <a> through|to <b> { ... }"; "from", "through" and "to" are matched by
    // token text, so any other word in those places records an error but parsing goes on.
    if ("from".equals(getTokenText())) {
      addTokenAndSkipWhitespace();
    }
    else {
      createErrorElement(CssBundle.message("expected", "from"));
    }
    // Each bound is one full expression through _parseTerm, so "$n - 1" is accepted as a bound.
    if (!_parseTerm(false, false)) {
      createErrorElement(CssBundle.message("expected", "expression"));
    }
    CharSequence tokenText = getTokenText();
    if ("through".equals(tokenText) || "to".equals(tokenText)) {
      addTokenAndSkipWhitespace();
    }
    else {
      createErrorElement(CssBundle.message("expected", "through or to"));
    }
    if (!_parseTerm(false, false)) {
      createErrorElement(CssBundle.message("expected", "expression"));
    }
    if (getTokenType() == CSS_LBRACE) {
      parseInnerBlock(withDeclarations);
    }
    else {
      createErrorElement(CssBundle.message("expected", "body"));
    }
    forStatement.done(SCSS_FOR_STATEMENT);
    return true;
  }

  private boolean parseExtend() {
    if (getTokenType() != EXTEND) {
      return false;
    }
    PsiBuilder.Marker extendStatement = createCompositeElement();
    addTokenAndSkipWhitespace();
    // The target must start with %, #, . or an identifier, as in "@extend %message;". Otherwise
    // only an error is recorded and no semicolon is looked for.
    if (getTokenType() != CSS_PERCENT && getTokenType() != CSS_HASH && getTokenType() != CSS_PERIOD && !isIdent()) {
      createErrorElement(CssBundle.message("expected", "extend object"));
    } else {
      parseSelector();
      expect(CSS_SEMICOLON, ";");
    }
    extendStatement.done(SCSS_EXTEND_STATEMENT);
    return true;
  }

  private boolean parseWarn() {
    if (getTokenType() != WARN) {
      return false;
    }
    PsiBuilder.Marker warnStatement = createCompositeElement();
    addTokenAndSkipWhitespace();
    // The message is any expression; the node closes before the semicolon, which is expected
    // outside it.
    if (!parseCondition(false, false)) {
      createErrorElement(CssBundle.message("expected", "subject"));
    }
    warnStatement.done(SCSS_WARN_STATEMENT);
    expect(CSS_SEMICOLON, ";");
    return true;
  }

  private boolean parseDebug() {
    if (getTokenType() != DEBUG) {
      return false;
    }
    PsiBuilder.Marker debugStatement = createCompositeElement();
    addTokenAndSkipWhitespace();
    // Parsed in the same way as @warn, with its own node type.
    if (!parseCondition(false, false)) {
      createErrorElement(CssBundle.message("expected", "subject"));
    }
    debugStatement.done(SCSS_DEBUG_STATEMENT);
    expect(CSS_SEMICOLON, ";");
    return true;
  }

  /**
   * Handles a nested ruleset whose selector starts with an attribute bracket, such as "[type=text]
   * { ... }", which the other ruleset checks do not match.
   */
  private boolean parseStylesheetItemStartingWithSelectorSuffix() {
    if (getTokenType() != CSS_LBRACKET) {
      return false;
    }
    PsiBuilder.Marker ruleset = createCompositeElement();
    parseSelectorList();
    parseDeclarationBlock();
    ruleset.done(CSS_RULESET);
    return true;
  }

  @Override
  protected boolean isSimpleSelectorStart() {
    // Lets the parent-reference "&" begin a simple selector.
    return getTokenType() == AMPERSAND || super.isSimpleSelectorStart();
  }

  @Override
  protected void parseSelectorSuffixList(boolean hasPrefix) {
    // A lone "&" becomes a selector suffix list of a single token; other suffixes go to the base
    // parser.
    if (getTokenType() == AMPERSAND) {
      PsiBuilder.Marker selectorSuffixList = createCompositeElement();
      addToken();
      selectorSuffixList.done(CSS_SELECTOR_SUFFIX_LIST);
    }
    else {
      super.parseSelectorSuffixList(hasPrefix);
    }
  }

  private boolean parseVariableDeclaration() {
    // Precondition for parseVariableDeclarationElement, which advances over the current token
    // without checking it.
    if (getTokenType() != VARIABLE) {
      return false;
    }
    parseVariableDeclarationElement();
    return true;
  }

  @Override
  protected boolean isTermListFinished() {
    // A term list also ends at "!default" and at "{", so "$x: 1 !default" leaves the flag for the
    // declaration, and "@each $i in a, b {" stops before the body.
    return getTokenType() == DEFAULT || getTokenType() == CSS_LBRACE || super.isTermListFinished();
  }

  /**
   * Calls the base term-list parser directly and so bypasses the rollback in the override below.
   */
  protected void parseFilterTermList() {
    super.parseTermList(false, false);
  }

  @Override
  protected boolean parseTermList(final boolean strict, final boolean nameValuePairSyntax, IElementType... stopElements) {
    // The marker serves only as a rollback point and is never closed. A failed non-strict parse
    // undoes every token and error it took, so a caller can try another reading; strict failures
    // keep their partial nodes.
    PsiBuilder.Marker toRollback = createCompositeElement();
    final boolean result = super.parseTermList(strict, nameValuePairSyntax, stopElements);
    if (!result && !strict) {
      toRollback.rollbackTo();
    }
    else {
      toRollback.drop();
    }
    return result;
  }

  /**
   * Reads one declared parameter of a mixin or function: "$name", "$args..." or "$name: default".
   * Anything that does not start with a variable returns false, and the caller marks it invalid.
   */
  private boolean parseArgument() {
    if (getTokenType() == VARIABLE) {
      PsiBuilder.Marker declaration = createCompositeElement();
      // The variable name gets its own SCSS_VARIABLE node inside the declaration node.
      PsiBuilder.Marker variableNameMarker = myBuilder.mark();
      myBuilder.advanceLexer();
      variableNameMarker.done(SCSS_VARIABLE);
      parseThreeDots();
      if (getTokenType() == CSS_COLON) {
        addTokenAndSkipWhitespace();
        // The default value stops at a comma so that the next parameter is not taken into it.
        parseVariableValue(true, false, CSS_COMMA);
      }
      declaration.done(SCSS_VARIABLE_DECLARATION);
      return true;
    }
    return false;
  }

  private void parseThreeDots() {
    // rawLookup does not skip whitespace, so the three periods must be next to each other; ". . ."
    // is not a rest marker.
    if (getTokenType() == CSS_PERIOD && myBuilder.rawLookup(1) == CSS_PERIOD && myBuilder.rawLookup(2) == CSS_PERIOD) {
      addToken();
      addToken();
      addToken();
    }
  }

  private boolean parseIncludeParameter() {
    // A keyword argument ("$size: 10px") or a rest argument ("$list...") is read as a variable
    // node plus an optional default. The colon is found with lookAhead, which skips whitespace, so
    // "$x : 1" also counts; the dots use rawLookup and must be adjacent.
    if (getTokenType() == VARIABLE
                && (myBuilder.rawLookup(1) == CSS_PERIOD && myBuilder.rawLookup(2) == CSS_PERIOD && myBuilder.rawLookup(3) == CSS_PERIOD ||
                    myBuilder.lookAhead(1) == CSS_COLON)) {
      PsiBuilder.Marker declaration = createCompositeElement();
      PsiBuilder.Marker variableNameMarker = myBuilder.mark();
      myBuilder.advanceLexer();
      variableNameMarker.done(SCSS_VARIABLE);
      parseThreeDots();
      if (getTokenType() == CSS_COLON) {
        addTokenAndSkipWhitespace();
        parseVariableValue(true, false, CSS_COMMA);
        declaration.done(SCSS_VARIABLE_DECLARATION);
      }
      else {
        // A rest argument with no colon leaves the variable node and dots as plain children, with
        // no declaration node around them.
        declaration.drop();
      }
      return true;
    }
    // Any other argument, including a plain "$x", is read as a value expression up to the next
    // comma.
    return parseVariableValue(false, false, CSS_COMMA);
  }

  private boolean parseVariableDeclarationElement() {
    // Precondition: the current token is a variable. For "$size: 10px !default" this produces
    // SCSS_VARIABLE, the colon, a term list that stops before DEFAULT, then the DEFAULT token, all
    // inside one declaration node; the semicolon is left to the caller.
    PsiBuilder.Marker declaration = createCompositeElement();
    PsiBuilder.Marker variableNameMarker = myBuilder.mark();
    myBuilder.advanceLexer();
    variableNameMarker.done(SCSS_VARIABLE);
    if (getTokenType() == CSS_COLON) {
      addTokenAndSkipWhitespace();
      parseVariableValue(true, false);
    }
    if (getTokenType() == DEFAULT) {
      addToken();
    }
    declaration.done(SCSS_VARIABLE_DECLARATION);
    return true;
  }

  private boolean parseVariableValue(final boolean strict, final boolean nameValuePairSyntax, IElementType... stopElements) {
    // The flag is cleared on return whatever the outcome, so !important is allowed only within
    // this call.
    allowImportantInTermList = true;
    // An empty list "()" is tried first because an empty parenthesized term list would otherwise
    // fail as a value.
    final boolean result = parseEmptyList(stopElements) || parseTermList(strict, nameValuePairSyntax, stopElements);
    allowImportantInTermList = false;
    return result;
  }

  private boolean parseEmptyList(IElementType... stopElements) {
    // Matches "(" followed by ")" with only whitespace between (lookAhead skips it); any other
    // content falls through to the normal term list.
    if (getTokenType() == CSS_LPAREN && myBuilder.lookAhead(1) == CSS_RPAREN) {
      return parseTermList(false, stopElements);
    }
    return false;
  }

  private boolean parseMixinDeclaration() {
    if (getTokenType() != MIXIN) {
      return false;
    }
    // Accepts "@mixin name" with no parameters or "@mixin name(...)" where the name arrives as a
    // function token. The body must be a declaration block.
    PsiBuilder.Marker declaration = createCompositeElement();
    addTokenAndSkipWhitespace();
    if (getTokenType() == CSS_IDENT) {
      addTokenAndSkipWhitespace();
    } else if (getTokenType() == CSS_FUNCTION_TOKEN) {
      addTokenAndSkipWhitespace();
      parseArgumentsList();
    } else {
      createErrorElement(CssBundle.message("expected", "identifier"));
    }
    if (!parseDeclarationBlock()) {
      createErrorElement(CssBundle.message("expected", "declarations block"));
    }
    declaration.done(SCSS_MIXIN_DECLARATION);
    return true;
  }

  private void parseArgumentsList() {
    // Each argument that fails is wrapped in an "invalid argument" error node covering the tokens
    // up to the next comma or ")", so in "($a, 5, $b)" only "5" is flagged and $b is still read.
    addTokenOrError(CSS_LPAREN, "(");
    if (getTokenType() != CSS_RPAREN) {
      if (!parseArgument()) {
        PsiBuilder.Marker argumentError = createCompositeElement();
        moveUntilToken(TokenSet.create(CSS_COMMA, CSS_RPAREN));
        argumentError.error("invalid argument");
      }
      while(getTokenType() == CSS_COMMA) {
        addToken();
        if (!parseArgument()) {
          PsiBuilder.Marker argumentError = createCompositeElement();
          moveUntilToken(TokenSet.create(CSS_COMMA, CSS_RPAREN));
          argumentError.error("invalid argument");
        }
      }
    }
    addTokenOrError(CSS_RPAREN, ")");
  }

  private boolean parseFunctionDeclaration() {
    if (getTokenType() != FUNCTION_KEYWORD) {
      return false;
    }
    // The name is a function token or an identifier that may be interpolated; both forms then need
    // a parenthesized parameter list.
    PsiBuilder.Marker declaration = createCompositeElement();
    addTokenAndSkipWhitespace();
    if (getTokenType() == CSS_FUNCTION_TOKEN) {
      addTokenAndSkipWhitespace();
      parseArgumentsList();
    } else if (isIdent()) {
      addIdentOrError();
      parseArgumentsList();
    } else {
      createErrorElement(CssBundle.message("expected", "function name"));
    }
    // A missing body records an error but the declaration node is still closed.
    if (!parseFunctionBody()) {
      createErrorElement(CssBundle.message("expected", "function body"));
    }
    declaration.done(SCSS_FUNCTION_DECLARATION);
    return true;
  }

  private boolean parseFunctionBody() {
    if (getTokenType() != CSS_LBRACE) {
      return false;
    }
    PsiBuilder.Marker functionBody = createCompositeElement();
    addTokenAndSkipWhitespace();
    // Loops until "}" or end of input. Each item must be a variable declaration, a control
    // directive with function-body blocks, or @return; anything else is parsed as an ordinary
    // declaration and then wrapped in an error.
    while (getTokenType() != null && getTokenType() != CSS_RBRACE) {
      // Reset for each item so that the semicolon check below refers only to the item just parsed.
      blockDeclarationSeen = false;
      if (!parseVariableDeclaration() && !parseControlDirectives(false) && !parseReturnStatement()) {
        PsiBuilder.Marker possibleError = createCompositeElement();
        // Compared after the attempt to detect that nothing was consumed.
        final int offsetBeforeDeclarationParsing = myBuilder.getCurrentOffset();
        parseSingleDeclarationInBlock(false);
        // Nothing was consumed. One token is taken and the loop goes on, so a stuck token cannot
        // loop forever.
        if (offsetBeforeDeclarationParsing >= myBuilder.getCurrentOffset()) {
          addTokenAndSkipWhitespace();
          possibleError.error("unexpected token");
          continue;
        }
        else {
          // The declaration parsed, but its whole span is marked as an error because it is not
          // allowed in a function body.
          possibleError.error("functions can only contain variable declarations and control directives");
        }
      }
      // Block-bodied directives set blockDeclarationSeen and skip this check; "$x: 1" and
      // "@return" need a semicolon unless "}" follows.
      if (isSemicolonRequired()) {
        if (getTokenType() == CSS_SEMICOLON) {
          addTokenAndSkipWhitespace();
        }
        else if (getTokenType() != CSS_RBRACE) {
          createErrorElement("missing semicolon");
        }
      }
    }
    // At end of input this records the missing brace and still closes the body node.
    addTokenOrError(CSS_RBRACE, CssBundle.message("expected", "}"));
    functionBody.done(SCSS_FUNCTION_BODY);
    return true;
  }

  private void moveUntilToken(TokenSet tokenSet) {
    // Stops before the first token in the set, which is left unconsumed, or at end of input.
    // super.addToken takes identifiers one at a time, with no interpolation handling.
    while (getTokenType() != null && !tokenSet.contains(getTokenType())) {
      super.addToken();
    }
  }

  protected boolean parseBadAtRule() {
    return parseBadAtRule(true);
  }

  @Override
  protected boolean parseSingleDeclarationInBlock(boolean inlineCss) {
    // Nested items are tried in a fixed order: @extend, SCSS constructs, namespace lists, then
    // constructs that end in a block. Those last ones set blockDeclarationSeen, and anything left
    // over becomes an ordinary property declaration in the base parser.
    blockDeclarationSeen = false;
    if (parseExtend()) return true;
    if (parseScssConstructionsDeclarations()) return true;
    if (parseNamespaceList()) return true;
    if (parseRulesetMedia() ||
        parseStylesheetItemStartingWithSelectorSuffix() ||
        parseNamespaceNesting() ||
        parseKeyframes() ||
        parseFontFace() ||
        parsePage() ||
        tryToParseRuleset() ||
        parseKeyframesRuleset() ||
        parseBadAtRule()) {
      blockDeclarationSeen = true;
      return true;
    }
    return super.parseSingleDeclarationInBlock(inlineCss);
  }

  private boolean parseScssConstructionsDeclarations() {
    // Variable declarations and @content return with the flag false, so callers still look for a
    // semicolon. The other five constructs either end in a block or consume their own semicolon,
    // so the flag is set true.
    blockDeclarationSeen = false;
    if (parseContent() || parseVariableDeclaration()) {
      return true;
    }
    if (!(parseInclude() || parseMixinDeclaration() || parseFunctionDeclaration() || parseControlDirectives(true) || parseImport())) {
      return false;
    }
    blockDeclarationSeen = true;
    return true;
  }

  private boolean parseContent() {
    if (getTokenType() == CONTENT) {
      // "@content" takes no arguments; the node holds only the keyword, and the semicolon is
      // expected outside it.
      PsiBuilder.Marker atRule = createCompositeElement();
      addToken();
      atRule.done(SCSS_CONTENT_STATEMENT);
      expect(CSS_SEMICOLON, ";");
      return true;
    }
    return false;
  }

  private boolean parseControlDirectives(boolean withDeclarations) {
    // Only the four block-bodied directives set blockDeclarationSeen; @warn and @debug return
    // without changing it.
    if (parseIf(withDeclarations) || parseWhile(withDeclarations) || parseEach(withDeclarations) || parseFor(withDeclarations)) {
      blockDeclarationSeen = true;
      return true;
    }
    return parseWarn() || parseDebug();
  }

  private boolean parseReturnStatement() {
    // The value is a full variable-style value, so lists and "()" are accepted; the semicolon is
    // left to the function-body loop.
    if (getTokenType() == RETURN) {
      PsiBuilder.Marker returnStatement = createCompositeElement();
      addTokenAndSkipWhitespace();
      parseVariableValue(true, false);
      returnStatement.done(SCSS_RETURN_STATEMENT);
      return true;
    }
    return false;
  }

  private boolean parseInclude() {
    if (getTokenType() != INCLUDE) {
      return false;
    }
    // Two markers open at the same position. The inner one closes as SCSS_INCLUDE after the name
    // and arguments. If a content block follows, the outer one wraps include and block as a
    // CSS_RULESET, as in "@include m { color: red }"; otherwise it is dropped and a semicolon is
    // expected.
    PsiBuilder.Marker possibleRuleset = createCompositeElement();
    PsiBuilder.Marker declaration = createCompositeElement();
    addTokenAndSkipWhitespace();
    if (getTokenType() == CSS_IDENT) {
      addTokenAndSkipWhitespace();
    } else if (getTokenType() == CSS_FUNCTION_TOKEN) {
      addTokenAndSkipWhitespace();
      parseIncludeParametersList();
    } else {
      createErrorElement(CssBundle.message("expected", "identifier"));
    }
    declaration.done(SCSS_INCLUDE);
    if (getTokenType() == CSS_LBRACE) {
      if (!parseDeclarationBlock()) {
        createErrorElement(CssBundle.message("expected", "content block"));
      }
      possibleRuleset.done(CSS_RULESET);
    } else {
      possibleRuleset.drop();
      expect(CSS_SEMICOLON, ";");
    }
    return true;
  }

  private void parseIncludeParametersList() {
    addTokenOrError(CSS_LPAREN, "(");
    // Parameters are wrapped in a TERM_LIST node, which is created even for an empty "()".
    PsiBuilder.Marker termListMarker = createCompositeElement();
    if (getTokenType() != CSS_RPAREN) {
      if (!parseIncludeParameter()) {
        PsiBuilder.Marker argumentError = createCompositeElement();
        moveUntilToken(TokenSet.create(CSS_COMMA, CSS_RPAREN));
        argumentError.error("invalid parameter");
      }
      while(getTokenType() == CSS_COMMA) {
        // Each bad parameter becomes its own "invalid parameter" error spanning up to the next
        // comma or ")".
        addTokenAndSkipWhitespace();
        if (!parseIncludeParameter()) {
          PsiBuilder.Marker argumentError = createCompositeElement();
          moveUntilToken(TokenSet.create(CSS_COMMA, CSS_RPAREN));
          argumentError.error("invalid parameter");
        }
      }
    }
    termListMarker.done(TERM_LIST);
    addRParenOrError();
  }

  @Override
  protected boolean isRulesetStart() {
    // Nested selectors may also begin with a combinator, "&", a placeholder "%" or an
    // interpolation "#{".
    return super.isRulesetStart() || getTokenType() == CSS_GT || getTokenType() == CSS_PLUS || getTokenType() == AMPERSAND ||
           getTokenType() == CSS_PERCENT || getTokenType() == INTERPOLATION_PREFIX;
  }

  private boolean tryToParseRuleset() {
    if (!isRulesetStart()) return false;

    // Scans ahead without building nodes to decide between a nested ruleset, a nested property
    // such as "font: { family: x }", and neither. Every path rolls back to this mark before the
    // chosen parser runs.
    final PsiBuilder.Marker position = myBuilder.mark();
    int lookAhead = 0;
    boolean namespaceNesting = true;
    boolean first = true;
    IElementType lastElement = null;
    boolean interpolationBlock = false;

    // Property names ending in "filter" can have dotted values, so for them a period does not
    // settle the choice of a ruleset.
    boolean filterProperty = getTokenType() == CSS_IDENT && getTokenText().endsWith("filter");

    // The first token is always accepted. Inside an interpolation every token is accepted until
    // its suffix; outside one, only selector-like tokens and bad characters are accepted.
    while (!isDone() &&
           ((getTokenType() == CSS_HASH ||
             getTokenType() == CSS_IDENT ||
             getTokenType() == CSS_PERIOD ||
             getTokenType() == CSS_COLON ||
             getTokenType() == CSS_COMMA ||
             getTokenType() == CSS_GT ||
             getTokenType() == CSS_PLUS ||
             getTokenType() == CSS_TILDA ||
             getTokenType() == CSS_ASTERISK ||
             getTokenType() == CSS_PERCENT ||
             getTokenType() == AMPERSAND ||
             getTokenType() == CSS_FUNCTION_TOKEN ||
             getTokenType() == CSS_MINUS ||
             getTokenType() == UNDERSCORE ||
             getTokenType() == INTERPOLATION_PREFIX)
             && !interpolationBlock ||
            interpolationBlock ||
            getTokenType() == CSS_BAD_CHARACTER || first)) {
      first = false;

      if (getTokenType() == INTERPOLATION_PREFIX) {
        interpolationBlock = true;
      }
      if (getTokenType() == INTERPOLATION_SUFFIX) {
        interpolationBlock = false;
      }

      if (getTokenType() == CSS_FUNCTION_TOKEN) {
        // A function token followed by "(" has its whole parenthesized part skipped, so "a:not(.x)
        // {" is not cut off at the period inside.
        advanceAndSkipWhitespace();
        if (getTokenType() == CSS_LPAREN) {
          while (!isDone() && getTokenType() != CSS_RPAREN) {
            // checkNamespaceNesting is true only for an identifier at position 0 or a colon at
            // position 1, so parentheses holding more than that rule out the nested-property
            // reading.
            namespaceNesting = namespaceNesting && checkNamespaceNesting(lookAhead);
            lookAhead++;
            advanceAndSkipWhitespace();
          }
          // No closing parenthesis before end of input: the text is neither kind of rule.
          if (getTokenType() != CSS_RPAREN) {
            position.rollbackTo();
            return false;
          }
          else {
            namespaceNesting = namespaceNesting && checkNamespaceNesting(lookAhead);
            lookAhead++;
            advanceAndSkipWhitespace();
            continue;
          }
        }
      }

      // "&", "%" or a period (outside a filter property) can only start a selector, so the scan
      // stops and a ruleset is parsed from the mark.
      if (getTokenType() == AMPERSAND || getTokenType() == CSS_PERCENT ||
          getTokenType() == CSS_PERIOD && !filterProperty) {
        position.rollbackTo();
        return parseRuleset();
      }

      lastElement = getTokenType();
      lookAhead++;
      advanceAndSkipWhitespace();
    }

    // The scanned text counts as a rule head only if "{" or "[" comes next.
    if (getTokenType() != CSS_LBRACE && getTokenType() != CSS_LBRACKET) {
      position.rollbackTo();
      return false;
    }
    position.rollbackTo();
    // If the last scanned token was a colon, as in "font: {", the text is taken as a nested
    // property; "a:hover {" ends with an identifier and is parsed as a ruleset.
    if (namespaceNesting && lastElement == CSS_COLON) {
      return parseNamespaceNesting();
    }
    return parseRuleset();
  }

  private boolean parseNamespaceNesting() {
    // Handles nested properties: "font: { family: x; size: 2px }" or "font: 12px { family: x }".
    // On any mismatch the whole attempt, including the declaration, is rolled back and false is
    // returned.
    final PsiBuilder.Marker ruleset = createCompositeElement();

    boolean isDeclaration = false;
    boolean withoutValue = false;
    if (isIdent()) {
      // Throwaway parse of the possibly interpolated name, used only to inspect what follows and
      // then rolled back.
      final PsiBuilder.Marker isDeclatationMarker = createCompositeElement();
      this.addIdentOrError();
      IElementType currentToken = getTokenType();
      IElementType nextToken = myBuilder.rawLookup(1);
      // The colon must be followed at once by whitespace or "{", checked raw, so "a:hover" with no
      // space is not read as a declaration.
      isDeclaration = currentToken == CSS_COLON && (WHITESPACES.contains(nextToken) || nextToken == CSS_LBRACE);
      // lookAhead skips whitespace, so "font: {" counts as having no value, while "font: 12px {"
      // goes on to a full declaration parse.
      withoutValue = myBuilder.lookAhead(1) == CSS_LBRACE;
      isDeclatationMarker.rollbackTo();
    }


    boolean declarationParsed = false;
    if (isDeclaration) {
      if (withoutValue) {
        final PsiBuilder.Marker declaration = createCompositeElement();
        addIdentOrError();
        addTokenOrError(CSS_COLON, "':'");
        declaration.done(CSS_DECLARATION);
        declarationParsed = true;
      } else {
        declarationParsed = super.parseSingleDeclarationInBlock(false, true);
      }
    }

    // Only a declaration followed by "{" makes a nested property; "color: red;" alone is rolled
    // back.
    if (declarationParsed && getTokenType() == CSS_LBRACE) {
      final PsiBuilder.Marker block = createCompositeElement();
      addToken();
      // The empty loop body is deliberate: each pass reads a deeper nested property, or a
      // declaration followed by a semicolon while input remains and "}" is not next. The last
      // declaration before "}" needs no semicolon.
      while (parseNamespaceNesting() ||
             super.parseSingleDeclarationInBlock(false) && !isDone() && getTokenType() != CSS_RBRACE && addTokenOrError(CSS_SEMICOLON, "semicolon")) {
      }
      addTokenOrError(CSS_RBRACE, "'}'");
      block.collapse(CSS_DECLARATION_BLOCK);
      ruleset.done(SCSS_PROPERTY_RULESET);
      return true;
    }
    else {
      ruleset.rollbackTo();
      return false;
    }
  }

  private boolean checkNamespaceNesting(int lookAhead) {
    IElementType tokenType = getTokenType();
    // Allows only the shape "ident :" at the start of the scan; any other position returns false.
    return lookAhead == 0 && tokenType == CSS_IDENT ||
           lookAhead == 1 && tokenType == CSS_COLON;
  }

  protected boolean isSemicolonRequired() {
    // A semicolon is needed unless the last item ended in a block or took care of its own
    // terminator.
    return !blockDeclarationSeen;
  }

  @Override
  protected boolean _parseTerm(final boolean strict, final boolean nameValuePairSyntax) {
    // "$name:" in a term position starts a declaration rather than a value. It is read as one only
    // in name-value syntax; otherwise false ends the term list before it.
    if (getTokenType() == VARIABLE && myBuilder.lookAhead(1) == CSS_COLON) {
      if (nameValuePairSyntax) {
        return parseVariableDeclarationElement();
      }
      return false;
    }
    // All other terms go through the full precedence chain, so a single term may be an expression
    // such as "$a + 1".
    return parseCondition(strict, nameValuePairSyntax);
  }

  private boolean parseCondition(final boolean strict, final boolean nameValuePairSyntax) {
    // Loosest level: comparisons. Since EQQ is also handled one level down, "a == b" is grouped
    // there first, and a comparison joins whole "or" expressions.
    return parseBinaryOp(new Function<Pair<Boolean, Boolean>, Boolean>() {
      @Override
      public Boolean fun(Pair<Boolean, Boolean> args) {
        return parseEqEq(args.first, args.second);
      }
    }, COMPARING_OPS, strict, nameValuePairSyntax);
  }

  private boolean parseEqEq(final boolean strict, final boolean nameValuePairSyntax) {
    return parseBinaryOp(new Function<Pair<Boolean, Boolean>, Boolean>() {
      @Override
      public Boolean fun(Pair<Boolean, Boolean> args) {
        return parseOr(args.first, args.second);
      }
    }, EQEQ_OPS, strict, nameValuePairSyntax);
  }

  private boolean parseOr(final boolean strict, final boolean nameValuePairSyntax) {
    return parseBinaryOp(new Function<Pair<Boolean, Boolean>, Boolean>() {
      @Override
      public Boolean fun(Pair<Boolean, Boolean> args) {
        return parseAnd(args.first, args.second);
      }
    }, OR_OPS, strict, nameValuePairSyntax);
  }

  private boolean parseAnd(final boolean strict, final boolean nameValuePairSyntax) {
    return parseBinaryOp(new Function<Pair<Boolean, Boolean>, Boolean>() {
      @Override
      public Boolean fun(Pair<Boolean, Boolean> args) {
        return parseAdd(args.first, args.second);
      }
    }, AND_OPS, strict, nameValuePairSyntax);
  }

  private boolean parseAdd(final boolean strict, final boolean nameValuePairSyntax) {
    return parseBinaryOp(new Function<Pair<Boolean, Boolean>, Boolean>() {
      @Override
      public Boolean fun(Pair<Boolean, Boolean> args) {
        return parseMult(args.first, args.second);
      }
    }, ADD_OPS, strict, nameValuePairSyntax);
  }

  /**
   * Tightest binary level: * and /. In "1 + 2 * 3", parseAdd gets "1", sees "+", then this level
   * reads "2 * 3" as one operation, giving OPERATION(1, +, OPERATION(2, *, 3)).
   */
  protected boolean parseMult(final boolean strict, final boolean nameValuePairSyntax) {
    return parseBinaryOp(new Function<Pair<Boolean, Boolean>, Boolean>() {
      @Override
      public Boolean fun(Pair<Boolean, Boolean> args) {
        return parseTermInner(args.first, args.second);
      }
    }, MULT_OPS, strict, nameValuePairSyntax);
  }

  protected boolean parseTermInner(boolean strict, boolean nameValuePairSyntax) {
    // A prefix "not" or "-" wraps the operand that follows in an operation node; the recursive
    // result is ignored, so "-" with nothing after it still returns true.
    if (getTokenType() != NOT && getTokenType() != CSS_MINUS) {
      IElementType tokenType = getTokenType();
      // Parenthesized groups read a term list up to ")" and become one operation node, so "(1 + 2)
      // * 3" groups as written.
      if (tokenType == CSS_LPAREN) {
        PsiBuilder.Marker parens = createCompositeElement();
        addTokenAndSkipWhitespace();
        parseTermList(strict, nameValuePairSyntax, CSS_RPAREN);
        addTokenOrError(CSS_RPAREN, ")");
        parens.done(SCSS_OPERATION);
        return true;
      }
      else if (getTokenType() == VARIABLE) {
        // A variable becomes a CSS_TERM node holding a SCSS_VARIABLE node.
        PsiBuilder.Marker term = createCompositeElement();
        PsiBuilder.Marker variable = createCompositeElement();
        addTokenAndSkipWhitespace();
        variable.done(SCSS_VARIABLE);
        term.done(CSS_TERM);
        return true;
      }
      else {
        // "!important" is consumed as a plain leaf with no node, and only while a variable value
        // is being parsed.
        if (allowImportantInTermList && getTokenType() == CSS_IMPORTANT) {
          advanceAndSkipWhitespace();
          return true;
        }
        return super._parseTerm(strict, nameValuePairSyntax);
      }
    } else {
      PsiBuilder.Marker notOrMinus = createCompositeElement();
      addToken();
      parseTermInner(strict, nameValuePairSyntax);
      notOrMinus.done(SCSS_OPERATION);
      return true;
    }
  }

  /**
   * Moves the builder one token forward without creating a node; it is used by the lookahead
   * scans, which are later rolled back.
   */
  private void advanceAndSkipWhitespace() {
    myBuilder.advanceLexer();
  }

  private boolean parseBinaryOp(final Function<Pair<Boolean, Boolean>, Boolean> parseOperandFunc,
                             final TokenSet operands,
                             final boolean strict,
                             final boolean nameValuePairSyntax) {
    // Builds a left-associative tree. For "1 - 2 - 3", the marker opened before "1" closes after
    // "1 - 2" as an operation, precede() opens a new marker before it, and the next loop wraps it,
    // giving OPERATION(OPERATION(1 - 2) - 3).
    PsiBuilder.Marker operation = createCompositeElement();

    Boolean operand = parseOperandFunc.fun(Pair.create(strict, nameValuePairSyntax));
    if (operand == Boolean.FALSE) {
      // No first operand: nothing was consumed, and false is returned so the caller can try
      // something else.
      operation.drop();
      return false;
    }

    while (operands.contains(getTokenType())) {
      super.addToken();
      operand = parseOperandFunc.fun(Pair.create(strict, nameValuePairSyntax));

      if (operand == Boolean.FALSE) {
        // A trailing operator with no operand, as in "1 +", records an error but still closes the
        // operation node.
        createErrorElement(CssBundle.message("expected", "operand"));
      }
      operation.done(SCSS_OPERATION);
      operation = operation.precede();
    }
    // The last preceding marker is always unused, and a single operand with no operator leaves no
    // extra node.
    operation.drop();

    // The result is that of the last operand read, so a missing final operand makes the whole
    // expression false.
    return operand;
  }
  
  protected boolean parseFunction(final boolean strict) {
    if (getTokenType() != CSS_FUNCTION_TOKEN) {
      return false;
    }

    // Reads a function call. The legacy form "alpha(opacity=50)" is parsed as a name-value term
    // list; every other call uses the same parameter syntax as @include, including keyword and
    // rest arguments.
    PsiBuilder.Marker function = createCompositeElement();
    String functionName = getTokenText();
    addToken();

    PsiBuilder.Marker beforeParenthesis = createCompositeElement();

    addTokenOrError(CSS_LPAREN, "'(' expected");
    if ("alpha".equalsIgnoreCase(functionName) && "opacity".equalsIgnoreCase(getTokenText())) {
      addToken();
      addTokenOrError(CSS_EQ, "'=' expected");
      parseVariableValue(strict, true, CSS_RPAREN);
      addRParenOrError();

      beforeParenthesis.drop();
    } else {
      // Rolling back undoes the "(" and any error added above, because parseIncludeParametersList
      // consumes the parenthesis itself.
      beforeParenthesis.rollbackTo();
      parseIncludeParametersList();
    }

    function.done(CSS_FUNCTION);
    return true;
  }

  protected boolean parseUriContent() {
    // The contents of url(...) may be an expression or a string with interpolation.
    return parseCondition(true, false) || parseCssString();
  }

  /**
   * Consumes a run of adjacent identifier and interpolation pieces as one name, such as
   * "col-#{$side}-x". rawLookup at +1 or -1 sees whitespace, so the run ends at the first
   * whitespace, non-identifier token or end of input.
   */
  protected void addIdentOrError() {
    IElementType lastElement = null;
    int offset = myBuilder.getCurrentOffset();
    boolean escape = false;
    while (!escape) {
      if (parseInterpolation()) {
        lastElement = null;
        escape = myBuilder.eof() || !isIdent(myBuilder.rawLookup(-1)) && myBuilder.rawLookup(-1) != INTERPOLATION_SUFFIX ||
                 WHITESPACES.contains(myBuilder.rawLookup(-1));
      }
      else if (IDENT_AND_INTERPOLATION.contains(getTokenType())) {
        escape = myBuilder.eof() || !isIdent(myBuilder.rawLookup(1)) || WHITESPACES.contains(myBuilder.rawLookup(1));
        lastElement = getTokenType();
        super.addToken();
      }
      else {
        escape = true;
      }
      // Two plain identifiers in a row are treated as separate names, so the loop stops after the
      // first.
      if (lastElement == CSS_IDENT && getTokenType() == CSS_IDENT) {
        break;
      }
    }

    // If nothing matched, the current token is consumed anyway so the caller always moves forward.
    if (offset == myBuilder.getCurrentOffset()) {
      super.addToken();
    }
  }

  protected boolean parseIdSelector() {
    if (getTokenType() == CSS_HASH) {
      PsiBuilder.Marker idSelector = createCompositeElement();
      addToken();
      // After addToken, rawLookup(-1) is whitespace only if whitespace was skipped, so "#a #{$b}"
      // does not join the second part onto the first id.
      boolean escape = myBuilder.eof() || WHITESPACES.contains(myBuilder.rawLookup(-1));
      while (!escape) {
        // Adjacent interpolations and identifiers extend the id, as in "#item-#{$i}", using the
        // same adjacency rule as addIdentOrError.
        if (parseInterpolation()) {
          escape = myBuilder.eof() || !isIdent(myBuilder.rawLookup(-1)) && myBuilder.rawLookup(-1) != INTERPOLATION_SUFFIX ||
                   WHITESPACES.contains(myBuilder.rawLookup(-1));
        }
        else if (IDENT_AND_INTERPOLATION.contains(getTokenType())) {
          escape = myBuilder.eof() || !isIdent(myBuilder.rawLookup(1)) || WHITESPACES.contains(myBuilder.rawLookup(1));
          super.addToken();
        }
        else {
          escape = true;
        }
      }
      idSelector.done(CSS_ID_SELECTOR);
      return true;
    }
    return false;
  }

  @Override
  protected boolean parseClass() {
    // "%name" is a placeholder selector; its name may be interpolated.
    if (getTokenType() == CSS_PERCENT) {
      PsiBuilder.Marker placeholderSelector = createCompositeElement();
      addToken();
      addIdentOrError();
      placeholderSelector.done(SCSS_PLACEHOLDER_SELECTOR);
      return true;
    }
    return super.parseClass();
  }

  private boolean parseInterpolation() {
    // Reads "#{ expr }" into a SCSS_INTERPOLATION node and returns true whenever the prefix is
    // present, even if the contents are invalid or the suffix is missing.
    if (getTokenType() == INTERPOLATION_PREFIX) {
      PsiBuilder.Marker interpolation = createCompositeElement();
      super.addToken();
      PsiBuilder.Marker possibleError = myBuilder.mark();
      // On failure, tokens are skipped up to the closing suffix and covered by an "Invalid term"
      // error.
      if (!parseVariableValue(true, false, INTERPOLATION_SUFFIX)) {
        moveUntilToken(TokenSet.create(INTERPOLATION_SUFFIX));
        possibleError.error("Invalid term");
      } else {
        possibleError.drop();
      }
      if (getTokenType() == INTERPOLATION_SUFFIX) {
        // Whitespace just before "}" is flagged with a zero-width error marker.
        if (WHITESPACES.contains(myBuilder.rawLookup(-1))) {
          myBuilder.mark().error("unexpected whitespace");
        }
        super.addToken();
        interpolation.done(SCSS_INTERPOLATION);
      } else {
        // With no suffix, the whole interpolation marker becomes an "unclosed interpolation"
        // error.
        interpolation.error("unclosed interpolation");
      }
      return true;
    }
    return false;
  }

  protected void parsePropertyOfDeclaration() {
    // Property names go through the same adjacency loop, so "border-#{$side}: 1px" has one
    // property name.
    addIdentOrError();
  }

  protected boolean parseCssString() {
    return parseCssString(true);
  }

  /**
   * Joins a string token with adjacent interpolations and further string tokens into one
   * CSS_STRING. The loop stops at whitespace, at end of input, or at a token that is neither kind.
   */
  private boolean parseCssString(boolean withInterpolation) {
    if (getTokenType() != CSS_STRING_TOKEN) {
      return false;
    }

    PsiBuilder.Marker string = createCompositeElement();
    addToken();

    while (!myBuilder.eof() && !WHITESPACES.contains(myBuilder.rawLookup(-1))) {
      PsiBuilder.Marker possibleError = myBuilder.mark();
      if (parseInterpolation()) {
        if (!withInterpolation) {
          // With interpolation disallowed, as in @import references, the interpolation is still
          // parsed but wrapped in an error.
          possibleError.error("unexpected interpolation");
        } else {
          possibleError.drop();
        }
      } else {
        possibleError.drop();
        if (getTokenType() == CSS_STRING_TOKEN) {
          addToken();
        } else {
          break;
        }
      }
    }

    string.done(CSS_STRING);
    return true;
  }
}
