/*
 * A Runnable that reparses the module's migrations and then tells the module's message bus
 * listeners, through a synchronous publisher, which module changed.
 */
package org.jetbrains.plugins.ruby.rails.migrations;

/**
 * Reparses first and publishes on MIGRATIONS_CHANGED_TOPIC afterwards, so subscribers see the
 * rebuilt fields for this module.
 */
class ReparseAndPublishTask implements Runnable {
     final MigrationParser parser;
       @Override
       public void run() {
         this.parser.reparseInReadAction();
         this.parser.module.getMessageBus().syncPublisher(MigrationParser.MIGRATIONS_CHANGED_TOPIC).migrationsChanged(this.parser.module);
       }

    ReparseAndPublishTask(MigrationParser parser) {
        this.parser = parser;
    }
}
