/*
 * Shared behaviour of the dot and colon references: the Ruby children are split into a receiver
 * and a value, and the value is resolved through a qualified reference. computeType then turns the
 * resolved target into a type. getReceiver and getValue rebuild the child list on every call, and
 * getReference makes a new reference object each time, so nothing is cached. A method gives its
 * call type and a class or module gives its class-side type. An unresolved name on a class may
 * still be typed from the dynamic extension data.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.references;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.Pair;
import com.intellij.psi.PsiElement;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.RubyDynamicExtensionsManager;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.Access;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.Context;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RTypeFactory;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.computable.RPsiBasedTypeComputable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.impl.RSymbolTypeImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modules.RModule;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RPsiElementBase;
import org.jetbrains.plugins.ruby.ruby.lang.psi.references.RReference;

/** Base of qualified references (a.b, A::B, ::B): the receiver is the Ruby element before the delimiter, the value the one after. */
public abstract class RReferenceBase extends RPsiElementBase implements RReference, org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RExpressionEx {
  public RReferenceBase(@NotNull final ASTNode node) {
    super(node);
  }

  /**
   * Only direct children that are Ruby elements count, and the delimiter tokens are skipped, so
   * a.b gives [a, b] and ::B gives [B]. A nested path stays nested: A::B::C gives [A::B, C].
   */
  protected List<RPsiElement> getParts() {
    final List<RPsiElement> parts = new ArrayList<RPsiElement>();
    for (PsiElement child = getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child instanceof RPsiElement) {
        parts.add((RPsiElement)child);
      }
    }
    return parts;
  }

  /** The part before the delimiter; null when there is none (::B). */
  @Nullable
  public RPsiElement getReceiver() {
    final List<RPsiElement> parts = getParts();
    // A single part means there is no receiver, so ::B returns null rather than B.
    return parts.size() > 1 ? parts.get(0) : null;
  }

  /** The part after the delimiter. */
  @Nullable
  public RPsiElement getValue() {
    final List<RPsiElement> parts = getParts();
    // With one part, the value and that only part are the same element.
    return parts.isEmpty() ? null : parts.get(parts.size() - 1);
  }

  public com.intellij.psi.PsiReference getReference() {
    final RPsiElement value = getValue();
    // There is no reference when the node has no Ruby child; the receiver passed on may be null,
    // as for ::B.
    return value != null ? new org.jetbrains.plugins.ruby.ruby.codeInsight.references.RQualifiedReference(getReceiver(), this, value) : null;
  }

  public RType computeType() {
    final com.intellij.psi.PsiReference reference = getReference();
    final PsiElement target = reference != null ? reference.resolve() : null;
    // A method is typed as a call with no arguments, whatever arguments the source passes.
    if (target instanceof org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod) {
      return org.jetbrains.plugins.ruby.ruby.codeInsight.types.TypeInferenceHelper.inferTypeOfMethodCall(
        (org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod)target, java.util.Collections.<org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall>emptyList());
    }
    // a class or module named (A::B) is that class or module, as a constant naming one is
    if (target instanceof RClass || target instanceof RModule) {
      return RTypeFactory.createTypeBySymbol(SymbolUtil.getSymbolByContainer((RContainer)target), Context.CLASS);
    }
    // A class's method that nothing here declares is one of its class Class, whose core declarations are not here: it is
    // typed by the built-in data's method_types for Class (rb/scripts), the receiver class standing for its symbol.
    final RPsiElement receiver = getReceiver();
    // The fallback is tried only when resolution failed. A non-null receiver implies at least two
    // parts and so a value, which means reference is non-null below.
    final RType receiverType = target == null && receiver instanceof RExpression ? ((RExpression)receiver).getType() : null;
    if (receiverType instanceof RSymbolTypeImpl && ((RSymbolTypeImpl)receiverType).getContext().getAccess() == Access.CLASS &&
        ((RSymbolTypeImpl)receiverType).getSymbol().getType() == Type.CLASS) {
      final String name = reference.getCanonicalText();
      final List<Pair<String, RPsiBasedTypeComputable>> types = RubyDynamicExtensionsManager.getInstance().getIdentifierPsiTypes(name);
      for (int i = 0; types != null && i < types.size(); i++) {
        // Only the entry keyed "Class." plus the name is taken. For Foo.bar with no bar declared,
        // the list for "bar" is scanned for "Class.bar", and the first match is computed with
        // Foo's symbol and this node.
        if (types.get(i).first.equals("Class." + name)) {
          return types.get(i).second.getType(((RSymbolTypeImpl)receiverType).getSymbol(), this);
        }
      }
    }
    // Any other target, or no matching entry, leaves the type unknown.
    return null;
  }
}
