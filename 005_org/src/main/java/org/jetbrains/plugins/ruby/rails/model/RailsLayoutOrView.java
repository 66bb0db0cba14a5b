package org.jetbrains.plugins.ruby.rails.model;

/** Written from its callers in this project: only the members that they use. */
public interface RailsLayoutOrView extends RailsBaseView {
}
