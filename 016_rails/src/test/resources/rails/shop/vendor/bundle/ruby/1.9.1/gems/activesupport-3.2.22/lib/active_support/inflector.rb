# A small ActiveSupport::Inflector: the rules of the inflections the blog's names need.
module ActiveSupport
  module Inflector
    class Inflections
      attr_reader :plurals, :singulars, :uncountables

      def self.instance
        @instance ||= new
      end

      def initialize
        @plurals, @singulars, @uncountables = [], [], []
      end

      def plural(rule, replacement)
        @plurals.unshift([rule, replacement])
      end

      def singular(rule, replacement)
        @singulars.unshift([rule, replacement])
      end

      def irregular(singular, plural)
        plural(Regexp.new("(#{singular[0, 1]})#{singular[1..-1]}$", 'i'), '\1' + plural[1..-1])
        singular(Regexp.new("(#{plural[0, 1]})#{plural[1..-1]}$", 'i'), '\1' + singular[1..-1])
      end

      def uncountable(*words)
        @uncountables.concat(words.flatten.map(&:downcase))
      end
    end

    def inflections
      block_given? ? yield(Inflections.instance) : Inflections.instance
    end

    def pluralize(word)
      apply(word, inflections.plurals)
    end

    def singularize(word)
      apply(word, inflections.singulars)
    end

    def camelize(word)
      word.to_s.gsub(/\/(.?)/) { "::#{$1.upcase}" }.gsub(/(?:^|_)(.)/) { $1.upcase }
    end

    def underscore(word)
      word.to_s.gsub(/::/, '/').gsub(/([a-z\d])([A-Z])/, '\1_\2').downcase
    end

    def tableize(class_name)
      pluralize(underscore(class_name))
    end

    def classify(table_name)
      camelize(singularize(table_name.to_s.sub(/.*\./, '')))
    end

    def apply(word, rules)
      result = word.to_s.dup
      return result if result.empty? || inflections.uncountables.include?(result.downcase)
      rule, replacement = rules.find { |(r, _)| result =~ r }
      rule ? result.sub(rule, replacement) : result
    end

    extend self
  end

  Inflector.inflections do |inflect|
    inflect.plural(/$/, 's')
    inflect.plural(/(ss|sh|ch|x)$/i, '\1es')
    inflect.plural(/([^aeiouy])y$/i, '\1ies')
    inflect.singular(/s$/i, '')
    inflect.singular(/(ss)$/i, '\1')
    inflect.singular(/(ss|sh|ch|x)es$/i, '\1')
    inflect.singular(/([^aeiouy])ies$/i, '\1y')
    inflect.irregular('person', 'people')
    inflect.uncountable(%w(equipment information series))
  end
end
