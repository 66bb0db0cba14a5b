package org.jetbrains.plugins.slim.psi;

import com.intellij.psi.templateLanguages.OuterLanguageElement;

/**
 * A Slim fragment seen from the Ruby tree of a Slim file.
 */
public interface SlimOuterLanguageElement extends OuterLanguageElement {
}
