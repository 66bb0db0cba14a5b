package org.jetbrains.plugins.ruby.tasks.rake.task.special;

import org.jetbrains.plugins.ruby.tasks.rake.task.RakeActionPanel;

/** The panel of the migration tasks that take a VERSION (db:migrate:up, db:migrate:down ...); its log is TaskUIUtil's. */
public class TaskWithVersionPanel extends RakeActionPanel {
}
