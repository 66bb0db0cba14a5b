/*
 * Builds a PSI tree for indentation-based Sass syntax by recursive descent over a PsiBuilder token
 * stream, opening markers speculatively and closing them as CSS or Sass element types, or rolling
 * them back when a guess fails. parseRoot hands the whole file to parseRootDeclarationBlock, which
 * repeatedly calls parseSmthInBlock; that tries the style forms (namespaces, property rulesets,
 * declarations, rulesets, @page, keyframes, font-face, extend, media) and then the Sass constructs
 * (variables, mixins, control directives, functions, include, import, content). Nesting comes from
 * comparing getCurrentIndent() with the indent of the owning line, not from braces. Values flow
 * through parseTermList and parseTerm into parseExpression, which hands operator precedence to
 * OperationParserHelper; that helper calls back into parseSimpleExpression and the operator-table
 * getters at the end of the class. The one mutable field, allowImportantInTermList, is raised only
 * while parseVariableValue runs.
 */
package org.jetbrains.plugins.sass.parser;

import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.psi.TokenType;
import com.intellij.psi.css.CssBundle;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.css.impl.parsing.CssParser2;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.sass.psi.SASSElementTypes;
import org.jetbrains.plugins.sass.psi.SASSTokenTypes;

/**
 * Implementing BinaryOperationParser is what lets OperationParserHelper read the operator tables
 * below and call parseSimpleExpression for each operand.
 */
public class SASSParser extends AbstractIndentParser implements BinaryOperationParser {

  /**
   * Resolved once at class load from CssBundle and reused in the pseudo-class error message.
   */
  private static final String IDENTIFIER_MESSAGE = CssBundle.message("an.identifier");

  /**
   * Combinators '+', '>' and '~'. parseSelectorList consumes one before each simple selector, and
   * parseSelector treats '&' followed by one as a complete parent reference.
   */
  private static final TokenSet SELECTORS_HIERARCHY_TOKENS =
    TokenSet.create(SASSTokenTypes.PLUS, SASSTokenTypes.GREATER_THAN, SASSTokenTypes.TILDA);
  /**
   * Both sets are empty, so the expression helper sees no unary operators; NOT appears only as a
   * binary operator in the last priority level.
   */
  private static final TokenSet PREFIX_TOKENS = TokenSet.create();
  private static final TokenSet POSTFIX_TOKENS = TokenSet.create();
  /**
   * Four levels indexed 0 to 3; parseExpression starts the helper at index length - 1 = 3, the
   * AND/OR/NOT level. GREATER_THAN is also a selector combinator, and which meaning applies
   * depends on whether a selector or an expression is being parsed.
   */
  private static final TokenSet[] OPERATOR_PRIORITY = {
    TokenSet.create(SASSTokenTypes.MULTIPLY, SASSTokenTypes.DIVIDE),
    TokenSet.create(SASSTokenTypes.PLUS, SASSTokenTypes.MINUS),
    TokenSet.create(SASSTokenTypes.GE, SASSTokenTypes.GREATER_THAN, SASSTokenTypes.LE, SASSTokenTypes.LESS_THAN,
                    SASSTokenTypes.EQQ, SASSTokenTypes.NEQ),
    TokenSet.create(SASSTokenTypes.AND, SASSTokenTypes.OR, SASSTokenTypes.NOT)
  };
  /**
   * Parallel to OPERATOR_PRIORITY with one entry per level, so the two arrays must keep the same
   * length; every level builds an EXPRESSION node whatever the operator.
   */
  private static final IElementType[] OPERATOR_ELEMENT_TYPES =
    {SASSElementTypes.EXPRESSION, SASSElementTypes.EXPRESSION, SASSElementTypes.EXPRESSION, SASSElementTypes.EXPRESSION};

  /**
   * Set only around parseVariableValue; while true, parseSimpleExpression accepts a CSS_IMPORTANT
   * token as an operand, so "$x: 1px !important" keeps the flag inside the value.
   */
  private boolean allowImportantInTermList = false;

  /**
   * Runs only when the current token starts a line; each ruleset must sit deeper than
   * parentIndent, and true means at least one was parsed. Off a line start it consumes nothing and
   * returns false.
   */
  protected boolean parseRulesetList(int parentIndent) {
    boolean result = false;
    if (isNewLine()) {
      while (parentIndent < getCurrentIndent() && parseRuleset()) {
        result = true;
      }
    }
    return result;
  }

  /**
   * Parses one compound selector: an '&' parent reference or a tag/universal name, then glued
   * suffixes. On failure the marker is rolled back so the caller can try a declaration or another
   * construct instead.
   */
  protected boolean parseSelector() {
    boolean result = false;
    Marker marker = mark();
    // '&' is consumed only when it is clearly a parent reference, e.g. "&:hover" or "& > a".
    if (getTokenType() == SASSTokenTypes.AMPERSAND) {
      // rawLookup sees whitespace tokens, so this matches only a suffix glued directly to '&', as
      // in "&.active" or "&#id".
      if (tokenIn(rawLookup(1), SASSTokenTypes.COLON, CssElementTypes.CSS_PERCENT, CssElementTypes.CSS_PERIOD,
                  CssElementTypes.CSS_HASH)) {
        advance();
        result = true;
      }
      // '&' standing alone before a combinator or whitespace is itself the whole simple selector.
      if (tokenIn(lookAhead(1), SELECTORS_HIERARCHY_TOKENS) ||
          SASSTokenTypes.WHITESPACE_TOKENS.contains(rawLookup(1))) {
        advance();
        result = true;
      }
    }

    if (!result) {
      result = parseTagSimpleSelector();
    }

    // Suffixes are parsed when nothing matched yet or the line continues. '#' and '[' always start
    // one; '.' and '%' only when not followed by whitespace; ':' only when glued on both sides,
    // which separates "a:hover" from the declaration form "color: red".
    if ((!result || !isNewLine()) && (
      currentTokenIn(CssElementTypes.CSS_HASH, CssElementTypes.CSS_LBRACKET) ||
      currentTokenIn(CssElementTypes.CSS_PERIOD, CssElementTypes.CSS_PERCENT) &&
      !SASSTokenTypes.WHITESPACE_TOKENS.contains(rawLookup(1)) ||
      currentTokenIn(CssElementTypes.CSS_COLON) && !tokenIn(rawLookup(-1), SASSTokenTypes.WHITESPACE_TOKENS) &&
      !SASSTokenTypes.WHITESPACE_TOKENS.contains(rawLookup(1))
    )) {
      parseSelectorSuffixList();
      result = true;
    }
    if (result) {
      done(marker, CssElementTypes.CSS_SIMPLE_SELECTOR);
    } else {
      rollbackTo(marker);
    }
    return result;
  }

  /**
   * Handles an optional namespace prefix ("ns|" or "*|") and then an element name or '*'. Returns
   * false without consuming when the name looks like a property followed by ": ".
   */
  private boolean parseTagSimpleSelector() {
    if (currentTokenIn(SASSTokenTypes.MULTIPLY) &&
        rawLookup(1) == CssElementTypes.CSS_PIPE) {
      advance();
      advance();
    } else {
      // A bare "to" or "from" is left for the keyframes selector parser; being next to an
      // interpolation makes it part of a longer name instead.
      if (currentTokenIn(SASSTokenTypes.IDENTIFIER) && rawLookup(-1) != SASSTokenTypes.INTERPOLATION_SUFFIX &&
          rawLookup(1) != SASSTokenTypes.INTERPOLATION_PREFIX &&
               ("to".equals(getTokenText()) || "from".equals(getTokenText()))) {
        return false;
      }
      // Speculative namespace prefix: the name is kept and the '|' consumed only when the pipe
      // follows with no whitespace on the same line, otherwise the marker rewinds to before the
      // name.
      if (currentTokenIn(SASSTokenTypes.IDENTIFIER, SASSTokenTypes.INTERPOLATION_PREFIX)) {
        Marker toReturn = mark();
        parseIdent();
        parseInterpolationAfterIdent();
        if (!isNewLine() && !SASSTokenTypes.WHITESPACE_TOKENS.contains(rawLookup(-1)) &&
            currentTokenIn(CssElementTypes.CSS_PIPE)) {
          toReturn.drop();
          advance();
        }
        else {
          rollbackTo(toReturn);
        }
      }
    }
    if (currentTokenIn(SASSTokenTypes.MULTIPLY)) {
      advance();
      return true;
    }
    else if (currentTokenIn(SASSTokenTypes.IDENTIFIER, SASSTokenTypes.INTERPOLATION_PREFIX)) {
      Marker toReturn = mark();
      parseIdentOrInterpolation();
      parseInterpolationAfterIdent();
      // "color: red" shape (colon then whitespace) means a declaration, so the name is rolled back
      // and no selector is reported.
      if (!isNewLine() && currentTokenIn(CssElementTypes.CSS_COLON) &&
          SASSTokenTypes.WHITESPACE_TOKENS.contains(rawLookup(1))) {
        rollbackTo(toReturn);
        return false;
      }
      toReturn.drop();
      return true;
    }
    return false;
  }

  /**
   * Collects suffixes until whitespace, a new line or end of input, so "a.b#c:hover" yields one
   * suffix list after the tag "a".
   */
  private void parseSelectorSuffixList() {
    Marker selectorSuffixList = mark();
    do {
      // The first matching form wins; when none matches, a BAD_CHARACTER is consumed as an error
      // element before the loop ends, and other tokens are left untouched.
      if (!parsePlaceholderSelector() && !parseClass() && !parseIdSelector() && !parsePseudo() && !parseAttribute()) {
        if (getTokenType() == TokenType.BAD_CHARACTER) {
          Marker element = mark();
          if (element != null) {
            advance();
            element.error(CssBundle.message("expected", "valid token"));
          }
        }
        break;
      }
    }
    while (!currentTokenIn(SASSTokenTypes.WHITESPACE_TOKENS.getTypes()) && !isNewLine() && !eof());
    selectorSuffixList.done(CssElementTypes.CSS_SELECTOR_SUFFIX_LIST);
  }

  /**
   * Once '[' is seen it commits: errors for a missing name or ']' are reported but the
   * CSS_ATTRIBUTE node is still closed and true returned, e.g. "[type=text]" or "[|lang]".
   */
  private boolean parseAttribute() {
    if (currentTokenIn(CssElementTypes.CSS_LBRACKET)) {
      Marker attribute = mark();
      advance();
      if (currentTokenIn(CssElementTypes.CSS_PIPE)) {
        advance();
      }
      if (!parseTagSimpleSelector()) {
        error("identifier expected");
      }
      parseAttributeRSide();

      if (isNewLine() || !currentTokenIn(CssElementTypes.CSS_RBRACKET)) {
        error("']' expected");
      }
      advance();
      attribute.done(CssElementTypes.CSS_ATTRIBUTE);
      return true;
    }
    return false;
  }

  /**
   * Operator plus value is optional; the value may be an identifier or a string, and strings here
   * may contain interpolation.
   */
  private void parseAttributeRSide() {
    if (currentTokenIn(SASSTokenTypes.EQUALS, CssElementTypes.CSS_BEGINS_WITH, CssElementTypes.CSS_ENDS_WITH,
                       CssElementTypes.CSS_CONTAINS, CssElementTypes.CSS_INCLUDES, CssElementTypes.CSS_DASHMATCH)) {
      Marker attributeRSide = mark();
      advance();
      if (currentTokenIn(SASSTokenTypes.IDENTIFIER)) {
        advance();
      }
      else if (!parseString(true)) {
        error(CssBundle.message("expected.a.string.or.an.identifier"));
      }
      attributeRSide.done(CssElementTypes.CSS_ATTRIBUTE_RSIDE);
    }
  }

  /**
   * The check on rawLookup(-1) confirms the token just consumed is the '%' itself with no new line
   * in between, so "%btn" gets its name while a lone '%' yields an empty placeholder node.
   */
  private boolean parsePlaceholderSelector() {
    if (currentTokenIn(CssElementTypes.CSS_PERCENT)) {
      Marker placeholderSelector = mark();
      advance();
      if (!isNewLine() && rawLookup(-1) == CssElementTypes.CSS_PERCENT) {
        parseIdentOrInterpolation();
        parseInterpolationAfterIdent();
      }
      placeholderSelector.done(SASSElementTypes.PLACEHOLDER_SELECTOR);
      return true;
    }
    return false;
  }

  /**
   * Same shape as the placeholder parser: ".item" takes the name and glued interpolations, a lone
   * '.' still becomes a CSS_CLASS node.
   */
  private boolean parseClass() {
    if (currentTokenIn(CssElementTypes.CSS_PERIOD)) {
      Marker cssClass = mark();
      advance();
      if (!isNewLine() && rawLookup(-1) == CssElementTypes.CSS_PERIOD) {
        parseIdentOrInterpolation();
        parseInterpolationAfterIdent();
      }
      cssClass.done(CssElementTypes.CSS_CLASS);
      return true;
    }
    return false;
  }

  /**
   * Only the hash token is consumed here; any identifiers or interpolations glued after it extend
   * the same id selector.
   */
  private boolean parseIdSelector() {
    if (currentTokenIn(CssElementTypes.CSS_HASH)) {
      Marker cssClass = mark();
      advance();
      parseInterpolationAfterIdent();
      cssClass.done(CssElementTypes.CSS_ID_SELECTOR);
      return true;
    }
    return false;
  }

  /**
   * A colon preceded by whitespace is not a pseudo selector, which keeps "a :b" and declarations
   * out. "::" is accepted only before a name CssParser2 knows as a pseudo-element; "::foo" reports
   * the expected list but the node is still built.
   */
  private boolean parsePseudo() {
    if (getTokenType() == SASSTokenTypes.COLON && !tokenIn(rawLookup(-1), SASSTokenTypes.WHITESPACE_TOKENS)) {
      Marker pseudo = mark();
      advance();

      boolean notAnElement = false;
      if (getTokenType() == SASSTokenTypes.COLON) {
        advance();
        if (!CssParser2.isPseudoElement(getTokenText())) {
          notAnElement = true;
        }
      }

      String tokenText = getTokenText();

      // Element versus class is decided by the name alone, so ":before" also becomes
      // CSS_PSEUDO_ELEMENT.
      IElementType type = currentTokenIn(SASSTokenTypes.IDENTIFIER) && CssParser2.isPseudoElement(tokenText)
                          ? CssElementTypes.CSS_PSEUDO_ELEMENT : CssElementTypes.CSS_PSEUDO_CLASS;
      if (notAnElement) {
        error(CssBundle.message("expected", "'first-line' or 'first-letter' or 'before' or 'after'"));
      }

      // A function token, or a name CssParser2 lists as a pseudo-function, goes to the argument
      // parser; otherwise an identifier is required.
      if (currentTokenIn(SASSTokenTypes.FUNCTION_TOKEN) || CssParser2.isPseudoFunction(tokenText)) {
        parsePseudoFunction();
      }
      else {
        expect(SASSTokenTypes.IDENTIFIER, CssBundle.message("expected", IDENTIFIER_MESSAGE));
      }

      pseudo.done(type);
      return true;
    }
    return false;
  }

  private boolean parseImport() {
    if (getTokenType() == SASSTokenTypes.IMPORT) {
      Marker marker = mark();
      advance();
      if (!parseUri() && !parseString(false)) {
       error("Url or string expected");
      }

      while (!isNewLine() && getTokenType() == CssElementTypes.CSS_COMMA) {
        advance();
        if (!parseUri() && !parseString(false)) {
          error("Url or string expected");
          break;
        }
      }

      if (!isNewLine()) {
        parseMediumList();
      }
      done(marker, CssElementTypes.CSS_IMPORT);
      return true;
    }
    return false;
  }

  /**
   * The CSS_MEDIUM_LIST node is closed even when the first query fails, so callers get an empty
   * list rather than nothing.
   */
  private void parseMediumList() {
    Marker mediumListMarker = mark();
    parseMediaQuery();
    while (!isNewLine() && getTokenType() == CssElementTypes.CSS_COMMA) {
      advance();
      if (isNewLine() || !parseMediaQuery()) {
        error("media query expected");
        break;
      }
    }
    done(mediumListMarker, CssElementTypes.CSS_MEDIUM_LIST);
  }

  /**
   * Two shapes: optional not/only, a media type and an optional "and" expression list ("screen and
   * (max-width: 10px)"), or an expression list alone. A failure after "and" drops the marker and
   * returns false, but the consumed tokens stay consumed.
   */
  private boolean parseMediaQuery() {
    Marker mediaQuery = mark();

    if (currentTokenIn(SASSTokenTypes.NOT, SASSTokenTypes.ONLY)) {
      advance();
    }

    if (!isNewLine() && parseIdentOrInterpolation()) {
      parseInterpolationAfterIdent();
      if (!isNewLine() && currentTokenIn(SASSTokenTypes.AND)) {
        advance();
        if (isNewLine() || !parseMediaExpressionList()) {
          mediaQuery.drop();
          error("expression list expected");
          return false;
        }
      }
      mediaQuery.done(CssElementTypes.CSS_MEDIA_QUERY);
      return true;
    }
    else if (!isNewLine() && parseMediaExpressionList()) {
      mediaQuery.done(CssElementTypes.CSS_MEDIA_QUERY);
      return true;
    }
    else {
      mediaQuery.drop();
      return false;
    }
  }

  /**
   * Expressions are joined by "and" on one line; a bad one after "and" is reported yet the list
   * still succeeds, because success depends only on the first expression.
   */
  private boolean parseMediaExpressionList() {
    Marker expressionList = mark();
    if (parseMediaExpression()) {
      while (!isNewLine() && currentTokenIn(SASSTokenTypes.AND)) {
        advance();
        if (isNewLine() || !parseMediaExpression()) {
          error("media expression expected");
        }
      }
      expressionList.done(CssElementTypes.CSS_MEDIA_EXPRESSION_LIST);
      return true;
    }
    else {
      expressionList.drop();
      return false;
    }
  }

  /**
   * Parses "(feature[: value])": for "(max-width: 10px)" the expression takes max-width and the
   * term list takes 10px.
   */
  private boolean parseMediaExpression() {
    if (getTokenType() == CssElementTypes.CSS_LPAREN) {
      Marker mediaExpression = mark();
      expect(CssElementTypes.CSS_LPAREN, "'('");
      if (parseExpression()) {
        if (getTokenType() == CssElementTypes.CSS_COLON) {
          advance();
          parseTermList();
        }
        expect(CssElementTypes.CSS_RPAREN, "')");
        mediaExpression.done(CssElementTypes.CSS_MEDIA_EXPRESSION);
        return true;
      }
      else {
        mediaExpression.drop();
        return false;
      }
    }
    return false;
  }

  private boolean parseKeyframes() {
    if (getTokenType() != CssElementTypes.CSS_KEYFRAMES_SYM) {
      return false;
    }

    final int parentIndent = getCurrentIndent();
    Marker keyframes = mark();
    advance();

    if (!isNewLine() && parseIdentOrInterpolation()) {
      parseInterpolationAfterIdent();
    }
    else {
      errorUntilEol("keyframes name expected");
    }

    if (parentIndent >= getCurrentIndent()) {
      error("keyframes block expected");
    }

    while (parentIndent < getCurrentIndent() && (parseKeyframesRuleset(parentIndent) || parseSassConstructionsDeclarations())) { }
    keyframes.done(CssElementTypes.CSS_KEYFRAMES_RULE);
    return true;
  }

  /**
   * A frame must begin a line, be deeper than parentIndent and start with a keyframe selector
   * list; anything left on the selector's line is an error, otherwise a declaration block follows
   * indented past the frame's own indent.
   */
  private boolean parseKeyframesRuleset(int parentIndent) {
    final Marker ruleset = mark();
    final int rulesetIndent = getCurrentIndent();

    if (eof() || !isNewLine() || rulesetIndent <= parentIndent || !parseKeyframesSelectorList()) {
      ruleset.drop();
      return false;
    }
    else {
      if (eof() || !isNewLine()) {
        errorUntilEol("unexpected token");
      }
      else {
        parseDeclarationBlock(rulesetIndent);
      }
      ruleset.done(CssElementTypes.CSS_RULESET);
      return true;
    }
  }

  /**
   * Comma-separated, e.g. "0%, 50%"; success depends only on the first selector, later bad ones
   * are reported and end the loop.
   */
  private boolean parseKeyframesSelectorList() {
    final Marker selectorList = mark();
    final boolean result = parseKeyframesSelector();
    while (!eof() && !isNewLine() && getTokenType() == CssElementTypes.CSS_COMMA) {
      advance();
      if (eof() || parseKeyframesSelector()) continue;
      error(CssBundle.message("expected", "keyframes selector"));
      break;
    }
    if (result) {
      selectorList.done(CssElementTypes.CSS_SELECTOR_LIST);
      return true;
    }
    else {
      selectorList.drop();
      return false;
    }

  }

  /**
   * Accepts a number with a required '%' ("50%") or a name such as from/to with glued
   * interpolation. The inner marker is completed before the outer one because PsiBuilder markers
   * must close innermost first.
   */
  private boolean parseKeyframesSelector() {
    final Marker selector = mark();
    final Marker simpleSelector = mark();
    if (getTokenType() == SASSTokenTypes.NUMBER) {
      advance();
      expect(CssElementTypes.CSS_PERCENT, "'%'");
    }
    else if (parseIdent()) {
      parseInterpolationAfterIdent();
    }
    else {
      simpleSelector.drop();
      selector.drop();
      return false;
    }

    simpleSelector.done(CssElementTypes.CSS_KEYFRAMES_SELECTOR);
    selector.done(CssElementTypes.CSS_SELECTOR);
    return true;
  }

  private boolean parseRulesetMedia() {
    if (getTokenType() != CssElementTypes.CSS_MEDIA_SYM) {
      return false;
    }
    int indent = getCurrentIndent();
    Marker media = mark();
    advance();
    parseMediumList();
    parseDeclarationBlock(indent);
    media.done(CssElementTypes.CSS_MEDIA);
    return true;
  }

  /**
   * Parses "url(expression)"; a missing parenthesis is reported by expect while the CSS_URI node
   * is still closed and true returned.
   */
  private boolean parseUri() {
    if(getTokenType() == CssElementTypes.CSS_URI_START) {
      Marker uriMarker = mark();
      advance();
      expect(CssElementTypes.CSS_LPAREN);
      parseExpression();
      expect(CssElementTypes.CSS_RPAREN);
      done(uriMarker, CssElementTypes.CSS_URI);
      return true;
    }
    return false;
  }

  /**
   * Glued pieces join one STRING node: for "foo#{$x}bar" written without spaces the string,
   * interpolation and string tokens all land inside it. Whitespace before the current token ends
   * the run. With withInterpolation false, each interpolation is marked "unexpected
   * interpolation".
   */
  private boolean parseString(boolean withInterpolation) {
    if(currentTokenIn(SASSTokenTypes.STRING)) {
      Marker stringMarker = mark();
      advance();
      while (!eof() && !isNewLine() && !SASSTokenTypes.WHITESPACE_TOKENS.contains(rawLookup(-1))) {
        Marker possibleError = mark();
        if (parseInterpolation()) {
          if (!withInterpolation) {
            possibleError.error("unexpected interpolation");
          } else {
            possibleError.drop();
          }
        } else {
          possibleError.drop();
          if (currentTokenIn(SASSTokenTypes.STRING)) {
            advance();
          } else {
            break;
          }
        }
      }
      done(stringMarker, SASSElementTypes.STRING);
      return true;
    }
    return false;
  }

  /**
   * Parses "#{...}" with a non-strict term list stopping at '}'. A bad body skips to '}' or the
   * line end as "Invalid term"; whitespace right before '}' is an error; without '}' on the line
   * the rest becomes "unclosed interpolation". Any prefix yields true.
   */
  private boolean parseInterpolation() {
    if(currentTokenIn(SASSTokenTypes.INTERPOLATION_PREFIX)) {
      Marker interpolation = mark();
      advance();
      Marker possibleError = mark();
      if (!parseTermList(false, SASSTokenTypes.INTERPOLATION_SUFFIX)) {
        advanceUntil(TokenSet.create(SASSTokenTypes.INTERPOLATION_SUFFIX));
        possibleError.error("Invalid term");
      } else {
        possibleError.drop();
      }

      if (!isNewLine() && currentTokenIn(SASSTokenTypes.INTERPOLATION_SUFFIX)) {
        if (CssElementTypes.WHITESPACES.contains(rawLookup(-1))) {
          error("unexpected whitespace");
        }
        advance();
        interpolation.done(SASSElementTypes.INTERPOLATION);
      } else {
        interpolation.done(SASSElementTypes.INTERPOLATION);
        errorUntilEol("unclosed interpolation");
      }
      return true;
    }
    return false;
  }

  /**
   * Tries a url(...) form first and falls back to a general expression, so identifiers, strings
   * and numbers all arrive through parseExpression.
   */
  private boolean parseUriStringOrIdentifier() {
    if (parseUri()) {
      return true;
    }
    if (parseExpression()) {
      return true;
    }
    return false;
  }

  /**
   * A selector is a run of simple selectors with optional combinators at this indent, ending when
   * one finishes a line; commas start further selectors. For "a > b, .c" this builds SELECTOR(a >
   * b) and SELECTOR(.c) inside one SELECTOR_LIST. The result reflects only the first selector, and
   * on success the line must end.
   */
  protected boolean parseSelectorList(final int indent) {
    boolean result = false;
    Marker selectorListMarker = mark();

    Marker selectorMarker = mark();
    boolean newLine = false;
    while (getCurrentIndent() == indent && !newLine) {
      if (currentTokenIn(SELECTORS_HIERARCHY_TOKENS)) {
        advance();
      }
      if (!parseSelector()) {
        break;
      }

      newLine = isNewLine();
      result = true;
    }

    if (result) {
      done(selectorMarker, SASSElementTypes.SELECTOR);
    }
    else {
      drop(selectorMarker);
    }

    // newLine carries over from the previous selector, so once a selector has ended a line, no
    // more simple selectors are read and a further comma reports "Selector expected".
    while (getTokenType() == CssElementTypes.CSS_COMMA) {
      advance();
      selectorMarker = mark();
      boolean parsed = false;
      while (getCurrentIndent() == indent && !newLine) {
        if (currentTokenIn(SELECTORS_HIERARCHY_TOKENS)) {
          advance();
        }
        if (!parseSelector()) {
          break;
        }

        newLine = isNewLine();
        parsed = true;
      }
      if (parsed) {
        done(selectorMarker, SASSElementTypes.SELECTOR);
      }
      else {
        error("Selector expected");
        drop(selectorMarker);
      }
    }

    if (result) {
      done(selectorListMarker, SASSElementTypes.SELECTOR_LIST);
      expectEolOrEof();
    }
    else {
      drop(selectorListMarker);
    }
    return result;
  }

  /**
   * Handles nested properties such as "font: 12px" followed by deeper "weight: bold", or "font:"
   * with only nested lines. A declaration with a value but no deeper line is rolled back entirely,
   * so parseDeclaration(true) in parseStyleDeclarations later parses it as a plain DECLARATION.
   */
  protected boolean parsePropertyRuleset() {
    final Marker rulesetMarker = mark();

    final int indent = getCurrentIndent();
    boolean parsedWithValue = parseDeclaration(true);

    if ((parsedWithValue && indent < getCurrentIndent()) || (!parsedWithValue && parseDeclaration(false))) {
      final Marker block = mark();
      while (!eof() && indent < getCurrentIndent()) {
        // The first advance guarantees progress, because advanceUntilEol does not move when the
        // current token already starts a line.
        if(!parsePropertyRuleset() && !parseDeclaration(true)) {
          final Marker errorMarker = mark();
          advance();
          if(!isNewLine()) {
            advanceUntilEol();
          }
          errorMarker.error("only properties may be nested beneath properties");
        }
      }
      done(block, SASSElementTypes.DECLARATION_BLOCK);
      done(rulesetMarker, SASSElementTypes.PROPERTY_RULESET);
      return true;
    }
    else {
      rulesetMarker.rollbackTo();
      return false;
    }
  }

  /**
   * The selector list's indent is also the parent indent for the block, so the body must be
   * indented deeper than the selector line.
   */
  private boolean parseRuleset() {
    final Marker rulesetMarker = mark();
    final int indent = getCurrentIndent();

    if (parseSelectorList(indent)) {
      parseDeclarationBlock(indent);
      done(rulesetMarker, SASSElementTypes.RULESET);
      return true;
    }
    else {
      drop(rulesetMarker);
      return false;
    }
  }

  /**
   * "$x: value [!default]": the colon gets no node of its own, the value may carry !important, and
   * !default is consumed after the value because isTermListFinished stops the term list on it. The
   * line must end afterwards.
   */
  private boolean parseVariableDeclaration() {
      if (currentTokenIn(SASSTokenTypes.VARIABLE) && lookAhead(1) == SASSTokenTypes.COLON) {
        Marker variableDeclaration = mark();
        Marker variableNameMarker = mark();
        advance();
        done(variableNameMarker, SASSElementTypes.VARIABLE);
        advance();
        if (!parseVariableValue(true)) {
          error("variable value expected");
        }
        if (currentTokenIn(SASSTokenTypes.DEFAULT)) {
          advance();
        }
        done(variableDeclaration, SASSElementTypes.VARIABLE_DECLARATION);
        expectEolOrEof();
      return true;
    }
    return false;
  }

  private boolean parseVariableDeclarationWithoutValue() {
    if (currentTokenIn(SASSTokenTypes.VARIABLE)) {
      Marker variableDeclaration = mark();
      Marker variableNameMarker = mark();
      advance();
      done(variableNameMarker, SASSElementTypes.VARIABLE);
      done(variableDeclaration, SASSElementTypes.VARIABLE_DECLARATION);
      return true;
    }
    return false;
  }

  /**
   * The flag is reset to false on return rather than to its earlier value.
   */
  private boolean parseVariableValue(boolean strict, final IElementType... stopElements) {
    allowImportantInTermList = true;
    boolean result = parseTermList(strict, stopElements);
    allowImportantInTermList = false;
    return result;
  }

  /**
   * Defaults to strict mode, where unparsable terms are reported and skipped instead of rolling
   * back.
   */
  private boolean parseTermList(final IElementType... stopElements) {
    return parseTermList(true, stopElements);
  }

  /**
   * Defaults rollbackOnError to true, which only matters when strict is false.
   */
  private boolean parseTermList(final boolean strict, final IElementType... stopElements) {
    return parseTermList(strict, true, stopElements);
  }

  /**
   * The first term is required; after it, on the same line, commas and slashes are separators
   * unless listed in stopElements, so "$a, $b" with a COMMA stop ends at the comma. On a failed
   * term: a stop or finish token ends the list; strict reports and skips; non-strict with rollback
   * undoes everything and returns false; otherwise the rest of the line is skipped silently. "1px
   * solid red" gives three CSS_TERMs.
   */
  private boolean parseTermList(final boolean strict, final boolean rollbackOnError, final IElementType... stopElements) {
    Marker termListMarker = mark();
    boolean result = parseTerm();
    if (result) {
      while (!isNewLine()) {
        if (currentTokenIn(CssElementTypes.CSS_COMMA, CssElementTypes.CSS_SLASH) && !currentTokenIn(stopElements)) {
          advance();
        } else {
          if (!parseTerm()) {
            if (currentTokenIn(stopElements) || isTermListFinished()) {
              break;
            }
            if (strict) {
              error("unexpected term");
              while (!currentTokenIn(stopElements) && !isTermListFinished()) {
                advance();
              }
            } else if (rollbackOnError) {
              rollbackTo(termListMarker);
              return false;
            } else {
              advanceUntilEol();
            }
            break;
          }
        }
      }
      done(termListMarker, SASSElementTypes.TERM_LIST);
      return result;
    }

    drop(termListMarker);
    return result;
  }

  /**
   * Arguments of a pseudo-function, e.g. the ".a, #b" in ":not(.a, #b)". Unlike parseTermList this
   * loop does not check for a new line; it ends at the first failed term, and any tokens left
   * before a finish token are reported and skipped.
   */
  protected boolean parsePseudoTermList() {
    Marker propertyValueMarker = mark();
    boolean result = parsePseudoTerm();
    if (result) {
      while (true) {
        if (currentTokenIn(CssElementTypes.CSS_COMMA, CssElementTypes.CSS_SLASH)) {
          advance();
        }
        else if (!parsePseudoTerm()) {
          break;
        }
      }

      if (!isTermListFinished()) {
        error("unexpected term");
        while (!isTermListFinished()) {
          advance();
        }
      }
      done(propertyValueMarker, SASSElementTypes.TERM_LIST);
      return result;
    }

    drop(propertyValueMarker);
    return result;
  }

  /**
   * If the line ends before ')', the FUNCTION_INVOCATION node is still closed but false is
   * returned.
   */
  protected boolean parsePseudoFunction() {
    if(getTokenType() == SASSTokenTypes.FUNCTION_TOKEN && lookAhead(1) == CssElementTypes.CSS_LPAREN) {
      Marker functionInvocationMarker = mark();
      advance();
      expect(CssElementTypes.CSS_LPAREN, "'(' expected");

      if(isNewLine()) {
        error("')' expected");
        done(functionInvocationMarker, SASSElementTypes.FUNCTION_INVOCATION);
        return false;
      }

      parsePseudoTermList();

      if(isNewLine()) {
        error("')' expected");
        done(functionInvocationMarker, SASSElementTypes.FUNCTION_INVOCATION);
        return false;
      }

      expect(CssElementTypes.CSS_RPAREN, "')' expected");
      done(functionInvocationMarker, SASSElementTypes.FUNCTION_INVOCATION);
      return true;
    }
    return false;
  }

  /**
   * The name text is captured before advancing. "alpha(opacity=50)" is parsed as "opacity", '=',
   * term list; every other call rewinds to before '(' so parseParameterList consumes the
   * parenthesis itself.
   */
  protected boolean parseFunction() {
    if(getTokenType() == SASSTokenTypes.FUNCTION_TOKEN && lookAhead(1) == CssElementTypes.CSS_LPAREN) {
      Marker functionInvocationMarker = mark();
      String functionName = getTokenText();
      advance();

      Marker beforeParenthesis = mark();
      expect(CssElementTypes.CSS_LPAREN, "'(' expected");

      if ("alpha".equals(functionName) &&
        "opacity".equals(getTokenText())) {
        advance();
        expect(SASSTokenTypes.EQUALS, "'=' expected");
        parseTermList();
        expect(CssElementTypes.CSS_RPAREN, "')' expected");
        beforeParenthesis.drop();
      }
      else {
        rollbackTo(beforeParenthesis);
        if (!parseParameterList()) {
          error("'(' expected");
          if (isNewLine()) {
             error("')' expected");
            done(functionInvocationMarker, SASSElementTypes.FUNCTION_INVOCATION);
            return false;
          }
        }
      }

      done(functionInvocationMarker, SASSElementTypes.FUNCTION_INVOCATION);
      return true;
    }
    return false;
  }

  protected boolean parseInclude() {
    if(getTokenType() == SASSTokenTypes.INCLUDE) {
      final int includeIndent = getCurrentIndent();

      Marker possibleRuleset = mark();
      Marker marker = mark();
      advance();

      if (currentTokenIn(SASSTokenTypes.IDENTIFIER, SASSTokenTypes.FUNCTION_TOKEN)) {
        advance();
        parseParameterList();
      } else {
        error("Mixin name expected");
      }
      done(marker, SASSElementTypes.INCLUDE);
      expectEolOrEof();

      // Parse mixin content block
      if (getCurrentIndent() > includeIndent) {
        Marker declarationBlockMarker = mark();
        while (!eof() && getCurrentIndent() > includeIndent) {
          final Marker toRollback = mark();
          // A failed parseSmthInBlock is rolled back, undoing its one-token error, so a keyframe
          // frame can be tried; only when both fail is a token consumed as "Unexpected token",
          // which keeps the loop advancing.
          if (!parseSmthInBlock(includeIndent)) {
            rollbackTo(toRollback);
            if (!parseKeyframesRuleset(includeIndent)) {
              final Marker errorMarker = mark();
              advance();
              errorMarker.error("Unexpected token");
            }
          } else {
            drop(toRollback);
          }
        }
        done(declarationBlockMarker, SASSElementTypes.DECLARATION_BLOCK);
        possibleRuleset.done(CssElementTypes.CSS_RULESET);
      } else {
        possibleRuleset.drop();
      }
      return true;
    }
    return false;
  }

  /**
   * Parses "name: value". A leading ":" glued to the name (":color red") skips the
   * colon-after-name rule; a leading '*' is consumed. Names ending in "filter" without
   * interpolation take their value with strict and rollbackOnError both false, so an unparsable
   * tail is skipped to the line end without an error. requirePropertyValue false lets "font:" end
   * its line for parsePropertyRuleset.
   */
  private boolean parseDeclaration(final boolean requirePropertyValue) {
    Marker declarationMarker = mark();
    boolean colonWasBefore = false;
    if (currentTokenIn(SASSTokenTypes.COLON) && !SASSTokenTypes.WHITESPACE_TOKENS.contains(rawLookup(1))) {
      advance();
      colonWasBefore = true;
    }
    if (currentTokenIn(SASSTokenTypes.MULTIPLY)) {
      advance();
    }
    boolean filterProperty = getTokenType() == CssElementTypes.CSS_IDENT && getTokenText().endsWith("filter");
    if (parseIdentOrInterpolation()) {
      if (parseInterpolationAfterIdent()) {
        filterProperty = false;
      }
      if (!colonWasBefore) {
        // Without a leading colon, the name must be followed on the same line by a colon with
        // whitespace after it; "a:hover" fails here and is left for the selector parser.
        if (isNewLine() || !currentTokenIn(SASSTokenTypes.COLON) ||
            !SASSTokenTypes.WHITESPACE_TOKENS.contains(rawLookup(1))) {
          rollbackTo(declarationMarker);
          return false;
        }
        else {
          advance();
        }
      }
      // When a value is required it must start on this line; at end of input no value is attempted
      // in either mode.
      if ((!requirePropertyValue || !isNewLine()) && !eof()) {
        if (filterProperty) {
          parseTermList(false, false);
        }
        else if (parseTermList()) {
          // Only !important may follow a normal value on the same line; anything else is reported
          // through expect as "unexpected term".
          if (!isNewLine() && !eof()) {
            expect(SASSTokenTypes.IMPORTANT, "unexpected term");
          }
        }
        else if (requirePropertyValue)  {
          Marker termListMarker = mark();
          error("value expected");
          while(!isTermListFinished()) {
            advance();
          }
          done(termListMarker, SASSElementTypes.TERM_LIST);
        }
        done(declarationMarker, SASSElementTypes.DECLARATION);
        expectEolOrEof();
        return true;
      }
      error(CssBundle.message("expected", "property value"));
    }
    rollbackTo(declarationMarker);
    return false;
  }

  /**
   * These tokens end a term list without error; parseDeclaration and parseVariableDeclaration rely
   * on IMPORTANT and DEFAULT stopping it so they can consume those tokens themselves.
   */
  private boolean isTermListFinished() {
    return isNewLine() || eof() || currentTokenIn(SASSTokenTypes.COMMENTS) ||
           currentTokenIn(CssElementTypes.CSS_RBRACE, CssElementTypes.CSS_RPAREN, SASSTokenTypes.IMPORTANT,
                          CssElementTypes.CSS_RBRACKET, SASSTokenTypes.DEFAULT);
  }

  private void parseFunctionBody(int parentIndent) {
    if (parentIndent >= getCurrentIndent()) {
      error("function body expected");
      if (!isPrevLineIsEmpty()) {
        parseFunctionBody(parentIndent - 1);
      }
      return;
    }

    Marker functionBody = mark();
    while (!eof() && getCurrentIndent() > parentIndent) {
      if (parseVariableDeclaration() || parseControlDirectives(false) || parseReturnStatement()) {
        continue;
      }
      else {
        Marker errorMarker = mark();
        advance();
        advanceUntilEol();
        errorMarker.error("functions can only contain variable declarations and control directives");
      }
    }
    functionBody.done(SASSElementTypes.FUNCTION_BODY);
  }

  /**
   * Same recovery as function bodies: without a deeper line the block is parsed with parentIndent
   * - 1, taking in lines at the parent's own indent unless a blank line separates them. The
   * DECLARATION_BLOCK node is closed even when empty.
   */
  private void parseDeclarationBlock(int parentIndent) {
    if (parentIndent >= getCurrentIndent()) {
      error("declaration block expected");
    }

    Marker declarationBlockMarker = mark();
    if (parentIndent < getCurrentIndent()) {
      parseRootDeclarationBlock(parentIndent);
    }
    else if (!isPrevLineIsEmpty()) {
      parseRootDeclarationBlock(parentIndent - 1);
    }
    done(declarationBlockMarker, SASSElementTypes.DECLARATION_BLOCK);
  }

  /**
   * Each round tries parseSmthInBlock, then a keyframe frame, rolling back each failure. The final
   * parseSmthInBlock repeats the first attempt but keeps its one-token error, which guarantees
   * progress. parseRoot passes -1 so every line of the file belongs to this loop.
   */
  private void parseRootDeclarationBlock(final int parentIndent) {
    while (!eof() && getCurrentIndent() > parentIndent) {
      Marker toRollback = mark();
      if (!parseSmthInBlock(parentIndent)) {
        rollbackTo(toRollback);
        toRollback = mark();
        if (!parseKeyframesRuleset(parentIndent)) {
          rollbackTo(toRollback);
          parseSmthInBlock(parentIndent);
        }
      }
      else {
        toRollback.drop();
      }
    }
  }

  /**
   * When nothing matches, a leading variable (one with no ": value") is consumed and reported,
   * otherwise one token is consumed as an error; false is returned in both cases, which is how
   * callers detect the error path.
   */
  private boolean parseSmthInBlock(int parentIndent) {
    if(!parseStyleDeclarations(parentIndent) && !parseSassConstructionsDeclarations()) {
      if(parseVariable()) {
        error("Unexpected variable");
      } else {
        Marker errorMarker = mark();
        advance();
        errorMarker.error("Unexpected token");
      }
      return false;
    }
    return true;
  }

  /**
   * Each alternative checks its own leading token first, so order matters only for overlap;
   * parseMixin also accepts an EQUALS token as the mixin keyword.
   */
  private boolean parseSassConstructionsDeclarations() {
    return parseVariableDeclaration() ||
           parseMixin() ||
           parseControlDirectives(true) ||
           parseFunctionDeclaration() ||
           parseInclude() ||
           parseImport() ||
           parseContent();
  }

  /**
   * Property rulesets come before plain declarations because they roll back when no nested lines
   * follow; rulesets start only at a line start, and the namespace list must also begin one.
   */
  private boolean parseStyleDeclarations(int parentIndent) {
    return parseNamespaceList(parentIndent) ||
           parsePropertyRuleset() ||
           parseDeclaration(true) ||
           parseRulesetList(parentIndent) ||
           parsePage() || parseKeyframes() || parseFontFace() || parseExtend() ||
           parseRulesetMedia();
  }

  /**
   * The value is optional and the rest of the line is not checked here.
   */
  private boolean parseReturnStatement() {
    if (getTokenType() == SASSTokenTypes.RETURN) {
      Marker returnStatement = mark();
      advance();
      parseVariableValue(true);
      returnStatement.done(SASSElementTypes.RETURN_STATEMENT);
      return true;
    }
    return false;
  }

  private boolean parseContent() {
    if (getTokenType() == SASSTokenTypes.CONTENT) {
      Marker atRule = mark();
      advance();
      atRule.done(SASSElementTypes.CONTENT_STATEMENT);
      expectEolOrEof();
      return true;
    }
    return false;
  }

  private boolean parseNamespaceList(int parentIndent) {
    Marker importList = mark();
    boolean result = false;
    if (isNewLine()) {
      while (parentIndent < getCurrentIndent() && parseNamespace()) {
        result = true;
      }
    }
    if (result) {
      importList.done(CssElementTypes.CSS_NAMESPACE_LIST);
    }
    else {
      importList.drop();
    }
    return result;
  }

  /**
   * Optional prefix identifier, then a URL or any expression.
   */
  private boolean parseNamespace() {
    if(isNewLine() && getTokenType() == CssElementTypes.CSS_NAMESPACE_SYM) {
      Marker namespace = mark();
      advance();
      parseIdent();
      if (!parseUriStringOrIdentifier()) {
        error("Url or string expected");
      }
      namespace.done(CssElementTypes.CSS_NAMESPACE);
      return true;
    }
    return false;
  }

  private boolean parseFontFace() {
    if (getTokenType() == CssElementTypes.CSS_FONTFACE_SYM) {
      final int indent = getCurrentIndent();
      Marker fontFace = mark();
      advance();
      expectEolOrEof();
      parseDeclarationBlock(indent);
      fontFace.done(CssElementTypes.CSS_FONTFACE);
      return true;
    }
    return false;
  }

  private boolean parsePage() {
    if (getTokenType() == CssElementTypes.CSS_PAGE_SYM) {
      final int indent = getCurrentIndent();
      final Marker page = mark();
      advance();
      if (parseIdentOrInterpolation()) {
        parseInterpolationAfterIdent();
      }
      parsePseudoPage();
      expectEolOrEof();
      parseDeclarationBlock(indent);
      page.done(CssElementTypes.CSS_PAGE);
      return true;
    }
    return false;
  }

  /**
   * Whatever follows the colon is consumed; a name CssParser2 does not list as a pseudo-page
   * becomes an "Invalid pseudo-page" error inside the CSS_PSEUDO_PAGE node.
   */
  private void parsePseudoPage() {
    if (getTokenType() != SASSTokenTypes.COLON) return;
    final Marker pseudoPage = mark();
    advance();
    if (CssParser2.isPseudoPageElement(getTokenText())) {
      advance();
    }
    else {
      final Marker error = mark();
      advance();
      error.error("Invalid pseudo-page");
    }
    pseudoPage.done(CssElementTypes.CSS_PSEUDO_PAGE);
  }

  private boolean parseExtend() {
    if(getTokenType() == SASSTokenTypes.EXTEND_TOKEN) {
      Marker marker = mark();
      advance();

      if (!parseSelectorList(getCurrentIndent())) {
        error("Selector expected");
      }

      done(marker, SASSElementTypes.EXTEND);
      expectEolOrEof();
      return true;
    }
    return false;
  }

  /**
   * Declaration-side arguments such as "($a, $b: 10px)"; each must start with a variable, and a
   * bad one is skipped to the next comma or ')' as an error. A present '(' always yields true.
   */
  private boolean parseArgumentList() {
    if (getTokenType() == CssElementTypes.CSS_LPAREN) {
      advance();
      if (getTokenType() != CssElementTypes.CSS_RPAREN) {
        if (!parseArgument()) {
          Marker argumentError = mark();
          advanceUntil(TokenSet.create(CssElementTypes.CSS_COMMA, CssElementTypes.CSS_RPAREN));
          argumentError.error("invalid argument");
        }
        while (getTokenType() == CssElementTypes.CSS_COMMA) {
          advance();
          if (!parseArgument()) {
            Marker argumentError = mark();
            advanceUntil(TokenSet.create(CssElementTypes.CSS_COMMA, CssElementTypes.CSS_RPAREN));
            argumentError.error("invalid argument");
          }
        }
      }
      expect(CssElementTypes.CSS_RPAREN);
      return true;
    }
    return false;
  }

  /**
   * A default value stops at the comma so the next argument is not swallowed; "$args..." is
   * accepted through parseThreeDots.
   */
  private boolean parseArgument() {
    Marker declaration = mark();
    if (parseVariable()) {
      parseThreeDots();
      if (currentTokenIn(SASSTokenTypes.COLON)) {
        advance();
        if (!parseVariableValue(true, CssElementTypes.CSS_COMMA)) {
          error("variable value expected");
        }
      }
      done(declaration, SASSElementTypes.VARIABLE_DECLARATION);
      return true;
    }
    else {
      drop(declaration);
    }
    return false;
  }

  private boolean parseParameterList() {
    if (getTokenType() == CssElementTypes.CSS_LPAREN) {
      advance();
      if (getTokenType() != CssElementTypes.CSS_RPAREN) {
        Marker termListMarker = mark();
        if (!parseParameter()) {
          Marker argumentError = mark();
          advanceUntil(TokenSet.create(CssElementTypes.CSS_COMMA, CssElementTypes.CSS_RPAREN));
          argumentError.error("invalid parameter");
        }
        while (getTokenType() == CssElementTypes.CSS_COMMA) {
          advance();
          if (!parseParameter()) {
            Marker argumentError = mark();
            advanceUntil(TokenSet.create(CssElementTypes.CSS_COMMA, CssElementTypes.CSS_RPAREN));
            argumentError.error("invalid parameter");
          }
        }
        done(termListMarker, SASSElementTypes.TERM_LIST);
      }
      expect(CssElementTypes.CSS_RPAREN);
      return true;
    }
    return false;
  }

  /**
   * Three forms: "$x: value" becomes VARIABLE_DECLARATION, "$list..." (a period glued to the
   * variable) becomes a CSS_TERM, anything else a comma-bounded value list that rolls back and
   * returns false if unparsable.
   */
  private boolean parseParameter() {
    if (getTokenType() == SASSTokenTypes.VARIABLE && lookAhead(1) == SASSTokenTypes.COLON) {
      Marker declarationMarker = mark();
      parseVariable();
      parseThreeDots();

      if (currentTokenIn(SASSTokenTypes.COLON)) {
        advance();
        parseVariableValue(true, CssElementTypes.CSS_COMMA);
      }
      done(declarationMarker, SASSElementTypes.VARIABLE_DECLARATION);
      return true;
    }
    else if (getTokenType() == SASSTokenTypes.VARIABLE && rawLookup(1) == CssElementTypes.CSS_PERIOD) {
      Marker term = mark();
      parseVariable();
      parseThreeDots();
      term.done(CssElementTypes.CSS_TERM);
      return true;
    }
    return parseVariableValue(false, CssElementTypes.CSS_COMMA);
  }

  private boolean parseMixin() {
    if(currentTokenIn(SASSTokenTypes.MIXIN, SASSTokenTypes.EQUALS)) {
      final int indent = getCurrentIndent();
      final Marker marker = mark();
      advance();
      if (currentTokenIn(SASSTokenTypes.IDENTIFIER, SASSTokenTypes.FUNCTION_TOKEN)) {
        advance();
        parseArgumentList();
        expectEolOrEof();
        parseDeclarationBlock(indent);
      }
      else {
        error("mixin name expected");
      }

      done(marker, SASSElementTypes.MIXIN);
      return true;
    }
    return false;
  }

  /**
   * A FUNCTION_TOKEN name requires an argument list, then end of line and a function body. A name
   * that arrives as a plain IDENTIFIER only gets an expect for '(' and no body is parsed.
   */
  private boolean parseFunctionDeclaration() {
    if(getTokenType() == SASSTokenTypes.FUNCTION_KEYWORD) {
      final int indent = getCurrentIndent();
      final Marker marker = mark();
      advance();

      if (getTokenType() == SASSTokenTypes.FUNCTION_TOKEN) {
        advance();
        if(!parseArgumentList()) {
          error("function arguments expected");
        }
        expectEolOrEof();
        parseFunctionBody(indent);
      } else if (parseIdent()) {
        expect(CssElementTypes.CSS_LPAREN, "'(' expected");
      }
      else {
        error("function name expected");
      }
      done(marker, SASSElementTypes.FUNCTION_DECLARATION);
      return true;
    }
    return false;
  }

  @Override
  protected void parseRoot(final IElementType root) {
    Marker rootMarker = mark();
    Marker stylesheetMarker = mark();
    parseCharset();
    Marker rulesetListMarker = mark();
    parseRootDeclarationBlock(-1);
    done(rulesetListMarker, CssElementTypes.CSS_RULESET_LIST);
    if (root == SASSElementTypes.STYLESHEET) {
      drop(stylesheetMarker);
      collapse(rootMarker, root);
    }
    else {
      collapse(stylesheetMarker, SASSElementTypes.STYLESHEET);
      done(rootMarker, root);
    }
  }

  private void parseCharset() {
    if (getTokenType() != CssElementTypes.CSS_CHARSET_SYM) return;
    Marker charset = mark();
    advance();
    parseString(true);
    while (!eof() && !isNewLine()) {
      error("end of line expected");
      advance();
    }
    charset.done(CssElementTypes.CSS_CHARSET);
  }

  /**
   * No node is opened here; the parenthesised tokens join whatever node the expression helper
   * builds around this operand.
   */
  private boolean parseParenthesis() {
    if (getTokenType() == CssElementTypes.CSS_LPAREN) {
      advance();
      parseTermList(true, CssElementTypes.CSS_RPAREN);
      expect(CssElementTypes.CSS_RPAREN, "')' expected");
      return true;
    }
    return false;
  }

  /**
   * Starts the helper at the last priority level, 3, i.e. AND/OR/NOT.
   */
  private boolean parseExpression() {
    return OperationParserHelper.callParsingBinaryOperation(this, OPERATOR_PRIORITY.length - 1);
  }

  private boolean parseVariable() {
    if(getTokenType() == SASSTokenTypes.VARIABLE) {
      final Marker marker = mark();
      advance();
      done(marker, SASSElementTypes.VARIABLE);
      return true;
    }
    return false;
  }

  /**
   * The unit check on rawLookup(-1) requires the identifier to follow the number with no
   * whitespace: "10px" is one CSS_NUMBER_TERM, "10 px" is the number alone.
   */
  private boolean parseNumber() {
    if(getTokenType() == SASSTokenTypes.NUMBER) {
      Marker numberMarker = mark();
      advance();
      if(getTokenType() == CssElementTypes.CSS_PERCENT ||
         rawLookup(-1) == SASSTokenTypes.NUMBER && getTokenType() == SASSTokenTypes.IDENTIFIER) {
        advance();
      }
      done(numberMarker, CssElementTypes.CSS_NUMBER_TERM);
      return true;
    }
    return false;
  }

  /**
   * Consumes the identifier without creating a node; callers wrap it in their own marker.
   */
  private boolean parseIdent() {
    if(currentTokenIn(SASSTokenTypes.IDENTIFIER)) {
      advance();
      return true;
    }
    return false;
  }

  private boolean parseIdentOrInterpolation() {
    return parseIdent() || parseInterpolation();
  }

  /**
   * Extends a name with glued pieces: identifiers, interpolations, '-' and '_'. For "#{$a}px" the
   * interpolation is parsed first, then "px" joins here. Returns false without consuming unless
   * the current token is an identifier or interpolation; whitespace, a new line or any other token
   * ends the run.
   */
  private boolean parseInterpolationAfterIdent() {
    if(currentTokenIn(SASSTokenTypes.IDENTIFIER, SASSTokenTypes.INTERPOLATION_PREFIX)) {
      while (!eof() && !isNewLine() && !SASSTokenTypes.WHITESPACE_TOKENS.contains(rawLookup(-1))) {
        if (parseInterpolation() || parseIdent()) {
          continue;
        }
        if (!currentTokenIn(SASSTokenTypes.MINUS, SASSTokenTypes.UNDERSCORE)) {
          break;
        }
        advance();
      }
      return true;
    }
    return false;
  }

  /**
   * Any URL or expression becomes one CSS_TERM.
   */
  private boolean parseTerm() {
    Marker marker = mark();
    if (parseUriStringOrIdentifier()) {
      done(marker, CssElementTypes.CSS_TERM);
      return true;
    }
    else {
      drop(marker);
      return false;
    }
  }

  /**
   * Besides ordinary terms, pseudo-function arguments may be selector pieces (class, id, pseudo,
   * attribute), each wrapped as a CSS_TERM.
   */
  private boolean parsePseudoTerm() {
    if (parseTerm()) {
      return true;
    }
    Marker marker = mark();
    if (parseClass() || parseIdSelector() || parsePseudo() || parseAttribute()) {
      done(marker, CssElementTypes.CSS_TERM);
      return true;
    }
    drop(marker) ;
    return false;
  }

  /**
   * rawLookup is used so only three glued periods count, as in "$args...".
   */
  private void parseThreeDots() {
    if (getTokenType() == CssElementTypes.CSS_PERIOD && rawLookup(1) == CssElementTypes.CSS_PERIOD &&
        rawLookup(2) == CssElementTypes.CSS_PERIOD) {
      advance(); advance(); advance();
    }
  }

  private boolean parseControlDirectives(boolean withDeclarations) {
    return parseIf(withDeclarations) || parseEach(withDeclarations) || parseWhile(withDeclarations) || parseFor(withDeclarations) ||
           parseWarn() || parseDebug();
  }

  private boolean parseIf(boolean withDeclarations) {
    if(currentTokenIn(SASSTokenTypes.IF)) {
      Marker ifStatement = mark();
      parseSingleIfTokens(withDeclarations, getCurrentIndent());
      while (isNewLine() && currentTokenIn(SASSTokenTypes.ELSE_IF)) {
        final int indent = getCurrentIndent();
        parseSingleIfTokens(withDeclarations, indent);
      }

      if (isNewLine() && currentTokenIn(SASSTokenTypes.ELSE)) {
        final int indent = getCurrentIndent();
        advance();
        // A bare @else must end its line before its block.
        if (isNewLine()) {
          parseInnerBlock(indent, withDeclarations);
        } else {
          errorUntilEol("if statement or new line expected");
        }
      }

      ifStatement.done(SASSElementTypes.IF_STATEMENT);
      return true;
    }
    return false;
  }

  /**
   * Consumes the IF or ELSE_IF keyword, requires a condition on the same line, then the line end
   * and a deeper block.
   */
  private void parseSingleIfTokens(boolean withDeclarations, int indent) {
    advance();
    if (isNewLine() || !parseExpression()) {
      errorUntilEol(CssBundle.message("expected", "condition"));
    }
    expectEolOrEof();
    parseInnerBlock(indent, withDeclarations);
  }

  private boolean parseEach(boolean withDeclarations) {
    if (currentTokenIn(SASSTokenTypes.EACH)) {
      final int indent = getCurrentIndent();
      Marker eachStatement = mark();
      advance();

      if (isNewLine() || !parseVariableDeclarationWithoutValue()) {
        errorUntilEol(CssBundle.message("expected", "variable"));
      }

      if (!isNewLine() && "in".equals(getTokenText())) {
        advance();
      } else {
        errorUntilEol(CssBundle.message("expected", "in"));
      }

      if (isNewLine() || !parseExpression()) {
        errorUntilEol(CssBundle.message("expected", "list"));
      }

      while (!isNewLine() && currentTokenIn(CssElementTypes.CSS_COMMA)) {
        advance();
        parseExpression();
      }

      expectEolOrEof();
      parseInnerBlock(indent, withDeclarations);
      eachStatement.done(SASSElementTypes.FOR_STATEMENT);
      return true;
    }
    return false;
  }

  private boolean parseWhile(boolean withDeclarations) {
    if(currentTokenIn(SASSTokenTypes.WHILE)) {
      final int indent = getCurrentIndent();
      Marker whileStatement = mark();
      advance();

      if (isNewLine() || !parseExpression()) {
        errorUntilEol(CssBundle.message("expected", "condition"));
      }

      expectEolOrEof();
      parseInnerBlock(indent, withDeclarations);
      whileStatement.done(SASSElementTypes.WHILE_STATEMENT);
      return true;
    }
    return false;
  }

  private boolean parseFor(boolean withDeclarations) {
    if(currentTokenIn(SASSTokenTypes.FOR)) {
      final int indent = getCurrentIndent();
      Marker forStatement = mark();
      advance();

      if (isNewLine() || !parseVariableDeclarationWithoutValue()) {
        errorUntilEol(CssBundle.message("expected", "variable"));
      }

      if (!isNewLine() && "from".equals(getTokenText())) {
        advance();
      } else {
        errorUntilEol(CssBundle.message("expected", "from"));
      }

      if (isNewLine() || !parseExpression()) {
        errorUntilEol(CssBundle.message("expected", "expression"));
      }

      String tokenText = getTokenText();
      if (!isNewLine() && ("through".equals(tokenText) || "to".equals(tokenText))) {
        advance();
      } else {
        errorUntilEol(CssBundle.message("expected", "through or to"));
      }

      if (isNewLine() || !parseExpression()) {
        errorUntilEol(CssBundle.message("expected", "expression"));
      }

      expectEolOrEof();
      parseInnerBlock(indent, withDeclarations);
      forStatement.done(SASSElementTypes.FOR_STATEMENT);
      return true;
    }
    return false;
  }

  /**
   * Blocks inside functions are function bodies, elsewhere declaration blocks.
   */
  private void parseInnerBlock(int parentIndent, boolean withDeclarations) {
    if (withDeclarations) {
      parseDeclarationBlock(parentIndent);
    } else {
      parseFunctionBody(parentIndent);
    }
  }

  /**
   * The rest of the line after the subject is not checked.
   */
  private boolean parseDebug() {
    if(currentTokenIn(SASSTokenTypes.DEBUG)) {
      final Marker warnStatement = mark();
      advance();
      if (!parseExpression()) {
        errorUntilEol(CssBundle.message("expected", "subject"));
      }
      warnStatement.done(SASSElementTypes.DEBUG_STATEMENT);
      return true;
    }
    return false;
  }

  private boolean parseWarn() {
    if(currentTokenIn(SASSTokenTypes.WARN)) {
      final Marker warnStatement = mark();
      advance();
      if (!parseExpression()) {
        errorUntilEol(CssBundle.message("expected", "subject"));
      }
      warnStatement.done(SASSElementTypes.WARN_STATEMENT);
      return true;
    }
    return false;
  }

  @Override
  public boolean parseSimpleExpression() {
    boolean result = false;
    if (!isNewLine()) {
      result = true;
      if (parseFunction() || parseParenthesis() ||
          parseVariable() || parseNumber()) {
      } else if (parseIdentOrInterpolation()){
        parseInterpolationAfterIdent();
      } else if (currentTokenIn(CssElementTypes.CSS_HASH, CssElementTypes.CSS_URL) ||
                 allowImportantInTermList && currentTokenIn(CssElementTypes.CSS_IMPORTANT)) {
        advance();
      } else if (!(parseString(true))) {
        result = false;
      }
    }
    return result;
  }

  /**
   * Anything left on the line becomes one error; at a line start or end of input nothing happens.
   */
  private void expectEolOrEof() {
    if (!isNewLine() && !eof()) {
      errorUntilEol("End of line expected");
    }
  }

  @Override
  public TokenSet getWhitespaceTokenSet() {
    return SASSTokenTypes.WHITESPACE_TOKENS;
  }

  @Override
  public TokenSet getPrefixOperators() {
    return PREFIX_TOKENS;
  }

  @Override
  public TokenSet getPostfixOperators() {
    return POSTFIX_TOKENS;
  }

  @Override
  public TokenSet[] getOperatorsByPriority() {
    return OPERATOR_PRIORITY;
  }

  @Override
  @Nullable
  public IElementType getPostfixExpressionElementType() {
    return null;
  }

  @Override
  @Nullable
  public IElementType getPrefixExpressionElementType() {
    return null;
  }

  @Override
  public IElementType[] getOperatorElementTypes() {
    return OPERATOR_ELEMENT_TYPES;
  }

  /**
   * Steps back through raw tokens to the EOL before the current line, then past INDENT and
   * WHITE_SPACE; finding another EOL means the previous line was blank. For "EOL EOL INDENT x" at
   * x, the scan stops at offset -2 and finds EOL at -3, so true. Running past the start gives null
   * and false.
   */
  private boolean isPrevLineIsEmpty() {
    int step = 0;
    while (rawLookup(step) != null && rawLookup(step) != SASSTokenTypes.EOL) {
      step--;
    }
    step--;
    while (tokenIn(rawLookup(step), SASSTokenTypes.INDENT, SASSTokenTypes.WHITE_SPACE)) {
      step--;
    }
    return rawLookup(step) == SASSTokenTypes.EOL;
  }

  /**
   * Stops at end of input, a line start or a token in the set; as it does not move when already at
   * a line start, callers advance once first when progress is needed.
   */
  private void advanceUntil(final TokenSet tokenSet) {
    while (getTokenType() != null && !isNewLine() && !tokenSet.contains(getTokenType())) {
      advance();
    }
  }

  private void advanceUntilEol() {
    // The empty set leaves only the line end or end of input as stops.
    advanceUntil(TokenSet.EMPTY);
  }

  /**
   * If nothing is consumed, the error is empty and sits at the current position.
   */
  private void errorUntilEol(String message) {
    Marker errorMarker =  mark();
    advanceUntilEol();
    errorMarker.error(message);
  }
}
