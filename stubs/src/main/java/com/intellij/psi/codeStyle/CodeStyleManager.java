package com.intellij.psi.codeStyle;

import com.intellij.formatting.FormattingEngine;
import com.intellij.formatting.FormattingModel;
import com.intellij.formatting.FormattingModelBuilder;
import com.intellij.lang.ASTNode;
import com.intellij.lang.LanguageExtension;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.TokenType;
import com.intellij.psi.impl.source.tree.PsiWhiteSpaceImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for com.intellij.psi.codeStyle.CodeStyleManager: formats with the formatter the language registers
 * ({@code lang.formatter}) through {@link FormattingEngine}, rewriting the whitespace of the tree.
 */
public class CodeStyleManager {
  /** The formatters, by language: descriptor tag {@code lang.formatter}. */
  public static final LanguageExtension<FormattingModelBuilder> FORMATTERS = new LanguageExtension<>("com.intellij.lang.formatter");

  private static final CodeStyleManager ourInstance = new CodeStyleManager();

  /**
   * The project is ignored: one manager serves all projects, unlike IntelliJ, where it is a
   * per-project service.
   */
  public static CodeStyleManager getInstance(Object project) { return ourInstance; }

  /** The formatted text of a file, or null when its language has no formatter. */
  public static String formattedText(PsiFile file) {
    FormattingModelBuilder builder = FORMATTERS.forLanguage(file.getLanguage());
    if (builder == null) return null;
    CodeStyleSettings settings = CodeStyleSettingsManager.getSettings(file.getProject());
    FormattingModel model = builder.createModel(file, settings);
    return FormattingEngine.format(model, file.getText(), settings.getIndentOptions(file.getFileType()));
  }

  /** Formats the element's text: the whitespace between its tokens is replaced by what the formatter gives. */
  public PsiElement reformat(PsiElement element) {
    reformatRange(element, element.getTextRange().getStartOffset(), element.getTextRange().getEndOffset());
    // Returns the element it was given, whereas IntelliJ returns the reformatted element, which
    // may be a new one.
    return element;
  }

  /** Formats an element just added under parent. */
  public void reformatNewlyAddedElement(com.intellij.lang.ASTNode parent, com.intellij.lang.ASTNode addedElement) {
    PsiElement added = addedElement.getPsi();
    if (added != null && added.getContainingFile() != null) reformat(added);
  }

  /** Runs the change with the formatter off: here no change is formatted on its own, so it just runs. */
  public void performActionWithFormatterDisabled(Runnable action) {
    action.run();
  }

  public void reformatText(PsiFile file, int startOffset, int endOffset) {
    reformatRange(file, startOffset, endOffset);
  }

  public void reformatRange(PsiElement element, int startOffset, int endOffset) {
    PsiFile file = element.getContainingFile();
    FormattingModelBuilder builder = file == null ? null : FORMATTERS.forLanguage(file.getLanguage());
    if (builder == null) return;
    CodeStyleSettings settings = CodeStyleSettingsManager.getSettings(file.getProject());
    FormattingModel model = builder.createModel(file, settings);
    List<FormattingEngine.Change> changes =
      FormattingEngine.changes(model.getRootBlock(), file.getText(), settings.getIndentOptions(file.getFileType()));
    for (int i = changes.size() - 1; i >= 0; i--) {
      FormattingEngine.Change change = changes.get(i);
      if (change.start >= startOffset && change.end <= endOffset) replaceWhiteSpace(file.getNode(), change);
    }
  }

  /** Replaces the whitespace tokens in the change's range by one token holding its text. */
  private static void replaceWhiteSpace(ASTNode root, FormattingEngine.Change change) {
    ASTNode next = leafAt(root, change.end);
    ASTNode leaf = change.start == 0 ? firstLeaf(root) : leafAt(root, change.start);
    List<ASTNode> spaces = new ArrayList<>();
    for (; leaf != null && leaf != next && leaf.getStartOffset() < change.end; leaf = nextLeaf(leaf)) spaces.add(leaf);
    for (ASTNode space : spaces) space.getTreeParent().removeChild(space);
    if (change.text.isEmpty()) return;
    PsiWhiteSpaceImpl space = new PsiWhiteSpaceImpl(TokenType.WHITE_SPACE, change.text);
    if (next == null) {
      root.addChild(space);
      return;
    }
    // before the outermost node that starts with the next leaf, as a parser leaves whitespace outside the nodes
    ASTNode anchor = next;
    while (anchor.getTreeParent() != root && anchor.getTreeParent().getFirstChildNode() == anchor) anchor = anchor.getTreeParent();
    anchor.getTreeParent().addChild(space, anchor);
  }

  /** The leaf starting at the offset. */
  private static ASTNode leafAt(ASTNode root, int offset) {
    for (ASTNode leaf = firstLeaf(root); leaf != null; leaf = nextLeaf(leaf)) {
      if (leaf.getStartOffset() >= offset && leaf.getTextLength() > 0) return leaf.getStartOffset() == offset ? leaf : null;
    }
    return null;
  }

  private static ASTNode firstLeaf(ASTNode node) {
    while (node.getFirstChildNode() != null) node = node.getFirstChildNode();
    return node;
  }

  private static ASTNode nextLeaf(ASTNode node) {
    while (node != null && node.getTreeNext() == null) node = node.getTreeParent();
    return node == null ? null : firstLeaf(node.getTreeNext());
  }
}
