/*
 * Gives the gem tree its root: getRootElement returns the RootNode passed at construction, and
 * everything else comes from SimpleTreeStructure.
 */
package org.jetbrains.plugins.ruby.settings;

import com.intellij.ui.treeStructure.SimpleTreeStructure;

/** The structure of the gem tree: the gems of an SDK under the given root. */
class GemTreeStructure extends SimpleTreeStructure {
  private final NewRubyIdeSdkConfigurable configurable;
  private final NewRubyIdeSdkConfigurable.RootNode rootNode;

  GemTreeStructure(final NewRubyIdeSdkConfigurable configurable, final NewRubyIdeSdkConfigurable.RootNode rootNode) {
    this.configurable = configurable;
    this.rootNode = rootNode;
  }

  @Override
  public Object getRootElement() {
    // The same instance is returned on every call, so the builder always sees one root.
    return rootNode;
  }
}
