/*
 * Wraps an inner type with a set of decorations; the inner type is set after construction and may
 * stay null. A null inner type prints as *, accepts any value, matches no type text and resolves
 * to no class. Otherwise text matching, class lookup and assignability all go to the inner type
 * and ignore the decorations.
 */
package com.intellij.lang.javascript.psi.types;

import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.util.ProcessingContext;
import java.util.EnumSet;
import java.util.Set;

/** A type with decorations: nullable (?T), not null (T!), optional (T=). */
public class JSDecoratedTypeImpl extends JSTypeBaseImpl {
  private final Set<JSTypeVisitor.TypeDecoration> myDecorations = EnumSet.noneOf(JSTypeVisitor.TypeDecoration.class);
  private JSType myType;

  public JSDecoratedTypeImpl(JSTypeSource source) {
    super(source);
  }

  public JSType getType() {
    return myType;
  }

  public void setType(JSType type) {
    myType = type;
  }

  public Set<JSTypeVisitor.TypeDecoration> getDecorations() {
    return myDecorations;
  }

  @Override
  public String getTypeText(TypeTextFormat format) {
    // The prefix and suffixes come out in a fixed order whatever order the set was filled in:
    // nullable, not-null and optional on Foo print as ?Foo!=.
    StringBuilder result = new StringBuilder();
    if (myDecorations.contains(JSTypeVisitor.TypeDecoration.NULLABLE)) result.append('?');
    result.append(myType == null ? "*" : myType.getTypeText(format));
    if (myDecorations.contains(JSTypeVisitor.TypeDecoration.NOTNULL)) result.append('!');
    if (myDecorations.contains(JSTypeVisitor.TypeDecoration.OPTIONAL)) result.append('=');
    return result.toString();
  }

  @Override
  public boolean isMatchedByTypeText(String typeText) {
    return myType != null && myType.isMatchedByTypeText(typeText);
  }

  @Override
  public JSClass resolveClass() {
    return myType == null ? null : myType.resolveClass();
  }

  @Override
  public void accept(JSRecursiveTypeVisitor visitor) {
    visitor.visitJSDecoratedType(this);
  }

  @Override
  public void acceptChildren(JSRecursiveTypeVisitor visitor) {
    if (myType != null) myType.accept(visitor);
  }

  @Override
  public boolean isDirectlyAssignableType(JSType elementType, ProcessingContext processingContext) {
    return myType == null || myType.isDirectlyAssignableType(elementType, processingContext);
  }

  @Override
  public boolean isEquivalentTo(JSType type, ProcessingContext processingContext) {
    if (!(type instanceof JSDecoratedTypeImpl)) return false;
    JSDecoratedTypeImpl that = (JSDecoratedTypeImpl)type;
    // Unlike assignability, equivalence also demands identical decoration sets, so ?Foo and Foo
    // are not equivalent even though both accept the same values.
    return myDecorations.equals(that.myDecorations) &&
           (myType == null ? that.myType == null : myType.isEquivalentTo(that.myType, processingContext));
  }
}
