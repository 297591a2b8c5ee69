/*
 * Broadcasts one of five preset chat messages and reports the plugin's settings, all read from the
 * plugin configuration each time a command runs. On enable, bundled defaults are merged into the
 * config and written to disk. After that, every handler reads values straight through getConfig(),
 * so edits loaded by /imsave take effect on the next command. A single onCommand method matches
 * the typed label against each command name in turn and checks a permission where one applies. It
 * then either broadcasts to the whole server or replies only to the sender.
 */
package me.pim.im;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry class; Bukkit calls onEnable at load and routes each command registered for this
 * plugin to onCommand.
 */
public class IM1 extends JavaPlugin {
	public static IM1 plugin;
	public final Logger logger = Logger.getLogger("Minecraft");

	@Override
	public void onDisable() {

	}

	@Override
	public void onEnable() {
		// Merges keys from the default config shipped in the jar into the loaded config without
		// overwriting values already set, so keys missing from the file on disk are filled from
		// the defaults.
		getConfig().options().copyDefaults(true);
		// Writes the merged result back so the file on disk holds the default keys for an operator
		// to edit.
		saveConfig();
	}

	/**
	 * Compares the label the sender typed, ignoring case, against each command name in sequence.
	 * The checks are independent ifs rather than else-ifs, but the names differ, so at most one
	 * block produces output. Every path returns true, including a permission denial, so Bukkit
	 * never prints the command's usage text.
	 */
	@Override
	public boolean onCommand(CommandSender p, Command cmd, String commandLabel, String[] args) {

		// The permission node for each numbered message comes from the config keys permission1 to
		// permission5, so each message can be gated separately. A denied sender gets a grey italic
		// notice and nothing is broadcast.
		if (commandLabel.equalsIgnoreCase("im1")) {
			if (!p.hasPermission(getConfig().getString("permission1"))) {
				p.sendMessage(ChatColor.RED + "\u00A77\u00A7oYou don't have the required permission to run this command.");
				return true;
			}
			// Builds the broadcast by putting the colour code and then the format code each behind
			// the section sign that Minecraft uses for formatting codes. For example,
			// messageColor1 "c", messageFormat1 "l" and message1 "Hello" give "§c§lHello".
			Bukkit.getServer().broadcastMessage("\u00A7" + getConfig().getString("messageColor1") + "\u00A7"
					+ getConfig().getString("messageFormat1") + getConfig().getString("message1"));
		}

		// Same pattern as /im1, reading the keys with suffix 2; /im3 to /im5 below repeat it with
		// their own suffixes.
		if (commandLabel.equalsIgnoreCase("im2")) {
			if (!p.hasPermission(getConfig().getString("permission2"))) {
				p.sendMessage(ChatColor.RED + "\u00A77\u00A7oYou don't have the required permission to run this command.");
				return true;
			}
			Bukkit.getServer().broadcastMessage("\u00A7" + getConfig().getString("messageColor2") + "\u00A7"
					+ getConfig().getString("messageFormat2") + getConfig().getString("message2"));
		}
		if (commandLabel.equalsIgnoreCase("im3")) {
			if (!p.hasPermission(getConfig().getString("permission3"))) {
				p.sendMessage(ChatColor.RED + "\u00A77\u00A7oYou don't have the required permission to run this command.");
				return true;
			}
			Bukkit.getServer().broadcastMessage("\u00A7" + getConfig().getString("messageColor3") + "\u00A7"
					+ getConfig().getString("messageFormat3") + getConfig().getString("message3"));
		}
		if (commandLabel.equalsIgnoreCase("im4")) {
			if (!p.hasPermission(getConfig().getString("permission4"))) {
				p.sendMessage(ChatColor.RED + "\u00A77\u00A7oYou don't have the required permission to run this command.");
				return true;
			}
			Bukkit.getServer().broadcastMessage("\u00A7" + getConfig().getString("messageColor4") + "\u00A7"
					+ getConfig().getString("messageFormat4") + getConfig().getString("message4"));
		}
		if (commandLabel.equalsIgnoreCase("im5")) {
			if (!p.hasPermission(getConfig().getString("permission5"))) {
				p.sendMessage(ChatColor.RED + "\u00A77\u00A7oYou don't have the required permission to run this command.");
				return true;
			}
			Bukkit.getServer().broadcastMessage("\u00A7" + getConfig().getString("messageColor5") + "\u00A7"
					+ getConfig().getString("messageFormat5") + getConfig().getString("message5"));
		}
		// Help is sent to any sender without a permission check.
		if (commandLabel.equalsIgnoreCase("imhelp")) {
			p.sendMessage("\u00A77\u00A7oCommand list:");
			p.sendMessage("\u00A7c/im[#] \u00A77\u00A7o- Broadcast message, replace # with the number of the message.");
			p.sendMessage("\u00A7c/imsave \u00A77\u00A7o- Save config.yml file.");
			p.sendMessage("\u00A7c/imlist \u00A77\u00A7o- View list of messages.");
			p.sendMessage("\u00A7c/imflist \u00A77\u00A7o- View list of flags.");
			p.sendMessage("\u00A7c/imhelp \u00A77\u00A7o- View list of commands.");
			p.sendMessage("\u00A7c/iminfo \u00A77\u00A7o- View plugin infomation.");
		}
		if (commandLabel.equalsIgnoreCase("imsave")) {
			if (!p.hasPermission("imessage.save")) {
				p.sendMessage(ChatColor.RED + "\u00A77\u00A7oYou don't have the required permission to run this command.");
				return true;
			}
			// Reloads the config from disk before saving, so hand edits made while the server runs
			// become the live values and are then written back.
			reloadConfig();
			saveConfig();
			p.sendMessage("\u00A77\u00A7oSuccessfully saved \u00A7cconfig.yml \u00A77\u00A7ofile.");
		}
		// Shows each of the five messages rendered exactly as /imN would broadcast it, but sends
		// them only to the sender.
		if (commandLabel.equalsIgnoreCase("imlist")) {
			if (!p.hasPermission("imessage.list")) {
				p.sendMessage(ChatColor.RED + "\u00A77\u00A7oYou don't have the required permission to run this command.");
				return true;
			}
			p.sendMessage("\u00A77\u00A7oMessage list:");
			p.sendMessage("\u00A7cMessage1 \u00A77\u00A7o- \u00A7" + getConfig().getString("messageColor1") + "\u00A7"
					+ getConfig().getString("messageFormat1") + getConfig().getString("message1"));
			p.sendMessage("\u00A7cMessage2 \u00A77\u00A7o- \u00A7" + getConfig().getString("messageColor2") + "\u00A7"
					+ getConfig().getString("messageFormat2") + getConfig().getString("message2"));
			p.sendMessage("\u00A7cMessage3 \u00A77\u00A7o- \u00A7" + getConfig().getString("messageColor3") + "\u00A7"
					+ getConfig().getString("messageFormat3") + getConfig().getString("message3"));
			p.sendMessage("\u00A7cMessage4 \u00A77\u00A7o- \u00A7" + getConfig().getString("messageColor4") + "\u00A7"
					+ getConfig().getString("messageFormat4") + getConfig().getString("message4"));
			p.sendMessage("\u00A7cMessage5 \u00A77\u00A7o- \u00A7" + getConfig().getString("messageColor5") + "\u00A7"
					+ getConfig().getString("messageFormat5") + getConfig().getString("message5"));
		}

		// Prints the raw colour code, format code and permission node of each message, with an
		// empty line between groups, so an operator can check the config values without opening
		// the file.
		if (commandLabel.equalsIgnoreCase("imflist")) {
			if (!p.hasPermission("imessage.flag")) {
				p.sendMessage(ChatColor.RED + "\u00A77\u00A7oYou don't have the required permission to run this command.");
				return true;
			}
			p.sendMessage("\u00A77\u00A7oFlag list:");
			p.sendMessage("\u00A7cMessage1\u00A77:");
			p.sendMessage("\u00A77\u00A7omessageColor \u00A77\u00A7o- \u00A7c" + getConfig().getString("messageColor1"));
			p.sendMessage("\u00A77\u00A7omessageFormat \u00A77\u00A7o- \u00A7c" + getConfig().getString("messageFormat1"));
			p.sendMessage("\u00A77\u00A7opermission \u00A77\u00A7o- \u00A7c" + getConfig().getString("permission1"));
			p.sendMessage("");
			p.sendMessage("\u00A7cMessage2\u00A77:");
			p.sendMessage("\u00A77\u00A7omessageColor \u00A77\u00A7o- \u00A7c" + getConfig().getString("messageColor2"));
			p.sendMessage("\u00A77\u00A7omessageFormat \u00A77\u00A7o- \u00A7c" + getConfig().getString("messageFormat2"));
			p.sendMessage("\u00A77\u00A7opermission \u00A77\u00A7o- \u00A7c" + getConfig().getString("permission2"));
			p.sendMessage("");
			p.sendMessage("\u00A7cMessage3\u00A77:");
			p.sendMessage("\u00A77\u00A7omessageColor \u00A77\u00A7o- \u00A7c" + getConfig().getString("messageColor3"));
			p.sendMessage("\u00A77\u00A7omessageFormat \u00A77\u00A7o- \u00A7c" + getConfig().getString("messageFormat3"));
			p.sendMessage("\u00A77\u00A7opermission \u00A77\u00A7o- \u00A7c" + getConfig().getString("permission3"));
			p.sendMessage("");
			p.sendMessage("\u00A7cMessage4\u00A77:");
			p.sendMessage("\u00A77\u00A7omessageColor \u00A77\u00A7o- \u00A7c" + getConfig().getString("messageColor4"));
			p.sendMessage("\u00A77\u00A7omessageFormat \u00A77\u00A7o- \u00A7c" + getConfig().getString("messageFormat4"));
			p.sendMessage("\u00A77\u00A7opermission \u00A77\u00A7o- \u00A7c" + getConfig().getString("permission4"));
			p.sendMessage("");
			p.sendMessage("\u00A7cMessage5\u00A77:");
			p.sendMessage("\u00A77\u00A7omessageColor \u00A77\u00A7o- \u00A7c" + getConfig().getString("messageColor5"));
			p.sendMessage("\u00A77\u00A7omessageFormat \u00A77\u00A7o- \u00A7c" + getConfig().getString("messageFormat5"));
			p.sendMessage("\u00A77\u00A7opermission \u00A77\u00A7o- \u00A7c" + getConfig().getString("permission5"));
			p.sendMessage("\u00A77\u00A7oAll these flags can be changed in the \u00A7cconfig.yml \u00A77\u00A7ofile.");
		}

		// Plugin name and version are fixed text here, not read from the plugin description.
		if (commandLabel.equalsIgnoreCase("iminfo")) {
			p.sendMessage("\u00A77\u00A7oRunning \u00A7ciMessage \u00A77\u00A7oversion \u00A7c1.10\u00A77\u00A7o!");
			p.sendMessage("\u00A77\u00A7oPlugin made by \u00A7cExampleDev\u00A77\u00A7o.");
		}
		
		// The bare /im and /imessage labels only point the sender to /imhelp.
		if (commandLabel.equalsIgnoreCase("im")) {
			p.sendMessage("\u00A77\u00A7oEnter \u00A7c/imhelp \u00A77\u00A7oto view list of commands.");
		}
		
		if (commandLabel.equalsIgnoreCase("imessage")) {
			p.sendMessage("\u00A77\u00A7oEnter \u00A7c/imhelp \u00A77\u00A7oto view list of commands.");
		}

		// Also reached for a label that matched none of the blocks above, which then sends
		// nothing.
		return true;
	}
}
