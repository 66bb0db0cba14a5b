/*
 * PSI node for a Ruby symbol literal, whose last child holds the name either as a plain token or
 * as a string literal. getReferenceEx decides whether the symbol refers to anything. Alias names
 * and arguments of attribute, visibility or i18n translate calls get no reference. Otherwise the
 * symbol gets a parameter-definition reference or a name-based RSymbolOrAssocKeyReference. setName
 * and getName handle both content shapes, and the type is always the Symbol class, cached through
 * TypeInferenceContext.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.basicTypes;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiReference;
import com.intellij.util.IncorrectOperationException;

import java.util.List;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.i18n.I18nTranslateCallType;
import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.ParamDefReference;
import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.matcher.ParamDefMatcher;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RTypeFactory;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.TypeInferenceContext;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyElementFactory;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.RSymbol;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.RBaseString;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RExpressionEx;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RPsiElementBase;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.basicTypes.stringLiterals.RBaseStringImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.RAliasStatementNavigator;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.methodCall.RCallNavigator;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyAttrCallType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyCallType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyVisibilityCallType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyElementVisitor;

public class RSymbolImpl extends RPsiElementBase implements RSymbol, RExpressionEx {
  public RSymbolImpl(final ASTNode node) {
    super(node);
  }

  @NotNull
  public PsiElement getContent() {
    // Only the last child is taken as the name part, so anything before it, such as the leading
    // colon, is excluded.
    final PsiElement text = getLastChild();
    return text;
  }

  public String getValue() {
    return RubyPsiUtil.getElementText(getContent());
  }


  public void accept(@NotNull final PsiElementVisitor visitor) {
    if (visitor instanceof RubyElementVisitor) ((RubyElementVisitor)visitor).visitRSymbol(this);
    else super.accept(visitor);
  }

  public PsiReference getReference() {
    return getReferenceEx(false);
  }

  public PsiReference getReferenceEx(boolean specialPoints) {
    // Symbols naming either side of an alias statement return null, so they are not resolved as
    // references.
    if (RAliasStatementNavigator.getAliasByNewName(this) != null) return null;

    if (RAliasStatementNavigator.getAliasByOldName(this) != null) return null;

    // A symbol passed as an argument to an attribute, visibility or i18n translate call also gets
    // no reference.
    final RCall call = RCallNavigator.getByRArgument(this);
    if (call != null) {
      final RubyCallType callType = call.getCallType();
      if ((callType instanceof RubyAttrCallType) || (callType instanceof RubyVisibilityCallType) ||
          (callType instanceof I18nTranslateCallType)) return null;
    }

    // Parameter-definition matching runs only when the flag is false, and a match wins over the
    // plain symbol reference.
    if (!specialPoints) {
      final ParamDefReference result = ParamDefMatcher.createParamDefReference(this, null);
      if (result != null) return result;
    }

    return createSymbolReference();
  }

  @NotNull
  public RType getType() {
    return TypeInferenceContext.getCachedOrComputeType(this);
  }

  @NotNull
  public RType computeType() {
    return RTypeFactory.createTypeClassName("Symbol", this);
  }

  public RSymbolOrAssocKeyReference createSymbolReference() {
    return new RSymbolOrAssocKeyReference(this);
  }

  public PsiElement setName(@NonNls @NotNull final String name)
    throws IncorrectOperationException {
    final PsiElement content = getContent();
    // String-form content is renamed in place and the symbol itself is returned. The other branch
    // returns the new content element, so callers get different element kinds back.
    if (content instanceof RBaseString) {
      ((RBaseStringImpl)content).setName(name);
      return this;
    }

    final ASTNode oldNode = content.getNode();

    // Parsing ":" + name builds a fresh symbol. An empty parse result throws
    // IncorrectOperationException, and a first element that is not a symbol trips the assertion.
    final List<RPsiElement> elements = RubyElementFactory.getTopLevelElements(this, (":" + name));
    if (elements.size() == 0) throw new IncorrectOperationException("New name \"" + name + "\" isn't valid");
    assert elements.get(0) instanceof RSymbol : "New element must be symbol, got: " + elements.get(0) + "\n" +
                                                "Element text: " + elements.get(0).getText();
    final PsiElement newElement = elements.get(0);
    final RSymbol symbol = (RSymbol)newElement;
    final PsiElement content1 = symbol.getContent();
    final ASTNode nameIdentifierNew = content1.getNode();
    // Only the content node is swapped into this node, so this RSymbolImpl keeps its identity
    // while its name changes.
    getNode().replaceChild(oldNode, nameIdentifierNew);
    return content1;
  }

  @NotNull
  public String getName() {
    final PsiElement content = getContent();
    // String content contributes its own getContent value, and any other content contributes its
    // full text.
    if (content instanceof RBaseString) {
      return ((RBaseStringImpl)content).getContent();
    }
    else {
      return content.getText();
    }
  }
}
