package com.intellij.execution.runners;

/** Stand-in for com.intellij.execution.runners.DefaultProgramRunner: only what this project calls, see stubs/README.md. */
public class DefaultProgramRunner extends GenericProgramRunner {
}
