require File.expand_path('../application', __FILE__)

Shop::Application.initialize!
