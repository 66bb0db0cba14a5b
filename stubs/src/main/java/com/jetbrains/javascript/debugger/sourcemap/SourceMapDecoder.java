// Generated from this project's calls; remove this line before editing by hand.
package com.jetbrains.javascript.debugger.sourcemap;

/** Stand-in for com.jetbrains.javascript.debugger.sourcemap.SourceMapDecoder: only what this project calls, see stubs/README.md. */
public class SourceMapDecoder {
}
