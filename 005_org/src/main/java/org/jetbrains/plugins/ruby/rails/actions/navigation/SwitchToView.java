package org.jetbrains.plugins.ruby.rails.actions.navigation;

/** The Rails navigation action's class: its class loader loads the view templates that a created view file starts from. */
public class SwitchToView {
}
