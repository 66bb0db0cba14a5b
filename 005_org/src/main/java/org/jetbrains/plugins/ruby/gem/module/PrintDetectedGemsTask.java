/*
 * A runnable that asks the watcher to print its gems, but only for a live module and only when the
 * command-line inspection tool's launch settings report activated.
 */
package org.jetbrains.plugins.ruby.gem.module;

import org.jetbrains.plugins.ruby.cli.RMInspectionToolLaunchSettings;

/** After a scan: the command-line inspection tool prints the gems it detected. */
final class PrintDetectedGemsTask implements Runnable {
  final GemRequirementsChangeWatcher watcher;

  PrintDetectedGemsTask(GemRequirementsChangeWatcher watcher) {
    this.watcher = watcher;
  }

  public void run() {
    // The module may be disposed by the time the task runs, and then nothing is printed.
    if (watcher.module.isDisposed()) return;
    if (RMInspectionToolLaunchSettings.getInstance().isActivated()) watcher.printGems();
  }
}
