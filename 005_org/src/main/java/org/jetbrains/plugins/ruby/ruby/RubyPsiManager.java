/*
 * A project component that extends a PSI modification tracker and holds the project's type
 * inference context. It notifies registered watchers about changes. Element watchers are kept as
 * (element, watcher) pairs and served by one tree-change listener, registered on the first
 * addChangeWatcher call. Out-of-code-block watchers are called from
 * processOutOfCodeBlockModification before the base class handling. isInsideCodeBlock walks up
 * from a changed element to classify whether the change lies inside a code body.
 */
package org.jetbrains.plugins.ruby.ruby;

import com.intellij.openapi.components.ProjectComponent;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileSystemItem;
import com.intellij.psi.PsiTreeChangeAdapter;
import com.intellij.psi.PsiTreeChangeEvent;
import com.intellij.psi.PsiTreeChangeListener;
import com.intellij.psi.impl.AbstractModificationTracker;
import com.intellij.psi.impl.PsiManagerImpl;
import com.intellij.psi.impl.PsiTreeChangeEventImpl;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.containers.HashSet;

import java.util.ArrayList;
import java.util.Iterator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.TypeInferenceContext;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPossibleCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modules.RModule;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.names.RName;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RCodeBlock;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyCallType;

public class RubyPsiManager extends AbstractModificationTracker implements ProjectComponent {
	protected Project myProject;
	/**
	 * Each pair holds a watched element, or null to mean the watcher wants every change, and its
	 * watcher.
	 */
	private final HashSet<Pair<PsiElement, ChangesWatcher>> watchersByElement = new HashSet();
	private final ArrayList<ChangesWatcher> outOfCodeBlockWatchers = new ArrayList();
	private PsiTreeChangeListener treeChangeListener;
	private final TypeInferenceContext typeInferenceContext;

	/**
	 * initComponent must run initTracker before the tracker is used; the constructor only stores
	 * the project and builds the inference context.
	 */
	public RubyPsiManager(@NotNull Project myProject, @NotNull PsiManagerImpl psiManager) {
		super(psiManager);

		this.myProject = myProject;
		this.typeInferenceContext = new TypeInferenceContext(myProject);
	}

	public void projectOpened() {
	}

	public void projectClosed() {
	}

	@NotNull
	public String getComponentName() {
		return "RubyPsiManager";
	}

	public void initComponent() {
		initTracker();
	}

	public void disposeComponent() {
	}

	public TypeInferenceContext getTypeInferenceContext() {
		return typeInferenceContext;
	}

	public static RubyPsiManager getInstance(@NotNull Project project) {
		return (RubyPsiManager) project.getComponent(RubyPsiManager.class);
	}

	public void addChangeWatcher(@Nullable PsiElement element, @NotNull ChangesWatcher watcher) {
		watchersByElement.add(Pair.create(element, watcher));
		// The listener is created once, lazily. It is registered with the project as parent
		// disposable, so it goes away with the project.
		if (this.treeChangeListener == null) {
			this.treeChangeListener = new MyTreeChangeListener();
			getPsiManager().addPsiTreeChangeListener(this.treeChangeListener, this.myProject);
		}
	}

	public void addOutOfCodeBlockChangeWatcher(@NotNull ChangesWatcher watcher) {
		// This is a list, so registering the same watcher twice makes it fire twice per
		// modification.
		outOfCodeBlockWatchers.add(watcher);
	}

	/**
	 * File-system items are outside, and null or parentless elements are inside. Otherwise the
	 * walk climbs parents. Reaching a class, module or name ends it as outside. Reaching a file or
	 * directory gives inside. A call of known type gives outside. A code block defers to its
	 * call's type. For example, a statement in a method body has RMethod as parent and is neither
	 * its argument list nor its name, so it is inside; a change to the method name is outside.
	 */
	public boolean isInsideCodeBlock(PsiElement element) {
		if ((element instanceof PsiFileSystemItem)) {
			return false;
		}
		if ((element == null) || (element.getParent() == null)) {
			return true;
		}
		while ((!(element instanceof RClass)) && (!(element instanceof RModule)) && (!(element instanceof RName))) {
			if ((element instanceof PsiFile) || (element instanceof PsiDirectory) || (element == null)) {
				return true;
			}
			if ((element instanceof RCall) && (((RCall) element).getCallType() != RubyCallType.UNKNOWN)) {
				return false;
			}
			if ((element instanceof RCodeBlock)) {
				RBlockCall blockCall = ((RCodeBlock) element).getBlockCall();
				RPossibleCall possibleCall = blockCall != null ? blockCall.getCall() : null;
				if ((possibleCall instanceof RCall)) {
					return ((RCall) possibleCall).getCallType().isClosureStatementsInsideCodeBlock();
				}
				return true;
			}
			PsiElement parent = element.getParent();
			if ((parent instanceof RMethod)) {
				RMethod method = (RMethod) parent;
				return (element != method.getArgumentList()) && (element != method.getMethodName());
			}
			element = parent;
		}
		return false;
	}

	protected void processOutOfCodeBlockModification(PsiTreeChangeEventImpl ptce) {
		// Every out-of-code-block watcher receives the event's parent before the base class
		// processes the modification.
		Iterator iterator = this.outOfCodeBlockWatchers.iterator();
		while (iterator.hasNext()) {
			ChangesWatcher watcher = (ChangesWatcher) iterator.next();
			watcher.onChange(ptce.getParent());
		}

		super.processOutOfCodeBlockModification(ptce);
	}

	public static abstract interface ChangesWatcher {
		public abstract void onChange(PsiElement element);
	}

	private class MyTreeChangeListener extends PsiTreeChangeAdapter {
		private MyTreeChangeListener() {
		}

		public void childAdded(@NotNull PsiTreeChangeEvent event) {
			notifyWatchers(event.getParent());
		}

		public void propertyChanged(@NotNull PsiTreeChangeEvent event) {
			String propertyName = event.getPropertyName();
			PsiElement element = event.getElement();
			// Only rename properties of files or directories are forwarded; other property changes
			// are ignored.
			if (((propertyName.equals("fileName")) || (propertyName.equals("directoryName"))) && ((element instanceof PsiFileSystemItem))) {
				notifyWatchers(event.getParent());
			}
		}

		public void childRemoved(@NotNull PsiTreeChangeEvent event) {
			notifyWatchers(event.getParent());
		}

		public void childReplaced(@NotNull PsiTreeChangeEvent event) {
			notifyWatchers(event.getParent());
		}

		public void childrenChanged(@NotNull PsiTreeChangeEvent event) {
			notifyWatchers(event.getParent());
		}

		public void childMoved(@NotNull PsiTreeChangeEvent event) {
			// A move touches two subtrees, so watchers of either the old or the new parent are
			// told.
			notifyWatchers(event.getOldParent());
			notifyWatchers(event.getNewParent());
		}

		// Watchers registered without an element are notified of every change
		private void notifyWatchers(PsiElement element) {
			for (Iterator iterator = RubyPsiManager.this.watchersByElement.iterator(); iterator.hasNext(); ) {
				Pair<PsiElement, ChangesWatcher> pair = (Pair) iterator.next();
				// isAncestor with strict=false also matches when the changed element is the
				// watched element itself.
				if ((pair.first == null) || (PsiTreeUtil.isAncestor((PsiElement) pair.first, element, false))) {
					((RubyPsiManager.ChangesWatcher) pair.second).onChange(element);
				}
			}
		}
	}
}
