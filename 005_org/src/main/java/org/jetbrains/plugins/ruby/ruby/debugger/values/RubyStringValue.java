/*
 * Shows Ruby string values in quotes, shortening long ones behind a full-value link, and lets the
 * debugger navigate from a string that reads as a stack-trace location to that source position.
 * Display and navigation both read the backend value string, and navigation parses it with the run
 * console's stack-trace filter.
 */
package org.jetbrains.plugins.ruby.ruby.debugger.values;

import com.intellij.execution.filters.Filter;
import com.intellij.execution.filters.HyperlinkInfo;
import com.intellij.icons.AllIcons;
import com.intellij.openapi.fileEditor.OpenFileDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.xdebugger.XDebuggerUtil;
import com.intellij.xdebugger.XSourcePosition;
import com.intellij.xdebugger.frame.XFullValueEvaluator;
import com.intellij.xdebugger.frame.XNavigatable;
import com.intellij.xdebugger.frame.XValueNode;
import com.intellij.xdebugger.frame.XValuePlace;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.debugger.RubyDebuggerSupportUtils;
import org.jetbrains.plugins.ruby.ruby.debugger.impl.RubyStackFrame;
import org.jetbrains.plugins.ruby.ruby.run.filters.OpenSrcFileHyperlinkInfo;
import org.jetbrains.plugins.ruby.ruby.run.filters.RStackTraceFilter;
import org.rubyforge.debugcommons.model.RubyValue;

public class RubyStringValue extends RubyPrimitiveValue {
    public RubyStringValue(final Project project,
                            final XSourcePosition position,
                            final RubyStackFrame frame,
                            @NotNull final String name,
                            @NotNull final RubyValue value,
                            final boolean isRoot) {
        super(project, frame, position, name, value, isRoot);
    }

    public void computePresentation(@NotNull XValueNode node, @NotNull XValuePlace place) {
        if (node.isObsolete()) return;
        final String treeString = myValue.getValueString();
        if (treeString.length() < 200) {
            node.setPresentation(
                    AllIcons.Debugger.Db_primitive,
                    getPresentableTypeName(place),
                    "\"" + RubyDebuggerSupportUtils.convertToIdeEncoding(treeString) + "\"",
                    myValue.hasVariables()
            );
        } else {
            // Strings of 200 or more characters show an opening quote and the first 199 characters
            // with no closing quote; for a 250-character string the link below yields all 250,
            // quoted.
            node.setPresentation(
                    AllIcons.Debugger.Db_primitive,
                    getPresentableTypeName(place),
                    "\"" + RubyDebuggerSupportUtils.convertToIdeEncoding(treeString.substring(0, 199)),
                    myValue.hasVariables()
            );
            node.setFullValueEvaluator(new XFullValueEvaluator() {
                public void startEvaluation(@NotNull XFullValueEvaluationCallback callback) {
                    // The full value is read again from myValue on request, not taken from the
                    // shortened text.
                    callback.evaluated("\"" + RubyDebuggerSupportUtils.convertToIdeEncoding(myValue.getValueString()) + "\"");
                }
            });
        }
    }

    @Override
    public void computeSourcePosition(@NotNull XNavigatable navigatable) {
        String sourceLocation = myValue.getValueString();
        RStackTraceFilter filter = new RStackTraceFilter(myProject);
        // The whole string goes to the filter as one line ending at its own length; text the
        // filter does not recognise gives null, and no position is set.
        Filter.Result result = filter.applyFilter(sourceLocation, sourceLocation.length());
        if(result == null) {
           return;
        }
        HyperlinkInfo hyperlinkInfo = result.hyperlinkInfo;
        // The hyperlink is taken as an OpenSrcFileHyperlinkInfo, whose descriptor holds the file
        // and offset to open.
        OpenSrcFileHyperlinkInfo srcFileInfo = (OpenSrcFileHyperlinkInfo) hyperlinkInfo;

        OpenFileDescriptor openFileDescriptor = srcFileInfo.getDescriptor();
        // Without a descriptor there is no file to point at, so the navigatable gets no position.
        if (openFileDescriptor == null) {
            return;
        }
        navigatable.setSourcePosition(XDebuggerUtil.getInstance().createPositionByOffset(openFileDescriptor.getFile(), openFileDescriptor.getOffset()));
    }
}
