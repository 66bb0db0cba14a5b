/*
 * A Runnable that, when run, expires the given missing-gems notification through
 * GemRequirementsChangeWatcher. It carries the watcher and the notification for that call.
 */
package org.jetbrains.plugins.ruby.gem.module;

import com.intellij.notification.Notification;

/** No gem is missing any more: the missing-gems notification shown before goes away. */
final class ExpireNotificationTask implements Runnable {
  final GemRequirementsChangeWatcher watcher;
  final Notification existing;

  ExpireNotificationTask(GemRequirementsChangeWatcher watcher, Notification existing) {
    this.watcher = watcher;
    this.existing = existing;
  }

  public void run() {
    GemRequirementsChangeWatcher.expireShownNotification(existing);
  }
}
