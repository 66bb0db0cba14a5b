/*
 * Filters members by visibility. Each member's level comes from its modifiers, and a member is
 * visible when its level's position in the order public, package, protected, private is at or
 * before the current level's position. The current level starts at private, so every member is
 * shown until it is lowered.
 */
package com.intellij.uml.java;

import com.intellij.diagram.DiagramVisibilityManager;
import com.intellij.diagram.VisibilityLevel;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiModifier;
import com.intellij.psi.PsiModifierList;
import com.intellij.psi.PsiModifierListOwner;

/**
 * Member visibility filter of the Java diagram: levels run from public (fewest members shown) to
 * private (all members shown).
 */
public class JavaUmlVisibilityManager implements DiagramVisibilityManager {
  public static final VisibilityLevel PUBLIC = new VisibilityLevel("public");
  public static final VisibilityLevel PACKAGE = new VisibilityLevel("package local");
  public static final VisibilityLevel PROTECTED = new VisibilityLevel("protected");
  public static final VisibilityLevel PRIVATE = new VisibilityLevel("private");
  private static final VisibilityLevel[] LEVELS = {PUBLIC, PACKAGE, PROTECTED, PRIVATE};

  private VisibilityLevel myCurrent = PRIVATE;

  public VisibilityLevel[] getVisibilityLevels() {
    return LEVELS;
  }

  public VisibilityLevel getCurrentVisibilityLevel() {
    return myCurrent;
  }

  public void setCurrentVisibilityLevel(VisibilityLevel level) {
    myCurrent = level;
  }

  /** The level of a member from its modifiers; elements without modifiers count as public. */
  public VisibilityLevel getVisibilityLevel(Object element) {
    if (element instanceof PsiModifierListOwner) {
      PsiModifierList list = ((PsiModifierListOwner)element).getModifierList();
      if (list != null) {
        // Private is checked first, and package local is what remains when none of the three
        // keywords is present; a field with no modifier gets PACKAGE.
        if (list.hasModifierProperty(PsiModifier.PRIVATE)) return PRIVATE;
        if (list.hasModifierProperty(PsiModifier.PROTECTED)) return PROTECTED;
        if (list.hasModifierProperty(PsiModifier.PUBLIC)) return PUBLIC;
        return PACKAGE;
      }
    }
    // Elements that are not modifier owners, or that have no modifier list, count as public and so
    // are shown at every level.
    return PUBLIC;
  }

  /** Whether the element is shown at the current level. */
  public boolean isVisible(PsiElement element) {
    int level = indexOf(getVisibilityLevel(element));
    // For a protected member (index 2) at current level PACKAGE (index 1), 2 is greater than 1, so
    // the member is hidden; at PRIVATE (index 3) it shows.
    return level <= indexOf(myCurrent);
  }

  private static int indexOf(VisibilityLevel level) {
    for (int i = 0; i < LEVELS.length; i++) {
      if (LEVELS[i] == level) return i;
    }
    // A level not in the table counts as public, so an unknown current level shows only public
    // members.
    return 0;
  }
}
