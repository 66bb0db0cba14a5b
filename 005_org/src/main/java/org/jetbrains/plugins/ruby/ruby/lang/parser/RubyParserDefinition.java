/*
 * Connects Ruby to the platform's parsing framework. It supplies a lexer and parser at the default
 * language level, the file node type, and the token sets that count as whitespace, comments and
 * string content. It also maps each AST node to a PSI class and sets the spacing rules between
 * adjacent tokens. createElement chooses the class by element type and sorts constants further by
 * where they sit in the tree.
 */
package org.jetbrains.plugins.ruby.ruby.lang.parser;

import com.intellij.lang.ASTNode;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiParser;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.IStubFileElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyLexer;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyTokenTypes;
import org.jetbrains.plugins.ruby.ruby.lang.parser.bnf.BNF;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyElementType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RFileImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RPsiElementBase;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.names.RClassNameImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.variables.RConstantImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.RubyStubElementType;
import org.jetbrains.plugins.ruby.ruby.sdk.LanguageLevel;

public class RubyParserDefinition implements ParserDefinition, RubyElementTypes {
  /**
   * One shared instance, returned by getFileNodeType.
   */
  public final static IStubFileElementType FILE = new RubyFileElementType();

  @NotNull public Lexer createLexer(final Project project) {
    // Uses the default level; RubyFileElementType.parseContents uses each file's own level when it
    // parses file contents.
    final RubyLexer lexer = new RubyLexer(LanguageLevel.DEFAULT);
    assert lexer != null;
    return lexer;
  }

  public PsiParser createParser(final Project project) {
    return new RubyParser(LanguageLevel.DEFAULT);
  }

  @NotNull public IFileElementType getFileNodeType() {
    assert FILE != null;
    return FILE;
  }

  @NotNull public TokenSet getWhitespaceTokens() {
    assert BNF.tWHITESPACES != null;
    return BNF.tWHITESPACES;
  }

  @NotNull public TokenSet getCommentTokens() {
    assert BNF.tCOMMENTS != null;
    return BNF.tCOMMENTS;
  }

  @NotNull public TokenSet getStringLiteralElements() {
    assert BNF.tSTRING_LIKE_CONTENTS != null;
    return BNF.tSTRING_LIKE_CONTENTS ;
  }

  /**
   * Types are tested in order: exact CONSTANT first, then BACK_REF and NTH_REF, then stub element
   * types before plain Ruby element types. Any other type becomes a generic RPsiElementBase.
   */
  @NotNull public PsiElement createElement(@NotNull final ASTNode node) {
    PsiElement psiElement = null;
    IElementType type = node.getElementType();
    if (type == CONSTANT) {
      psiElement = createConstantElement(node);
    }
    else if (type == BACK_REF || type == NTH_REF) {
      // Back references and numbered references both get their PSI from GLOBAL's factory.
      psiElement = GLOBAL.createElement(node);
    }
    else if (type instanceof RubyStubElementType) {
      psiElement = ((RubyStubElementType)type).createElement(node);
    }
    else if (type instanceof RubyElementType) {
      psiElement = ((RubyElementType)type).createElement(node);
    }
    else {
      psiElement = new RPsiElementBase(node);
    }

    assert psiElement != null;
    return psiElement;
  }

  /**
   * A constant becomes a class name only if its NAME sits directly under a CLASS or MODULE. It
   * must either be that NAME's direct child or the last child of a COLON_REFERENCE directly under
   * it. Example: a NAME holding a COLON_REFERENCE with children A, the separator and B gives
   * RClassNameImpl for B and RConstantImpl for A.
   */
  private static PsiElement createConstantElement(final ASTNode node) {
    ASTNode parent = node.getTreeParent();
    IElementType ptype = parent == null ? null : parent.getElementType();
    ASTNode cname = null;
    if (ptype == NAME) {
      cname = parent;
    }
    else if (ptype == COLON_REFERENCE && node == parent.getLastChildNode()) {
      parent = parent.getTreeParent();
      if (parent != null && parent.getElementType() == NAME) {
        cname = parent;
      }
    }
    if (cname != null) {
      parent = cname.getTreeParent();
      if (parent != null && (parent.getElementType() == CLASS || parent.getElementType() == MODULE)) {
        return new RClassNameImpl(node);
      }
    }
    return new RConstantImpl(node);
  }

  public PsiFile createFile(final FileViewProvider viewProvider) {
    return new RFileImpl(viewProvider);
    
  }

  /**
   * Rules are checked in order and the first match wins. There is no space before an end-of-line
   * token, inside string pieces or around interpolation delimiters. A line break is required after
   * a line comment and between separate statements, and no space around tCOLON2. Otherwise a space
   * is optional.
   */
  public SpaceRequirements spaceExistanceTypeBetweenTokens(ASTNode left, ASTNode right) {
    if (right.getElementType() == RubyTokenTypes.tEOL) {
      return SpaceRequirements.MUST_NOT;
    }
    if (left.getElementType() == RubyTokenTypes.tDOUBLE_QUOTED_STRING_BEG ||
        left.getElementType() == RubyTokenTypes.tSTRING_CONTENT ||
        right.getElementType() == RubyTokenTypes.tSTRING_CONTENT ||
        right.getElementType() == RubyTokenTypes.tSTRING_END) {
      return SpaceRequirements.MUST_NOT;
    }
    if (left.getElementType() == RubyTokenTypes.tSTRING_DBEG ||
        right.getElementType() == RubyTokenTypes.tSTRING_DEND) {
      return SpaceRequirements.MUST_NOT;
    }
    // A line comment runs to the end of the line, so whatever follows must begin on a new line.
    if (left.getElementType() == RubyTokenTypes.TLINE_COMMENT) {
      return SpaceRequirements.MUST_LINE_BREAK;
    }
    // If right is not inside the statement found for left, the two tokens belong to different
    // statements and need a line break.
    RPsiElement stat = RubyPsiUtil.getStatement(left.getPsi());
    if (stat != null && !PsiTreeUtil.isAncestor(stat, right.getPsi(), false)) {
      return SpaceRequirements.MUST_LINE_BREAK;
    }
    // This comes after the statement rule, so a tCOLON2 at a statement boundary still gets a line
    // break.
    if (left.getElementType() == RubyTokenTypes.tCOLON2 ||
        right.getElementType() == RubyTokenTypes.tCOLON2) {
      return SpaceRequirements.MUST_NOT;
    }
    return SpaceRequirements.MAY;
  }
}
