/*
 * Shared helpers for holder utilities. One recursively walks stubs to gather elements of one class
 * without entering nested containers. Another appends a single declaration. The last collects a
 * holder's methods by merging its direct child method stubs with the methods found among its
 * structure elements, adding no method twice.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.holders.utils;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.parser.RubyElementTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiStructureElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RMethodHolder;

public class RHolderUtil {
    /**
     * The two element types that mark method stubs; collectMethodDeclarations uses them to pick
     * methods out of the direct children.
     */
    private static final TokenSet methodElementTypes = TokenSet.create(new IElementType[]{RubyElementTypes.METHOD,
            RubyElementTypes.SINGLETON_METHOD});

    private RHolderUtil() {
    }

    public static <T extends PsiNamedElement> void collectStubElements(final Class<T> elementClass,
                                                                   final Class containerholderClass,
                                                                   final List<T> list, StubElement stub) {
        // A child matching elementClass is added and its subtree is not searched. Any other child
        // is searched unless it is a container holder. Example: holder → block stub → match adds
        // the match, but holder → nested holder → match skips it.
        for (StubElement childStub : (List<StubElement>) (List) stub.getChildrenStubs()) {
            PsiElement psi = childStub.getPsi();

            if (elementClass.isInstance(psi)) {
                RHolderUtil.addDeclaration(list, (T)psi);
            } else {
                // don't descend into nested holders
                if (!containerholderClass.isInstance(psi)) {
                    collectStubElements(elementClass, containerholderClass, list, childStub);
                }
            }
        }
    }

    /**
     * Appends with no duplicate check, so callers get every occurrence in walk order.
     */
    public static <T extends PsiNamedElement> void addDeclaration(@NotNull List<T> list, @NotNull T var) {
        list.add(var);
    }

    @NotNull
    public static <E extends PsiElement> List<RMethod> collectMethodDeclarations(RMethodHolder holder, StubElement<E> stub) {
        List<RMethod> list = new ArrayList<RMethod>();
        if (stub != null) {
            // Methods found directly among the child stubs are added first; the structure-element
            // pass below skips methods that are already in the list.
            Collections.addAll(list, stub.getChildrenByType(methodElementTypes, new RMethod[0]));
        }
        // With a null stub this pass alone fills the list. The contains check uses equals and
        // scans the whole list for each element.
        for (RPsiStructureElement structureElement : RContainerUtil.getStructureElements(holder, stub)) {
            if (structureElement instanceof RMethod && !list.contains(structureElement)) {
                list.add((RMethod) structureElement);
            }
        }
        return list;
    }
}
