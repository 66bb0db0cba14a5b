# The Rails application's environment (the application is served by config.ru, which does not load Rails).
Pages::Application.initialize!
