package com.intellij.formatting;

import com.intellij.lang.ASTNode;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.tree.IElementType;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for com.intellij.formatting.SpacingBuilder: spacing rules by the element types of two adjacent blocks (and
 * optionally of their parent); the first rule that matches wins.
 */
public class SpacingBuilder {
  private static final int KEEP_BLANK_LINES = 2;

  private final CodeStyleSettings mySettings;
  private final List<Rule> myRules = new ArrayList<Rule>();

  public SpacingBuilder(CodeStyleSettings settings) {
    mySettings = settings;
  }

  private static final class Rule {
    final IElementType parent;
    final IElementType left;
    final IElementType right;
    Spacing spacing;

    Rule(IElementType parent, IElementType left, IElementType right) {
      this.parent = parent;
      this.left = left;
      this.right = right;
    }

    boolean matches(IElementType parentType, IElementType leftType, IElementType rightType) {
      return (parent == null || parent == parentType) && (left == null || left == leftType) && (right == null || right == rightType);
    }
  }

  /** Sets the spacing of the rules it was made for. */
  public class RuleBuilder {
    private final Rule[] myRulesToSet;

    private RuleBuilder(Rule... rules) {
      myRulesToSet = rules;
      for (Rule rule : rules) myRules.add(rule);
    }

    public SpacingBuilder spaces(int count) {
      // Line breaks are always kept and up to two blank lines allowed, whatever the settings; the
      // platform's builder takes both from the code style settings, as keep line breaks and keep
      // blank lines in code.
      return set(Spacing.createSpacing(count, count, 0, true, KEEP_BLANK_LINES));
    }

    public SpacingBuilder spaceIf(boolean option) {
      return spaces(option ? 1 : 0);
    }

    public SpacingBuilder none() {
      return spaces(0);
    }

    public SpacingBuilder spacing(int minSpaces, int maxSpaces, int minLineFeeds, boolean keepLineBreaks, int keepBlankLines) {
      return set(Spacing.createSpacing(minSpaces, maxSpaces, minLineFeeds, keepLineBreaks, keepBlankLines));
    }

    /** A line break when the option is on, else no rule: the rules after this one decide. */
    public SpacingBuilder lineBreakInCodeIf(boolean option) {
      return option ? lineBreakInCode() : SpacingBuilder.this;
    }

    public SpacingBuilder lineBreakInCode() {
      // Here too the platform's builder takes keep line breaks and keep blank lines from the code
      // style settings, not the fixed true and two used here.
      return set(Spacing.createSpacing(0, 0, 1, true, KEEP_BLANK_LINES));
    }


    private SpacingBuilder set(Spacing spacing) {
      for (Rule rule : myRulesToSet) rule.spacing = spacing;
      return SpacingBuilder.this;
    }
  }

  public RuleBuilder after(IElementType type) {
    return new RuleBuilder(new Rule(null, type, null));
  }

  public RuleBuilder before(IElementType type) {
    return new RuleBuilder(new Rule(null, null, type));
  }

  public RuleBuilder around(IElementType type) {
    return new RuleBuilder(new Rule(null, type, null), new Rule(null, null, type));
  }

  public RuleBuilder between(IElementType left, IElementType right) {
    return new RuleBuilder(new Rule(null, left, right));
  }


  public RuleBuilder afterInside(IElementType type, IElementType parent) {
    return new RuleBuilder(new Rule(parent, type, null));
  }

  public RuleBuilder beforeInside(IElementType type, IElementType parent) {
    return new RuleBuilder(new Rule(parent, null, type));
  }


  public RuleBuilder betweenInside(IElementType left, IElementType right, IElementType parent) {
    return new RuleBuilder(new Rule(parent, left, right));
  }

  public RuleBuilder withinPairInside(IElementType left, IElementType right, IElementType parent) {
    return new RuleBuilder(new Rule(parent, left, null), new Rule(parent, null, right));
  }

  /** The spacing of the first rule matching the blocks' node types, or null when none does. */
  public Spacing getSpacing(Block parent, Block child1, Block child2) {
    IElementType parentType = typeOf(parent);
    IElementType leftType = typeOf(child1);
    IElementType rightType = typeOf(child2);
    for (Rule rule : myRules) {
      if (rule.spacing != null && rule.matches(parentType, leftType, rightType)) return rule.spacing;
    }
    return null;
  }

  private static IElementType typeOf(Block block) {
    if (!(block instanceof ASTBlock)) return null;
    ASTNode node = ((ASTBlock)block).getNode();
    return node == null ? null : node.getElementType();
  }
}
