/*
 * Immutable three-part selector weight compared lexicographically: ids first, then classes, then
 * elements.
 */
package com.intellij.psi.css;

import org.jetbrains.annotations.NotNull;

/**
 * The specificity of a selector: the count of id selectors, of class, attribute and pseudo-class
 * selectors, and of element names and pseudo-elements, compared in that order. UNLIMITED is above
 * every selector (used for inline styles).
 */
public final class Specificity implements Comparable<Specificity> {
  /**
   * Integer.MAX_VALUE ids put this above any real count, so inline styles always sort highest.
   */
  public static final Specificity UNLIMITED = new Specificity(Integer.MAX_VALUE, 0, 0);

  private final int myIds;
  private final int myClasses;
  private final int myElements;

  public Specificity(int ids, int classes, int elements) {
    myIds = ids;
    myClasses = classes;
    myElements = elements;
  }

  public int getIds() {
    return myIds;
  }

  public int getClasses() {
    return myClasses;
  }

  public int getElements() {
    return myElements;
  }

  public int compareTo(@NotNull Specificity o) {
    // A later level decides only when the earlier ones tie: (1,0,0) beats (0,10,10) because the id
    // counts already differ.
    if (myIds != o.myIds) return myIds < o.myIds ? -1 : 1;
    if (myClasses != o.myClasses) return myClasses < o.myClasses ? -1 : 1;
    if (myElements != o.myElements) return myElements < o.myElements ? -1 : 1;
    return 0;
  }

  public boolean equals(Object o) {
    // Equality follows compareTo, and hashCode uses the same three counts, so the two agree.
    return o instanceof Specificity && compareTo((Specificity)o) == 0;
  }

  public int hashCode() {
    return (myIds * 31 + myClasses) * 31 + myElements;
  }

  public String toString() {
    return myIds + "," + myClasses + "," + myElements;
  }
}
