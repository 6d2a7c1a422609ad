/*
 * Registers two commands once the server has started. "pwiki" accepts either a number or a
 * case-insensitive Pokémon name drawn from the full Pokedex. "dropinfo" takes exactly one item
 * type. Each command gets its own executor. The companion object supplies the plugin id used by
 * the annotation and finds the plugin container needed for registration.
 */
package com.prinorel.minecraft.pixelmonwikigui

import com.pixelmongenerations.common.pokedex.Pokedex
import com.pixelmongenerations.core.enums.EnumSpecies
import org.spongepowered.api.command.args.GenericArguments._
import org.spongepowered.api.command.spec.CommandSpec
import org.spongepowered.api.event.Listener
import org.spongepowered.api.event.game.state.GameStartedServerEvent
import org.spongepowered.api.plugin.{Plugin, PluginContainer}
import org.spongepowered.api.{CatalogTypes, Sponge}
import com.pixelmongenerations.common.pokedex.PokedexEntry
import org.spongepowered.api.text.Text

@Plugin(
  id = PixelmonWikiGui.pluginId,
  name = "Pixelmon Wiki Gui",
  description = "Pixelmon wiki now with GUI!",
  url = "http://pixelmonwiki.example",
  authors = Array("wikiauthor")
)
class PixelmonWikiGui {

  @Listener
  def onServerStart(event: GameStartedServerEvent) {
    // Keys are lowercased entry names, so two entries whose names match after lowercasing leave
    // only the last one. This map is the set of choices for the name argument.
    val pokedexEntries: Map[String, PokedexEntry] = scala.collection.JavaConversions
      .collectionAsScalaIterable[PokedexEntry](Pokedex.fullPokedex.values())
      .map(entry => entry.name.toLowerCase -> entry).toMap

    EnumSpecies.Accelgor.getNationalPokedexInteger
    // firstParsing tries the integer first, so "25" fills pokemonId and a word such as "Pikachu"
    // falls through to pokemonName.
    val wikiCmd = CommandSpec.builder()
      .executor(new WikiCmd())
      .arguments(
        firstParsing(
          integer(Text.of("pokemonId")),
          choicesInsensitive(Text.of("pokemonName"), scala.collection.JavaConversions.mapAsJavaMap(pokedexEntries))
        )
      )
      .build()

    Sponge.getCommandManager.register(PixelmonWikiGui.plugin, wikiCmd, "pwiki")

    val dropInfoCmd = CommandSpec.builder()
      .executor(new DropInfoCmd())
      .arguments(
        onlyOne(catalogedElement(Text.of("item"), CatalogTypes.ITEM_TYPE))
      ).build()

    Sponge.getCommandManager.register(PixelmonWikiGui.plugin, dropInfoCmd, "dropinfo")
  }

}

object PixelmonWikiGui {

  final val pluginId = "pixelmon-wiki-gui"

  /**
   * Optional.get() throws if no plugin is registered under pluginId.
   */
  def plugin: PluginContainer = {
    Sponge.getPluginManager.getPlugin(pluginId).get()
  }

}
