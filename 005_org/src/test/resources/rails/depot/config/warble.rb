Warbler::Config.new do |config|
  config.features = %w()
  config.dirs = %w(app config lib)
  config.includes = FileList["config.ru"]
  config.excludes = FileList["lib/tasks"]
  config.webinf_files = FileList[]
  config.war_name = "depot"
end
