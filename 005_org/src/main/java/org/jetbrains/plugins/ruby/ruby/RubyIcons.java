/*
 * Named icon constants for Ruby nodes, all loaded once when the class is initialized.
 */
package org.jetbrains.plugins.ruby.ruby;

import com.intellij.openapi.util.IconLoader;

import javax.swing.Icon;

/**
 * Icons of Ruby structure nodes (methods, variables, parameters ...), shown in completion, the
 * structure view and gutters.
 */
public class RubyIcons {
  private static Icon load(String path) {
    // Paths are resolved as resources relative to this class; a path starting with "/" is looked
    // up from the classpath root.
    return IconLoader.getIcon(path, RubyIcons.class);
  }

  public static final Icon RUBY_CLASS_NODE = load("/org/jetbrains/plugins/ruby/ruby/nodes/class.png");
  public static final Icon RUBY_METHOD_NODE = load("/org/jetbrains/plugins/ruby/ruby/nodes/method.png");
  /**
   * Taken from icons.RubyIcons instead of loaded by path; the package is written out because that
   * class shares this one's simple name.
   */
  public static final Icon RUBY_VARIABLE_NODE = icons.RubyIcons.Ruby.Nodes.Variable;
  public static final Icon RUBY_PARAMETER_NODE = load("/org/jetbrains/plugins/ruby/ruby/nodes/parameter.png");
  public static final Icon RUBY_ATTR_STATIC = load("/org/jetbrains/plugins/ruby/ruby/nodes/attr_static.png");
  public static final Icon RUBY_REQUIRE_NODE = load("/org/jetbrains/plugins/ruby/ruby/nodes/require.png");
  public static final Icon OVERRIDING_ICON = load("/org/jetbrains/plugins/ruby/ruby/gutter/overriding.png");
}
