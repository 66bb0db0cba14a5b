# Loaded first by RubySupportLoader.loadBuiltInScripts. JRuby starts with the script base folders on its load path;
# their rb/ folders go on it too, so an extension script requires the support scripts by their path under rb/
# (e.g. `require 'api/intention_action_helper'`).
$LOAD_PATH.dup.each do |base|
  folder = File.join(base, 'rb')
  $LOAD_PATH << folder if File.directory?(folder) && !$LOAD_PATH.include?(folder)
end
