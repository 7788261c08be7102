// Stand-in for Bukkit's loaded config: a YAML file's top-level keys.
package org.bukkit.configuration.file;

import java.util.HashMap;

public class FileConfiguration extends HashMap<String, Object> {
    public boolean getBoolean(String path, boolean def) {
        return (Boolean) getOrDefault(path, def);
    }

    public int getInt(String path, int def) {
        return (Integer) getOrDefault(path, def);
    }
}
