/*
 * Handles the ld/logdrop command for players holding the logdrop.admin permission. "info" replies
 * with the plugin version. "clear" deletes both log files under plugins/LogDrop and then recreates
 * them empty. A wrong argument count or word gets the usage line, a player without the permission
 * gets the denial message, and a non-player sender gets a refusal.
 */
package me.prirofen.logdrop;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {

	private Main plugin; // pointer to your main class, unsurprisingly
	public Commands(Main plugin) {
		this.plugin = plugin;
	}


	/**
	 * Red denial message, built once for each executor instance.
	 */
	String noPerm = ChatColor.DARK_RED + "You don't have permission to do that";
	@Override
	public boolean onCommand(CommandSender sender, Command cmd,String label, String[] args) {
		if(sender instanceof Player){
			// The same executor is registered for both command names, so either alias arrives
			// here.
			if(cmd.getName().equalsIgnoreCase("ld") || cmd.getName().equalsIgnoreCase("logdrop")){
				Player p = (Player) sender;

				String usage = ChatColor.DARK_GRAY + "Usage:" + ChatColor.GOLD + " /logdrop <info, clear>";

				if(p.hasPermission("logdrop.admin")){
					// Exactly one argument is accepted, so "/ld" alone and "/ld clear x" both fall
					// through to the usage line.
					if (args.length == 1){
						if (args[0].equalsIgnoreCase("info")) {
							p.sendMessage(ChatColor.DARK_GRAY + "LogDrop" + ChatColor.GOLD + " v" + plugin.getDescription().getVersion() + ChatColor.DARK_GRAY + " by" + ChatColor.GOLD + " ExampleDev");
						}
						else if (args[0].equalsIgnoreCase("clear")) {
							p.sendMessage(ChatColor.DARK_GRAY + "Clearing logs....");
							// The files are deleted first so that the createNewFile calls that
							// follow find nothing and create empty files; createNewFile leaves an
							// existing file untouched.
							deleteLog();
							pickUpFileWrite();
							LogDropFileWrite();
							p.sendMessage(ChatColor.DARK_GRAY + "Logs successfully cleared");
						}
						else {
							p.sendMessage(usage);
						}
					}
					else {
						p.sendMessage(usage);
					}

				}
				else {
					p.sendMessage(noPerm);
				}


			}
		}
		else {
			sender.sendMessage("[LogDrop] This command has to be executed by a players");
		}
		// Every branch sends its own reply or usage line, so the command is always handled.
		return true;
	}


	/**
	 * File.delete returns false instead of throwing when the file is absent, so the console
	 * message reflects only the pickup log's result.
	 */
	public void deleteLog() {
		try {
			File file = new File("plugins/LogDrop/pickup-log.txt");
			if (file.delete()){
				System.out.println("[LogDrop] Logs are being cleared...");
			} else {
				System.out.println("[LogDrop] No logs found");
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
		try {
			File file = new File("plugins/LogDrop/drop-log.txt");
			// The result is ignored, so a missing drop log is not reported.
			file.delete();
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}

	//Recreates the Pick Up Event Log File after clearing
	public void pickUpFileWrite(){
		try {
			File myFile = new File("plugins/LogDrop/pickup-log.txt");
			// createNewFile returns true only when no file existed, which after a successful
			// delete prints the success line.
			if (myFile.createNewFile()) {
				System.out.println("[LogDrop] Successfully cleared all log files");
			} else {
				System.out.println("[LogDrop] Error clearing the files");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	//Recreates the Drop Event Log File after clearing
	public void LogDropFileWrite(){
		try {
			File myFile = new File("plugins/LogDrop/drop-log.txt");
			if (myFile.createNewFile()) {
				System.out.println("[LogDrop] Successfully cleared all log files");
			} else {
				System.out.println("[LogDrop] Error clearing the files");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
