/*
 * Answers a command that names an item. It reads the item type stored under "item" in the context
 * and asks Util.getDropInfo for each species' drop information. It then sends the source one gold
 * line per species that can drop the item, giving its drop type and quantity range, or a single
 * red line when no species can.
 */
package com.prinorel.minecraft.pixelmonwikigui

import com.pixelmongenerations.core.enums.EnumSpecies
import org.spongepowered.api.command.{CommandResult, CommandSource}
import org.spongepowered.api.command.args.CommandContext
import org.spongepowered.api.command.spec.CommandExecutor
import org.spongepowered.api.item.ItemType
import org.spongepowered.api.text.Text
import org.spongepowered.api.text.format.TextColors._

class DropInfoCmd extends CommandExecutor {

  override def execute(src: CommandSource, args: CommandContext): CommandResult = {
    val item = args.getOne[ItemType]("item").get()
    // getDropInfo gives null for a species without drops, so those are left out first.
    val droppers = EnumSpecies.values.toSeq
      .map(species => (species, Util.getDropInfo(species)))
      .filter(entry => entry._2 != null && entry._2.dropType(item) != null)
    if (droppers.isEmpty) {
      src.sendMessage(Text.of(RED, "No pokemon drops ", item.getTranslation.get))
    }
    droppers.foreach(entry => {
      val (min, max) = entry._2.quantity(item)
      // For Raichu and redstone this line reads "Raichu: Opt drop, 1-3".
      src.sendMessage(Text.of(GOLD, entry._1.name, GRAY, ": ", entry._2.dropType(item).toString, " drop, ", min.toString, "-", max.toString))
    })
    CommandResult.empty()
  }

}
