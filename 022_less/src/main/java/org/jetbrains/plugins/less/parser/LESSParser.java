/*
 * Turns LESS source into a PSI tree by extending the CSS parser with mixins, guarded mixins,
 * namespaced mixin calls, variables, interpolation, escaped and JavaScript strings, and
 * arithmetic. Overridden hooks such as parseRulesetListItem, parseSingleDeclarationInBlock and
 * _parseTerm try the LESS forms first and fall back to the superclass when none match, so the
 * order of those attempts decides how ambiguous input is read. Expressions descend parseAdd, then
 * parseMult, then parseTermInner through a shared parseBinaryOp that builds left-nested operation
 * nodes. Speculative attempts open builder markers and roll back on mismatch, so the next
 * alternative sees the same tokens. The rulesetSeen flag is set while parsing a block item and
 * read by isSemicolonRequired.
 */
package org.jetbrains.plugins.less.parser;

import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.util.Computable;
import com.intellij.openapi.util.Pair;
import com.intellij.psi.css.CssBundle;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.css.impl.parsing.CssParser2;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.util.Function;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.less.LESSElementTypes;
import org.jetbrains.plugins.less.lexer.LESSTokenTypes;

public class LESSParser extends CssParser2 {

  /**
   * Operators at the lowest arithmetic precedence; parseAdd joins operands parsed by parseMult
   * with these.
   */
  private static final TokenSet ADD_OPS =
    TokenSet.create(CssElementTypes.CSS_MINUS, CssElementTypes.CSS_PLUS);

  /**
   * Operators that bind tighter than ADD_OPS, because parseMult sits below parseAdd in the
   * descent.
   */
  private static final TokenSet MULT_OPS =
    TokenSet.create(CssElementTypes.CSS_ASTERISK, CssElementTypes.CSS_SLASH);

  /**
   * Single comparison operators that parseComparison accepts between two terms inside a guard
   * condition.
   */
  private static final TokenSet COMPARE_OPS =
    TokenSet.create(CssElementTypes.CSS_GT, LESSTokenTypes.LT, LESSTokenTypes.GEQ, LESSTokenTypes.LEQ, CssElementTypes.CSS_EQ);

  /**
   * Tokens that may follow a mixin name in a call: an argument list, a semicolon, or the end of
   * the enclosing block. A name followed by anything else, such as "{", is not read as a call.
   */
  private static final TokenSet MIXIN_INVOCATION_END =
    TokenSet.create(CssElementTypes.CSS_LPAREN, CssElementTypes.CSS_SEMICOLON, CssElementTypes.CSS_RBRACE);

  /**
   * True after the current block item turned out to be a nested block (mixin declaration, ruleset,
   * media and similar); reset at the start of each parseSingleDeclarationInBlock call.
   */
  private boolean rulesetSeen;

  public LESSParser(PsiBuilder builder) {
    super(builder);
  }

  /**
   * Parses the "%(...)" form: it needs "%" immediately followed by "(", then consumes every token
   * up to and including the closing ")" without looking inside, as one LESS_INTERPOLATION node.
   */
  private boolean parseInterpolation() {
    if (getTokenType() == CssElementTypes.CSS_PERCENT && myBuilder.rawLookup(1) == CssElementTypes.CSS_LPAREN) {
      final PsiBuilder.Marker m = myBuilder.mark();

      addToken();
      addTokenAndSkipWhitespace();

      while (getTokenType() != null && getTokenType() != CssElementTypes.CSS_RPAREN) {
        addToken();
      }
      addToken();
      m.done(LESSElementTypes.LESS_INTERPOLATION);
      return true;
    }
    return false;
  }

  @Override
  protected boolean parseRulesetListItem(boolean stopOnRBrace) {
    // Namespaced calls go first because "#ns > .m()" starts like a plain mixin; the mixin
    // declaration is tried before the invocation so ".m() { }" becomes a declaration, and ".m();"
    // only reaches parseMixinInvocation after the declaration attempt rolls back.
    if (parseGtThanMixin()) {
      return true;
    }
    if (parseMixinDeclaration()) {
      return true;
    }

    if (parseMixinInvocation()) {
      return true;
    }

    if (parseVariableDeclaration()) {
      return true;
    }

    if (parseRulesetMedia()) {
      return true;
    }

    return super.parseRulesetListItem(stopOnRBrace);
  }

  /**
   * Parses namespaced mixin calls such as "#ns > .m();". The quick check looks one token past a
   * "#" name and two past ".", the class name, for a ">", so a token other than ">" there rejects
   * the input before any marker is made.
   */
  private boolean parseGtThanMixin() {
    if (getTokenType() != CssElementTypes.CSS_HASH && getTokenType() != CssElementTypes.CSS_PERIOD) return false;

    int move = 1;
    if (getTokenType() == CssElementTypes.CSS_PERIOD) move++;
    if (myBuilder.lookAhead(move) != CssElementTypes.CSS_GT) return false;

    PsiBuilder.Marker gtThanMixin = createCompositeElement();
    // Each segment still followed by a non-end token is a namespace; the last segment, whose next
    // token is in MIXIN_INVOCATION_END, is left for parseMixinInvocation. Trace "#ns > .m();":
    // "#ns" is followed by ">", so it becomes LESS_NAMESPACE and ">" is consumed; ".m" is followed
    // by "(", so the loop stops.
    while (getTokenType() == CssElementTypes.CSS_HASH &&
           !MIXIN_INVOCATION_END.contains(myBuilder.lookAhead(1)) ||
           getTokenType() == CssElementTypes.CSS_PERIOD &&
           !MIXIN_INVOCATION_END.contains(myBuilder.lookAhead(2))) {
      PsiBuilder.Marker mixinName = createCompositeElement();
      if (getTokenType() == CssElementTypes.CSS_PERIOD) {
        addToken();
        addTokenAndSkipWhitespace();
      }
      else {
        addTokenAndSkipWhitespace();
      }
      mixinName.done(LESSElementTypes.LESS_NAMESPACE);
      addTokenOrError(CssElementTypes.CSS_GT, "> expected");

    }
    if (parseMixinInvocation()) {
      gtThanMixin.done(LESSElementTypes.LESS_GT_MIXIN_INVOCATION);
      return true;
    }

    // When the final segment is not a valid call, everything consumed since gtThanMixin is undone
    // so the caller's other alternatives start from the "#" or ".".
    gtThanMixin.rollbackTo();
    return false;
  }

  @Override
  protected boolean isImportSym(IElementType tokenType) {
    // Adds the LESS import-once keyword to the import keywords the superclass accepts.
    return super.isImportSym(tokenType) || tokenType == LESSTokenTypes.IMPORT_ONCE_SYM;
  }

  private boolean parseArgument() {
    if (getTokenType() == LESSTokenTypes.VARIABLE) {
      final PsiBuilder.Marker m = createCompositeElement();
      parseVariable();

      if (getTokenType() == LESSTokenTypes.THREE_DOTS) {
        m.done(LESSElementTypes.LESS_VARIABLE_DECLARATION);
        addTokenAndSkipWhitespace();
        return true;
      }

      if (getTokenType() == CssElementTypes.CSS_COLON) {
        addTokenAndSkipWhitespace();
        parseTermList(true, false, CssElementTypes.CSS_COMMA);

      }
      m.done(LESSElementTypes.LESS_VARIABLE_DECLARATION);
      return true;
    }

    if (getTokenType() == LESSTokenTypes.THREE_DOTS) {
      addTokenAndSkipWhitespace();
      return true;
    }
    return parseTermList(true, false, CssElementTypes.CSS_COMMA);
  }

  /**
   * Wraps the parameters in LESS_ARGUMENT_LIST only when the first one parses; for "()" the list
   * marker is rolled back so only the two parens are left in the tree. A comma followed by no
   * parameter leaves an error element and keeps looping.
   */
  private void parseArguments() {
    addTokenOrError(CssElementTypes.CSS_LPAREN, "(");
    final PsiBuilder.Marker m = createCompositeElement();

    if (parseArgument()) {
      while (getTokenType() == CssElementTypes.CSS_COMMA) {
        addToken();
        if (!parseArgument()) {
          createErrorElement(CssBundle.message("expected", "parameter"));
        }
      }
      m.done(LESSElementTypes.LESS_ARGUMENT_LIST);
    }
    else {
      m.rollbackTo();
    }
    addTokenOrError(CssElementTypes.CSS_RPAREN, ")");
  }

  /**
   * Accepts a function token straight after "." as the class name, so ".m(" also parses here; when
   * neither that nor an identifier or interpolation follows, the error is reported but a CSS_CLASS
   * node is still closed and true returned.
   */
  protected boolean parseClass() {
    if (getTokenType() != CssElementTypes.CSS_PERIOD) return false;

    PsiBuilder.Marker cssClass = createCompositeElement();
    addToken();

    if (getTokenType() == CssElementTypes.CSS_FUNCTION_TOKEN) {
      addToken();
    } else if (!parseIdentWithInterpolation()) {
      myBuilder.error(CssBundle.message("expected", "ident or interpolation"));
    }

    cssClass.done(CssElementTypes.CSS_CLASS);
    return true;
  }

  protected boolean parseIdSelector() {
    if (getTokenType() != CssElementTypes.CSS_HASH) return false;

    PsiBuilder.Marker idSelector = createCompositeElement();

    addTokenOrError(CssElementTypes.CSS_HASH, "identifier");
    // The name after "#" is optional here; a lone "#" still yields an empty CSS_ID_SELECTOR.
    parseIdentWithInterpolation();
    
    idSelector.done(CssElementTypes.CSS_ID_SELECTOR);
    return true;
  }

  /**
   * Collects identifier pieces and "@{var}" interpolations that touch each other, such as
   * "col-@{n}". The loop stops at the first token preceded by whitespace, checked with
   * rawLookup(-1), so "a @{b}" yields only "a". Returns true when at least one piece was consumed.
   */
  private boolean parseIdentWithInterpolation() {
    boolean result = false;

    while(
      !myBuilder.eof() &&
      ( isIdent() ||
        myBuilder.getTokenType() == LESSTokenTypes.INTERPOLATION_PREFIX
      ) &&
      !CssElementTypes.WHITESPACES.contains(myBuilder.rawLookup(-1))
    ) {
      result = true;

      if (isIdent()) {
        addIdentOrError();
      } else {
        parseNewInterpolation();
      }
    }
    return result;
  }

  /**
   * Expects prefix, variable, suffix. Without a suffix the marker is closed as an error over the
   * tokens already consumed and false is returned, so callers see a failed interpolation even
   * though input moved on.
   */
  private boolean parseNewInterpolation() {
    if (getTokenType() != LESSTokenTypes.INTERPOLATION_PREFIX) return false;
    PsiBuilder.Marker interpolation = createCompositeElement();

    addTokenOrError(LESSTokenTypes.INTERPOLATION_PREFIX, "interpolation prefix");
    parseVariable();

    if (getTokenType() != LESSTokenTypes.INTERPOLATION_SUFFIX) {
      interpolation.error("unclosed interpolation");
      return false;
    }
    addToken();

    interpolation.done(LESSElementTypes.LESS_VARIABLE_INTERPOLATION);
    return true;
  }

  /**
   * Always true, for a hook the superclass can query.
   */
  protected boolean isExpectedTokenAfterDeclarationBlock() {
    return true;
  }

  /**
   * Like parseVariableDeclaration but takes a single variable token with no ":" or value.
   */
  private boolean parseVariableDeclarationWithoutValue() {
    if (getTokenType() != LESSTokenTypes.VARIABLE) return false;

    final PsiBuilder.Marker p = createCompositeElement();

    addTokenAndSkipWhitespace();
    p.done(LESSElementTypes.LESS_VARIABLE_DECLARATION);
    return true;
  }

  private boolean parseVariableDeclaration() {
    if (getTokenType() != LESSTokenTypes.VARIABLE) return false;

    // Requires "@name:" before committing, so a variable used as a value, such as "@a;" or "@a +
    // 1", is not turned into a declaration.
    if (myBuilder.lookAhead(1) != CssElementTypes.CSS_COLON) return false;
    final PsiBuilder.Marker m = createCompositeElement();

    parseVariable();

    if (getTokenType() == CssElementTypes.CSS_COLON) {
      addTokenAndSkipWhitespace();
      // The value runs as a term list, so "@a: 1px + 2px" becomes one declaration with an
      // arithmetic value.
      parseTermList(true);
    }
    m.done(LESSElementTypes.LESS_VARIABLE_DECLARATION);
    return true;
  }

  @Override
  protected boolean _parseTerm(boolean strict, boolean nameValuePairSyntax) {
    // A "@name:" pair met while parsing terms starts a nested declaration only in name-value mode,
    // as in mixin call arguments; otherwise false ends the term list at that point.
    if (getTokenType() == LESSTokenTypes.VARIABLE && myBuilder.lookAhead(1) == CssElementTypes.CSS_COLON) {
      if (nameValuePairSyntax) return parseVariableDeclaration();
      else return false;
    }

    return parseAdd(strict, nameValuePairSyntax);
  }

  protected boolean parseUriContent() {
    // url(...) content is either a quoted string, with interpolation, or a strict arithmetic
    // expression.
    return parseCssString() || parseAdd(true, false);
  }

  /**
   * Lowest expression level: operands come from parseMult, so "1 + 2 * 3" nests as OPERATION(1 +
   * OPERATION(2 * 3)).
   */
  private boolean parseAdd(final boolean strict, final boolean nameValuePairSyntax) {
    return parseBinaryOp(new Function<Pair<Boolean,Boolean>, Boolean>() {
      public Boolean fun(Pair<Boolean, Boolean> args) {
        return parseMult(args.first, args.second);
      }
    }, ADD_OPS, strict, nameValuePairSyntax);
  }

  protected boolean parseMult(final boolean strict, final boolean nameValuePairSyntax) {
    return parseBinaryOp(new Function<Pair<Boolean, Boolean>, Boolean>() {
      public Boolean fun(Pair<Boolean, Boolean> args) {
        return parseTermInner(args.first, args.second);
      }
    }, MULT_OPS, strict, nameValuePairSyntax);
  }

  @Override
  protected void parseSimpleSelector() {
    // Handles the escaped selector form "(~"...")": the "(" is consumed, parseEscapeString reads
    // the "~" and string, and a ")" is required before closing a CSS_SIMPLE_SELECTOR.
    if (getTokenType() == CssElementTypes.CSS_LPAREN &&
        myBuilder.lookAhead(1) == CssElementTypes.CSS_TILDA &&
        myBuilder.lookAhead(2) == CssElementTypes.CSS_STRING_TOKEN) {
      PsiBuilder.Marker simpleSelector = createCompositeElement();

      addTokenAndSkipWhitespace();

      parseEscapeString();
      addRParenOrError();

      simpleSelector.done(CssElementTypes.CSS_SIMPLE_SELECTOR);
    } else {
      super.parseSimpleSelector();
    }
  }

  /**
   * Parses "~" followed by a string (with adjacent string pieces and interpolations) or by a
   * backtick JavaScript block. A "~" followed by anything else still yields a CSS_STRING holding
   * the "~" and an error element.
   */
  private boolean parseEscapeString() {
    if (getTokenType() == CssElementTypes.CSS_TILDA) {
      PsiBuilder.Marker string = createCompositeElement();
      addTokenAndSkipWhitespace();
      if (getTokenType() == CssElementTypes.CSS_STRING_TOKEN) {
        parseInnerString(true);
      }
      else {
        if (getTokenType() == LESSTokenTypes.JS_CODE_DELIM) {
          // In the JavaScript case the marker is closed right after "~", and the backtick block
          // becomes its own CSS_STRING node after it.
          string.done(CssElementTypes.CSS_STRING);
          return parseJSInjectionString();
        }
        else {
          createErrorElement("string");
        }
      }
      string.done(CssElementTypes.CSS_STRING);
      return true;
    }
    return false;
  }

  /**
   * Tries term forms in a fixed order: "%(...)", a parenthesised expression, an indexed term, a
   * variable, a bare ".", a JavaScript block, an escaped string, a unary minus, and finally the
   * superclass term parser.
   */
  private boolean parseTermInner(boolean strict, boolean nameValuePairSyntax) {
    if (parseInterpolation()) {
      return true;
    }

    // A "(" restarts the descent at parseAdd, so "(1 + 2) * 3" groups the sum first; the parens
    // are kept inside the LESS_OPERATION node.
    if (getTokenType() == CssElementTypes.CSS_LPAREN) {
      final PsiBuilder.Marker parens = createCompositeElement();

      addTokenAndSkipWhitespace();
      parseAdd(strict, nameValuePairSyntax);

      addTokenOrError(CssElementTypes.CSS_RPAREN, ")");

      parens.done(LESSElementTypes.LESS_OPERATION);
      return true;
    }

    boolean indexExpected = false;

    if (getTokenType() == CssElementTypes.CSS_HASH) {
      // "#name[" or ".name[" marks an indexed term; for "." the class name is skipped with
      // rawLookup, which does not skip whitespace, so ". name[" with a gap checks the token right
      // after "." instead.
      indexExpected = myBuilder.lookAhead(1) == CssElementTypes.CSS_LBRACKET;
    }
    else if (getTokenType() == CssElementTypes.CSS_PERIOD) {
      int offset = 1;
      if (myBuilder.rawLookup(1) == CssElementTypes.CSS_IDENT) offset = 2;
      indexExpected = myBuilder.lookAhead(offset) == CssElementTypes.CSS_LBRACKET;
    }

    if (indexExpected) {
      PsiBuilder.Marker term = createCompositeElement();
      if (getTokenType() == CssElementTypes.CSS_HASH) {
        addTokenAndSkipWhitespace();
      }
      else {
        addToken();
        addTokenAndSkipWhitespace();
      }
      // Consumes the "[" whose presence was checked above, then one strict term, then expects "]".
      // "#a[1]" becomes LESS_INDEX over "#a", "[", "1", "]".
      addTokenAndSkipWhitespace();
      _parseTerm(true, false);
      addTokenOrError(CssElementTypes.CSS_RBRACKET, "]");
      term.done(LESSElementTypes.LESS_INDEX);
      return true;  
    }

    if (getTokenType() == LESSTokenTypes.VARIABLE) {
      PsiBuilder.Marker term = createCompositeElement();
      parseVariable();
      term.done(CssElementTypes.CSS_TERM);
      return true;
    }

    if (getTokenType() == CssElementTypes.CSS_PERIOD) {
      PsiBuilder.Marker term = createCompositeElement();
      addTokenAndSkipWhitespace();
      term.done(CssElementTypes.CSS_TERM);
      return true;
    }

    if (getTokenType() == LESSTokenTypes.JS_CODE_DELIM) {
      return parseJSInjectionString();
    }

    if (parseEscapeString()) return true;

    // Unary minus binds to a whole multiplicative expression: "-@a * 2" becomes TERM("-",
    // OPERATION(@a * 2)). A minus with nothing parsable after it still yields a TERM with an
    // error.
    if (getTokenType() == CssElementTypes.CSS_MINUS) {
      PsiBuilder.Marker term = createCompositeElement();
      addToken();
      if (!parseMult(strict, nameValuePairSyntax)) {
        createErrorElement("Expression expected");
      }
      term.done(CssElementTypes.CSS_TERM);
      return true;
    }
    return super._parseTerm(strict, nameValuePairSyntax);
  }

  /**
   * On a missing variable the marker is rolled back so no empty LESS_VARIABLE node is left, and an
   * error is recorded at the current position.
   */
  private void parseVariable() {
    PsiBuilder.Marker variable = createCompositeElement();

    if (addTokenOrError(LESSTokenTypes.VARIABLE, CssBundle.message("expected", "variable"))) {
      variable.done(LESSElementTypes.LESS_VARIABLE);
    } else {
      variable.rollbackTo();
      myBuilder.error(CssBundle.message("expected", "variable"));
    }
  }

  /**
   * Parses "`code`": the code token between the delimiters is optional, so "``" is accepted, and a
   * missing closing backtick only adds an error.
   */
  private boolean parseJSInjectionString() {
    if (getTokenType() != LESSTokenTypes.JS_CODE_DELIM) return false;

    final PsiBuilder.Marker m = createCompositeElement();
    addToken();
    
    if (getTokenType() == LESSTokenTypes.JS_CODE) {
      addToken(); 
    }

    addTokenOrError(LESSTokenTypes.JS_CODE_DELIM, "` expected");
    m.done(CssElementTypes.CSS_STRING);
    return true;
  }

  @Override
  protected boolean parseSingleDeclarationInBlock(boolean inlineCss) {
    // Reset first so a flag left by an earlier item never affects this one; only the branches that
    // parse a nested block set it back to true.
    rulesetSeen = false;
    if (parseGtThanMixin()) return true;

    if (parseVariableDeclaration()) {
      return true;
    }

    if (parseMixinDeclaration()) {
      rulesetSeen = true;
      return true;
    }

    if (parseMixinInvocation()) {
      return true;
    }

    // All of these parse a nested block rather than a property, so rulesetSeen lets the item end
    // without a semicolon. tryToParseRuleset is last because it must tell "a:hover { }" from
    // "color: red;".
    if (parseRulesetMedia() ||
        parseStylesheetItemStartingWithSelectorSuffix() ||
        parseKeyframes() ||
        parseFontFace() ||
        parseImport() ||
        parsePage() ||

        parseKeyframesRuleset() ||

        tryToParseRuleset()) {
        rulesetSeen = true;
        return true;
    }

    return super.parseSingleDeclarationInBlock(inlineCss);
  }

  /**
   * Handles a ruleset whose selector starts with an attribute selector, such as "[type] { }",
   * which isRulesetStart-based scanning would not start on.
   */
  private boolean parseStylesheetItemStartingWithSelectorSuffix() {
    if (getTokenType() != CssElementTypes.CSS_LBRACKET) return false;

    final PsiBuilder.Marker ruleset = createCompositeElement();

    parseSelectorList();
    parseDeclarationBlock();

    ruleset.done(CssElementTypes.CSS_RULESET);
    return true;
  }

  protected void addCustomMediaQueryIdent() {
    parseVariable();
  }

  protected boolean isCustomMediaQueryIdent() {
    return getTokenType() == LESSTokenTypes.VARIABLE;
  }

  private boolean parseRulesetMedia() {
    if (getTokenType() != CssElementTypes.CSS_MEDIA_SYM) return false;

    final PsiBuilder.Marker m = createCompositeElement();
    addTokenAndSkipWhitespace();
    parseMediumList();
    expect(CssElementTypes.CSS_LBRACE, "'{'");
    parseDeclarationBlock();

    m.done(CssElementTypes.CSS_MEDIA);
    return true;
  }

  private boolean parseMixinInvocation() {
    if (getTokenType() != CssElementTypes.CSS_PERIOD && getTokenType() != CssElementTypes.CSS_HASH) return false;

    // A "." must be followed by an identifier or function token to be a mixin name; "." alone or
    // ".5" is left to other parsers.
    if (getTokenType() == CssElementTypes.CSS_PERIOD
        && myBuilder.lookAhead(1) != CssElementTypes.CSS_IDENT
        && myBuilder.lookAhead(1) != CssElementTypes.CSS_FUNCTION_TOKEN) return false;

    // The token after the name is two ahead for "." (dot, name) and one ahead for "#". A null
    // token, end of input, also allows a call, so ".m" at the very end parses as one.
    IElementType nextType = getTokenType() == CssElementTypes.CSS_PERIOD ? myBuilder.lookAhead(2) : myBuilder.lookAhead(1);
    if (nextType != null && !MIXIN_INVOCATION_END.contains(nextType)) return false;

    final PsiBuilder.Marker m = createCompositeElement();
    PsiBuilder.Marker name = createCompositeElement();
    if (getTokenType() == CssElementTypes.CSS_PERIOD) {
      addToken();
      if (getTokenType() == CssElementTypes.CSS_FUNCTION_TOKEN) {
        addToken();
      } else {
        addIdentOrError();
      }
    }
    else {
      addTokenOrError(CssElementTypes.CSS_HASH, "mixin name");
    }
    name.done(LESSElementTypes.LESS_MIXIN_NAME);

    if (getTokenType() == CssElementTypes.CSS_LPAREN) {
      addTokenOrError(CssElementTypes.CSS_LPAREN, "(");
      // Empty parens skip the term list; otherwise arguments go through parseTermList(false),
      // while the closing ")" is required either way.
      if (getTokenType() != CssElementTypes.CSS_RPAREN) parseTermList(false);
      addTokenOrError(CssElementTypes.CSS_RPAREN, ")");
    }

    m.done(LESSElementTypes.LESS_MIXIN_INVOCATION);
    return true;
  }

  private boolean parseMixinDeclaration() {
    if (getTokenType() != CssElementTypes.CSS_PERIOD && getTokenType() != CssElementTypes.CSS_HASH) return false;
    if (getTokenType() == CssElementTypes.CSS_PERIOD) {
      IElementType nextTokenType = myBuilder.rawLookup(1);
      if ((nextTokenType != CssElementTypes.CSS_IDENT) && (nextTokenType != CssElementTypes.CSS_FUNCTION_TOKEN)) return false;
    }

    final PsiBuilder.Marker m = createCompositeElement();

    if (getTokenType() == CssElementTypes.CSS_HASH) {
      if (myBuilder.lookAhead(1) == CssElementTypes.CSS_LBRACE) {
        if (parseRuleset()) {
          m.done(LESSElementTypes.LESS_PRIMITIVE_MIXIN);
          return true;
        }
        m.rollbackTo();
        return false;
      }

      PsiBuilder.Marker n = createCompositeElement();
      addTokenAndSkipWhitespace();

      n.done(LESSElementTypes.LESS_MIXIN_NAME);
      if (getTokenType() == CssElementTypes.CSS_LPAREN) {
        parseArguments();
      }
    }
    else if (myBuilder.lookAhead(1) == CssElementTypes.CSS_IDENT) {
      if (myBuilder.lookAhead(2) == CssElementTypes.CSS_LBRACE) {
        if (parseRuleset()) {
          m.done(LESSElementTypes.LESS_PRIMITIVE_MIXIN);
          return true;
        }
        m.rollbackTo();
        return false;
      }

      PsiBuilder.Marker n = createCompositeElement();
      addToken();
      addTokenAndSkipWhitespace();

      n.done(LESSElementTypes.LESS_MIXIN_NAME);
      if (getTokenType() == CssElementTypes.CSS_LPAREN) {
        parseArguments();
      }
    } else if (myBuilder.lookAhead(1) == CssElementTypes.CSS_FUNCTION_TOKEN) {
      PsiBuilder.Marker n = createCompositeElement();
      addToken();
      addToken();
      n.done(LESSElementTypes.LESS_MIXIN_NAME);
      parseArguments();
    } else {
      createErrorElement(CssBundle.message("expected", "identifier"));
    }


    // Without a guard or a "{" after the name and parameters, this is a call such as ".m(1);", so
    // everything is rolled back for parseMixinInvocation.
    if (!parseGuard() && getTokenType() != CssElementTypes.CSS_LBRACE) {
      m.rollbackTo();
      return false;
    }

    // A guard followed by something other than "{" is still taken as a declaration, with an error,
    // and the block parser runs from there.
    if (getTokenType() != CssElementTypes.CSS_LBRACE) {
      createErrorElement(CssBundle.message("expected", "{"));
    }

    parseDeclarationBlock();
    m.done(LESSElementTypes.LESS_MIXIN);
    return true;
  }

  /**
   * Parses "when" followed by one or more conditions separated by commas; returns false only when
   * no "when" is present, so callers can tell "no guard" from a broken guard.
   */
  private boolean parseGuard() {
    if (getTokenType() == LESSTokenTypes.WHEN_KEYWORD) {
      addTokenAndSkipWhitespace();

      if (!parseGuardCondition()) {
        createErrorElement("Guard expected");
      }

      while (getTokenType() == CssElementTypes.CSS_COMMA) {
        addTokenAndSkipWhitespace();
        if (!parseGuardCondition()) {
          createErrorElement("Guard expected");
        }
      }
      return true;
    }
    return false;
  }

  /**
   * Top-level guard level: conditions such as "(a) and (b)" or "not (c) or (d)" are joined by
   * "and" or "or" into left-nested LESS_OPERATION nodes.
   */
  private boolean parseGuardCondition() {
    return parseBinaryOp(new Function<Pair<Boolean, Boolean>, Boolean>() {
                           @Nullable
                           public Boolean fun(Pair<Boolean, Boolean> args) {
                             return parseSingleGuardCondition(args.first, args.second);
                           }
                         }, new Computable<Boolean>() {
                           public Boolean compute() {
                             return getTokenType() == LESSTokenTypes.AND_KEYWORD || getTokenType() == LESSTokenTypes.OR_KEYWORD;
                           }
                         }, false, true);
  }

  private boolean parseSingleGuardCondition(boolean strict, boolean nameValuePairSyntax) {
    if (getTokenType() == LESSTokenTypes.NOT_KEYWORD || getTokenType() == CssElementTypes.CSS_LPAREN) {
      PsiBuilder.Marker guard = createCompositeElement();
      while (getTokenType() == LESSTokenTypes.NOT_KEYWORD) {
        addTokenAndSkipWhitespace();
      }
      addTokenOrError(CssElementTypes.CSS_LPAREN, "(");

      if (!parseOrCondition(strict, nameValuePairSyntax)) createErrorElement("Condition expected");
      addTokenOrError(CssElementTypes.CSS_RPAREN, ")");
      guard.done(LESSElementTypes.LESS_GUARD);
      return true;
    }
    return false;
  }

  /**
   * Inside guard parentheses "or" and "," bind weakest, then "and" in parseAndCondition, then
   * comparisons.
   */
  private boolean parseOrCondition(final boolean strict, final boolean nameValuePairSyntax) {

    return parseBinaryOp(new Function<Pair<Boolean, Boolean>, Boolean>() {
                           public Boolean fun(Pair<Boolean, Boolean> args) {
                             return parseAndCondition(args.first, args.second);
                           }
                         }, new Computable<Boolean>() {
                           public Boolean compute() {
                             return getTokenType() == LESSTokenTypes.OR_KEYWORD || getTokenType() == CssElementTypes.CSS_COMMA;
                           }
                         }, strict,
                         nameValuePairSyntax);
  }

  private boolean parseAndCondition(final boolean strict, final boolean nameValuePairSyntax) {
    return parseBinaryOp(new Function<Pair<Boolean, Boolean>, Boolean>() {
                           public Boolean fun(Pair<Boolean, Boolean> args) {
                             return parseComparison(args.first, args.second);
                           }
                         }, new Computable<Boolean>() {
                           public Boolean compute() {
                             return getTokenType() == LESSTokenTypes.AND_KEYWORD;
                           }
                         }, strict, nameValuePairSyntax);
  }

  private boolean parseComparison(boolean strict, boolean nameValuePairSyntax) {
    PsiBuilder.Marker term = createCompositeElement();
    if (!parseTermInner(strict, nameValuePairSyntax)) {
      createErrorElement("Expression expected");
    }
    else if (COMPARE_OPS.contains(getTokenType())) {
      addTokenAndSkipWhitespace();
      if (!parseTermInner(strict, nameValuePairSyntax)) {
        createErrorElement("Expression expected");
      }
    }
    term.done(CssElementTypes.CSS_TERM);
    return true;
  }

  /**
   * True when the token at the scan position lookAhead is an identifier at position 0 or a colon
   * at position 1.
   */
  private boolean checkNamespaceNesting(int lookAhead) {
    IElementType tokenType = getTokenType();
    return lookAhead == 0 && tokenType == CssElementTypes.CSS_IDENT ||
           lookAhead == 1 && tokenType == CssElementTypes.CSS_COLON;
  }

  @Override
  protected boolean isRulesetStart() {
    // Besides the superclass starts, LESS selectors may begin with ">", "+", "&", or the escaped
    // "(~"..."" form.
    return super.isRulesetStart() || (getTokenType() == CssElementTypes.CSS_GT ||
                                      getTokenType() == CssElementTypes.CSS_PLUS ||
                                      getTokenType() == LESSTokenTypes.AMPERSAND) ||

           getTokenType() == CssElementTypes.CSS_LPAREN &&
           myBuilder.lookAhead(1) == CssElementTypes.CSS_TILDA &&
           myBuilder.lookAhead(2) == CssElementTypes.CSS_STRING_TOKEN;
  }

  /**
   * Scans ahead over selector-like tokens without building nodes, always rolls back, and then
   * either calls parseRuleset from the start or returns false. A "#" not right after ":" or any
   * "&" commits at once; so does "." unless the first token is an identifier ending in "filter",
   * which keeps values like "filter: a.b(...)" from reading as a selector.
   */
  private boolean tryToParseRuleset() {
    if (!isRulesetStart()) return false;

    PsiBuilder.Marker position = myBuilder.mark();

    IElementType prevTokenType = null;
    int lookAhead = 0;
    boolean namespaceNesting = true;
    boolean first = true;

  //filter mixin
    String tokenText = getTokenText();
    // Computed once from the first token, before the scan moves on.
    boolean filterProperty = getTokenType() == CssElementTypes.CSS_IDENT && tokenText != null && tokenText.endsWith("filter");

    while (!isDone() && (
          first ||
          getTokenType() == CssElementTypes.CSS_HASH ||
          getTokenType() == CssElementTypes.CSS_IDENT ||
          getTokenType() == CssElementTypes.CSS_PERIOD ||
          getTokenType() == CssElementTypes.CSS_COLON ||
          getTokenType() == CssElementTypes.CSS_COMMA ||
          getTokenType() == CssElementTypes.CSS_GT ||
          getTokenType() == CssElementTypes.CSS_PLUS ||
          getTokenType() == LESSTokenTypes.AMPERSAND ||
          getTokenType() == CssElementTypes.CSS_BAD_CHARACTER ||
          getTokenType() == CssElementTypes.CSS_RBRACKET ||
          getTokenType() == CssElementTypes.CSS_EQ ||
          getTokenType() == CssElementTypes.CSS_ASTERISK ||
          getTokenType() == CssElementTypes.CSS_FUNCTION_TOKEN ||
          getTokenType() == CssElementTypes.CSS_CONTAINS ||
          getTokenType() == CssElementTypes.CSS_STRING_TOKEN
      )) {
      first = false;

      // A function token followed by "(" is skipped through to its ")", as in ":not(.a)"; reaching
      // the end with no ")" rejects the ruleset.
      if (getTokenType() == CssElementTypes.CSS_FUNCTION_TOKEN) {
        advanceAndSkipWhitespace();
        if (getTokenType() == CssElementTypes.CSS_LPAREN) {
          while (!isDone() && getTokenType() != CssElementTypes.CSS_RPAREN) {
            namespaceNesting = namespaceNesting && checkNamespaceNesting(lookAhead);
            lookAhead++;
            advanceAndSkipWhitespace();
          }

          if (getTokenType() == CssElementTypes.CSS_RPAREN) {
            namespaceNesting = namespaceNesting && checkNamespaceNesting(lookAhead);
            prevTokenType = getTokenType();
            lookAhead++;
            advanceAndSkipWhitespace();
            continue;
          }  else {
            position.rollbackTo();
            return false;
          }
        }
      }

      if (getTokenType() == CssElementTypes.CSS_HASH && prevTokenType != CssElementTypes.CSS_COLON) {
        position.rollbackTo();
        return parseRuleset();
      }

      if (getTokenType() == LESSTokenTypes.AMPERSAND || (getTokenType() == CssElementTypes.CSS_PERIOD && !filterProperty)) {
        position.rollbackTo();
        return parseRuleset();
      }

      prevTokenType = getTokenType();
      lookAhead++;
      advanceAndSkipWhitespace();
    }

    // After the scan a ruleset needs "{" or "[" next and a last token other than ":". "a:hover {"
    // ends on "hover" then "{", so it is a ruleset; "color: red;" stops at ";" and returns false.
    // For "(~"a") {" the first token is "(" and the scan stops at "~", so it is accepted.
    if ((getTokenType() != CssElementTypes.CSS_LBRACE && getTokenType() != CssElementTypes.CSS_LBRACKET) || prevTokenType == CssElementTypes.CSS_COLON) {
      if (prevTokenType == CssElementTypes.CSS_LPAREN && getTokenType() == CssElementTypes.CSS_TILDA) {
        position.rollbackTo();
        return parseRuleset();
      }

      position.rollbackTo();
      return false;
    }
    position.rollbackTo();
    return parseRuleset();
  }

  /**
   * After a nested block no ";" is needed; a property or mixin call still requires one.
   */
  protected boolean isSemicolonRequired() {
    return !rulesetSeen;
  }

  @Override
  protected boolean isSimpleSelectorStart() {
    return getTokenType() == LESSTokenTypes.AMPERSAND || super.isSimpleSelectorStart();
  }

  @Override
  protected boolean isIdent(IElementType type) {
    // Tokens in GUARD_KEYWORDS also count as identifiers, so such words can still serve as names
    // in selectors and values.
    return super.isIdent(type) || LESSTokenTypes.GUARD_KEYWORDS.contains(type);
  }

  protected void addIdentOrError() {
    if (isIdent()) {
      addToken();
    }
    else {
      createErrorElement(CssBundle.message("expected", CssBundle.message("an.identifier")));
    }
  }

  /**
   * Consumes exactly one token through addToken.
   */
  private void advanceAndSkipWhitespace() {
    addToken();
  }

  /**
   * Convenience form where the operator test is membership of the current token in a fixed
   * TokenSet.
   */
  private boolean parseBinaryOp(final Function<Pair<Boolean, Boolean>, Boolean> parseOperandFunc,
                                    final TokenSet operandTypes,
                                    final boolean strict,
                                    final boolean nameValuePairSyntax) {
    return parseBinaryOp(parseOperandFunc, new Computable<Boolean>() {
      public Boolean compute() {
        return operandTypes.contains(getTokenType());
      }
    }, strict, nameValuePairSyntax);
  }

  /**
   * Parses operand (operator operand)* into left-nested LESS_OPERATION nodes: after each operator
   * and right operand the marker is closed and precede() opens one enclosing it. "a - b + c" gives
   * OPERATION(OPERATION(a - b) + c). A single operand adds no node, and the leftover marker is
   * always dropped.
   */
  private boolean parseBinaryOp(final Function<Pair<Boolean, Boolean>, Boolean> parseOperandFunc,
                                    final Computable<Boolean> parseOperand,
                                    final boolean strict, final boolean nameValuePairSyntax) {
    PsiBuilder.Marker m = createCompositeElement();

    Boolean operand = parseOperandFunc.fun(Pair.create(strict, nameValuePairSyntax));
    // If the first operand fails, the marker is dropped and false returned with nothing consumed
    // here, so the caller can try another form.
    if (operand == Boolean.FALSE) {
      m.drop();
      return false;
    }

    while (parseOperand.compute()) {
      addTokenAndSkipWhitespace();
      operand = parseOperandFunc.fun(Pair.create(strict, nameValuePairSyntax));
      if (operand == Boolean.FALSE) {
        createErrorElement(CssBundle.message("expected", "operand"));
      }
      m.done(LESSElementTypes.LESS_OPERATION);
      m = m.precede();
    }

    m.drop();
    // Returns the result of the last operand parsed, so "1 +" with no right operand reports false
    // after consuming tokens and leaving an error element.
    return operand;
  }

  protected boolean parseCssString() {
    return parseCssString(true);
  }

  /**
   * The marker is made before the type check, so on a non-string token it is rolled back and
   * nothing is consumed.
   */
  private boolean parseCssString(boolean withInterpolation) {
    PsiBuilder.Marker string = createCompositeElement();
    if (getTokenType() != CssElementTypes.CSS_STRING_TOKEN) {
      string.rollbackTo();
      return false;
    }

    parseInnerString(withInterpolation);
    string.done(CssElementTypes.CSS_STRING);    
    return true;
  }

  /**
   * Consumes the first string token, then keeps adding string tokens and "@{var}" interpolations
   * that directly touch the previous token; whitespace before the current token ends the string.
   */
  private void parseInnerString(boolean withInterpolation) {
    addToken();
    while(!myBuilder.eof() && !CssElementTypes.WHITESPACES.contains(myBuilder.rawLookup(-1))) {
      PsiBuilder.Marker possibleError = myBuilder.mark();
      if (parseNewInterpolation()) {
        // When interpolation is not allowed it is still parsed, but wrapped in an error node so
        // the tree keeps the tokens.
        if (!withInterpolation) {
          possibleError.error("unexpected interpolation");
        } else {
          possibleError.drop();
        }
      } else {
        possibleError.drop();
        if (getTokenType() == CssElementTypes.CSS_STRING_TOKEN) {
          addToken();
        } else {
          // Any other adjacent token ends the string and is left for the caller.
          break;
        }
      }
    }
  }

}
