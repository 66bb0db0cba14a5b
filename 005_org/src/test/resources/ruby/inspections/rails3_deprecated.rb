root = RAILS_ROOT
link_to_remote "x"
