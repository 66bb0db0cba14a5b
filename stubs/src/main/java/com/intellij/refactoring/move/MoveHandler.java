// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.refactoring.move;

/** Stand-in for com.intellij.refactoring.move.MoveHandler: only what this project calls, see stubs/README.md. */
public class MoveHandler {
}
