// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.io.jsonRpc;

/** Stand-in for org.jetbrains.io.jsonRpc.IdeaAwareJsonRpcServer: only what this project calls, see stubs/README.md. */
public class IdeaAwareJsonRpcServer {
}
