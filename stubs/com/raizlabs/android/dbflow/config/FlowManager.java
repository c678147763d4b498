// Stand-in for DBFlow's FlowManager: holds the app's one database and finds a model class's adapter.
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class FlowManager {
    private static DatabaseDefinition database;

    public static void init(FlowConfig config) {
        database = new GeneratedDatabaseHolder(config.context);
    }

    public static DatabaseDefinition getDatabase() {
        // Null before init; DBFlow throws instead.
        return database;
    }

    public static ModelAdapter getModelAdapter(Class<?> modelClass) {
        return database.adapters.get(modelClass);
    }
}
