/*
 * Builds and opens a 5-row, 9-column chest menu for one Pokédex entry, framed in red, black and
 * white glass panes around the Pokémon's sprite. The constructor runs showMenu, which lays out the
 * frame, stores the slots, registers the icon's action, calls the subclass's addContent and then
 * opens the inventory. Subclasses fill slots and register clicks in actions, both keyed by slot
 * index 0 to 44. One listener cancels every click and runs the clicked slot's action, if any.
 */
package com.prinorel.minecraft.pixelmonwikigui.menu

import com.pixelmongenerations.common.pokedex.PokedexEntry
import com.prinorel.minecraft.pixelmonwikigui.PixelmonWikiGui
import com.prinorel.minecraft.pixelmonwikigui.Util
import com.pixelmongenerations.common.entity.pixelmon.EntityPixelmon
import com.pixelmongenerations.common.item.ItemPixelmonSprite
import java.util.function.Consumer

import net.minecraft.world.World

import org.spongepowered.api.data.`type`.DyeColors
import org.spongepowered.api.data.key.Keys
import org.spongepowered.api.entity.living.player.Player
import org.spongepowered.api.event.item.inventory.ClickInventoryEvent
import org.spongepowered.api.item.ItemTypes
import org.spongepowered.api.item.inventory.ItemStack
import org.spongepowered.api.item.inventory.property.{InventoryDimension, InventoryTitle, SlotIndex}
import org.spongepowered.api.item.inventory.{Inventory, InventoryArchetypes, Slot}
import org.spongepowered.api.text.Text
import org.spongepowered.api.text.format.{TextColors, TextStyles}

import scala.collection.JavaConverters._

import com.pixelmongenerations.core.config.PixelmonEntityList

/**
 * Because showMenu runs from this constructor, addContent is called before any subclass field is
 * initialized.
 */
abstract class Menu(player: Player, pokedexEntry: PokedexEntry) {
  var slots: Seq[Slot] = Seq()
  /**
   * An index with no entry ignores clicks, and adding the same index again replaces its earlier
   * action.
   */
  var actions: Map[Int, Player => Any] = Map()

  showMenu()

  def addContent()

  private def showMenu(): Unit = {
    // The entity is created only so its sprite can serve as the icon.
    val pokemon = PixelmonEntityList.createEntityByName(pokedexEntry.name, player.getWorld.asInstanceOf[World]).asInstanceOf[EntityPixelmon]
    val pokemonIcon = ItemPixelmonSprite.getPhoto(pokemon).asInstanceOf[ItemStack]
    pokemonIcon.offer(Keys.DISPLAY_NAME, Text.of(TextStyles.NONE, TextStyles.BOLD, "[", pokedexEntry.getPokedexDisplayNumber, "] ", pokedexEntry.name))

    val redFrame = ItemStack.builder().itemType(ItemTypes.STAINED_GLASS_PANE).add(Keys.DYE_COLOR, DyeColors.RED).add(Keys.DISPLAY_NAME, Text.of(" ")).build()
    val blackFrame = ItemStack.builder().itemType(ItemTypes.STAINED_GLASS_PANE).add(Keys.DYE_COLOR, DyeColors.BLACK).add(Keys.DISPLAY_NAME, Text.of(" ")).build()
    val whiteFrame = ItemStack.builder().itemType(ItemTypes.STAINED_GLASS_PANE).add(Keys.DYE_COLOR, DyeColors.WHITE).add(Keys.DISPLAY_NAME, Text.of(" ")).build()

    val inv = Inventory.builder()
      .of(InventoryArchetypes.MENU_GRID)
      .property(new InventoryTitle(Text.of(TextStyles.BOLD, "         Pixelmon", TextColors.RED, " Wiki")))
      .property("inventorydimension", new InventoryDimension(5, 9))
      .listener(classOf[ClickInventoryEvent], new Consumer[ClickInventoryEvent]() {
        def accept(e: ClickInventoryEvent) = {
          // Menu items can't be taken; clicks only trigger the slot's action
          e.setCancelled(true)
          val player = e.getCause.first(classOf[Player]).orElse(null)
          val txs = e.getTransactions
          if (!txs.isEmpty) {
            // Only the first transaction's slot index picks the action, so clicking the sprite
            // gives 19.
            val index = txs.get(0).getSlot.getProperty(classOf[SlotIndex], "slotindex").get().getValue
            actions.get(index) match {
              case Some(f) => f(player)
              case _ =>
            }
          }
        }
      }).build(PixelmonWikiGui.plugin)

    slots = inv.slots().asScala.toSeq

    (Seq(9, 11, 17) ++ Range(0, 9)).foreach(i => slots(i).set(redFrame))
    Seq(18, 20, 26).foreach(i => slots(i).set(blackFrame))
    (Seq(27, 29, 35) ++ Range(36, 45)).foreach(i => slots(i).set(whiteFrame))

    slots(19).set(pokemonIcon)
    // Clicking the sprite builds a new WikiMenu for the clicking player through Util.after1Tick.
    actions += (19 -> { p: Player => Util.after1Tick(() => new WikiMenu(p, pokedexEntry)) })

    // This runs after the frame and icon are set, so a subclass can overwrite them.
    addContent()

    player.openInventory(inv)
  }
}
