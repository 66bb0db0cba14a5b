// Stand-in for the host's com.intellij.navigation.ChooseByNameContributor.
package com.intellij.navigation;

import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.navigation.ChooseByNameContributor: the names and items of Go to Symbol (extension point gotoSymbolContributor). */
public interface ChooseByNameContributor {
  String[] getNames(Project project, boolean includeNonProjectItems);

  NavigationItem[] getItemsByName(String name, String pattern, Project project, boolean includeNonProjectItems);
}
