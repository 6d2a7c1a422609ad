// Stand-in for the host server: it loads one plug-in, implements the Sponge services it calls and takes typed lines.
package standin

import java.util.Optional
import java.util.function.Consumer

import com.pixelmongenerations.common.item.PixelmonItems
import com.pixelmongenerations.core.database.SpeciesData
import net.minecraft.init.{Biomes, Items}
import org.spongepowered.api.{CatalogType, Game, GameRegistry, Server, Sponge}
import org.spongepowered.api.command.{CommandManager, CommandSource}
import org.spongepowered.api.command.spec.CommandSpec
import org.spongepowered.api.data.key.Keys
import org.spongepowered.api.entity.living.player.Player
import org.spongepowered.api.event.Listener
import org.spongepowered.api.event.cause.Cause
import org.spongepowered.api.event.game.state.GameStartedServerEvent
import org.spongepowered.api.event.item.inventory.ClickInventoryEvent
import org.spongepowered.api.item.inventory.Inventory
import org.spongepowered.api.item.inventory.transaction.SlotTransaction
import org.spongepowered.api.plugin.{Plugin, PluginContainer, PluginManager}
import org.spongepowered.api.scheduler.{Scheduler, Task}
import org.spongepowered.api.text.Text
import org.spongepowered.api.text.format.TextColors
import org.spongepowered.api.world.World

import scala.collection.JavaConverters._
import scala.collection.mutable.ListBuffer

class StandInServer(pluginClass: String) extends Game with Server with GameRegistry with CommandManager with PluginManager
  with Scheduler {
  private val output = ListBuffer[String]()
  private val world = new net.minecraft.world.World
  private val catalog: Seq[CatalogType] = Items.all ++ PixelmonItems.all ++ Biomes.all
  private var commands = Map[String, CommandSpec]()
  private var plugins = Map[String, PluginContainer]()
  private var tasks = Seq[(Long, Consumer[Task])]()
  private var open: Inventory = _
  private var opened: Inventory = _

  /** The one player, standing in the default world. */
  val player: Player = new Player {
    def getWorld: World = world
    def openInventory(inventory: Inventory): Unit = { open = inventory; opened = inventory }
    def sendMessage(message: Text): Unit = output += message.toPlain
  }
  val console: CommandSource = new CommandSource {
    def sendMessage(message: Text): Unit = output += message.toPlain
  }

  Sponge.game = this
  SpeciesData.load()
  private val plugin = Class.forName(pluginClass).getConstructor().newInstance().asInstanceOf[AnyRef]
  private val pluginId = plugin.getClass.getAnnotation(classOf[Plugin]).id
  plugins += pluginId -> new PluginContainer { def getId: String = pluginId }
  private val started = new GameStartedServerEvent {}
  // Only the server-started event is fired. It fires once, during construction, by calling each
  // matching @Listener method of the plug-in instance directly, whereas a Sponge server passes
  // through several earlier lifecycle states first.
  plugin.getClass.getMethods.filter(m => m.isAnnotationPresent(classOf[Listener]) && m.getParameterTypes()(0).isInstance(started))
    .foreach(_.invoke(plugin, started))

  def getServer: Server = this
  def getCommandManager: CommandManager = this
  def getPluginManager: PluginManager = this
  def getScheduler: Scheduler = this
  def getRegistry: GameRegistry = this

  def getWorld(name: String): Optional[World] = if (name == getDefaultWorldName) Optional.of(world) else Optional.empty()
  def getDefaultWorldName: String = "world"

  def getType[T <: CatalogType](typeClass: Class[T], id: String): Optional[T] =
    catalog.find(t => typeClass.isInstance(t) && t.getId == (if (id.contains(":")) id else "minecraft:" + id)).map(t => Optional.of(typeClass.cast(t))).getOrElse(Optional.empty[T]())

  def register(plugin: Any, callable: CommandSpec, aliases: String*): Unit = aliases.foreach(alias => commands += alias -> callable)

  def getPlugin(id: String): Optional[PluginContainer] = plugins.get(id).map(Optional.of(_)).getOrElse(Optional.empty())

  def createTaskBuilder(): Task.Builder = new Task.Builder with Task {
    private var delay = 0L
    private var body: Consumer[Task] = _

    def delayTicks(ticks: Long): Task.Builder = { delay = ticks; this }
    def execute(body: Consumer[Task]): Task.Builder = { this.body = body; this }
    def submit(plugin: Any): Task = { tasks :+= ((delay, body)); this }
  }

  /** Takes one typed line, runs one tick, and gives back what the line showed. */
  def handle(line: String): String = {
    output.clear()
    opened = null
    line.split(" ", 2) match {
      case Array("console", command) => process(console, command)
      case Array("click", index) => click(index.toInt)
      case _ => process(player, line)
    }
    tick()
    (output ++ Option(opened).toSeq.flatMap(show)).map(_ + "\n").mkString
  }

  private def process(source: CommandSource, line: String): Unit = line.stripPrefix("/").split(" ", 2) match {
    case Array(alias, arguments @ _*) if commands.contains(alias) => commands(alias).process(source, arguments.mkString)
    case Array(alias, _*) => source.sendMessage(Text.of(TextColors.RED, "Unknown command: ", alias))
  }

  /** A click whose event no listener cancels takes the item out of the slot. */
  private def click(index: Int): Unit = {
    val slot = open.slots().asScala.toSeq(index)
    val event = new ClickInventoryEvent(new Cause(player), java.util.Arrays.asList(new SlotTransaction(slot)))
    open.listeners.foreach { case (eventClass, listener) =>
      if (eventClass.isInstance(event)) listener.asInstanceOf[Consumer[ClickInventoryEvent]].accept(event)
    }
    if (!event.isCancelled) slot.set(null)
  }

  private def tick(): Unit = {
    // Time passes only when handle calls tick, once per typed line, unlike a real server's twenty
    // ticks a second. A task submitted during a line with a delay of 0 or 1 therefore runs at the
    // end of that same line, and a delay of 2 runs on the next line.
    val (due, later) = tasks.map { case (delay, body) => (delay - 1, body) }.partition(_._1 <= 0)
    tasks = later
    due.foreach { case (_, body) => body.accept(new Task {}) }
  }

  private def show(inventory: Inventory): Seq[String] = inventory.title.toPlain.trim +:
    inventory.slots().asScala.toSeq.zipWithIndex.flatMap { case (slot, index) =>
      slot.peek().map[Seq[String]] { item =>
        val name = item.get(Keys.DISPLAY_NAME).map[String](_.toPlain).orElse(item.getType.getTranslation.get)
        val lore = item.get(Keys.ITEM_LORE).map[Seq[String]](_.asScala.map("    " + _.toPlain)).orElse(Nil)
        if (name.trim.isEmpty) Nil else s"$index: $name" +: lore
      }.orElse(Nil)
    }
}

object StandInServer {
  /** Loads the plug-in class given as the argument, then reads lines from standard input until it ends. */
  def main(args: Array[String]): Unit = {
    val server = new StandInServer(args(0))
    scala.io.Source.stdin.getLines().foreach { line =>
      println("> " + line)
      try print(server.handle(line)) catch { case e: Exception => println("Error: " + e) }
    }
  }
}
