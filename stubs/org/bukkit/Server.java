// Stand-in for the Bukkit server API, which no registry here serves: only what this plug-in calls.
package org.bukkit;

public interface Server {
	void broadcastMessage(String message);
}
