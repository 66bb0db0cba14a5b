package org.jetbrains.plugins.ruby.rails;

import javax.swing.Icon;

/** Written from its callers in this project: only the members that they use. */
public class RailsIcons {
  /** The node of a Rails application's models. */
  public static final Icon RAILS_MODELS_FOLDER_NODE = icons.RubyIcons.Rails.ModelesNode;
}
