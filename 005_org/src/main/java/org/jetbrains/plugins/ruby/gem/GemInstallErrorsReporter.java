/*
 * Puts the display of install errors behind a Runnable so it can run later. The map is passed on
 * only when run, so errors added to it after construction are passed on too.
 */
package org.jetbrains.plugins.ruby.gem;

import com.intellij.openapi.project.Project;

import java.util.Map;

import org.jetbrains.plugins.ruby.gem.ui.GemUiUtil;

/**
 * Deferred action that reports the errors collected in errorHolder to the user for the given
 * project.
 */
final class GemInstallErrorsReporter implements Runnable {
final Project project;
final Map errorHolder;

GemInstallErrorsReporter(Project project, Map errorHolder) {
this.project = project;
this.errorHolder = errorHolder;
}

public void run() {
GemUiUtil.showInstallErrors(this.project, this.errorHolder);
}
}
