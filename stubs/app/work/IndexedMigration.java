// Compile-only stand-in for WorkManager's Room Migration (switching on an index), built by Migrations.
package app.work;

public class IndexedMigration {
    public IndexedMigration(int startVersion, int endVersion, int index) {}
}
