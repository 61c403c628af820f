// Stand-in for the Bukkit API's ChatColor: the colours LogDrop uses.
package org.bukkit;

public enum ChatColor {
	/**
	 * Bukkit has more colours and formats.
	 */
	DARK_RED('4'), DARK_GRAY('8'), GOLD('6');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
