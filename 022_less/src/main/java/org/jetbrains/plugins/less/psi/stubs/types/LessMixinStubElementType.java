/*
 * Shared base for both mixin element types that puts every mixin stub into LessMixinIndex under
 * its full name, so one index lookup finds primitive and regular mixins alike.
 */
package org.jetbrains.plugins.less.psi.stubs.types;

import com.intellij.psi.stubs.IndexSink;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.less.psi.LESSMixin;
import org.jetbrains.plugins.less.psi.stubs.LessMixinIndex;
import org.jetbrains.plugins.less.psi.stubs.impl.LessMixinStub;

public abstract class LessMixinStubElementType extends LessStubElementType<LessMixinStub, LESSMixin> {
  protected LessMixinStubElementType(@NotNull @NonNls String debugName) {
    super(debugName);
  }

  @Override
  public void indexStub(LessMixinStub stub, IndexSink sink) {
    sink.occurrence(LessMixinIndex.KEY, stub.getName());
  }
}
