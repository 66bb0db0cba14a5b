// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.project;

/** Stand-in for com.intellij.openapi.project.DumbService: only what this project calls, see stubs/README.md. */
public class DumbService {
}
