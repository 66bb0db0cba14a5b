/*
 * Indexing expression such as a[i]: the receiver may be null, but the index list never is.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.expressions;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;

public interface RArrayIndexing extends RExpression {
  @Nullable
  RPsiElement getReceiver();

  @NotNull
  List<RPsiElement> getIndexes();

}
