/*
 * Feeds the children declared directly in one PSI context to a SymbolPsiProcessor through a single
 * reusable SymbolContainerVisitor, stopping as soon as a visit reports false. Fields, constants,
 * global variables and structure elements are visited in that order, each group only when the
 * context is of the matching holder type, and a class's superclass value is passed to the
 * processor last. The result is true only when every visit and the superclass call succeeded.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.v2;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.PsiElement;
import com.intellij.psi.StubBasedPsiElement;
import com.intellij.psi.stubs.StubElement;

import java.util.List;

import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiStructureElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RConstantHolder;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RFieldHolder;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RGlobalVarHolder;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.holders.utils.RContainerUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RConstant;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RGlobalVariable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.fields.RField;

public class SymbolContainerUtil {

    private static final Logger log = Logger.getInstance(SymbolContainerUtil.class.getName());

    /**
     * Returns false at the first visit whose result is false, skipping all remaining children, so
     * callers can treat false as a request to stop.
     */
    public static boolean processOwnChildren(PsiElement lexicalContext, SymbolPsiProcessor processor, Symbol symbol) {
        SymbolContainerVisitor visitor = new SymbolContainerVisitor(processor, symbol);
        // True when the context already has a stub; the assertions below then require each child
        // to have a stub too, and they run only while debug logging is enabled.
        final boolean withStub = lexicalContext instanceof StubBasedPsiElement && ((StubBasedPsiElement) lexicalContext).getStub() != null;
        if (lexicalContext instanceof RFieldHolder) {
            for (RField field : ((RFieldHolder) lexicalContext).getFieldsDeclarations()) {
                if (log.isDebugEnabled()) {
                    log.assertTrue(!withStub || ((StubBasedPsiElement) field).getStub() != null, "Stub not found for field: " + field);
                }
                // The visitor is shared across children, so it is reset before each accept; its
                // result then reflects only the current child.
                visitor.reset();
                field.accept(visitor);
                if (!visitor.getResult()) return false;
            }
        }

        if (lexicalContext instanceof RConstantHolder) {
            for (RConstant fieldForName : ((RConstantHolder) lexicalContext).getConstantDeclarations()) {
                if (log.isDebugEnabled()) {
                    log.assertTrue(!withStub || ((StubBasedPsiElement) fieldForName).getStub() != null, "Stub not found for constant: " + fieldForName);
                }
                visitor.reset();
                fieldForName.accept(visitor);
                if (!visitor.getResult()) return false;
            }
        }

        if (lexicalContext instanceof RGlobalVarHolder) {
            for (RGlobalVariable global : ((RGlobalVarHolder) lexicalContext).getGlobalVarDefinitions()) {
                if (log.isDebugEnabled()) {
                    log.assertTrue(!withStub || ((StubBasedPsiElement) global).getStub() != null, "Stub not found for global variable :" + global);
                }
                visitor.reset();
                global.accept(visitor);
                if (!visitor.getResult()) return false;
            }
        }

        if (lexicalContext instanceof RContainer || lexicalContext instanceof RBlockCall) {
            List<RPsiStructureElement> structureElements;
            if (lexicalContext instanceof RContainer) {
                structureElements = ((RContainer) lexicalContext).getStructureElements();
            } else {
                // Block calls are not containers, so their structure elements come from
                // RContainerUtil using the block's stub, which may be null.
                structureElements = RContainerUtil.getStructureElements((RPsiElement) lexicalContext,
                        (StubElement) ((StubBasedPsiElement) lexicalContext).getStub());
            }
            int size = structureElements.size();
            // Structure elements are visited last to first, so later declarations reach the
            // processor before earlier ones.
            for (int i = size - 1; i >= 0; i--) {
                RPsiStructureElement rPsiStructureElement = structureElements.get(i);
                visitor.reset();
                rPsiStructureElement.accept(visitor);
                if (!visitor.getResult()) return false;
            }
        }

        if (lexicalContext instanceof RClass) {
            final RClass rClass = (RClass) lexicalContext;
            final Object superClassSymbolValue = rClass.getSuperClassValue();
            // The superclass is processed only when a superclass value exists, after all own
            // children, and its answer becomes the method's result.
            if (superClassSymbolValue != null) {
                if (!processor.processSuperClass(symbol, rClass, superClassSymbolValue)) return false;
            }
        }

        return true;
    }
}
