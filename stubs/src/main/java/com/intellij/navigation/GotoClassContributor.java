// Stand-in for the host's com.intellij.navigation.GotoClassContributor.
package com.intellij.navigation;

/** Stand-in for com.intellij.navigation.GotoClassContributor: the names and items of Go to Class (extension point gotoClassContributor). */
public interface GotoClassContributor extends ChooseByNameContributor {
  default String getQualifiedName(NavigationItem p0) { return null; }
  default String getQualifiedNameSeparator() { return null; }
}
