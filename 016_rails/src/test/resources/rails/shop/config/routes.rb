Shop::Application.routes.draw do
end
