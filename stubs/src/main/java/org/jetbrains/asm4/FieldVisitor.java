// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.asm4;

/** Stand-in for org.jetbrains.asm4.FieldVisitor: only what this project calls, see stubs/README.md. */
public class FieldVisitor {
}
