// Generated from this project's calls; remove this line before editing by hand.
package org.chromium.sdk.internal.wip;

/** Stand-in for org.chromium.sdk.internal.wip.ExtBackedJsVm: only what this project calls, see stubs/README.md. */
public class ExtBackedJsVm {
}
