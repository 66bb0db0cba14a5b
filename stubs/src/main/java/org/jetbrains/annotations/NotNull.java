// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.annotations;

/** Stand-in for org.jetbrains.annotations.NotNull: only what this project calls, see stubs/README.md. */
public @interface NotNull {
}
