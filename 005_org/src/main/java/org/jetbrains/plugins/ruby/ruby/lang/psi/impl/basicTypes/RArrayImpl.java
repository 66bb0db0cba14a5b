/*
 * PSI node for a Ruby array literal. Ruby-aware visitors get a dedicated visitRArray callback.
 * References come from parameter-definition matching when it finds one. The element type is
 * computed lazily through TypeInferenceContext's cache by unioning the types of the leading
 * expressions in the child RListOfExpressions.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.basicTypes;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiReference;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.ParamDefReference;
import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.matcher.ParamDefMatcher;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RTypeUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.TypeInferenceContext;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.collections.RArrayType;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.impl.REmptyType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RArray;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RListOfExpressions;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RExpressionEx;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RPsiElementBase;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyElementVisitor;

public class RArrayImpl extends RPsiElementBase implements RArray, RExpressionEx {
  public RArrayImpl(final ASTNode node) {
    super(node);
  }

  public void accept(@NotNull final PsiElementVisitor visitor) {
    if (visitor instanceof RubyElementVisitor) ((RubyElementVisitor)visitor).visitRArray(this);
    else super.accept(visitor);
  }

  /**
   * With the flag false, a ParamDefMatcher reference is tried first. With the flag true, or when
   * matching yields null, the base-class reference is returned.
   */
  public PsiReference getReferenceEx(boolean specialPionts) {
    if (!specialPionts) {
      final ParamDefReference result = ParamDefMatcher.createParamDefReference(this, null);
      if (result != null) return result;
    }
    return super.getReference();
  }

  public PsiReference getReference() {
    return getReferenceEx(false);
  }

  @NotNull
  public RType getType() {
    // Delegates to the shared inference cache, which falls back to computeType when no value is
    // cached.
    return TypeInferenceContext.getCachedOrComputeType(this);
  }

  @NotNull
  public RType computeType() {
    final List<RPsiElement> elements = getElements();
    // Starting from REmptyType means an array with no expression elements still yields an
    // RArrayType, wrapping the empty type.
    RType type = REmptyType.INSTANCE;
    int count = 0;
    final int length = elements.size();
    // only the first few expressions contribute to the element type
    final int maxSize = 5;
    // Non-expression elements are skipped and not counted. For [1, 2.0, x, 4, 5, 6, 7], only 1,
    // 2.0, x, 4 and 5 are unioned, so the types of 6 and 7 never affect the result.
    for (int index = 0; (index < length) && (count < maxSize); index++) {
      final RPsiElement element = elements.get(index);
      if (element instanceof RExpression) {
        type = RTypeUtil.union(type, ((RExpression)element).getType());
        ++count;
      }
    }
    return new RArrayType(getProject(), type);
  }

  @NotNull
  public List<RPsiElement> getElements() {
    // When there is no expression-list child, an empty list is returned instead of null.
    final RListOfExpressions list = PsiTreeUtil.getChildOfType(this, RListOfExpressions.class);
    final List<RPsiElement> result = (list != null) ? list.getElements() : Collections.<RPsiElement>emptyList();
    return result;
  }
}
