/*
 * Mixin defined by a plain CSS selector rather than a LESS mixin name, built either from a stub or
 * from an AST node. Its name and reference target come from the first CssSelectorSuffix among its
 * descendants. It takes no arguments, so it reports an empty arguments string and a null argument
 * list. As a CssRulesetWrappingElement it exposes its direct CSS ruleset children. Its icon shows
 * whether CssIndex classifies the full name as an id or a class.
 */
package org.jetbrains.plugins.less.psi.impl;

import com.intellij.icons.AllIcons;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssRuleset;
import com.intellij.psi.css.CssSelectorSuffix;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.css.impl.CssRulesetWrappingElement;
import com.intellij.psi.css.index.CssIndex;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.util.PsiTreeUtil;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.less.psi.LESSMixin;
import org.jetbrains.plugins.less.psi.stubs.impl.LessMixinStub;

public class LESSPrimitiveMixin extends LESSMixin implements CssRulesetWrappingElement {

  public LESSPrimitiveMixin(@NotNull LessMixinStub stub, @NotNull IStubElementType nodeType) {
    super(stub, nodeType);
  }

  public LESSPrimitiveMixin(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  @NotNull
  public String getName() {
    CssSelectorSuffix fullNameIdentifier = getFullNameIdentifier();
    // Without a selector suffix the name is an empty string rather than null, which keeps the
    // @NotNull contract.
    String name = fullNameIdentifier != null ? fullNameIdentifier.getName() : "";
    return name;
  }

  @NotNull
  public CssRuleset[] getRulesets() {
    CssRuleset[] rulesets = findChildrenByType(CssElementTypes.CSS_RULESET, CssRuleset.class);
    return rulesets;
  }

  @Override
  public String getArgumentsString() {
    return "";
  }

  @Override
  public Icon getIcon(int flags) {
    // ID keys get the HTML id icon; every other key type gets the CSS class icon.
    return CssIndex.IndexValue.keyType(getFullName()) == CssIndex.IndexValue.ID ? AllIcons.Xml.Html_id : AllIcons.Xml.Css_class;
  }

  @Override
  @Nullable
  public LESSArgumentList getArgumentsListElement() {
    return null;
  }

  @Override
  @Nullable
  public CssSelectorSuffix getFullNameIdentifier() {
    // Searches all descendants, not only direct children, and returns the first match.
    return PsiTreeUtil.findChildOfType(this, CssSelectorSuffix.class);
  }

  @Override
  @Nullable
  public PsiElement getNameIdentifier() {
    // Reads stub children when a stub is present, so the full AST does not have to be loaded.
    PsiElement[] children = getStubOrPsiChildren(LESSMixinName.MIXIN_NAME_TOKENS, PsiElement.ARRAY_FACTORY);
    return children.length > 0 ? children[0] : null;
  }

  @NotNull
  @Override
  public PsiElement getTargetForReference() {
    PsiElement fullNameIdentifier = getFullNameIdentifier();
    // Falls back to the mixin itself, so references always have a non-null target.
    PsiElement element = fullNameIdentifier != null ? fullNameIdentifier : this;
    return element;
  }
}
