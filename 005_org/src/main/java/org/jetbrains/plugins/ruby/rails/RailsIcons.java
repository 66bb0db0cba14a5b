package org.jetbrains.plugins.ruby.rails;

import javax.swing.Icon;

/** Written from its callers in this project: only the members that they use. */
public class RailsIcons {
  /** The node of a Rails application's models. */
  public static final Icon RAILS_MODELS_FOLDER_NODE = icons.RubyIcons.Rails.ModelesNode;
  /** A database column a migration declares. */
  public static final Icon EXPLICIT_ICON_DB_FIELD = icons.RubyIcons.Rails.ProjectView.DbField;
  /** The node of a Rails application's controllers. */
  public static final Icon RAILS_CONTROLLERS_FOLDER_NODES = icons.RubyIcons.Ruby.Nodes.Controllernode;
  /** The folder of layouts. */
  public static final Icon RAILS_LAYOUTS_FOLDER_CLOSED = icons.RubyIcons.Rails.ProjectView.Minor_folder_closed;
  /** A folder of partial views. */
  public static final Icon RAILS_PARTIALS_FOLDER_CLOSED = icons.RubyIcons.Rails.ProjectView.Minor_folder_closed;
  /** The public folder. */
  public static final Icon RAILS_PUBLIC_FOLDER_CLOSED = icons.RubyIcons.Rails.ProjectView.Minor_folder_closed;
  /** A translation key of a locale file. */
  public static final Icon RAILS_I18N_LOCALE_ICON = icons.RubyIcons.Rails.Rails_small;
}
