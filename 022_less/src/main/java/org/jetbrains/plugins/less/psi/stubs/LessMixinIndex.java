/*
 * Stub index that maps mixin names to LESSMixin elements under the key "Less.mixins". find returns
 * the mixins stored under one exact name within the given scope. findAllNames lists every key
 * stored for a project.
 */
package org.jetbrains.plugins.less.psi.stubs;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Computable;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.stubs.StringStubIndexExtension;
import com.intellij.psi.stubs.StubIndex;
import com.intellij.psi.stubs.StubIndexKey;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.less.psi.LESSMixin;

public class LessMixinIndex extends StringStubIndexExtension<LESSMixin> {
  public static final StubIndexKey<String, LESSMixin> KEY = StubIndexKey.createIndexKey("Less.mixins");

  @NotNull
  @Override
  public StubIndexKey<String, LESSMixin> getKey() {
    return KEY;
  }

  public static Collection<LESSMixin> find(final String name, final Project project, final GlobalSearchScope scope) {
    return StubIndex.getInstance().get(KEY, name, project, scope);
  }

  public static Collection<String> findAllNames(final Project project) {
    // Reading the index keys inside a read action lets callers use this method without already
    // holding read access.
    return ApplicationManager.getApplication().runReadAction(new Computable<Collection<String>>() {
      @Override
      public Collection<String> compute() {
        return StubIndex.getInstance().getAllKeys(KEY, project);
      }
    });
  }
}
