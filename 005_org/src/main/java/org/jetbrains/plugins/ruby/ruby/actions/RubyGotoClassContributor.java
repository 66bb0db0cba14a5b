/*
 * Feeds the Go to Class popup with Ruby classes and modules from the class/module name stub index.
 * getNames offers every key of that index for the project, getItemsByName then fetches the
 * containers stored under the chosen name within a scope, and getQualifiedName builds a qualified
 * name from a found container's path.
 */
package org.jetbrains.plugins.ruby.ruby.actions;

import com.intellij.navigation.GotoClassContributor;
import com.intellij.navigation.NavigationItem;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.stubs.StubIndex;
import com.intellij.util.ArrayUtil;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.RailsExcludeVendorScope;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyProjectAndLibrariesScope;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.indexes.RubyClassModuleNameIndex;
import org.jetbrains.plugins.ruby.ruby.presentation.RContainerPresentationUtil;

public class RubyGotoClassContributor implements GotoClassContributor {
  @NotNull
  public String[] getNames(final Project project, final boolean includeNonProjectItems) {
    // The name list ignores includeNonProjectItems; the scope only narrows results when items are
    // fetched by name.
    return ArrayUtil.toStringArray(StubIndex.getInstance().getAllKeys(RubyClassModuleNameIndex.KEY, project));
  }

  @NotNull
  public NavigationItem[] getItemsByName(final String name, final String pattern, final Project project, final boolean includeNonProjectItems) {
    // With non-project items the lookup covers the project and its libraries; otherwise it is
    // limited to RailsExcludeVendorScope.
    GlobalSearchScope scope = includeNonProjectItems ? new RubyProjectAndLibrariesScope(project) : new RailsExcludeVendorScope(project);
    final Collection<RContainer> containers = StubIndex.getInstance().get(RubyClassModuleNameIndex.KEY, name, project, scope);
    return containers.toArray(new NavigationItem[containers.size()]);
  }

  @Override
   public String getQualifiedName(NavigationItem item) {
     // Items that are not containers, or containers without a path, get a null qualified name.
     List<String> path = item instanceof RContainer ? RContainerPresentationUtil.getContainerPath((RContainer) item) : null;
     return path != null ? StringUtil.join(path, SymbolUtil.SYMBOL_DELIMITER) : null;
   }

   @Override
   public String getQualifiedNameSeparator() {
     return "::";
   }

}
