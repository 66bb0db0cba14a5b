/*
 * Serves the Ruby symbol-name stub index, which maps a name to the PSI elements that define it.
 * RubyAttrCallType.indexStub feeds it accessor names such as "x" and "x=". find returns the
 * elements for one name in a scope. getKeys lists every recorded name for a project. Both queries
 * run inside a read action.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.indexes;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Computable;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.stubs.StringStubIndexExtension;
import com.intellij.psi.stubs.StubIndex;
import com.intellij.psi.stubs.StubIndexKey;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;

public class RubySymbolNameIndex extends StringStubIndexExtension<RPsiElement> {
    public static final StubIndexKey<String, RPsiElement> KEY = StubIndexKey.createIndexKey("Ruby.symbol.name");

    @NotNull
    @Override
    public StubIndexKey<String, RPsiElement> getKey() {
        return KEY;
    }

    public static Collection<RPsiElement> find(final Project project, final String name, final GlobalSearchScope scope) {
        return ApplicationManager.getApplication().runReadAction(new Computable<Collection<RPsiElement>>() {
            public Collection<RPsiElement> compute() {
                return StubIndex.getInstance().get(KEY, name, project, scope);
            }
        });
    }

    public static Collection<String> getKeys(final Project project) {
        return ApplicationManager.getApplication().runReadAction(new Computable<Collection<String>>() {
            public Collection<String> compute() {
                // Keys are project-wide with no scope argument, so a key may have no elements
                // inside a given search scope.
                return StubIndex.getInstance().getAllKeys(KEY, project);
            }
        });
    }
}
