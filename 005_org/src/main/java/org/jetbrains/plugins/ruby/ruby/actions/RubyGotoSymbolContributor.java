/*
 * Feeds the Go to Symbol popup from the Ruby symbol name stub index: getNames lists every indexed
 * key, and getItemsByName fetches the entries stored under one name within a scope picked by
 * includeNonProjectItems.
 */
package org.jetbrains.plugins.ruby.ruby.actions;

import com.intellij.navigation.ChooseByNameContributor;
import com.intellij.navigation.NavigationItem;
import com.intellij.openapi.project.Project;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.stubs.StubIndex;
import com.intellij.util.ArrayUtil;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.RailsExcludeVendorScope;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyProjectAndLibrariesScope;
import org.jetbrains.plugins.ruby.ruby.lang.psi.indexes.RubySymbolNameIndex;

public class RubyGotoSymbolContributor implements ChooseByNameContributor {
    @NotNull
    public String[] getNames(final Project project, final boolean includeNonProjectItems) {
        return ArrayUtil.toStringArray(StubIndex.getInstance().getAllKeys(RubySymbolNameIndex.KEY, project));
    }

    @NotNull
    public NavigationItem[] getItemsByName(final String name, final String pattern, final Project project, final boolean includeNonProjectItems) {
        // Project plus libraries when non-project items are wanted, RailsExcludeVendorScope
        // otherwise.
        GlobalSearchScope scope = includeNonProjectItems ? new RubyProjectAndLibrariesScope(project) : new RailsExcludeVendorScope(project);
        // Entries are typed as unknown here, so toArray into a NavigationItem array throws at run
        // time if a stored entry is not a NavigationItem.
        final Collection<?> symbols = StubIndex.getInstance().get(RubySymbolNameIndex.KEY, name, project, scope);
        return symbols.toArray(new NavigationItem[symbols.size()]);
    }
}
