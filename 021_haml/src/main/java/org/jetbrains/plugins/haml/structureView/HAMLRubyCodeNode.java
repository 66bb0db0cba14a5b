/*
 * Leaf node in the HAML structure view for one Ruby injection. It is labelled with the fixed
 * prefix, and the trimmed injected code is shown as its location text.
 */
package org.jetbrains.plugins.haml.structureView;

import com.intellij.ide.structureView.StructureViewTreeElement;
import com.intellij.ide.structureView.impl.common.PsiTreeElementBase;

import java.util.Collection;
import java.util.Collections;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.haml.ruby.psi.HAMLRubyInjection;

public class HAMLRubyCodeNode extends PsiTreeElementBase<HAMLRubyInjection> {
  public static final String RUBY_PREFIX = "ruby:";

  public HAMLRubyCodeNode(HAMLRubyInjection element) {
    super(element);
  }

  @NonNls
  public String getPresentableText() {
    return RUBY_PREFIX;
  }

  public String getLocationString() {
    final HAMLRubyInjection element = getElement();
    // An empty string stands in once the element is no longer available.
    return element != null ? element.getText().trim() : "";
  }

  @NotNull
  public Collection<StructureViewTreeElement> getChildrenBase() {
    // Injections are shown as leaves with no children.
    return Collections.emptyList();
  }
}
