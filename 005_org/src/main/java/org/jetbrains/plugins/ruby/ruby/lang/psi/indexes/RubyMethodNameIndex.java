/*
 * String-keyed stub index of RMethod elements by method name. The static find method queries it
 * through the platform StubIndex inside a read action, for one name within a given search scope.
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
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;

public class RubyMethodNameIndex extends StringStubIndexExtension<RMethod> {
  /**
   * Lookups by name return every indexed method with that key in scope, so several results are
   * possible.
   */
  public static final StubIndexKey<String, RMethod> KEY = StubIndexKey.createIndexKey("Ruby.method.name");

  @NotNull
  public StubIndexKey<String, RMethod> getKey() {
    return KEY;
  }

  public static Collection<RMethod> find(final Project project, final String name, final GlobalSearchScope scope) {
    return ApplicationManager.getApplication().runReadAction(new Computable<Collection<RMethod>>() {
      public Collection<RMethod> compute() {
        return StubIndex.getInstance().get(KEY, name, project, scope);
      }
    });
  }
}
