package com.intellij.util.ui.update;

/** Stand-in for com.intellij.util.ui.update.ComparableObjectCheck: only what this project calls, see stubs/README.md. */
public class ComparableObjectCheck {
  public static boolean equals(ComparableObject me, Object him) { if (me == him) return true; if (!(him instanceof ComparableObject)) return false; return java.util.Arrays.equals(me.getEqualityObjects(), ((ComparableObject)him).getEqualityObjects()); }
  public static int hashCode(ComparableObject me, int superCode) { Object[] objects = me.getEqualityObjects(); if (objects.length == 0) return superCode; int result = 0; for (Object object : objects) result = 29 * result + (object == null ? 0 : object.hashCode()); return result; }
}
