/*
 * String-keyed stub index of RCall elements looked up by short name. Its single find method
 * queries the platform stub index inside a read action for one name within a scope.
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

public class RubyIncludeExtendIndex extends StringStubIndexExtension<RCall> {
  public static final StubIndexKey<String, RCall> KEY = StubIndexKey.createIndexKey("Ruby.include.extend.qualified.shortName");

  @NotNull
  public StubIndexKey<String, RCall> getKey() {
    return KEY;
  }

  /**
   * The name is matched exactly as given, with no normalisation here.
   */
  public static Collection<RCall> find(final Project project, final String name, final GlobalSearchScope scope) {
    return ApplicationManager.getApplication().runReadAction(new Computable<Collection<RCall>>() {
      public Collection<RCall> compute() {
        return StubIndex.getInstance().get(KEY, name, project, scope);
      }
    });
  }
}
