/*
 * Runs /pwiki: a player gets a WikiMenu for the resolved Pokedex entry, and any other source gets
 * a red error message.
 */
package com.prinorel.minecraft.pixelmonwikigui

import com.prinorel.minecraft.pixelmonwikigui.menu.WikiMenu
import com.pixelmongenerations.common.pokedex.{Pokedex, PokedexEntry}
import org.spongepowered.api.command.{CommandResult, CommandSource}
import org.spongepowered.api.command.args.CommandContext
import org.spongepowered.api.command.spec.CommandExecutor
import org.spongepowered.api.entity.living.player.Player
import org.spongepowered.api.text.Text
import org.spongepowered.api.text.format.TextColors._

class WikiCmd extends CommandExecutor {

  override def execute(src: CommandSource, args: CommandContext): CommandResult = {
    src match {
      case player: Player =>
        // The name is checked first. When it is absent, the argument was parsed as a number, so
        // pokemonId's get() finds a value.
        var pokedexEntry = args.getOne[PokedexEntry]("pokemonName").orElse(null)
        if (pokedexEntry == null) {
          // An id with no Pokedex entry gives null here, which leads to the error branch below.
          pokedexEntry = Pokedex.fullPokedex.getOrDefault(args.getOne[Integer]("pokemonId").get(), null)
        }
        if (pokedexEntry != null) {
          // Building the WikiMenu is the whole action, and the instance is not kept. The result is
          // empty in every branch.
          new WikiMenu(player, pokedexEntry)
          CommandResult.empty()
        } else {
          player.sendMessage(Text.of(RED, "There is no pokemon with such id"))
          CommandResult.empty()
        }
      case _ =>
        src.sendMessage(Text.of(RED, "This command needs player context to execute"))
        CommandResult.empty()
    }
  }

}
