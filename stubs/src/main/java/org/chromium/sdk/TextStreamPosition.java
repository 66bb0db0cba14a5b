// Generated from this project's calls; remove this line before editing by hand.
package org.chromium.sdk;

/** Stand-in for org.chromium.sdk.TextStreamPosition: only what this project calls, see stubs/README.md. */
public class TextStreamPosition {
}
