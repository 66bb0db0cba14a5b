/*
 * Builds the Slim structure view tree. The file node and every tag node ask tagNodes for their
 * children. tagNodes walks the PSI children of an element and turns each XmlTag not opened by text
 * or filter tokens into a TagNode. Every other child, text and filter blocks included, is walked
 * through, so tags wrapped in non-tag elements still surface at that level. Nodes hold only their
 * PSI element, so children are rebuilt from the current PSI each time they are asked for.
 */
package org.jetbrains.plugins.slim.structureView;

import com.intellij.ide.structureView.StructureViewTreeElement;
import com.intellij.lang.ASTNode;
import com.intellij.ide.structureView.impl.common.PsiTreeElementBase;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.TokenSet;
import com.intellij.psi.xml.XmlTag;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.slim.psi.SlimFile;
import org.jetbrains.plugins.slim.psi.SlimTokenTypes;

/**
 * Root of the Slim structure view: the file, with its outermost tags as children; each tag node lists its
 * sub-tags. Lines of Ruby code are tags of the Slim tree too: they show their code; lines of text and filters are left out.
 */
public final class SlimFileNode extends PsiTreeElementBase<SlimFile> {
  public SlimFileNode(SlimFile file) {
    super(file);
  }

  @NotNull
  @Override
  public Collection<StructureViewTreeElement> getChildrenBase() {
    return tagNodes(getElement());
  }

  @Override
  public String getPresentableText() {
    final SlimFile file = getElement();
    // A node whose element is gone (getElement gave null) shows an empty name rather than failing.
    return file == null ? "" : file.getName();
  }

  /** Lines of text and filters are blocks of the Slim tree too, but no tags. */
  private static final TokenSet TEXT_STARTS = TokenSet.create(SlimTokenTypes.STATIC_CONTENT_START, SlimTokenTypes.STATIC_CONTENT,
                                                              SlimTokenTypes.FILTER, SlimTokenTypes.FILTER_CONTENT);
  /**
   * Tokens that open a line of Ruby code; only tags opened by one of these show their code instead
   * of their name.
   */
  private static final TokenSet CODE_STARTS =
    TokenSet.create(SlimTokenTypes.CONTROL_CODE_START, SlimTokenTypes.ESCAPED_CALL, SlimTokenTypes.UNESCAPED_CALL);

  private static boolean startsWith(XmlTag tag, TokenSet types) {
    // Only the first AST child is checked, so a tag with no children never matches either set.
    final ASTNode first = tag.getNode().getFirstChildNode();
    return first != null && types.contains(first.getElementType());
  }

  /** Nodes for the tags nearest below the element (tags nested in other tags are left to those tags). */
  private static List<StructureViewTreeElement> tagNodes(PsiElement element) {
    final List<StructureViewTreeElement> result = new ArrayList<>();
    if (element == null) return result;
    for (PsiElement child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
      // A tag opened by text or filter tokens gets no node of its own, but falls to the else
      // branch so any tags inside it still appear at this level.
      if (child instanceof XmlTag && !startsWith((XmlTag)child, TEXT_STARTS)) {
        result.add(new TagNode((XmlTag)child));
      }
      else {
        result.addAll(tagNodes(child));
      }
    }
    return result;
  }

  private static final class TagNode extends PsiTreeElementBase<XmlTag> {
    TagNode(XmlTag tag) {
      super(tag);
    }

    @NotNull
    @Override
    public Collection<StructureViewTreeElement> getChildrenBase() {
      return tagNodes(getElement());
    }

    /** A tag's name; a line of Ruby code ('-', '=' or '==' first) shows its code. */
    @Override
    public String getPresentableText() {
      final XmlTag tag = getElement();
      if (tag == null) return "";
      // A tag holding RUBY_CODE but not opened by a code token keeps its tag name; a tag opened by
      // CONTROL_CODE_START with code '@items.each do |item|' shows that text.
      final ASTNode code = tag.getNode().findChildByType(SlimTokenTypes.RUBY_CODE);
      return code != null && startsWith(tag, CODE_STARTS) ? code.getText() : tag.getName();
    }
  }
}
