// Stand-in for the host's com.intellij.ide.dnd.DnDNativeTarget: a drop target that also takes drops from outside the IDE.
package com.intellij.ide.dnd;

public interface DnDNativeTarget extends DnDTarget {
}
