// Stand-in for the Bukkit server API, which no registry here serves: only what this plug-in calls.
package org.bukkit;

public enum ChatColor {
	RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}
}
