package org.jetbrains.plugins.ruby.ruby.run;

/**
 * Makes the run content (the console tab) of a tool's process run in a console. A PinTabsFactory's tabs are pinned:
 * the next run of a tool opens a new tab instead of reusing this one.
 */
public class RunContentDescriptorFactory {
  /** The tabs this factory's runs get: pinned ones. */
  public static class PinTabsFactory extends RunContentDescriptorFactory {
  }
}
