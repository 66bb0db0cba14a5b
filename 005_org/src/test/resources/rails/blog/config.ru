run lambda { |env| [200, {'Content-Type' => 'text/plain'}, ['Hello from Rack']] }
