# Rails 3 parameter definitions, registered by RailsParamDefProvider: a controller's layout names a file of the
# views' layouts folder, render's :action and :template name views (and its :layout a layout), helper names helpers.
java_import 'org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.matcher.ParamDefSeq'
java_import 'org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.matcher.ParamDefLeaf'
java_import 'org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.matcher.ParamDefHash'
java_import 'org.jetbrains.plugins.ruby.rails.codeInsight.paramDefs.LayoutRefParam'
java_import 'org.jetbrains.plugins.ruby.rails.codeInsight.paramDefs.ViewRefParam'
java_import 'org.jetbrains.plugins.ruby.rails.codeInsight.paramDefs.HelperRefParam'

class Rails3ParamDefsLoader
  def register(manager)
    manager.registerParamDefExpression("AbstractController::Layouts::ClassMethods::layout",
                                       ParamDefSeq.new([ParamDefLeaf.new(LayoutRefParam.new)]))
    options = ParamDefHash.new(true, nil).addKey(:action, ParamDefLeaf.new(ViewRefParam.new))
    options.addKey(:template, ParamDefLeaf.new(ViewRefParam.new)).addKey(:layout, ParamDefLeaf.new(LayoutRefParam.new))
    manager.registerParamDefExpression("AbstractController::Rendering::render", ParamDefSeq.new([options]))
    manager.registerParamDefExpression("AbstractController::Helpers::ClassMethods::helper",
                                       ParamDefSeq.new([ParamDefLeaf.new(HelperRefParam.new(false))]))
  end
end
