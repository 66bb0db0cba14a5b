require File.expand_path('../application', __FILE__)

Blog::Application.initialize!
