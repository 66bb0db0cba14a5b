# Loaded by RubyCoverageDeserializationService while no deserializer is registered with it: registers the coverage
# formats that the Ruby plug-in reads, SimpleCov's JSON and YAML results.
java_import 'org.jetbrains.plugins.ruby.coverage.RubyCoverageDeserializationService'
java_import 'org.jetbrains.plugins.ruby.coverage.SimpleCovJSONDeserializationProvider'
java_import 'org.jetbrains.plugins.ruby.coverage.SimpleCovYAMLDeserializationProvider'

service = RubyCoverageDeserializationService.getInstance
service.registerDeserializer(SimpleCovJSONDeserializationProvider.new)
service.registerDeserializer(SimpleCovYAMLDeserializationProvider.new)
