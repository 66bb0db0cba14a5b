/*
 * Models one suspended Ruby frame for the IDE debugger. The constructor maps the frame's file and
 * line to a local source position, and that position decides what else the frame can do.
 * computeChildren fills the variables view on a pooled thread. It adds the frame's locals first.
 * When a PSI container encloses the position, it then adds the fields, constants, provider info
 * and globals mentioned there. Last comes one group holding the remaining globals.
 * customizePresentation builds the frame label from PSI, and getEvaluator returns an evaluator
 * bound to this frame and its debugger proxy.
 */
package org.jetbrains.plugins.ruby.ruby.debugger.impl;

import com.intellij.icons.AllIcons;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.util.NullableComputable;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.ui.SimpleColoredComponent;
import com.intellij.ui.SimpleTextAttributes;
import com.intellij.util.ArrayUtil;
import com.intellij.xdebugger.XSourcePosition;
import com.intellij.xdebugger.evaluation.XDebuggerEvaluator;
import com.intellij.xdebugger.frame.XCompositeNode;
import com.intellij.xdebugger.frame.XStackFrame;
import com.intellij.xdebugger.frame.XValue;
import com.intellij.xdebugger.frame.XValueChildrenList;

import icons.RubyIcons;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.debugger.RubyDebuggerSupportUtils;
import org.jetbrains.plugins.ruby.ruby.debugger.SourcePositionConverter;
import org.jetbrains.plugins.ruby.ruby.debugger.values.RubyDebugValueFactory;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.presentation.RContainerPresentationUtil;
import org.jetbrains.plugins.ruby.ruby.presentation.RMethodPresentationUtil;
import org.rubyforge.debugcommons.RubyDebuggerException;
import org.rubyforge.debugcommons.RubyDebuggerProxy;
import org.rubyforge.debugcommons.model.RubyFrame;
import org.rubyforge.debugcommons.model.RubyThread;
import org.rubyforge.debugcommons.model.RubyVariable;

public class RubyStackFrame extends XStackFrame {

  private final static Logger log = Logger.getInstance(RubyStackFrame.class.getName());

  /**
   * Every instance returns this one shared object from getEqualityObject, so frames of this class
   * are never told apart by it.
   */
  private final static Object equalityObject = new Object();
  protected Project myProject;
  final static int MAX_ATTEMPS = 3;

  /**
   * Null when the converter finds no local position for the frame's file. In that case
   * computeChildren reports an error, getEvaluator returns null and the label shows the
   * not-available text.
   */
  protected XSourcePosition myXSourcePosition;
  private final RubyThread thread;
  private final RubyFrame frame;
  protected RubyDebuggerProxy myDebuggerProxy;

  @Override
  public Object getEqualityObject() {
    return equalityObject;
  }

  @Override
  public void computeChildren(@NotNull final XCompositeNode node) {
    // Without a position there is no file or offset to look up context in, so the node gets only
    // an error message.
    if (myXSourcePosition == null) {
      node.setErrorMessage(RBundle.message("ruby.debugger.stackframe.not.available"));
      return;
    }

    // Waiting for the proxy and reading variables and globals go through the debugger connection,
    // so this work runs off the calling thread.
    ApplicationManager.getApplication().executeOnPooledThread(new Runnable() {
      public void run() {
        try {
          // The proxy must be ready before the frame's variables are read.
          RubyDebugProcess.waitForDebuggerProxyReady(myDebuggerProxy);
          final RubyVariable[] localVariables = frame.getVariables();
          RubyDebuggerSupportUtils.addRubyVariablesToNode(myProject, myXSourcePosition, node, localVariables,
                                 RubyStackFrame.this, true);
          final RContainer container = findContainer();
          // Starts as an empty set, so when no container encloses the position, no global is
          // filtered out and every global goes into the group below.
          final Ref<Set<String>> globalNames = new Ref<Set<String>>(Collections.<String>emptySet());
          if (container != null) {
            RubyDebuggerSupportUtils.addFieldsMentionedInContext(myXSourcePosition, node, RubyStackFrame.this, container);
            RubyDebuggerSupportUtils.addConstantsMentionedInContext(myXSourcePosition, node, RubyStackFrame.this, container);
            RubyDebuggerSupportUtils.addContextInfoFromProviders(myXSourcePosition, node, RubyStackFrame.this, container);
            // Returns the names of the globals already shown from the context; these are excluded
            // from the group.
            globalNames.set(RubyDebuggerSupportUtils.addGlobalsMentionedInContext(myXSourcePosition, node, RubyStackFrame.this, container));
          }
          final List<RubyVariable> remainingVariables = new ArrayList<RubyVariable>();
          // Example: the proxy reports $a and $b, and the context already showed $a, so the group
          // holds only $b.
          for (RubyVariable variable : myDebuggerProxy.readGlobalVariables()) {
            if (!globalNames.get().contains(variable.getName())) {
              remainingVariables.add(variable);
            }
          }
          final XValue remainingGlobals =
            RubyDebugValueFactory.createGroupValue(myProject, myXSourcePosition,
                                                   RubyIcons.Ruby.Nodes.Gvariable,
                                                   ArrayUtil.toObjectArray(remainingVariables, RubyVariable.class), RubyStackFrame.this);
          // Passing true marks this as the last batch of children for the node.
          node.addChildren(XValueChildrenList.singleton(RBundle.message("ruby.debugger.global.variables"), remainingGlobals), true);
        } catch (RubyDebuggerException e) {
          // Children added before the failure stay in the node; nothing more is added.
          log.info(e);
        }
      }
    });

  }

  /**
   * Runs as a read action because it reads PSI from a pooled thread. Returns null when there is no
   * position, no PSI file for it, or no element at the offset. Otherwise it returns the nearest
   * enclosing container.
   */
  @Nullable
  private RContainer findContainer() {
    return ApplicationManager.getApplication().runReadAction(new NullableComputable<RContainer>() {
      public RContainer compute() {
        if (myXSourcePosition == null) {
          return null;
        }
        final PsiFile file = PsiManager.getInstance(myProject).findFile(myXSourcePosition.getFile());
        if (file == null) {
          return null;
        }
        final PsiElement element = file.findElementAt(myXSourcePosition.getOffset());
        if (element == null) {
          return null;
        }

        return RubyPsiUtil.getParentContainer(element);

      }
    });
  }

  /**
   * The frame's raw file and line go to the converter, whose result may be null and is kept as the
   * frame's position.
   */
  public RubyStackFrame(Project project, SourcePositionConverter positionConverter, RubyDebuggerProxy proxy, RubyThread thread, @NotNull RubyFrame frame) {
    this.myProject = project;
    this.thread = thread;
    this.frame = frame;
    myDebuggerProxy = proxy;
    myXSourcePosition = positionConverter.createLocalPosition(new RubyPosition(this.frame.getFile(), this.frame.getLine()));
  }

  public XSourcePosition getSourcePosition() {
    return myXSourcePosition;
  }

  @Override
  public void customizePresentation(final SimpleColoredComponent component) {
    final XSourcePosition sourcePosition = getSourcePosition();
    if (sourcePosition != null) {
      final VirtualFile file = sourcePosition.getFile();
      final Document document = FileDocumentManager.getInstance().getDocument(file);
      if (document == null) return;
      final PsiFile psiFile = PsiDocumentManager.getInstance(myProject).getPsiFile(document);
      if (psiFile == null) return;

      final boolean inContent = ProjectRootManager.getInstance(myProject).getFileIndex().isInContent(file);
      final int line = sourcePosition.getLine();
      // getLineStartOffset needs a line inside the document, which may have fewer lines than the
      // position refers to.
      if (line >= document.getLineCount()) return;

      // The element at the line start may be whitespace; getParentOfType walks up from it, and a
      // null element yields a null container.
      final PsiElement element = psiFile.findElementAt(document.getLineStartOffset(line));
      final RContainer container = PsiTreeUtil.getParentOfType(element, RContainer.class);

      if (container instanceof RMethod) {
        component.append(RMethodPresentationUtil.formatName((RMethod)container, 1),
                         processAttributes(inContent, SimpleTextAttributes.REGULAR_ATTRIBUTES));

        component.append(" [", processAttributes(inContent, SimpleTextAttributes.REGULAR_ITALIC_ATTRIBUTES));
        component.append(file.getName(), processAttributes(inContent, SimpleTextAttributes.REGULAR_ITALIC_ATTRIBUTES));
        component.append(":", processAttributes(inContent, SimpleTextAttributes.REGULAR_ITALIC_ATTRIBUTES));
        component.append(String.valueOf(line + 1), processAttributes(inContent, SimpleTextAttributes.REGULAR_ITALIC_ATTRIBUTES));
        component.append("]", processAttributes(inContent, SimpleTextAttributes.REGULAR_ITALIC_ATTRIBUTES));

        final RContainer parentContainer = container.getParentContainer();
        // A method defined directly in a file gets no parent suffix; only an enclosing class or
        // module style container is shown.
        if (parentContainer != null && !(parentContainer instanceof PsiFile)) {
          component.append(" (", processAttributes(inContent, SimpleTextAttributes.GRAYED_ATTRIBUTES));
          component.append(RContainerPresentationUtil.getContainerNameWithLocation(parentContainer, false),
                           processAttributes(inContent, SimpleTextAttributes.GRAYED_ATTRIBUTES));
          component.append(")", processAttributes(inContent, SimpleTextAttributes.GRAYED_ATTRIBUTES));
        }

      }
      else {
        component.append(file.getName(), processAttributes(inContent, SimpleTextAttributes.REGULAR_ATTRIBUTES));
        component.append(":", processAttributes(inContent, SimpleTextAttributes.REGULAR_ATTRIBUTES));
        component.append(String.valueOf(line + 1), processAttributes(inContent, SimpleTextAttributes.REGULAR_ATTRIBUTES));
      }
      // The icon is set only on this path; the early returns above leave the component without
      // text or icon.
      component.setIcon(AllIcons.Debugger.StackFrame);
    }
    else {
      component.append(RBundle.message("ruby.debugger.stackframe.not.available"), SimpleTextAttributes.REGULAR_ATTRIBUTES);
    }
  }

  public RubyThread getRubyThread() {
    return thread;
  }

  /**
   * Text for files outside the project content is grayed out. An italic style becomes gray italic
   * and anything else becomes plain gray. Text for files inside the content keeps the given
   * attributes.
   */
  public static SimpleTextAttributes processAttributes(boolean inContent, @NotNull SimpleTextAttributes attrs) {
    if (inContent) {
      return attrs;
    }
    else {
      if ((attrs.getStyle() & SimpleTextAttributes.STYLE_ITALIC) != 0) {
        return SimpleTextAttributes.GRAY_ITALIC_ATTRIBUTES;
      }
      return SimpleTextAttributes.GRAYED_ATTRIBUTES;
    }

  }

  /**
   * Returns null when the frame has no position; RubyValueModifier relies on that null to report
   * an error.
   */
  public XDebuggerEvaluator getEvaluator() {
    return myXSourcePosition != null ? new RubyDebuggerEvaluator(myProject, RubyStackFrame.this, myDebuggerProxy) : null;
  }

  public RubyFrame getFrame() {
    return frame;
  }

  public String getName() {
    return frame.getName();
  }
}
