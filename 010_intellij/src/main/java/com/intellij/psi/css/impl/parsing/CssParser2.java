/*
 * Builds a CSS syntax tree on a PsiBuilder by recursive descent. parse picks one of three modes
 * from the root type: a file element type collapsed into one stylesheet node, a full stylesheet
 * (charset, imports, namespaces, then rulesets and at-rules), or a bare inline declaration list.
 * Each parse method tests the current token, opens a marker, consumes tokens through the builder
 * and then closes, drops or rolls back that marker. Many of them return false without consuming
 * when the first token does not fit, so callers can try alternatives in order, and lookahead is
 * done with a mark followed by rollbackTo. The shared state is the builder position, the
 * parseInlineCss and inKeyframesRuleset flags and the static error-reporting switch; recovery
 * skips tokens instead of aborting.
 */
package com.intellij.psi.css.impl.parsing;

import com.intellij.lang.ASTNode;
import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.WhitespacesAndCommentsBinder;
import com.intellij.psi.TokenType;
import com.intellij.psi.css.CssBundle;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.css.impl.util.CssUtil;
import com.intellij.psi.css.impl.util.table.CssElementDescriptorFactory;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.util.ArrayUtil;

import java.util.List;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.Nullable;

public class CssParser2 {
  /**
   * Short aliases for the token types the grammar tests most often; each holds the same object as
   * its CssElementTypes constant, so == comparisons work.
   */
  private static final IElementType IDENT = CssElementTypes.CSS_IDENT;
  private static final IElementType COMMA = CssElementTypes.CSS_COMMA;
  private static final IElementType PERIOD = CssElementTypes.CSS_PERIOD;
  private static final IElementType HASH = CssElementTypes.CSS_HASH;
  private static final IElementType COLON = CssElementTypes.CSS_COLON;
  private static final IElementType NUMBER = CssElementTypes.CSS_NUMBER;
  private static final IElementType MINUS = CssElementTypes.CSS_MINUS;

  private static final IElementType STRING_TOKEN = CssElementTypes.CSS_STRING_TOKEN;
  private static final IElementType URI_START = CssElementTypes.CSS_URI_START;

  private static final IElementType LBRACE = CssElementTypes.CSS_LBRACE;
  private static final IElementType RBRACE = CssElementTypes.CSS_RBRACE;
  private static final IElementType LBRACKET = CssElementTypes.CSS_LBRACKET;
  private static final IElementType TILDA = CssElementTypes.CSS_TILDA;
  private static final IElementType SEMICOLON = CssElementTypes.CSS_SEMICOLON;
  private static final IElementType IMPORT_SYM = CssElementTypes.CSS_IMPORT_SYM;
  private static final IElementType IMPORTANT = CssElementTypes.CSS_IMPORTANT;
  private static final IElementType FUNCTION_TOKEN = CssElementTypes.CSS_FUNCTION_TOKEN;

  private static final IElementType RPAREN = CssElementTypes.CSS_RPAREN;
  private static final IElementType PLUS = CssElementTypes.CSS_PLUS;
  private static final IElementType ASTERISK = CssElementTypes.CSS_ASTERISK;
  /**
   * Localized text for an identifier, read once when the class loads and reused in every
   * 'expected' message that names an identifier.
   */
  private static final String IDENTIFIER = CssBundle.message("an.identifier");

  /**
   * Set by parse when the root is neither a file type nor CSS_STYLESHEET. parseDeclarationBlock
   * reads it, clears it while it runs so that nested blocks parse as braced blocks, and restores
   * it in its finally block.
   */
  private boolean parseInlineCss;
  /**
   * Static, so one call to setDoSyntaxErrorReporting switches error markers for every parser
   * instance; when false, createErrorElement adds nothing and createRootErrorElement returns null.
   */
  private static boolean doSyntaxErrorReporting = true;

  /**
   * The only cursor: every step reads and advances this builder, and the markers opened on it
   * become the tree nodes.
   */
  protected final PsiBuilder myBuilder;
  /**
   * Set by parseKeyframes for the span of one keyframes rule; while it is true,
   * parseKeyframesSelector accepts any identifier as a selector, not just from and to.
   */
  private boolean inKeyframesRuleset = false;

  public CssParser2(final PsiBuilder builder) {
    myBuilder = builder;
  }

  /**
   * Edge binder returning 0, which places the element edge before every pending whitespace or
   * comment token.
   */
  private static final WhitespacesAndCommentsBinder emptyBefore = new WhitespacesAndCommentsBinder() {
    @Override
    public int getEdgePosition(final List<IElementType> tokens, final boolean atStreamEdge, final TokenTextGetter getter) {
      return 0;
    }
  };

  /**
   * A lone whitespace token gets edge 0, before it; any other run of whitespace and comments gets
   * tokens.size(), after all of them. Paired with emptyBefore on empty suffix lists and empty term
   * lists.
   */
  private static final WhitespacesAndCommentsBinder emptyBeforeR = new WhitespacesAndCommentsBinder() {
    @Override
    public int getEdgePosition(final List<IElementType> tokens, final boolean atStreamEdge, final TokenTextGetter getter) {
      if (tokens.size() == 1 && tokens.get(0) == CssElementTypes.CSS_WHITE_SPACE) {
        return 0;
      }
      return tokens.size();
    }
  };

  /**
   * Same result as emptyBefore; set on both edges of a ruleset list or medium list that ended up
   * with no child nodes.
   */
  private static final WhitespacesAndCommentsBinder skipWsAfter = new WhitespacesAndCommentsBinder() {
    @Override
    public int getEdgePosition(final List<IElementType> tokens, final boolean atStreamEdge, final TokenTextGetter getter) {
      return 0;
    }
  };

  @Nullable
  protected final IElementType getTokenType() {
    return myBuilder.getTokenType();
  }

  @Nullable
  protected final String getTokenText() {
    return myBuilder.getTokenText();
  }

  public void addToken() {
    myBuilder.advanceLexer();
  }

  /**
   * Chooses the mode from root. Any IFileElementType skips every token and collapses them into one
   * CSS_STYLESHEET node. CSS_STYLESHEET runs the full grammar. Any other root parses declarations
   * as inline CSS. The root marker is opened first and closed last, so it spans all input.
   */
  public ASTNode parse(final IElementType root) {
    PsiBuilder.Marker rootMarker = myBuilder.mark();


    if (root instanceof IFileElementType) {
      final PsiBuilder.Marker styleSheet = myBuilder.mark();
      // Consumes to the end so the collapsed node holds the whole text.
      while(myBuilder.getTokenType() != null) {
        myBuilder.advanceLexer();
      }
      styleSheet.collapse(CssElementTypes.CSS_STYLESHEET);
      // Left edge 0 and right edge tokens.size() put leading and trailing whitespace and comments
      // inside the collapsed stylesheet.
      styleSheet.setCustomEdgeTokenBinders(new WhitespacesAndCommentsBinder() {
        @Override
        public int getEdgePosition(final List<IElementType> tokens, final boolean atStreamEdge,final TokenTextGetter getter) {
          return 0;
        }
      }, new WhitespacesAndCommentsBinder() {
        @Override
        public int getEdgePosition(final List<IElementType> tokens, final boolean atStreamEdge, final TokenTextGetter getter) {
          return tokens.size();
        }
      });
    }
    else if (root == CssElementTypes.CSS_STYLESHEET) {
      // Constructs are read in the order they may appear: charset first, then imports and
      // namespaces, then rules. SGML comment delimiters are skipped after the charset and again at
      // the end.
      parseCharset();
      skipSgmlCommentDelimiters();
      parseImportList();
      parseNamespaceList();
      parseRulesetList(false);
      skipSgmlCommentDelimiters();
    }
    else {
      // Makes parseDeclarationBlock accept declarations with no surrounding braces.
      parseInlineCss = true;
      parseDeclarationBlock();
    }

    rootMarker.done(root);
    return myBuilder.getTreeBuilt();
  }

  /**
   * Does the same as addToken: the builder skips whitespace and comments by itself when the next
   * token type is read, so no loop is needed.
   */
  public void addTokenAndSkipWhitespace() {
    addToken();
  }

  protected final PsiBuilder.Marker createCompositeElement() {
    return myBuilder.mark();
  }

  /**
   * A bad character also counts, so it is consumed as a selector prefix instead of ending the
   * selector.
   */
  protected boolean isSimpleSelectorStart() {
    final IElementType tokenType = getTokenType();
    return isIdent(tokenType) || tokenType == CssElementTypes.CSS_ASTERISK || tokenType == CssElementTypes.CSS_BAD_CHARACTER;
  }

  protected boolean isIdent(final IElementType type) {
    return type == IDENT;
  }

  protected final boolean isIdent() {
    return isIdent(getTokenType());
  }

  /**
   * Extends isSimpleSelectorStart with class, id, pseudo, attribute and namespace-pipe starts.
   * parseSelector and parseSelectorList also use it to decide whether another selector part
   * follows.
   */
  protected boolean isRulesetStart() {
    final IElementType type = getTokenType();
    return isSimpleSelectorStart() || type == PERIOD || type == HASH || type == COLON || type == LBRACKET || type == CssElementTypes.CSS_PIPE;
  }

  /**
   * End of input and an XHTML end-tag start token both count as the end, so every skip loop that
   * tests isDone stops at either.
   */
  public boolean isDone() {
    final IElementType tokenType = getTokenType();
    return tokenType == null || tokenType == CssElementTypes.XHTML_END_TAG_START;
  }

  /**
   * Opens and immediately closes an error marker, which gives a zero-width error at the current
   * token; nothing is consumed.
   */
  protected void createErrorElement(final String message) {
    if(!doSyntaxErrorReporting) {
      return;
    }
    final PsiBuilder.Marker errorMark = myBuilder.mark();
    errorMark.error(message);
  }

  /**
   * Returns an open marker that the caller closes with error after consuming the bad tokens, so
   * the error wraps them. Returns null when reporting is off, and callers check for that.
   */
  @Nullable
  protected PsiBuilder.Marker createRootErrorElement() {
    if(!doSyntaxErrorReporting) {
      return null;
    }

    final PsiBuilder.Marker errorMark = myBuilder.mark();
    return errorMark;
  }

  /**
   * Consumes the token and returns true only if it has the expected type. Otherwise it leaves the
   * token for the caller, records a zero-width 'expected' error and returns false.
   */
  protected boolean addTokenOrError(final IElementType expectedTokenType, final String message) {
    if (getTokenType() == expectedTokenType) {
      addToken();
      return true;
    } else {
      createErrorElement(CssBundle.message("expected", message));
      return false;
    }
  }

  /**
   * Checks without consuming: even a matching token is left in place.
   */
  protected void expect(final IElementType expectedTokenType, final String message) {
    if (getTokenType() != expectedTokenType) {
      createErrorElement(CssBundle.message("expected", message));
    }
  }

  protected void addSemicolonOrError() {
    addTokenOrError(SEMICOLON, "';'");
  }

  protected void addIdentOrError() {
    addTokenOrError(IDENT, IDENTIFIER);
  }

  protected void addRParenOrError() {
    addTokenOrError(RPAREN, "')'");
  }

  /**
   * Consumes any run of CDO and CDC tokens, but stops in front of a CDC once a CDO has been seen
   * in the same call. Example: for CDO CDC it consumes the CDO and returns with the CDC still
   * current.
   */
  protected void skipSgmlCommentDelimiters() {
    boolean seenCDO = false;
    while(true) {
      final IElementType tokenType = getTokenType();
      if (tokenType == CssElementTypes.CSS_CDO || tokenType == CssElementTypes.CSS_CDC) {
        if (tokenType == CssElementTypes.CSS_CDO) {
          seenCDO = true;
        }
        else if (tokenType == CssElementTypes.CSS_CDC && seenCDO) {
          break;
        }
        addToken();
        continue;
      }

      break;
    }
  }

  /**
   * Parses items until parseRulesetListItem reports the end. The latest done marker is compared
   * before and after the loop; if no node was completed in between, the list is empty and gets
   * skipWsAfter binders. A CDC that is the last token ends the loop and is added after the list
   * closes, so it lies outside CSS_RULESET_LIST.
   */
  protected void parseRulesetList(final boolean stopOnRBrace) {
    final PsiBuilder.Marker rulesetList = createCompositeElement();
    final LighterASTNode marker = myBuilder.getLatestDoneMarker();
    boolean endedWithCdc = false;
    while(parseRulesetListItem(stopOnRBrace)) {
      // lookAhead(1) returning null means the builder has no token after this CDC.
      if (myBuilder.getTokenType() == CssElementTypes.CSS_CDC && myBuilder.lookAhead(1) == null) {
        endedWithCdc = true;
        break;
      }
      skipSgmlCommentDelimiters();
    }
    final LighterASTNode nextMarker = myBuilder.getLatestDoneMarker();
    rulesetList.done(CssElementTypes.CSS_RULESET_LIST);
    if (nextMarker == null || nextMarker == marker) {
      rulesetList.setCustomEdgeTokenBinders(skipWsAfter, skipWsAfter);
    }
    if (endedWithCdc) {
      addToken();
    }
  }

  /**
   * Returns false only at the end of input, or at '}' when stopOnRBrace is set. Otherwise it makes
   * progress: it parses an item or consumes one stray token. A CDC is not consumed here; it is
   * left for skipSgmlCommentDelimiters in parseRulesetList. A bare declaration block counts as an
   * item except in inline mode.
   */
  protected boolean parseRulesetListItem(boolean stopOnRBrace) {
    if (!parseStylesheetItem() && !(parseInlineCss ? false : parseDeclarationBlock())) {
      if (isDone()) {
        return false;
      }
      if (stopOnRBrace && getTokenType() == RBRACE) {
        return false;
      }
      if (getTokenType() != CssElementTypes.CSS_CDC) {
        // A stray '}' outside inline mode is wrapped in a "'{' expected" error when reporting is
        // on; the brace is consumed either way.
        if (!parseInlineCss && getTokenType() == RBRACE) {
          final PsiBuilder.Marker error = createRootErrorElement();
          addToken();
          if (error != null) {
            error.error(CssBundle.message("expected", "'{'"));
          }
        }
        else {
          // In inline mode isExpectedTokenAfterDeclarationBlock returns true, so the stray token
          // is skipped without an error.
          if(!isExpectedTokenAfterDeclarationBlock()) myBuilder.error(CssBundle.message("unexpected.token"));
          addToken();
        }
      }
    }
    return true;
  }

  protected boolean isExpectedTokenAfterDeclarationBlock() {
    return parseInlineCss;
  }

  private void parseCharset() {
    if (getTokenType() != CssElementTypes.CSS_CHARSET_SYM) return;

    final PsiBuilder.Marker charset = createCompositeElement();
    addTokenAndSkipWhitespace();
    parseCssString();
    addSemicolonOrError();
    charset.done(CssElementTypes.CSS_CHARSET);
  }

  protected boolean parseBadAtRule() {
    return parseBadAtRule(false);
  }

  protected boolean parseBadAtRule(final boolean markAsError) {
    if (getTokenType() != CssElementTypes.CSS_ATKEYWORD) return false;
    final PsiBuilder.Marker badAtRule = createCompositeElement();
    final PsiBuilder.Marker ruleError = createCompositeElement();
    addToken();

    if(markAsError) {
      ruleError.error("Unknown at-rule");
    } else {
      ruleError.drop();
    }
    
    while (!isDone()) {
      if (parseBlock()) break;
      if (getTokenType() == SEMICOLON) {
        addTokenAndSkipWhitespace();
        break;
      }
      addToken();
    }

    badAtRule.done(CssElementTypes.CSS_BAD_AT_RULE);
    return true;
  }

  /**
   * Parses '{' ... '}' and handles nested blocks by recursion, so inner braces must balance before
   * this block closes. End of input also closes it, without an error.
   */
  private boolean parseBlock() {
    if (getTokenType() != LBRACE) return false;
    final PsiBuilder.Marker block = createCompositeElement();
    addToken();
    
    while (!isDone()) {
      if (getTokenType() == RBRACE) {
        addTokenAndSkipWhitespace();
        break;
      }
      if (parseBlock()) continue;
      addToken();
    }

    block.done(CssElementTypes.CSS_BLOCK);
    return true;
  }

  protected boolean parseFontFace() {
    if (getTokenType() != CssElementTypes.CSS_FONTFACE_SYM) return false;

    final PsiBuilder.Marker fontFace = createCompositeElement();
    addTokenAndSkipWhitespace();
    parseDeclarationBlock();
    fontFace.done(CssElementTypes.CSS_FONTFACE);
    return true;
  }

  /**
   * Parses the keyword, a name, then '{' and keyframe rulesets until '}'. A name that is not an
   * identifier is skipped up to the next brace and wrapped in an 'invalid keyframes name' error.
   * The loop also ends when a keyframe ruleset fails; the '}' check after it then reports an error
   * if the brace is not current.
   */
  protected boolean parseKeyframes() {
    if (getTokenType() != CssElementTypes.CSS_KEYFRAMES_SYM) return false;

    // Set before any keyframe selector is read and cleared after the rule closes.
    inKeyframesRuleset = true;
    final PsiBuilder.Marker keyframes = createCompositeElement();
    addTokenAndSkipWhitespace();

    if(isIdent()) {
      addIdentOrError();
    } else {
      PsiBuilder.Marker error = createCompositeElement();
      while(!isDone() && getTokenType() != LBRACE && getTokenType() != RBRACE) {
        addToken();
      }
      error.error("invalid keyframes name");
    }
    
    if(addTokenOrError(LBRACE, "'{'")) {
      while(!isDone() && getTokenType() != RBRACE) {
        boolean rulesetParsingResult = parseKeyframesRuleset();
        if(!rulesetParsingResult) {
          break;
        }
      }

      addTokenOrError(RBRACE, "'}'");
    }

    keyframes.done(CssElementTypes.CSS_KEYFRAMES_RULE);
    inKeyframesRuleset = false;
    return true;
  }
  
  /**
   * A keyframe ruleset is a keyframe selector list followed by a braced block of declarations.
   * Returns false in two cases: the selector list is rejected, which rolls it back so nothing is
   * consumed, or no '{' follows, in which case the tokens up to the next brace are consumed into
   * an error.
   */
  protected boolean parseKeyframesRuleset() {
    boolean result = false;
    
    final PsiBuilder.Marker ruleset = createCompositeElement();
    
    if (parseKeyframeSelectorList()) {
      final PsiBuilder.Marker block = createCompositeElement();
      if (getTokenType() == LBRACE) {
        addToken();
        // Declarations repeat until '}', the end of input, a declaration whose lookahead finds
        // '{', or a missing ';' between declarations.
        while (parseSingleDeclarationInBlock(false)) {
          if (isDone()) break;
          if (getTokenType() == RBRACE) break;
          if (isSemicolonRequired() && !addTokenOrError(SEMICOLON, "semicolon")) break;
        }
        addTokenOrError(RBRACE, "'}'");

        block.collapse(CssElementTypes.CSS_DECLARATION_BLOCK);
        result = true;
      }
      else {
        PsiBuilder.Marker error = createCompositeElement();
        while(!isDone() && getTokenType() != LBRACE && getTokenType() != RBRACE) {
          addToken();
        }
        error.error("keyframe block expected");
        result = false;
        block.drop();
      }
    }
    
    if(result) {
      ruleset.done(CssElementTypes.CSS_RULESET);
    } else {
      ruleset.drop();
    }

    return result;
  }

  /**
   * Runs only when the current token is an import keyword. It then parses consecutive imports into
   * one CSS_IMPORT_LIST and skips SGML delimiters between them.
   */
  private void parseImportList() {
    if (!isImportSym(getTokenType())) return;
    final PsiBuilder.Marker importList = createCompositeElement();

    while (true) {
      if (!parseImport()) break;
      skipSgmlCommentDelimiters();
    }

    importList.done(CssElementTypes.CSS_IMPORT_LIST);
  }

  protected boolean parseNamespaceList() {
    if (getTokenType() != CssElementTypes.CSS_NAMESPACE_SYM) return false;

    final PsiBuilder.Marker importList = createCompositeElement();

    while (true) {
      if (!parseNamespace()) break;
      skipSgmlCommentDelimiters();
    }

    importList.done(CssElementTypes.CSS_NAMESPACE_LIST);
    return true;
  }

  private boolean parseNamespace() {
    if (getTokenType() != CssElementTypes.CSS_NAMESPACE_SYM) return false;

    final PsiBuilder.Marker namespace = createCompositeElement();
    addTokenAndSkipWhitespace();
    if (isIdent()) {
      addIdentOrError();
    }

    if (!parseUriOrString()) {
      createErrorElement(CssBundle.message("expected.a.uri.or.a.string"));
    }

    addSemicolonOrError();
    namespace.done(CssElementTypes.CSS_NAMESPACE);
    return true;
  }

  /**
   * Tries url(...) first and a plain string second.
   */
  protected boolean parseUriOrString() {
    return parseUri() || parseCssString();
  }

  /**
   * Wraps one string token as CSS_STRING; returns false without consuming for any other token.
   */
  protected boolean parseCssString() {
    if (getTokenType() != STRING_TOKEN) return false;
    final PsiBuilder.Marker string = createCompositeElement();
    addTokenAndSkipWhitespace();
    string.done(CssElementTypes.CSS_STRING);
    return true;
  }

  protected boolean parseImportReference() {
    return parseUriOrString();
  }

  protected boolean parseImport() {
    if (!isImportSym(getTokenType())) return false;

    final PsiBuilder.Marker anImport = createCompositeElement();
    addTokenAndSkipWhitespace();

    if (!parseImportReference()) {
      createErrorElement(CssBundle.message("expected.a.uri.or.a.string"));
    }

    parseMediumList();

    addSemicolonOrError();
    anImport.done(CssElementTypes.CSS_IMPORT);
    return true;
  }

  /**
   * Overridable test for the import keyword, shared by parseImportList, parseImport and
   * parseStylesheetItem.
   */
  protected boolean isImportSym(IElementType tokenType) {
    return tokenType == IMPORT_SYM;
  }

  protected boolean parseStylesheetItem() {
    if (parseRuleset()) return true;

    final IElementType tokenType = getTokenType();
    if (parsePage() ||
        parseKeyframes() ||
        parseMedia() ||
        parseFontFace()) {
      return true;
    }
    // An import met after rules is still accepted as an item here.
    if (isImportSym(getTokenType())) {
      parseImport();
      return true;
    }
    if (tokenType == CssElementTypes.CSS_ATKEYWORD) {
      return parseAtRule() || parseBadAtRule();
    }
    return false;
  }

  /**
   * Returns false, so every unrecognized at-keyword goes to parseBadAtRule unless a subclass
   * overrides this.
   */
  protected boolean parseAtRule() {
    return false;
  }

  protected boolean parsePage() {
    if (getTokenType() != CssElementTypes.CSS_PAGE_SYM) return false;

    final PsiBuilder.Marker page = createCompositeElement();
    addTokenAndSkipWhitespace();

    if (isIdent()) {
      addToken();
    }

    parsePseudoPage();

    parseDeclarationBlock();
    page.done(CssElementTypes.CSS_PAGE);
    return true;
  }

  /**
   * The name after ':' is checked against CssUtil.getPseudoPageNames. An unknown name is still
   * consumed inside an 'Invalid pseudo-page' error, or is reported again if it is not an
   * identifier.
   */
  private void parsePseudoPage() {
    if (getTokenType() != COLON) return;
    final PsiBuilder.Marker pseudoPage = createCompositeElement();
    addToken();

    final boolean pseudoPageElement = isPseudoPageElement(getTokenText());
    if (pseudoPageElement) {
      addIdentOrError();
    }
    else {
      final PsiBuilder.Marker error = createCompositeElement();
      addIdentOrError();
      error.error("Invalid pseudo-page");
    }
    pseudoPage.done(CssElementTypes.CSS_PSEUDO_PAGE);
  }

  /**
   * Parses declarations separated by ';'. Outside inline mode a '{' is required (otherwise it
   * returns false without consuming) and opens the block marker. In inline mode the braces are
   * optional and no block marker is made. The closing '}' is taken by the recovery loop below, not
   * by the declaration loop: after the last declaration the '}' fails the ';' test, the lookahead
   * stops on it at once, and the inner loop consumes it and returns. Exits that set
   * unexpectedEndOfBlock on a braced block report "'}' expected" in the finally block.
   */
  protected boolean parseDeclarationBlock() {
    PsiBuilder.Marker declarationBlock = null;
    // Local copy of the inline flag. The field is cleared so that blocks met during this call
    // parse as braced blocks, and the finally block restores it.
    boolean parseInlineCss = this.parseInlineCss;
    if (parseInlineCss) {
      this.parseInlineCss = false;
    }
    IElementType currentTokenType = getTokenType();
    boolean withBraces = false;
    if (!parseInlineCss) {
      if (currentTokenType != LBRACE) return false;
      declarationBlock = createCompositeElement();
      addTokenAndSkipWhitespace();
      withBraces = true;
    } else if (currentTokenType == LBRACE) {
      addTokenAndSkipWhitespace();
      withBraces = true;
    }

    boolean unexpectedEndOfBlock = false;
    try {
      // parseSingleDeclarationInBlock returns false when a '{' appears before any ';' or '}', as
      // in a nested rule such as 'a:hover {'; the loop then ends with the block left unterminated.
      while (parseSingleDeclarationInBlock(parseInlineCss)) {
        IElementType tt;
        // Marks the position after the declaration so the scan below can rewind to it.
        PsiBuilder.Marker position = myBuilder.mark();
        if (isSemicolonRequired()) {
          if (getTokenType() == SEMICOLON) {
            addTokenAndSkipWhitespace();
          }
          else {
            // When ';' is missing, this scans ahead to choose a recovery. If '.', '#' or '{' comes
            // before any ';' or '}', the text is taken as the next rule's selector: the scan is
            // rewound and the block ends unterminated. Otherwise the scan is rewound and the loop
            // below skips the tokens.
            if (!parseInlineCss) {
              while (!isDone()) {
                tt = getTokenType();
                //To return left brace also
                if (tt == PERIOD || tt == HASH || tt == SEMICOLON || tt == LBRACE || tt == RBRACE) break;
                myBuilder.advanceLexer();
              }
              if (getTokenType() == HASH || getTokenType() == PERIOD || getTokenType() == LBRACE) {
                position.rollbackTo();
                unexpectedEndOfBlock = true;
                break;
              }
              else {
                position.rollbackTo();
                position = null;
              }
            }
            // Skips tokens up to the next ';', which resumes the declaration loop, or up to '}',
            // which closes the block normally. Reaching the end of input leaves the block
            // unterminated.
            while (true) {
              if (isDone()) {
                unexpectedEndOfBlock = true;
                if (position != null) position.drop();
                return true;
              }
              final IElementType tokenType = getTokenType();
              // In inline mode a '}' ends the block only if the block began with '{' and the brace
              // is the last token; otherwise it is skipped like any other token.
              if ((!parseInlineCss || (withBraces && myBuilder.lookAhead(1) == null)) && tokenType == RBRACE) {
                if (position != null) position.drop();
                addTokenAndSkipWhitespace();
                return true;
              }
              if (tokenType == SEMICOLON) {
                addTokenAndSkipWhitespace();
                break;
              }
              else {
                addToken();
              }
            }
          }
        }
        if (position != null) {
          position.drop();
        }
      }

      // Reached only when the declaration loop ends or breaks out; a normal '}' returns earlier,
      // inside the loop.
      unexpectedEndOfBlock = true;
    }
    finally {
      if (unexpectedEndOfBlock && withBraces) {
        createErrorElement(CssBundle.message("expected", "'}'"));
      }
      if (declarationBlock != null) {
        declarationBlock.collapse(CssElementTypes.CSS_DECLARATION_BLOCK);
      }
      if (parseInlineCss) {
        this.parseInlineCss = true;
      }
    }
    return true;
  }

  /**
   * Always true here; an override that returns false skips the ';' handling and recovery after
   * each declaration.
   */
  protected boolean isSemicolonRequired() {
    return true;
  }

  protected boolean parseSingleDeclarationInBlock(boolean parseInlineCss) {
    return parseSingleDeclarationInBlock(parseInlineCss, false);
  }

  /**
   * Parses one declaration if the current token can start one, and returns false only to end the
   * block. Outside inline mode it first scans ahead to the first ';', '{' or '}' that is not
   * inside an expression's parentheses. If that token is '{' and ignoreLbraceAfterDeclaration is
   * false, the text is a nested rule: it rewinds, reports "'}' expected" and returns false. When
   * no declaration can start here, it returns true without consuming.
   */
  protected boolean parseSingleDeclarationInBlock(boolean parseInlineCss, boolean ignoreLbraceAfterDeclaration) {
    if (isIdent() || getTokenType() == NUMBER || getTokenType() == HASH || getTokenType() == CssElementTypes.CSS_BAD_CHARACTER) {
      if (!parseInlineCss) {
        final PsiBuilder.Marker position = myBuilder.mark();
        int insideExpression = 0;
        while (true) {
          myBuilder.advanceLexer();
          if (isDone()) break;
          final IElementType tt = getTokenType();
          // Tracks parenthesis depth after an expression token, so a ';' or brace at depth 1 or
          // more does not stop the scan. Example: for expression ( a ; b ) the scan passes the ';'
          // and continues until the depth is back to 0.
          if (insideExpression == 0 && tt == CssElementTypes.CSS_EXPRESSION) {
            myBuilder.advanceLexer();
            if (getTokenType() == CssElementTypes.CSS_LPAREN) {
              insideExpression = 1;
            }
            continue;
          }
          if (insideExpression > 0) {
            if (tt == CssElementTypes.CSS_LPAREN) {
              insideExpression++;
            } else if (tt == CssElementTypes.CSS_RPAREN) {
              insideExpression--;
            }
          }
          if (insideExpression == 0 && (tt == SEMICOLON || tt == LBRACE || tt == RBRACE)) break;
        }
        final boolean lbraceFound = getTokenType() == LBRACE;
        if (lbraceFound && !ignoreLbraceAfterDeclaration) {
          position.rollbackTo();
          createErrorElement(CssBundle.message("expected", "'}'"));
          return false;
        }
        position.rollbackTo();
      }

      parseDeclaration(false);
    }

    // A name with a '*' or '-' prefix is a separate declaration form. Outside inline mode the next
    // token must be an identifier or nothing; otherwise the block ends with "'}' expected". This
    // test also runs after the first branch, so one call can parse two declarations.
    if (getTokenType() == ASTERISK || getTokenType() == CssElementTypes.CSS_MINUS) {
      if (!parseInlineCss) {
        final IElementType type = myBuilder.lookAhead(1);
        if (type != null && !isIdent(type)) {
          createErrorElement(CssBundle.message("expected", "'}'"));
          return false;
        }
      }
      parseDeclaration(true);
    }
    return true;
  }

  /**
   * Accepts an identifier or '#' as the property name. Any other token is reported but still
   * consumed, and an identifier right after it is taken too, so one stray token before the name
   * does not derail the declaration.
   */
  protected void parsePropertyOfDeclaration() {
    boolean error = false;

    if (!isIdent() && HASH != getTokenType()) {
      createErrorElement(CssBundle.message("expected", "property name"));
      error = true;
    }
    addToken();
    if(error && isIdent()) addToken(); // double ident
  }

  /**
   * Property, ':', value terms and an optional !important. With asteriskDeclaration the prefix
   * token and the token after it (unless input has ended) form the name.
   */
  protected void parseDeclaration(final boolean asteriskDeclaration) {
    final PsiBuilder.Marker declaration = createCompositeElement();

    String name = null;

    if (asteriskDeclaration) {
      addToken();
      if (getTokenType() != null) {
        addTokenAndSkipWhitespace();
      }
    }
    else {

      if(myBuilder.getTokenType() == CssElementTypes.CSS_IDENT) {
        // Raw length of the identifier: the start of the next raw token minus its own start,
        // measured without fetching its text. Only names 6 or 7 characters long are fetched and
        // tested; 'filter' has 6, so a 'filter' property sets filter and its value goes to
        // parseFilterTermList.
        final int tokenLength = myBuilder.rawTokenTypeStart(1) - myBuilder.rawTokenTypeStart(0);

        if (tokenLength == 6 || tokenLength == 7) {
          name = myBuilder.getTokenText();
        }
      }
      parsePropertyOfDeclaration();
    }

    boolean filter = false;

    if (name != null) {
      filter = name.endsWith("filter");
    }
    addTokenOrError(COLON, "':'");
    if (filter) {
      parseFilterTermList();
    }
    else {
      // COLON as a stop token makes the value list end at a stray ':' instead of skipping it.
      // Example: in 'color: red: blue' the list ends before the second ':', and the declaration
      // block's recovery skips ': blue'.
      parseTermList(true, COLON);
    }

    if (getTokenType() == IMPORTANT) {
      addTokenAndSkipWhitespace();
    }

    declaration.done(CssElementTypes.CSS_DECLARATION);
  }

  /**
   * Selector list, then declaration block. If no '{' follows the selectors, the ruleset holds only
   * the selectors.
   */
  protected boolean parseRuleset() {
    if (!isRulesetStart()) return false;

    final PsiBuilder.Marker ruleset = createCompositeElement();
    parseSelectorList();

    parseDeclarationBlock();

    ruleset.done(CssElementTypes.CSS_RULESET);
    return true;
  }

  protected boolean parseMedia() {
    if (getTokenType() != CssElementTypes.CSS_MEDIA_SYM) return false;

    final PsiBuilder.Marker media = createCompositeElement();
    addTokenAndSkipWhitespace();

    parseMediumList();

    addTokenOrError(LBRACE, "'{'");

    while(parseStylesheetItem());

    addTokenOrError(RBRACE, "'}'");
    media.done(CssElementTypes.CSS_MEDIA);
    return true;
  }

  /**
   * Parses an optional first query and then comma-separated queries, each of which is required
   * after its comma. As in parseRulesetList, an empty list is detected by no marker having
   * completed since the list opened, and it gets skipWsAfter binders.
   */
  protected void parseMediumList() {
    final PsiBuilder.Marker mediumList = createCompositeElement();
    final LighterASTNode marker = myBuilder.getLatestDoneMarker();
    parseMediaQuery(false);

    while (getTokenType() == COMMA) {
      addTokenAndSkipWhitespace();
      parseMediaQuery(true);
    }
    final LighterASTNode nextMarker = myBuilder.getLatestDoneMarker();
    mediumList.done(CssElementTypes.CSS_MEDIUM_LIST);
    if (nextMarker == null || nextMarker == marker) {
      mediumList.setCustomEdgeTokenBinders(skipWsAfter, skipWsAfter);
    }
  }

  /**
   * Returns without making a node if no query can start here, and reports that only when required
   * is set. Otherwise it takes an optional 'not' or 'only', then either a media type or a custom
   * identifier, each with an optional 'and' plus expressions, or expressions alone. Example: 'only
   * screen and (color)' takes only, screen and and, then one expression.
   */
  private void parseMediaQuery(final boolean required) {
    if (!isIdent() && getTokenType() != CssElementTypes.CSS_LPAREN && !isCustomMediaQueryIdent()) {
      if (required) {
        createErrorElement(CssBundle.message("expected", "'(' or " + IDENTIFIER));
      }
      return;
    }

    final PsiBuilder.Marker mediaQuery = createCompositeElement();

    if(isIdent() || isMediaKeyword(getTokenType())) {
      final CharSequence s = getTokenText();
      if("not".equals(s) || "only".equals(s)) {
        addTokenAndSkipWhitespace();
      }
    }

    if (isIdent() || isMediaKeyword(getTokenType())) {
      addTokenAndSkipWhitespace();
      if("and".equals(getTokenText())) {
        addTokenAndSkipWhitespace();
        parseMediaExpressionList();
      }
    } else if(isCustomMediaQueryIdent()) {
      addCustomMediaQueryIdent();
      if("and".equals(getTokenText())) {
        addTokenAndSkipWhitespace();
        parseMediaExpressionList();
      }
    }
    else if (getTokenType() == CssElementTypes.CSS_LPAREN) {
      parseMediaExpressionList();
    }

    mediaQuery.done(CssElementTypes.CSS_MEDIA_QUERY);
  }

  /**
   * Returns false, so only plain identifiers serve as media types unless this is overridden.
   */
  protected boolean isMediaKeyword(final IElementType tokenType) {
    return false;
  }

  /**
   * Parses one expression and keeps going while an identifier, a custom identifier or the text
   * 'and' follows; each such token is consumed as a connector before the next expression.
   */
  private void parseMediaExpressionList() {
    final PsiBuilder.Marker expList = createCompositeElement();
    while (true) {
      parseMediaExpression();
      if (isIdent() || isCustomMediaQueryIdent() || "and".equals(getTokenText())) {
        addTokenAndSkipWhitespace();
      }
      else {
        break;
      }
    }
    expList.done(CssElementTypes.CSS_MEDIA_EXPRESSION_LIST);
  }

  /**
   * '(', a feature name, optionally ':' with a value term list, then ')'. Each missing part is
   * reported and parsing does not stop.
   */
  private void parseMediaExpression() {
    final PsiBuilder.Marker mediaExp = createCompositeElement();
    addTokenOrError(CssElementTypes.CSS_LPAREN, "'('");

    if(isCustomMediaQueryIdent()){
      addCustomMediaQueryIdent();
    } else {
      addIdentOrError();
    }

    if (getTokenType() == COLON) {
      addTokenAndSkipWhitespace();

      parseTermList(true);
    }
    addTokenOrError(CssElementTypes.CSS_RPAREN, "')'");
    mediaExp.done(CssElementTypes.CSS_MEDIA_EXPRESSION);
  }

  protected boolean isCustomMediaQueryIdent() {
    return false;
  }

  /**
   * Reports that an identifier is expected, without consuming. Because isCustomMediaQueryIdent
   * returns false here, the shown callers reach this only when that method is overridden to return
   * true.
   */
  protected void addCustomMediaQueryIdent(){
    createErrorElement(IDENTIFIER);
  }

  /**
   * Comma-separated keyframe selectors. If the first one fails, the whole list is rolled back, so
   * parseKeyframesRuleset sees the original tokens. A later failure is reported and ends the list.
   */
  private boolean parseKeyframeSelectorList() {
    final PsiBuilder.Marker selectorList = createCompositeElement();
    boolean result = parseKeyframesSelector();

    while (getTokenType() == CssElementTypes.CSS_COMMA) {
      addTokenAndSkipWhitespace();

      if (!parseKeyframesSelector()) {
        createErrorElement(CssBundle.message("expected", "keyframes selector"));
        break;
      }
    }

    if (result) {
      selectorList.done(CssElementTypes.CSS_SELECTOR_LIST);
    } else {
      selectorList.rollbackTo();
    }

    return result;
  }

  /**
   * Accepts a number followed by '%', such as 50 %, or an identifier. While inKeyframesRuleset is
   * set any identifier is accepted; otherwise only 'from' or 'to' followed by '{' or ','. On
   * failure both markers are dropped, but the tokens already consumed stay consumed.
   */
  private boolean parseKeyframesSelector() {
    boolean result = false;
    
    final PsiBuilder.Marker selector = createCompositeElement();
    
    final PsiBuilder.Marker simpleSelector = createCompositeElement();
    
    if(getTokenType() == CssElementTypes.CSS_NUMBER) {
      addToken();

      if (addTokenOrError(CssElementTypes.CSS_PERCENT, "'%'")) {
        result = true;
      }
    }
    else if (isIdent()) {
      String tokenText = getTokenText();
      addIdentOrError();

      result = inKeyframesRuleset || (getTokenType() == LBRACE || getTokenType() == COMMA) && ("from".equals(tokenText) || "to".equals(tokenText)); 
    }

    if (result) {
      simpleSelector.done(CssElementTypes.CSS_KEYFRAMES_SELECTOR);
      selector.done(CssElementTypes.CSS_SELECTOR);
    }
    else {
      simpleSelector.drop();
      selector.drop();
    }
    
    return result;
  }

  /**
   * Selectors separated by commas. After a comma, a token that cannot start a ruleset ends the
   * list, with the comma already consumed.
   */
  protected void parseSelectorList() {
    final PsiBuilder.Marker selectorList = createCompositeElement();
    while (true) {
      parseSelector();

      if (getTokenType() == COMMA) {
        addTokenAndSkipWhitespace();
        if (isRulesetStart()) continue;
      }
      break;
    }

    selectorList.done(CssElementTypes.CSS_SELECTOR_LIST);
  }

  /**
   * A selector is a chain of simple selectors joined by '>', '+', '~' or by adjacency alone; any
   * token that can start a ruleset continues the chain as a descendant step.
   */
  protected void parseSelector() {
    final PsiBuilder.Marker selector = createCompositeElement();

    while (true) {
      parseSimpleSelector();
      final IElementType tokenType = getTokenType();
      if (tokenType == CssElementTypes.CSS_GT ||
          tokenType == PLUS ||
          tokenType == TILDA) {
        addTokenAndSkipWhitespace();
        continue;
      }
      if (isRulesetStart()) continue;

      break;
    }
    selector.done(CssElementTypes.CSS_SELECTOR);
    return;
  }

  /**
   * An optional type prefix (identifier, '*' or bad character), an optional namespace part after
   * '|' ('*' or an identifier), then the suffix list. Example: 'ns|div.a' takes ns as the prefix,
   * then '|' and div, then .a as a suffix.
   */
  protected void parseSimpleSelector() {
    PsiBuilder.Marker simpleSelector = createCompositeElement();
    boolean hasPrefix = false;
    if (isSimpleSelectorStart()) {
      if (isIdent()) {
        addIdentOrError();
      } else {
        addToken();
      }
      hasPrefix = true;
    }
    if (getTokenType() == CssElementTypes.CSS_PIPE) {
      addToken();
      if(getTokenType() == CssElementTypes.CSS_ASTERISK) {
        addToken();
      } else {
        addIdentOrError();
      }
    }
    parseSelectorSuffixList(hasPrefix);
    simpleSelector.done(CssElementTypes.CSS_SIMPLE_SELECTOR);
  }

  /**
   * If a prefix was parsed and whitespace follows it, the suffix list is closed empty at once, so
   * in 'div .a' the element div gets an empty list and '.a' becomes the next simple selector.
   * Otherwise the loop takes classes, ids and pseudos and stops when whitespace comes before the
   * next token; attributes do not check for whitespace.
   */
  protected void parseSelectorSuffixList(final boolean hasPrefix) { //todo: hash class attr pseudo
    final PsiBuilder.Marker selectorSuffixList = createCompositeElement();

    if (hasPrefix && getTokenType() != TokenType.BAD_CHARACTER && hasWhitespaceBefore()) {
      selectorSuffixList.done(CssElementTypes.CSS_SELECTOR_SUFFIX_LIST);
      selectorSuffixList.setCustomEdgeTokenBinders(emptyBefore, emptyBeforeR);
    }
    else {
      while (true) {
        if (parseClass() || parseIdSelector() || parsePseudo()) {
          if (hasWhitespaceBefore()) break;
          continue;
        }

        if (parseAttribute()) continue;

        // A bad character is consumed inside a 'valid token expected' error only when reporting is
        // on; with reporting off it is left in place.
        if(getTokenType() == TokenType.BAD_CHARACTER) {
          final PsiBuilder.Marker element = createRootErrorElement();
          if(element != null) {
            addToken();
            element.error(CssBundle.message("expected", "valid token")); //THROW AWAY CHARACTER IN QUOTES
          }
        }
        
        break;
      }

      selectorSuffixList.done(CssElementTypes.CSS_SELECTOR_SUFFIX_LIST);
    }
  }

  /**
   * Looks at the raw token just before the current one, so only whitespace directly before counts;
   * a comment in that position gives false.
   */
  private boolean hasWhitespaceBefore() {
    myBuilder.getTokenType(); // make the builder skip whitespace and comments before the current token
    return myBuilder.rawLookup(-1) == CssElementTypes.CSS_WHITE_SPACE;
  }

  protected boolean parseIdSelector() {
    if (getTokenType() != HASH) return false;

    final PsiBuilder.Marker idSelector = createCompositeElement();
    addToken();
    idSelector.done(CssElementTypes.CSS_ID_SELECTOR);
    return true;
  }

  /**
   * '[', an optional name or '*' (reported unless '|' follows it), an optional '|' and identifier,
   * an optional operator with a value, then ']'.
   */
  private boolean parseAttribute() {
    if (getTokenType() != LBRACKET) return false;

    final PsiBuilder.Marker attribute = createCompositeElement();
    addTokenAndSkipWhitespace();
    if(isIdent()) {
      addIdentOrError();
    } else if(getTokenType() == CssElementTypes.CSS_ASTERISK) {
      if(myBuilder.lookAhead(1) != CssElementTypes.CSS_PIPE) {
        final PsiBuilder.Marker error = myBuilder.mark();
        addToken();
        error.error("unexpected asterisk");
      } else {
        addToken();
      }
    }
    if(getTokenType() == CssElementTypes.CSS_PIPE) {
      addToken();
      addIdentOrError();
    }
    
    parseAttributeRSide();
    
    addTokenOrError(CssElementTypes.CSS_RBRACKET, "']'");
    attribute.done(CssElementTypes.CSS_ATTRIBUTE);
    return true;
  }

  /**
   * Acts only when an attribute operator is current: the operator, then a string or identifier
   * value, with 'a string or an identifier expected' reported otherwise. With no operator, no node
   * is made.
   */
  private void parseAttributeRSide() {
    final IElementType type = getTokenType();
    if (type == CssElementTypes.CSS_EQ ||
        type == CssElementTypes.CSS_BEGINS_WITH ||
        type == CssElementTypes.CSS_ENDS_WITH ||
        type == CssElementTypes.CSS_CONTAINS ||
        type == CssElementTypes.CSS_BEGINS_WITH ||
        type == CssElementTypes.CSS_INCLUDES ||
        type == CssElementTypes.CSS_DASHMATCH) {
      final PsiBuilder.Marker attributeRSide = createCompositeElement();
      addTokenAndSkipWhitespace();


      if (!parseCssString()) {
        if(isIdent()) {
          addIdentOrError();
        } else {
          createErrorElement(CssBundle.message("expected.a.string.or.an.identifier"));
        }
      }
      attributeRSide.done(CssElementTypes.CSS_ATTRIBUTE_RSIDE);
    }
  }

  /**
   * @param tokenText
   * @return true if given ident token can be used as CSS pseudo function
   */
  public static boolean isPseudoFunction(@NonNls final String tokenText) {
     // Only 'lang' takes a parenthesised argument after an identifier pseudo.
     return "lang".equals(tokenText);
  }

  /**
   * @param tokenText
   * @return true if given ident token can be used as CSS pseudo element
   */
  public static boolean isPseudoElement(@NonNls final String tokenText) {
    // Fixed names plus any name the descriptor factory reports as vendor-specific; null gives
    // false.
    if (tokenText == null) return false;
    return
      "before".equals(tokenText) ||
      "after".equals(tokenText) ||
      "first-letter".equals(tokenText) ||
      "first-line".equals(tokenText) ||
      "selection".equals(tokenText) ||
      "lang".equals(tokenText) ||
      CssElementDescriptorFactory.isVendorSpecificElement(tokenText);
  }

  /**
   * @param tokenText
   * @return true if given token can be used as CSS pseudo page element
   */
  public static boolean isPseudoPageElement(@NonNls final String tokenText) {
    if (tokenText == null) return false;
    return ArrayUtil.contains(tokenText, CssUtil.getPseudoPageNames());
  }

  /**
   * ':' or '::' followed by a name. The node type depends only on the name: a pseudo-element name
   * gives CSS_PSEUDO_ELEMENT even after a single colon, as in ':before', while ':hover' gives
   * CSS_PSEUDO_CLASS. After '::', a name outside the pseudo-element set is reported. A function
   * token starts a parenthesised argument list; any other token is reported and not consumed.
   */
  private boolean parsePseudo() {
    if (getTokenType() != COLON) return false;

    final PsiBuilder.Marker pseudo = createCompositeElement();
    addToken();


    boolean notAnElement = false;

    if (getTokenType() == COLON) {
      addToken();
      if (!isPseudoElement(getTokenText())) {
        notAnElement = true;
      }
    }

    final IElementType tokenType = getTokenType();
    final String tokenText = getTokenText();
    IElementType type;
    if (isIdent(tokenType) && isPseudoElement(tokenText)) {
      type = CssElementTypes.CSS_PSEUDO_ELEMENT;
    }
    else type = CssElementTypes.CSS_PSEUDO_CLASS;


    if (notAnElement) {
      createErrorElement(CssBundle.message("expected", "'first-line' or 'first-letter' or 'before' or 'after'"));
    }

    if (isIdent(tokenType)) {
      addToken();
      if (isPseudoFunction(tokenText)) {
        parseLang();
      }
    } else if (tokenType == FUNCTION_TOKEN) {
      parsePseudoFunction();
    }
    else {
      createErrorElement(CssBundle.message("expected", IDENTIFIER));
    }

    pseudo.done(type);

    return true;
  }

  /**
   * Argument of an identifier 'lang' pseudo: '(' identifier ')', with each missing part reported.
   */
  private void parseLang() {
    addTokenOrError(CssElementTypes.CSS_LPAREN, "'('");
    addTokenOrError(CssElementTypes.CSS_IDENT, CssBundle.message("an.identifier"));
    addRParenOrError();
  }


  /**
   * '.' and a class name; a missing name is reported, but the class node still closes.
   */
  protected boolean parseClass() {
    if (getTokenType() != PERIOD) return false;
    final PsiBuilder.Marker cssClass = createCompositeElement();
    addToken();
    addIdentOrError();
    cssClass.done(CssElementTypes.CSS_CLASS);
    return true;
  }

  protected void createTermExpectedErrorElement() {
    createErrorElement(CssBundle.message("a.term.expected"));
  }

  /**
   * Non-strict, so missing or stray terms in a filter value produce no errors; stray tokens are
   * still skipped one at a time.
   */
  protected void parseFilterTermList() {
    parseTermList(false);
  }

  protected boolean parseTermList(boolean strict, final IElementType... stopElements) {
    return parseTermList(strict, false, stopElements);
  }

  /**
   * Parses terms separated by ',', '/' or nothing. A separator listed in stopElements is not
   * consumed. The loop ends at the end of input, at a token isTermListFinished accepts, or at a
   * stop token; any other token that cannot start a term is skipped, with a 'term expected' error
   * when strict. Returns false if the first term was missing or any token was skipped. An empty
   * list gets the emptyBefore and emptyBeforeR binders.
   */
  protected boolean parseTermList(boolean strict, boolean nameValuePairSyntax, final IElementType... stopElements) {
    TokenSet stopSet = stopElements.length > 0 ? TokenSet.create(stopElements) : TokenSet.EMPTY;
    final PsiBuilder.Marker termList = createCompositeElement();
    boolean taken = parseTerm(strict, nameValuePairSyntax);
    if (!taken) {
      if (strict) {
        createTermExpectedErrorElement();
      }
    }

    boolean result = taken;
    while (true) {
      IElementType type = getTokenType();
      // Example: 'a, b / c' parses a, consumes ',', parses b, consumes '/', then parses c.
      if ((type == COMMA || type == CssElementTypes.CSS_SLASH) && !stopSet.contains(type)) {
        addTokenAndSkipWhitespace();
      }
      if (parseTerm(strict, nameValuePairSyntax)) continue;

      if (isDone() || isTermListFinished() || stopSet.contains(getTokenType())) break;

      result = false;
      if (strict) {
        createTermExpectedErrorElement();
      }
      // skip single garbage token
      addToken();
    }

    termList.done(CssElementTypes.CSS_TERM_LIST);
    if (!taken) {
      termList.setCustomEdgeTokenBinders(emptyBefore, emptyBeforeR);
    }
    return result;
  }

  /**
   * ';', '}', !important and ')' end a value; the caller then consumes or reports them.
   */
  protected boolean isTermListFinished() {
    final IElementType type = getTokenType();
    return type == SEMICOLON || type == RBRACE || type == IMPORTANT || type == RPAREN;
  }

  /**
   * Returns false without consuming unless the token can start a term; once a term starts, its
   * node always closes and true is returned. A leading sign is consumed first, and its end offset
   * is kept for parseNumberTerm. An identifier or hash makes the whole term, except that in
   * name-value syntax an '=' and a second term follow it. Otherwise URI, number, string, function
   * and expression are tried in that order; if none matches, one token is reported and consumed.
   */
  protected boolean _parseTerm(boolean strict, boolean nameValuePairSyntax) {
    IElementType tokenType = getTokenType();

    if (!isIdent(tokenType) &&
        tokenType != HASH &&
        tokenType != NUMBER &&
        tokenType != MINUS &&
        tokenType != PLUS &&
        tokenType != STRING_TOKEN &&
        tokenType != URI_START &&
        tokenType != FUNCTION_TOKEN &&
        tokenType != CssElementTypes.CSS_EXPRESSION) return false;
    final PsiBuilder.Marker term = createCompositeElement();

    int minusOrPlusEndOffset = -1;
    if (tokenType == MINUS || tokenType == PLUS) {
      // Start of the raw token after the sign, which is where the sign ends; parseNumberTerm
      // compares it with the number's offset to check that the two touch.
      minusOrPlusEndOffset = myBuilder.rawTokenTypeStart(1);
      addToken();
    }
    tokenType = getTokenType();

    if (isIdent(tokenType) || tokenType == HASH) {
      addTokenAndSkipWhitespace(); //todo: check escaping
      if (nameValuePairSyntax && getTokenType() == CssElementTypes.CSS_EQ) {
        addTokenAndSkipWhitespace();
        parseTerm(strict);
      }
    } else {
      if (!parseUri() &&
          !parseNumberTerm(minusOrPlusEndOffset) &&
          !parseCssString() &&
          !parseFunction(strict) &&
          !parseExpression()) {
        if(tokenType != null) {
          createErrorElement(CssBundle.message("unexpected.token"));
          addToken();
        }
      }
    }

    term.done(CssElementTypes.CSS_TERM);
    return true;
  }

  private boolean parseTerm(final boolean strict) {
    return parseTerm(strict, false);
  }

  private boolean parseTerm(final boolean strict, boolean nameValuePairSyntax) {
    return _parseTerm(strict, nameValuePairSyntax);
  }

  /**
   * The expression token, then its argument tokens up to the balancing ')'.
   */
  private boolean parseExpression() {
    if (getTokenType() != CssElementTypes.CSS_EXPRESSION) return false;

    final PsiBuilder.Marker expression = createCompositeElement();
    addTokenAndSkipWhitespace();
    parseExpressionTokenList();
    expression.done(CssElementTypes.CSS_EXPRESSION);
    return true;
  }

  /**
   * Operator-like tokens that parseExpressionTokenList consumes as they are, without making terms.
   * Function tokens are in the set, so calls inside an expression are not parsed by parseFunction.
   */
  private static boolean isCssExpressionType(final IElementType type) {
    return type == CssElementTypes.CSS_COLON ||
        type == CssElementTypes.CSS_EQ ||
        type == CssElementTypes.CSS_GT ||
        type == CssElementTypes.CSS_MINUS ||
        type == CssElementTypes.CSS_PLUS ||
        type == CssElementTypes.CSS_PERIOD ||
        type == CssElementTypes.CSS_SLASH ||
        type == CssElementTypes.CSS_BAD_CHARACTER || type == CssElementTypes.CSS_FUNCTION_TOKEN;
  }

  /**
   * Walks an expression's tokens while counting '(' and ')'. It ends when a ')' brings the count
   * to 0, or at the end of input, or at ';' or '}'. After a function token has been seen, ';' and
   * '}' no longer end it; only the end of input or the balancing ')' do. If it stops early with
   * parentheses open, "')' expected" is reported. Example: '( a + b ) ;' counts 1, takes a, + and
   * b, and then ')' drops the count to 0 and the walk ends before ';'.
   */
  private void parseExpressionTokenList() {
    int openParen = 0;
    IElementType type;
    boolean afterFunction = false;
    while (true) {
      type = getTokenType();
      if (isCssExpressionType(type)) {
        addTokenAndSkipWhitespace();
        if (type == CssElementTypes.CSS_FUNCTION_TOKEN) {
          afterFunction = true;
        }
        continue;
      }
      if (parseTerm(false, false)) continue;
      type = getTokenType();
      if (type == CssElementTypes.CSS_LPAREN) {
        openParen++;
        addToken();
        continue;
      }
      else if (type == CssElementTypes.CSS_RPAREN) {
        addToken();
        openParen--;
        if (openParen == 0) break;
      }
      else if (isDone() || ((type == SEMICOLON || type == RBRACE) && !afterFunction)) {
        if (openParen > 0) {
          addRParenOrError();
        }
        break;
      }
      else {
        addToken();
      }
    }
  }

  /**
   * The function token, then one more token taken without checking its type, then the argument
   * term list and ')'. When the function token's text equals 'Embed', ignoring case, the arguments
   * use name-value syntax such as a = b.
   */
  protected boolean parseFunction(final boolean strict) {
    if (getTokenType() != FUNCTION_TOKEN) return false;

    final PsiBuilder.Marker function = createCompositeElement();
    final String s = getTokenText();
    addToken();
    addTokenAndSkipWhitespace();

    parseTermList(strict, "Embed".equalsIgnoreCase(s));
    addRParenOrError();

    function.done(CssElementTypes.CSS_FUNCTION);
    return true;
  }

  /**
   * Same shape as parseFunction, but the arguments are pseudo terms, either selector parts or an
   * an+b expression, and they are always checked strictly.
   */
  private boolean parsePseudoFunction() {
    if (getTokenType() != FUNCTION_TOKEN) return false;

    final PsiBuilder.Marker function = createCompositeElement();
    addToken();
    addTokenAndSkipWhitespace();

    parsePseudoTermList();
    addRParenOrError();

    function.done(CssElementTypes.CSS_FUNCTION);
    return true;
  }

  /**
   * Parses an an+b style expression made of numbers, signs and identifiers; an identifier can
   * start it only if it is 'n'. Two operands in a row with no sign between them are reported.
   * Returns true only if the expression ends just before ')'; the node is closed either way.
   * Example: NUMBER 2, IDENT n, PLUS, NUMBER 1 takes 2 and n, then + and 1, and returns true at
   * ')'.
   */
  private boolean parsePseudoExpression() {
    if (!isIdent() && NUMBER != getTokenType() && PLUS != getTokenType() && MINUS != getTokenType()) {
      return false;
    }
    if (isIdent() && !"n".equalsIgnoreCase(getTokenText())) {
      return false;
    }
    final PsiBuilder.Marker expression = createCompositeElement();
    boolean op = false;
    while (true) {
      final IElementType tokenType = getTokenType();
      if (MINUS != tokenType && PLUS != tokenType && NUMBER != tokenType && !isIdent(tokenType)) {
        break;
      }
      if (MINUS == tokenType || PLUS == tokenType) {
        addTokenAndSkipWhitespace();
        if (NUMBER == getTokenType()) {
          addTokenAndSkipWhitespace();
        }
        if (isIdent()) {
          addTokenAndSkipWhitespace();
        }
        op = true;
      }
      else if (NUMBER == tokenType) {
        if (op) {
          createErrorElement("'+' or '-' expected");
        }
        addTokenAndSkipWhitespace();
        if (isIdent()) {
          addTokenAndSkipWhitespace();
        }
        op = true;
      }
      else if (isIdent()) {
        if (op) {
          createErrorElement("'+' or '-' expected");
        }
        addTokenAndSkipWhitespace();
      }
    }
    expression.done(CssElementTypes.CSS_EXPRESSION);
    return RPAREN == getTokenType();
  }

  /**
   * Returns false without consuming unless the token can start a pseudo argument. It tries an an+b
   * expression first; failing that, an identifier or hash with an optional attribute, or else an
   * attribute, pseudo or class. Any other token is reported and skipped. Each call closes one
   * CSS_TERM.
   */
  private boolean parsePseudoTerm() {
    IElementType tokenType = getTokenType();

    if (!isIdent(tokenType) &&
        tokenType != HASH &&
        tokenType != PERIOD &&
        tokenType != COLON &&
        tokenType != LBRACKET &&
        tokenType != NUMBER &&
        tokenType != PLUS &&
        tokenType != ASTERISK &&
        tokenType != MINUS) return false;
    final PsiBuilder.Marker term = createCompositeElement();
    tokenType = getTokenType();

    if (!parsePseudoExpression()) {
      if (isIdent(tokenType) || tokenType == HASH) {
        addTokenAndSkipWhitespace(); //todo: check escaping
        parseAttribute();
      } else {
        if (!parseAttribute() && !parsePseudo() && !parseClass()) {
          if(tokenType != null) {
            createErrorElement(CssBundle.message("unexpected.token"));
            addToken();
          }
        }
      }
    }
    term.done(CssElementTypes.CSS_TERM);
    return true;
  }

  /**
   * Like parseTermList, but always strict and separated only by commas, with a fixed end set: end
   * of input, ';', '}', !important and ')'.
   */
  private void parsePseudoTermList() {
    final PsiBuilder.Marker termList = createCompositeElement();
    boolean taken = parsePseudoTerm();
    if (!taken) {
      createTermExpectedErrorElement();
    }

    IElementType type;
    while (true) {
      type = getTokenType();
      if (type == COMMA) {
        addTokenAndSkipWhitespace();
      }
      if (parsePseudoTerm()) continue;
      type = getTokenType();
      if (isDone() || type == SEMICOLON || type == RBRACE || type == IMPORTANT || type == RPAREN) break;
      createTermExpectedErrorElement();
      // skip single garbage token
      addToken();
    }

    termList.done(CssElementTypes.CSS_TERM_LIST);
  }

  /**
   * Matches a URL token whose text starts with '#{', then an optional string token, then a closing
   * URL token that ends with '}'. Without the string only the first token is taken, and the
   * closing token is taken only if it ends with '}'.
   */
  private boolean parseJsfResource() {
    if (getTokenType() != CssElementTypes.CSS_URL) return false;
    String tokenText = getTokenText();
    if (tokenText == null || !tokenText.startsWith("#{")) {
      return false;
    }
    addToken();

    if (getTokenType() != STRING_TOKEN) {
      return true;
    }
    addToken();

    if(getTokenType() == CssElementTypes.CSS_URL) {
      tokenText = getTokenText();
      if(tokenText != null && tokenText.endsWith("}")) {
        addToken();
      }
    }
    return true;
  }

  /**
   * Returns false, so parseUri falls through to the string, resource and plain URL forms.
   */
  protected boolean parseUriContent() {
    return false;
  }

  /**
   * URI start and '(', then the first that matches of parseUriContent, a string, the '#{' resource
   * form or a single URL token; if none matches, an error is recorded. A missing ')' is reported.
   */
  protected boolean parseUri() {
    if (getTokenType() != URI_START) return false;

    final PsiBuilder.Marker uri = createCompositeElement();
    addToken();
    addTokenOrError(CssElementTypes.CSS_LPAREN, "'('");

    if(!parseUriContent() && !parseCssString() && !parseJsfResource()) {
      if(getTokenType() == CssElementTypes.CSS_URL) addToken();
      else createErrorElement(CssBundle.message("expected.a.string.or.a.url"));
    }
    
    addRParenOrError();
    uri.done(CssElementTypes.CSS_URI);
    return true;
  }

  /**
   * Parses a number plus a unit or '%' that touches it. If a sign was consumed and the number does
   * not start where the sign ended, it returns true without consuming, so the sign alone makes the
   * term and the number becomes the next term. Example: in '-5' the sign ends at offset 11 and the
   * number starts at 11, giving one number term; in '- 5' the number starts at 12, so the two are
   * split.
   */
  private boolean parseNumberTerm(int minusPlusEndOffset) {
    if (getTokenType() != NUMBER) return false;

    if (minusPlusEndOffset != -1 && minusPlusEndOffset != myBuilder.getCurrentOffset()) {
      return true;
    }

    final PsiBuilder.Marker numberTerm = createCompositeElement();
    final int numberEnd = myBuilder.rawTokenTypeStart(1);
    addToken();

    IElementType tokenType = getTokenType();
    final int identStart = myBuilder.getCurrentOffset();

    // The unit is attached only if it starts exactly where the number ends: '10px' is one term,
    // while '10 px' gives the number here and px is parsed later as its own term.
    if ((isIdent(tokenType) || tokenType == CssElementTypes.CSS_PERCENT) && numberEnd == identStart) {
      addToken();
    }
    numberTerm.done(CssElementTypes.CSS_NUMBER_TERM);
    return true;
  }


  /**
   * Writes the static flag, so it changes error reporting for parses on every instance from then
   * on.
   */
  public static void setDoSyntaxErrorReporting(final boolean _doSyntaxErrorReporting) {
    doSyntaxErrorReporting = _doSyntaxErrorReporting;
  }
}
