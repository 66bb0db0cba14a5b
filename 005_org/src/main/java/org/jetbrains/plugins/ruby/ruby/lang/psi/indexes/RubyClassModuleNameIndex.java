/*
 * String-keyed stub index of RContainer elements under their short names. It offers three queries:
 * find takes one name, findAllNames lists every key, and getAll takes every element in a scope.
 * Each query runs in its own read action.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.indexes;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Computable;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.stubs.StringStubIndexExtension;
import com.intellij.psi.stubs.StubIndex;
import com.intellij.psi.stubs.StubIndexKey;

import java.util.ArrayList;
import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;

public class RubyClassModuleNameIndex extends StringStubIndexExtension<RContainer> {
  /**
   * Entries are keyed by short name, so containers with the same short name in different
   * namespaces share one key.
   */
  public static final StubIndexKey<String, RContainer> KEY = StubIndexKey.createIndexKey("Ruby.class.module.shortName");

  @NotNull
  public StubIndexKey<String, RContainer> getKey() {
    return KEY;
  }

  public static Collection<RContainer> find(final Project project, final String name, final GlobalSearchScope scope) {
    return ApplicationManager.getApplication().runReadAction(new Computable<Collection<RContainer>>() {
      public Collection<RContainer> compute() {
        return StubIndex.getInstance().get(KEY, name, project, scope);
      }
    });
  }

  /**
   * The keys come from the whole project and are not narrowed by any scope.
   */
  public static Collection<String> findAllNames(final Project project) {
    return ApplicationManager.getApplication().runReadAction(new Computable<Collection<String>>() {
      public Collection<String> compute() {
        return StubIndex.getInstance().getAllKeys(KEY, project);
      }
    });
  }

  /**
   * Every key is listed and then each one is looked up in the scope, so keys with no elements in
   * scope add nothing.
   */
  public static Collection<RContainer> getAll(final Project project, final GlobalSearchScope scope) {
    return ApplicationManager.getApplication().runReadAction(new Computable<Collection<RContainer>>() {
      public Collection<RContainer> compute() {
        StubIndex stubIndex = StubIndex.getInstance();
        final Collection<String> allNames = stubIndex.getAllKeys(KEY, project);
        ArrayList<RContainer> containers = new ArrayList<RContainer>();
        for (String name : allNames) {
          final Collection<RContainer> rContainers = stubIndex.get(KEY, name, project, scope);
          // Containers are added key by key in the order the keys are listed, and an element would
          // appear twice only if it sat under two keys.
          containers.addAll(rContainers);
        }
        return containers;
      }
    });
  }
}
