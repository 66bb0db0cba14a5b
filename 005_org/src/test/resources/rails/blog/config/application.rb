require File.expand_path('../boot', __FILE__)

module Blog
  class Application < Rails::Application
    config.assets.enabled = true
  end
end
