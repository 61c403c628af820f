// Stand-in for the Bukkit API's JavaPlugin: reads its plugin.yml through its class's loader, its data folder is plugins/<name>.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
	private final PluginDescriptionFile description;
	private final File configFile;
	private final Map<String, Command> commands = new HashMap<>();
	private FileConfiguration config;
	private Server server;

	public JavaPlugin() {
		description = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		configFile = new File(new File("plugins", description.getName()), "config.yml");
		description.getCommands().forEach((name, entry) -> commands.put(name, new Command(name, (String) entry.get("usage"))));
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	// Called by the server that loaded this plugin.
	public final void enable(Server server) {
		this.server = server;
		onEnable();
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			config = new FileConfiguration();
			// Only the file on disk is read; unlike Bukkit, no defaults come from a config.yml
			// inside the plugin jar.
			if (configFile.exists()) {
				config.load(configFile);
			}
		}
		return config;
	}

	public void saveConfig() {
		configFile.getParentFile().mkdirs();
		getConfig().save(configFile);
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}

	public Server getServer() {
		return server;
	}
}
