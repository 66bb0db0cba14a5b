// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.plugins.bgtask.model;

/** Stand-in for com.intellij.plugins.bgtask.model.TaskOptions: only what this project calls, see stubs/README.md. */
public class TaskOptions {
}
