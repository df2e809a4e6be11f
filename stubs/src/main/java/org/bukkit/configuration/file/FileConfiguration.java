// Game server stand-in.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

public abstract class FileConfiguration {
    private final Map<String, Object> values = new HashMap<>();

    public String getString(String path) { return Objects.toString(values.get(path), null); }
    public void set(String path, Object value) { values.put(path, value); }
    public void save(File file) throws IOException { Files.write(file.toPath(), new Yaml().dumpAsMap(values).getBytes()); }

    public static FileConfiguration loadConfiguration(File file) {
        FileConfiguration config = new YamlConfiguration();
        try {
            // Any load error, even an empty file, leaves values empty; Bukkit also logs it.
            config.values.putAll(new Yaml().load(new String(Files.readAllBytes(file.toPath()))));
        } catch (Exception e) {
        }
        return config;
    }
}
