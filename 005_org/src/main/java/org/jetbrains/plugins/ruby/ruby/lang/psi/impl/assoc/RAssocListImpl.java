/*
 * PSI node for the list of pairs in a hash literal. Its type is the class Hash, computed through
 * the inference cache. It can look up a pair's value by key text and append new pairs with a
 * separator. In non-strict mode a reference from the parameter definition matcher takes priority
 * over the base reference.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.assoc;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiReference;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.ParamDefReference;
import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.matcher.ParamDefMatcher;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RTypeFactory;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.TypeInferenceContext;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyElementFactory;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.assoc.RAssoc;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RAssocList;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RExpressionEx;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RPsiElementBase;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyElementVisitor;

public class RAssocListImpl extends RPsiElementBase implements RAssocList, RExpressionEx {
  public RAssocListImpl(ASTNode astNode) {
    super(astNode);
  }

  @NotNull
  public RType getType() {
    // Goes through the inference context cache, which uses computeType when no type is cached;
    // either way the result is the Hash class type.
    RType rType = TypeInferenceContext.getCachedOrComputeType(this);
    return rType;
  }

  @NotNull
  public RType computeType() {
    RType t = RTypeFactory.createTypeClassName("Hash", this);
    return  t;
  }

  public void accept(@NotNull PsiElementVisitor visitor) {
    // Ruby visitors get the dedicated visitRAssocList callback, and any other visitor takes the
    // generic path.
    if (visitor instanceof RubyElementVisitor){
      ((RubyElementVisitor)visitor).visitRAssocList(this);
    }else{
      super.accept(visitor);
    }
  }

  public PsiReference getReferenceEx(boolean strict) {
    // A non-strict lookup first tries a parameter definition reference; a strict lookup, or a
    // lookup with no match, falls back to the base reference.
    if (!strict) {
      final ParamDefReference reference = ParamDefMatcher.createParamDefReference(this, null);
      if (reference != null) return reference;
    }
    return super.getReference();
  }

  public PsiReference getReference() {
    return getReferenceEx(false);
  }

  @NotNull
  public List<RPsiElement> getElements() {
    // Returns every RPsiElement child in order, not only pairs, which is why findValueByName
    // checks instanceof RAssoc.
    return RubyPsiUtil.getChildrenByFilter(this, RPsiElement.class);
  }

  @Nullable
  public PsiElement findValueByName(final String name) {
    // Returns the value of the first pair whose key text equals name; later duplicates are
    // ignored. A matching pair without a value gives null, just like no match, and a null name
    // would throw.
    for (RPsiElement e : getElements()) {
      if (e instanceof RAssoc) {
        if (name.equals(((RAssoc) e).getKeyText())) {
          return ((RAssoc) e).getValue();
        }
      }
    }
    return null;
  }

  public RAssoc addAssoc(final RAssoc assoc) {
    List<RPsiElement> assocs = getElements();
    // In an empty list, a new line goes right after the first child and the pair follows it.
    // Otherwise a comma and a new line go after the last element. For example, with one existing
    // pair the children end in that pair, a comma, a new line and the new pair. The returned
    // RAssoc is the node that addAfter put into the tree.
    PsiElement last = getFirstChild();
    if (assocs.isEmpty()) {
      last = addAfter(RubyElementFactory.createNewLine(this), last);
      return (RAssoc)addAfter(assoc, last);
    }
    last = assocs.get(assocs.size() - 1);
    last = addAfter(RubyElementFactory.createComma(this), last);
    last = addAfter(RubyElementFactory.createNewLine(this), last);
    return (RAssoc)addAfter(assoc, last);
  }
}
