# Required (RUBYOPT -rdebug_preloader.rb, its folder on RUBYLIB) before bundler/setup when a program of a bundled
# project runs under the debugger. The Gemfile does not list the debugger's gems, and once Bundler has set up the bundle
# only its gems can be loaded: so the debugger is loaded now, while every installed gem still can be.
require 'ruby-debug-ide'
