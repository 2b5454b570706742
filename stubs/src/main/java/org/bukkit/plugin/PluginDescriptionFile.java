// Stand-in for the Bukkit 1.8 API of a Minecraft server: only what CoinSystem calls.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.Yaml;

/** What a plugin's plugin.yml says. */
public class PluginDescriptionFile {
	private final Map<String, Object> yml;

	public PluginDescriptionFile(InputStream pluginYml) {
		yml = new Yaml().load(pluginYml);
	}

	public String getMain() {
		return String.valueOf(yml.get("main"));
	}

	public String getVersion() {
		return String.valueOf(yml.get("version"));
	}

	public List<String> getAuthors() {
		// This reads only author; real Bukkit also adds the entries of an authors list.
		return yml.containsKey("author") ? Collections.singletonList(String.valueOf(yml.get("author"))) : Collections.<String>emptyList();
	}

	@SuppressWarnings("unchecked")
	public Set<String> getCommands() {
		return yml.containsKey("commands") ? ((Map<String, Object>) yml.get("commands")).keySet() : Collections.<String>emptySet();
	}
}
