// Stand-in for a Bukkit server: loads plugins/*.jar, then runs console lines (see README).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<String, Player> players = new HashMap<>();
	private final World world = new World("world");
	private final CommandSender console = System.out::println;

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			server.load(jar.toURI().toURL());
		}
		server.run(new BufferedReader(new InputStreamReader(System.in)));
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public void load(URL url) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { url }, Server.class.getClassLoader());
		PluginDescriptionFile description = new PluginDescriptionFile(loader.findResource("plugin.yml").openStream());
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugins.add(plugin);
		plugin.enable(this);
	}

	// Runs console lines until stop or the end of input, then disables the plugins.
	public void run(BufferedReader in) throws Exception {
		for (String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine()) {
			String[] words = line.trim().split(" +");
			if (words.length == 2 && words[0].equals("op")) {
				player(words[1]).setOp(true);
			} else if (words.length > 1 && words[1].startsWith("/")) {
				dispatch(player(words[0]), words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
			} else if (words.length == 3 && words[1].matches("drop|pickup")) {
				Item item = new Item(new ItemStack(Integer.parseInt(words[2])));
				Player player = player(words[0]);
				pluginManager.callEvent(words[1].equals("drop") ? new PlayerDropItemEvent(player, item) : new PlayerPickupItemEvent(player, item));
			} else {
				dispatch(console, words[0], Arrays.copyOfRange(words, 1, words.length));
			}
		}
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
	}

	private Player player(String name) {
		return players.computeIfAbsent(name, n -> new Player(n, world));
	}

	/**
	 * Commands are looked up by their plugin.yml name only. An alias declared there is not
	 * resolved in this stub, unlike a Bukkit server, whose command map also matches aliases.
	 */
	private void dispatch(CommandSender sender, String label, String[] args) {
		for (JavaPlugin plugin : plugins) {
			Command command = plugin.getCommand(label);
			if (command != null) {
				command.execute(sender, label, args);
				return;
			}
		}
		sender.sendMessage("Unknown command: " + label);
	}
}
