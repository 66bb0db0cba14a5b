package org.jetbrains.plugins.ruby.rails.projectView.v2;

/** The Rails project view: the pane showing Rails applications by their parts (controllers, models, views ...). */
public class RailsProjectViewPane {
  /** The data key under which the Rails view gives itself to the actions run in it. */
  public static final com.intellij.openapi.actionSystem.DataKey<RailsProjectViewPane> RAILS_VIEW =
    com.intellij.openapi.actionSystem.DataKey.create("RAILS_VIEW");
}
