/*
 * PSI node for a Ruby integer literal. The type is the Fixnum class, cached through
 * TypeInferenceContext, and the content is the raw source text. References prefer a
 * parameter-definition match over the base reference.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.basicTypes;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.ParamDefReference;
import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.matcher.ParamDefMatcher;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RTypeFactory;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.TypeInferenceContext;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.RIntegerConstant;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RExpressionEx;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RPsiElementBase;

public class RIntegerConstantImpl extends RPsiElementBase implements RIntegerConstant, RExpressionEx {
  public RIntegerConstantImpl(final ASTNode node) {
    super(node);
  }

  @NotNull
  public RType getType() {
    return TypeInferenceContext.getCachedOrComputeType(this);
  }

  @NotNull
  public RType computeType() {
    return RTypeFactory.createTypeClassName("Fixnum", this);
  }

  /**
   * Tries ParamDefMatcher first and falls back to the base-class reference when it returns null.
   */
  public PsiReference getReference() {
    final ParamDefReference result = ParamDefMatcher.createParamDefReference(this, null);
    if (result != null) return result;
    return super.getReference();
  }

  public PsiReference getReferenceEx(boolean specialPionts) {
    // A true flag bypasses parameter-definition matching entirely, while false behaves the same as
    // getReference.
    return specialPionts ? super.getReference() : getReference();
  }

  public String getContent() {
    return getText();
  }
}
