package com.intellij.lang.javascript.formatter.blocks;

import com.intellij.formatting.ASTBlock;
import com.intellij.formatting.Alignment;
import com.intellij.formatting.Block;
import com.intellij.formatting.ChildAttributes;
import com.intellij.formatting.Indent;
import com.intellij.formatting.Spacing;
import com.intellij.formatting.Wrap;
import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.lang.javascript.JavascriptLanguage;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.codeStyle.CommonCodeStyleSettings;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A formatting block of the JavaScript tree (and of its dialects): one AST node, with the indent, alignment and
 * wrap its parent gave it. Its sub-blocks are made by SubBlockVisitor, once, on first use.
 */
public class JSBlock implements ASTBlock {
  public final ASTNode myNode;
  /** The common code style settings of the dialect. */
  public final CommonCodeStyleSettings mySettings;
  private final CodeStyleSettings myTopSettings;
  private final Language myDialect;
  private final Alignment myAlignment;
  private final Indent myIndent;
  private final Wrap myWrap;
  private List<Block> mySubBlocks;

  public JSBlock(ASTNode node, Alignment alignment, Indent indent, Wrap wrap, CodeStyleSettings settings) {
    this(node, alignment, indent, wrap, settings, JavascriptLanguage.INSTANCE);
  }

  public JSBlock(ASTNode node, Alignment alignment, Indent indent, Wrap wrap, CodeStyleSettings settings, Language dialect) {
    myNode = node;
    myAlignment = alignment;
    myIndent = indent;
    myWrap = wrap;
    myTopSettings = settings;
    myDialect = dialect;
    mySettings = settings.getCommonSettings(dialect);
  }

  public ASTNode getNode() {
    return myNode;
  }

  /** The code style settings the block was made with (all languages). */
  public CodeStyleSettings getSettings() {
    return myTopSettings;
  }

  public Language getDialect() {
    return myDialect;
  }

  public TextRange getTextRange() {
    return myNode.getTextRange();
  }

  @NotNull
  public List<Block> getSubBlocks() {
    if (mySubBlocks == null) {
      SubBlockVisitor visitor = new SubBlockVisitor(this, myTopSettings, myDialect);
      visitor.visit(myNode);
      mySubBlocks = visitor.getBlocks();
    }
    return mySubBlocks;
  }

  /** The sub-blocks as built so far: null before the first getSubBlocks. */
  @Nullable
  public List<Block> getSubBlocksAsIs() {
    return mySubBlocks;
  }

  public void setSubBlocks(List<Block> subBlocks) {
    mySubBlocks = subBlocks;
  }

  public Wrap getWrap() {
    return myWrap;
  }

  public Indent getIndent() {
    return myIndent;
  }

  public Alignment getAlignment() {
    return myAlignment;
  }

  /** JavaScript's own spacing rules are not part of this project: the spacing is left as it is. */
  @Nullable
  public Spacing getSpacing(@Nullable Block child1, @NotNull Block child2) {
    return null;
  }

  @NotNull
  public ChildAttributes getChildAttributes(int newChildIndex) {
    return new ChildAttributes(Indent.getNoneIndent(), null);
  }

  public boolean isIncomplete() {
    return false;
  }

  public boolean isLeaf() {
    return myNode.getFirstChildNode() == null;
  }

  @Override
  public String toString() {
    return myNode.getElementType() + " " + getTextRange();
  }
}
