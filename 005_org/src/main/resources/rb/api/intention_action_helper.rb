# Loaded by RubySupportLoader.loadBuiltInScripts before the extension scripts: an extension script registers an
# intention written in Ruby with the IntentionManager, where the loader finds the intentions the scripts added.
#   register_intention_action('Text', 'Family', lambda { |project, editor, file| available }) { |project, editor, file| ... }
require 'java'
java_import 'com.intellij.codeInsight.intention.IntentionAction'
java_import 'com.intellij.codeInsight.intention.IntentionManager'

class ScriptIntentionAction
  include IntentionAction

  def initialize(text, family_name, availability, action)
    @text, @family_name, @availability, @action = text, family_name, availability, action
  end

  def getText
    @text
  end

  def getFamilyName
    @family_name
  end

  def isAvailable(project, editor, file)
    @availability.nil? || @availability.call(project, editor, file) ? true : false
  end

  def invoke(project, editor, file)
    @action.call(project, editor, file)
  end

  def startInWriteAction
    true
  end
end

def register_intention_action(text, family_name = text, availability = nil, &action)
  intention = ScriptIntentionAction.new(text, family_name, availability, action)
  IntentionManager.getInstance.addAction(intention)
  intention
end
