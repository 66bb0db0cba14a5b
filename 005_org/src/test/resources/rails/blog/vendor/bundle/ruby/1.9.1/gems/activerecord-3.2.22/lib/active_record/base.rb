module ActiveRecord
  class Base
    def self.has_many(name, options = {})
    end

    def self.belongs_to(name, options = {})
    end
  end

  class Migration
    def create_table(table_name, options = {})
    end
  end
end
