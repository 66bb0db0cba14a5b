require File.expand_path('../boot', __FILE__)

module Depot
  class Application < Rails::Application
  end
end
