// Stand-in for the Bukkit server API, which no registry here serves: only what this plug-in calls.
package org.bukkit;

public final class Bukkit {
	static Server server;

	public static Server getServer() {
		return server;
	}
}
