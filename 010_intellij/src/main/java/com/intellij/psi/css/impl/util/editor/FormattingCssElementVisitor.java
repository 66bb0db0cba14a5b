/*
 * Builds formatting blocks for the children of one CSS element. Each visited child is skipped if
 * blank, offered to the extension, or else given a block class chosen by its type, and the result
 * is appended to the shared myBlocks list. myInsideBraces is state carried across visits: it turns
 * on after a "{" and off at a "}", so children must be visited in document order for the indents
 * to come out right. Grouping nodes recurse with this same visitor, so their children land in the
 * same list and share the brace state.
 */
package com.intellij.psi.css.impl.util.editor;

import com.intellij.formatting.Alignment;
import com.intellij.formatting.Block;
import com.intellij.formatting.Indent;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.TokenType;
import com.intellij.psi.css.CssDeclaration;
import com.intellij.psi.css.CssElementVisitor;
import com.intellij.psi.css.codeStyle.CssCodeStyleSettings;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.templateLanguages.OuterLanguageElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.xml.XmlToken;

import java.util.List;

/**
 * Makes the sub-blocks of a CSS block from the children of its element: rulesets, declarations, at-rules, import
 * lists and value lists get their own blocks; the nodes that only group (stylesheet, ruleset list, selector list,
 * declaration block) are walked through, so their children become the block's own; any other node is one block.
 * Inside a block that indents its content, what stands between "{" and "}" gets the normal indent.
 */
class FormattingCssElementVisitor extends CssElementVisitor {
  /**
   * Output list owned by the caller; blocks are appended in the order the children are visited.
   */
  private final List<Block> myBlocks;
  private final CssCodeStyleSettings mySettings;
  /**
   * Passed on unchanged, together with the settings and the extension, to every block created
   * here.
   */
  private final int myMaxPropertyLength;
  private final CssFormattingModelBuilder.CssFormattingExtension myExtension;
  /**
   * Given only to declaration blocks, so the declarations gathered under one parent share a single
   * value alignment.
   */
  private final Alignment myValueAlignment;
  /**
   * Given only to ruleset blocks.
   */
  private final Alignment myChildAlignment;
  /**
   * Type of the element whose children are visited; the extension uses it to choose the indent of
   * comments and "}".
   */
  private final IElementType myParentType;
  private final boolean myIndentContent;
  /**
   * True only for children visited after a "{" and before the matching "}".
   */
  private boolean myInsideBraces;

  FormattingCssElementVisitor(List<Block> blocks, CssCodeStyleSettings settings, int maxPropertyLength,
                              CssFormattingModelBuilder.CssFormattingExtension extension, Alignment valueAlignment,
                              Alignment childAlignment, IElementType parentType, boolean indentContent) {
    myBlocks = blocks;
    mySettings = settings;
    myMaxPropertyLength = maxPropertyLength;
    myExtension = extension;
    myValueAlignment = valueAlignment;
    myChildAlignment = childAlignment;
    myParentType = parentType;
    myIndentContent = indentContent;
  }

  public void visitElement(PsiElement element) {
    final ASTNode node = element.getNode();
    // whitespace, and tokens of a dialect that only hold line breaks or indents, are between blocks
    if (node == null || element instanceof PsiWhiteSpace || node.getElementType() == TokenType.WHITE_SPACE ||
        node.getText().trim().isEmpty()) {
      return;
    }
    final IElementType type = node.getElementType();
    // The flag is cleared before the "}" gets its block, so a closing brace that falls to the
    // plain rule is not indented. The "{" sets the flag only after its own block is made, so the
    // opening brace stays outside too.
    if (type == CssElementTypes.CSS_RBRACE) myInsideBraces = false;
    // When the extension reports that it added blocks itself, no default block is made, but the
    // brace flag is still updated.
    if (!myExtension.addSubBlocks(element, mySettings, myMaxPropertyLength, myBlocks)) {
      addBlock(element, node, type);
    }
    if (type == CssElementTypes.CSS_LBRACE) myInsideBraces = true;
  }

  private void addBlock(PsiElement element, ASTNode node, IElementType type) {
    final Indent indent = getIndent(element, type);
    if (type == CssElementTypes.CSS_STYLESHEET || type == CssElementTypes.CSS_RULESET_LIST ||
        type == CssElementTypes.CSS_SELECTOR_LIST || type == CssElementTypes.CSS_DECLARATION_BLOCK) {
      // The children go through this same visitor, so they join this list and keep its brace
      // state; this is how a declaration block's braces are seen here.
      element.acceptChildren(this);
    }
    else if (type == CssElementTypes.CSS_RULESET) {
      myBlocks.add(myExtension.createRulesetBlock(node, mySettings, indent, myMaxPropertyLength, myExtension, myChildAlignment));
    }
    else if (element instanceof CssDeclaration) {
      final String name = ((CssDeclaration)element).getPropertyName();
      // A declaration with no property name passes -1 as the name length.
      myBlocks.add(myExtension.createPropertyBlock(node, mySettings, indent, myMaxPropertyLength, myExtension,
                                                   name == null ? -1 : name.length(), null, myValueAlignment));
    }
    else if (type == CssElementTypes.CSS_MEDIA) {
      myBlocks.add(myExtension.createMediaBlock(node, mySettings, indent, myMaxPropertyLength, myExtension));
    }
    else if (type == CssElementTypes.CSS_PAGE) {
      myBlocks.add(new CssFormattingModelBuilder.CssPageBlock(node, mySettings, indent, myMaxPropertyLength, myExtension));
    }
    else if (type == CssElementTypes.CSS_FONTFACE) {
      myBlocks.add(new CssFormattingModelBuilder.CssFontFaceBlock(node, mySettings, indent, myMaxPropertyLength, myExtension));
    }
    else if (type == CssElementTypes.CSS_IMPORT_LIST) {
      // Import lists are built without an indent argument.
      myBlocks.add(new CssFormattingModelBuilder.ImportListBlock(node, mySettings, myMaxPropertyLength, myExtension));
    }
    else if (type == CssElementTypes.CSS_TERM_LIST) {
      // -1 and null mean that no property-name length and no alignment apply to a bare value list.
      myBlocks.add(new CssFormattingModelBuilder.CssTermListBlock(node, mySettings, indent, myMaxPropertyLength, myExtension, -1,
                                                                  null));
    }
    else if (element instanceof OuterLanguageElement) {
      myBlocks.add(new CssFormattingModelBuilder.LeafBlock(node, indent));
    }
    else {
      myBlocks.add(new CssFormattingModelBuilder.CssSimpleBlock(node, mySettings, indent, myMaxPropertyLength, myExtension));
    }
  }

  /**
   * In a block that indents its content, comments and "}" take the extension's token indent and the other children
   * between the braces the normal indent; elsewhere nothing is indented.
   */
  private Indent getIndent(PsiElement element, IElementType type) {
    // With indentContent false, every child gets no indent, even one between braces.
    if (!myIndentContent) return Indent.getNoneIndent();
    if (element instanceof XmlToken && (type == CssElementTypes.CSS_COMMENT || type == CssElementTypes.CSS_RBRACE)) {
      return myExtension.getTokenIndent((XmlToken)element, mySettings, myParentType);
    }
    // A child between "{" and "}" gets the normal indent; one before the "{", such as a selector,
    // gets none.
    return myInsideBraces ? Indent.getNormalIndent() : Indent.getNoneIndent();
  }
}
