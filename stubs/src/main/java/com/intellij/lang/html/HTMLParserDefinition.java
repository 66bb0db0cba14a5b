package com.intellij.lang.html;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.lexer.HtmlLexer;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.impl.source.html.HtmlFileImpl;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.ILazyParseableElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.psi.util.PsiUtilCore;
import com.intellij.psi.xml.XmlElementType;
import com.intellij.psi.xml.XmlTokenType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Host behaviour (stand-in for the host's own HTML support, which is no plug-in here): the HTML lexer and parser.
 * The tree is the XML one (XML_DOCUMENT, XML_TAG, XML_ATTRIBUTE, XML_ATTRIBUTE_VALUE, XML_TEXT, XML_COMMENT), whose
 * nodes are the XML PSI ({@code XmlTag}, {@code XmlAttribute}, {@code XmlAttributeValue}); the file is an
 * {@link HtmlFileImpl}. HTML's leniency: void elements (br, img, link, ...) need no end tag, and an end tag closes
 * the open tags inside the tag it names. A style attribute's value holds the CSS language's declaration block.
 */
public class HTMLParserDefinition implements ParserDefinition {
  /**
   * This stub defines its own file node type, while the platform's HTML parser definition gives
   * XmlElementType.HTML_FILE.
   */
  public static final IFileElementType HTML_FILE = new IFileElementType("HTML_FILE", HTMLLanguage.INSTANCE);

  /**
   * This list is shorter than the platform's list of empty HTML tags, which also counts older tags
   * such as frame and basefont.
   */
  private static final Set<String> VOID_ELEMENTS = new HashSet<String>(Arrays.asList(
    "area", "base", "br", "col", "embed", "hr", "img", "input", "link", "meta", "param", "source", "track", "wbr"));

  @Override
  public Lexer createLexer(Project project) {
    return new HtmlLexer();
  }

  @Override
  public PsiParser createParser(Project project) {
    return new PsiParser() {
      @Override
      public ASTNode parse(IElementType root, PsiBuilder builder) {
        PsiBuilder.Marker file = builder.mark();
        PsiBuilder.Marker document = builder.mark();
        List<String> open = new ArrayList<String>();
        while (!builder.eof()) {
          if (!parseContent(builder, open)) {
            // an end tag with no open tag of its name
            PsiBuilder.Marker error = builder.mark();
            parseEndTag(builder);
            error.error("Unexpected end tag");
          }
        }
        document.done(XmlElementType.XML_DOCUMENT);
        file.done(root);
        return builder.getTreeBuilt();
      }
    };
  }

  /** One tag, text run or comment; false (nothing consumed) at an end tag. */
  private static boolean parseContent(PsiBuilder builder, List<String> open) {
    IElementType type = builder.getTokenType();
    if (type == XmlTokenType.XML_START_TAG_START) {
      parseTag(builder, open);
    }
    else if (type == XmlTokenType.XML_END_TAG_START) {
      return false;
    }
    else if (type == XmlTokenType.XML_COMMENT_START) {
      PsiBuilder.Marker comment = builder.mark();
      builder.advanceLexer();
      while (builder.getTokenType() == XmlTokenType.XML_COMMENT_CHARACTERS || builder.getTokenType() == XmlTokenType.XML_COMMENT_END) {
        boolean end = builder.getTokenType() == XmlTokenType.XML_COMMENT_END;
        builder.advanceLexer();
        if (end) break;
      }
      comment.done(XmlElementType.XML_COMMENT);
    }
    else {
      PsiBuilder.Marker text = builder.mark();
      builder.advanceLexer();
      while (!builder.eof() && builder.getTokenType() != XmlTokenType.XML_START_TAG_START &&
             builder.getTokenType() != XmlTokenType.XML_END_TAG_START && builder.getTokenType() != XmlTokenType.XML_COMMENT_START) {
        builder.advanceLexer();
      }
      text.done(XmlElementType.XML_TEXT);
    }
    return true;
  }

  /**
   * Unlike the platform's HTML parser, a tag whose end tag is optional (such as p or li) is not
   * closed by a following start tag. An open tag is closed only by its own end tag, by an end tag
   * of an enclosing tag, or at the end of the file.
   */
  private static void parseTag(PsiBuilder builder, List<String> open) {
    PsiBuilder.Marker tag = builder.mark();
    builder.advanceLexer();
    String name = builder.getTokenType() == XmlTokenType.XML_NAME ? builder.getTokenText().toLowerCase(Locale.ROOT) : "";
    if (builder.getTokenType() == XmlTokenType.XML_NAME) builder.advanceLexer();
    while (builder.getTokenType() == XmlTokenType.XML_NAME) {
      PsiBuilder.Marker attribute = builder.mark();
      IElementType embedded = "style".equalsIgnoreCase(builder.getTokenText()) ? inlineStyleType() : null;
      builder.advanceLexer();
      if (builder.getTokenType() == XmlTokenType.XML_EQ) {
        builder.advanceLexer();
        PsiBuilder.Marker value = builder.mark();
        if (builder.getTokenType() == XmlTokenType.XML_ATTRIBUTE_VALUE_START_DELIMITER) builder.advanceLexer();
        if (builder.getTokenType() == XmlTokenType.XML_ATTRIBUTE_VALUE_TOKEN) {
          PsiBuilder.Marker declarations = embedded == null ? null : builder.mark();
          builder.advanceLexer();
          if (declarations != null) declarations.collapse(embedded);
        }
        if (builder.getTokenType() == XmlTokenType.XML_ATTRIBUTE_VALUE_END_DELIMITER) builder.advanceLexer();
        value.done(XmlElementType.XML_ATTRIBUTE_VALUE);
      }
      attribute.done(XmlElementType.XML_ATTRIBUTE);
    }
    if (builder.getTokenType() == XmlTokenType.XML_EMPTY_ELEMENT_END) {
      builder.advanceLexer();
      tag.done(XmlElementType.XML_TAG);
      return;
    }
    if (builder.getTokenType() == XmlTokenType.XML_TAG_END) {
      builder.advanceLexer();
    }
    else {
      builder.error("'>' expected");
    }
    if (VOID_ELEMENTS.contains(name)) {
      tag.done(XmlElementType.XML_TAG);
      return;
    }
    open.add(name);
    while (!builder.eof()) {
      if (parseContent(builder, open)) continue;
      // an end tag: this tag's closes it, an outer tag's closes it implicitly, another one is an error here
      String endName = builder.lookAhead(1) == XmlTokenType.XML_NAME ? endTagName(builder) : "";
      if (endName.equals(name)) {
        parseEndTag(builder);
        break;
      }
      if (open.contains(endName)) break;
      PsiBuilder.Marker error = builder.mark();
      parseEndTag(builder);
      error.error("Unexpected end tag");
    }
    open.remove(open.size() - 1);
    tag.done(XmlElementType.XML_TAG);
  }

  /**
   * The node type that the host's HTML support embeds in a style attribute's value: the CSS language's declaration block
   * (parsed lazily by that language, so the value's declarations are a block in the attribute value), when a plug-in
   * gives the CSS language; else null and the value stays text.
   */
  private static IElementType inlineStyleType() {
    final Language css = Language.findLanguageByID("CSS");
    final ParserDefinition definition = css == null ? null : LanguageParserDefinitions.INSTANCE.forLanguage(css);
    if (definition == null) return null;
    definition.getFileNodeType();  // the language's node types exist once its file type does
    final IElementType[] types = IElementType.enumerate(type -> type instanceof ILazyParseableElementType &&
                                                                 type.getLanguage() == css && "CSS_DECLARATION_BLOCK".equals(type.getDebugName()));
    return types.length == 0 ? null : types[0];
  }

  private static String endTagName(PsiBuilder builder) {
    PsiBuilder.Marker m = builder.mark();
    builder.advanceLexer();
    String name = builder.getTokenText().toLowerCase(Locale.ROOT);
    m.rollbackTo();
    return name;
  }

  private static void parseEndTag(PsiBuilder builder) {
    builder.advanceLexer();
    if (builder.getTokenType() == XmlTokenType.XML_NAME) builder.advanceLexer();
    if (builder.getTokenType() == XmlTokenType.XML_TAG_END) builder.advanceLexer();
  }

  @Override
  public IFileElementType getFileNodeType() {
    return HTML_FILE;
  }

  @Override
  public TokenSet getCommentTokens() {
    // This is empty here, while the platform returns XmlTokenType.COMMENTS. The builder therefore
    // does not skip comment tokens: they reach parseContent, which wraps them in XML_COMMENT
    // nodes.
    return TokenSet.EMPTY;
  }

  @Override
  public PsiElement createElement(ASTNode node) {
    return PsiUtilCore.NULL_PSI_ELEMENT;
  }

  @Override
  public PsiFile createFile(FileViewProvider viewProvider) {
    return new HtmlFileImpl(viewProvider);
  }
}
