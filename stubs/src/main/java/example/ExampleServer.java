// The start: plays the server's part on the stand-ins.
package example;

import com.andrei1058.bedwars.BedWars;
import com.andrei1058.bedwars.BedWars.Arena;
import java.util.Map;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ExampleServer {
    public static void main(String[] args) throws Exception {
        Bukkit.start();
        Bukkit.getPluginManager().enablePlugin(new BedWars());
        Object main = new Yaml().loadAs(ExampleServer.class.getResourceAsStream("/plugin.yml"), Map.class).get("main");
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) main).getConstructor().newInstance();
        Bukkit.getPluginManager().enablePlugin(plugin);
        Player alice = Bukkit.join("Alice");
        Player bob = Bukkit.join("Bob");
        Arena arena = new Arena();
        arena.join(alice, false);
        arena.join(bob, true);
        Bukkit.getScheduler().tick(2);
        System.out.println("Alice sees spectator Bob: " + alice.canSee(bob));
        alice.setOp(true);
        plugin.onCommand(alice, new Command(), "bwsfix", new String[] {"cleanup"});
        System.out.println("Alice sees Bob after cleanup: " + alice.canSee(bob));
        Bukkit.getPluginManager().disablePlugin(plugin);
    }
}
