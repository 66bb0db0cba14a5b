package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.basicTypes.stringLiterals;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiLanguageInjectionHost;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.parser.bnf.BNF;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.RExpressionSubstitution;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.RStringLiteral;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RExpressionEx;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RPsiElementBase;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyElementVisitor;

/**
 * Base of string-like literals ('..', "..", `..`, heredocs, regexps): the content is everything between the opening
 * and closing tokens; its parts are content tokens and #{...} substitutions.
 */
public abstract class RStringLiteralBase extends RPsiElementBase implements RStringLiteral, RExpressionEx, PsiLanguageInjectionHost {
  public RStringLiteralBase(@NotNull final ASTNode node) {
    super(node);
  }

  public void accept(@NotNull final PsiElementVisitor visitor) {
    if (visitor instanceof RubyElementVisitor) {
      ((RubyElementVisitor)visitor).visitRStringLiteral(this);
    }
    else {
      super.accept(visitor);
    }
  }

  /** The content tokens and substitutions, in order (the opening and closing tokens left out). */
  @NotNull
  public List<PsiElement> getPsiContent() {
    final List<PsiElement> content = new ArrayList<PsiElement>();
    final TokenSet contents = BNF.tSTRING_LIKE_CONTENTS;
    for (PsiElement child = getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child instanceof RExpressionSubstitution || child.getNode() != null && contents.contains(child.getNode().getElementType())) {
        content.add(child);
      }
    }
    return content;
  }

  /** The content as written, substitutions included. */
  public String getContent() {
    final StringBuilder builder = new StringBuilder();
    for (PsiElement part : getPsiContent()) {
      builder.append(part.getText());
    }
    return builder.toString();
  }

  @NotNull
  public List<RExpressionSubstitution> getExpressionSubstitutions() {
    final List<RExpressionSubstitution> substitutions = new ArrayList<RExpressionSubstitution>();
    for (PsiElement child = getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child instanceof RExpressionSubstitution) {
        substitutions.add((RExpressionSubstitution)child);
      }
    }
    return substitutions;
  }

  public boolean hasExpressionSubstitutions() {
    return !getExpressionSubstitutions().isEmpty();
  }

  public boolean isValidHost() {
    return true;
  }

  /** Whether c must be escaped inside this literal (a backslash always; the closing quote in subclasses). */
  public boolean characterNeedsEscaping(final char c) {
    return c == '\\';
  }

  /** The first child when it is no part of the content: the opening token. */
  public PsiElement getStringBeginning() {
    final PsiElement first = getFirstChild();
    return first != null && !isContentPart(first) ? first : null;
  }

  /** The last child when it is no part of the content and not the opening token: the closing token. */
  public PsiElement getStringEnding() {
    final PsiElement last = getLastChild();
    return last != null && last != getFirstChild() && !isContentPart(last) ? last : null;
  }

  private static boolean isContentPart(final PsiElement child) {
    return child instanceof RExpressionSubstitution ||
           child.getNode() != null && BNF.tSTRING_LIKE_CONTENTS.contains(child.getNode().getElementType());
  }

  /** Whether a child token of this type opens or closes the literal; literals with their own delimiters say which. */
  protected boolean isDelimeter(final IElementType type) {
    return false;
  }

  public org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType computeType() {
    return org.jetbrains.plugins.ruby.ruby.codeInsight.types.RTypeFactory.createTypeClassName("String", this);
  }
}
