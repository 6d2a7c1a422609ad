/*
 * Reads a species' drop table out of private fields in Pixelmon's drop registry by reflection and
 * copies it into a PWDropInfo. The other helpers pick text colours and labels for types, stats and
 * times of day, schedule work one tick later, resolve item IDs with a fallback, and build sprite
 * icons. PWDropInfo holds four drop slots, each a stack that may be null plus a min/max pair. It
 * answers which slot an item matches and that slot's quantity range, always testing main, rare,
 * opt1, then opt2. JavaOptionals adds implicit conversions between Scala Option and Java Optional.
 */
package com.prinorel.minecraft.pixelmonwikigui

import java.util.function.Consumer

import com.google.common.collect.TreeBasedTable
import com.pixelmongenerations.api.spawning.conditions.WorldTime
import com.pixelmongenerations.common.entity.npcs.registry.{DropItemRegistry, PokemonDropInformation}
import com.pixelmongenerations.common.entity.pixelmon.EntityPixelmon
import com.pixelmongenerations.common.entity.pixelmon.stats.StatsType
import com.pixelmongenerations.common.entity.pixelmon.stats.evolution.conditions.TimeCondition.EnumTime
import com.pixelmongenerations.common.item.ItemPixelmonSprite
import com.pixelmongenerations.core.config.PixelmonEntityList
import com.pixelmongenerations.core.enums.{EnumSpecies, EnumType}
import org.spongepowered.api.item.inventory.ItemStack
import org.spongepowered.api.scheduler.Task
import org.spongepowered.api.text.format.{TextColor, TextColors}
import org.spongepowered.api.item.{ItemType, ItemTypes}

import scala.language.implicitConversions

object Util {
  /**
   * True only when the absolute difference is strictly below precision: 1.0 and 1.05 with
   * precision 0.1 gives 0.05 < 0.1, so true; a precision of 0 or less is never met.
   */
  def ~=(x: Float, y: Float, precision: Float): Boolean = {
    (x - y).abs < precision
  }

  def after1Tick(f : () => Unit): Unit = {
    // The task is owned by PixelmonWikiGui.plugin and runs f one server tick after submission, so
    // this returns before f runs and f's exceptions surface in the scheduler, not here.
    org.spongepowered.api.Sponge.getScheduler.createTaskBuilder().delayTicks(1L).execute(new Consumer[Task] {
      override def accept(t: Task): Unit = f()
    }).submit(PixelmonWikiGui.plugin)
  }

  def getDropInfo(pokemon: EnumSpecies): PWDropInfo = {
    val diClass = classOf[PokemonDropInformation]

    // drop data is kept in private fields, so it is read through reflection
    val diField = classOf[DropItemRegistry].getDeclaredField("pokemonDrops")
    // Reading the field with get(null) means it is static.
    diField.setAccessible(true)

    // The table is keyed by species and an Integer column, and only the -1 column is read; a
    // species without that cell yields null.
    val dropInfo = diField.get(null).asInstanceOf[TreeBasedTable[EnumSpecies, Integer, PokemonDropInformation]].get(pokemon, -1)
    // Callers get null rather than an empty PWDropInfo and must check for it.
    if (dropInfo == null) return null

    val mdField = diClass.getDeclaredField("mainDrop")
    mdField.setAccessible(true)
    val mdMinField = diClass.getDeclaredField("mainDropMin")
    mdMinField.setAccessible(true)
    val mdMaxField = diClass.getDeclaredField("mainDropMax")
    mdMaxField.setAccessible(true)

    val mainDrop = mdField.get(dropInfo).asInstanceOf[ItemStack]
    // asInstanceOf[Int] unboxes the stored Integer; a null Integer would become 0 here.
    val mainDropMin = mdMinField.get(dropInfo).asInstanceOf[Int]
    val mainDropMax = mdMaxField.get(dropInfo).asInstanceOf[Int]

    val rdField = diClass.getDeclaredField("rareDrop")
    rdField.setAccessible(true)
    val rdMinField = diClass.getDeclaredField("rareDropMin")
    rdMinField.setAccessible(true)
    val rdMaxField = diClass.getDeclaredField("rareDropMax")
    rdMaxField.setAccessible(true)

    // Any of the four stacks can be null; PWDropInfo treats null as an empty slot.
    val rareDrop = rdField.get(dropInfo).asInstanceOf[ItemStack]
    val rareDropMin = rdMinField.get(dropInfo).asInstanceOf[Int]
    val rareDropMax = rdMaxField.get(dropInfo).asInstanceOf[Int]

    val opt1Field = diClass.getDeclaredField("optDrop1")
    opt1Field.setAccessible(true)
    val opt1MinField = diClass.getDeclaredField("optDrop1Min")
    opt1MinField.setAccessible(true)
    val opt1MaxField = diClass.getDeclaredField("optDrop1Max")
    opt1MaxField.setAccessible(true)

    val opt1Drop = opt1Field.get(dropInfo).asInstanceOf[ItemStack]
    val opt1DropMin = opt1MinField.get(dropInfo).asInstanceOf[Int]
    val opt1DropMax = opt1MaxField.get(dropInfo).asInstanceOf[Int]

    val opt2Field = diClass.getDeclaredField("optDrop2")
    opt2Field.setAccessible(true)
    val opt2MinField = diClass.getDeclaredField("optDrop2Min")
    opt2MinField.setAccessible(true)
    val opt2MaxField = diClass.getDeclaredField("optDrop2Max")
    opt2MaxField.setAccessible(true)

    val opt2Drop = opt2Field.get(dropInfo).asInstanceOf[ItemStack]
    val opt2DropMin = opt2MinField.get(dropInfo).asInstanceOf[Int]
    val opt2DropMax = opt2MaxField.get(dropInfo).asInstanceOf[Int]

    // Argument order must match the PWDropInfo constructor: stack, min, max for main, rare, opt1,
    // opt2.
    new PWDropInfo(mainDrop, mainDropMin, mainDropMax, rareDrop, rareDropMin, rareDropMax, opt1Drop, opt1DropMin, opt1DropMax, opt2Drop, opt2DropMin, opt2DropMax)
  }

  /**
   * Several types share a colour, for example Water and Flying are both blue; a value with no case
   * raises a MatchError.
   */
  def getTypeColor(t: EnumType): TextColor = t match {
    case EnumType.Normal => TextColors.WHITE
    case EnumType.Fire => TextColors.RED
    case EnumType.Water => TextColors.BLUE
    case EnumType.Electric => TextColors.YELLOW
    case EnumType.Grass => TextColors.GREEN
    case EnumType.Ice => TextColors.AQUA
    case EnumType.Fighting => TextColors.DARK_RED
    case EnumType.Poison => TextColors.DARK_PURPLE
    case EnumType.Ground => TextColors.GOLD
    case EnumType.Flying => TextColors.BLUE
    case EnumType.Psychic => TextColors.LIGHT_PURPLE
    case EnumType.Bug => TextColors.GREEN
    case EnumType.Rock => TextColors.DARK_GRAY
    case EnumType.Ghost => TextColors.GRAY
    case EnumType.Dragon => TextColors.DARK_BLUE
    case EnumType.Dark => TextColors.BLACK
    case EnumType.Steel => TextColors.GRAY
    case EnumType.Mystery => TextColors.AQUA
    case EnumType.Fairy => TextColors.LIGHT_PURPLE
  }

  /**
   * Every stat without its own case, including any non-battle stat, falls to white.
   */
  def getStatColor(s: StatsType): TextColor = s match {
    case StatsType.HP => TextColors.DARK_RED
    case StatsType.Attack => TextColors.GOLD
    case StatsType.Defence => TextColors.YELLOW
    case StatsType.SpecialAttack => TextColors.BLUE
    case StatsType.SpecialDefence => TextColors.GREEN
    case StatsType.Speed => TextColors.RED
    case _ => TextColors.WHITE
  }

  def getTimeColor(t: EnumTime): TextColor = t match {
    case EnumTime.Dawn => TextColors.DARK_RED
    case EnumTime.Day => TextColors.YELLOW
    case EnumTime.Dusk => TextColors.DARK_PURPLE
    case EnumTime.Night => TextColors.DARK_BLUE
  }

  def getTimeString(t: EnumTime): String = t match {
    case EnumTime.Dawn => "Dawn"
    case EnumTime.Day => "Day"
    case EnumTime.Dusk => "Dusk"
    case EnumTime.Night => "Night"
  }

  /**
   * Eight WorldTime values, with the same colours as getTimeColor for dawn, day, dusk and night;
   * there is no null case here.
   */
  def getTimeColorW(t: WorldTime): TextColor = t match {
    case WorldTime.AFTERNOON => TextColors.GOLD
    case WorldTime.DAWN =>  TextColors.DARK_RED
    case WorldTime.DAY =>  TextColors.YELLOW
    case WorldTime.DUSK =>  TextColors.DARK_PURPLE
    case WorldTime.MIDDAY =>  TextColors.WHITE
    case WorldTime.MIDNIGHT =>  TextColors.BLACK
    case WorldTime.MORNING =>  TextColors.RED
    case WorldTime.NIGHT =>  TextColors.DARK_BLUE
  }

  def getTimeStringW(t: WorldTime): String = t match {
    case WorldTime.AFTERNOON => "Afternoon"
    case WorldTime.DAWN => "Dawn"
    case WorldTime.DAY => "Day"
    case WorldTime.DUSK => "Dusk"
    case WorldTime.MIDDAY => "Midday"
    case WorldTime.MIDNIGHT => "Midnight"
    case WorldTime.MORNING => "Morning"
    case WorldTime.NIGHT => "Night"
    // null stands for no time restriction and is shown as "Any Time".
    case null => "Any Time"
  }

  def getItemType(id: String): ItemType = {
    // An unknown or misspelled ID yields stone instead of failing, so a bad ID shows up as a stone
    // icon.
    org.spongepowered.api.Sponge.getRegistry.getType(classOf[ItemType], id).orElse(ItemTypes.STONE)
  }

  /**
   * Spawns an entity by name in the server's default world; Optional.get throws
   * NoSuchElementException if that world is not loaded, and the result is cast to EntityPixelmon.
   */
  def createPokemonIcon(name: String): ItemStack = createPokemonIcon(PixelmonEntityList.createEntityByName(
    name, org.spongepowered.api.Sponge.getGame.getServer.getWorld(org.spongepowered.api.Sponge.getGame.getServer.getDefaultWorldName).get().asInstanceOf[net.minecraft.world.World]).asInstanceOf[EntityPixelmon])

  def createPokemonIcon(pixelmon: EntityPixelmon): ItemStack = {
    // The photo is cast to a Sponge ItemStack for use in the GUI.
    ItemPixelmonSprite.getPhoto(pixelmon).asInstanceOf[ItemStack]
  }
}

object JavaOptionals {
  /**
   * Importing JavaOptionals._ adds toOptional to Option and toOption to Optional.
   */
  implicit def toRichOption[T](opt : scala.Option[T]): RichOption[T] = new RichOption[T](opt )
  implicit def toRichOptional[T](optional : java.util.Optional[T]): RichOptional[T] = new RichOptional[T](optional)
}

class RichOption[T](opt: scala.Option[T]) {
  /**
   * Both None and Some(null) become Optional.empty, because ofNullable is given null in each case.
   */
  def toOptional: java.util.Optional[T] = java.util.Optional.ofNullable(opt.getOrElse(null.asInstanceOf[T]))
}

class RichOptional[T](opt: java.util.Optional[T]) {
  def toOption: scala.Option[T] = if (opt.isPresent) Some(opt.get) else None
}

object DropType extends Enumeration {
  /**
   * Opt covers both optional slots, so dropType cannot tell opt1 from opt2.
   */
  val Main, Rare, Opt = Value
}

class PWDropInfo(
          val mainDrop: ItemStack,
          val mainDropMin: Int,
          val mainDropMax: Int,
          val rareDrop: ItemStack,
          val rareDropMin: Int,
          val rareDropMax: Int,
          val opt1Drop: ItemStack,
          val opt1DropMin: Int,
          val opt1DropMax: Int,
          val opt2Drop: ItemStack,
          val opt2DropMin: Int,
          val opt2DropMax: Int
                ) {
  /**
   * Keeps slot order (main, rare, opt1, opt2) and drops null slots; the same item in two slots
   * appears twice.
   */
  def dropList: Seq[ItemStack] = Seq(mainDrop, rareDrop, opt1Drop, opt2Drop).filter(is => is != null)
  def quantity(itemStack: ItemStack): (Int, Int) = {
    // The first slot whose stack equalTo the argument wins; an item in no slot gives (0, 0).
    if (mainDrop != null && itemStack.equalTo(mainDrop)) (mainDropMin, mainDropMax)
    else if (rareDrop != null && itemStack.equalTo(rareDrop)) (rareDropMin, rareDropMax)
    else if (opt1Drop != null && itemStack.equalTo(opt1Drop)) (opt1DropMin, opt1DropMax)
    else if (opt2Drop != null && itemStack.equalTo(opt2Drop)) (opt2DropMin, opt2DropMax)
    else (0, 0)
  }
  def quantity(itemStack: ItemType): (Int, Int) = {
    // Matches on item type only, so if main and opt1 hold the same type, opt1's range is never
    // returned.
    if (mainDrop != null && itemStack == mainDrop.getType) (mainDropMin, mainDropMax)
    else if (rareDrop != null && itemStack == rareDrop.getType) (rareDropMin, rareDropMax)
    else if (opt1Drop != null && itemStack == opt1Drop.getType) (opt1DropMin, opt1DropMax)
    else if (opt2Drop != null && itemStack == opt2Drop.getType) (opt2DropMin, opt2DropMax)
    else (0, 0)
  }
  def dropType(itemStack: ItemStack): DropType.Value = {
    // Returns null, not a DropType, when no slot matches.
    if (mainDrop != null && itemStack.equalTo(mainDrop)) DropType.Main
    else if (rareDrop != null && itemStack.equalTo(rareDrop)) DropType.Rare
    else if (opt1Drop != null && itemStack.equalTo(opt1Drop)) DropType.Opt
    else if (opt2Drop != null && itemStack.equalTo(opt2Drop)) DropType.Opt
    else null
  }
  def dropType(itemType: ItemType): DropType.Value = {
    // Matches by item type with the same slot order as dropType(ItemStack); null when nothing
    // matches.
    if (mainDrop != null && itemType == mainDrop.getType) DropType.Main
    else if (rareDrop != null && itemType == rareDrop.getType) DropType.Rare
    else if (opt1Drop != null && itemType == opt1Drop.getType) DropType.Opt
    else if (opt2Drop != null && itemType == opt2Drop.getType) DropType.Opt
    else null
  }
}
