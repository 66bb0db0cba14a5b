Blog::Application.configure do
  config.cache_classes = false
end
