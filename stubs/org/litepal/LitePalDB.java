// Stand-in for LitePal (org.litepal, not served): the settings of one database: its name, version, storage
// and the model classes named for it. Tables are made from the model classes when first used, so no
// litepal.xml is needed.
package org.litepal;

import java.util.ArrayList;
import java.util.List;

public class LitePalDB {
    static final String DEFAULT_NAME = "litepal";
    static final int DEFAULT_VERSION = 1;

    private final String dbName;
    private final int version;
    private boolean externalStorage;
    private String storage;
    private final List<String> classNames = new ArrayList<>();

    public LitePalDB(String dbName, int version) {
        this.dbName = dbName;
        this.version = version;
    }

    /** A database with the default settings under another name. */
    public static LitePalDB fromDefault(String dbName) {
        return new LitePalDB(dbName, DEFAULT_VERSION);
    }

    public String getDbName() {
        return dbName;
    }

    public int getVersion() {
        return version;
    }

    public boolean isExternalStorage() {
        return externalStorage;
    }

    public void setExternalStorage(boolean externalStorage) {
        this.externalStorage = externalStorage;
    }

    public String getStorage() {
        return storage;
    }

    public void setStorage(String storage) {
        this.storage = storage;
    }

    public List<String> getClassNames() {
        return classNames;
    }

    public void addClassName(String className) {
        classNames.add(className);
    }
}
