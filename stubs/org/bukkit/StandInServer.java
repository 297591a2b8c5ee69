// Stand-in for a Minecraft server, which no registry here serves: it loads the plug-in that
// plugin.yml names and plays one online player, who types commands and holds the permission nodes
// given to it, and a console, which holds every node. Messages to either are printed as they are,
// broadcasts behind "[Broadcast] ".
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, CommandSender {
	private final File folder;
	private final Collection<String> permissions;
	private final PrintStream out;
	private Map<String, Object> description;
	private JavaPlugin plugin;
	private final CommandSender console = new CommandSender() {
		@Override
		public boolean hasPermission(String permission) {
			return true;
		}

		@Override
		public void sendMessage(String message) {
			out.println(message);
		}
	};

	/** A server whose plug-ins keep their data under folder/plugins/, with one player. */
	public StandInServer(File folder, Collection<String> permissions, PrintStream out) {
		this.folder = folder;
		this.permissions = permissions;
		this.out = out;
	}

	/** Runs in the working directory; the arguments are the player's permission nodes. */
	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new File("."), Arrays.asList(args), System.out);
		server.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			server.dispatch(line);
		}
		server.plugin.onDisable();
	}

	public void start() throws Exception {
		description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.setDataFolder(new File(folder, "plugins/" + description.get("name")));
		Bukkit.server = this;
		plugin.onEnable();
	}

	/** Hands a line "/label arg..." typed by the player to the plug-in, if plugin.yml declares the label. */
	public void dispatch(String line) {
		dispatch(this, line);
	}

	/** The same, typed at the console. */
	public void console(String line) {
		dispatch(console, line);
	}

	private void dispatch(CommandSender sender, String line) {
		String[] words = line.trim().replaceFirst("^/", "").split("\\s+");
		if (((Map<?, ?>) description.get("commands")).containsKey(words[0].toLowerCase())) {
			plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
		} else {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
		}
	}

	@Override
	public void broadcastMessage(String message) {
		out.println("[Broadcast] " + message);
	}

	@Override
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	@Override
	public void sendMessage(String message) {
		out.println(message);
	}
}
