/*
 * Fills the slots and actions this menu inherits, for one Pokedex entry. It creates an entity from
 * the entry's name only to read its base stats. It makes a named paper item for each type and for
 * each stat with its value, and a copy of each drop stack with a lore line giving its drop type
 * and range, then lays these out in that order. Slot 34 gets a book whose action hands
 * Util.after1Tick the creation of an EvolutionsMenu for the player who clicked.
 */
package com.prinorel.minecraft.pixelmonwikigui.menu

import com.prinorel.minecraft.pixelmonwikigui.Util
import com.pixelmongenerations.common.entity.pixelmon.EntityPixelmon
import com.pixelmongenerations.common.pokedex.PokedexEntry
import com.pixelmongenerations.core.config.PixelmonEntityList
import com.pixelmongenerations.core.enums.EnumSpecies
import net.minecraft.world.World
import org.spongepowered.api.data.key.Keys
import org.spongepowered.api.entity.living.player.Player
import org.spongepowered.api.item.ItemTypes
import org.spongepowered.api.item.inventory.ItemStack
import org.spongepowered.api.text.Text
import org.spongepowered.api.text.format.{TextColors, TextStyles}

import scala.collection.JavaConverters._

class WikiMenu(player: Player, pokedexEntry: PokedexEntry) extends Menu(player, pokedexEntry) {
  override def addContent(): Unit = {
    val pokemon = PixelmonEntityList.createEntityByName(pokedexEntry.name, player.getWorld.asInstanceOf[World]).asInstanceOf[EntityPixelmon]

    val types = pokemon.baseStats.types.asScala.map(t =>
      ItemStack.builder().itemType(ItemTypes.PAPER).add(Keys.DISPLAY_NAME, Text.of(Util.getTypeColor(t), t.getLocalizedName)).build()
    )
    val stats = pokemon.baseStats.stats.asScala.map { case (s, value) =>
      ItemStack.builder().itemType(ItemTypes.PAPER).add(Keys.DISPLAY_NAME, Text.of(Util.getStatColor(s), s.getLocalizedName, ": ", value.toString)).build()
    }

    // No drops at all gives null, and then the page shows none.
    val dropInfo = Util.getDropInfo(EnumSpecies.values.find(_.getNationalPokedexInteger == pokemon.baseStats.nationalPokedexNumber).get)
    val drops = if (dropInfo == null) Seq() else dropInfo.dropList.map(drop => {
      val (min, max) = dropInfo.quantity(drop)
      // The lore goes on a copy, so the registry's stack stays as it is.
      val icon = drop.copy()
      icon.offer(Keys.ITEM_LORE, Seq(Text.of(TextColors.GRAY, dropInfo.dropType(drop).toString, " drop: ", min.toString, "-", max.toString)).asJava)
      icon
    })

    // three rows of five slots; the last one holds the evolutions button
    val ids = Range(12, 17) ++ Range(21, 26) ++ Range(30, 34)
    (ids, types ++ stats ++ drops).zipped.foreach((id, item) => slots(id) set item)

    // Slot 34 comes after the last content slot, 33, so no content item overwrites this button.
    slots(34) set ItemStack.builder().itemType(ItemTypes.BOOK).add(Keys.DISPLAY_NAME, Text.of(TextStyles.BOLD, TextColors.GREEN, "Evolutions")).build()
    actions += (34 -> { p: Player => Util.after1Tick(() => new EvolutionsMenu(p, pokedexEntry)) })
  }
}
