/*
 * Builds the evolutions page of the wiki menu for one Pokedex entry. It creates a temporary entity
 * for the entry to read its evolutions, and turns each non-null evolution into an item icon. Each
 * icon is named with the target's dex number and name. Its lore holds one line for the evolution
 * method, then one line per condition. Icons fill fixed grid slots in evolution order, and each
 * filled slot gets a click action that opens a WikiMenu for the evolved species one tick later.
 */
package com.prinorel.minecraft.pixelmonwikigui.menu

import com.prinorel.minecraft.pixelmonwikigui.Util
import com.pixelmongenerations.common.entity.pixelmon.EntityPixelmon
import com.pixelmongenerations.common.entity.pixelmon.stats.Gender
import com.pixelmongenerations.common.entity.pixelmon.stats.evolution.conditions._
import com.pixelmongenerations.common.entity.pixelmon.stats.evolution.types.{InteractEvolution, LevelingEvolution, TradeEvolution}
import com.pixelmongenerations.common.pokedex.Pokedex
import com.pixelmongenerations.common.pokedex.PokedexEntry
import com.pixelmongenerations.api.world.WeatherType
import com.pixelmongenerations.core.config.PixelmonEntityList
import com.pixelmongenerations.core.database.DatabaseMoves
import com.pixelmongenerations.core.enums.{EnumEvolutionRock, EnumType}
import net.minecraft.world.World
import org.spongepowered.api.Sponge
import org.spongepowered.api.data.key.Keys
import org.spongepowered.api.entity.living.player.Player
import org.spongepowered.api.item.{ItemType, ItemTypes}
import org.spongepowered.api.text.Text
import org.spongepowered.api.text.format.{TextColors, TextStyles}
import org.spongepowered.api.world.biome.BiomeType

import scala.collection.JavaConverters._

class EvolutionsMenu(player: Player, pokedexEntry: PokedexEntry) extends Menu(player, pokedexEntry) {
  override def addContent(): Unit = {
    // The entity is created only to reach its baseStats, which hold the evolution list for this
    // species.
    val pokemon = PixelmonEntityList.createEntityByName(pokedexEntry.name, player.getWorld.asInstanceOf[World]).asInstanceOf[EntityPixelmon]
    val evs = pokemon.baseStats.evolutions
    // Null evolutions are dropped before mapping, so icons keep the remaining evolutions in their
    // original order, each paired with its target entity.
    val icons = evs.filter(_ != null).map(ev => {
      // The target entity is kept in the pair so the click action can later read its national
      // Pokedex number.
      val pixelmon = ev.to.create(player.getWorld.asInstanceOf[World])
      val icon = Util.createPokemonIcon(pixelmon)
      icon.offer(Keys.DISPLAY_NAME, Text.of(TextStyles.NONE, TextStyles.BOLD, "[", Pokedex.nameToID(ev.to.name).toString, "] ", ev.to.name))
      var lore = Seq[Text]()

      lore :+= (ev match {
        case x: LevelingEvolution =>
          // A level of 0 is shown as 1; for example, 0 gives "Evolves at level 1" and 16 gives
          // "Evolves at level 16".
          Text.of(TextColors.GRAY, "Evolves at level ", (if (x.level == 0) 1 else x.level).toString)
        case x: InteractEvolution =>
          // The held item is looked up in the Sponge registry by its registry name, and an unknown
          // name falls back to the translation of AIR.
          Text.of(TextColors.GRAY, "Evolves when holds ", TextColors.GOLD,
            Sponge.getRegistry.getType(classOf[ItemType], x.item.getRegistryName.toString).orElse(ItemTypes.AIR).getTranslation.get
          )
        case x: TradeEvolution =>
          // A null partner means any trade triggers the evolution, so no species is named.
          if (x.`with` == null)
            Text.of(TextColors.GRAY, "Evolves when traded")
          else
            Text.of(TextColors.GRAY, "Evolves when traded with ", TextColors.BLUE, x.`with`.name)
      })

      // Each condition adds exactly one lore line, after the method line.
      lore ++= ev.conditions.asScala.map {
        case x: BiomeCondition =>
          Text.of(TextColors.GRAY, "Biomes: ", x.biomes.asScala.map {
            // The namespace before the first colon is cut off, so "minecraft:plains" becomes
            // "plains"; with no colon, indexOf gives -1 and the whole name is kept.
            b => Sponge.getRegistry.getType(classOf[BiomeType], b.getRegistryName.toString.substring(b.getRegistryName.toString.indexOf(":") + 1)).get().getName
          }.mkString(", "))
        // The chance is a fraction scaled to a percentage, so 0.25 is shown as "25.0%".
        case x: ChanceCondition => Text.of(TextColors.GOLD, "Chance: ", (x.chance*100).toString, "%")
        case x: EvoRockCondition => x.evoRock match {
          case EnumEvolutionRock.IcyRock => Text.of(TextColors.AQUA, "Evolves near Icy Rock")
          case EnumEvolutionRock.MossyRock => Text.of(TextColors.DARK_GREEN, "Evolves near Mossy Rock")
        }
        case _: FriendshipCondition => Text.of(TextColors.LIGHT_PURPLE, "High happiness needed")
        // Only the first gender in the condition's list is shown.
        case x: GenderCondition => x.genders.get(0) match {
          case Gender.Male => Text.of(TextColors.BLUE, "Evolves if male")
          case Gender.Female => Text.of(TextColors.RED, "Evolves if female")
          case Gender.None => Text.of(TextColors.GRAY, "Evolves if genderless(???)")
        }
        case x: HeldItemCondition =>
          Text.of(TextColors.GRAY, "Item must be held: ", TextColors.GOLD, Sponge.getRegistry.getType(classOf[ItemType], x.item.getRegistryName.toString).orElse(ItemTypes.AIR).getTranslation.get)
        case x: HighAltitudeCondition => Text.of(TextColors.GRAY, "Minimum altitude: ", TextColors.GOLD, x.minAltitude.toString)
        case x: MoveCondition =>
          Text.of(TextColors.GRAY, "Must know move: ",
            TextColors.BLUE, DatabaseMoves.getAttack(x.attackIndex).baseAttack.getLocalizedName)
        // The line reads as the first stat being greater than the second, using the two stats'
        // localized names.
        case x: StatRatioCondition => Text.of(TextColors.YELLOW, x.stat1.getLocalizedName, " > ", x.stat2.getLocalizedName)
        case x: PartyCondition =>
          Text.of(TextColors.GRAY, "Party must contain: ", TextColors.GOLD, x.withPokemon.asScala.map(_.name).mkString(", "))
        case x: TimeCondition => x.time match {
          case TimeCondition.EnumTime.Dawn => Text.of("Only evolves during ", Util.getTimeColor(x.time), "Dawn")
          case TimeCondition.EnumTime.Day => Text.of("Only evolves during ", Util.getTimeColor(x.time), "Day")
          case TimeCondition.EnumTime.Dusk => Text.of("Only evolves during ", Util.getTimeColor(x.time), "Dusk")
          case TimeCondition.EnumTime.Night => Text.of("Only evolves during ", Util.getTimeColor(x.time), "Night")
        }
        case x: WeatherCondition =>
          // the weather field is read reflectively
          val weatherField = classOf[WeatherCondition].getDeclaredField("weather")
          // setAccessible lets the following get call read the field even when it is not public.
          weatherField.setAccessible(true)
          weatherField.get(x) match {
            case WeatherType.CLEAR => Text.of(TextColors.YELLOW, "Evolves during clean weather")
            case WeatherType.RAIN => Text.of(TextColors.BLUE, "Evolves during rainy weather")
            case WeatherType.STORM => Text.of(TextColors.DARK_GRAY, "Evolves during storm")
          }
        case x: MoveTypeCondition =>
          // the type field is read reflectively
          val typeField = classOf[MoveTypeCondition].getDeclaredField("type")
          typeField.setAccessible(true)
          val t = typeField.get(x).asInstanceOf[EnumType]
          Text.of(TextColors.GRAY, "Needs to know moves of ", Util.getTypeColor(t), t.getLocalizedName, TextColors.GRAY, " type")
        // A null entry in the condition list gets a placeholder line instead of matching a type.
        case null => Text.of("Unknown condition :(")
        // Any condition type not handled above is shown by its class name.
        case x => Text.of(x.getClass.toString)
      }
      // The Scala Seq is converted to a Java list for the ITEM_LORE key.
      icon.offer(Keys.ITEM_LORE, lore.asJava)
      (icon, pixelmon)
    })

    // three rows of five slots
    val ids = Range(12, 17) ++ Range(21, 26) ++ Range(30, 35)
    (ids, icons).zipped.foreach((id, entry) => {
      // zipped pairs slots 12–16, 21–25 and 30–34 with icons in order and stops at the shorter
      // side, so at most fifteen evolutions get a slot.
      if (entry._1 != null) {
        slots(id) set entry._1
        // The click action is keyed by the same slot id and looks up the full Pokedex entry by the
        // target entity's national number.
        actions += ((id, (p: Player) => Util.after1Tick(() =>
          new WikiMenu(p, Pokedex.fullPokedex.get(entry._2.baseStats.nationalPokedexNumber))
        )))
      }
    })
  }
}
