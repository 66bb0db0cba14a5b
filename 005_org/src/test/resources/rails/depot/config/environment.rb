require File.expand_path('../application', __FILE__)

Depot::Application.initialize!
