require 'active_record/base'
