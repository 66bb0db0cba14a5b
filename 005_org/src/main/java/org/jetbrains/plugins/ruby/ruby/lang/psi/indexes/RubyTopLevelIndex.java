/*
 * Records and finds Ruby definitions that belong to a file's top level rather than to a class or
 * module. sinkIfNecessary is called while stubs are indexed. It decides from the chain of parent
 * stubs whether a name goes into this index. find reads one name, and getAll gathers the elements
 * for every recorded name. Both run inside a read action.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.indexes;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Computable;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.stubs.IndexSink;
import com.intellij.psi.stubs.PsiFileStub;
import com.intellij.psi.stubs.StringStubIndexExtension;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.stubs.StubIndex;
import com.intellij.psi.stubs.StubIndexKey;

import java.util.ArrayList;
import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.RStubElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.containers.RMethodStub;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.containers.RSingletonMethodStub;

public class RubyTopLevelIndex extends StringStubIndexExtension<RPsiElement> {
    public static final StubIndexKey<String, RPsiElement> KEY = StubIndexKey.createIndexKey("Ruby.toplevel.shortName");

    @NotNull
    @Override
    public StubIndexKey<String, RPsiElement> getKey() {
        return KEY;
    }

    /**
     * Skips any number of enclosing method and singleton-method stubs, then records the name only
     * if the next parent is the file stub. For example, attr_reader :x inside def setup at file
     * level climbs method, then file, and is recorded. Inside a class body, the first non-method
     * parent is not a file stub, so nothing is recorded.
     */
    public static void sinkIfNecessary(RStubElement stub, String name, IndexSink sink) {
        StubElement sp = stub.getParentStub();

        while (sp instanceof RMethodStub || sp instanceof RSingletonMethodStub) {
            sp = sp.getParentStub();
        }

        if (sp instanceof PsiFileStub) {
            sink.occurrence(KEY, name);
        }
    }

    public static Collection<? extends RPsiElement> find(final Project project, final String name, final GlobalSearchScope scope) {
        return ApplicationManager.getApplication().runReadAction(new Computable<Collection<? extends RPsiElement>>() {
            public Collection<? extends RPsiElement> compute() {
                return StubIndex.getInstance().get(KEY, name, project, scope);
            }
        });
    }

    /**
     * Builds the result in two passes: it lists all keys project-wide, then queries each key
     * within the scope. Keys with nothing in the scope add no elements.
     */
    public static Collection<? extends RPsiElement> getAll(final Project project, final GlobalSearchScope scope) {
        return ApplicationManager.getApplication().runReadAction(new Computable<Collection<? extends RPsiElement>>() {
            public Collection<? extends RPsiElement> compute() {
                final Collection<String> names = StubIndex.getInstance().getAllKeys(KEY, project);
                final ArrayList<RPsiElement> result = new ArrayList<RPsiElement>();
                for (String name : names) {
                    result.addAll(StubIndex.getInstance().get(KEY, name, project, scope));
                }
                return result;
            }
        });
    }
}
