package org.jetbrains.plugins.ruby.mongoid;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.assoc.RAssoc;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;

/** A Mongoid document: a class that includes Mongoid::Document, with the fields its body declares. */
public class MongoModel {
  private final RClass myClass;

  private MongoModel(RClass rClass) {
    myClass = rClass;
  }

  /** The model of rClass, or null when rClass is not a Mongoid document. */
  @Nullable
  public static MongoModel fromClass(@Nullable RClass rClass) {
    return rClass != null && MongoidUtil.isMongoidIncluded(rClass) ? new MongoModel(rClass) : null;
  }

  /** The fields of the {@code field} calls in the class body, in source order. */
  public List<MongoField> getFields() {
    final List<MongoField> fields = new ArrayList<MongoField>();
    for (RPsiElement statement : myClass.getStatements()) {
      if (!(statement instanceof RCall) || !"field".equals(((RCall)statement).getCommand())) continue;
      final List<RPsiElement> arguments = ((RCall)statement).getArguments();
      final String name = arguments.isEmpty() ? null : RubyPsiUtil.getElementText(arguments.get(0));
      if (name == null) continue;
      String type = null;
      for (RPsiElement argument : arguments) {
        if (argument instanceof RAssoc && type == null) {
          final String key = RubyPsiUtil.getElementText(((RAssoc)argument).getKey());
          if (key != null && ("type".equals(key) || "type:".equals(key))) {
            type = RubyPsiUtil.getElementText(((RAssoc)argument).getValue());
          }
        }
      }
      fields.add(new MongoField(name, type));
    }
    return fields;
  }
}
