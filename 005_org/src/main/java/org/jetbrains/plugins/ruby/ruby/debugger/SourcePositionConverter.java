package org.jetbrains.plugins.ruby.ruby.debugger;

/** Turns positions of the debugged interpreter's files into the IDE's files and back. */
public abstract class SourcePositionConverter {
}
