/*
 * PSI node for a Ruby float literal. Its type is always the Float class, resolved against this
 * element and cached through TypeInferenceContext, and its content is the literal's raw source
 * text.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.basicTypes;

import com.intellij.lang.ASTNode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RTypeFactory;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.TypeInferenceContext;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.RFloatConstant;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RExpressionEx;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RPsiElementBase;

public class RFloatConstantImpl extends RPsiElementBase implements RFloatConstant, RExpressionEx {
  public RFloatConstantImpl(final ASTNode node) {
    super(node);
  }

  @NotNull
  public RType getType() {
    // The shared inference cache calls computeType only when it holds no value for this element.
    return TypeInferenceContext.getCachedOrComputeType(this);
  }

  @NotNull
  public RType computeType() {
    return RTypeFactory.createTypeClassName("Float", this);
  }

  public String getContent() {
    return getText();
  }
}
