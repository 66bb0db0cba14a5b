/*
 * Stub index that maps LESS variable names to their declarations under the key "Less.variables",
 * built the same way as the mixin index. find returns the declarations stored under one exact name
 * within the scope, which may be several or none. findAllNames returns every stored name for the
 * project.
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
import org.jetbrains.plugins.less.psi.impl.LESSVariableDeclaration;

public class LessVariableIndex extends StringStubIndexExtension<LESSVariableDeclaration> {


  public static final StubIndexKey<String, LESSVariableDeclaration> KEY = StubIndexKey.createIndexKey("Less.variables");

  @NotNull
  @Override
  public StubIndexKey<String, LESSVariableDeclaration> getKey() {
    return KEY;
  }

  public static Collection<LESSVariableDeclaration> find(final String name, final Project project, final GlobalSearchScope scope) {
    return StubIndex.getInstance().get(KEY, name, project, scope);
  }

  public static Collection<String> findAllNames(final Project project) {
    // Index access needs read access, so the key lookup is wrapped in a read action and callers
    // need not arrange one themselves.
    return ApplicationManager.getApplication().runReadAction(new Computable<Collection<String>>() {
      @Override
      public Collection<String> compute() {
        return StubIndex.getInstance().getAllKeys(KEY, project);
      }
    });
  }
}
