/*
 * String-keyed stub index of RBlockCall elements, registered under a fixed key and looked up by
 * receiver name. The static find method queries the platform StubIndex inside a read action, so
 * callers need not hold the read lock themselves.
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
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockCall;

public class RubyClassEvalIndex extends StringStubIndexExtension<RBlockCall> {
  /**
   * The key string identifies the index to the platform and must match the key used wherever
   * entries are recorded.
   */
  public static final StubIndexKey<String, RBlockCall> KEY = StubIndexKey.createIndexKey("Ruby.class_eval.receiver");

  @NotNull
  public StubIndexKey<String, RBlockCall> getKey() {
    return KEY;
  }

  public static Collection<RBlockCall> find(final Project project, final String name, final GlobalSearchScope scope) {
    // The lookup runs in a read action because stub index access needs read access to the PSI.
    return ApplicationManager.getApplication().runReadAction(new Computable<Collection<RBlockCall>>() {
      public Collection<RBlockCall> compute() {
        return StubIndex.getInstance().get(KEY, name, project, scope);
      }
    });
  }
}
