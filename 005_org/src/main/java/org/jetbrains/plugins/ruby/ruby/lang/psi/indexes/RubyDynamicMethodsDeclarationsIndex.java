/*
 * String-keyed stub index mapping names to RPsiElement declarations. The find method returns the
 * elements under one name within a scope, and getKeys lists every indexed name in the project.
 * Both queries run inside a read action.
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

public class RubyDynamicMethodsDeclarationsIndex extends StringStubIndexExtension<RPsiElement> {
  public static final StubIndexKey<String, RPsiElement> KEY = StubIndexKey.createIndexKey("Ruby.method.dynamic.name");

  @NotNull
  public StubIndexKey<String, RPsiElement> getKey() {
    return KEY;
  }

  /**
   * Results are limited to the given scope, and a name with no entries yields the platform's empty
   * result.
   */
  public static Collection<RPsiElement> find(final Project project, final String name, final GlobalSearchScope scope) {
    return ApplicationManager.getApplication().runReadAction(new Computable<Collection<RPsiElement>>() {
      public Collection<RPsiElement> compute() {
        return StubIndex.getInstance().get(KEY, name, project, scope);
      }
    });
  }

  /**
   * Callers can use these keys to list names before calling find on each one.
   */
  public static Collection<String> getKeys(final Project project) {
    return ApplicationManager.getApplication().runReadAction(new Computable<Collection<String>>() {
      public Collection<String> compute() {
        return StubIndex.getInstance().getAllKeys(KEY, project);
      }
    });
  }
}
