# Serves the application's page: / is public/index.html, its scripts come from public/javascripts.
use Rack::Static, urls: ["/javascripts"], root: File.expand_path("public", __dir__)
run lambda { |env|
  page = File.read(File.expand_path("public/index.html", __dir__))
  [200, {"Content-Type" => "text/html"}, [page]]
}
