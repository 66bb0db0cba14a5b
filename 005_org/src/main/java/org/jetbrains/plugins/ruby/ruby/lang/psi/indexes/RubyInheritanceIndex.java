/*
 * String-keyed stub index of RContainer elements under a short name. The find method reads it
 * inside a read action. processIncludeAndExtendCalls writes to it while a container stub is
 * indexed, recording the base name of each argument of the container's include and extend calls.
 * As a result, a lookup by a module's short name returns the containers that mix it in.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.indexes;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Computable;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.stubs.IndexSink;
import com.intellij.psi.stubs.StringStubIndexExtension;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.stubs.StubIndex;
import com.intellij.psi.stubs.StubIndexKey;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyCallType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyCallTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.RStubName;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.calls.RCallStub;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.containers.RContainerStub;

public class RubyInheritanceIndex extends StringStubIndexExtension<RContainer> {
  public static final StubIndexKey<String, RContainer> KEY = StubIndexKey.createIndexKey("Ruby.inheritance.shortName");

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
   * Meant to run while the given container stub is being indexed, with the sink owned by that
   * indexing pass.
   */
  public static void processIncludeAndExtendCalls(@NotNull RContainerStub stub, IndexSink sink) {
    // Only direct child stubs are scanned, so calls nested deeper are not recorded here.
    List<StubElement> children = stub.getChildrenStubs();
    for (StubElement child : children) {
      if (child instanceof RCallStub) {
        final RCallStub callStub = (RCallStub)child;
        final RubyCallType type = callStub.getCallType();

        // All other call types are ignored, so only include and extend calls add entries.
        if (type == RubyCallTypes.INCLUDE_CALL || type == RubyCallTypes.EXTEND_CALL) {
          List<RStubName> args = callStub.getArgumentsAsNames();
          for (RStubName name : args) {
            // Each argument name gives one occurrence, so a call with two module arguments records
            // two keys for this container.
            sink.occurrence(KEY, name.getBaseName());
          }
        }
      }
    }
  }
}
