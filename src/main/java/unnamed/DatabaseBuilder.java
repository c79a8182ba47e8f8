/*
 * Collects the settings for opening a database: context, name, journal mode, migrations, callbacks
 * and type converters. The constructor fixes the journal mode to AUTOMATIC and turns main-thread
 * queries on. addMigrations records each step's start and end versions in a set created on first
 * use, then hands a copy of the steps to the CallbackRouter.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.concurrent.Executor;

public final class DatabaseBuilder {
    public final Context context;
    public final ArrayList migrations;
    public final CallbackRouter migrationContainer;
    public final LinkedHashSet autoMigrationSpecs;
    public final String name;
    public HashSet migrationStartAndEndVersions;
    public boolean allowDestructiveMigrationOnDowngrade;
    public final ArrayList callbacks = new ArrayList();
    public final ArrayList typeConverters = new ArrayList();
    public final JournalMode journalMode;
    public Executor queryExecutor;
    public OpenHelperFactory openHelperFactory;
    public boolean multiInstance;
    public boolean allowMainThreadQueries;
    public Executor transactionExecutor;

    public DatabaseBuilder(Context context, String name) {
        this.migrations = new ArrayList();
        JournalMode journalModeauto = JournalMode.AUTOMATIC;
        this.journalMode = journalModeauto;
        this.allowMainThreadQueries = true;
        this.migrationContainer = new CallbackRouter();
        this.autoMigrationSpecs = new LinkedHashSet();
        // getClass() on a null context throws NullPointerException, so the builder fails here
        // rather than storing null.
        context.getClass();
        this.context = context;
        this.name = name;
    }

    public final void addMigrations(MigrationStep... migrations) {
        // The version set stays null until addMigrations is first called.
        if (migrationStartAndEndVersions == null) {
            migrationStartAndEndVersions = new HashSet();
        }
        for (MigrationStep mStep : migrations) {
            HashSet versions = migrationStartAndEndVersions;
            versions.getClass();
            // The HashSet keeps duplicates once, so a version that ends one step and starts the
            // next is stored a single time.
            versions.add(mStep.startVersion);
            versions = migrationStartAndEndVersions;
            versions.getClass();
            versions.add(mStep.endVersion);
        }
        // A copy is registered, so later writes to the caller's varargs array do not reach the
        // router.
        MigrationStep[] migrationsSteps = Arrays.copyOf(migrations, migrations.length);
        CallbackRouter mCallbackRouter = migrationContainer;
        mCallbackRouter.registerMigrations(migrationsSteps);
    }
}
