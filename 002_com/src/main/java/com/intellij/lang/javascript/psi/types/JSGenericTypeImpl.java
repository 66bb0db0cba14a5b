/*
 * Models a parameterized type as a base type plus an ordered list of type arguments, rendered as
 * Base.<A, B>. Arguments are appended through addGenericArgument after construction. Class
 * resolution uses the base type's resolved text, except that a one-argument Vector resolves
 * through "Vector$object". Assignability and equivalence compare the base types and then the
 * arguments pairwise in order.
 */
package com.intellij.lang.javascript.psi.types;

import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.psi.PsiElement;
import com.intellij.util.ProcessingContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JSGenericTypeImpl extends JSTypeBaseImpl implements JSType{
  private JSType myType;
  /**
   * Starts empty and grows only through addGenericArgument; getArguments returns this same list.
   */
  @NotNull
  private List<JSType> myArguments;

  protected JSGenericTypeImpl(@Nullable JSTypeSource source, JSType type) {
    super(source);
    myType = type;
    myArguments = new ArrayList<>();
  }

  public void acceptChildren(JSRecursiveTypeVisitor recursiveTypeVisitor) {
    myType.accept(recursiveTypeVisitor);
    for (JSType genericArg : myArguments)
      genericArg.accept(recursiveTypeVisitor);
  }

  @Nullable
  public String getTypeText(final TypeTextFormat format) {
    final StringBuilder result = new StringBuilder();

    // Composite, function and decorated bases get parentheses so ".<" applies to the whole base,
    // as in "(function(number)).<string>".
    final boolean needToParenthesizeContainer =
      myType instanceof JSCompositeTypeImpl ||
      myType instanceof JSFunctionTypeImpl ||
      myType instanceof JSDecoratedTypeImpl;

    if (needToParenthesizeContainer) result.append("(");
    result.append(myType.getTypeText(format));
    if (needToParenthesizeContainer) result.append(")");

    result.append(".<");
    String prefix = "";
    for (JSType arg : myArguments) {
      result.append(prefix);
      result.append(arg.getTypeText(format));
      prefix = ", ";
    }
    result.append(">");

    return result.toString();
  }

  public boolean isMatchedByTypeText(String typeText){
    return false;
  }

  @Nullable
  public JSClass resolveClass() {
    // A non-class lookup result gives null.
    @NonNls String referenceTypeText = isGenericVectorType(this) ? "Vector$object" : myType.getResolvedTypeText();
    final PsiElement type = JSResolveUtil.findType(referenceTypeText, getScope(), true);
    if (type instanceof JSClass) return (JSClass) type;
    return null;
  }

  public boolean isDirectlyAssignableType(final JSType elementType, final ProcessingContext processingContext) {
    if (elementType instanceof JSGenericTypeImpl) {
     // Between two generic types the base must be assignable, and the arguments must be
     // equivalent, not merely assignable, and equal in number.
     if (!myType.isDirectlyAssignableType(((JSGenericTypeImpl)elementType).myType, processingContext)) return false;

      final List<JSType> thisArgs = ((JSGenericTypeImpl)elementType).myArguments;
      final ListIterator<JSType> thisIterator = thisArgs.listIterator();

      boolean equivalent = true;
      for (JSType arg : myArguments) {
        // The loop keeps going after a mismatch and only clears the flag, so the iterator ends
        // just past the compared arguments and leftover arguments on the other side are seen
        // afterwards.
        if (!thisIterator.hasNext() || !arg.isEquivalentTo(thisIterator.next(), processingContext)) equivalent = false;
      }

      // For JS-language sources only the base check above decides, and argument mismatches are
      // ignored.
      if (getSource() != null && getSource().getLanguage() == JSTypeSource.SourceLanguage.JS) {
        return true;
      }

      return equivalent && !thisIterator.hasNext();
    }

    if (isGenericVectorType(this)) {
      // A generic Vector accepts a non-generic value only if it is the null type or ANY; anything
      // else is rejected before the base type is consulted.
      if (!(elementType instanceof JSPrimitiveTypeImpl.JSNullType) && elementType != ANY) return false;
    }

    return myType.isDirectlyAssignableType(elementType, processingContext);
  }

  /**
   * Equal only when the base types are equivalent and the argument lists match pairwise with equal
   * length.
   */
  public boolean isEquivalentTo(final @Nullable JSType elementType, final @Nullable ProcessingContext processingContext) {
    if (elementType instanceof JSGenericTypeImpl) {
      final JSGenericTypeImpl that = (JSGenericTypeImpl)elementType;
      if (!myType.isEquivalentTo(that.myType, processingContext)) return false;
      final Iterator<JSType> iterator = that.myArguments.iterator();

      for(JSType paramType:myArguments) {
        if (!iterator.hasNext() || !paramType.isEquivalentTo(iterator.next(), processingContext)) return false;
      }
      return !iterator.hasNext();
    }

    return JSTypeCastUtil.isEquivalentCommon(this, elementType, processingContext);
  }

  public static boolean isGenericVectorType(final JSType type) {
    if (type instanceof JSGenericTypeImpl) {
      final JSGenericTypeImpl typeImpl = (JSGenericTypeImpl)type;
      final String qName = typeImpl.myType.getResolvedTypeText();
      // Exactly one argument is needed, so Vector.<A, B> does not count.
      return "Vector".equals(qName) && typeImpl.myArguments.size() == 1;
    }
    return false;
  }

  public JSType getType() {
    return myType;
  }

  void addGenericArgument(JSType type) {
    myArguments.add(type);
  }

  @NotNull
  public List<JSType> getArguments() {
    return myArguments;
  }
}
