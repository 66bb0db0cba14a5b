// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.ecmascript6;

import org.mozilla.javascript.Script;

/** Written from its callers in this project: only the members that they use. */
public class TraceurFromJsSources extends Script {
}
