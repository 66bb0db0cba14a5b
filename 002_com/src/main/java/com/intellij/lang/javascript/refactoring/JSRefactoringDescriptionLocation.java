/*
 * Carries an optional class through an element description request, so that a refactoring message
 * can name an element as a member of another class. Instances come only from overrideParentClass,
 * since the constructor is private.
 */
package com.intellij.lang.javascript.refactoring;

import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.psi.ElementDescriptionLocation;

/** Describes an element for refactoring messages as a member of a given class rather than of the one it stands in. */
public class JSRefactoringDescriptionLocation extends ElementDescriptionLocation {
  /**
   * Fixed at creation; the location carries nothing else.
   */
  private final JSClass myParentClassOverride;

  private JSRefactoringDescriptionLocation(JSClass parentClassOverride) {
    myParentClassOverride = parentClassOverride;
  }

  /** A location that names parentClass as the described element's class (the element's own class when null). */
  public static JSRefactoringDescriptionLocation overrideParentClass(JSClass parentClass) {
    return new JSRefactoringDescriptionLocation(parentClass);
  }

  /** The class to name as the element's parent; null for the element's own. */
  public JSClass getParentClassOverride() {
    return myParentClassOverride;
  }
}
