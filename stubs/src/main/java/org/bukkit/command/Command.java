// Stand-in for the Bukkit API's Command: a command from plugin.yml and the executor set for it.
package org.bukkit.command;

public class Command {
	private final String name;
	private final String usage;
	private CommandExecutor executor;

	public Command(String name, String usage) {
		this.name = name;
		this.usage = usage;
	}

	public String getName() {
		return name;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	// As a server does, false from the executor answers with the usage from plugin.yml.
	public void execute(CommandSender sender, String label, String[] args) {
		// Unlike Bukkit, plugin.yml permissions are not checked.
		if (!executor.onCommand(sender, this, label, args) && usage != null) {
			sender.sendMessage(usage.replace("<command>", label));
		}
	}
}
