/*
 * Draws method separator lines in Shoulda test files, limited to Shoulda block calls and Ruby
 * containers. getLineMarkerInfo checks the editor setting and the element, then asks the shared
 * Ruby helper for a separator and hands it this provider; isSeparatorAllowed holds the rule for
 * which elements qualify.
 */
package org.jetbrains.plugins.ruby.testing.shoulda.lineMarkers;

import com.intellij.codeInsight.daemon.DaemonCodeAnalyzerSettings;
import com.intellij.codeInsight.daemon.LineMarkerInfo;
import com.intellij.codeInsight.daemon.LineMarkerProvider;
import com.intellij.psi.PsiElement;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.codeInsight.lineMarkers.RubyLineMarkerProvider;
import org.jetbrains.plugins.ruby.ruby.codeInsight.lineMarkers.RubyLineSeparatorProvider;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockCall;
import org.jetbrains.plugins.ruby.testing.shoulda.ShouldaUtil;

public class ShouldaLineMarkerProvider implements LineMarkerProvider, RubyLineSeparatorProvider {
    @Override
    public LineMarkerInfo getLineMarkerInfo(@NotNull final PsiElement psiElement) {
        final DaemonCodeAnalyzerSettings daemonSettings = DaemonCodeAnalyzerSettings.getInstance();
        // The setting is read on each call, so once the user turns method separators off, no
        // separators are returned.
        if (daemonSettings.SHOW_METHOD_SEPARATORS) {
            if (psiElement instanceof RPsiElement) {
                if (psiElement.isValid()) {
                    return RubyLineMarkerProvider.getLineSeparator(this, psiElement);
                }
            }
        }
        // Null means no marker for this element: separators are off, the element is not a Ruby
        // element, or it is no longer valid.
        return null;
    }

    /**
     * No slow markers are produced; all work happens in getLineMarkerInfo.
     */
    @Override
    public void collectSlowLineMarkers(@NotNull final List<PsiElement> list,
                                       @NotNull final Collection<LineMarkerInfo> collection) {
    }

    @Override
    public boolean isSeparatorAllowed(PsiElement psiElement) {
        // Block calls are tested first, so a block call that is not a Shoulda example, example
        // group or context/before/after call gets no separator.
        if (psiElement instanceof RBlockCall) {
            final RBlockCall callable = (RBlockCall)psiElement;

            return ShouldaUtil.isExampleCall(callable) ||
                   ShouldaUtil.isExampleGroupCall(callable) ||
                   ShouldaUtil.isContextBeforeAfterCall(callable)
                    ;
        }

        // Allow for module, classes or sclass
        if (psiElement instanceof RContainer) {
            return true;
        }
        // Any other element, such as a call without a block, gets no separator.
        return false;
    }
}
