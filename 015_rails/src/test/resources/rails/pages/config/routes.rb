Pages::Application.routes.draw do
  root :to => "pages#index"
end
