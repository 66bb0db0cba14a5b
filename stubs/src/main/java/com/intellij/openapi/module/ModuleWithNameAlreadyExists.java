// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.module;

/** Stand-in for com.intellij.openapi.module.ModuleWithNameAlreadyExists: only what this project calls, see stubs/README.md. */
public class ModuleWithNameAlreadyExists extends RuntimeException {
}
