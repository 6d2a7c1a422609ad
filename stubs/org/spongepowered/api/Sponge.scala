// Stand-in for SpongeAPI 7, with only the members the plug-in calls; the stand-in server implements its services.
package org.spongepowered.api {

  import java.util.Optional

  import org.spongepowered.api.command.CommandManager
  import org.spongepowered.api.item.ItemType
  import org.spongepowered.api.plugin.PluginManager
  import org.spongepowered.api.scheduler.Scheduler
  import org.spongepowered.api.world.World

  object Sponge {
    /** Set by the server that loads the plug-ins. */
    var game: Game = _

    def getGame: Game = game
    def getCommandManager: CommandManager = game.getCommandManager
    def getPluginManager: PluginManager = game.getPluginManager
    def getScheduler: Scheduler = game.getScheduler
    def getRegistry: GameRegistry = game.getRegistry
  }

  trait Game {
    def getServer: Server
    def getCommandManager: CommandManager
    def getPluginManager: PluginManager
    def getScheduler: Scheduler
    def getRegistry: GameRegistry
  }

  trait Server {
    def getWorld(name: String): Optional[World]
    def getDefaultWorldName: String
  }

  trait CatalogType {
    def getId: String
    def getName: String
  }

  object CatalogTypes {
    val ITEM_TYPE: Class[ItemType] = classOf[ItemType]
  }

  trait GameRegistry {
    /** An id without a colon is taken as minecraft:. */
    def getType[T <: CatalogType](typeClass: Class[T], id: String): Optional[T]
  }
}

package org.spongepowered.api.plugin {

  import java.util.Optional

  trait PluginContainer {
    def getId: String
  }

  trait PluginManager {
    def getPlugin(id: String): Optional[PluginContainer]
  }
}

package org.spongepowered.api.world {

  import org.spongepowered.api.CatalogType

  trait World

  package biome {
    trait BiomeType extends CatalogType
  }
}

package org.spongepowered.api.scheduler {

  import java.util.function.Consumer

  trait Scheduler {
    def createTaskBuilder(): Task.Builder
  }

  trait Task

  object Task {
    trait Builder {
      def delayTicks(ticks: Long): Builder
      def execute(body: Consumer[Task]): Builder
      def submit(plugin: Any): Task
    }
  }
}

package org.spongepowered.api.text {

  import org.spongepowered.api.text.format.{TextColor, TextStyle}

  case class Text(parts: Seq[Any]) {
    /** The text without its colours and styles. */
    def toPlain: String = parts.map {
      case t: Text => t.toPlain
      case _: TextColor | _: TextStyle => ""
      case x => String.valueOf(x)
    }.mkString
  }

  object Text {
    def of(parts: Any*): Text = Text(parts)
  }

  package format {
    class TextColor
    class TextStyle

    object TextColors {
      val WHITE, RED, BLUE, YELLOW, GREEN, AQUA, DARK_RED, DARK_PURPLE, GOLD, LIGHT_PURPLE, DARK_GRAY, GRAY, DARK_BLUE,
        BLACK, DARK_GREEN = new TextColor
    }

    object TextStyles {
      val NONE, BOLD = new TextStyle
    }
  }

  package translation {
    class Translation(text: String) {
      def get: String = text
    }
  }
}

package org.spongepowered.api.command {

  import org.spongepowered.api.command.spec.CommandSpec
  import org.spongepowered.api.text.Text

  trait CommandSource {
    def sendMessage(message: Text): Unit
  }

  class CommandResult

  object CommandResult {
    def empty(): CommandResult = new CommandResult
  }

  trait CommandManager {
    def register(plugin: Any, callable: CommandSpec, aliases: String*): Unit
  }

  package spec {

    import org.spongepowered.api.command.args.{CommandContext, CommandElement}
    import org.spongepowered.api.text.format.TextColors

    trait CommandExecutor {
      def execute(src: CommandSource, args: CommandContext): CommandResult
    }

    class CommandSpec(executor: CommandExecutor, element: CommandElement) {
      /** Parses the arguments with the element; where they don't parse, the source gets an error instead. */
      def process(source: CommandSource, arguments: String): CommandResult = {
        val context = new CommandContext
        // Tokens come from splitting on spaces with no quoting. A failed parse, or tokens left
        // over, is reported here as a red "Invalid arguments" line. Sponge's own
        // CommandSpec.process throws a CommandException instead and leaves the message to the
        // command manager.
        element.parse(arguments.split(" ").filter(_.nonEmpty).toList, context) match {
          case Some(Nil) => executor.execute(source, context)
          case _ =>
            source.sendMessage(Text.of(TextColors.RED, "Invalid arguments: ", arguments))
            CommandResult.empty()
        }
      }
    }

    object CommandSpec {
      def builder(): Builder = new Builder

      class Builder {
        private var executor: CommandExecutor = _
        private var element: CommandElement = _

        def executor(executor: CommandExecutor): Builder = { this.executor = executor; this }
        def arguments(element: CommandElement): Builder = { this.element = element; this }
        def build(): CommandSpec = new CommandSpec(executor, element)
      }
    }
  }

  package args {

    import java.util.Optional

    import org.spongepowered.api.{CatalogType, Sponge}

    import scala.collection.JavaConverters._
    import scala.util.Try

    class CommandContext {
      private var values = Map[String, Any]()

      /**
       * putArg replaces any earlier value under the same key, whereas Sponge's CommandContext
       * keeps every value given for a key.
       */
      def putArg(key: String, value: Any): Unit = values += key -> value
      def getOne[T](key: String): Optional[T] = Optional.ofNullable(values.getOrElse(key, null).asInstanceOf[T])
    }

    trait CommandElement {
      /** Takes its tokens from the front into the context and gives back the rest; None where they don't parse. */
      def parse(tokens: List[String], context: CommandContext): Option[List[String]]
    }

    object GenericArguments {
      private def single(key: Text)(read: String => Option[Any]): CommandElement = new CommandElement {
        def parse(tokens: List[String], context: CommandContext): Option[List[String]] = tokens match {
          case token :: rest => read(token).map { value => context.putArg(key.toPlain, value); rest }
          case Nil => None
        }
      }

      def integer(key: Text): CommandElement = single(key)(token => Try(Integer.valueOf(token)).toOption)

      def choicesInsensitive(key: Text, choices: java.util.Map[String, _]): CommandElement =
        single(key)(token => choices.asScala.collectFirst { case (name, value) if name.equalsIgnoreCase(token) => value })

      def catalogedElement(key: Text, typeClass: Class[_ <: CatalogType]): CommandElement = single(key) { token =>
        val found: Optional[_ <: CatalogType] = Sponge.getRegistry.getType(typeClass, token)
        if (found.isPresent) Some(found.get) else None
      }

      def firstParsing(elements: CommandElement*): CommandElement = new CommandElement {
        def parse(tokens: List[String], context: CommandContext): Option[List[String]] =
          elements.iterator.map(_.parse(tokens, context)).collectFirst { case Some(rest) => rest }
      }

      /** Each element here gives one value at most, so it stays as it is. */
      def onlyOne(element: CommandElement): CommandElement = element
    }
  }
}

package org.spongepowered.api.entity.living.player {

  import org.spongepowered.api.command.CommandSource
  import org.spongepowered.api.item.inventory.Inventory
  import org.spongepowered.api.world.World

  trait Player extends CommandSource {
    def getWorld: World
    def openInventory(inventory: Inventory): Unit
  }
}

package org.spongepowered.api.data {

  package key {
    import org.spongepowered.api.data.`type`.DyeColor
    import org.spongepowered.api.text.Text

    class Key[E]

    object Keys {
      val DISPLAY_NAME = new Key[Text]
      val DYE_COLOR = new Key[DyeColor]
      val ITEM_LORE = new Key[java.util.List[Text]]
    }
  }

  package `type` {
    class DyeColor

    object DyeColors {
      val RED, BLACK, WHITE = new DyeColor
    }
  }
}

package org.spongepowered.api.item {

  import net.minecraft.init.Items
  import org.spongepowered.api.CatalogType
  import org.spongepowered.api.text.translation.Translation

  trait ItemType extends CatalogType {
    def getTranslation: Translation
  }

  object ItemTypes {
    val AIR: ItemType = Items.AIR
    val STONE: ItemType = Items.STONE
    val STAINED_GLASS_PANE: ItemType = Items.STAINED_GLASS_PANE
    val PAPER: ItemType = Items.PAPER
    val BOOK: ItemType = Items.BOOK
  }

  package inventory {

    import java.util.Optional
    import java.util.function.Consumer

    import org.spongepowered.api.data.key.Key
    import org.spongepowered.api.item.inventory.property.{InventoryDimension, InventoryTitle}
    import org.spongepowered.api.text.Text

    import scala.collection.JavaConverters._
    import scala.collection.mutable

    /**
     * Stacks here carry no quantity, so equalTo compares only the type and the data map, while
     * Sponge's ItemStack.equalTo also compares quantities.
     */
    class ItemStack private (itemType: ItemType, private val data: mutable.Map[Key[_], Any]) {
      def getType: ItemType = itemType
      def offer[E](key: Key[E], value: E): Unit = data(key) = value
      def get[E](key: Key[E]): Optional[E] = Optional.ofNullable(data.getOrElse(key, null).asInstanceOf[E])
      def copy(): ItemStack = new ItemStack(itemType, data.clone())
      /** The same type with the same data. */
      def equalTo(that: ItemStack): Boolean = itemType == that.getType && data == that.data
    }

    object ItemStack {
      def builder(): Builder = new Builder

      class Builder {
        private var itemType: ItemType = _
        private val data = mutable.Map[Key[_], Any]()

        def itemType(itemType: ItemType): Builder = { this.itemType = itemType; this }
        def add[E](key: Key[E], value: E): Builder = { data(key) = value; this }
        def build(): ItemStack = new ItemStack(itemType, data.clone())
      }
    }

    class Slot(index: Int) {
      private var item: ItemStack = _

      def set(stack: ItemStack): Unit = item = stack
      def peek(): Optional[ItemStack] = Optional.ofNullable(item)
      def getProperty[T](propertyClass: Class[T], key: String): Optional[T] =
        // Only SlotIndex is answered here, and every other property class gives an empty Optional,
        // while Sponge slots can also report others such as SlotPos.
        if (propertyClass == classOf[property.SlotIndex]) Optional.of(propertyClass.cast(new property.SlotIndex(index)))
        else Optional.empty()
    }

    class InventoryArchetype

    object InventoryArchetypes {
      val MENU_GRID = new InventoryArchetype
    }

    class Inventory(val title: Text, size: Int, val listeners: Seq[(Class[_], Consumer[_])]) {
      private val slotList = Seq.tabulate(size)(new Slot(_))

      def slots(): java.lang.Iterable[Slot] = slotList.asJava
    }

    object Inventory {
      def builder(): Builder = new Builder

      class Builder {
        private var title = Text.of()
        private var dimension = new InventoryDimension(3, 9)
        private var listeners = Seq[(Class[_], Consumer[_])]()

        /**
         * The archetype is ignored in this stub, so every inventory is a plain grid of the given
         * dimension (three rows of nine unless set). In Sponge the archetype shapes the inventory
         * that is built.
         */
        def of(archetype: InventoryArchetype): Builder = this
        def property(title: InventoryTitle): Builder = { this.title = title.text; this }
        def property(name: String, dimension: InventoryDimension): Builder = { this.dimension = dimension; this }
        def listener[E](eventClass: Class[E], listener: Consumer[E]): Builder = { listeners :+= ((eventClass, listener)); this }
        def build(plugin: Any): Inventory = new Inventory(title, dimension.rows * dimension.columns, listeners)
      }
    }

    package property {
      class InventoryTitle(val text: Text)
      class InventoryDimension(val rows: Int, val columns: Int)

      class SlotIndex(value: Int) {
        def getValue: Int = value
      }
    }

    package transaction {
      class SlotTransaction(slot: Slot) {
        def getSlot: Slot = slot
      }
    }
  }
}

package org.spongepowered.api.event {

  package cause {
    import java.util.Optional

    class Cause(objects: Any*) {
      def first[T](objectClass: Class[T]): Optional[T] =
        Optional.ofNullable(objects.find(objectClass.isInstance).map(objectClass.cast).getOrElse(null.asInstanceOf[T]))
    }
  }

  package game.state {
    trait GameStartedServerEvent
  }

  package item.inventory {

    import org.spongepowered.api.event.cause.Cause
    import org.spongepowered.api.item.inventory.transaction.SlotTransaction

    class ClickInventoryEvent(cause: Cause, transactions: java.util.List[SlotTransaction]) {
      private var cancelled = false

      def isCancelled: Boolean = cancelled
      def setCancelled(cancelled: Boolean): Unit = this.cancelled = cancelled
      def getCause: Cause = cause
      def getTransactions: java.util.List[SlotTransaction] = transactions
    }
  }
}
