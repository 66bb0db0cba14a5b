/*
 * Builds the formatter's block tree for CSS and supplies the spacing and indent rules that the
 * formatter applies inside it. createModel picks a root (the given element inside an XmlFile,
 * otherwise the whole file), can measure the longest property name, and then asks a
 * CssFormattingExtension for the root block. Every block below the root is a CssFormatterBlock
 * subclass whose getSubBlocks builds its children lazily through FormattingCssElementVisitor,
 * passing down the same settings, maximum name length and extension. Each subclass decides the
 * spacing between two adjacent children and the indent and alignment a newly typed child gets, and
 * the extension's factory methods let a subclass of this builder swap in other block types.
 */
package com.intellij.psi.css.impl.util.editor;

import com.intellij.formatting.ASTBlock;
import com.intellij.formatting.Alignment;
import com.intellij.formatting.Block;
import com.intellij.formatting.ChildAttributes;
import com.intellij.formatting.FormattingModel;
import com.intellij.formatting.FormattingModelBuilder;
import com.intellij.formatting.Indent;
import com.intellij.formatting.Spacing;
import com.intellij.formatting.Wrap;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.codeStyle.CodeStyleSettingsManager;
import com.intellij.psi.css.CssDeclaration;
import com.intellij.psi.css.CssElementVisitor;
import com.intellij.psi.css.codeStyle.CssCodeStyleSettings;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.css.impl.util.completion.AngleUserLookup;
import com.intellij.psi.css.impl.util.completion.FrequencyUserLookup;
import com.intellij.psi.css.impl.util.completion.LengthUserLookup;
import com.intellij.psi.css.impl.util.completion.MiscUserLookup;
import com.intellij.psi.css.impl.util.completion.ResolutionUserLookup;
import com.intellij.psi.css.impl.util.completion.TimeUserLookup;
import com.intellij.psi.impl.source.tree.LeafElement;
import com.intellij.psi.templateLanguages.OuterLanguageElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlToken;
import com.intellij.psi.xml.XmlTokenType;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CssFormattingModelBuilder implements FormattingModelBuilder {

  @NotNull
public FormattingModel createModel(final PsiElement element, final CodeStyleSettings settings) {
    // The CSS options come from the project's CodeStyleSettingsManager as CssCodeStyleSettings,
    // not from the settings argument.
    final CssCodeStyleSettings cssSettings = (CssCodeStyleSettings)CodeStyleSettingsManager.getSettings(element.getProject())
      .getCustomSettings(CssCodeStyleSettings.class);
    final PsiFile psiFile = element.getContainingFile();
    // Inside an XmlFile only the given element is scanned and used as the root, so only that
    // fragment gets blocks; for any other file type the whole file is the root.
    final PsiElement rootElement = psiFile instanceof XmlFile ? element :psiFile;

    // A one-slot array lets the anonymous visitor below update the value, because captured locals
    // must be final. It stays 0 when the scan is skipped, and the root block and all its
    // descendants receive that 0.
    final int[] maxPropertyName = {0};
    // Only VALUE_ALIGNMENT values 1 and 2 trigger the scan, and they are the same values for which
    // getSubBlocks creates a value alignment.
    if (cssSettings.VALUE_ALIGNMENT == 2 || cssSettings.VALUE_ALIGNMENT == 1) {
      rootElement.acceptChildren(
        new CssElementVisitor() {
          // Keeps the running maximum of property name lengths: declarations named color (5) and
          // background-color (16) leave 16 in the slot.
          public void visitCssDeclaration(CssDeclaration declaration) {
            super.visitCssDeclaration(declaration);
            maxPropertyName[0] = Math.max(maxPropertyName[0], declaration.getPropertyName().length());
          }

          // Any element that reaches visitElement is descended into, so declarations nested inside
          // rulesets or at-rules at any depth are measured, not only the root's direct children.
          public void visitElement(PsiElement element) {
            element.acceptChildren(this);
          }
        }
      );
    }

    // The extension comes from an overridable factory and this one instance is threaded through
    // every block, so a subclass of the builder can change how the whole tree is built by
    // overriding createExtension.
    final CssFormattingExtension extension = createExtension();
    final CssRootBlock block = extension.createRootBlock(rootElement.getNode(), cssSettings, maxPropertyName[0], extension);
    final CssFormattingModel model = new CssFormattingModel(psiFile, cssSettings, block);
    if (model == null) {
      throw new IllegalStateException("@NotNull method com/intellij/psi/css/impl/util/editor/CssFormattingModelBuilder.createModel must not return null");
    }
    else {
      return model;
    }
  }

  protected CssFormattingExtension createExtension() {
    return new CssFormattingExtension();
  }

  /**
   * Returns null for every offset, so no text range is reported as affecting indentation.
   */
  public TextRange getRangeAffectingIndent(final PsiFile file, final int offset, final ASTNode elementAtOffset) {
    return null;
  }

  /**
   * Default hooks and block factories. The three boolean hooks always return false here, and each
   * factory simply constructs the matching block class; a subclass can override any of them.
   */
  public static class CssFormattingExtension {
    public boolean addXmlBlock(final XmlToken token) {
      return false;
    }

    public boolean addSubBlocks(final PsiElement child,
        final CssCodeStyleSettings settings, final int maxPropertyNameLength,
        final List<Block> result) {
      return false;
    }

    /**
     * Chooses a token's indent from its type and the enclosing block's type (myType). A comment
     * gets a normal indent unless the enclosing block is the CSS file itself, so a top-level
     * comment stays at column zero while a comment inside a ruleset is indented. A closing brace
     * is indented like the properties only when ALIGN_CLOSING_BRACE_WITH_PROPERTIES is set. Every
     * other token gets no indent.
     */
    public Indent getTokenIndent(final XmlToken token,
        final CssCodeStyleSettings cssSettings, final IElementType myType) {
      if (token.getTokenType() == CssElementTypes.CSS_COMMENT && myType != CssElementTypes.CSS_FILE) {
        return Indent.getNormalIndent();
      }
      if (token.getTokenType() == CssElementTypes.CSS_RBRACE && cssSettings.ALIGN_CLOSING_BRACE_WITH_PROPERTIES) {
        return Indent.getNormalIndent();
      }
      return Indent.getNoneIndent();
    }

    public boolean addSubBlocksOfExtendedLanguage(final PsiElement parent,
        final CssCodeStyleSettings settings, final int maxPropertyNameLength, final List<Block> result) {
      return false;
    }

    public CssRootBlock createRootBlock(final ASTNode node, final CssCodeStyleSettings settings,
      final int maxPropertyNameLength, final CssFormattingExtension extension) {
      return new CssRootBlock(node, settings, maxPropertyNameLength, extension);
    }

    public CssRulesetBlock createRulesetBlock(final ASTNode node, final CssCodeStyleSettings settings,
      final Indent indent, final int maxPropertyNameLength, final CssFormattingExtension extension,
      final Alignment alignment) {
      return new CssRulesetBlock(node, settings, indent, maxPropertyNameLength, extension, alignment);
    }

    public CssPropertyBlock createPropertyBlock(final ASTNode node, final CssCodeStyleSettings settings,
      final Indent indent, final int maxPropertyNameLength, final CssFormattingExtension extension,
                                                final int propertyNameLength,
                                                @Nullable final Alignment alignment, final Alignment childAlignment) {
      return new CssPropertyBlock(node, settings, indent, maxPropertyNameLength, extension, propertyNameLength,
                                  alignment, childAlignment);
    }

    /**
     * Returns a CssMediaBlock, typed only as CssFormatterBlock.
     */
    public CssFormatterBlock createMediaBlock(final ASTNode node, final CssCodeStyleSettings settings,
      final Indent indent, final int maxPropertyNameLength, final CssFormattingExtension extension) {
      return new CssMediaBlock(node, settings, indent, maxPropertyNameLength, extension);
    }
  }

  /**
   * Block for a single declaration. myNameLength is the length handed in for this property, and
   * getSpacing applies its two value-alignment rules only when it is not -1.
   */
  public static class CssPropertyBlock extends CssFormatterBlock {
    private final int myNameLength;

    public CssPropertyBlock(ASTNode node, CssCodeStyleSettings settings, Indent indent, int maxPropertyNameLength,
                            final CssFormattingExtension extension, final int nameLength,
                            final Alignment alignment,
                            @Nullable final Alignment childAlignment) {
      super(node, settings, indent, maxPropertyNameLength, extension, alignment, childAlignment);
      myNameLength = nameLength;
    }


    /**
     * The checks run in order and the first match wins. Pairs that are not both CssFormatterBlocks
     * return null and are left to the formatter.
     */
    public Spacing getSpacing(Block child1, @NotNull Block child2) {
      if (child2 == null) {
        throw new IllegalArgumentException("Argument 1 for @NotNull parameter of com/intellij/psi/css/impl/util/editor/CssFormattingModelBuilder$CssPropertyBlock.getSpacing must not be null");
      }
      if (!(child1 instanceof CssFormatterBlock && child2 instanceof CssFormatterBlock)) return null;

      CssFormatterBlock block1 = (CssFormatterBlock)child1;
      CssFormatterBlock block2 = (CssFormatterBlock)child2;

      CssCodeStyleSettings cssSettings = getSettings();
      // In value-alignment mode 1 a colon gets exactly one space before it, with line breaks
      // removed. This check runs before the general rule below, which would otherwise glue the
      // colon to the name.
      if (cssSettings.VALUE_ALIGNMENT == 1 && block2.myType == CssElementTypes.CSS_COLON && myNameLength != -1) {
        return Spacing.createSpacing(1, 1, 0, false, 0);
      }
      if (cssSettings.VALUE_ALIGNMENT == 2 && block1.myType == CssElementTypes.CSS_COLON && myNameLength != -1) {
      }
      // One space by default, but none after -, ( or *, none between + and a number, and none
      // before :, (, ), ;, , or %. There is also no space between a number (or an XML comment
      // start) and an identifier that any unit lookup accepts as a suffix. For example, if
      // LengthUserLookup accepts px, the pair 10 and px is joined as 10px.
      if (block1.myType != CssElementTypes.CSS_MINUS && block1.myType != CssElementTypes.CSS_LPAREN &&
          block1.myType != CssElementTypes.CSS_ASTERISK && (block1.myType != CssElementTypes.CSS_PLUS || block2.myType != CssElementTypes.CSS_NUMBER) &&
          block2.myType != CssElementTypes.CSS_COLON && block2.myType != CssElementTypes.CSS_LPAREN && block2.myType != CssElementTypes.CSS_RPAREN &&
          block2.myType != CssElementTypes.CSS_SEMICOLON && block2.myType != CssElementTypes.CSS_COMMA && block2.myType != CssElementTypes.CSS_PERCENT &&
          ((block1.myType != CssElementTypes.CSS_NUMBER && block1.myType != XmlTokenType.XML_COMMENT_START) ||
           (block2.myType != CssElementTypes.CSS_IDENT ||
            (!LengthUserLookup.isLengthSuffix(block2.myNode.getText()) && !MiscUserLookup.isMiscSuffix(block2.myNode.getText()) &&
             !AngleUserLookup.isAngleSuffix(block2.myNode.getText()) && !ResolutionUserLookup.isResolutionSuffix(block2.myNode.getText()) &&
             !FrequencyUserLookup.isFrequencySuffix(block2.myNode.getText()) && !TimeUserLookup.isTimeSuffix(block2.myNode.getText()))))) {
        // Inside the one-space branch, the space after a colon is controlled separately: with
        // SPACE_AFTER_COLON, color:red becomes color: red, and without it the two are joined.
        if (block1.myType == CssElementTypes.CSS_COLON) {
          return cssSettings.SPACE_AFTER_COLON ? Spacing.createSpacing(1, 1, 0, false, 0) : Spacing.createSpacing(0, 0, 0, false, 0);
        }
        return Spacing.createSpacing(1, 1, 0, false, 0);
      } else {
        return Spacing.createSpacing(0, 0, 0, false, 0);
      }
    }

    /**
     * A child typed inside a declaration gets no indent and no alignment.
     */
    @NotNull
    public ChildAttributes getChildAttributes(final int newChildIndex) {
      final ChildAttributes attributes = new ChildAttributes(Indent.getNoneIndent(), null);
      if (attributes == null) {
        throw new IllegalStateException("@NotNull method com/intellij/psi/css/impl/util/editor/CssFormattingModelBuilder$CssPropertyBlock.getChildAttributes must not return null");
      }
      else {
        return attributes;
      }
    }
  }

  /**
   * Block for a ruleset: the selector list, braces, declarations and any nested rulesets or
   * comments. Its spacing sends the brace, the body and the closing brace to their lines, and its
   * child attributes indent new lines except after a selector comma.
   */
  public static class CssRulesetBlock extends CssFormatterBlock {
    public CssRulesetBlock(ASTNode node,
                           CssCodeStyleSettings settings,
                           Indent indent, int maxPropertyNameLength,
                           final CssFormattingExtension extension,
                           @Nullable final Alignment alignment) {
      super(node, settings, indent, maxPropertyNameLength, extension, alignment, null);
    }

    public Spacing getSpacing(Block child1, @NotNull Block child2) {
      if (child2 == null) {
        throw new IllegalArgumentException("Argument 1 for @NotNull parameter of com/intellij/psi/css/impl/util/editor/CssFormattingModelBuilder$CssRulesetBlock.getSpacing must not be null");
      }
      if (!(child1 instanceof CssFormatterBlock && child2 instanceof CssFormatterBlock)) return null;

      final CssFormatterBlock block1 = (CssFormatterBlock)child1;
      final CssFormatterBlock block2 = (CssFormatterBlock)child2;
      // A nested ruleset on either side must sit on its own line; existing breaks are kept, with
      // at most one blank line.
      if (block2.myType == CssElementTypes.CSS_RULESET || block1.myType == CssElementTypes.CSS_RULESET) {
        return Spacing.createSpacing(1, 1, 1, true, 1);
      }

      // No space before ; or , and any line break before them is removed.
      if (block2.myType == CssElementTypes.CSS_SEMICOLON || block2.myType == CssElementTypes.CSS_COMMA) {
        return Spacing.createSpacing(0, 0, 0, false, 0);
      }
      if ((block1.myType != CssElementTypes.CSS_LBRACE && (block1.myType != CssElementTypes.CSS_SEMICOLON || block2.myType == CssElementTypes.CSS_COMMENT && block2.myNode.getText().indexOf('\n') == -1)) && block1.myType != CssElementTypes.CSS_COMMENT && block2.myType != CssElementTypes.CSS_RBRACE) {
        if (block1.myType == CssElementTypes.CSS_COMMA) {
          // After a selector comma there is one space, but an existing line break is kept, so a, b
          // stays on one line and a selector list already split over lines stays split.
          return Spacing.createSpacing(1, 1, 0, true, 0);
        }
        if (block2.myType == CssElementTypes.CSS_LBRACE) {
          return getSpacingBeforeLBrace();
        }

        if (block2.myType == XmlTokenType.XML_COMMENT_CHARACTERS || block2.myType == XmlTokenType.XML_COMMENT_START) {
          return Spacing.createSpacing(0, 0, 0, false, 0);
        }
        if (block2.myType == CssElementTypes.CSS_COMMENT) {
          // A CSS comment is separated by one space, while an existing break before it is kept
          // along with at most one blank line.
          return Spacing.createSpacing(1, 1, 0, true, 1);
        }
      
        return Spacing.createSpacing(1, 1, 0, false, 0);
      }

      // Covers pairs after {, after ;, after a comment, or before }. With KEEP_SINGLE_LINE_BLOCKS
      // a body written on one line can stay there with one space; otherwise each of these pairs
      // forces a new line, keeping at most one blank line.
      return getSettings().KEEP_SINGLE_LINE_BLOCKS ? Spacing.createSpacing(1, 1, 0, true, 0) : Spacing.createSpacing(2, 2, 1, true, 1);
    }

    /**
     * A line started right after a comma child (a selector-list continuation) gets no indent, and
     * any other new child is indented. The bounds check keeps an index of 0 or one past the list
     * from reaching get.
     */
    @NotNull
    public ChildAttributes getChildAttributes(final int newChildIndex) {
      final List<Block> subBlocks = getSubBlocks();
      if (newChildIndex > 0 && newChildIndex - 1 < subBlocks.size()) {
        final Block prevSubBlock = subBlocks.get(newChildIndex - 1);
        if (prevSubBlock instanceof CssFormatterBlock) {
          final ASTNode prevSubBlockNode = ((CssFormatterBlock)prevSubBlock).myNode;
          final PsiElement element = prevSubBlockNode.getPsi();
          if (element instanceof XmlToken && ((XmlToken)element).getTokenType() == CssElementTypes.CSS_COMMA) {
            final ChildAttributes attribs = new ChildAttributes(Indent.getNoneIndent(), null);
            if (attribs != null) {
              return attribs;
            }
          }
        }
      }
      final ChildAttributes attribs = new ChildAttributes(Indent.getNormalIndent(), null);
      if (attribs != null) {
        return attribs;
      }
      throw new IllegalStateException("@NotNull method com/intellij/psi/css/impl/util/editor/CssFormattingModelBuilder$CssRulesetBlock.getChildAttributes must not return null");
    }

    /**
     * This value reaches FormattingCssElementVisitor through getSubBlocks when the children are
     * built.
     */
    public boolean shouldIndentContent() {
      return true;
    }
  }

  /**
   * Block for an at-rule with a braced body. Subclasses reuse its spacing and change only the
   * keyword token that getAtKeywordElementType reports.
   */
  public static class CssMediaBlock extends CssRulesetBlock {
    CssMediaBlock(ASTNode node, CssCodeStyleSettings settings, Indent indent, int maxPropertyNameLength,
                  CssFormattingExtension extension) {
      super(node, settings, indent, maxPropertyNameLength, extension, null);
    }

    public boolean shouldIndentContent() {
      return true;
    }

    protected IElementType getAtKeywordElementType() {
      return CssElementTypes.CSS_MEDIA_SYM;
    }

    /**
     * The rules are tested in this order: before {, after the at-keyword, comma before identifier,
     * after {, before }, ; before a declaration, and after a nested ruleset or page. Unmatched
     * pairs return null.
     */
    public Spacing getSpacing(Block child1, @NotNull Block child2) {
      if (child2 == null) {
        throw new IllegalArgumentException("Argument 1 for @NotNull parameter of com/intellij/psi/css/impl/util/editor/CssFormattingModelBuilder$CssMediaBlock.getSpacing must not be null");
      }
      if (!(child1 instanceof CssFormatterBlock && child2 instanceof CssFormatterBlock)) return null;

      CssFormatterBlock block1 = (CssFormatterBlock)child1;
      CssFormatterBlock block2 = (CssFormatterBlock)child2;

      if (block2.myType == CssElementTypes.CSS_LBRACE) {
        return getSpacingBeforeLBrace();
      }
      else if (block1.myType == getAtKeywordElementType()) {
        // After the keyword, a declaration or ruleset goes on a new line, and anything else gets
        // one space, as in @media screen.
        return block2.myType == CssElementTypes.CSS_DECLARATION || block2 instanceof CssRulesetBlock
               ? Spacing.createSpacing(2, 2, 1, true, 1)
               : Spacing.createSpacing(1, 1, 0, false, 0);
      }
      else if (block1.myType == CssElementTypes.CSS_COMMA &&
               block2.myType == CssElementTypes.CSS_IDENT) {
        return Spacing.createSpacing(1, 1, 0, false, 0);
      }
      else if (block1.myType == CssElementTypes.CSS_LBRACE) {
        return Spacing.createSpacing(2, 2, 1, true, 1);
      }
      else if (block2.myType == CssElementTypes.CSS_RBRACE) {
        return Spacing.createSpacing(2, 2, 1, true, 1);
      }
      else if (block2.myType == CssElementTypes.CSS_DECLARATION && block1.myType == CssElementTypes.CSS_SEMICOLON) {
        return Spacing.createSpacing(2, 2, 1, true, 1);
      }
      else if (block1.myType == CssElementTypes.CSS_RULESET || block1.myType == CssElementTypes.CSS_PAGE) {
        // One more line feed than the blank-line setting, so BLANK_LINES_BETWEEN_BLOCKS = 1 gives
        // 2 line feeds and one blank line after each nested ruleset.
        final int linefeeds = getSettings().BLANK_LINES_BETWEEN_BLOCKS + 1;
        return Spacing.createSpacing(2, 2, linefeeds, true, 1);
      }
      return null;
    }

    /**
     * A new child is always indented. When the preceding sub-block is a ruleset it also takes that
     * ruleset's alignment, so it lines up with the rule above it.
     */
    @NotNull
    public ChildAttributes getChildAttributes(final int newChildIndex) {
      if (newChildIndex != 0) {
        final List<Block> subBlocks = getSubBlocks();
        final Block prevSubBlock = subBlocks.get(newChildIndex - 1);
        if (prevSubBlock instanceof CssRulesetBlock) {
          final ChildAttributes attribs = new ChildAttributes(Indent.getNormalIndent(), prevSubBlock.getAlignment());
          if (attribs != null) {
            return attribs;
          }
        }
      }
      final ChildAttributes attribs = new ChildAttributes(Indent.getNormalIndent(), null);
      if (attribs != null) {
        return attribs;
      }
      throw new IllegalStateException("@NotNull method com/intellij/psi/css/impl/util/editor/CssFormattingModelBuilder$CssMediaBlock.getChildAttributes must not return null");
    }
  }

  /**
   * Page at-rule block: its keyword is CSS_PAGE_SYM and it reuses the media spacing for everything
   * except a pseudo-page selector.
   */
  static class CssPageBlock extends CssMediaBlock {
    CssPageBlock(ASTNode node, CssCodeStyleSettings settings, Indent indent, int maxPropertyNameLength,
                 CssFormattingExtension extension) {
      super(node, settings, indent, maxPropertyNameLength, extension);
    }

    protected IElementType getAtKeywordElementType() {
      return CssElementTypes.CSS_PAGE_SYM;
    }

    public Spacing getSpacing(Block child1, @NotNull Block child2) {
      if (child2 == null) {
        throw new IllegalArgumentException("Argument 1 for @NotNull parameter of com/intellij/psi/css/impl/util/editor/CssFormattingModelBuilder$CssPageBlock.getSpacing must not be null");
      }
      if (!(child1 instanceof CssFormatterBlock && child2 instanceof CssFormatterBlock)) return null;

      CssFormatterBlock block1 = (CssFormatterBlock)child1;
      CssFormatterBlock block2 = (CssFormatterBlock)child2;
      // A colon is joined to the identifier after it, so with the one space after the keyword from
      // the media rules the result is @page :first.
      if (block1.myType == CssElementTypes.CSS_COLON && block2.myType == CssElementTypes.CSS_IDENT) {
        return Spacing.createSpacing(0, 0, 0, false, 0);
      }

      return super.getSpacing(child1, child2);
    }

    @NotNull
    public ChildAttributes getChildAttributes(final int newChildIndex) {
      // Any new child in a page body is indented, whatever precedes it.
      final ChildAttributes attribs = new ChildAttributes(Indent.getNormalIndent(), null);
      if (attribs != null) {
        return attribs;
      }
      throw new IllegalStateException("@NotNull method com/intellij/psi/css/impl/util/editor/CssFormattingModelBuilder$CssPageBlock.getChildAttributes must not return null");
    }
  }

  /**
   * Top-level block with a null indent. Its spacing keeps top-level statements on separate lines,
   * separated by blank lines taken from BLANK_LINES_BETWEEN_BLOCKS.
   */
  public static class CssRootBlock extends CssFormatterBlock {
    public CssRootBlock(final ASTNode node, final CssCodeStyleSettings settings, final int maxPropertyNameLength,
                         CssFormattingExtension extension) {
      super(node, settings, null, maxPropertyNameLength, extension);
    }

    public Spacing getSpacing(@Nullable final Block child1, @NotNull final Block child2) {
      if (child2 == null) {
        throw new IllegalArgumentException("Argument 1 for @NotNull parameter of com/intellij/psi/css/impl/util/editor/CssFormattingModelBuilder$CssRootBlock.getSpacing must not be null");
      }
      // A null first child means there is no left neighbour, and no spacing is imposed.
      if (child1 == null) return null;
      if (child1 instanceof ASTBlock && child2 instanceof ASTBlock) {
        final ASTNode child1Node = ((ASTBlock)child1).getNode();
        final IElementType child1ElementType = child1Node.getElementType();
        final IElementType child2ElementType = ((ASTBlock)child2).getNode().getElementType();

        final ASTNode parentNode = child1Node.getTreeParent();
        // After a bad at-rule there is one space, but existing line breaks are kept with at most
        // one blank line.
        if (child1ElementType == CssElementTypes.CSS_BAD_AT_RULE) {
          return Spacing.createSpacing(1, 1, 0, true, 1);
        }
        // A ";" that ends a top-level statement (a dialect's variable, say) stays attached to it.
        if (child2ElementType == CssElementTypes.CSS_SEMICOLON) {
          return Spacing.createSpacing(0, 0, 0, false, 0);
        }
        // The namespace rules depend on the tree parent of the left child's node, which may be
        // null.
        final IElementType parentElementType;
        if (parentNode != null) {
          parentElementType = parentNode.getElementType();
        }
        else {
          parentElementType = null;
        }

        if (parentElementType == CssElementTypes.CSS_NAMESPACE) {
          if (child2ElementType == CssElementTypes.CSS_NAMESPACE_SYM) {
            // A namespace keyword is pushed onto a new line, keeping at most one blank line before
            // it.
            return Spacing.createSpacing(0, 0, 1, true, 1);
          }
          else if (child1ElementType == CssElementTypes.CSS_IDENT || child2ElementType == CssElementTypes.CSS_IDENT ||
                   child2ElementType == CssElementTypes.CSS_STRING) {
            return Spacing.createSpacing(1, 1, 0, true, 0);
          }
          else if (child2ElementType == CssElementTypes.CSS_SEMICOLON) {
            return Spacing.createSpacing(0, 0, 0, false, 0);
          }
        }
      }

      final int linefeeds;
      // Pairs that reach this point, including every pair that is not two ASTBlocks, always start
      // a new line. After a simple or property block a single line feed is used; after anything
      // else the count is BLANK_LINES_BETWEEN_BLOCKS + 1, so a setting of 2 leaves two blank lines
      // between rulesets.
      if (child1 instanceof CssSimpleBlock || child1 instanceof CssPropertyBlock) {
        linefeeds = 1;
      }
      else {
        linefeeds = getSettings().BLANK_LINES_BETWEEN_BLOCKS + 1;
      }

      return Spacing.createSpacing(2, 2, linefeeds, true, 1);
    }

    /**
     * Top-level children get no indent, and a child typed after a ruleset also takes that
     * ruleset's alignment.
     */
    @NotNull
    public ChildAttributes getChildAttributes(final int newChildIndex) {
      if (newChildIndex != 0) {
        final List<Block> subBlocks = getSubBlocks();
        final Block prevSubBlock = subBlocks.get(newChildIndex - 1);
        if (prevSubBlock instanceof CssRulesetBlock) {
          final ChildAttributes attribs = new ChildAttributes(Indent.getNoneIndent(), prevSubBlock.getAlignment());
          if (attribs != null) {
            return attribs;
          }
        }
      }
      final ChildAttributes attribs = new ChildAttributes(Indent.getNoneIndent(), null);
      if (attribs != null) {
        return attribs;
      }
      throw new IllegalStateException("@NotNull method com/intellij/psi/css/impl/util/editor/CssFormattingModelBuilder$CssRootBlock.getChildAttributes must not return null");
    }
  }

  /**
   * Block for a list of import statements, with no indent of its own.
   */
  static class ImportListBlock extends CssFormatterBlock {
    ImportListBlock(final ASTNode node, final CssCodeStyleSettings settings, int maxPropertyNameLength,
                    CssFormattingExtension extension) {
      super(node, settings, Indent.getNoneIndent(), maxPropertyNameLength, extension);
    }

    @Nullable
    public Spacing getSpacing(final Block child1, @NotNull final Block child2) {
      if (child2 == null) {
        throw new IllegalArgumentException("Argument 1 for @NotNull parameter of com/intellij/psi/css/impl/util/editor/CssFormattingModelBuilder$ImportListBlock.getSpacing must not be null");
      }
      if (!(child1 instanceof CssFormatterBlock && child2 instanceof CssFormatterBlock)) return null;

      final CssFormatterBlock block2 = (CssFormatterBlock)child2;
      // A semicolon is glued to the statement it ends, without a line break.
      if (block2.myType == CssElementTypes.CSS_SEMICOLON) {
        return Spacing.createSpacing(0, 0, 0, false, 0);
      }

      // Any other pair gets one space and at least one line feed, so each item starts a new line,
      // and blank lines between them are dropped.
      return Spacing.createSpacing(1, 1, 1, false, 0);
    }

    @NotNull
    public ChildAttributes getChildAttributes(final int newChildIndex) {
      final ChildAttributes attribs = new ChildAttributes(Indent.getNoneIndent(), null);
      if (attribs != null) {
        return attribs;
      }
      throw new IllegalStateException("@NotNull method com/intellij/psi/css/impl/util/editor/CssFormattingModelBuilder$ImportListBlock.getChildAttributes must not return null");
    }
  }

  /**
   * Shared base of every CSS block. It holds the AST node, the settings, the indent, its own
   * alignment and the one it hands to its children, the maximum property name length and the
   * extension. myType caches the node's element type at construction, so the node must be non-null
   * when the block is created, and the spacing code in subclasses compares child blocks by this
   * field.
   */
  public static abstract class CssFormatterBlock implements ASTBlock {
    protected ASTNode myNode;
    protected final CssCodeStyleSettings mySettings;
    private Alignment myAlignment;
    protected Alignment myChildAlignment;
    Indent myIndent;

    protected List<Block> mySubBlocks;
    protected IElementType myType;

    protected int myMaxPropertyLength;

    protected final CssFormattingExtension myExtension;

    protected CssFormatterBlock(final ASTNode node, final CssCodeStyleSettings settings, final Indent indent,
                                int maxPropertyLength, final CssFormattingExtension extension) {
      this(node, settings, indent, maxPropertyLength, extension, null, null);
    }

    protected CssFormatterBlock(ASTNode node, CssCodeStyleSettings settings, @Nullable Indent indent, int maxPropertyLength,
                                final CssFormattingExtension extension, @Nullable final Alignment alignment, @Nullable final Alignment childAlignment) {
      myNode = node;
      mySettings = settings;
      myIndent = indent;
      myMaxPropertyLength = maxPropertyLength;
      myExtension = extension;
      myType = myNode.getElementType();
      myAlignment = alignment;
      myChildAlignment = childAlignment;
    }

    public CssCodeStyleSettings getSettings() {
      return mySettings;
    }

    public String toString() {
      return myNode != null ? myNode.getText(): super.toString();
    }

    public boolean shouldIndentContent() {
      return false;
    }

    @NotNull
    public TextRange getTextRange() {
      final TextRange textRange = myNode.getTextRange();
      if (textRange == null) {
        throw new IllegalStateException("@NotNull method com/intellij/psi/css/impl/util/editor/CssFormattingModelBuilder$CssFormatterBlock.getTextRange must not return null");
      }
      return textRange;
    }

    public ASTNode getNode() {
      return myNode;
    }

    @NotNull
    public List<Block> getSubBlocks() {
      // Children are built on the first call and cached, so later calls return the same list
      // without walking the PSI again.
      if (mySubBlocks == null) {
        mySubBlocks = new ArrayList<Block>(0);

        final Alignment valueAlignment;
        // A single alignment is created per parent block and passed with the child alignment to
        // the visitor that builds the children, so blocks that share it can line up with one
        // another. For other VALUE_ALIGNMENT values it is null.
        if (mySettings.VALUE_ALIGNMENT == 2 || mySettings.VALUE_ALIGNMENT == 1) {
          valueAlignment = Alignment.createAlignment(true);
        }
        else {
          valueAlignment = null;
        }
        myNode.getPsi().acceptChildren(
          new FormattingCssElementVisitor(mySubBlocks, mySettings, myMaxPropertyLength, myExtension, valueAlignment, myChildAlignment, myType,
                                          shouldIndentContent()));
      }
      if (mySubBlocks == null) {
        throw new IllegalStateException("@NotNull method com/intellij/psi/css/impl/util/editor/CssFormattingModelBuilder$CssFormatterBlock.getSubBlocks must not return null");
      }
      return mySubBlocks;
    }

    /**
     * BRACE_PLACEMENT 1 puts { on the next line, and any other value keeps it on the selector's
     * line. SPACE_BEFORE_OPENING_BRACE gives one space. Because line breaks are not kept, a brace
     * already on its own line is pulled up when the placement is not 1.
     */
    protected Spacing getSpacingBeforeLBrace() {
      final CssCodeStyleSettings cssSettings = getSettings();
      final int linefeeds = cssSettings.BRACE_PLACEMENT == 1 ? 1:0;
      final int spaces = cssSettings.SPACE_BEFORE_OPENING_BRACE ? 1:0;
      return Spacing.createSpacing(spaces, spaces, linefeeds, false, 0);
    }

    @Nullable
    public Wrap getWrap() {
      return null;
    }

    @Nullable
    public Indent getIndent() {
      return myIndent;
    }

    @Nullable
    public Alignment getAlignment() {
      return myAlignment;
    }

    public boolean isIncomplete() {
      return false;
    }

    /**
     * Only nodes that are LeafElements are reported as leaves.
     */
    public boolean isLeaf() {
      return myNode instanceof LeafElement;
    }
  }


  /**
   * Childless block with a fixed node and indent. getSubBlocks returns one static list shared by
   * every instance, so it must never be added to.
   */
  protected static class LeafBlock implements ASTBlock {
    private static final ArrayList<Block> EMPTY_SUB_BLOCKS = new ArrayList<Block>();
    private final ASTNode myNode;
    private final Indent myIndent;

    public LeafBlock(final ASTNode node, final Indent indent) {
      myNode = node;
      myIndent = indent;
    }

    public ASTNode getNode() {
      return myNode;
    }

    @NotNull
    public TextRange getTextRange() {
      final TextRange textRange = myNode.getTextRange();
      if (textRange == null) {
        throw new IllegalStateException("@NotNull method com/intellij/psi/css/impl/util/editor/CssFormattingModelBuilder$LeafBlock.getTextRange must not return null");
      }
      return textRange;
    }

    @NotNull
    public List<Block> getSubBlocks() {
      final ArrayList<Block> result = EMPTY_SUB_BLOCKS;
      if (result == null) {
        throw new IllegalStateException("@NotNull method com/intellij/psi/css/impl/util/editor/CssFormattingModelBuilder$LeafBlock.getSubBlocks must not return null");
      }
      return result;
    }

    public Wrap getWrap() {
      return null;
    }

    public Indent getIndent() {
      return myIndent;
    }

    @Nullable
    public Alignment getAlignment() {
      return null;
    }

    /**
     * No spacing is imposed between children, and a leaf has none anyway.
     */
    public Spacing getSpacing(Block child1, @NotNull Block child2) {
      if (child2 == null) {
        throw new IllegalArgumentException("Argument 1 for @NotNull parameter of com/intellij/psi/css/impl/util/editor/CssFormattingModelBuilder$LeafBlock.getSpacing must not be null");
      }
      return null;
    }

    @NotNull
    public ChildAttributes getChildAttributes(final int newChildIndex) {
      // A new child gets the leaf's own indent and no alignment.
      final ChildAttributes attribs = new ChildAttributes(getIndent(), null);
      if (attribs == null) {
        throw new IllegalStateException("@NotNull method com/intellij/psi/css/impl/util/editor/CssFormattingModelBuilder$LeafBlock.getChildAttributes must not return null");
      }
      return attribs;
    }

    public boolean isIncomplete() {
      return false;
    }

    public boolean isLeaf() {
      return true;
    }
  }

  /**
   * Block that never exposes children, whatever its node contains, so the formatter treats its
   * text as one unit. The root block puts a single line feed after it instead of the blank-line
   * setting.
   */
  protected static class CssSimpleBlock extends CssFormatterBlock {
    private static final List<Block> ourEmptyBlockList = new ArrayList<Block>(0);

    public CssSimpleBlock(final ASTNode node, final CssCodeStyleSettings settings, final Indent indent,
                          int maxPropertyLength, final CssFormattingExtension extension) {
      this(node, settings, indent, maxPropertyLength, extension, null);
    }

    public CssSimpleBlock(final ASTNode node, final CssCodeStyleSettings settings, final Indent indent,
                          int maxPropertyLength, final CssFormattingExtension extension, @Nullable final Alignment alignment) {
      super(node, settings, indent, maxPropertyLength, extension, alignment, null);
    }


    public Spacing getSpacing(Block child1, @NotNull Block child2) {
      if (child2 == null) {
        throw new IllegalArgumentException("Argument 1 for @NotNull parameter of com/intellij/psi/css/impl/util/editor/CssFormattingModelBuilder$CssSimpleBlock.getSpacing must not be null");
      }
      return null;
    }

    @NotNull
    public List<Block> getSubBlocks() {
      final List<Block> result = ourEmptyBlockList;
      if (result == null) {
        throw new IllegalStateException("@NotNull method com/intellij/psi/css/impl/util/editor/CssFormattingModelBuilder$CssSimpleBlock.getSubBlocks must not return null");
      }
      return result;
    }

    @NotNull
    public ChildAttributes getChildAttributes(final int newChildIndex) {
      // A child typed inside it gets no indent and no alignment.
      final ChildAttributes attribs = new ChildAttributes(Indent.getNoneIndent(), null);
      if (attribs == null) {
        throw new IllegalStateException("@NotNull method com/intellij/psi/css/impl/util/editor/CssFormattingModelBuilder$CssSimpleBlock.getChildAttributes must not return null");
      }
      return attribs;
    }

    public String toString() {
      return myNode.getText();
    }
  }

  /**
   * Font-face at-rule block: its keyword is CSS_FONTFACE_SYM, it reuses the media spacing, and any
   * new child in its body is indented.
   */
  static class CssFontFaceBlock extends CssMediaBlock {
    CssFontFaceBlock(ASTNode node, CssCodeStyleSettings settings, Indent indent, int maxPropertyNameLength, CssFormattingExtension extension) {
      super(node, settings, indent, maxPropertyNameLength, extension);
    }

    protected IElementType getAtKeywordElementType() {
      return CssElementTypes.CSS_FONTFACE_SYM;
    }

    @NotNull
    public ChildAttributes getChildAttributes(final int newChildIndex) {
      final ChildAttributes attribs = new ChildAttributes(Indent.getNormalIndent(), null);
      if (attribs != null) {
        return attribs;
      }
      throw new IllegalStateException("@NotNull method com/intellij/psi/css/impl/util/editor/CssFormattingModelBuilder$CssFontFaceBlock.getChildAttributes must not return null");
    }
  }

  /**
   * Property block for a list of terms, built without a child alignment. A few separators get
   * their own spacing rules, and all other pairs fall back to the declaration rules.
   */
  public static class CssTermListBlock extends CssPropertyBlock {
    CssTermListBlock(ASTNode node, CssCodeStyleSettings settings, Indent indent, int maxPropertyNameLength,
                     CssFormattingExtension extension, final int nameLength, Alignment alignment) {
      super(node, settings, indent, maxPropertyNameLength, extension, nameLength, alignment, null);
    }

    public Spacing getSpacing(Block child1, @NotNull Block child2) {
      if (child2 == null) {
        throw new IllegalArgumentException("Argument 1 for @NotNull parameter of com/intellij/psi/css/impl/util/editor/CssFormattingModelBuilder$CssTermListBlock.getSpacing must not be null");
      }
      if (!(child1 instanceof CssFormatterBlock && child2 instanceof CssFormatterBlock)) return null;

      final CssFormatterBlock block1 =  (CssFormatterBlock) child1;
      final CssFormatterBlock block2 =  (CssFormatterBlock) child2;
      // A colon, = or period on either side is joined to its neighbour, so a term such as a.b=c
      // loses any spaces around those tokens.
      if (block1.myType == CssElementTypes.CSS_COLON ||
          block2.myType == CssElementTypes.CSS_COLON ||
          block1.myType == CssElementTypes.CSS_EQ ||
          block2.myType == CssElementTypes.CSS_EQ ||
          block1.myType == CssElementTypes.CSS_PERIOD ||
          block2.myType == CssElementTypes.CSS_PERIOD
          ) {
        return Spacing.createSpacing(0, 0, 0, false, 0);
      } else if (block1.myType == CssElementTypes.CSS_SLASH ||
          block2.myType == CssElementTypes.CSS_SLASH ||
          block1.myNode instanceof OuterLanguageElement ||
          block2.myNode instanceof OuterLanguageElement
      ) {
        // Around a slash, or next to an outer-language (template) element, read-only spacing
        // leaves the existing whitespace untouched, so a / b and a/b both stay as typed.
        return Spacing.getReadOnlySpacing();
      } else {
        return super.getSpacing(child1, child2);
      }
    }
  }
  
}
