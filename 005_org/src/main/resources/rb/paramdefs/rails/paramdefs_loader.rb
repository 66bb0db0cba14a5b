# Rails parameter definitions, registered by RailsParamDefProvider: the first argument of a model's association
# call names the associated model, and its :inverse_of option names an association of that model.
java_import 'org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.matcher.ParamDefSeq'
java_import 'org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.matcher.ParamDefLeaf'
java_import 'org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.matcher.ParamDefHash'
java_import 'org.jetbrains.plugins.ruby.rails.codeInsight.paramDefs.AssociationRefParam'
java_import 'org.jetbrains.plugins.ruby.rails.codeInsight.paramDefs.InverseOfRefParam'

class RailsParamDefsLoader
  ASSOCIATIONS = %w(belongs_to has_one has_many has_and_belongs_to_many)

  def register(manager)
    ASSOCIATIONS.each do |name|
      options = ParamDefHash.new(true, nil).addKey(:inverse_of, ParamDefLeaf.new(InverseOfRefParam.new))
      manager.registerParamDefExpression("ActiveRecord::Associations::ClassMethods::#{name}",
                                         ParamDefSeq.new([ParamDefLeaf.new(AssociationRefParam.new), options]))
    end
  end
end
