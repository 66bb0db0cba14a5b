/*
 * Collects top-level include and extend calls under one fixed key, NAME, instead of one key per
 * name. getAll therefore needs no name from the caller. It fetches that single key within the
 * given scope, inside a read action.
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
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;

public class RubyTopLevelIncludeExtendIndex extends StringStubIndexExtension<RCall> {
    public static final StubIndexKey<String, RCall> KEY = StubIndexKey.createIndexKey("Ruby.top.level.include.extend.shortName");
    /**
     * The single key shared by every entry, so a lookup under any other string finds nothing here.
     */
    public static final String NAME = "RUBY_TOP_LEVEL_INCLUDE_EXTEND_CALL";


    @NotNull
    public StubIndexKey<String, RCall> getKey() {
        return KEY;
    }

    public static Collection<RCall> getAll(final Project project, final GlobalSearchScope scope) {
        return ApplicationManager.getApplication().runReadAction(new Computable<Collection<RCall>>() {
            public Collection<RCall> compute() {
                // Asks for the one constant key, which returns every call recorded in the scope at
                // once.
                return StubIndex.getInstance().get(KEY, NAME, project, scope);
            }
        });
    }
}
