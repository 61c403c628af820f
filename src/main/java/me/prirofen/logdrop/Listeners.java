/*
 * Appends one line to drop-log.txt or pickup-log.txt each time a player drops or picks up an item.
 * It also echoes that line to the console when the "log-in-console" config value is true. Each
 * handler opens its file in append mode, writes a timestamped line with the player name, numeric
 * item type id and world name, and closes the file. Lines therefore accumulate across restarts
 * until the clear command deletes the files. An IOException propagates out of the handler.
 */
package me.prirofen.logdrop;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;

public class Listeners implements Listener{

	private Main plugin; // pointer to your main class, unsurprisingly
	public Listeners(Main plugin) {
		this.plugin = plugin;
	}

	//Listen to: If player drops an item
	@EventHandler
	public void onDrop(PlayerDropItemEvent e) throws IOException{

		Player p = e.getPlayer();

		Item item = e.getItemDrop();
		// Numeric item type id; the item's amount is not recorded.
		int itemId = item.getItemStack().getTypeId();


		// A fresh formatter is built per event, giving month/day/year followed by 24-hour time.
		DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");


		Date date = new Date();
		String name = p.getName();

		// The true flag opens the file in append mode; without it, each event would overwrite the
		// whole log.
		FileWriter fileWritter = new FileWriter("plugins/LogDrop/drop-log.txt", true);
		BufferedWriter bufferWritter = new BufferedWriter(fileWritter);
		bufferWritter.write("[" + dateFormat.format(date) + "] " + "Player: " + name + "; Item-ID: " + itemId + "; World: " + p.getWorld().getName());
		bufferWritter.newLine();
		// Closing flushes the buffer; the line reaches the file only here.
		bufferWritter.close();

		// getBoolean returns false when the key is absent; Main adds false as the default.
		if(plugin.getConfig().getBoolean("log-in-console") == true) {
			System.out.println("[" + dateFormat.format(date) + "] " + "Player: " + name + "; Item-ID: " + itemId + "; World: " + p.getWorld().getName());
		}
	}


	//Listen to: If player picks up an item
	@EventHandler
	public void onPickUp(PlayerPickupItemEvent e) throws IOException{

		Player p = e.getPlayer();

		Item item = e.getItem();
		int itemId = item.getItemStack().getTypeId();

		DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

		Date date = new Date();
		String name = p.getName();

		// The pickup path mirrors onDrop but writes to the separate pickup log.
		FileWriter fileWritter = new FileWriter("plugins/LogDrop/pickup-log.txt", true);
		BufferedWriter bufferWritter = new BufferedWriter(fileWritter);
		bufferWritter.write("[" + dateFormat.format(date) + "] " + "Player: " + name + "; Item-ID: " + itemId + "; World: " + p.getWorld().getName());
		bufferWritter.newLine();
		bufferWritter.close();


		if(plugin.getConfig().getBoolean("log-in-console") == true) {
			System.out.println("[" + dateFormat.format(date) + "] " + "Player: " + name + "; Item-ID: " + itemId + "; World: " + p.getWorld().getName());
		}
	}
}
