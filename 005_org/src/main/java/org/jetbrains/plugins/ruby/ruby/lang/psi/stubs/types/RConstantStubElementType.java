/*
 * Creates stubs for Ruby constants that store the name, a declaration flag, and the qualified name
 * path taken from any enclosing colon references. createStub works out whether the constant
 * declares something, including the case where it sits inside a declaring colon3 reference.
 * collectQualifiedNames climbs to the outermost colon reference and lists the names of its
 * constants. serialize writes the path only when it has at least two parts; otherwise deserialize
 * rebuilds a one-entry path from the name. Only declarations are indexed, and constants nested
 * inside a NAME element get no stub.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.types;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.source.tree.TreeUtil;
import com.intellij.psi.stubs.IndexSink;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.stubs.StubInputStream;
import com.intellij.psi.stubs.StubOutputStream;
import com.intellij.util.Function;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.io.StringRef;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.parser.RubyElementTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.variables.RConstantImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.indexes.RubySymbolNameIndex;
import org.jetbrains.plugins.ruby.ruby.lang.psi.indexes.RubyTopLevelIndex;
import org.jetbrains.plugins.ruby.ruby.lang.psi.references.RColonReference;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.RubyStubElementType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.StringRefList;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.impl.RConstantStubImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.variables.RConstantStub;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RConstant;

public class RConstantStubElementType extends RubyStubElementType<RConstantStub, RConstant> {

    public RConstantStubElementType(@NonNls String debugName) {
        super(debugName);
    }

    public PsiElement createElement(final ASTNode node) {
        return new RConstantImpl(node);
    }

    public RConstant createPsi(@NotNull final RConstantStub rConstantStub) {
        return new RConstantImpl(rConstantStub);
    }

    public RConstantStub createStub(@NotNull final RConstant rConstant, final StubElement parentStub) {
        boolean declaration = RubyPsiUtil.isDeclaration(rConstant);
        // A constant that is not itself a declaration still counts as one when its direct parent
        // is a colon3 reference that is a declaration; only the immediate parent is checked.
        if (!declaration) {
            final PsiElement parent = rConstant.getParent();
            if (parent instanceof RColonReference) {
                if (((RColonReference) parent).isColon3Reference() && RubyPsiUtil.isDeclaration(parent)) {
                    declaration = true;
                }
            }
        }

        final List<String> list = collectQualifiedNames(rConstant);

        return new RConstantStubImpl(parentStub, StringRef.fromString(rConstant.getName()), declaration, new StringRefList(list));
    }

    private static List<String> collectQualifiedNames(RConstant rConstant) {
        // The loop climbs while the parent is a colon reference, so for a constant nested in two
        // colon references, top ends at the outer one.
        PsiElement top = rConstant;
        while (true) {
            if (top.getParent() instanceof RColonReference) {
                top = top.getParent();
            } else break;
        }

        // When there is no colon reference parent, top is still the constant itself and the
        // fallback below applies.
        if (top instanceof RColonReference) {
            // The path follows the order of the outermost reference's constant list.
            return ContainerUtil.map(((RColonReference) top).getConstantList(), new Function<RConstant, String>() {
                public String fun(RConstant rConstant) {
                    return rConstant.getName();
                }
            });
        }

        // A constant outside any colon reference has a path of just its own name.
        return Collections.singletonList(rConstant.getName());
    }

    public void serialize(final RConstantStub stub, final StubOutputStream stubOutputStream) throws IOException {
        stubOutputStream.writeName(stub.getName());
        stubOutputStream.writeBoolean(stub.isDeclaration());

        final List<String> qualifiedName = stub.getQualifiedName();
        // Paths shorter than two are written as a zero count with no names; deserialize then uses
        // the stub's own name as the path.
        if (qualifiedName.size() < 2) {
            stubOutputStream.writeByte(0);
        } else {
            // The count is stored in a single byte, followed by the names in path order.
            stubOutputStream.writeByte(qualifiedName.size());
            for (String s : qualifiedName) {
                stubOutputStream.writeName(s);
            }
        }
    }

    public RConstantStub deserialize(final StubInputStream stubInputStream,
                                     final StubElement parentStub) throws IOException {
        final StringRef name = stubInputStream.readName();
        final boolean isDeclaration = stubInputStream.readBoolean();
        final byte qualifiedNameSize = stubInputStream.readByte();
        final StringRefList qualifiedName;
        // A positive count means that many names follow in the stream; zero means none were
        // written.
        if (qualifiedNameSize > 0) {
            qualifiedName = StringRefList.deserialize(stubInputStream, qualifiedNameSize);
        } else {
            qualifiedName = StringRefList.singletonList(name);
        }
        return new RConstantStubImpl(parentStub, name, isDeclaration, qualifiedName);
    }

    public void indexStub(RConstantStub stub, IndexSink sink) {
        // Constants that do not declare anything still get stubs but add no index entries.
        if (stub.isDeclaration()) {
            final String name = stub.getName();
            sink.occurrence(RubySymbolNameIndex.KEY, name);
            RubyTopLevelIndex.sinkIfNecessary(stub, name, sink);
        }
    }

    public boolean shouldCreateStub(final ASTNode node) {
        // findParent searches the node's ancestors, so any constant nested somewhere under a NAME
        // element gets no stub.
        return TreeUtil.findParent(node, RubyElementTypes.NAME) == null;
    }
}
