package com.intellij.openapi.fileTypes;

import com.intellij.lang.ASTNode;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.lang.StdLanguages;
import com.intellij.lexer.Lexer;
import com.intellij.lexer.LexerBase;
import com.intellij.openapi.project.Project;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.impl.source.PsiPlainTextFileImpl;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;

/**
 * Stand-in for com.intellij.openapi.fileTypes.PlainTextParserDefinition (the host's plain text support, no plug-in
 * here): a plain text file is one token holding all its text.
 */
public class PlainTextParserDefinition implements ParserDefinition {
  public static final IFileElementType PLAIN_TEXT_FILE = new IFileElementType("PLAIN_TEXT_FILE", StdLanguages.TEXT);
  public static final IElementType PLAIN_TEXT = new IElementType("PLAIN_TEXT", StdLanguages.TEXT);

  public Lexer createLexer(Project project) {
    return new LexerBase() {
      private CharSequence myBuffer;
      private int myStart;
      private int myEnd;
      private boolean myDone;

      public void start(CharSequence buffer, int startOffset, int endOffset, int initialState) {
        myBuffer = buffer;
        myStart = startOffset;
        myEnd = endOffset;
        myDone = startOffset >= endOffset;
      }

      public int getState() { return 0; }
      public IElementType getTokenType() { return myDone ? null : PLAIN_TEXT; }
      public int getTokenStart() { return myDone ? myEnd : myStart; }
      public int getTokenEnd() { return myEnd; }
      public void advance() { myDone = true; }
      public CharSequence getBufferSequence() { return myBuffer; }
      public int getBufferEnd() { return myEnd; }
    };
  }

  /**
   * The parser here wraps every token in one file node, unlike the platform's, whose createParser
   * throws UnsupportedOperationException.
   */
  public PsiParser createParser(Project project) {
    return new PsiParser() {
      public ASTNode parse(IElementType root, PsiBuilder builder) {
        PsiBuilder.Marker file = builder.mark();
        while (!builder.eof()) builder.advanceLexer();
        file.done(root);
        return builder.getTreeBuilt();
      }
    };
  }

  public IFileElementType getFileNodeType() { return PLAIN_TEXT_FILE; }
  public TokenSet getWhitespaceTokens() { return TokenSet.EMPTY; }
  public TokenSet getCommentTokens() { return TokenSet.EMPTY; }
  public PsiElement createElement(ASTNode node) { return null; }
  public PsiFile createFile(FileViewProvider viewProvider) { return new PsiPlainTextFileImpl(viewProvider); }
}
