package me.prirofen.logdrop;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	FileConfiguration cfg = getConfig();
	//On Enable
	public void onEnable(){
		// The config is written first; saveConfig creates plugins/LogDrop, so the log files below
		// can be created there.
		configWrite();
		System.out.println("[LogDrop] LogDrop v" + getDescription().getVersion() + " enabled");
		deleteOldLog();       //Rename old log file
		pickUpFileWrite();    //Pick Up Event Log File
		LogDropFileWrite();   //Drop Event Log File
		// Command names "ld" and "logdrop" must be declared in the plugin description, or
		// getCommand returns null here.
		executeCommands();    //Register commands
		registerEvents();     //Register all the events
	}

	//Disabled output
	public void onDisable(){
		System.out.println("[LogDrop] LogDrop disabled");
	}






	//Creates Pick Up Event Log File if it's not there, on Enable.
	public void pickUpFileWrite(){
		try {
			File myFile = new File("plugins/LogDrop/pickup-log.txt");

			if (myFile.createNewFile()) {
				System.out.println("[LogDrop] Pick Up-Log File not found...creating a new one...");
				System.out.println("[LogDrop] Successfully created a new Log file");
			} else {
				System.out.println("[LogDrop] Reading the file...");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	//Creates Drop-Event Log File if it's not there, on Enable.
	public void LogDropFileWrite(){
		try {
			File myFile = new File("plugins/LogDrop/drop-log.txt");

			if (myFile.createNewFile()) {
				System.out.println("[LogDrop] Drop-Log File not found...creating a new one...");
				System.out.println("[LogDrop] Successfully created a new Log file");
			} else {
				System.out.println("[LogDrop] Reading the file...");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	//Rename file
	public void deleteOldLog() {
		try {
			File file = new File("plugins/LogDrop/log.txt");
			File newFile = new File("plugins/LogDrop/drop-log.txt");
			if(!newFile.exists() && file.renameTo(newFile)){
			System.out.println("[LogDrop] The old log was successfully renamed");
			}
			else{
				System.out.println("[LogDrop] No old log found");
			}
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	//Creates config
	public void configWrite(){
		// Adds the key only to defaults; copyDefaults makes saveConfig write it into config.yml
		// while leaving an existing value unchanged.
		cfg.addDefault("log-in-console", false);
		cfg.options().copyDefaults(true);
		saveConfig();
	}

	//Initialize Commands class
	public void executeCommands(){
		this.getCommand("ld").setExecutor(new Commands(this));
		this.getCommand("logdrop").setExecutor(new Commands(this));
	}

	//Initialize Listeners class
	public void registerEvents(){
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new Listeners(this), this);
	}

}
