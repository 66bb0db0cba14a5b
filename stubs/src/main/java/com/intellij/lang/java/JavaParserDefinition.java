package com.intellij.lang.java;

import com.intellij.lang.ASTNode;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.lexer.Lexer;
import com.intellij.lexer.LexerBase;
import com.intellij.openapi.project.Project;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.TokenType;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Host behaviour (stand-in for the host's Java support, which is no plug-in here): a lexer and a parser of a Java
 * file's structure only: the package statement, classes, interfaces and enums with their extends and implements lists,
 * fields, methods with their parameters, and modifier lists; method bodies and initializers are skipped. The nodes are
 * the Java PSI of {@link JavaPsiElements}.
 */
public class JavaParserDefinition implements ParserDefinition {
  public static final IFileElementType JAVA_FILE = new IFileElementType("JAVA_FILE", JavaLanguage.INSTANCE);
  public static final IElementType IDENTIFIER = new IElementType("IDENTIFIER", JavaLanguage.INSTANCE);
  public static final IElementType LITERAL = new IElementType("LITERAL", JavaLanguage.INSTANCE);
  public static final IElementType SYMBOL = new IElementType("SYMBOL", JavaLanguage.INSTANCE);
  public static final IElementType COMMENT = new IElementType("COMMENT", JavaLanguage.INSTANCE);
  public static final IElementType PACKAGE_STATEMENT = new IElementType("PACKAGE_STATEMENT", JavaLanguage.INSTANCE);
  public static final IElementType CLASS = new IElementType("CLASS", JavaLanguage.INSTANCE);
  public static final IElementType EXTENDS_LIST = new IElementType("EXTENDS_LIST", JavaLanguage.INSTANCE);
  public static final IElementType IMPLEMENTS_LIST = new IElementType("IMPLEMENTS_LIST", JavaLanguage.INSTANCE);
  public static final IElementType MODIFIER_LIST = new IElementType("MODIFIER_LIST", JavaLanguage.INSTANCE);
  public static final IElementType TYPE = new IElementType("TYPE", JavaLanguage.INSTANCE);
  public static final IElementType FIELD = new IElementType("FIELD", JavaLanguage.INSTANCE);
  public static final IElementType METHOD = new IElementType("METHOD", JavaLanguage.INSTANCE);
  public static final IElementType PARAMETER_LIST = new IElementType("PARAMETER_LIST", JavaLanguage.INSTANCE);
  public static final IElementType PARAMETER = new IElementType("PARAMETER", JavaLanguage.INSTANCE);

  private static final Set<String> MODIFIERS = new HashSet<String>(Arrays.asList(
    "public", "protected", "private", "static", "final", "abstract", "native", "synchronized", "transient", "volatile",
    "strictfp", "default"));
  private static final Set<String> CLASS_KEYWORDS = new HashSet<String>(Arrays.asList("class", "interface", "enum"));

  public Lexer createLexer(Project project) {
    return new JavaLexer();
  }

  public PsiParser createParser(Project project) {
    return new PsiParser() {
      public ASTNode parse(IElementType root, PsiBuilder builder) {
        PsiBuilder.Marker file = builder.mark();
        while (!builder.eof()) {
          if (is(builder, "package")) {
            PsiBuilder.Marker statement = builder.mark();
            skipTo(builder, ";");
            builder.advanceLexer();
            statement.done(PACKAGE_STATEMENT);
          }
          else if (is(builder, "import") || is(builder, ";")) {
            // Imports leave no node here, unlike the platform's parser, which builds an import
            // list.
            skipTo(builder, ";");
            builder.advanceLexer();
          }
          else {
            parseClass(builder);
          }
        }
        file.done(root);
        return builder.getTreeBuilt();
      }
    };
  }

  /** Modifiers, class/interface/enum NAME, type parameters, extends and implements lists, the body's members. */
  private static void parseClass(PsiBuilder builder) {
    PsiBuilder.Marker aClass = builder.mark();
    parseModifiers(builder);
    if (!CLASS_KEYWORDS.contains(builder.getTokenText())) {
      // An unexpected token is dropped without a node, where the platform's parser leaves an error
      // element.
      aClass.drop();
      builder.advanceLexer();
      return;
    }
    boolean isEnum = is(builder, "enum");
    builder.advanceLexer();
    builder.advanceLexer();
    // Type parameters leave no node here, unlike the platform's type parameter list.
    if (is(builder, "<")) skipBalanced(builder, "<", ">");
    for (String list : new String[]{"extends", "implements"}) {
      if (is(builder, list)) {
        PsiBuilder.Marker types = builder.mark();
        builder.advanceLexer();
        while (!builder.eof() && !is(builder, "{") && !is(builder, "implements")) {
          if (is(builder, ",")) builder.advanceLexer();
          else parseType(builder);
        }
        types.done("extends".equals(list) ? EXTENDS_LIST : IMPLEMENTS_LIST);
      }
    }
    builder.advanceLexer();
    // Enum constants get no node, so getFields never lists them, unlike the platform, whose enum
    // constants are fields.
    if (isEnum) {
      while (!builder.eof() && !is(builder, ";") && !is(builder, "}")) {
        if (is(builder, "(") || is(builder, "{")) skipBalanced(builder, builder.getTokenText(), is(builder, "(") ? ")" : "}");
        else builder.advanceLexer();
      }
      if (is(builder, ";")) builder.advanceLexer();
    }
    while (!builder.eof() && !is(builder, "}")) parseMember(builder);
    builder.advanceLexer();
    aClass.done(CLASS);
  }

  /** A nested class, a method or constructor, a field, or an initializer block (skipped). */
  private static void parseMember(PsiBuilder builder) {
    if (is(builder, ";")) {
      builder.advanceLexer();
      return;
    }
    if (is(builder, "{")) {
      skipBalanced(builder, "{", "}");
      return;
    }
    PsiBuilder.Marker member = builder.mark();
    parseModifiers(builder);
    if (CLASS_KEYWORDS.contains(builder.getTokenText())) {
      member.rollbackTo();
      parseClass(builder);
      return;
    }
    if (is(builder, "<")) skipBalanced(builder, "<", ">");
    // a constructor has no type: its name is followed by "("
    if (!(builder.getTokenType() == IDENTIFIER && "(".equals(nextText(builder)))) parseType(builder);
    builder.advanceLexer();
    if (is(builder, "(")) {
      PsiBuilder.Marker parameters = builder.mark();
      builder.advanceLexer();
      while (!builder.eof() && !is(builder, ")")) {
        if (is(builder, ",")) {
          builder.advanceLexer();
          continue;
        }
        PsiBuilder.Marker parameter = builder.mark();
        parseModifiers(builder);
        parseType(builder);
        builder.advanceLexer();
        parameter.done(PARAMETER);
      }
      builder.advanceLexer();
      parameters.done(PARAMETER_LIST);
      while (!builder.eof() && !is(builder, "{") && !is(builder, ";")) builder.advanceLexer();
      if (is(builder, "{")) skipBalanced(builder, "{", "}");
      else builder.advanceLexer();
      member.done(METHOD);
    }
    else {
      // Several variables in one declaration, such as int a, b;, make one field named a, where the
      // platform makes a field for each.
      while (!builder.eof() && !is(builder, ";")) {
        if (is(builder, "{") || is(builder, "(")) skipBalanced(builder, builder.getTokenText(), is(builder, "{") ? "}" : ")");
        else builder.advanceLexer();
      }
      builder.advanceLexer();
      member.done(FIELD);
    }
  }

  /** Annotations and modifier keywords, as one modifier list (empty when there are none). */
  private static void parseModifiers(PsiBuilder builder) {
    PsiBuilder.Marker modifiers = builder.mark();
    while (!builder.eof()) {
      if (is(builder, "@") && !"interface".equals(nextText(builder))) {
        builder.advanceLexer();
        builder.advanceLexer();
        while (is(builder, ".")) {
          builder.advanceLexer();
          builder.advanceLexer();
        }
        if (is(builder, "(")) skipBalanced(builder, "(", ")");
      }
      else if (MODIFIERS.contains(builder.getTokenText())) {
        builder.advanceLexer();
      }
      else {
        break;
      }
    }
    modifiers.done(MODIFIER_LIST);
  }

  /** A type: a qualified name with type arguments and array brackets (and varargs dots). */
  private static void parseType(PsiBuilder builder) {
    PsiBuilder.Marker type = builder.mark();
    builder.advanceLexer();
    while (!builder.eof()) {
      if (is(builder, "<")) skipBalanced(builder, "<", ">");
      else if (is(builder, "[") || is(builder, "]")) builder.advanceLexer();
      else if (is(builder, ".") && ".".equals(nextText(builder))) {
        while (is(builder, ".")) builder.advanceLexer();
      }
      else if (is(builder, ".")) {
        builder.advanceLexer();
        builder.advanceLexer();
      }
      else break;
    }
    type.done(TYPE);
  }

  private static void skipBalanced(PsiBuilder builder, String open, String close) {
    int depth = 0;
    while (!builder.eof()) {
      if (is(builder, open)) depth++;
      else if (is(builder, close)) depth--;
      builder.advanceLexer();
      if (depth == 0) return;
    }
  }

  private static void skipTo(PsiBuilder builder, String text) {
    while (!builder.eof() && !is(builder, text)) builder.advanceLexer();
  }

  private static String nextText(PsiBuilder builder) {
    PsiBuilder.Marker here = builder.mark();
    builder.advanceLexer();
    String text = builder.getTokenText();
    here.rollbackTo();
    return text;
  }

  private static boolean is(PsiBuilder builder, String text) {
    return text.equals(builder.getTokenText());
  }

  public IFileElementType getFileNodeType() {
    return JAVA_FILE;
  }

  public TokenSet getCommentTokens() {
    return TokenSet.create(COMMENT);
  }

  public PsiElement createElement(ASTNode node) {
    return JavaPsiElements.create(node);
  }

  public PsiFile createFile(FileViewProvider viewProvider) {
    return new JavaPsiElements.JavaFile(viewProvider);
  }

  /** Identifiers and keywords, literals, comments, white space, and one symbol a token. */
  static class JavaLexer extends LexerBase {
    private CharSequence myBuffer;
    private int myEnd;
    private int myStart;
    private int myTokenEnd;
    private IElementType myType;

    public void start(CharSequence buffer, int startOffset, int endOffset, int initialState) {
      myBuffer = buffer;
      myEnd = endOffset;
      myTokenEnd = startOffset;
      advance();
    }

    public int getState() { return 0; }
    public IElementType getTokenType() { return myType; }
    public int getTokenStart() { return myStart; }
    public int getTokenEnd() { return myTokenEnd; }
    public CharSequence getBufferSequence() { return myBuffer; }
    public int getBufferEnd() { return myEnd; }

    public void advance() {
      myStart = myTokenEnd;
      int i = myStart;
      if (i >= myEnd) {
        myType = null;
        return;
      }
      char c = myBuffer.charAt(i);
      if (Character.isWhitespace(c)) {
        while (i < myEnd && Character.isWhitespace(myBuffer.charAt(i))) i++;
        myType = TokenType.WHITE_SPACE;
      }
      else if (c == '/' && i + 1 < myEnd && myBuffer.charAt(i + 1) == '/') {
        while (i < myEnd && myBuffer.charAt(i) != '\n') i++;
        // Every comment kind, doc comments included, shares the one COMMENT type, unlike the
        // platform's separate line, block and doc comment types.
        myType = COMMENT;
      }
      else if (c == '/' && i + 1 < myEnd && myBuffer.charAt(i + 1) == '*') {
        i += 2;
        while (i < myEnd && !(myBuffer.charAt(i - 1) == '*' && myBuffer.charAt(i) == '/' && i > myStart + 2)) i++;
        i = Math.min(i + 1, myEnd);
        myType = COMMENT;
      }
      else if (Character.isJavaIdentifierStart(c)) {
        while (i < myEnd && Character.isJavaIdentifierPart(myBuffer.charAt(i))) i++;
        // Keywords are IDENTIFIER tokens too, while the platform's Java lexer gives each keyword
        // its own type.
        myType = IDENTIFIER;
      }
      else if (Character.isDigit(c)) {
        while (i < myEnd && (Character.isLetterOrDigit(myBuffer.charAt(i)) || myBuffer.charAt(i) == '.')) i++;
        myType = LITERAL;
      }
      else if (c == '"' || c == '\'') {
        i++;
        while (i < myEnd && myBuffer.charAt(i) != c && myBuffer.charAt(i) != '\n') i += myBuffer.charAt(i) == '\\' ? 2 : 1;
        i = Math.min(i + 1, myEnd);
        myType = LITERAL;
      }
      else {
        // Each symbol character is its own token, so == or -> come out as two tokens, unlike the
        // platform's lexer.
        i++;
        myType = SYMBOL;
      }
      myTokenEnd = i;
    }
  }
}
