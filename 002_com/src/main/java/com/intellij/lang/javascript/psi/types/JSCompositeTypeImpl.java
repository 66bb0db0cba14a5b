/*
 * Models a union as an ordered, growable list of member types, printed joined by bars.
 * Assignability accepts a value when any member does, class resolution succeeds only when every
 * member resolves to one same class, and equivalence compares members position by position, so
 * order matters.
 */
package com.intellij.lang.javascript.psi.types;

import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.util.ProcessingContext;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A union of types: (A|B|C). */
public class JSCompositeTypeImpl extends JSTypeBaseImpl {
  private final List<JSType> myTypes = new ArrayList<JSType>();

  public JSCompositeTypeImpl(JSTypeSource source, JSType... types) {
    super(source);
    myTypes.addAll(Arrays.asList(types));
  }

  /** The union of the named types. */
  public static JSType createType(JSTypeSource source, String... typeTexts) {
    JSCompositeTypeImpl result = new JSCompositeTypeImpl(source);
    // Each text becomes a member in the order given; with no texts the union is empty and prints
    // as an empty string.
    for (String text : typeTexts) result.addType(JSTypeImpl.createType(text, source));
    return result;
  }

  public List<JSType> getTypes() {
    return myTypes;
  }

  public void addType(JSType type) {
    myTypes.add(type);
  }

  @Override
  public String getTypeText(TypeTextFormat format) {
    StringBuilder result = new StringBuilder();
    for (JSType type : myTypes) {
      if (result.length() > 0) result.append('|');
      result.append(type.getTypeText(format));
    }
    return result.toString();
  }

  @Override
  public boolean isMatchedByTypeText(String typeText) {
    return getTypeText().equals(typeText);
  }

  /** The class of the only member type, when all members resolve to it. */
  @Override
  public JSClass resolveClass() {
    JSClass result = null;
    for (JSType type : myTypes) {
      JSClass clazz = type.resolveClass();
      // A member with no class, or with a class differing from the earlier members', fails the
      // whole lookup; if every member returns the same class object, that object is returned, and
      // an empty union returns null.
      if (clazz == null || result != null && result != clazz) return null;
      result = clazz;
    }
    return result;
  }

  @Override
  public void accept(JSRecursiveTypeVisitor visitor) {
    visitor.visitJSCompositeType(this);
  }

  @Override
  public void acceptChildren(JSRecursiveTypeVisitor visitor) {
    for (JSType type : myTypes) type.accept(visitor);
  }

  /** Assignable when some member accepts the value. */
  @Override
  public boolean isDirectlyAssignableType(JSType elementType, ProcessingContext processingContext) {
    for (JSType type : myTypes) {
      if (type.isDirectlyAssignableType(elementType, processingContext)) return true;
    }
    return false;
  }

  @Override
  public boolean isEquivalentTo(JSType type, ProcessingContext processingContext) {
    if (!(type instanceof JSCompositeTypeImpl)) return false;
    List<JSType> other = ((JSCompositeTypeImpl)type).myTypes;
    // Order counts: A|B and B|A are not equivalent unless A and B are, and duplicate members are
    // neither collapsed nor ignored.
    if (other.size() != myTypes.size()) return false;
    for (int i = 0; i < myTypes.size(); i++) {
      if (!myTypes.get(i).isEquivalentTo(other.get(i), processingContext)) return false;
    }
    return true;
  }
}
